/*
 * Process-wide uncaught-exception hook: after init, an uncaught throwable is logged, written with
 * time, app version, device model and SDK level to a timestamped file in files/crash, then passed
 * to the handler installed before. init must run first, since saving needs the context.
 */
package com.solrora.dotdoublehr_v1.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 未捕获异常处理：记录日志、把崩溃信息保存到应用目录的crash文件夹，再交给系统默认处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "CrashHandler";

	/**
	 * Created eagerly when the class loads, so getInstance needs no locking.
	 */
	private static CrashHandler instance = new CrashHandler();

	private Thread.UncaughtExceptionHandler mDefaultHandler;
	private Context mContext;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	public void init(Context context) {
		mContext = context;
		// The previous handler is kept so the system's usual crash handling still runs afterwards.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e(TAG, "uncaughtException", ex);
		// Saving runs before delegating because the default handling may end the process.
		saveCrashInfo(ex);
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}

	private void saveCrashInfo(Throwable ex) {
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		printWriter.println("time=" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		printWriter.println("versionCode=" + AppUtils.getVersionCode(mContext));
		printWriter.println("model=" + Build.MODEL);
		printWriter.println("sdk=" + Build.VERSION.SDK_INT);
		ex.printStackTrace(printWriter);
		printWriter.close();
		File dir = new File(mContext.getFilesDir(), "crash");
		dir.mkdirs();
		// Named to the second, so a second crash within the same second overwrites the file.
		String fileName = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date()) + ".log";
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(new File(dir, fileName));
			out.write(writer.toString().getBytes("UTF-8"));
		} catch (IOException e) {
			Log.e(TAG, "save crash info failed", e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}

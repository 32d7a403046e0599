/*
 * Static helpers for an Android client: toasts, one progress dialog held in a static field, device
 * and package info, a press-twice-to-exit timer, logout that wipes session state, image and form
 * uploads, a camera probe and date and timestamp conversions. Single-image uploads compress the
 * file into the file cache and post the server reply to a Handler under the caller's what code.
 * Form uploads hand params and image paths to FileUploadUtil with a fixed loading text. The
 * progressDialog and exitTime fields are static, so every caller shares them and stopDialog acts
 * on whichever dialog was shown last.
 */
package com.solrora.dotdoublehr_v1.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.solrora.dotdoublehr.view.SafeProgressDialog;
import com.solrora.dotdoublehr_v1.activity.BigImageActivity;
import com.solrora.dotdoublehr_v1.activity.LoginActivity;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.entity.AppNewRecordEntity;
import com.solrora.dotdoublehr_v1.entity.AppPaidLeaveEntity;
import com.solrora.dotdoublehr_v1.entity.AppPieceEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.entity.UrlsEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppUtils {

	private static Toast toast2;
	public static final String STR_DIALOG_MSG = "加载中...";
	/**
	 * Holds the result of the last compare_date call on this instance; compare_date and getDate
	 * are the only methods that need an instance.
	 */
	private int compareResult;
	/**
	 * Time in milliseconds of the last back press that showed the exit hint; it starts at 0, so
	 * the first press always exceeds the 2000 ms window and only shows the hint.
	 */
	private static long exitTime;
	/**
	 * The one dialog that showDialog replaces and stopDialog dismisses; it stays set after
	 * dismissal, so a later stopDialog dismisses the same dialog again.
	 */
	private static SafeProgressDialog progressDialog;

	/**
	 * 显示吐司
	 */
	public static void showToast(Context mContext, String str) {
		Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Returns true when size is 0 or less; then viewlist is shown and view hidden, otherwise view
	 * is shown and viewlist hidden.
	 */
	public static boolean showNoMessage(View view, View viewlist, int size) {
		boolean empty = false;
		if (size > 0) {
			viewlist.setVisibility(View.GONE);
			view.setVisibility(View.VISIBLE);
		} else {
			viewlist.setVisibility(View.VISIBLE);
			view.setVisibility(View.GONE);
			empty = true;
		}
		return empty;
	}

	/**
	 * 其他情况下无数据提示
	 */
	public static boolean showNoDataUpdate(View view, View viewlist, int size) {
		boolean empty = false;
		if (size > 0) {
			viewlist.setVisibility(View.GONE);
			view.setVisibility(View.VISIBLE);

		} else {
			viewlist.setVisibility(View.VISIBLE);
			empty = true;
		}
		return empty;
	}

	/**
	 * 显示自定义的progressDialog
	 */
	public static void showDialog(Context mContext, String msg) {
		// Any dialog still showing is dismissed before the stored dialog is replaced.
		stopDialog();
		progressDialog = new SafeProgressDialog(mContext, msg);
		progressDialog.setCanceledOnTouchOutside(false);
		if (progressDialog != null) {
			progressDialog.show();
		}
	}

	/**
	 * 关闭自定义的progressDialog
	 */
	public static void stopDialog() {
		if (progressDialog != null) {
			progressDialog.stopAnimation();
			progressDialog.dismiss();
		}
	}

	/**
	 * 获取TelephonyManager实例
	 * 
	 * @param ctx
	 * @return
	 */
	public static TelephonyManager getIntance(Context ctx) {
		return (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * 获取该设备唯一的序列号
	 */
	public static String phoneDeviceSn(Context mContext) {
		String deviceSn = "";
		try {
			deviceSn = getIntance(mContext).getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return deviceSn;
	}

	public static String phoneDevicename() {
		return Build.MODEL;
	}

	/**
	 * Build.VERSION.RELEASE获取android系统的版本号
	 */
	public static String systemName() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * 获取版本号
	 */
	public static int getVersionCode(Context context) {
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo;
		int versionCode = 0;
		try {
			packageInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * 获取版本名称
	 */
	public static String getVersionName(Context context) {
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo;
		String versionName = null;
		try {
			packageInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	// 双击退出程序
	public static void exitApp(Activity context) {
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			showToast(context, "再按一次退出程序");
			exitTime = System.currentTimeMillis();
		} else {
			exitTime = 0;
			BaseApplication.getInstance().exit();
		}
	}

	/**
	 * 文件上传
	 */
	public static void upLoadImage(final Handler handler, String file_path,
			final int what) {
		String url_create = HttpConstant.getURL(what);
		File fileSave;
		if (!StringUtil.isEmpty(file_path)) {
			int index = file_path.lastIndexOf("/");
			// The file name keeps its leading slash, so it joins straight onto the cache
			// directory, for example a source ending in "/a.jpg" gives the cache directory
			// followed by "/a.jpg".
			String fileName = file_path.substring(index);
			String path = FileCache.getDirectory() + fileName;
			Log.i("TAG", path+"******path*****");
			File compressFile = new File(path);
			// An existing cache file with the same name is deleted and converted again, so each
			// upload uses its own source; a source that is itself the cache file is sent as it is.
			if (!path.equals(file_path) && (!compressFile.exists() || compressFile.delete())) {
				FileCache.transImage(file_path, compressFile, 80);
			}
			fileSave = compressFile;
			doUpload(handler, fileSave, url_create, what);
		}

	}

	/**
	 * 清空本地save中的信息
	 */
	private static void clearUserInfo(Context mContext) {
		Constant.isLogin = false;
		Constant.employeeId = "";
		Constant.unCheckedNum = 0;
		Constant.isProduction = false;
		Constant.access_token = "";
		Constant.productionId = "";
		Constant.recordId = "";
		Constant.PhoneNumber = "";
		SharedPreferencesUtil.saveData(mContext, "productionId", "");
		SharedPreferencesUtil.saveData(mContext, "recordId", "");
		SharedPreferencesUtil.saveData(mContext, "access_token", "");
		SharedPreferencesUtil.saveData(mContext, Constant.COMPANY_ID, "");
		SharedPreferencesUtil.saveData(mContext, Constant.NAME, "");
		SharedPreferencesUtil.saveData(mContext, Constant.ThisPhone, false);
		SharedPreferencesUtil.saveData(mContext, Constant.HASPARENT, false);
		SharedPreferencesUtil.saveData(mContext, Constant.ISREGISTER, false);
		SharedPreferencesUtil.saveData(mContext, Constant.FINGERPRINT, false);
		SharedPreferencesUtil.saveData(mContext, Constant.AUTOATTENDANCECLOSE, false);
		SharedPreferencesUtil.saveData(mContext, Constant.mModifyAccounting, false);
		SharedPreferencesUtil.saveData(mContext, "isPush", true);
		mContext.sendBroadcast(new Intent("STOPRUNNABLE"));
		SharedPreferencesUtil.saveUser(
				mContext,
				null);
	}

	/**
	 * 退出登录
	 */
	public static void userLoginOut(Context mContext) {
		// State is cleared before LoginActivity starts, so the login screen never sees the old
		// token; the current activity is not finished here.
		clearUserInfo(mContext);
		mContext.startActivity(new Intent(mContext, LoginActivity.class));
	}
	
	public static void imageBrower(Context mContext, int position,ArrayList<String> listImage) {
		/**
		 * 图片组
		 */
		BigImageActivity.mDatas=listImage;
		Intent intent = new Intent(mContext, BigImageActivity.class).putExtra(
				"NUM", position);
		mContext.startActivity(intent);
	}

	/**
	 * 文件上传
	 */
	private static void doUpload(final Handler handler, File fileSave,
			String actionUrl, final int what) {
		UploadUtil uploadUtil = UploadUtil.getInstance();
		uploadUtil
				.setOnUploadProcessListener(new UploadUtil.OnUploadProcessListener() {

					@Override
					public void onUploadProcess(int uploadSize) {

					}

					@Override
					public void initUpload(int fileSize) {

					}

					@Override
					public void onUploadDone(int responseCode,
							String message) {

						Message msg = new Message();
						msg.obj = message;
						msg.what = what;
						handler.sendMessage(msg);
					}
				});
		Map<String, String> params = null;

		// The file is sent under the form field name "pic", with no extra parameters.
		uploadUtil.uploadFile(fileSave, "pic", actionUrl, params);

	}

	/**
	 * 多图单图一起上传
	 * 
	 * @param context
	 * @param callBack
	 * @param imageFiles
	 */
	public static void upLoadMoreImage(Context context, Handler callBack,
			List<String> imageFiles) {
		// Uploads without a loading dialog.
		upLoadMoreImage(context, callBack, imageFiles, false);
	}

	/**
	 * 多图单图一起上传
	 * 
	 * @param context
	 * @param handler
	 * @param isShowDialog
	 *            是否显示加载的dialog
	 */
	public static void upLoadMoreImage(Context context, Handler handler,
			List<String> imageFiles, boolean isShowDialog) {
		HashMap<String, String> paramsMaps=new HashMap<>();
		// Every multi-image upload sends the "sign" value from Constant with the files.
		paramsMaps.put("sign",Constant.sign);
		new FileUploadUtil(context, handler, new UrlsEntity(),
				HttpConstant.UPLOAD_IMAGE, STR_DIALOG_MSG).uploadFile(paramsMaps,
				imageFiles, isShowDialog);
	}
	
	/**
	 * 多图单图一起上传
	 * 
	 * @param context
	 * @param handler
	 * @param isShowDialog
	 *            是否显示加载的dialog
	 * @param isWater
	 *            是否需要添加水印
	 */
	public static void upLoadMoreImage(Context context, Handler handler,
			List<String> imageFiles, boolean isShowDialog,boolean isWater) {
		HashMap<String, String> paramsMaps=new HashMap<>();
		paramsMaps.put("sign",Constant.sign);
		// The watermark flag is sent as the text "true" or "false".
		paramsMaps.put("watermark",isWater+"");
		new FileUploadUtil(context, handler, new UrlsEntity(),
				HttpConstant.UPLOAD_IMAGE, STR_DIALOG_MSG).uploadFile(paramsMaps,
						imageFiles, isShowDialog);
	}

	/**
	 * 创建工作任务的时候用
	 * 
	 * @param paramsMaps
	 * @param imageFiles
	 *            新增图片
	 */
	public static void createWith(Context context, int what,
			AppPieceEntity appPieceEntity, Handler callBack,
			HashMap<String, String> paramsMaps, List<String> imageFiles) {
		// This and the following create helpers differ only in the entity type passed to
		// FileUploadUtil; each uses the caller's what, a handler callback and the shared loading
		// text.
		new FileUploadUtil(context, callBack, appPieceEntity, what,
				STR_DIALOG_MSG).uploadFile(paramsMaps, imageFiles);
	}

	/**
	 * edit record
	 * 
	 * @param context
	 * @param callBack
	 * @param paramsMaps
	 */
	public static void createWithRecordEdit(Context context, int what,
			AppNewRecordEntity appNewRecordEntity, Handler callBack,
			HashMap<String, String> paramsMaps, List<String> imageFiles) {

		new FileUploadUtil(context, callBack, appNewRecordEntity, what,
				STR_DIALOG_MSG).uploadFile(paramsMaps, imageFiles);
	}

	/**
	 * 添加新的日程安排上传网络
	 * 
	 * @param context
	 * @param what
	 * @param appNewRecordEntity
	 * @param callBack
	 * @param paramsMaps
	 * @param imageFiles
	 */
	public static void createWithRecord(Context context, int what,
			AppNewRecordEntity appNewRecordEntity, Handler callBack,
			HashMap<String, String> paramsMaps, List<String> imageFiles) {
		new FileUploadUtil(context, callBack, appNewRecordEntity, what,
				STR_DIALOG_MSG).uploadFile(paramsMaps, imageFiles);
	}

	/**
	 * 账号注册
	 * 
	 * @param baseEntity
	 */
	public static void createWithRegister(Context context, int what,
			BaseEntity baseEntity, Handler callBack,
			HashMap<String, String> paramsMaps, List<String> imageFiles) {
		new FileUploadUtil(context, callBack, baseEntity, what, STR_DIALOG_MSG)
				.uploadFile(paramsMaps, imageFiles);
	}

	/**
	 * 发送消息
	 * 
	 * @param baseEntity
	 */
	public static void SendMseToAll(Context context, int what,
			BaseEntity baseEntity, Handler callBack,
			HashMap<String, String> paramsMaps, List<String> imageFiles) {
		// The what argument is not used here; this upload always uses SEND_TO_ALL.
		new FileUploadUtil(context, callBack, baseEntity,
				HttpConstant.SEND_TO_ALL, STR_DIALOG_MSG).uploadFile(
				paramsMaps, imageFiles);
	}

	/*
	 * 转发消息
	 * 
	 * @param baseEntity
	 */
	public static void SendMseToChild(Context context, int what,
			BaseEntity baseEntity, Handler callBack,
			HashMap<String, String> paramsMaps, List<String> imageFiles) {
		// The what argument is not used here; this upload always uses SENDTOMESSAGE_CHILD.
		new FileUploadUtil(context, callBack, baseEntity,
				HttpConstant.SENDTOMESSAGE_CHILD, STR_DIALOG_MSG).uploadFile(
				paramsMaps, imageFiles);
	}

	/**
	 * 创建合同
	 * 
	 * @param baseEntity
	 */
	public static void createWithContract(Context context, int what,
			BaseEntity baseEntity, Handler callBack,
			HashMap<String, String> paramsMaps, List<String> imageFiles) {

		new FileUploadUtil(context, callBack, baseEntity, what, STR_DIALOG_MSG)
				.uploadFile(paramsMaps, imageFiles);

	}

	/**
	 * 找到人也
	 */
	public static void createWithFound(Context context, int what,
			BaseEntity baseEntity, Handler callBack,
			HashMap<String, String> paramsMaps, List<String> imageFiles) {

		new FileUploadUtil(context, callBack, baseEntity, what, STR_DIALOG_MSG)
		.uploadFile(paramsMaps, imageFiles);
	}
/**
 * 特殊情况----请假
 * @param mContext
 * @param what
 * @param appPaidLeaveEntity
 * @param handler
 * @param paramsMaps
 * @param imageFiles
 */
	public static void createWithVacate(Context mContext, int what,
			AppPaidLeaveEntity appPaidLeaveEntity, Handler handler,
			HashMap<String, String> paramsMaps, List<String> imageFiles) {
		new FileUploadUtil(mContext, handler, appPaidLeaveEntity, what,
				STR_DIALOG_MSG).uploadFile(paramsMaps, imageFiles);

	}

	/**
	 * 判断相机是否能用
	 * 
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static boolean isCameraCanUse() {
		// Opening camera 0 and setting its orientation counts as usable; any exception means not
		// usable. A camera that opened is released at once, so other code can open it afterwards.
		boolean canUse = true;
		Camera mCamera = null;
		try {
			mCamera = Camera.open(0);
			mCamera.setDisplayOrientation(90);
		} catch (Exception e) {
			canUse = false;
		}
		if (canUse) {
			mCamera.release();
			mCamera = null;
		}
		return canUse;
	}
	/**
	 * Returns 1 when DATE1 is on or after DATE2 (equal days give 1), 2 when it is earlier, and 0
	 * when either string is not in yyyy-MM-dd form.
	 */
	public  int compare_date(String DATE1, String DATE2) {
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date dt1 = df.parse(DATE1);
			Date dt2 = df.parse(DATE2);
			if (dt1.getTime() >= dt2.getTime()) {
				compareResult = 1;
				return compareResult;
			} else if (dt1.getTime() < dt2.getTime()) {
				compareResult = 2;
				return compareResult;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return 0;
	}
	 /**
	  * Converts "yyyy-MM-dd HH:mm" in the default time zone to epoch milliseconds as text; returns
	  * null when the text cannot be parsed.
	  */
	 public static String dateToStamp(String s) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = null;
		String res = null;
		try {
			date = simpleDateFormat.parse(s);
			long ts = date.getTime();
			res = String.valueOf(ts);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return res;
	}
	 /**
	  * Same conversion as dateToStamp but returns a long, and 0 on a parse failure instead of
	  * null.
	  */
	 public static long dateToStamp_one(String s) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = null;
		long ts = 0;
		try {
			date = simpleDateFormat.parse(s);
			ts = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return ts;
	}
	 /**
	  * 将时间戳转化为java时间
	  * @param stamp
	  * @return
	  */
	 public static String stampToDate(String stamp){
		 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		 Long lt = new Long(stamp);
		 Date date = new Date(lt);
		 return sdf.format(date);
	 }
	 /**
		 * 得到几天前的时间
		 * 
		 * @param date
		 * @param relativeType
		 * @param relativeNum
		 * @return
		 */
		public static java.util.Date getRelativeDate(java.util.Date date,
				String relativeType, int relativeNum) {
			Calendar now = Calendar.getInstance();
			now.setTime(date);
			// A null or empty type returns null; a type other than "y", "M", "d" or "H" (case
			// matters) returns the same instant unchanged. A negative relativeNum moves back, for
			// example "d" with -3 gives three days earlier.
			if (relativeType == null || "".equals(relativeType))
				return null;
			if (relativeType.equals("y")) {
				now.add(Calendar.YEAR, relativeNum);
			} else if (relativeType.equals("M")) {
				now.add(Calendar.MONTH, relativeNum);
			} else if (relativeType.equals("d")) {
				now.add(Calendar.DATE, relativeNum);
			} else if (relativeType.equals("H")) {
				now.add(Calendar.HOUR, relativeNum);
			}
			return now.getTime();
		}
		/**
		 * Returns true when the span from start to the end of end's day covers canUseHours. For
		 * example, canUseHours "8" with start and end both at 09:00 on one day gives 24 h, which
		 * is at least 8 h, so true. A non-numeric canUseHours gives false.
		 */
		public boolean getDate(String canUseHours,String start,String end){
			boolean isLess = true;
			try{
				long canUse = (Long.parseLong(canUseHours) * 3600 * 1000);
				long startTime = dateToStamp_one(start);
				// One day is added to end, so an end date counts as a whole day.
				long endTime = dateToStamp_one(end)+24*3600*1000;
				long UseTime = endTime - startTime;
				if (UseTime >= canUse)
					isLess = true;
				else
					isLess = false;
			}catch(Exception e){
				isLess = false;
			}
			return isLess;
		}
}

/*
 * Posts one file, plus optional text fields, as a multipart/form-data request on a new thread.
 * Results go through the single listener set on the shared instance. uploadFile checks the file
 * and starts the thread. toUploadFile then writes the text parts, the file part with progress
 * callbacks and the closing boundary, and reads the response, while sendMessage forwards each
 * outcome to onUploadDone. setOnUploadProcessListener must be called before uploadFile, since
 * every callback goes to that listener directly.
 */
package com.solrora.dotdoublehr_v1.util;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * 单文件multipart上传，在子线程中执行，结果通过OnUploadProcessListener回调(在子线程)
 */
public class UploadUtil {

	private static final String TAG = "UploadUtil";

	/** 上传成功 */
	public static final int UPLOAD_SUCCESS_CODE = 1;
	/** 文件不存在 */
	public static final int UPLOAD_FILE_NOT_EXISTS_CODE = 2;
	/** 服务器出错 */
	public static final int UPLOAD_SERVER_ERROR_CODE = 3;

	/**
	 * One boundary per process, drawn at random when the class loads. It is used both in the
	 * Content-Type header and between all the parts.
	 */
	private static final String BOUNDARY = UUID.randomUUID().toString();
	private static final String PREFIX = "--";
	private static final String LINE_END = "\r\n";
	private static final String CHARSET = "UTF-8";

	private static UploadUtil uploadUtil;

	private OnUploadProcessListener onUploadProcessListener;

	private UploadUtil() {
	}

	/**
	 * Lazily creates one shared instance. The listener is stored on it, so a later
	 * setOnUploadProcessListener replaces the earlier one for every caller.
	 */
	public static UploadUtil getInstance() {
		if (uploadUtil == null) {
			uploadUtil = new UploadUtil();
		}
		return uploadUtil;
	}

	/**
	 * 上传进度与结果的回调
	 */
	public interface OnUploadProcessListener {
		/** 上传完成：responseCode 为 UPLOAD_*_CODE，message 为服务器返回内容或出错信息 */
		void onUploadDone(int responseCode, String message);

		/** 已上传的字节数 */
		void onUploadProcess(int uploadSize);

		/** 文件总字节数 */
		void initUpload(int fileSize);
	}

	public void setOnUploadProcessListener(OnUploadProcessListener onUploadProcessListener) {
		this.onUploadProcessListener = onUploadProcessListener;
	}

	/**
	 * 上传文件
	 *
	 * @param file       文件
	 * @param fileKey    表单中文件字段的名字
	 * @param requestURL 地址
	 * @param param      其它表单字段，可为null
	 */
	public void uploadFile(final File file, final String fileKey, final String requestURL,
			final Map<String, String> param) {
		// A null or missing file is reported at once on the calling thread. The other outcomes
		// arrive on the upload thread.
		if (file == null || !file.exists()) {
			sendMessage(UPLOAD_FILE_NOT_EXISTS_CODE, "文件不存在");
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				toUploadFile(file, fileKey, requestURL, param);
			}
		}).start();
	}

	private void toUploadFile(File file, String fileKey, String requestURL, Map<String, String> param) {
		HttpURLConnection conn = null;
		try {
			URL url = new URL(requestURL);
			conn = (HttpURLConnection) url.openConnection();
			conn.setReadTimeout(30000);
			conn.setConnectTimeout(30000);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Charset", CHARSET);
			conn.setRequestProperty("connection", "keep-alive");
			// The boundary named here must match the one written before each part, or the server
			// cannot split the body.
			conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);

			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
			// 普通表单字段
			if (param != null) {
				StringBuilder sb = new StringBuilder();
				for (Map.Entry<String, String> entry : param.entrySet()) {
					// Each text field is its own part: boundary line, headers, a blank line, then
					// the value and CRLF.
					sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
					sb.append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"")
							.append(LINE_END);
					sb.append("Content-Type: text/plain; charset=").append(CHARSET).append(LINE_END);
					sb.append(LINE_END);
					sb.append(entry.getValue()).append(LINE_END);
				}
				dos.write(sb.toString().getBytes(CHARSET));
			}
			// 文件
			StringBuilder sb = new StringBuilder();
			sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
			sb.append("Content-Disposition: form-data; name=\"").append(fileKey)
					.append("\"; filename=\"").append(file.getName()).append("\"").append(LINE_END);
			sb.append("Content-Type: application/octet-stream; charset=").append(CHARSET).append(LINE_END);
			sb.append(LINE_END);
			dos.write(sb.toString().getBytes(CHARSET));

			// Reports the file size before any file bytes are sent, so the caller can show
			// progress as uploaded bytes over this total.
			onUploadProcessListener.initUpload((int) file.length());
			InputStream is = new FileInputStream(file);
			try {
				byte[] bytes = new byte[1024];
				int len;
				int curLen = 0;
				// Copies in chunks of up to 1024 bytes, and onUploadProcess gets the running
				// total. A 2548-byte file reports 1024, 2048, then 2548.
				while ((len = is.read(bytes)) != -1) {
					curLen += len;
					dos.write(bytes, 0, len);
					onUploadProcessListener.onUploadProcess(curLen);
				}
			} finally {
				is.close();
			}
			// The CRLF ends the file data, and "--boundary--" marks the end of the whole body.
			dos.write(LINE_END.getBytes());
			dos.write((PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes());
			dos.flush();
			// Closing the stream finishes the request body. getResponseCode then waits for the
			// server's reply.
			dos.close();

			int res = conn.getResponseCode();
			Log.i(TAG, "response code:" + res);
			// Only 200 counts as success. The whole body is read and decoded as UTF-8 to become
			// the message.
			if (res == 200) {
				InputStream input = conn.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int n;
				while ((n = input.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
				input.close();
				sendMessage(UPLOAD_SUCCESS_CODE, out.toString(CHARSET));
			} else {
				sendMessage(UPLOAD_SERVER_ERROR_CODE, "上传失败：code=" + res);
			}
		} catch (IOException e) {
			// Connection, write and read errors all report UPLOAD_SERVER_ERROR_CODE with the
			// exception's message.
			sendMessage(UPLOAD_SERVER_ERROR_CODE, "上传失败：error=" + e.getMessage());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private void sendMessage(int responseCode, String responseMessage) {
		onUploadProcessListener.onUploadDone(responseCode, responseMessage);
	}
}

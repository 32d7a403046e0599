/*
 * Uploads local images to a server as one multipart/form-data POST on a background thread and
 * reports the outcome to the caller's Handler. Each uploadFile overload checks connectivity, shows
 * the optional progress dialog, copies every source image into the FileCache directory through
 * transImage, and collects the copies into a part-name to File map. postFile builds the URL from
 * flag and the parameters, streams the parts, and parses a 200 response through baseEntity. flag
 * and baseEntity are shared by all calls on one instance, and baseEntity is replaced by each
 * parsed result.
 */
package com.solrora.dotdoublehr_v1.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.ab.global.AbAppException;
import com.ab.util.AbStrUtil;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr.view.SafeProgressDialog;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 描述：上传文件的工具类包括图片和视频
 */
public class FileUploadUtil {

	private Handler handler;
	private Context context;
	private BaseEntity baseEntity;
	/**
	 * Chooses the upload URL through HttpConstant.getURL and becomes the what field of the success
	 * message.
	 */
	private int flag;
	/**
	 * Stays null when no message is given, so every use checks for null first.
	 */
	private ProgressDialog progressDialog;
	
	public static final int UPLOAD_SUCCESS=10000; // 文件上传成功

	public FileUploadUtil(Context context, Handler handler,BaseEntity baseEntity,int flag,String msg) {
		this.baseEntity = null;
		this.progressDialog =null ;
		this.handler = handler;
		this.context = context;
		this.baseEntity = baseEntity;
		this.flag = flag;
		// A progress dialog is created only for a non-empty msg.
		if(!StringUtil.isEmpty(msg)){
			this.progressDialog = new SafeProgressDialog(context, msg);
		}
	}

	/**
	 * 多图片上传，包含 文件名
	 * @param param
	 * @param selectedData
	 */
	public void uploadFile(final HashMap<String, String> param, 
			final LinkedList<ArrayList<String>> selectedData) {
		// Offline calls send NET_CONN_ERROR and return without starting a thread. Because this
		// path shows a Toast, the method must run on a thread with a Looper, such as the UI
		// thread.
		if(!HttpResult.isNetworkConnected( context)){
			handler.sendEmptyMessage(HttpConstant.NET_CONN_ERROR);
		    Toast.makeText(context, "网络连接异常！", Toast.LENGTH_SHORT).show();
		    return;
		}else{
			if(progressDialog != null){
				progressDialog.dismiss();
				progressDialog.show();
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						HashMap<String, File> files = new HashMap<String, File>();
						// i indexes the group and j the image inside it. The part name is
						// "file"+j+"_"+i, so the second image of the first group becomes "file1_0"
						// and every (i, j) pair gets its own key.
						for(int i=0; i<selectedData.size(); i++){
							ArrayList<String> imagePaths = selectedData.get(i);
							File file;
							if (imagePaths != null && imagePaths.size() > 0) {
								for (int j=0; j<imagePaths.size(); j++) {
									String imagePath = imagePaths.get(j);
									if (!StringUtil.isEmpty(imagePath)) {
										// The index keeps the slash, so "/sdcard/a/b.jpg" gives
										// "/b.jpg", which is appended to the cache directory.
										int start = imagePath.lastIndexOf("/");
										String imageName = imagePath.substring(start);
										String path = FileCache.getDirectory()
												+ imageName;
										file = new File(path);
										// A cached file with the same name is deleted and created
										// again by transImage from the source image, unless the
										// source is that cached file itself.
										if (!path.equals(imagePath) && (!file.exists() || file.delete())) {
											FileCache.transImage(imagePath, file, 60);
										}
										// A copy that transImage left empty or did not create has
										// length 0 and is left out of the upload.
										if (file.length() > 0) {
											files.put("file"+j+"_"+i, file);
										}
									}
								}
							}
						}
						Log.i("TAG","file size : "+files.size());
						// postFile runs even when the map is empty, and then sends only the
						// closing boundary.
						postFile(param, files);
					} catch (AbAppException e) {
						// Network or stream failures end here, and the handler gets -2 for them.
						e.printStackTrace();
						handler.sendEmptyMessage(HttpConstant.HTTP_FAIL);
						if(progressDialog != null){
							progressDialog.dismiss();
						}
					}
				}
			}).start();
		}
		
	}
	
	/**
	 * Delegates with isRename false, so each part is named after its cached file.
	 */
	public void uploadFile(final HashMap<String, String> param, final List<String> imagePaths) {
		uploadFile(param, imagePaths, false);
	}
	
	/**
	 * 显示进度对话框对话框 上传图片 多图 带路径的
	 * 
	 * @param param
	 *            所要传递的参数
	 * @param imagePaths
	 *            所要上传的图片
	 * @param isRename
	 *            是否重新给文件命名
	 */
	public void uploadFile(final HashMap<String, String> param, final List<String> imagePaths, final boolean isRename) {

		if(!HttpResult.isNetworkConnected( context)){
			handler.sendEmptyMessage(HttpConstant.NET_CONN_ERROR);
		    Toast.makeText(context, "网络连接异常！", Toast.LENGTH_SHORT).show();
		    return;
		}else{
			if(progressDialog != null){
				progressDialog.dismiss();
				progressDialog.show();
			}

			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						HashMap<String, File> files = new HashMap<String, File>();
						File file;
						if (imagePaths != null && imagePaths.size() > 0) {
							for (String imagePath : imagePaths) {
								Log.i("TAG",imagePath+"********filePath***");
								if (!StringUtil.isEmpty(imagePath)) {
									int start = imagePath.lastIndexOf("/");
									String imageName = imagePath.substring(start);
									String path = FileCache.getDirectory()
											+ imageName;
									Log.i("TAG",path+"******path*****");
									// Failures for one image are logged and skipped, so the rest
									// of the batch still uploads.
									try {
										file = new File(path);
										if (!path.equals(imagePath) && (!file.exists() || file.delete())) {
											FileCache.transImage(imagePath, file, 60);
										}else {
											Log.i("TAG",path+"******file exist*****");
										}
										if (file.length() > 0) {
											String fileName = file.getName();
											if(isRename){
												// Prefixes the current time in milliseconds, so
												// "b.jpg" becomes something like
												// "1700000000000b.jpg". Images with the same file
												// name in different folders share one cache path and
												// one key, so only the last of them is sent.
												fileName = Long.valueOf(System.currentTimeMillis()) + file.getName() ;
											}
											files.put(fileName, file);
										}
									} catch (Exception e) {
										Log.i("TAG",e.getMessage()+"******file error*****");
									}
									
								}
							}
						}
						Log.i("TAG","file size : "+files.size());
						postFile(param, files);
					} catch (AbAppException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(HttpConstant.HTTP_FAIL);
						if(progressDialog != null){
							progressDialog.dismiss();
						}
					}
				}
			}).start();
		}
		
	}

	/**
	 * 文件上传
	 * @param param
	 * @param files
	 * @throws AbAppException
	 */
	private void postFile(HashMap<String, String> param, HashMap<String, File> files) throws AbAppException {
		// Parameters are appended in HashMap iteration order, and the trailing '&' is then cut, so
		// {a=1, b=2} gives url?a=1&b=2.
		String actionUrl = HttpConstant.getURL(flag);
		if (param != null && param.size()>0) {
			actionUrl += "?";
			for (Map.Entry<String, String> entry : param.entrySet()) {
				actionUrl += entry.getKey()+"="+entry.getValue()+"&";
			}
			actionUrl = actionUrl.substring(0,actionUrl.length()-1);
		}
		Log.i("TAG",actionUrl+"****************");
		// A random UUID makes it unlikely that the boundary appears inside the file bytes.
		String boundary = UUID.randomUUID().toString();
		String end = "\r\n";
		String twoHyphens = "--";
		String MULTIPART_FORM_DATA = "multipart/form-data";
		String CHARSET = "UTF-8";
		HttpURLConnection conn = null;

		try {
			URL uri = new URL(actionUrl);
			conn = (HttpURLConnection) uri.openConnection();
			/*
			 * 允许Input、Output，不使用Cache
			 */
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			/*
			 * 设置传送的method=POST
			 */
			conn.setRequestMethod("POST");
			// 设置header
			// 设置连接属性
			conn.setRequestProperty("connection", "keep-alive");
			conn.setRequestProperty("Charsert", CHARSET);
			/*
			 * 设置DataOutputStream
			 */
			conn.setRequestProperty("Content-Type", MULTIPART_FORM_DATA
					+ ";boundary=" + boundary);

			DataOutputStream outStream = new DataOutputStream(conn
					.getOutputStream());
			// 发送文件文件
			if (files != null && files.size() > 0) {
				// Each part is written as "--boundary", a CRLF, the headers, a blank line, the raw
				// file bytes and a closing CRLF. The map key is used as both the field name and
				// the filename.
				for (Map.Entry<String, File> file : files.entrySet()) {
					StringBuilder sb = new StringBuilder();

					sb.append(twoHyphens);
					sb.append(boundary);
					sb.append(end);
					
					System.out.println("file.getKey()"+file.getKey());

					sb.append("Content-Disposition: form-data; name=\""
							+ file.getKey() + "\"; filename=\""
							+ file.getKey() + "\"" + end);
					sb.append("Content-Type: application/octet-stream; charset="
							+ CHARSET + end);
					sb.append(end);
					outStream.write(sb.toString().getBytes());
					InputStream is = new FileInputStream(file.getValue());
					try {
						byte[] buffer = new byte[1024];
						int len = 0;
						// Copies the file in chunks of up to 1024 bytes until read returns -1.
						while ((len = is.read(buffer)) != -1) {
							outStream.write(buffer, 0, len);
						}
					} finally {
						is.close();
					}
					outStream.write(end.getBytes());
				}
			}
			// 请求结束标志
			byte[] end_data = (twoHyphens + boundary + twoHyphens + end)
					.getBytes();
			Log.d("TAG", "request end:" + new String(end_data).toString());

			outStream.write(end_data);
			outStream.flush();
			/*
			 * 获取响应码 200=成功
			 */
			outStream.close();

			// This call blocks until the server answers, after the body has been fully written and
			// the stream closed.
			int res = conn.getResponseCode();
			if (res == 200) {
				InputStream is = conn.getInputStream();
				String result = AbStrUtil.convertStreamToString(is);
				// The parsed result replaces baseEntity, so a later upload on this instance calls
				// getResult on that result object.
				baseEntity = baseEntity.getResult(new String(result));
				Log.d("TAG", "baseEntity" + baseEntity.toString());
				// On success the message carries what=flag, arg1=200 and the parsed entity as obj.
				handler.obtainMessage(this.flag, res, 0, baseEntity).sendToTarget();
			} else {
				// Any other status sends HTTP_FAIL, and the dialog is still dismissed below.
				handler.sendEmptyMessage(HttpConstant.HTTP_FAIL);
			}

			if(progressDialog != null){
				progressDialog.dismiss();
			}
			
		} catch (Exception e) {
			// Every failure is rethrown as AbAppException, which the run method in uploadFile
			// catches to send HTTP_FAIL and dismiss the dialog.
			throw new AbAppException(e);
		}finally{
			if(conn != null){
				// Disconnects on success and on failure alike, because this runs in finally.
				conn.disconnect();
			}
		}
	}
}

/*
 * Wraps one process-wide Android Camera for QR scanning: init creates the single instance,
 * openDriver opens the first back-facing camera and sets orientation and focus, and startPreview
 * begins the preview. Callers then ask for single frames with requestPreviewFrame and for focus
 * rounds with requestAutoFocus. Each answer arrives as a message on the handler passed in, and
 * each request serves one answer only. stopPreview and closeDriver clear those handlers, so late
 * callbacks send nothing.
 */
package com.solrora.dotdoublehr_v1.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * 相机管理：打开后置摄像头、预览，并把预览帧交给解码线程
 */
@SuppressWarnings("deprecation")
public final class CameraManager {

	/**
	 * Set once by init; get returns null until init has run.
	 */
	private static CameraManager cameraManager;

	private final Context context;
	private Camera camera;
	private int previewWidth;
	private int previewHeight;
	private boolean previewing;
	private boolean autoFocus;// 不支持连续对焦时才需要手动对焦

	/**
	 * Each handler is cleared after its callback fires and on stopPreview, so each request yields
	 * at most one message.
	 */
	private Handler previewHandler;
	private int previewMessage;
	private Handler autoFocusHandler;
	private int autoFocusMessage;

	// 对焦间隔
	private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

	/**
	 * 初始化（只建一次）
	 */
	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager(context);
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	private CameraManager(Context context) {
		// Keeps the application context so the single instance holds no activity.
		this.context = context.getApplicationContext();
	}

	/**
	 * 打开后置摄像头并设置预览界面
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		// A second call while the camera is open does nothing, so the holder and settings from the
		// first call stay in place.
		if (camera != null) {
			return;
		}
		// Takes the lowest-numbered back-facing camera; with none, cameraId stays -1 and an
		// IOException is thrown.
		int cameraId = -1;
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				cameraId = i;
				break;
			}
		}
		if (cameraId < 0) {
			throw new IOException("没有可用的摄像头");
		}
		Camera theCamera = Camera.open(cameraId);
		if (theCamera == null) {
			throw new IOException("摄像头打开失败");
		}
		camera = theCamera;
		camera.setPreviewDisplay(holder);

		// 预览方向跟随屏幕
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int degrees = 0;
		switch (wm.getDefaultDisplay().getRotation()) {
			case Surface.ROTATION_90:
				degrees = 90;
				break;
			case Surface.ROTATION_180:
				degrees = 180;
				break;
			case Surface.ROTATION_270:
				degrees = 270;
				break;
		}
		// Subtracts the screen rotation from the sensor's mounting angle and adds 360 to keep the
		// result non-negative: a sensor at 90 with the screen at 270 gives (90 - 270 + 360) % 360
		// = 180.
		camera.setDisplayOrientation((info.orientation - degrees + 360) % 360);

		Camera.Parameters parameters = camera.getParameters();
		List<String> focusModes = parameters.getSupportedFocusModes();
		// Continuous focus is preferred because it needs no requests; only plain auto mode sets
		// autoFocus, and with neither mode requestAutoFocus does nothing.
		autoFocus = false;
		if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
			camera.setParameters(parameters);
		} else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
			camera.setParameters(parameters);
			autoFocus = true;
		}
		// Read after setParameters, so these are the sizes frames will have; they go out as arg1
		// and arg2 with each frame.
		Camera.Size size = camera.getParameters().getPreviewSize();
		previewWidth = size.width;
		previewHeight = size.height;
	}

	/**
	 * 关闭摄像头
	 */
	public void closeDriver() {
		if (camera != null) {
			// Stops the preview first so pending frame and focus handlers are dropped before the
			// camera is released.
			stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			// With the one-shot callback removed and both handlers nulled, a frame or focus result
			// arriving after this point sends no message.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewHandler = null;
			autoFocusHandler = null;
			previewing = false;
		}
	}

	/**
	 * 取下一帧预览数据，发给handler：obj为数据，arg1为宽，arg2为高
	 */
	public void requestPreviewFrame(Handler handler, int message) {
		if (camera != null && previewing) {
			previewHandler = handler;
			previewMessage = message;
			camera.setOneShotPreviewCallback(previewCallback);
		}
	}

	/**
	 * 对焦一次，结束后隔一会儿通知handler再次对焦
	 */
	public void requestAutoFocus(Handler handler, int message) {
		if (camera != null && previewing && autoFocus) {
			autoFocusHandler = handler;
			autoFocusMessage = message;
			try {
				// Starts one focus pass; autoFocusCallback schedules the next round.
				camera.autoFocus(autoFocusCallback);
			} catch (RuntimeException e) {
				// 对焦失败时下一轮再试
				handler.sendEmptyMessageDelayed(message, AUTO_FOCUS_INTERVAL_MS);
			}
		}
	}

	/**
	 * 取景框对应的预览帧区域：居中的正方形
	 */
	public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		// Crops a centred square whose side is three quarters of the shorter edge: a 1280 by 720
		// frame gives side 540, left 370, top 90. The crop is taken from the unrotated frame
		// buffer.
		int side = Math.min(width, height) * 3 / 4;
		int left = (width - side) / 2;
		int top = (height - side) / 2;
		return new PlanarYUVLuminanceSource(data, width, height, left, top, side, side, false);
	}

	private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
		@Override
		public void onPreviewFrame(byte[] data, Camera theCamera) {
			if (previewHandler != null) {
				// The message carries the frame in obj, width in arg1 and height in arg2; the
				// handler is then cleared so the frame is delivered once.
				previewHandler.obtainMessage(previewMessage, previewWidth, previewHeight, data).sendToTarget();
				previewHandler = null;
			}
		}
	};

	private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
		@Override
		public void onAutoFocus(boolean success, Camera theCamera) {
			if (autoFocusHandler != null) {
				// Schedules the next focus message 1500 ms later whether or not focusing
				// succeeded; the receiving handler decides whether to ask again.
				autoFocusHandler.sendEmptyMessageDelayed(autoFocusMessage, AUTO_FOCUS_INTERVAL_MS);
				autoFocusHandler = null;
			}
		}
	};
}

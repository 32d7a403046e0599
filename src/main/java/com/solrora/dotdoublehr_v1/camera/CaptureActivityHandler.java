/*
 * Runs the scan loop between ScanActivity, CameraManager and a background decode thread. The
 * constructor starts the preview and asks for one frame, which CameraManager delivers to the
 * decode thread. A decoded frame comes back as DECODE_SUCCEEDED and goes to
 * ScanActivity.handleDecode, while a failed frame comes back as DECODE_FAILED and triggers a
 * request for the next frame. The state field gates focus rounds and ends the loop once a result
 * is found or quitSynchronously runs. CameraManager.init and openDriver must have run before
 * construction.
 */
package com.solrora.dotdoublehr_v1.camera;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.solrora.dotdoublehr_v1.activity.ScanActivity;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;

/**
 * 扫描流程：预览帧交给解码线程，解出结果后回到ScanActivity.handleDecode
 */
public final class CaptureActivityHandler extends Handler {

	private static final int DECODE = 1;
	private static final int DECODE_SUCCEEDED = 2;
	private static final int DECODE_FAILED = 3;
	private static final int AUTO_FOCUS = 4;

	private static final String BARCODE_BITMAP = "barcode_bitmap";

	/**
	 * PREVIEW means frames are being requested; SUCCESS and DONE both stop focus rounds.
	 */
	private enum State {
		PREVIEW, SUCCESS, DONE
	}

	private final ScanActivity activity;
	private final MultiFormatReader multiFormatReader;
	private final HandlerThread decodeThread;
	private final Handler decodeHandler;
	private State state;

	public CaptureActivityHandler(ScanActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
		this.activity = activity;
		// 未指定格式时只识别二维码
		Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
		if (decodeFormats == null || decodeFormats.isEmpty()) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
		} else {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		multiFormatReader = new MultiFormatReader();
		multiFormatReader.setHints(hints);

		// Decoding runs on its own looper thread, keeping frame work off the thread this handler
		// was created on.
		decodeThread = new HandlerThread("decode");
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper()) {
			@Override
			public void handleMessage(Message message) {
				if (message.what == DECODE) {
					decode((byte[]) message.obj, message.arg1, message.arg2);
				}
			}
		};

		// Starts in SUCCESS because restartPreviewAndDecode acts only in that state; it then
		// switches to PREVIEW and requests the first frame and focus round.
		state = State.SUCCESS;
		CameraManager.get().startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case AUTO_FOCUS:
				// Focus messages that arrive after a success or a quit are dropped, which ends the
				// focus loop.
				if (state == State.PREVIEW) {
					CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
				}
				break;
			case DECODE_SUCCEEDED:
				// No new frame is requested here, so scanning pauses after one result.
				state = State.SUCCESS;
				Bundle bundle = message.getData();
				// Without a bundle, handleDecode gets a null thumbnail.
				Bitmap barcode = bundle == null ? null : (Bitmap) bundle.getParcelable(BARCODE_BITMAP);
				activity.handleDecode((Result) message.obj, barcode);
				break;
			case DECODE_FAILED:
				// 没解出来，取下一帧
				state = State.PREVIEW;
				CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
				break;
		}
	}

	/**
	 * 停止预览和解码线程
	 */
	public void quitSynchronously() {
		// Setting DONE first makes any focus message still in flight do nothing.
		state = State.DONE;
		CameraManager.get().stopPreview();
		// Waits at most 500 ms for the decode thread; an interrupt ends the wait early and
		// shutdown continues.
		decodeThread.quit();
		try {
			decodeThread.join(500L);
		} catch (InterruptedException e) {
			// 继续退出
		}
		// Drops queued results so handleDecode is not called after shutdown.
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
		removeMessages(AUTO_FOCUS);
	}

	private void restartPreviewAndDecode() {
		if (state == State.SUCCESS) {
			state = State.PREVIEW;
			CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
			CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
			activity.drawViewfinder();
		}
	}

	/**
	 * 在解码线程里解一帧
	 */
	private void decode(byte[] data, int width, int height) {
		Result rawResult = null;
		PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(data, width, height);
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
		try {
			rawResult = multiFormatReader.decodeWithState(bitmap);
		} catch (ReaderException re) {
			// 本帧没有二维码
		} finally {
			// Runs whether or not decoding threw, clearing the reader's state before the next
			// frame.
			multiFormatReader.reset();
		}
		if (rawResult != null) {
			Message message = Message.obtain(this, DECODE_SUCCEEDED, rawResult);
			Bundle bundle = new Bundle();
			// The thumbnail is rendered from the cropped source, so it shows only the scan square.
			int[] pixels = source.renderThumbnail();
			bundle.putParcelable(BARCODE_BITMAP, Bitmap.createBitmap(pixels, 0, source.getThumbnailWidth(),
					source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888));
			message.setData(bundle);
			message.sendToTarget();
		} else {
			// A frame without a code is still answered, so the other thread can request the next
			// frame.
			Message.obtain(this, DECODE_FAILED).sendToTarget();
		}
	}
}

/*
 * Runs a camera QR scan screen and routes each decoded code to a server request and then to a
 * follow-up screen. The layout's surface opens the camera through CameraManager, and the camera is
 * closed again in onPause. Once decoding starts, the CaptureActivityHandler calls handleDecode
 * with the decoded text. handleDecode parses that text as JSON into ScanResultInfo. It then picks
 * getScanResult or memberScan from the code's qrtype and the launch extras flag, type and tag.
 * Replies arrive on mHandler, which reads flag, type, info and the temp code set before the
 * request to choose the next activity.
 */
package com.solrora.dotdoublehr.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.AppScanRegisterBean;
import com.solrora.dotdoublehr.bean.AppScanResultBean;
import com.solrora.dotdoublehr.bean.RegisterBean;
import com.solrora.dotdoublehr.bean.ScanResultInfo;
import com.solrora.dotdoublehr.camera.CameraManager;
import com.solrora.dotdoublehr.camera.CaptureActivityHandler;
import com.solrora.dotdoublehr.camera.InactivityTimer;
import com.solrora.dotdoublehr.camera.ViewfinderView;
import com.solrora.dotdoublehr.entity.AppResultEntity;
import com.solrora.dotdoublehr.entity.AppScanRegisterEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.JsonUtils;
import com.solrora.dotdoublehr.util.StringUtil;

import java.io.IOException;
import java.util.Vector;

/**
 * QR code sweep
 */
public class ScanActivity extends MyBaseActivity implements SurfaceHolder.Callback {

	// FirstFlag 1 registe scan
	private int flag = -1;
	// MemberScanFlag
	private int temp = -1;
	// second level
	private int tag = 0;
	/**
	 * True only between surfaceCreated and surfaceDestroyed; reSet reads it to decide whether to
	 * open the camera now or wait for the callback.
	 */
	private boolean hasSurface;
	/**
	 * Only ever set to null in this class, so CaptureActivityHandler always receives null here and
	 * for characterSet.
	 */
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	/**
	 * Created in init, told of each decode in handleDecode, and shut down in onDestroy.
	 */
	private InactivityTimer inactivityTimer;
	@AbIocView(id = R.id.viewfinder_view)
	private ViewfinderView viewfinderView;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_head_name;
	@AbIocView(click = "onClick", id = R.id.iv_back)
	private ImageView iv_back;
	/**
	 * Null until the camera opens and again after onPause or reflush, so initCamera builds a fresh
	 * one on each reopen.
	 */
	private CaptureActivityHandler handler;
	/**
	 * Holds the last parsed scan; mHandler later reads its qrtype and id and forwards it to the
	 * next screen.
	 */
	private ScanResultInfo info = null;

	/**
	 * Launch extra; "verification" and "setting" change routing in handleDecode and in mHandler's
	 * case 6.
	 */
	private String type = "";
	private AppScanResultBean appResult;
	/**
	 * Launch extra passed through unchanged to the superior-information screens opened from
	 * mHandler.
	 */
	private RegisterBean registerBean = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan);
		// Camera manager initialization
		CameraManager.init(this);
		// CameraManager.init must precede this and onResume, because reSet and onPause call
		// CameraManager.get().
		init();
	}

	@Override
	protected void init() {
		// Defaults to -1 when absent; the routing code checks the values 1, 2, 3, 4, 7 and 99.
		flag = getIntent().getIntExtra("flag", -1);
		tv_head_name.setText("扫码");
		type = getIntent().getStringExtra("type");
		// With tag 1 and Constant.hasParent set, information codes are refused in handleDecode.
		tag = getIntent().getIntExtra("tag", 0);
		registerBean = (RegisterBean) getIntent().getSerializableExtra(
				"registerBean");

		// Starting false makes the first reSet register the surface callback instead of opening
		// the camera.
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	/**
	 * click event
	 * 
	 * @param v
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume so the camera closed in onPause is reopened.
		reSet();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The decode handler is stopped before the driver closes, and nulling it lets initCamera
		// create a new one later.
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	private void reSet() {
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// A surface that survived the pause gets no new surfaceCreated call, so the camera must be
		// opened directly.
		if (hasSurface) {
			// Activity falls to the background still called a callback
			initCamera(surfaceHolder);
		} else {
			// wait for surfaceCreated() to open the camera
			surfaceHolder.addCallback(this);
			// noinspection deprecation
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		// Runs after initCamera, so the handler built there has already received these values.
		decodeFormats = null;
		characterSet = null;
	}

	/**
	 * Restarts scanning with the same teardown as onPause followed by reSet; handleDecode uses it
	 * when the decoded text is empty.
	 */
	public void reflush() {
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.get().closeDriver();
		reSet();
	}

	/**
	 * Handler decode
	 * 
	 * @param result
	 * @param barcode
	 */
	public void handleDecode(Result result, Bitmap barcode) {
		inactivityTimer.onActivity();

		String resultString;

		resultString = result.getText();
		// Empty text restarts the scan; any non-empty text ends this activity at finish() below,
		// whatever branch runs.
		if (!StringUtil.isNull(resultString)) {
			// A parse failure yields null and sends the user to ScanErrorActivity.
			info = JsonUtils.toObject(resultString, ScanResultInfo.class);

			if (info != null) {
				// Department codes are refused when flag is 3 or 4; of the others, only flag 1
				// queries the server, so flag 2 with a department code opens the error screen.
				if (Constant.CodeType.department.toString().equals(info.getQrtype())
						&& (flag != 3 && flag != 4)) {
					if (flag == 1) {
						getScanResult(info.getId() + "", info.getQrtype());
					} else {
						Intent intent = new Intent(mContext,
								ScanErrorActivity.class);
						startActivity(intent);
					}
				} else if (Constant.CodeType.information.toString().equals(
						info.getQrtype())) {
					// The toast path sends no request, but the activity still finishes below.
					if (Constant.hasParent && tag == 1) {
						AppUtils.showToast(mContext, "您已存在上级");

					} else {
						// Checked in order: verification sets temp 2, then flag 1, setting and
						// flag 2 query without touching temp, and every other case sets temp 3.
						if (!StringUtil.isEmpty(type)
								&& "verification".equals(type)) {
							temp = 2;
							getScanResult(info.getId() + "", info.getQrtype());
						} else {
							if (flag == 1) {
								getScanResult(info.getId() + "",
										info.getQrtype());
							} else if (!StringUtil.isEmpty(type)
									&& "setting".equals(type)) {

								getScanResult(info.getId() + "",
										info.getQrtype());
							} else if (flag == 2) {
								getScanResult(info.getId() + "",
										info.getQrtype());
							}

							else {

								temp = 3;
								getScanResult(info.getId() + "",
										info.getQrtype());
							}
						}
					}

				} else if (Constant.CodeType.come.toString().equals(info.getQrtype())
						&& flag == 3) {
					// Attendance codes need flag 3; each type stores its own temp value from 4 to
					// 13 for mHandler's case 24. For example, a leave code sets temp 5, which
					// later opens WorkShiftActivity. The employee id is sent empty.
					temp = 4;
					memberScan(info.getCheckId() + "", "", info.getQrtype());
				} else if (Constant.CodeType.leave.toString().equals(info.getQrtype())
						&& flag == 3) {
					temp = 5;
					memberScan(info.getCheckId() + "", "", info.getQrtype());
				} else if (Constant.CodeType.overwork.toString().equals(
						info.getQrtype())
						&& flag == 3) {
					temp = 6;
					memberScan(info.getCheckId() + "", "", info.getQrtype());
				} else if (Constant.CodeType.production.toString().equals(
						info.getQrtype())
						&& flag == 3) {
					temp = 7;
					memberScan(info.getCheckId() + "", "", info.getQrtype());
				} else if (Constant.CodeType.paidLeave.toString().equals(
						info.getQrtype())
						&& flag == 3) {
					temp = 8;
					memberScan(info.getCheckId() + "", "", info.getQrtype());
				} else if (Constant.CodeType.freeLeave.toString().equals(
						info.getQrtype())
						&& flag == 3) {// no pay
					temp = 9;
					memberScan(info.getCheckId() + "", "", info.getQrtype());
				} else if (Constant.CodeType.changeLeave.toString().equals(
						info.getQrtype())
						&& flag == 3) {
					temp = 10;
					memberScan(info.getCheckId() + "", "", info.getQrtype());
				} else if (Constant.CodeType.off.toString().equals(info.getQrtype())
						&& flag == 3) {
					temp = 11;
					memberScan(info.getCheckId() + "", "", info.getQrtype());
				} else if (Constant.CodeType.quit.toString().equals(info.getQrtype())
						&& flag == 3) {
					temp = 12;
					memberScan(info.getCheckId() + "", "", info.getQrtype());
				} else if (Constant.CodeType.record.toString().equals(info.getQrtype())
						&& flag == 3) {
					temp = 13;
					memberScan(info.getCheckId() + "", "", info.getQrtype());
				} else {
					// Reached for unknown qrtypes and for attendance types when flag is not 3.
					Intent intent = new Intent(mContext, ScanErrorActivity.class);
					startActivity(intent);
				}

			} else {
				Intent intent = new Intent(mContext, ScanErrorActivity.class);
				startActivity(intent);
			}
			// Runs even while a request is still pending; the reply is handled later by mHandler.
			finish();
		} else {
			reflush();
		}
	}

	/**
	 * 初始化Camera
	 * 
	 * @param surfaceHolder
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			// If opening fails, a toast is shown and no handler is created, so no decoding runs.
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			AppUtils.showToast(mContext, "相机打开失败");
			return;
		} catch (RuntimeException e) {
			AppUtils.showToast(mContext, "相机打开失败");
			return;
		}
		if (handler == null) {
			handler = new CaptureActivityHandler(this, decodeFormats,
					characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Only the first creation opens the camera; hasSurface blocks repeats until
		// surfaceDestroyed clears it.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return handler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();

	}

	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mediaPlayer) {
			// Rewinds the player to the start once playback completes.
			mediaPlayer.seekTo(0);
		}
	};

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The back key finishes on key down, and the event is still passed on to super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				finish();
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		// Case 6 carries an AppScanRegisterEntity and case 24 an AppResultEntity; a null payload
		// does nothing apart from the default break.
		public void handleMessage(Message msg) {

			Intent intent = null;
			AppScanRegisterEntity registerEntity;
			switch (msg.what) {
			case 6:
				registerEntity = (AppScanRegisterEntity) msg.obj;
				if (registerEntity != null) {
					AppUtils.showToast(mContext, registerEntity.getMsg());
					if (registerEntity.isSuccess()) {

						AppScanRegisterBean registerBean1 = registerEntity
								.getAppScanRegister();
						// Flag checks run first: flag 1 with a department or information code,
						// flag 7, setting with flag 4, and flag 99 each open a screen and leave
						// the switch.
						if (flag == 1
								&& Constant.CodeType.department.toString().equals(
										info.getQrtype())) {
							Intent intent1 = new Intent(mContext,
									RegisterActivity.class);
							intent1.putExtra("info", info);
							startActivity(intent1);
							break;
						} else if (flag == 1
								&& Constant.CodeType.information.toString().equals(
										info.getQrtype())) {
							Intent intent1 = new Intent(mContext,
									EmployeeInformationActivity.class);
							intent1.putExtra("info", info);
							intent1.putExtra("isRegister", true);
							startActivity(intent1);
							break;
						} else if (flag == 7) {
							Intent intent1 = new Intent(mContext,
									ShangjixinxiActivity.class);
							intent1.putExtra("info", info);
							intent1.putExtra("registerBean",
									registerBean);
							startActivity(intent1);

							break;
						} else if (!StringUtil.isEmpty(type)
								&& "setting".equals(type) && flag == 4) {

							Intent intent1 = new Intent(mContext,
									ShangjixinxiActivity.class);
							intent1.putExtra("info", info);
							intent1.putExtra("registerBean",
									registerBean);
							startActivity(intent1);
							break;
						} else if (flag == 99) {

							Intent intent1 = new Intent(mContext,
									SuperiorInformationActivity.class);
							intent1.putExtra("info", info);
							intent1.putExtra("registerBean",
									registerBean);
							startActivity(intent1);
							break;
						}

						// Otherwise the open screen depends only on Constant.hasParent. Without a
						// parent, the employee screen gets the response bean, flag 1, id and
						// qrtype. With a parent, the error screen opens.
						if (!Constant.hasParent) {
							Intent intent1 = new Intent(mContext,
									EmployeeInformationActivity.class);
							intent1.putExtra("info", registerBean1);
							intent1.putExtra("flag", 1);
							intent1.putExtra("id", info.getId());
							intent1.putExtra("qrtype",
									info.getQrtype());
							startActivity(intent1);
							break;
						} else if (Constant.hasParent) {
							if (!Constant.hasParent) {
								Intent intent1 = new Intent(mContext,
										EmployeeInformationActivity.class);
								intent1.putExtra("info",
										registerBean1);
								intent1.putExtra("flag", 1);
								intent1.putExtra("id",
										info.getId());
								intent1.putExtra("qrtype",
										info.getQrtype());
								startActivity(intent1);
								break;
							} else {
								Intent intent1 = new Intent(mContext,
										ScanErrorActivity.class);
								startActivity(intent1);
								break;
							}
						} else {
							Intent intent1 = new Intent(mContext,
									ScanErrorActivity.class);
							startActivity(intent1);
							break;
						}
					}
					// Reached only when isSuccess is false, since every success path above ends
					// with break.
					Intent intent1 = new Intent(mContext,
							ScanErrorActivity.class);
					startActivity(intent1);
				}
				break;

			case 24:
				AppResultEntity resultEntity = (AppResultEntity) msg.obj;
				if (resultEntity != null) {
					AppUtils.showToast(mContext, resultEntity.getMsg());
					if (resultEntity.isSuccess()) {
						appResult = resultEntity.getAppResult();
						// temp, set in handleDecode, maps the attendance type to a screen; for
						// example, temp 12 opens LeaveApplicationActivity.
						if (temp == 4 || temp == 5) {
							intent = new Intent(mContext, WorkShiftActivity.class);
							intent.putExtra("info", appResult);
						} else if (temp == 6) {
							intent = new Intent(mContext, WorkShiftActivity.class);
							intent.putExtra("info", appResult);
						} else if (temp == 7) {
							intent = new Intent(mContext,
									PieceApprovalActivity.class);
							intent.putExtra("info", appResult);
						} else if (temp == 8 || temp == 9 || temp == 10) {
							intent = new Intent(mContext,
									VacateApprovalActivity.class);
							intent.putExtra("info", appResult);
							// Only the three leave kinds, temp 8 to 10, pass temp on as well.
							intent.putExtra("temp", temp);
						} else if (temp == 11) {
							intent = new Intent(mContext, PaidLeaveActivity.class);
							intent.putExtra("info", appResult);
						} else if (temp == 12) {
							intent = new Intent(mContext,
									LeaveApplicationActivity.class);
							intent.putExtra("info", appResult);
						} else if (temp == 13) {
							intent = new Intent(mContext,
									RecordApprocalActivity.class);
							intent.putExtra("info", appResult);
						}
						startActivity(intent);
					} else {
						Intent intent1 = new Intent(mContext,
								ScanErrorActivity.class);
						startActivity(intent1);
					}
				}
			}
		}
	};

	/**
	 * 查询扫码结果
	 */
	private void getScanResult(String id, String qrtype) {
		// Shows a loading message; the reply is delivered to mHandler.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getScanResult(id, qrtype);
	}

	/**
	 * 考勤扫码接口
	 */
	private void memberScan(String checkId, String employeeId, String qrtype) {
		// Sends no progress text and passes the access token and sign held in Constant.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "");
		httpResult.memberScan(checkId, employeeId, qrtype, Constant.access_token,
				Constant.sign);
	}

}

/*
 * Runs the camera preview for QR scanning and routes each decoded code to a server lookup and then
 * to the matching screen. onResume calls reSet, which opens the camera at once if the preview
 * surface exists, or waits for surfaceCreated. initCamera then creates a CaptureActivityHandler,
 * and decoded text arrives in handleDecode. handleDecode sends the text either to memberScan, when
 * entrance is "HomePage", or to getScanResult. mHandler reads the reply and opens a registration,
 * approval, login or error screen, most often finishing this one. onPause and reflush stop the
 * decode handler and close the camera driver; reflush then restarts through reSet.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppScanCardRegisterBean;
import com.solrora.dotdoublehr_v1.bean.AppScandBean;
import com.solrora.dotdoublehr_v1.bean.RegisterBean;
import com.solrora.dotdoublehr_v1.bean.ScanResultInfo;
import com.solrora.dotdoublehr_v1.camera.CameraManager;
import com.solrora.dotdoublehr_v1.camera.CaptureActivityHandler;
import com.solrora.dotdoublehr_v1.camera.InactivityTimer;
import com.solrora.dotdoublehr_v1.camera.ViewfinderView;
import com.solrora.dotdoublehr_v1.entity.AppScanRegisterEntity;
import com.solrora.dotdoublehr_v1.entity.AppScandEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.io.IOException;
import java.util.Vector;

/**
 * 二维码扫描
 */
@SuppressWarnings("deprecation")
public class ScanActivity extends MyBaseActivity implements SurfaceHolder.Callback {
	/**
	 * 所属模块：二维码扫描
	 */
	@AbIocView(id = R.id.tv_type)
	private TextView tv_type;// 输入编号提示
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_head_name;// 标题标签
	@AbIocView(id = R.id.viewfinder_view)
	private ViewfinderView viewfinderView;// 扫描提示文字
	@AbIocView(id = R.id.rl_scand, click = "onClick")
	private RelativeLayout rl_scand;// 条码录入信息扫描
	@AbIocView(id = R.id.iv_back, click = "onClick")//返回按钮
	private ImageView iv_back;
	/**
	 * Static so closeActivity can finish the current scanner from elsewhere; onDestroy clears it
	 * only when it still points to this instance.
	 */
	private static Activity mActivity;
	/**
	 * Read from the "flag" extra, default -1; 1 means register, 4 means find a superior, and
	 * several approval routes in mHandler also require 3.
	 */
	private int flag = -1;//区分启动来源
	private Vector<BarcodeFormat> decodeFormats;// 解码格式
	private String characterSet;// 字符集
	/**
	 * Tracks whether the preview surface exists, and so whether reSet may open the camera directly
	 * or must wait for surfaceCreated.
	 */
	private boolean hasSurface;// 是否创建
	private InactivityTimer inactivityTimer;// 是否休眠
	/**
	 * Non-null only while the camera is open and decoding; it is set to null after
	 * quitSynchronously so the next initCamera builds a new one.
	 */
	private CaptureActivityHandler handler;// 扫描处理跳转页面
	private int temp = -1;
	private int tag = 0;
	/**
	 * When null or empty, decoded text goes to getScanResult instead of memberScan.
	 */
	private String entrance = "";//用于区分注册界面是从首页跳入
	private ScanResultInfo info = null;
	private String type = "";
	private AppScandBean appResult;
	private RegisterBean registerBean = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan);
		mActivity = ScanActivity.this;
		// CameraManager is initialised before anything can call CameraManager.get() in onResume or
		// onPause.
		CameraManager.init(this);
		init();

	}

	public static void closeActivity() {
		if (mActivity != null) {
			mActivity.finish();
		}
	}

	@Override
	protected void init() {
		flag = getIntent().getIntExtra("flag", -1);
		tv_head_name.setText("扫码");
		type = getIntent().getStringExtra("type");
		tag = getIntent().getIntExtra("tag", 0);
		entrance = getIntent().getStringExtra("entrance");
		registerBean = (RegisterBean)getIntent().getSerializableExtra("registerBean");
		// Flag 1 hides rl_scand, which opens RegisterTypeActivity; flag 4 shows it; any other flag
		// leaves the layout's default texts and visibility.
		if (flag == 1) {// 立即注册
			tv_head_name.setText("立即注册");
			tv_type.setText("输入编号注册");
			viewfinderView.setText("扫描二维码进行注册");
			rl_scand.setVisibility(View.GONE);

		} else if (flag == 4) {// 找上级
			tv_head_name.setText("找上级");
			tv_type.setText("输入编号找上级");
			viewfinderView.setText("扫描二维码进行找上级");
			rl_scand.setVisibility(View.VISIBLE);
		}
		// Starts false so the first onResume registers the surface callback instead of opening the
		// camera.
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	/**
	 * 按钮控制
	 */
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.rl_scand:
				intent = new Intent(ScanActivity.this, RegisterTypeActivity.class);
				intent.putExtra("flag", flag);
				startActivity(intent);
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The camera is reopened on every resume because onPause always closes the driver.
		reSet();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The decode handler is stopped before the driver closes.
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		// A newer ScanActivity may already have replaced mActivity, so only this instance's own
		// reference is cleared.
		if (mActivity == this) {
			mActivity = null;
		}
		super.onDestroy();
	}

	/**
	 * 初始化方法
	 */
	private void reSet() {
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// Registering the callback leads to surfaceCreated, which opens the camera once the
		// surface is ready.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

	}

	// 重新开始扫描
	public void reflush() {
		// Follows the same shutdown as onPause and then restarts the camera through reSet.
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.get().closeDriver();
		reSet();
	}

	/**
	 * Rewinds the player when playback completes, so the next start plays from the beginning.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			mediaPlayer.seekTo(0);

		}

	};

	/**
	 * 扫描结果中获取文字
	 */
	public void handleDecode(Result obj, Bitmap barcode) {
		inactivityTimer.onActivity();
		String result = obj.getText();
		if (!StringUtil.isNull(result)) {
			// Only an entrance of "HomePage" sends the code to memberScan; when no entrance was
			// passed, the code goes to getScanResult.
			if (!StringUtil.isNull(entrance)) {
				if (entrance.equals("HomePage")) {
					memberScan(result);// 扫描用户二维码
				}
			} else {
				getScanResult(result);
			}
		} else {
			// Empty decoded text restarts scanning instead of querying the server.
			reflush();
		}
	}

	/**
	 * If opening the camera fails, a message is shown and no handler is created, so no
	 * decoding starts.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			AppUtils.showToast(mContext, "相机打开失败");
			return;
		} catch (RuntimeException e) {
			AppUtils.showToast(mContext, "相机打开失败");
			return;
		}
		// An existing handler is kept rather than replaced.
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
		// Opens the camera only on the first creation after the surface was missing;
		// surfaceDestroyed resets the flag.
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

	/**
	 * Returns null whenever the camera is closed or failed to open.
	 */
	public Handler getHandler() {
		return handler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// Reply to getScanResult. On success the QR type and flag choose the next screen
				// and this activity finishes; on failure ScanErrorActivity opens and this activity
				// also finishes.
				case HttpConstant.SCAN:// 扫一扫注册(注册时要求扫描)
					AppScanRegisterEntity appScanRegister = (AppScanRegisterEntity) msg.obj;
					if (appScanRegister == null) {
						return;
					}
					AppUtils.showToast(mContext,
							appScanRegister.getMsg());
					if (appScanRegister.isSuccess()) {
						AppScanCardRegisterBean scanRegister = appScanRegister.getAppScanRegister();
						// For example, flag 1 with qrtype "companyDepartment" opens
						// RegisterActivity, and this check comes before the parent check below.
						if (flag == 1
								&& "companyDepartment"
								.equals(scanRegister.getQrtype())) {
							Intent intent = new Intent(mContext,
									RegisterActivity.class);
							intent.putExtra("info", scanRegister);
							startActivity(intent);
						} else {
							// With tag 1, a user who already has a superior gets only a toast, and
							// the activity still finishes at the end of this branch.
							if(Constant.hasParent&&tag==1){
								AppUtils.showToast(mContext,
										"您已存在上级");
							}else {
								// Flag 1 with qrtype "employeeInformation" opens
								// EmployeeInformationActivity in registration mode.
								if (flag == 1 && "employeeInformation"
										.equals(scanRegister.getQrtype())) {
									Intent intent = new Intent(mContext,
											EmployeeInformationActivity.class);
									intent.putExtra("info", scanRegister);
									intent.putExtra("isRegister", true);
									intent.putExtra("flag", 1);
									startActivity(intent);
								} else if (!StringUtil.isEmpty(type) && "setting".equals(type) && flag == 4 && "employeeInformation"
										.equals(scanRegister.getQrtype())) {
									// Reached only when type is "setting", flag is 4 and qrtype is
									// "employeeInformation".
									Intent intent = new Intent(mContext,
											ShangjixinxiActivity.class);
									intent.putExtra("type", "scan");
									intent.putExtra("info", scanRegister);
									startActivity(intent);
								} else {
									Intent intent = new Intent(mContext,
											ScanErrorActivity.class);
									startActivity(intent);
								}
							}

						}
						finish();
					} else {
						Intent intent = new Intent(mContext,
								ScanErrorActivity.class);
						startActivity(intent);
						finish();
					}
					break;
				// Reply to memberScan. If the result's type or audit type is empty, no screen
				// opens and the scanner stays open but stopped.
				case HttpConstant.MEMBER_SCAN:// 扫描用户二维码
					AppScandEntity entity = (AppScandEntity) msg.obj;
					if (entity == null) {
						return;
					}
					if (entity.isSuccess()) {
						appResult = entity.getResult();
						if(!StringUtil.isNull(appResult.getType())){
							if(appResult.getType().equalsIgnoreCase("companyLogin")){
								// A companyLogin code without a key opens ScanErrorActivity with
								// type 1, which that screen shows as an expired code.
								if(!StringUtil.isNull(appResult.getKey())){
									Intent intent = new Intent(mContext,CompanyLoginActivity.class);
									intent.putExtra("key",appResult.getKey());
									startActivity(intent);
									finish();
								}else{
									Intent intent = new Intent(mContext,ScanErrorActivity.class);
									intent.putExtra("type",1);
									startActivity(intent);
									finish();
								}
							}else{
								if(!StringUtil.isNull(appResult.getAuditType())){
									// Attendance open or close, fill attendance and fill overtime
									// match for any flag; amendAttendance matches only when flag
									// is 3.
									if(Constant.AuditType.AttendanceOpen.toString().equals(appResult.getAuditType())||
											Constant.AuditType.AttendanceClose.toString().equals(appResult.getAuditType())||
											appResult.getAuditType().equals("fillAttendance")||
											appResult.getAuditType().equals("fillOvertime")||
											(appResult.getAuditType().equalsIgnoreCase("amendAttendance")&&flag==3)){
										Intent intent = new Intent(mContext,WorkShiftActivity.class);
										intent.putExtra("info", appResult.getAuditResult());
										startActivity(intent);
										finish();
									}else if(Constant.AuditType.AttendOverTimeClose.toString().equals(appResult.getAuditType())||
											Constant.AuditType.AttendOverTimeOpen.toString().equals(appResult.getAuditType())||
											(Constant.AuditType.AttendTempOverTime.toString().equals(appResult.getAuditType())&&flag==3)){
										// The overtime open and close types match for any flag,
										// and the temporary overtime type only when flag is 3;
										// both lead to WorkShiftActivity.
										Intent intent = new Intent(mContext,WorkShiftActivity.class);
										intent.putExtra("info", appResult.getAuditResult());
										startActivity(intent);
										finish();
									}else if(Constant.AuditType.Production.toString().equals(appResult.getAuditType())&&flag==3){
										// The production, paid-leave, quit and record routes below
										// all require flag 3.
										Intent intent = new Intent(mContext,PieceApprovalActivity.class);
										intent.putExtra("info", appResult.getAuditResult());
										startActivity(intent);
										finish();
									}else if(Constant.LeaveChange.LeaveAdjustAdd.toString().equals(appResult.getAuditType())||
											Constant.LeaveChange.LeaveAdjustSubtract.toString().equals(appResult.getAuditType())||
											Constant.AuditType.LeaveCancel.toString().equals(appResult.getAuditType())||
											Constant.LeaveChange.LeaveNoDeductWageNoLimit.toString().equals(appResult.getAuditType())||
											Constant.AuditType.LeaveNoDeductWage.toString().equals(appResult.getAuditType())||
											Constant.AuditType.LeaveDeductWage.toString().equals(appResult.getAuditType())||
											(appResult.getAuditType().equalsIgnoreCase("amendVacation")&&flag==3)){
										// Leave adjustments, leave cancel and the leave wage types
										// match for any flag, and amendVacation only when flag is
										// 3; the temp field is passed along as well.
										Intent intent = new Intent(mContext,VacateApprovalActivity.class);
										intent.putExtra("info", appResult.getAuditResult());
										intent.putExtra("temp", temp);
										startActivity(intent);
										finish();
									}else if(Constant.CodeType.off.toString().equals(appResult.getAuditType())&&flag==3){
										Intent intent = new Intent(mContext,PaidLeaveActivity.class);
										intent.putExtra("info", appResult.getAuditResult());
										startActivity(intent);
										finish();
									} else if("Quit".equalsIgnoreCase(appResult.getAuditType())&&flag==3){
										Intent intent = new Intent(mContext,LeaveApplicationActivity.class);
										intent.putExtra("info", appResult.getAuditResult());
										startActivity(intent);
										finish();
									}else if(Constant.AuditType.Record.toString().equals(appResult.getAuditType())&&flag==3){
										Intent intent = new Intent(mContext,RecordApprocalActivity.class);
										intent.putExtra("info", appResult.getAuditResult());
										startActivity(intent);
										finish();
									} else {
										// Any audit type matched by none of the routes above,
										// including a listed type with the wrong flag, ends on the
										// error screen.
										Intent intent = new Intent(mContext,ScanErrorActivity.class);
										startActivity(intent);
										finish();
									}
								}
							}
						}
					} else {
						// A failed reply shows its message and then opens the error screen.
						AppUtils.showToast(mContext,entity.getMsg());
						Intent intent = new Intent(mContext,ScanErrorActivity.class);
						startActivity(intent);
						finish();
					}
					break;
			}
		}
	};

	private void getScanResult(String key) {
		HttpResult httpResult = new HttpResult(
				mContext, mHandler, "加载中...");
		httpResult.getScanResult(key);
	}

	private void memberScan(String key) {
		HttpResult httpResult = new HttpResult(
				mContext, mHandler, "");
		// Sends the scanned key together with the access_token and sign held in Constant.
		httpResult.memberScan(key,Constant.access_token,Constant.sign);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Finishes on the back key press and still passes the event on to the superclass.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
		}
		return super.dispatchKeyEvent(event);
	}

}

/*
 * Lists unconfirmed abnormal attendance audits for employeeSn in a paged pull-to-refresh list. The
 * user can approve every loaded row at once, mark every loaded row as normal, or handle one row
 * through a bottom popup. List pages are requested through HttpResult with mHandler, whose list
 * case appends each page's audit ids to stringBuffer and rebuilds auditId from it. The bulk
 * buttons send auditId directly, or on API 23 and up with Constant.isFingerprint set only after a
 * fingerprint match, using flag to pick the action. Each successful action reloads page one and
 * sets handler_flag, so leaving broadcasts updateattendancedata.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.adapter.AttendanceOneAdapter;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppAttendanceCheckBean;
import com.solrora.dotdoublehr_v1.entity.AppAttendancesEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.List;

/**
 * Description:考勤审批-我审批(异常列表)
 */
public class AbnormalApprovalActivity extends MyBaseActivity{
	
	@AbIocView(id = R.id.lv_attendance_fast)
	private AbPullListView lv_attendance_fast;
	private AttendanceOneAdapter myAdapter ;
	@AbIocView(id = R.id.null_text)
	private TextView null_text;
	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;//标题
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;//返回

	@AbIocView(id = R.id.bt_agree,click = "mOnClick")
	private Button bt_sure;//同意
	@AbIocView(id = R.id.bt_normal,click = "mOnClick")
	private Button bt_normal;//记为正常

	private String employeeSn;//当前员工编号
	private String auditId;//审核Id
	private String checkId;
	/**
	 * Set from each successful list reply; while it is true, onLoadMore shows the end-of-list
	 * toast instead of requesting.
	 */
	private boolean lastPage = false;

	/**
	 * Every list response appends to this buffer, so auditId covers every row loaded since the
	 * list was last reloaded from page one.
	 */
	private StringBuffer stringBuffer = new StringBuffer();
	/**
	 * Message code handled in mHandler with an AppAttendanceCheckBean in msg.obj; it opens
	 * BottomPopupActivity for that single record.
	 */
	public static final int AGREE_CODE = 1000;// 同意
	/**
	 * Request code for BottomPopupActivity; its result is read in onActivityResult.
	 */
	private static final int REFUSE_CODE3 = 1111;// 底部弹出框同意

	private int flag = 0;//指纹验证成功后的操作(1为agree同意 2为normal记为正常)
	/**
	 * Kept so onDestroy can cancel a fingerprint scan still in progress; each new scan replaces
	 * it.
	 */
	private CancellationSignal mCancellationSignal;
	/**
	 * Set after any successful approve, refuse or status change and never reset; back navigation
	 * then broadcasts updateattendancedata.
	 */
	private boolean handler_flag = false;//刷新标志

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_abnorma);
		init();
		update();
	}

	@Override
	protected void onDestroy() {
		// Stops a pending fingerprint scan so MyCallBack cannot start a request after the screen
		// is gone.
		if (mCancellationSignal != null) {
			mCancellationSignal.cancel();
		}
		super.onDestroy();
	}

	protected void init() {
		tv_activity_title.setText("异常列表");
		employeeSn = this.getIntent().getStringExtra("employeeSn");
		// The adapter gets mHandler, so anything it posts lands in the same handler as the network
		// replies.
		myAdapter = new AttendanceOneAdapter(this,mHandler,1);
		lv_attendance_fast.setAdapter(myAdapter);
		initPullListView(lv_attendance_fast);
		null_text.setText("暂无异常列表");
	}

	protected void initPullListView(final AbPullListView listview) {
		listview.setPullRefreshEnable(true);
		listview.setPullLoadEnable(true);
		// 设置进度条的样式
		listview.getHeaderView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
		listview.getHeaderView().setHeaderProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
		listview.getFooterView().setFooterProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
		listview.getFooterView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
		// 设置监听器
		listview.setAbOnListViewListener(new AbOnListViewListener() {
			@Override
			public void onRefresh() {
				// stopRefresh runs straight after the request is sent, not when its reply reaches
				// mHandler.
				update();
				listview.stopRefresh();
			}
			@Override
			public void onLoadMore() {
				// The page number advances before the lastPage check, and the next page is
				// requested with it.
				pageNumber++;
				if(!lastPage){
					attendanceListNodialog("fast",pageNumber+"");
				}else{
					AppUtils.showToast(mContext, "到底了");
				}
				listview.stopLoadMore();
			}
		});
	}

	public void update() {
		// Clearing the buffer together with the rows keeps auditId limited to rows on screen;
		// otherwise bulk actions would include ids from the previous load.
		pageNumber = 1;
		stringBuffer.setLength(0);
		if(myAdapter!=null){
			myAdapter.clear();
		}
		attendanceListNodialog("fast",pageNumber+"");
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if(handler_flag){
			this.sendBroadcast(new Intent("updateattendancedata"));
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// All three action replies share this path: show the server message and, on
				// success, reload from page one the same way update does.
				case HttpConstant.ATTENDANCE_AGREE://同意后
				case HttpConstant.ATTENDANCE_REFUSE:
				case HttpConstant.ATTENDANCEREFULT:
					BaseEntity baseEntity = (BaseEntity) msg.obj;
					if (baseEntity == null)
						return;
					AppUtils.showToast(mContext, baseEntity.getMsg());
					if (baseEntity.isSuccess()) {// 请求成功
						handler_flag = true;
						myAdapter.clear();
						stringBuffer.setLength(0);
						pageNumber = 1;
						attendanceListNodialog("fast",pageNumber+"");
					}
					break;
				case HttpConstant.ATTENDANCE_FAST_LIST://考勤-补签、出勤记录异常列表
					AppAttendancesEntity attendancesEntity = (AppAttendancesEntity) msg.obj;
					if (attendancesEntity == null){
						return;
					}
					if(attendancesEntity.isSuccess()){
						List<AppAttendanceCheckBean> list = attendancesEntity.getMyAuditList().getAudits();
						lastPage = attendancesEntity.getMyAuditList().getPage().getLastPage();
						// Cleared on every successful reply, so a reply with no rows leaves
						// auditId empty even though stringBuffer still holds ids from earlier
						// pages.
						auditId ="";
						if(list !=null && list.size()>0){
							myAdapter.setLocalList(list,true);
							if(list !=null && list.size()>0){
								for (int i = 0; i < list.size(); i++) {
									stringBuffer.append(list.get(i).getAuditId()+",");
								}
							}
							// For example, page one with ids 11 and 12 makes the buffer "11,12,"
							// and auditId "11,12"; page two with id 13 makes them "11,12,13," and
							// "11,12,13", dropping only the trailing comma.
							if(stringBuffer.length()>0){
								auditId =stringBuffer.substring(0, stringBuffer.length()-1);
							}
						}
					}else{
						AppUtils.showToast(mContext, attendancesEntity.getMsg());
					}
					// Runs after both branches, so a failed reply with state -100 or -104 on a
					// non-empty list also shows the end-of-list toast.
					if(myAdapter.getSize() > 0 && (null != attendancesEntity && (attendancesEntity.getStates() == -100 || attendancesEntity.getStates() == -104))){
						AppUtils.showToast(mContext, "到底了");
					}
					AppUtils.showNoMessage(lv_attendance_fast,view_null, myAdapter.getSize());
					break;
				case AGREE_CODE:
					AppAttendanceCheckBean bean = (AppAttendanceCheckBean) msg.obj;
					if(bean!=null){
						// onActivityResult reads only reason and mTime from the popup, so the
						// record id is held in checkId until the result comes back.
						checkId = bean.getAuditId()+"";
						Intent intent = new Intent(mContext,BottomPopupActivity.class);
						intent.putExtra("reasonType",bean.getRefuseType());//拒绝原因的类型
						intent.putExtra("type", bean.getAuditType());//normal或never的类型
						intent.putExtra("index", 100);
						// The late-minute limit is passed only when the record has one.
						if(!StringUtil.isEmpty(bean.getMaxMinute())){
							intent.putExtra("lateMinute", bean.getMaxMinute());//最大迟到时长
						}
						AbnormalApprovalActivity.this.startActivityForResult(intent, REFUSE_CODE3);
					}
					break;
			}
		}
	};
	public void mOnClick(View v){
		switch (v.getId()) {
			case R.id.iv_back:
				if(handler_flag){
					this.sendBroadcast(new Intent("updateattendancedata"));
				}
				finish();
				break;
			//同意
			case R.id.bt_agree :
				// flag is set first because MyCallBack reads it to choose between approving and
				// marking normal once a fingerprint matches.
				flag = 1;
				// With no loaded ids there is nothing to send.
				if(StringUtil.isNull(auditId)){
					return;
				}
				//6.0以上和开启指纹验证开关执行方法
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Constant.isFingerprint ) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Constant.isFingerprint ) {
						AppUtils.showToast(mContext, "开启指纹验证");
						FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
						KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
						if (!keyguardManager.isKeyguardSecure()) {
							AppUtils.showToast(mContext, "请在设置界面开启密码锁屏功能");
						} else if (!fingerprintManager.hasEnrolledFingerprints()) {
							AppUtils.showToast(mContext, "您还没有录入指纹, 请在设置界面录入至少一个指纹");
						}else {
							mCancellationSignal = new CancellationSignal();
							// No crypto object is passed, so a match only triggers the follow-up
							// request made in MyCallBack.onAuthenticationSucceeded.
							fingerprintManager.authenticate(null, mCancellationSignal, 0, new MyCallBack(), null);
						}
					}
				}else{
					// Without fingerprint checking, every loaded id is approved in one request.
					attendanceAgree(auditId);
				}
				break;
			//记为正常
			case R.id.bt_normal :
				flag = 2;
				if(StringUtil.isNull(auditId)){
					return;
				}
				if(!StringUtil.isEmpty(auditId)){
					//6.0以上和开启指纹验证开关执行方法
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Constant.isFingerprint ) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Constant.isFingerprint ) {
							AppUtils.showToast(mContext, "开启指纹验证");
							FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
							KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
							if (!keyguardManager.isKeyguardSecure()) {
								AppUtils.showToast(mContext, "请在设置界面开启密码锁屏功能");
							} else if (!fingerprintManager.hasEnrolledFingerprints()) {
								AppUtils.showToast(mContext, "您还没有录入指纹, 请在设置界面录入至少一个指纹");
							}else {
								mCancellationSignal = new CancellationSignal();
								fingerprintManager.authenticate(null, mCancellationSignal, 0, new MyCallBack(), null);
							}
						}
					}else{
						// Uses the same status value as the popup's 记为正常 choice and the
						// fingerprint path.
						setAttendanceRef(auditId,"0");
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Cancelled popups change nothing.
		if(resultCode == Activity.RESULT_OK ) {
			switch (requestCode) {
				case REFUSE_CODE3:// 同意中选择(正常、半天正常、半天事假、请假)
					String type = intent.getStringExtra("reason");//选择的拒绝原因或正常之类的
					String mTime = intent.getStringExtra("mTime");//选择的时长
					// A duration takes precedence over the reason. When mTime parses to 0 or more
					// it is sent as the new status; for example, "0.5" calls
					// setAttendanceRef(checkId,"0.5"). A negative or unparsable mTime sends
					// nothing and shows nothing. Without mTime, 记为正常 sends status "0", and any
					// other reason is sent as a refusal.
					if (!StringUtil.isEmpty(type)) {
						if(!StringUtil.isEmpty(mTime)){//修改异常考勤记录正常
							try{
								if(Double.valueOf(mTime)>=0){
									setAttendanceRef(checkId+"",mTime);
								}
							}catch(Exception e){}
						}else{
							if(type.equals("记为正常")){
								setAttendanceRef(checkId,"0");
							}else{
								attendanceRefuse(checkId + "",type);
							}
						}
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * 同意考勤-考勤记录
	 */
	private void attendanceAgree(String applyIds) {
		// Sends the comma-joined ids with the "agree" action and the shared token and sign from
		// Constant.
		new HttpResult(mContext,mHandler,"加载中...").attendanceAgree(applyIds,Constant.access_token,Constant.sign,"agree");
	}

	/**
	 * 拒绝考勤
	 */
	private void attendanceRefuse(String applyIds,String auditDesc) {
		new HttpResult(mContext, mHandler, "加载中...").attendanceRefuse(applyIds,auditDesc,Constant.access_token,Constant.sign);
	}

	/**
	 * 修改异常考勤记录
	 */
	private void setAttendanceRef(String applyId,String status) {
		new HttpResult(mContext, mHandler, "加载中...").setAttendanceRef(applyId,status,Constant.access_token,Constant.sign);
	}

	/**
	 * Description:考勤-未确认的异常列表
	 */
	private void attendanceListNodialog(String where,String page) {
		// Always requests the unconfirmed attendance audits of employeeSn; page counts from 1, as
		// set by update.
		new HttpResult(mContext, mHandler, "加载中...").attendanceFastList("attendance","unconfirmed",page,Constant.access_token,employeeSn,"true");
	}

	/**
	 * 指纹回调函数
	 */
	public class MyCallBack extends FingerprintManager.AuthenticationCallback {
		private static final String TAG = "MyCallBack";
		// 当出现错误的时候回调此函数, 比如多次尝试都失败了的时候, errString是错误信息
		@Override
		public void onAuthenticationError(int errMsgId, CharSequence errString) {
			// An error ends the scan with only a log line, so the user must press the button
			// again.
			Log.d(TAG, "onAuthenticationError: " + errString);
		}
		// 当指纹验证失败的时候会回调此函数, 失败之后允许多次尝试, 失败次数过多会停止响应一段时间然后再停止sensor的工作
		@Override
		public void onAuthenticationFailed() {
			// The sensor keeps listening after a rejected finger, so the user can retry without
			// pressing the button.
			Log.d(TAG, "onAuthenticationFailed: 验证失败");
			AppUtils.showToast(mContext, "指纹验证失败");
		}
		@Override
		public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
			Log.d(TAG, "onAuthenticationHelp: " + helpString);
		}
		// 当验证的指纹成功时会回调此函数, 然后不再监听指纹sensor
		@Override
		public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
			Log.d(TAG, "onAuthenticationSucceeded: 验证成功");
			// auditId is read now, not when the button was pressed, so rows loaded during the scan
			// are included.
			if(flag==1){
				attendanceAgree(auditId);
			}else if(flag==2){
				setAttendanceRef(auditId,"0");
			}
		}
	}
}

/*
 * Shows a leave-banking record, either storing leave or taking it, and lets the user send it on to
 * a superior. onCreate reads the intent extras, sets the title and labels, and requests the record
 * through HttpResult with the stored location, token and sign. Replies and dialog events reach
 * mHandler by message code: 299 fills the views and keeps appOff, 218 picks a dialog from the scan
 * status, and 298, -255 and -252 handle sending and closing. Closing uses an "ISQUIT" broadcast
 * that MyReceiver catches to finish this activity. MyReceiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.solrora.dotdoublehr.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.AppOffBean;
import com.solrora.dotdoublehr.bean.AppSendSuperiorBean;
import com.solrora.dotdoublehr.entity.AppLeaveCompleteEntity;
import com.solrora.dotdoublehr.entity.AppScanStatusEntity;
import com.solrora.dotdoublehr.entity.AppSendSuperiorEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.DialogUtils;
import com.solrora.dotdoublehr.util.ImageManagerUtil;
import com.solrora.dotdoublehr.util.StringUtil;
import com.solrora.dotdoublehr.view.RoundImageView;

/**
 *存假信息
 */
public class CunjiaActivity extends MyBaseActivity {
	@AbIocView(id = R.id.iv_erweima)
	private ImageView iv_erweima;
	@AbIocView(id = R.id.iv_touxiang)
	private RoundImageView iv_touxiang;
	@AbIocView(id = R.id.tv_staffId)
	private TextView tv_staffId;
	@AbIocView(id = R.id.tv_staffName)
	private TextView tv_staffName;
	@AbIocView(id = R.id.tv_cunjiashijian)
	private TextView tv_cunjiashijian;
	@AbIocView(id = R.id.tv_cunjialeixing)
	private TextView tv_cunjialeixing;
	@AbIocView(id = R.id.tv_didian)
	private TextView tv_didian;
	@AbIocView(id = R.id.tv_cunjiashichang)
	private TextView tv_cunjiashichang;
	@AbIocView(id = R.id.tv_label1)
	private TextView tv_label1;
	@AbIocView(id = R.id.tv_label2)
	private TextView tv_label2;
	@AbIocView(id = R.id.tv_label3)
	private TextView tv_label3;
	
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_fashangji, click = "mOnClick")
	private TextView tv_fashangji;
	/**
	 * A flag of 1 shows the store-leave title, 2 shows the take-leave title and labels, and any
	 * other value keeps the layout's own text.
	 */
	private int flag = 0;
	/**
	 * A type of "add" makes the load request with isAdd true; any other value, including null,
	 * sends false.
	 */
	private String type = "";
	private String mStartTime = "";
	private String mTime = "";
	private MyReceiver mMyReceiver;
	private boolean quit = false;
	private AppOffBean appOff;
	/**
	 * isPm only matters when type is not "add", where it is sent to the server as the string
	 * "true" or "false".
	 */
	private boolean isPm=false;
	/**
	 * Holds the last scan status returned by the server and stays -1 until a 218 reply arrives.
	 */
	private int status = -1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cunjia);
		init();
		registerMyReceiver();
	}
	
	@Override
	protected void init() {
		// getStringExtra returns null for a missing extra, and these values are passed to the
		// request unchanged.
		flag = getIntent().getIntExtra("flag", 0);
		type = getIntent().getStringExtra("type");
		mStartTime=getIntent().getStringExtra("mStartTime");
		mTime=getIntent().getStringExtra("mTime");
		isPm=getIntent().getBooleanExtra("isPm", false);
		if(flag==1){
			tv_activity_title.setText("调休-存假");
		}else if(flag==2){
			tv_activity_title.setText("调休-取假");
			tv_label1.setText("调假类型:");
			tv_label2.setText("取假时长:");
			tv_label3.setText("取假时间:");
		}
		// There are three request variants: "add" always sends isPm "false", while the others send
		// "true" or "false" from isPm. Each variant passes mStartTime and mTime as the first two
		// arguments, in that order.
		if("add".equals(type)){
			
			if(!StringUtil.isEmpty(Constant.latitude+"")&&!StringUtil.isEmpty(Constant.longitude+"")){				
				getPaidLeave(mStartTime, mTime, true, Constant.latitude+"", Constant.longitude+"", Constant.access_token+"", Constant.sign+"","false");
			}else{
				AppUtils.showToast(mContext, "获取位置信息错误");
			}
		}else{
			
			if(!StringUtil.isEmpty(Constant.latitude+"")&&!StringUtil.isEmpty(Constant.longitude+"")){	
				if(isPm){					
					getPaidLeave(mStartTime, mTime, false, Constant.latitude+"", Constant.longitude+"", Constant.access_token+"", Constant.sign+"","true");
				}else{
					getPaidLeave(mStartTime, mTime, false, Constant.latitude+"", Constant.longitude+"", Constant.access_token+"", Constant.sign+"","false");
				}
			}else{
				AppUtils.showToast(mContext, "获取位置信息错误");
			}
		}
	}
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, so these
	 * view updates run on the UI thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			
			// Code 299 carries the loaded record. appOff is kept because the send and scan-status
			// calls need its id, and a failed reply leaves the views unchanged without a message.
			case 299:
				AppLeaveCompleteEntity acEntity = (AppLeaveCompleteEntity) msg.obj;
				if (acEntity != null) {
					Log.d("AppLeaveCompleteEntity", "----1111");
					if (acEntity.isSuccess()) {
						appOff = acEntity.getAppOff();
						ImageManagerUtil.displayHead(iv_touxiang, appOff.getHeadImage());
						ImageManagerUtil.displayHead(iv_erweima, appOff.getQrCode());
						tv_staffId.setText(appOff.getNo());
						tv_staffName.setText(appOff.getName());
						tv_cunjialeixing.setText(appOff.getLeaveCategoryName());
						// The day count gets a 天 suffix, so 1.5 is shown as 1.5天.
						tv_cunjiashichang.setText(appOff.getLeaveDays()+"天");
						tv_cunjiashijian.setText(appOff.getBeginDate());
						tv_didian.setText(appOff.getWorkAdd());
					}
				}
				break;
			// The server message is always toasted. On success the ISQUIT broadcast closes this
			// activity through MyReceiver, and it also reaches any other receiver registered for
			// that action.
			case 298:
				AppSendSuperiorEntity asEntity = (AppSendSuperiorEntity) msg.obj;
				if (asEntity != null) {
					AppUtils.showToast(mContext, asEntity.getMsg());
					if (asEntity.isSuccess()) {
						appSendSuperior = asEntity.getAppSendSuperiorBean();
						quit = true;
						CunjiaActivity.this.sendBroadcast(new Intent("ISQUIT")
						.putExtra("quit", quit));
				}
				}
				break;
			// A status of 0 opens the showErCodeGroup dialog and any other value opens the
			// approval-code dialog; both dialogs receive mHandler.
			case 218:
				
				AppScanStatusEntity ascEntity = (AppScanStatusEntity) msg.obj;
				if (ascEntity != null && ascEntity.isSuccess()) {
					status = ascEntity.getStatus();
					
					if (status == 0) {
						DialogUtils.showErCodeGroup(mContext, mHandler,
								"");
						
					} else {
						DialogUtils.showApprovalCode(mContext, mHandler, "");
						
					}
				}
				break;
			// Closes through the same ISQUIT broadcast, without any server call.
			case -252:
				quit = true;
				CunjiaActivity.this.sendBroadcast(new Intent("ISQUIT")
						.putExtra("quit", quit));
				break;
			// Sends the loaded record to the superior with isToParent true.
			case -255:
				getSendSuperior(appOff.getId(), Constant.access_token, Constant.sign,true);
				break;
			default:
				break;
			}
		};
	};
	
	private AppSendSuperiorBean appSendSuperior;
	

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.tv_fashangji:
			// Tapping does nothing until the record has loaded; the scan-status query uses type
			// "3".
			if (appOff != null) getScanStatus(appOff.getId()+"", "3");
			break;
		case R.id.iv_back:
			CunjiaActivity.this.finish();
			break;

		default:
			break;
		}
	}

	public void registerMyReceiver() {
		mMyReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000);
		filter.addAction("ISQUIT");
		// Registration in onCreate and removal in onDestroy tie the receiver to the activity's
		// lifetime.
		registerReceiver(mMyReceiver, filter);
	}

	public class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("ISQUIT".equals(intent.getAction())) {
				CunjiaActivity.this.finish();
			}
		}
	}
	@Override
	public void onDestroy() {
		System.out.println("onDestroyView()");
		// The null check skips unregistering when registration never ran.
		if (mMyReceiver != null) {
			unregisterReceiver(mMyReceiver);
		}
		super.onDestroy();
	}
	/**
	 * Each helper builds a new HttpResult bound to mHandler with a loading text, and the reply
	 * arrives as a Message to mHandler.
	 */
	private void getPaidLeave(String days,String beginDate,Boolean isAdd,String lat,String lng,String access_token,String sign,String isPm){
		HttpResult httpResult = new HttpResult(this.mContext,
				this.mHandler, "加载中...");
		httpResult.getPaidLeave(days,beginDate,isAdd,lat,lng,access_token,sign,isPm);
	}
	private void getSendSuperior(long checkId, String access_token, String sign,
			boolean isToParent) {
		HttpResult httpResult = new HttpResult(this.mContext, this.mHandler,
				"加载中...");
		httpResult.getSendSuperior(checkId, access_token, sign, isToParent);
	}
	private void getScanStatus(String checkId, String type) {
		HttpResult httpResult = new HttpResult(this.mContext, this.mHandler,
				"加载中...");
		httpResult.getScanStatus(Constant.sign, Constant.access_token, checkId,
				type);
	}
}

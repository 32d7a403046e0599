/*
 * Shows one leave-style record chosen by the "flag" extra and, when the send view is tapped, runs
 * a two-step request: a scan-status query first, then a leave-send request after a dialog posts
 * back through mHandler. The type field picks the title, the captions and which serialized bean
 * fills the shared text views. HttpResult replies arrive on mHandler as Message codes. Successful
 * replies broadcast an "ISQUIT" intent, which MyReceiver turns into finish(); the receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.solrora.dotdoublehr.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.AppLeaveVacueCompleBean;
import com.solrora.dotdoublehr.bean.AppPaidLeave;
import com.solrora.dotdoublehr.bean.AppPaidLeaveSendBean;
import com.solrora.dotdoublehr.bean.AppSickLeaveBean;
import com.solrora.dotdoublehr.entity.AppPaidLeaveSendEntity;
import com.solrora.dotdoublehr.entity.AppScanStatusEntity;
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.DialogUtils;
import com.solrora.dotdoublehr.util.ImageManagerUtil;

public class LeaveActivity extends MyBaseActivity {

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.iv_touxiang)
	private ImageView iv_touxiang;
	@AbIocView(id = R.id.iv_erweima)
	private ImageView iv_erweima;
	@AbIocView(id = R.id.tv_staffId)
	private TextView tv_staffId;
	@AbIocView(id = R.id.tv_staffName)
	private TextView tv_staffName;
	@AbIocView(id = R.id.tv_qingjialeixing)
	private TextView tv_qingjialeixing;
	@AbIocView(id = R.id.tv_qingjiayuanyin)
	private TextView tv_qingjiayuanyin;
	@AbIocView(id = R.id.tv_qingjiashijian)
	private TextView tv_qingjiashijian;
	@AbIocView(id = R.id.tv_qingjiashichang)
	private TextView tv_qingjiashichang;
	@AbIocView(id = R.id.tv_fashangji, click = "mOnClick")
	private TextView tv_fashangji;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_label1)
	private TextView tv_label1;
	@AbIocView(id = R.id.tv_label2)
	private TextView tv_label2;
	@AbIocView(id = R.id.tv_label3)
	private TextView tv_label3;
	@AbIocView(id = R.id.tv_label4)
	private TextView tv_label4;

	/**
	 * Read from the "flag" extra; 0 when the extra is missing, and then init sets no title and no
	 * captions.
	 */
	private int type = 0;
	private boolean quit = false;
	private AppLeaveVacueCompleBean appLeaveCheck;
	private AppSickLeaveBean appSickLeave;
	private AppPaidLeave appPaidLeave;
	/**
	 * Holds the status from the last successful 218 reply; stays -1 until one arrives.
	 */
	private int status = -1;
	private AppPaidLeaveSendBean appPaidLeaveSend;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leave);
		init();
		registerBroadcast();
	}

	@Override
	protected void onDestroy() {
		// Clearing the field after unregistering keeps a second call from unregistering the same
		// receiver again.
		if (myReceiver != null) {
			mContext.unregisterReceiver(myReceiver);
			myReceiver = null;
		}
		super.onDestroy();
	}

	@Override
	protected void init() {
		type = getIntent().getIntExtra("flag", 0);
		// Types 1, 3, 4 and 5 send the scan status for this record's id.
		appLeaveCheck = (AppLeaveVacueCompleBean) getIntent()
				.getSerializableExtra("appLeaveComple");
		// Every branch reuses the same four value views under new captions, so a view's name does
		// not match what it shows; for type 2, tv_qingjiashijian holds the cancellation reason
		// under label3. Only types 2, 5 and 6 fill the views from a bean; types 1, 3 and 4 set
		// captions only.
		if (type == 1) {
			tv_activity_title.setText("请假");
		} else if (type == 2) {
			tv_activity_title.setText("销假");

			tv_label1.setText("原请假时长:");
			tv_label2.setText("新请假时长:");
			tv_label3.setText("销假原因:");
			tv_label4.setText("工作地点:");

			// Type 2 takes its bean from the "appSickLeave" extra and uses it at once, so that
			// extra must be present with this flag.
			appSickLeave = (AppSickLeaveBean) getIntent().getSerializableExtra(
					"appSickLeave");
			ImageManagerUtil.displayHead(iv_touxiang,
					appSickLeave.getHeadImage());
			ImageManagerUtil.displayHead(iv_erweima, appSickLeave.getQrCode());
			tv_staffId.setText(appSickLeave.getNo());
			tv_staffName.setText(appSickLeave.getName());
			tv_qingjialeixing.setText(appSickLeave.getOldDayStr());
			tv_qingjiayuanyin.setText(appSickLeave.getNowDayStr());
			tv_qingjiashijian.setText(appSickLeave.getReason());
			tv_qingjiashichang.setText(appSickLeave.getAddress());
		} else if (type == 3) {
			tv_activity_title.setText("嘉奖");

			tv_label1.setText("嘉奖人:");
			tv_label2.setText("嘉奖类型:");
			tv_label3.setText("嘉奖数额:");
		} else if (type == 4) {
			tv_activity_title.setText("辞退");

			tv_label1.setText("辞退人工号:");
			tv_label2.setText("辞退人姓名:");
			tv_label3.setText("辞退时间:");
			tv_label4.setText("辞退原因:");
		} else if (type == 5) {
			tv_activity_title.setText("带薪请假");

			tv_label1.setText("请假类型:");
			tv_label2.setText("请假时长:");
			tv_label3.setText("请假时间:");
			// Type 5 shows three values, so the fourth caption and its value view are hidden.
			tv_label4.setVisibility(View.GONE);
			tv_qingjiashichang.setVisibility(View.GONE);

			ImageManagerUtil.displayHead(iv_touxiang,
					appLeaveCheck.getHeadImage());
			ImageManagerUtil.displayHead(iv_erweima, appLeaveCheck.getQrCode());
			tv_staffId.setText(appLeaveCheck.getSn());
			tv_staffName.setText(appLeaveCheck.getName());
			tv_qingjialeixing.setText(appLeaveCheck.getLeaveCategoryName());
			// Appends "天" (days) to the count, so 2 shows as "2天".
			tv_qingjiayuanyin.setText(appLeaveCheck.getLeaveDays() + "天");
			tv_qingjiashijian.setText(appLeaveCheck.getBeginDate());
		} else if (type == 6) {
			tv_activity_title.setText("扣薪请假");

			tv_label1.setText("请假类型:");
			tv_label2.setText("请假原因:");
			tv_label3.setText("请假时间:");
			tv_label4.setText("请假时长:");

			appPaidLeave = (AppPaidLeave) getIntent().getSerializableExtra(
					"appPaidLeave");
			ImageManagerUtil.displayHead(iv_touxiang,
					appPaidLeave.getHeadImage());
			ImageManagerUtil.displayHead(iv_erweima, appPaidLeave.getQrCode());
			tv_staffId.setText(appPaidLeave.getSn());
			tv_staffName.setText(appPaidLeave.getName());
			tv_qingjialeixing.setText(appPaidLeave.getCategory());
			tv_qingjiayuanyin.setText(appPaidLeave.getReason());
			tv_qingjiashijian.setText(appPaidLeave.getTime());
			tv_qingjiashichang.setText(appPaidLeave.getLeaveDays()+"天");
		}
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.tv_fashangji:
			// Types 2, 5 and 6 query with scan type "3" and the id of their own bean. Every other
			// type, including 1, 3, 4 and unknown values, uses appLeaveCheck with "4", so the
			// "appLeaveComple" extra must be present for those.
			if (type == 2 || type == 5 || type == 6) {
				if (type == 2) {
					getScanStatus(appSickLeave.getId() + "", "3");
				} else if (type == 5) {
					getScanStatus(appLeaveCheck.getId() + "", "3");
				} else {
					getScanStatus(appPaidLeave.getId() + "", "3");
				}
			} else {
				getScanStatus(appLeaveCheck.getId() + "", "4");
			}
			break;
		case R.id.iv_back:
			finish();
			break;
		}
	}

	private MyReceiver myReceiver = null;

	private void registerBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		// Any "ISQUIT" broadcast sent with this action string, including the ones this activity's
		// handler sends, reaches this receiver and closes the screen.
		filter.setPriority(1000);
		filter.addAction("ISQUIT");
		mContext.registerReceiver(myReceiver, filter);
	}

	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The extra is copied into quit before the action check, and finish runs whatever its
			// value is.
			quit = intent.getBooleanExtra("quit", false);
			if ("ISQUIT".equals(intent.getAction())) {
				finish();
			}
		}
	}

	private void getLeaveSend(String checkId) {
		// The outcome arrives on mHandler as a Message whose what code selects a branch of
		// handleMessage.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getLeaveSend(checkId, Constant.access_token, Constant.sign);
	}

	/**
	 * The parameter type hides the type field here; inside this method it is the scan-type string
	 * "3" or "4".
	 */
	private void getScanStatus(String checkId, String type) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getScanStatus(Constant.sign, Constant.access_token, checkId,
				type);
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			BaseEntity bsEntity;
			// Codes 290, 292 and 295 follow one pattern: toast the server message and, on success,
			// broadcast ISQUIT so this screen and any other listener finish.
			switch (msg.what) {
			case 290:
				bsEntity = (BaseEntity) msg.obj;
				if (bsEntity != null) {
					AppUtils.showToast(mContext, bsEntity.getMsg());
					if (bsEntity.isSuccess()) {
						quit = true;
						sendBroadcast(new Intent("ISQUIT").putExtra("quit",
								quit));
					}
				}
				break;
			case 292:
				bsEntity = (BaseEntity) msg.obj;
				if (bsEntity != null) {
					AppUtils.showToast(mContext, bsEntity.getMsg());
					if (bsEntity.isSuccess()) {
						quit = true;
						sendBroadcast(new Intent("ISQUIT").putExtra("quit",
								quit));
					}
				}
				break;
			// The reply object is cast to AppPaidLeaveSendEntity, so it must be an instance of it.
			case 295:
				AppPaidLeaveSendEntity apEntity = (AppPaidLeaveSendEntity) msg.obj;
				if (apEntity != null) {
					AppUtils.showToast(mContext, apEntity.getMsg());
					if (apEntity.isSuccess()) {
						// Keeps the returned bean in appPaidLeaveSend before the broadcast closes
						// the screen.
						appPaidLeaveSend = apEntity.getAppPaidLeaveSend();
						quit = true;
						sendBroadcast(new Intent("ISQUIT").putExtra("quit",
								quit));
					}
				}
				break;
			case 218:// 发起审批、发送申请
				AppScanStatusEntity asEntity = (AppScanStatusEntity) msg.obj;
				if (asEntity != null && asEntity.isSuccess()) {
					// Status 0 opens the QR-code group dialog; any other value opens the
					// approval-code dialog. Both dialogs get mHandler so their result comes back
					// here as a message.
					status = asEntity.getStatus();
					if (status == 0) {
						DialogUtils.showErCodeGroup(mContext, mHandler, "");
					} else {
						DialogUtils
								.showApprovalCode(mContext, mHandler, "");
					}
				}
				break;
			case -255:// sent back by the dialogs
				// These are separate ifs rather than else-if, but type holds a single value, so at
				// most one leave-send request goes out; types 1, 3 and 4 send nothing here.
				if (type == 5) {
					getLeaveSend(appLeaveCheck.getId() + "");
				}
				if (type == 2) {
					getLeaveSend(appSickLeave.getId() + "");
				}
				if (type == 6) {
					getLeaveSend(appPaidLeave.getId() + "");
				}
				break;
			case -252:
				// Closes through the same broadcast path as a successful reply, without any
				// network call.
				quit = true;
				sendBroadcast(new Intent("ISQUIT").putExtra("quit", quit));
				break;
			}
		}
	};

}

/*
 * Shows one attendance record (leave, leave cancellation, reward, dismissal or paid leave), laid
 * out according to the mode passed in the "flag" extra. The layout is filled from serialized beans
 * in the intent. The submit button does one of two things: in modes 2, 5 and 6 it sends an
 * attendance approval, and in every other mode it requests the scan status. Replies arrive on
 * mHandler. A successful approval shows a toast and broadcasts "ISQUIT", which this activity's own
 * receiver (registered in onCreate) catches, so the screen closes. A scan-status reply instead
 * opens one of two code dialogs.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr_v1.adapter.VacateImgAdapter;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppDateJson;
import com.solrora.dotdoublehr_v1.bean.AppLeaveVacueCompleBean;
import com.solrora.dotdoublehr_v1.bean.AppPaidLeaveSendBean;
import com.solrora.dotdoublehr_v1.bean.AppVacateInfoBean;
import com.solrora.dotdoublehr_v1.entity.AppPaidLeaveSendEntity;
import com.solrora.dotdoublehr_v1.entity.AppScanStatusEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DialogUtils;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.List;

/**
 * 请假时间明细界面
 */
public class LeaveActivity extends MyBaseActivity {

	/**
	 * Views are bound by resource id through AbIocView; entries with click = "mOnClick" send their
	 * taps to mOnClick.
	 */
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(click = "mOnClick", id = R.id.tv_fashangji)
	private TextView tv_fashangji;

	/**
	 * Header panel: avatar, QR image, staff number and name. Only modes 2, 5 and 6 fill it.
	 */
	@AbIocView(id = R.id.iv_touxiang)
	private ImageView iv_touxiang;
	@AbIocView(id = R.id.iv_erweima)
	private ImageView iv_erweima;
	@AbIocView(id = R.id.tv_staffId)
	private TextView tv_staffId;
	@AbIocView(id = R.id.tv_staffName)
	private TextView tv_staffName;
	@AbIocView(click = "mOnClick", id = R.id.tv_qingjiayuanyin)
	private TextView tv_qingjiayuanyin;
	@AbIocView(id = R.id.tv_qingjiashijian)
	private TextView tv_qingjiashijian;
	@AbIocView(id = R.id.tv_qingjiashichang)
	private TextView tv_qingjiashichang;

	/**
	 * Generic caption views whose text init rewrites for each mode, so one layout serves every
	 * record kind.
	 */
	@AbIocView(id = R.id.tv_label1)
	private TextView tv_label1;
	@AbIocView(id = R.id.tv_label2)
	private TextView tv_label2;
	@AbIocView(id = R.id.tv_label3)
	private TextView tv_label3;
	@AbIocView(id = R.id.tv_label4)
	private TextView tv_label4;
	@AbIocView(id = R.id.tv_label5)
	private TextView tv_label5;
	@AbIocView(id = R.id.tv_label6)
	private TextView tv_label6;
	@AbIocView(id = R.id.tv_label7)
	private TextView tv_label7;
	@AbIocView(id = R.id.tv_qingjialeixing)
	private TextView tv_qingjialeixing;
	@AbIocView(id = R.id.tv_vacate_label1)
	private TextView tv_vacate_label1;
	@AbIocView(id = R.id.tv_vacate_label2)
	private TextView tv_vacate_label2;
	@AbIocView(id = R.id.tv_vacate_label3)
	private TextView tv_vacate_label3;

	/**
	 * Row containers that init shows or hides per mode; hiding a row hides its caption and value
	 * together.
	 */
	@AbIocView(id = R.id.ll_lable4)
	private LinearLayout ll_lable4;
	@AbIocView(id = R.id.ll_label3)
	private LinearLayout ll_label3;
	@AbIocView(id = R.id.ll_label5)
	private LinearLayout ll_label5;
	@AbIocView(id = R.id.ll_label6)
	private LinearLayout ll_label6;
	@AbIocView(id = R.id.ll_label7)
	private LinearLayout ll_label7;
	@AbIocView(id = R.id.ll_leixing)
	private LinearLayout ll_leixing;
	@AbIocView(id = R.id.ll_hours)
	private LinearLayout ll_hours;
	@AbIocView(id = R.id.ll_image_gridView)
	private LinearLayout ll_image_gridView;
	@AbIocView(id = R.id.ll_material_code)
	private LinearLayout ll_material_code;
	@AbIocView(id = R.id.gv_addImage)
	private MyGridView gv_addImage;

	/**
	 * Mode read from the "flag" extra; 0 when the extra is absent. It selects both the layout in
	 * init and the submit path in mOnClick.
	 */
	private int type = 0;
	private AppLeaveVacueCompleBean appLeaveCheck;
	private VacateImgAdapter imAdater;

	private AppPaidLeaveSendBean appPaidLeaveSend;// 审核处理后返回的数据实体类

	private AppVacateInfoBean appSickLeave;
	private AppVacateInfoBean appPaidLeave;
	private List<AppDateJson> dateJson;

	/**
	 * Set to true before each "ISQUIT" broadcast. MyReceiver then overwrites it from the
	 * broadcast's extra.
	 */
	private boolean quit = false;

	/**
	 * Holds -1 until a scan-status reply succeeds. After that, 0 selects the group-code dialog and
	 * any other value selects the approval-code dialog.
	 */
	private int status = -1;

	private MyReceiver myReceiver = null;
	/**
	 * Receives the network replies from HttpResult and the dialog button results, on the thread
	 * that created the activity.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case DialogUtils.DIALOG_SURE:
					switch (type) {
						case 1:
							break;
						case 2:
							break;
						case 3:
							break;
						case 4:

							break;
						case 5:
							break;
						case 6:

					}
					break;
				case HttpConstant.ATTENDANCE_APPROVAL://考勤审批结果
					BaseEntity baseEntity = (BaseEntity) msg.obj;
					// A null reply returns early, with no toast and no state change.
					if (baseEntity == null) {
						return;
					}
					AppUtils.showToast(mContext, baseEntity.getMsg());
					if (baseEntity.isSuccess()) {
						quit = true;
						// On success the calendar screen is closed as well, and then the broadcast
						// ends this screen.
						VacateCalendarActivity.closeActivity();
						sendBroadcast(new Intent("ISQUIT").putExtra("quit", quit));
					}
					break;
				case 295:
					// This local appLeaveCheck shadows the field of the same name, so the field
					// keeps the bean read from the intent.
					AppPaidLeaveSendEntity appLeaveCheck = (AppPaidLeaveSendEntity) msg.obj;
					if (appLeaveCheck == null) {
						return;
					}
					AppUtils.showToast(mContext, appLeaveCheck.getMsg());
					if (appLeaveCheck.isSuccess()) {
						appPaidLeaveSend = appLeaveCheck.getAppPaidLeaveSend();
						quit = true;
						sendBroadcast(new Intent("ISQUIT").putExtra("quit", quit));
					}
					break;
				// Codes 290 and 292 share one path: toast the message and, on success, broadcast
				// the quit.
				case 290:
				case 292:
					BaseEntity entity = (BaseEntity) msg.obj;
					if (entity == null) {
						return;
					}
					AppUtils.showToast(mContext, entity.getMsg());
					if (entity.isSuccess()) {
						quit = true;
						sendBroadcast(new Intent("ISQUIT").putExtra("quit", quit));
					}
					break;
				// Broadcasts the quit without checking any reply.
				case DialogUtils.DIALOG_YES:
					quit = true;
					sendBroadcast(new Intent("ISQUIT").putExtra("quit", quit));
					break;
				// Only a successful reply updates status and opens a dialog; a failed reply does
				// nothing, not even a toast.
				case HttpConstant.SCANSTATUS:
					AppScanStatusEntity statusEntity = (AppScanStatusEntity) msg.obj;
					if (statusEntity == null) {
						return;
					}
					if (statusEntity.isSuccess()) {
						status = statusEntity.getStatus();
						if (status == 0) {
							DialogUtils.showErCodeGroup(mContext, mHandler
									, "");
						} else {
							DialogUtils.showApprovalCode(mContext, mHandler
									, "");
						}
					}

					break;
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// init runs after setContentView so the AbIocView fields are already bound before labels
		// and visibility change.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leave);
		init();
		registerBroadcast();
	}

	@Override
	protected void init() {
		// Any flag outside 1 to 6 leaves the default layout untouched.
		type = getIntent().getIntExtra("flag", 0);
		// Modes 1, 3 and 4 send the scan status for this record's id.
		appLeaveCheck = (AppLeaveVacueCompleBean) getIntent().getSerializableExtra("appLeaveComple");
		if (type == 1) {
			tv_activity_title.setText("请假");

		} else if (type == 2) {//销假
			// Cancellation mode shows rows 5 and 6, hides row 7 and the type row, and relabels the
			// captions.
			ll_label5.setVisibility(View.VISIBLE);
			ll_label6.setVisibility(View.VISIBLE);
			ll_label7.setVisibility(View.GONE);
			ll_leixing.setVisibility(View.GONE);
			tv_activity_title.setText("销假");
			tv_label2.setText("销假记录:");
			tv_label3.setText("销假工时:");
			tv_label4.setText("销假时间:");
			tv_label5.setText("销假原因:");
			tv_label6.setText("工作地点:");
			// When the bean is null, the captions stay set but the values stay empty, and the
			// title keeps the text set just above.
			appSickLeave = (AppVacateInfoBean) getIntent().getSerializableExtra("appSickLeave");
			if (appSickLeave != null) {
				tv_activity_title.setText(appSickLeave.getName());
				ImageManagerUtil.displayHead(iv_touxiang, appSickLeave.getEmployeeInfo().getHeadImage());//头像

				Bitmap bp = BitmapFactory.decodeResource(getResources(), R.drawable.dd_logo);
				// Encodes the record's qrcodeSn as a 400 by 400 image with the app logo bitmap
				// passed in.
				Bitmap bitmap = ImageManagerUtil.createImage(appSickLeave.qrcodeSn, 400, 400, bp);//二维码
				iv_erweima.setImageBitmap(bitmap);

				tv_staffId.setText(appSickLeave.getEmployeeInfo().getNo());//工号
				tv_staffName.setText(appSickLeave.getEmployeeInfo().getName());//姓名

				tv_qingjiayuanyin.setText(appSickLeave.getName());
				tv_qingjiashijian.setText(appSickLeave.getWorkingHours() + "小时");//工时
				// The period is shown as begin and end joined by "~", for example "08:00~17:00".
				tv_qingjiashichang.setText(appSickLeave.getBeginDate() + "~" + appSickLeave.getEndDate());
				tv_vacate_label1.setText(appSickLeave.getReason());//原因
				tv_vacate_label2.setText(appSickLeave.getAddress());//地址
				// The hours row is shown only when the hours value is not null or empty by
				// StringUtil.isNull.
				if (!StringUtil.isNull(appSickLeave.getWorkingHours())) {
					ll_label3.setVisibility(View.VISIBLE);
				} else {
					ll_label3.setVisibility(View.GONE);
				}
			}


		} else if (type == 3) {//嘉奖
			tv_activity_title.setText("嘉奖");
			tv_label1.setText("嘉奖人:");
			tv_label2.setText("嘉奖类型:");
			tv_label3.setText("嘉奖数额:");
		} else if (type == 4) {//辞退
			tv_activity_title.setText("辞退");
			tv_label1.setText("辞退人工号:");
			tv_label2.setText("辞退人姓名:");
			tv_label3.setText("辞退时间:");
			tv_label4.setText("辞退原因:");
		} else if (type == 5) {
			// Paid-leave mode hides rows 3 to 5 and shows rows 6 and 7. The summary text turns
			// blue and underlined because tapping it opens the per-day breakdown.
			ll_label3.setVisibility(View.GONE);
			ll_lable4.setVisibility(View.GONE);
			ll_label5.setVisibility(View.GONE);
			ll_label6.setVisibility(View.VISIBLE);
			ll_label7.setVisibility(View.VISIBLE);
			tv_qingjiayuanyin.setTextColor(mContext.getResources().getColor(R.color.tv_blue));
			tv_qingjiayuanyin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			tv_label1.setText("请假类型:");
			tv_label2.setText("请假时间:");
			tv_label6.setText("请假原因:");
			tv_label7.setText("工作地点:");
			// appPaidLeave is used here without a null check, so this mode needs the
			// "appPaidLeave" extra.
			appPaidLeave = (AppVacateInfoBean) getIntent().getSerializableExtra("appPaidLeave");
			if (appPaidLeave.getDateJson() != null) {
				dateJson = appPaidLeave.getDateJson();
			}
			// With 2 days and hours "16" the summary reads "2天共16小时(详情)". With no hours it reads
			// "2天(详情)".
			if (!StringUtil.isNull(appPaidLeave.getWorkingHours())) {
				tv_qingjiayuanyin.setText(appPaidLeave.getDays() + "天共" + appPaidLeave.getWorkingHours() + "小时(详情)");
			} else {
				tv_qingjiayuanyin.setText(appPaidLeave.getDays() + "天(详情)");
			}
			tv_qingjiashijian.setText(appPaidLeave.getWorkingHours() + "小时");//工时
			tv_activity_title.setText(appPaidLeave.getName());
			ImageManagerUtil.displayHead(iv_touxiang, appPaidLeave.getEmployeeInfo().getHeadImage());//头像

			Bitmap bp = BitmapFactory.decodeResource(getResources(), R.drawable.dd_logo);
			Bitmap bitmap = ImageManagerUtil.createImage(appPaidLeave.qrcodeSn, 400, 400, bp);//二维码
			iv_erweima.setImageBitmap(bitmap);

			tv_staffId.setText(appPaidLeave.getEmployeeInfo().getNo());//工号
			tv_staffName.setText(appPaidLeave.getEmployeeInfo().getName());//姓名

			tv_qingjialeixing.setText(appPaidLeave.getName());
			// In this mode the begin date, end date, reason and address fill four separate rows
			// rather than one joined range.
			tv_qingjiashichang.setText(appPaidLeave.getBeginDate());
			tv_vacate_label1.setText(appPaidLeave.getEndDate());
			tv_vacate_label2.setText(appPaidLeave.getReason());//请假原因
			tv_vacate_label3.setText(appPaidLeave.getAddress());

		} else if (type == 6) {
			// Same layout and data as mode 5, plus the attachment grid below.
			ll_label3.setVisibility(View.GONE);
			ll_lable4.setVisibility(View.GONE);
			ll_label5.setVisibility(View.GONE);
			ll_label6.setVisibility(View.VISIBLE);
			ll_label7.setVisibility(View.VISIBLE);
			tv_qingjiayuanyin.setTextColor(mContext.getResources().getColor(R.color.tv_blue));
			tv_qingjiayuanyin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			tv_label1.setText("请假类型:");
			tv_label2.setText("请假时间:");
			tv_label6.setText("请假原因:");
			tv_label7.setText("工作地点:");
			appPaidLeave = (AppVacateInfoBean) getIntent().getSerializableExtra("appPaidLeave");
			if (appPaidLeave.getDateJson() != null) {
				dateJson = appPaidLeave.getDateJson();
			}
			if (!StringUtil.isNull(appPaidLeave.getWorkingHours())) {
				tv_qingjiayuanyin.setText(appPaidLeave.getDays() + "天共" + appPaidLeave.getWorkingHours() + "小时(详情)");
			} else {
				tv_qingjiayuanyin.setText(appPaidLeave.getDays() + "天(详情)");
			}
			// The material row and image grid appear only when the bean has at least one image.
			// Otherwise both are hidden and no adapter is created.
			if ((appPaidLeave.getImages() != null) && (appPaidLeave.getImages().size() > 0)) {
				ll_material_code.setVisibility(View.VISIBLE);
				ll_image_gridView.setVisibility(View.VISIBLE);
				imAdater = new VacateImgAdapter(mContext, appPaidLeave.getImages());
				gv_addImage.setAdapter(imAdater);
			} else {
				ll_material_code.setVisibility(View.GONE);
				ll_image_gridView.setVisibility(View.GONE);
			}
			tv_activity_title.setText(appPaidLeave.getName());
			ImageManagerUtil.displayHead(iv_touxiang, appPaidLeave.getEmployeeInfo().getHeadImage());//头像

			Bitmap bp = BitmapFactory.decodeResource(getResources(), R.drawable.dd_logo);
			Bitmap bitmap = ImageManagerUtil.createImage(appPaidLeave.qrcodeSn, 400, 400, bp);//二维码
			iv_erweima.setImageBitmap(bitmap);

			tv_staffId.setText(appPaidLeave.getEmployeeInfo().getNo());//工号
			tv_staffName.setText(appPaidLeave.getEmployeeInfo().getName());//姓名

			tv_qingjialeixing.setText(appPaidLeave.getName());
			tv_qingjiashichang.setText(appPaidLeave.getBeginDate());
			tv_vacate_label1.setText(appPaidLeave.getEndDate());
			tv_vacate_label2.setText(appPaidLeave.getReason());//请假原因
			tv_vacate_label3.setText(appPaidLeave.getAddress());
		}
	}


	public void mOnClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_fashangji:
				// Repeated taps within NoDoubleClickUtils' window are dropped, which prevents
				// duplicate approval requests.
				if (NoDoubleClickUtils.isDoubleClick()) {
					return;
				}
				// Modes 5 and 6 submit the same audit type and vacation id taken from
				// appPaidLeave. Mode 2 takes them from appSickLeave, which must be non-null here.
				if (type == 2 || type == 5 || type == 6) {
					if (type == 2) {
						attendanceApproval(appSickLeave.getAuditTypeStr(), appSickLeave.getVacationGlobalId());
					} else if (type == 5) {
						attendanceApproval(appPaidLeave.getAuditTypeStr(), appPaidLeave.getVacationGlobalId());
					} else {
						attendanceApproval(appPaidLeave.getAuditTypeStr(), appPaidLeave.getVacationGlobalId());
					}
				} else {
					// The record id is turned into a string by concatenation, and "4" is passed as
					// the request type. A flag of 0 also takes this path.
					getScanStatus(appLeaveCheck.getId() + "", "4");
				}
				break;
			case R.id.tv_qingjiayuanyin:
				// dateJson is only filled in the mode 5 and 6 branches of init. When it is null or empty,
				// the tap does nothing.
				if ((type == 5) || (type == 6)) {
					if ((dateJson != null) && (dateJson.size() > 0)) {
						DialogUtils.showLeaveTime(mContext, mHandler, dateJson);
					}
				}
				break;
			default:
				break;
		}
	}

	// 注册广播
	private void registerBroadcast() {
		// 注册接收者
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		// The filter listens only for "ISQUIT", the action this activity broadcasts itself on
		// success, so a successful submit closes it.
		filter.setPriority(1000);
		filter.addAction("ISQUIT");
		mContext.registerReceiver(myReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The reference is cleared after unregistering, so the receiver is unregistered at most
		// once.
		if (myReceiver != null) {
			mContext.unregisterReceiver(myReceiver);
			myReceiver = null;
		}
	}

	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any "ISQUIT" broadcast finishes the activity whatever the quit extra says; quit only
			// records that value.
			quit = intent.getBooleanExtra("quit", false);
			if ("ISQUIT".equals(intent.getAction())) {
				finish();
			}
		}
	}

	/**
	 * 考勤审批
	 */
	private void attendanceApproval(String auditTypeStr, String vacationGlobalId) {
		// Passes mHandler so the reply and the loading text "加载中..." are tied to this screen. Note
		// the argument order is token before sign here.
		new HttpResult(mContext, mHandler, "加载中...").attendanceApproval(auditTypeStr,
				vacationGlobalId, Constant.access_token, Constant.sign);
	}

	/**
	 * 获取扫码状态
	 */
	private void getScanStatus(String telvisitId, String rtype) {
		// Unlike attendanceApproval, sign comes before the access token in this call's arguments.
		new HttpResult(mContext, mHandler, "加载中...").getScanStatus(Constant.sign, Constant.access_token, telvisitId, rtype);
	}
}

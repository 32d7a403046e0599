/*
 * Shows one month's salary breakdown and lets the employee confirm it, raise an objection, view
 * the objection result or phone a contact. init reads the month from the launching intent and
 * requests the detail. HttpResult posts the reply to mHandler as a SALARY_DETAIL message, which
 * fills the list and sets up the two bottom buttons. The isCall, isCheck and result fields written
 * there decide what mOnClick does when those same buttons are pressed later. A static reference to
 * the live instance lets closeActivity finish this screen from other code.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.adapter.WagesAdapter;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppSalaryInfo;
import com.solrora.dotdoublehr_v1.bean.DataBean;
import com.solrora.dotdoublehr_v1.entity.AppSalarysDetail;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DialogUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.List;

/**
 * 工资明细
 */
public class WagesDetailActivity extends MyBaseActivity {
	/**
	 * Static handle to the latest created instance, used by closeActivity; it is null before
	 * onCreate and after that instance is destroyed.
	 */
	private static Activity mActivity;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	/** 返回键 **/
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.lv_wages_detail)
	private ListView lv_wages_detail;
	@AbIocView(id = R.id.view_null)
	private LinearLayout view_null;
	@AbIocView(id = R.id.null_text)
	private TextView null_text;
	/**
	 * Stays null until a successful detail reply, so the failure branch passes 0 as the item count
	 * in that case.
	 */
	private WagesAdapter adapter;
	/**员工信息 ID**/
	private String SalaryId = null;
	/**
	 * The month from the intent is sent with the detail request and the confirm request, and is
	 * handed to the objection screen.
	 */
	private String month;

	@AbIocView(id = R.id.ll_button)
	private LinearLayout ll_button;
	@AbIocView(id = R.id.bt_sure, click = "mOnClick")
	private Button bt_sure;
	@AbIocView(id = R.id.bt_refuse, click = "mOnClick")
	private Button bt_refuse;

	@AbIocView(id = R.id.rl_send)
	private RelativeLayout rl_send;
	/**拨打电话**/
	@AbIocView(id = R.id.tv_send, click = "mOnClick")
	private TextView tv_send;
	private String phone_number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wages_detail);
		mActivity = this;
		init();
	}

	/**
	 * 关闭工资明细界面
	 */
	public static void closeActivity() {
		if (mActivity != null) {
			mActivity.finish();
		}
	}

	@Override
	protected void onDestroy() {
		// The identity check means an older instance being destroyed does not clear the reference
		// to a newer one.
		if (mActivity == this) {
			mActivity = null;
		}
		super.onDestroy();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("工资明细");
		null_text.setText("暂无工资明细列表~");
		SalaryId = getIntent().getStringExtra("SalaryId");
		month = getIntent().getStringExtra("month");

		// The request is asynchronous; the list and buttons are filled only when mHandler gets the
		// SALARY_DETAIL reply.
		getAppSalaryInfo(month);
	}

	/**
	 * 点击事件
	 * @param v
	 */
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.bt_sure:// 确定和拨打电话
			// isCall is set only when the salary is already confirmed and handled is 1. In that
			// case this button opens a dialog, and its DIALOG_SURE message dials phone_number.
			if (isCall) {
				DialogUtils.showWages(mContext, mHandler, "", "");
			} else {
				confirmSalaryInfo(month);
			}
			break;

		case R.id.bt_refuse:// 提交异议和查看结果
			// isCheck is set when the salary is unconfirmed and handled is 2. The button then
			// shows the saved result text instead of opening the objection form.
			if (isCheck) {
				DialogUtils.checkResult(mContext, mHandler, result);
			} else {
				Intent objection = new Intent(mContext,
						SubmitObjectionActivity.class);
				objection.putExtra("month", month);
				startActivity(objection);
			}
			break;

		case R.id.iv_back:// 返回
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * All three start cleared, so until a reply arrives bt_sure sends a confirm request and
	 * bt_refuse opens the objection form.
	 */
	private boolean isCall = false;
	private boolean isCheck = false;
	private String result = "";
	/**
	 * Receives replies posted by HttpResult and DialogUtils. A null msg.obj returns without any
	 * toast or UI change.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.SALARY_DETAIL:// 工资明细
				AppSalarysDetail appSalarysDetail = (AppSalarysDetail) msg.obj;
				if (appSalarysDetail == null) {
					return;
				}
				AppUtils.showToast(mContext, appSalarysDetail.getMsg());
				if (appSalarysDetail.isSuccess()) {
					lv_wages_detail.setVisibility(View.VISIBLE);
					AppSalaryInfo baseWages = appSalarysDetail
							.getAppSalaryInfo();
					List<DataBean> wages = baseWages.getData();
					adapter = new WagesAdapter(mContext, 6);
					adapter.setLocalList(wages, true);
					lv_wages_detail.setAdapter(adapter);

					// Kept for the DIALOG_SURE case, which dials it after the call dialog is
					// accepted.
					phone_number = baseWages.getTel();
					// 按 unconfirm 和 handled 状态设置底部按钮
					if (baseWages.getCheckInfo() != null) {
						// Four cases: unconfirmed with handled 0 gives confirm and objection
						// buttons; unconfirmed with handled 2 gives confirm and view result;
						// confirmed with handled 0 or 2 gives a disabled "confirmed" button with
						// bt_refuse hidden; confirmed with handled 1 gives call and a disabled
						// "processing" button. Any other combination leaves ll_button as the
						// layout set it.
						if (baseWages.getCheckInfo().getUnconfirm()
								&& baseWages.getCheckInfo().getHandled() == 0) {
							ll_button.setVisibility(View.VISIBLE);
							bt_sure.setText("确认");
							bt_refuse.setText("有异议");
							isCall = false;
							isCheck = false;
						} else if (baseWages.getCheckInfo().getUnconfirm()
								&& baseWages.getCheckInfo().getHandled() == 2) {
							ll_button.setVisibility(View.VISIBLE);
							bt_sure.setText("确认");
							bt_refuse.setText("查看结果");
							isCheck = true;
							result = baseWages.getCheckInfo().getHandleResult();
						} else if (!baseWages.getCheckInfo().getUnconfirm()
								&& (baseWages.getCheckInfo().getHandled() == 0 || baseWages
										.getCheckInfo().getHandled() == 2)) {
							ll_button.setVisibility(View.VISIBLE);
							bt_sure.setText("已确认");
							bt_refuse.setVisibility(View.GONE);
							bt_sure.setEnabled(false);
						} else if (!baseWages.getCheckInfo().getUnconfirm()
								&& baseWages.getCheckInfo().getHandled() == 1) {
							ll_button.setVisibility(View.VISIBLE);
							bt_sure.setText("拨打电话");
							bt_refuse.setText("处理中");
							bt_refuse.setEnabled(false);
							isCall = true;
							isCheck = false;
						}
					}
				} else {
					// On a failed reply, showNoMessage gets the list, the empty view and the
					// current item count, which is 0 when no adapter exists yet.
					AppUtils.showNoMessage(lv_wages_detail, view_null,
							adapter == null ? 0 : adapter.getSize());

				}
				break;

			case HttpConstant.CONFIRM_SALARY:// 确认工资
				BaseEntity baseEntityComfire = (BaseEntity) msg.obj;
				if (baseEntityComfire == null) {
					return;
				}
				AppUtils.showToast(mContext, baseEntityComfire.getMsg());
				if (baseEntityComfire.isSuccess()) {
					// finish only schedules destruction, so the broadcast below is still sent. Any
					// receiver registered for "WAGELIST_REFRESH" is told to reload.
					finish();
					
					sendBroadcast(new Intent("WAGELIST_REFRESH"));
				}
				
				break;
			case DialogUtils.DIALOG_SURE:
				if (!StringUtil.isNull(phone_number)) {
					// Dashes are removed before building the URI, so "010-1234" becomes
					// "tel:0101234". ACTION_CALL places the call directly and needs the CALL_PHONE
					// permission.
					String number = phone_number.replace("-", "");
					Intent intent = new Intent(Intent.ACTION_CALL,
							Uri.parse("tel:" + number));
					startActivity(intent);
				}
				break;

			default:
				break;
			}

		};
	};

	/**
	 * Each request uses a new HttpResult with a loading text and the global sign and access_token.
	 * The reply's what code selects the handler branch.
	 */
	private void getAppSalaryInfo(String month) {
		new HttpResult(mContext, mHandler, "加载中...").getAppSalaryInfo(
				Constant.sign, Constant.access_token, month);
	}

	private void confirmSalaryInfo(String month) {
		new HttpResult(mContext, mHandler, "加载中...").confirmSalaryInfo(
				Constant.sign, Constant.access_token, month);
	}

}

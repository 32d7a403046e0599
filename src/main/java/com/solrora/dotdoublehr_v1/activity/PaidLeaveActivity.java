/*
 * Shows one time-off approval request that arrives in the launching Intent, and lets the approver
 * send one of four decisions about it to the server. init wires the buttons, reads the serialized
 * AppScanResultBean under "info", keeps its checkId and refuse type, and fills the views through
 * setData. Approve, forward to superior and forward to HR call leaveCheckAgree directly. Refuse
 * first opens BottomPopupActivity to pick a reason, and onActivityResult then sends the decision
 * with that reason. Replies come back on mHandler, which toasts the server message and closes the
 * screen on success.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppCategory;
import com.solrora.dotdoublehr_v1.bean.AppScanResultBean;
import com.solrora.dotdoublehr_v1.entity.AppResultEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

/**
 * 调休审批
 */
public class PaidLeaveActivity extends MyBaseActivity implements View.OnClickListener {

	@AbIocView(id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;// 标题

	@AbIocView(id = R.id.iv_head_img)
	private RoundImageView iv_head_img;

	@AbIocView(id = R.id.tv_information_number)
	private TextView tv_information_number;// 员工编号

	@AbIocView(id = R.id.tv_information_name)
	private TextView tv_information_name;// 员工姓名

	@AbIocView(id = R.id.paid_leave_type)
	private TextView paid_leave_type;// 请假类型

	@AbIocView(id = R.id.paid_leave_time)
	private TextView paid_leave_time;// 请假天数

	@AbIocView(id = R.id.paid_leave_hours)
	private TextView paid_leave_hours;// 请假时间

	@AbIocView(id = R.id.tv_memo)
	private TextView tv_memo;// 备注

	@AbIocView(id = R.id.bt_sure)
	private Button bt_sure;// 确定按钮

	@AbIocView(id = R.id.bt_refuse)
	private Button bt_refuse;// 拒绝按钮

	@AbIocView(id = R.id.bt_send_superior)
	private Button bt_send_superior;// 转发上级按钮

	@AbIocView(id = R.id.bt_send_personnel)
	private Button bt_send_personnel;// 转发人事按钮

	@AbIocView(id = R.id.rl_memo)
	private RelativeLayout rl_memo;// 备注
	
	/**
	 * 请求码
	 */
	private final int REFUSE_REQUESTCODE = 6666;// 拒绝请假申请

	/**
	 * 传过来的调休审批
	 */
	private long checkId = -1;
	private AppScanResultBean appResult = null;
	/**
	 * Reason category taken from the bean and passed to the picker under "reasonType".
	 */
	private String refuseType = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paidleave_approval);
		init();
	}

	@Override
	protected void init() {
		// 标题处理
		tv_activity_title.setText("调休审批");

		iv_back.setOnClickListener(this);
		bt_sure.setOnClickListener(this);
		bt_refuse.setOnClickListener(this);
		bt_send_superior.setOnClickListener(this);
		bt_send_personnel.setOnClickListener(this);

		// 接收数据
		appResult = (AppScanResultBean) this.getIntent().getSerializableExtra(
				"info");
		// Without the "info" extra the screen stays empty and every action button does nothing,
		// because checkId remains -1.
		if (appResult != null) {
			// 设置通知ID
			checkId = appResult.getCheckId();
			// 设置传递数据
			setData(appResult);
		}
	}

	/**
	 * 设置传递过来的值
	 * 
	 * @param appResult
	 */
	protected void setData(AppScanResultBean appResult) {
		if (appResult == null)
			return;
		// When the bean has no memo, the memo row is hidden instead of being shown blank.
		if (!StringUtil.isEmpty(appResult.getMemo())) {
			tv_memo.setText(appResult.getMemo());
			rl_memo.setVisibility(View.VISIBLE);
		} else {
			rl_memo.setVisibility(View.GONE);
		}
		refuseType = appResult.getRefuseType();
		// 头像
		ImageManagerUtil.displayHead(iv_head_img, appResult.getHeadImage());
		tv_information_number.setText(appResult.getNo());
		tv_information_name.setText(appResult.getName());
		paid_leave_type.setText(appResult.getCategory());
		// Days get the 天 suffix and the time is wrapped in parentheses, so a days value of 2 shows
		// as "2天".
		paid_leave_time.setText(appResult.getDays() + "天");
		paid_leave_hours.setText("(" + appResult.getTime() + ")");

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or empty results are ignored.
		if (resultCode == RESULT_OK) {
			if (null != data) {
				// Only the refuse reason picker uses this callback, and the name of the chosen
				// AppCategory becomes the reason text.
				if (requestCode == REFUSE_REQUESTCODE) {
					// 拒绝原因
					AppCategory bean = (AppCategory) data
							.getSerializableExtra("appBean");
					String reason = bean.getName();

					if (checkId != -1) {
					
					// "refuse" goes through the same request as the other decisions; only the type
					// string and the reason differ.
					leaveCheckAgree("refuse", checkId,reason);
					}
				} 

			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.bt_refuse:
			// Refusal takes two steps: the reason is picked first, and the request goes out only
			// when the picker returns RESULT_OK with data.
			Intent intent = new Intent(PaidLeaveActivity.this,
					BottomPopupActivity.class);
			intent.putExtra("reasonType",
					refuseType);
			startActivityForResult(intent, REFUSE_REQUESTCODE);
			break;
		case R.id.bt_send_personnel:
			if (checkId != -1) {
			leaveCheckAgree("send_company", checkId,"");
			}
			break;
		case R.id.bt_send_superior:
			if (checkId != -1) {
			leaveCheckAgree("send_parent", checkId,"");
			}
			break;
		case R.id.bt_sure:
			if (checkId != -1) {
			// Approve sends the type string "argee" as it stands, and the forward buttons send
			// "send_company" or "send_parent"; all three send an empty reason.
			leaveCheckAgree("argee", checkId,"");
			}
			break;
		}

	}
	/**
	 * 调休审核: 通过、拒绝、转发上级、转发人事
	 * 
	 * @param type 审核类型
	 * @param checkId 调休审核通知Id
	 * @param reason 拒绝原因
	 */
	private void leaveCheckAgree(String type, long checkId, String reason) {
		// checkId is sent as a decimal string together with the stored token and sign, and the
		// result is delivered as a message to mHandler.
		new HttpResult(mContext, mHandler, "加载中...").leaveCheckAgree(type,
				checkId + "", Constant.access_token, Constant.sign, reason);
	}
	/*
	 * 调休审核相关的消息回调
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			/**
			 * 调休审核结果
			 */
			case HttpConstant.LEAVE_CHECK_AGREE:
			// Approve, refuse and forward-to-superior replies share this branch: the server
			// message is toasted, and the screen finishes only on success, so the approver stays
			// here after a failure.
			case HttpConstant.LEAVE_CHECK_REFUSE:
			case HttpConstant.LEAVE_CHECK_SEND_PARENT:
				// 实体
				BaseEntity baseEntity = (BaseEntity) msg.obj;
				if (baseEntity == null)
					return;

				AppUtils.showToast(mContext, baseEntity.getMsg());
				if (baseEntity.isSuccess()) {
					finish();
				}
				break;
			/**
			 * 调休审批详情
			 */
			case 24:
				// This reply carries an AppScanResultBean and re-renders the detail views through
				// setData; checkId is not updated here.
				AppResultEntity appResultEntity = (AppResultEntity) msg.obj;
				if (appResultEntity == null)
					return;

				AppUtils.showToast(mContext, appResultEntity.getMsg());
				if (appResultEntity.isSuccess()) {
					setData(appResultEntity.getAppResult());
				}
				break;
			}
		}
	};
}

/*
 * Shows one wage-change approval request and lets the reviewer act on it. The AppAuditResultBean
 * passed as "infoBean" fills the employee, department, reason, memo and wage fields. The "isDeal"
 * flag decides whether the action buttons or the current approval status are shown. Agree, forward
 * to superior or personnel, and refuse each post a request through HttpResult with the token and
 * sign from Constant; refuse first opens BottomPopupActivity to pick a reason. Every reply lands
 * in mHandler, which on success returns RESULT_OK with isChanged true and closes the screen.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.app.Activity;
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
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppAuditResultBean;
import com.solrora.dotdoublehr_v1.bean.AppCategory;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;
import com.solrora.dotdoublehr.view.RoundImageView;

public class WageChangeActivity extends MyBaseActivity{
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.iv_back,click="mOnClick")
	private ImageView iv_back;
	@AbIocView(id=R.id.iv_head_img)
	private RoundImageView iv_head_img;
	@AbIocView(id=R.id.tv_information_number)
	private TextView tv_information_number;
	@AbIocView(id=R.id.tv_information_name)
	private TextView tv_information_name;
	@AbIocView(id=R.id.department_number)
	private TextView department_number;
	@AbIocView(id = R.id.tv_change_name)
	private TextView tv_change_name;
	@AbIocView(id = R.id.tv_change_number)
	private TextView tv_change_number;
	@AbIocView(id = R.id.change_cause)
	private TextView change_cause;
	@AbIocView(id = R.id.original_wage)
	private TextView original_wage;
	@AbIocView(id = R.id.new_wage)
	private TextView new_wage;
	@AbIocView(id = R.id.bt_refuse, click = "mOnClick")
	private Button bt_refuse;
	@AbIocView(id = R.id.bt_sure, click = "mOnClick")
	private Button bt_sure;
	@AbIocView(id = R.id.bt_send_superior, click = "mOnClick")
	private Button bt_send_superior;
	@AbIocView(id = R.id.bt_send_personnel, click = "mOnClick")
	private Button bt_send_personnel;
	@AbIocView(id=R.id.bt_bottom)
	private View bt_bottom;
	@AbIocView(id=R.id.tv_approval)
	private TextView tv_approval;
	@AbIocView(id=R.id.rl_approval)
	private RelativeLayout rl_approval;
	@AbIocView(id=R.id.tv_original_wage)
	private TextView label1;
	@AbIocView(id=R.id.tv_new_wage)
	private TextView label2;
	@AbIocView(id=R.id.rl_memo)
	private RelativeLayout rl_memo;
	@AbIocView(id=R.id.tv_memo)
	private TextView tv_memo;
	
	/**
	 * Request code for the refuse-reason picker, matched in onActivityResult.
	 */
	private final int REFUSE_CODE = 6665;
	
	private AppAuditResultBean infoBean = null;//申请的信息
	/**
	 * Holds the latest instance created, so closeActivity() can finish it from other classes.
	 */
	private static Activity mActivity;
	/**
	 * Stays empty when no infoBean was passed; every action sends this value as the request id.
	 */
	private String checkId = "";//id
	private boolean isDeal=false;//是否进行处理
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wage);
		mActivity = this;
		init();
	}
	
	@Override
	protected void init() {
		tv_activity_title.setText("工资变更");
		
		isDeal = getIntent().getBooleanExtra("isDeal", false);
		// Handled items hide the bottom buttons and show the status row; unhandled ones hide the
		// status row.
		if (isDeal) {
			bt_bottom.setVisibility(View.GONE);
			rl_approval.setVisibility(View.VISIBLE);
		}else {
			rl_approval.setVisibility(View.GONE);
		}
		
		
		infoBean = (AppAuditResultBean) getIntent().getSerializableExtra("infoBean");
		if (infoBean != null) {
			checkId = infoBean.getAuditId();
			tv_activity_title.setText(infoBean.getTitle());
			ImageManagerUtil.displayHead(iv_head_img,
					infoBean.getAppEmployeeInfo().getHeadImage());
			tv_information_number.setText(infoBean.getAppEmployeeInfo().getNo());
			tv_information_name.setText(infoBean.getAppEmployeeInfo().getName());
			department_number.setText(infoBean.getDepartment());
			tv_change_name.setText(infoBean.getAppChangeEmployee().getName());
			tv_change_number.setText(infoBean.getAppChangeEmployee().getNo());
			change_cause.setText(infoBean.getReason());
			
			//备注
			if (!StringUtil.isEmpty(infoBean.getMemo())) {
				rl_memo.setVisibility(View.VISIBLE);
				tv_memo.setText(infoBean.getMemo());
			}else {
				rl_memo.setVisibility(View.GONE);
			}
			
			// With no old value, the two rows are relabelled to show the change type and its
			// amount. Example: oldValue 3000 and newValue 3500 show "3000元" and "3500元". With
			// oldValue null and child category X, the labels become "变更类型:" and "X金额:" and the
			// values become "X" and "3500元".
			if (infoBean.getOldValue()!=null) {
				original_wage.setText(infoBean.getOldValue()+"元");
				new_wage.setText(infoBean.getNewValue()+"元");
			}else {
				label1.setText("变更类型:");
				label2.setText(infoBean.getChildCategory()+"金额:");
				original_wage.setText(infoBean.getChildCategory());
				new_wage.setText(infoBean.getNewValue()+"元");
			}
			
			// Status text comes from two enums: StatusType for unconfirmed, agreed and refused,
			// and AuditStatus for the two forwarded states. Any other status hides the status row
			// even when isDeal is true.
			if (Constant.StatusType.unconfirmed.toString().equals(infoBean.getAuditStatus())) {//未处理
				tv_approval.setText("未处理");
			}else if (Constant.AuditStatus.forwardParent.toString().equals(infoBean.getAuditStatus())) {//已发上级
				tv_approval.setText("已发上级");
			}else if (Constant.AuditStatus.forwardPersonnel.toString().equals(infoBean.getAuditStatus())) {//已发人事
				tv_approval.setText("已发人事");
			}else if (Constant.StatusType.agreed.toString().equals(infoBean.getAuditStatus())) {//已同意
				tv_approval.setText("已同意");
			}else if (Constant.StatusType.refused.toString().equals(infoBean.getAuditStatus())) {//已拒绝
				tv_approval.setText("已拒绝");
			}else {
				rl_approval.setVisibility(View.GONE);
			}
			
		}
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.bt_sure:
			// Agree is sent with an empty replacerId.
			checkInfoAgree(checkId,"");
			break;
		case R.id.bt_refuse:
			// Refusal waits for a reason: the picker is given the type "salaryChange", and its
			// choice comes back in onActivityResult.
			Intent mIntent = new Intent(this, BottomPopupActivity.class);
			mIntent.putExtra("reasonType", "salaryChange");
			startActivityForResult(mIntent, REFUSE_CODE);
			break;
		case R.id.bt_send_superior:
			// true forwards to the superior, false to personnel.
			checkInfoToForward(checkId,true);
			break;
		case R.id.bt_send_personnel:
			checkInfoToForward(checkId,false);
			break;
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK with non-null data and REFUSE_CODE sends the refusal, using the chosen
		// AppCategory's name as the reason. A cancelled picker or a null appBean sends nothing.
		switch (resultCode) {
		case RESULT_OK:
			if (data != null) {
				switch (requestCode) {
				case REFUSE_CODE://拒绝
					AppCategory appBean = (AppCategory) data.getSerializableExtra("appBean");
					if (appBean != null) {
						checkInfoToRefused(checkId,appBean.getName());
					}
					break;
				default:
					break;
				}
			}
			break;
		}
	}
	
	public static void closeActivity() {
		if (mActivity != null) {
			mActivity.finish();
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// All three action replies share this handling: the message is toasted, and only on
			// success is the caller told through the isChanged extra before the screen closes. A
			// failure leaves the screen open for another try.
			case HttpConstant.INFO_CHECK_INFO_AGREE:
			case HttpConstant.INFO_CHECK_TO_FORWARD:
			case HttpConstant.INFO_CHECK_INFO_REFUSED:
				BaseEntity baseEntity11 = (BaseEntity)msg.obj;
				if (baseEntity11 != null) {
					AppUtils.showToast(mContext, baseEntity11.getMsg());
					if (baseEntity11.isSuccess()) {
						Intent data1 = new Intent();
						data1.putExtra("isChanged", true);
						setResult(RESULT_OK, data1);
						finish();
					}
				}
				break;

			default:
				break;
			}
		}
	};
	/**
	 * 审批同意
	 * @param id
	 * @param replacerId
	 */
	private void checkInfoAgree(String id,String replacerId){
		HttpResult result = new HttpResult(mContext, mHandler, "加载中...");
		result.checkInfoAgree(Constant.access_token, Constant.sign, id, replacerId);
	}
	
	/**
	 * 审批拒绝
	 * @param id
	 * @param reason
	 */
	private void checkInfoToRefused(String id,String reason){
		HttpResult result = new HttpResult(mContext, mHandler, "加载中...");
		result.checkInfoToRefused(Constant.access_token, Constant.sign, id, reason);
	}
	
	/**
	 * 申请审批提交
	 * @param id
	 * @param isParent
	 */
	private void checkInfoToForward(String id,boolean isParent){
		HttpResult result = new HttpResult(mContext, mHandler, "加载中...");
		result.checkInfoToForward(Constant.access_token, Constant.sign, id, isParent);
	}
	
}

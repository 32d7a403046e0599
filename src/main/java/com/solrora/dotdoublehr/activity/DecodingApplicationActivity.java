/*
 * Shows one decode application from a serialized AppCheckInfoBean extra and lets the approver
 * agree, refuse, or forward it to a superior or to personnel. Agreeing for an applicant with
 * children first opens ReplaceActivity to choose a replacer, and refusing first opens
 * BottomPopupActivity to choose a reason. Both results return through onActivityResult, which then
 * starts the server call. Every call goes through HttpResult to mHandler, which on success returns
 * RESULT_OK with isChanged true and closes the screen.
 */
package com.solrora.dotdoublehr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.AppCheckInfoBean;
import com.solrora.dotdoublehr.bean.AppRefuseReasonBean;
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.ImageManagerUtil;
import com.solrora.dotdoublehr.util.StringUtil;
import com.solrora.dotdoublehr.view.RoundImageView;

/**
 * 解码 申请
 *
 */
public class DecodingApplicationActivity extends MyBaseActivity {

	@AbIocView(id = R.id.bt_sure, click = "mOnClick")
	private Button bt_sure;
	@AbIocView(id = R.id.bt_refuse, click = "mOnClick")
	private Button bt_refuse;
	@AbIocView(id = R.id.bt_send_superior, click = "mOnClick")
	private Button bt_send_superior;
	@AbIocView(id = R.id.bt_send_personnel, click = "mOnClick")
	private Button bt_send_personnel;

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	
	@AbIocView(id = R.id.iv_head_img)
	private RoundImageView iv_head_img;
	@AbIocView(id = R.id.tv_information_name)
	private TextView tv_information_name;
	@AbIocView(id = R.id.tv_information_number)
	private TextView tv_information_number;
	@AbIocView(id = R.id.department_number)
	private TextView department_number;
	@AbIocView(id = R.id.tv_approval)
	private TextView tv_approval;
	@AbIocView(id = R.id.application_time)
	private TextView application_time;
	@AbIocView(id = R.id.tv_decoding_address)
	private TextView tv_decoding_address;
	@AbIocView(id = R.id.tv_decoding_reason)
	private TextView tv_decoding_reason;
	@AbIocView(id = R.id.tv_memo)
	private TextView tv_memo;
	@AbIocView(id = R.id.memo)
	private TextView memo;
	
	@AbIocView(id = R.id.button)
	private View bt_bottom;
	@AbIocView(id = R.id.rl_memo)
	private RelativeLayout rl_memo;
	@AbIocView(id = R.id.rl_approval)
	private RelativeLayout rl_approval;
	
	/**
	 * REFUSE_CODE and REQUEST_CODE1 let onActivityResult tell the reason picker's result apart
	 * from the replacer picker's result.
	 */
	private final int REFUSE_CODE = 6665;
	private int REQUEST_CODE1 = 1;
	private String replacerId = null;
	private String id = null;
	private String name = null;
	/**
	 * Decides whether agreeing needs a replacer first.
	 */
	private boolean hasChildren = false;
	private String headImg = null;
	/** 是否是已处理 */
	private boolean isDeal = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_decoding_application);
		init();
	}

	@Override
	protected void init() {

		tv_activity_title.setText("解码");
		// A processed record hides the action buttons and shows the status row, and an unprocessed
		// one hides the status row. The status check further down can still hide that row.
		isDeal = getIntent().getBooleanExtra("isDeal", false);
		if(isDeal){
			bt_bottom.setVisibility(View.GONE);
			rl_approval.setVisibility(View.VISIBLE);
		}else{
			rl_approval.setVisibility(View.GONE);
		}
		//获取Intent的数据信息
		infoBean = (AppCheckInfoBean) getIntent().getSerializableExtra("infoBean");
		// With no bean, checkId stays "" and the other fields stay null, and these values go into
		// any later request.
		if(infoBean != null){
			checkId = infoBean.getId();
			id = infoBean.getApplicantId();
			name = infoBean.getApplicantName();
			hasChildren = infoBean.getHasChildren();
			headImg = infoBean.getHeadImage();
			tv_activity_title.setText(infoBean.getInfoName());
			ImageManagerUtil.displayHead(iv_head_img, infoBean.getHeadImage());
			tv_information_number.setText(infoBean.getNo());
			tv_information_name.setText(infoBean.getApplicantName());
			department_number.setText(infoBean.getDepartment());
			application_time.setText(infoBean.getCreateDate());
			tv_decoding_address.setText(infoBean.getWorkAddr());
			tv_decoding_reason.setText(infoBean.getReason());
			// The memo row is hidden when the memo is empty.
			if(!StringUtil.isEmpty(infoBean.getMemo())){
				tv_memo.setText(infoBean.getMemo());
			}else{
				rl_memo.setVisibility(View.GONE);
			}
			// Statuses 0 to 4 map to the texts below. Any other value hides the status row, even
			// when isDeal made it visible.
			if(infoBean.getStatusNum() == 0){
				tv_approval.setText("未处理");
			}else if(infoBean.getStatusNum() == 1){
				tv_approval.setText("已发上级");
			}else if(infoBean.getStatusNum() == 2){
				tv_approval.setText("已发人事");
			}else if(infoBean.getStatusNum() == 3){
				tv_approval.setText("已同意");
			}else if(infoBean.getStatusNum() == 4){
				tv_approval.setText("已拒绝");
			}else{
				rl_approval.setVisibility(View.GONE);
			}
		}
	}

	/** 审批记录信息 */
	private AppCheckInfoBean infoBean = null;
	private String checkId = "";
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.bt_sure:
			// With children, the decision waits for the ReplaceActivity result (flag 1). Otherwise
			// the agree request is sent at once with an empty replacerId.
			if (hasChildren) {
				Intent intent = new Intent(this, ReplaceActivity.class);
				intent.putExtra("id", id);
				intent.putExtra("name", name);
				intent.putExtra("hasChild", hasChildren);
				intent.putExtra("headImage", headImg);
				intent.putExtra("flag", 1);
				startActivityForResult(intent, REQUEST_CODE1);
			}else{
				checkInfoAgree(checkId,"");
			}
			break;
		case R.id.bt_refuse:
			// The picker is told the reason type is "decode", and its choice comes back under
			// REFUSE_CODE.
			Intent intent = new Intent(this, BottomPopupActivity.class);
			intent.putExtra("reasonType", "decode");
			startActivityForResult(intent, REFUSE_CODE);
			break;
		case R.id.bt_send_superior:
			// Passing true forwards to the superior and false forwards to personnel.
			checkInfoToForward(checkId, true);
			break;
		case R.id.bt_send_personnel:
			checkInfoToForward(checkId, false);
			break;
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}



	/** 拒绝理由及替换人结果 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results and results without data are ignored, so no request is sent.
		if(resultCode == RESULT_OK && data != null){
			if(requestCode == REFUSE_CODE){
				AppRefuseReasonBean appBean = (AppRefuseReasonBean) data.getSerializableExtra("appBean");
				if(appBean != null){
					// The chosen reason's name is sent as the refusal text.
					checkInfoToRefused(checkId, appBean.getName());
				}
			}else if(requestCode == REQUEST_CODE1){
				// The replacer id read from the result extras is stored and sent with the agree
				// request.
				replacerId = data.getExtras().getString("replacerId");
				checkInfoAgree(checkId, replacerId);
			}
		}
	}
		

		/** 审批操作回调 */
		private Handler mHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				// Codes 30, 31 and 32 share one path: the server message is toasted, and on
				// success the caller receives isChanged true and this screen closes. A failure
				// keeps the screen open for another try.
				case 30:
				case 31:
				case 32:
					BaseEntity baseEntity = (BaseEntity) msg.obj;
					if (baseEntity != null) {
						AppUtils.showToast(mContext, baseEntity.getMsg());
						if (baseEntity.isSuccess()) {
							Intent intent = new Intent();
							intent.putExtra("isChanged", true);
							setResult(RESULT_OK, intent);
							DecodingApplicationActivity.this.finish();
							}
					}
					break;
	
				default:
					break;
				}
			}
		};
		
		/** 确定  
		 * @param checkId 审批记录ID
		 * @param replacerId 替换人ID*/
	private void checkInfoAgree(String checkId, String replacerId) {
		// Each call uses a new HttpResult with a loading text, and its reply reaches mHandler.
		HttpResult httpResult = new HttpResult(this.mContext, this.mHandler,
				"加载中...");
		httpResult.checkInfoAgree(Constant.access_token, Constant.sign,
				checkId, replacerId);
	}

		/** 拒绝
		 * @param checkId 审批记录ID
		 * @param reason 意见*/
	private void checkInfoToRefused(String checkId, String reason) {
		HttpResult httpResult = new HttpResult(this.mContext, this.mHandler,
				"加载中...");
		// The reason is sent as given, together with the record id and the stored token and sign.
		httpResult.checkInfoToRefused(Constant.access_token, Constant.sign,
				checkId, reason);
	}

		/** 转发
		 * @param checkId 审批记录ID
		 * @param isToParent true= 上级 false=人事*/
	private void checkInfoToForward(String checkId,boolean isToParent) {
		HttpResult httpResult = new HttpResult(this.mContext, this.mHandler,
				"加载中...");
		httpResult
				.checkInfoToForward(Constant.access_token, Constant.sign,checkId, isToParent);
	}
}

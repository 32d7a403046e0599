/*
 * Shows one leave-approval record received through the "info" intent extra and lets the approver
 * agree to it, refuse it with a reason, or forward it to the superior or to personnel. Every
 * action goes through leaveCheckAgree, which hands the request to HttpResult together with
 * mHandler, so the server reply arrives later as a message on that handler. Refusing first opens
 * BottomPopupActivity to pick a reason, and the chosen reason comes back through onActivityResult
 * before anything is sent. checkId stays -1 when no record arrived, and each path that submits
 * checks it first.
 */
package com.solrora.dotdoublehr.activity;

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
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.AppRefuseReasonBean;
import com.solrora.dotdoublehr.bean.AppScanResultBean;
import com.solrora.dotdoublehr.entity.AppResultEntity;
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.ImageManagerUtil;
import com.solrora.dotdoublehr.util.StringUtil;
import com.solrora.dotdoublehr.view.RoundImageView;

public class PaidLeaveActivity extends MyBaseActivity implements View.OnClickListener{

	@AbIocView(id =R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	
	@AbIocView(id = R.id.iv_head_img)
	private RoundImageView iv_head_img; //头像
	@AbIocView(id = R.id.tv_information_number)
	private TextView tv_information_number; //行政工号
	@AbIocView(id = R.id.tv_information_name)
	private TextView tv_information_name; //姓名
	
	@AbIocView(id = R.id.paid_leave_type)
	private TextView paid_leave_type; //请假类型
	@AbIocView(id = R.id.paid_leave_time)
	private TextView paid_leave_time; //请假天数
	@AbIocView(id = R.id.paid_leave_hours)
	private TextView paid_leave_hours; //请假时间
	
	@AbIocView(id = R.id.bt_send_superior)
	private Button  bt_send_superior; //直接上级
	@AbIocView(id = R.id.bt_send_personnel)
	private Button  bt_send_personnel; //人事部
	@AbIocView(id = R.id.bt_sure)
	private Button  bt_sure; //确定
	@AbIocView(id = R.id.bt_refuse)
	private Button  bt_refuse; //拒绝
	
	
	@AbIocView(id = R.id.tv_memo)
	private TextView tv_memo; //拒绝原因
	
	@AbIocView(id = R.id.rl_memo)
	private RelativeLayout rl_memo; //拒绝原因视图
	
	
	
	/**
	 * Request code that marks results from the refuse-reason popup; onActivityResult ignores any
	 * other code.
	 */
	private final int REFUSE_REQUESTCODE=6666;
	
	/**
	 * Id of the record being decided; -1 means no record was received, and then no action is sent
	 * to the server.
	 */
	private long checkId=-1;


	private AppScanResultBean appResult=null;
	/** 拒绝理由类型为请假类型 */
	private String refuseType="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paidleave_approval);
		init();
	}
	@Override
	protected void init() {
		tv_activity_title.setText("调休审批");
		iv_back.setOnClickListener(this);
		bt_sure.setOnClickListener(this);
		bt_refuse.setOnClickListener(this);
		bt_send_superior.setOnClickListener(this);
		bt_send_personnel.setOnClickListener(this);
		
		
		// The record arrives as a Serializable extra; if it is absent the fields stay blank and
		// checkId keeps -1.
		appResult=(AppScanResultBean) getIntent().getSerializableExtra("info");
		if(appResult!=null)
		{
			checkId=appResult.getCheckId();
			setData(appResult);
		}
	}
	protected void setData(AppScanResultBean appResult)
	{
		if(appResult!=null)
		{
			// The memo row is shown only for a non-empty memo and hidden otherwise, so a later
			// redraw through setData also clears an old memo.
			if(!StringUtil.isEmpty(appResult.getMemo()))
			{
				tv_memo.setText(appResult.getMemo());
				rl_memo.setVisibility(View.VISIBLE);
			}else
			{
				rl_memo.setVisibility(View.GONE);
			}
			// Kept so the refuse popup can be told which kind of reasons to offer.
			refuseType=appResult.getRefuseType();
			ImageManagerUtil.displayHead(iv_head_img, appResult.getHeadImage());
			tv_information_number.setText(appResult.getNo());
			tv_information_name.setText(appResult.getName());
			
			paid_leave_type.setText(appResult.getCategory());
			// Days are shown with the unit appended, e.g. 2 gives "2天", and the time is wrapped in
			// parentheses.
			paid_leave_time.setText(appResult.getDays()+"天");
			paid_leave_hours.setText("("+appResult.getTime()+")");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result that carries data is handled; cancelling the popup leaves the
		// record untouched.
		if(resultCode == RESULT_OK && data != null)
		{
			if(requestCode==REFUSE_REQUESTCODE)
			{
				AppRefuseReasonBean appBean=(AppRefuseReasonBean) data.getSerializableExtra("appBean");
				// The reason text sent to the server is the name of the chosen reason bean.
				String reason=appBean.getName();
				if(checkId!=-1)
				{
					leaveCheckAgree("refuse", checkId,reason);
				}
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_sure:
			if(checkId!=-1)
			{
				// Each button passes its own action string as it stands; only refuse sends a
				// non-empty reason.
				leaveCheckAgree("argee", checkId,"");
			}
			break;
		case R.id.bt_refuse:
			// Refuse does not check checkId here because that check happens after the popup
			// returns, in onActivityResult.
			Intent intent_reason=new Intent(this,BottomPopupActivity.class);
			intent_reason.putExtra("reasonType", refuseType);
			startActivityForResult(intent_reason, REFUSE_REQUESTCODE);
			break;
		case R.id.bt_send_superior:
			if(checkId!=-1)
			{
				leaveCheckAgree("send_parent", checkId,"");
			}
			break;
		case R.id.bt_send_personnel:
			if(checkId!=-1)
			{
				leaveCheckAgree("send_company", checkId,"");
			}
			break;
		case R.id.iv_back:
			finish();
			break;
		}
	}
	
	/**
	 * 部门审核
	 */
	private void leaveCheckAgree(String type, long checkId,String reason) 
	{
		// HttpResult gets the context, the handler that will receive the reply, and the loading
		// text to show; the id is sent as a string.
		HttpResult httpResult=new HttpResult(mContext, mHandler, "加载中...");
		httpResult.leaveCheckAgree(type, checkId+"", Constant.access_token, Constant.sign,reason);
	}
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
			// Codes 19 to 21 are handled alike: the server message is toasted and the screen
			// closes only when the reply reports success, so a failed action leaves the record
			// open for another try.
			case 19:
			case 20:
			case 21:
				BaseEntity baseEntity=(BaseEntity) msg.obj;
				if(baseEntity!=null)
				{
					AppUtils.showToast(mContext, baseEntity.getMsg());
					if(baseEntity.isSuccess())
					{
						finish();
					}
				}
				break;
			// Code 24 carries a refreshed record; on success it is redrawn through setData, which
			// also updates refuseType.
			case 24:
				AppResultEntity resultEntity=(AppResultEntity) msg.obj;
				if(resultEntity!=null)
				{
					AppUtils.showToast(mContext, resultEntity.getMsg());
					if(resultEntity.isSuccess())
					{
						setData(resultEntity.getAppResult());
					}
				}
				break;
			}
		}
	};
}

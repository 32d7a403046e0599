/*
 * Shows the details of one scanned overtime request and lets the user approve or refuse it. init
 * reads an AppScanResultBean from the "info" extra and fills the views through setData. Approve
 * sends the request straight away. Refuse first opens a reason popup and sends the refusal from
 * onActivityResult. Every network call gets mHandler, so its response comes back as a Message that
 * shows a toast and either closes the screen or refreshes the fields.
 */
package com.solrora.dotdoublehr.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.solrora.dotdoublehr.view.RoundImageView;

public class WorkTimeActivity extends MyBaseActivity {

	@AbIocView(id = R.id.bt_send_personnel)
	private Button bt_send_personnel;
	@AbIocView(id = R.id.bt_send_superior)
	private Button bt_send_superior;
	@AbIocView(id = R.id.tv_information_number)
	private TextView tv_information_number;
	@AbIocView(id = R.id.tv_information_name)
	private TextView tv_information_name;
	@AbIocView(click = "mOnClick", id = R.id.bt_refuse)
	private Button bt_refuse;
	@AbIocView(click = "mOnClick", id = R.id.bt_sure)
	private Button bt_sure;

	@AbIocView(id = R.id.tv_code_time)
	private TextView tv_code_time;
	@AbIocView(id = R.id.tv_work_adress)
	private TextView tv_work_adress;
	@AbIocView(id = R.id.tv_work_overtime_type)
	private TextView tv_work_overtime_type;
	@AbIocView(id = R.id.tv_work_overtime_hours)
	private TextView tv_work_overtime_hours;

	@AbIocView(id = R.id.iv_head_img)
	private RoundImageView iv_head_img;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;

	@AbIocView(click = "mOnClick", id = R.id.rl_button2)
	private LinearLayout rl_button2;

	/**
	 * Bean taken from the launching intent; it supplies both the displayed fields and the check
	 * id.
	 */
	private AppScanResultBean appResult = null;
	/**
	 * Stays empty when no "info" extra arrives, and that empty id is then what approve and refuse
	 * send.
	 */
	private String checkId = "";
	private String qrtype = "";
	/**
	 * Ties the popup's result back to the refuse flow in onActivityResult.
	 */
	private final int REFUSE_REQUESTCODE=6666;
	private String reason;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Messages 25 and 26 carry a BaseEntity: the server message is always toasted, but the
			// screen closes only on success, so a failed approve or refuse can be retried.
			case 25:
			case 26:
				BaseEntity baseEntity = (BaseEntity) msg.obj;
				if (baseEntity != null) {
					AppUtils.showToast(mContext, baseEntity.getMsg());
					if (baseEntity.isSuccess()) {
						
						finish();
					}
				}
				break;
			// Message 24 carries an AppResultEntity whose bean replaces the displayed fields
			// through setData.
			case 24:
				AppResultEntity resultEntity = (AppResultEntity) msg.obj;
				if (resultEntity != null) {
					AppUtils.showToast(mContext, resultEntity.getMsg());
					if (resultEntity.isSuccess()) {
						setData(resultEntity.getAppResult());
					}
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_workovertime);
		init();
	}

	@Override
	protected void init() {
		// Placeholder title; setData overwrites it with the shift name when a bean is present.
		tv_activity_title.setText("加班");
		
		appResult = (AppScanResultBean) this.getIntent().getSerializableExtra(
				"info");
		if (appResult != null) {
			checkId = appResult.getCheckId() + "";
			setData(appResult);
		}
		// The approve/refuse bar is shown even when no bean arrived.
		rl_button2.setVisibility(View.VISIBLE);
	}

	/**
	 * A null bean leaves every view unchanged; hours get a unit suffix, so 3 displays as "3小时".
	 */
	protected void setData(AppScanResultBean appResult) {
		if (appResult != null) {
			tv_activity_title.setText(appResult.getShiftName());
			tv_information_number.setText(appResult.getNo());
			tv_information_name.setText(appResult.getName());
			tv_work_overtime_hours.setText(appResult.getHours() + "小时");
			tv_code_time.setText(appResult.getTime());
			tv_work_adress.setText(appResult.getAddress());
			tv_work_overtime_type.setText(appResult.getCategory());
			
			ImageManagerUtil.displayHead(iv_head_img, appResult.getHeadImage());
		}
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.bt_sure:
			//批准
			attendanceAgree(checkId,"agree");
			break;
		case R.id.bt_refuse:
			// The reason is chosen in BottomPopupActivity and comes back to onActivityResult under
			// REFUSE_REQUESTCODE.
			Intent intent = new Intent(this, BottomPopupActivity.class);
			intent.putExtra("reasonType", Constant.ReasonType.over.toString());
			startActivityForResult(intent,REFUSE_REQUESTCODE);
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
		// A cancelled popup or one returning no data sends nothing.
		if (resultCode == RESULT_OK) {
			if (data != null) {
				switch (requestCode) {
				case REFUSE_REQUESTCODE:
					AppRefuseReasonBean appBean=(AppRefuseReasonBean) data.getSerializableExtra("appBean");
					reason=data.getStringExtra("reason");
					// The refusal goes out only when the popup returned an appBean; reason is null
					// if the "reason" extra is absent, and lateHours is passed empty.
					if (appBean != null) {
						attendanceRefuse(checkId,"",reason);
					}
					break;
				}
			}
		}
	}

	private void attendanceAgree(String checkId, String type) {
		// The handler is passed in so the response arrives as message 25 or 26 above.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.attendanceAgree(checkId, Constant.access_token,
				Constant.sign, type);
	}

	/**
	 * @param checkId
	 * @param lateHours
	 *            拒绝传空
	 */
	private void attendanceRefuse(String checkId, String lateHours,String reason) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.attendanceRefuse(checkId, lateHours,reason, Constant.access_token,
				Constant.sign);
	}
}

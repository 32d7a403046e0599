/*
 * Shows one scanned overtime record and lets the viewer approve it or open a refusal picker. init
 * takes the AppScanResultBean from the "info" extra, keeps its check id and fills the views
 * through setData. bt_sure sends an agree request with that id, and mHandler closes the screen
 * once the agree reply reports success. bt_refuse opens BottomPopupActivity for an overtime
 * reason, and its result returns to onActivityResult under REFUSE_REQUESTCODE.
 */
package com.solrora.dotdoublehr_v1.activity;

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

/**
 * 加班操作
 */
public class WorkTimeActivity extends MyBaseActivity {

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;

	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;

	@AbIocView(id = R.id.iv_head_img)
	private RoundImageView iv_head_img;

	@AbIocView(id = R.id.tv_information_number)
	private TextView tv_information_number;
	@AbIocView(id = R.id.tv_information_name)
	private TextView tv_information_name;
	@AbIocView(id = R.id.tv_work_overtime_type)
	private TextView tv_work_overtime_type;

	@AbIocView(id = R.id.tv_work_overtime_hours)
	private TextView tv_work_overtime_hours;

	@AbIocView(id = R.id.tv_code_time)
	private TextView tv_code_time;
	@AbIocView(id = R.id.tv_work_adress)
	private TextView tv_work_adress;
	@AbIocView(id = R.id.bt_sure, click = "mOnClick")
	private Button bt_sure;
	@AbIocView(id = R.id.bt_refuse, click = "mOnClick")
	private Button bt_refuse;

	@AbIocView(id = R.id.bt_send_superior)
	private Button bt_send_superior;

	@AbIocView(id = R.id.bt_send_personnel)
	private Button bt_send_personnel;

	@AbIocView(id = R.id.rl_button2, click = "mOnClick")
	private LinearLayout rl_button2;

	/**
	 * Request code that ties the refusal picker's result to onActivityResult.
	 */
	private final int REFUSE_REQUESTCODE = 6666;

	private AppScanResultBean appResult = null;

	/**
	 * Stays empty when no "info" extra was passed, so an agree request then carries an empty id.
	 */
	private String checkId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_workovertime);

		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("加班");
		appResult = (AppScanResultBean) getIntent().getSerializableExtra("info");
		if (appResult != null) {
			checkId = appResult.getCheckId() + "";
			setData(appResult);
		}
		// The button row is shown whether or not a record was received.
		rl_button2.setVisibility(View.VISIBLE);
	}

	protected void setData(AppScanResultBean result) {
		if (result == null) {
			return;
		}
		// The shift name replaces the "加班" title set in init.
		tv_activity_title.setText(result.getShiftName());
		tv_information_number.setText(result.getNo());
		tv_information_name.setText(result.getName());
		// Hours are shown with a "小时" suffix; a null value prints as "null小时".
		tv_work_overtime_hours.setText(result.getHours() + "小时");
		tv_code_time.setText(result.getTime());
		tv_work_adress.setText(result.getAddress());
		tv_work_overtime_type.setText(result.getCategory());
		ImageManagerUtil.displayHead(iv_head_img, result.getHeadImage());
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.bt_refuse:
			Intent i = new Intent(WorkTimeActivity.this,
					BottomPopupActivity.class);
			i.putExtra("reasonType", Constant.ReasonType.over.toString());
			startActivityForResult(i, REFUSE_REQUESTCODE);
			break;
		case R.id.bt_sure:
			// The audit type is the literal "agree". attendanceAgree takes checkId first, and the
			// HttpResult call puts auditType after the token and sign.
			attendanceAgree(checkId, "agree");
			break;
		default:
			break;
		}
	}

	/**
	 * A cancelled or data-less result is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null) {
			switch (requestCode) {
			case REFUSE_REQUESTCODE:
				AppCategory appBean = (AppCategory) data
						.getSerializableExtra("appBean");
				break;
			}
		}
	}

	/**
	 * 同意审批
	 * 
	 * @param checkId
	 * @param auditType
	 */
	private void attendanceAgree(String checkId, String auditType) {
		HttpResult mMainEntity = new HttpResult(mContext, mHandler, "加载中...");
		mMainEntity.attendanceAgree(checkId, Constant.access_token,
				Constant.sign, auditType);
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 24 carries a refreshed AppResultEntity and redraws the record on success; its
			// message is toasted either way.
			case 24:
				AppResultEntity appResultEntity= (AppResultEntity) msg.obj;
				// A missing reply object returns silently.
				if (appResultEntity == null) {
					return;
				}
				AppUtils.showToast(mContext, appResultEntity.getMsg());
				if (appResultEntity.isSuccess()) {
					setData(appResultEntity.getAppResult());
				}
				break;
			// ATTENDANCE_AGREE and 26 share handling: the server message is toasted, and the
			// screen finishes only on success, so it stays open after a failure.
			case HttpConstant.ATTENDANCE_AGREE:

			case 26:

				BaseEntity mMainEntity = (BaseEntity) msg.obj;
				if (mMainEntity == null) {
					return;
				}
				AppUtils.showToast(mContext, mMainEntity.getMsg());
				if (mMainEntity.isSuccess()) {
					WorkTimeActivity.this.finish();
				}
				break;
			default:
				break;
			}
		};
	};
}

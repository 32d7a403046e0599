/*
 * Collects an absence entry for one attendance record, made of hours, a type and a reason, and
 * submits it with HttpResult.setAbsenteeism. The type is chosen in WheeHolidayTypeActiviy, whose
 * result fills tv_type. On confirm the inputs are checked and the shown type label is turned into
 * a request word. A successful reply broadcasts REFULISH and closes the screen; a failed one shows
 * the server message.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;

/**
 * Description:缺勤
 */
public class AbsenceFromDutyActivity extends MyBaseActivity {

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;//标题
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;//返回
	@AbIocView(id = R.id.bt_cancel, click = "mOnClick")
	private Button bt_cancel;//取消
	@AbIocView(id = R.id.bt_sure, click = "mOnClick")
	private Button bt_sure;//确定

	@AbIocView(id = R.id.tv_hours)//时长
	private EditText tv_hours;

	@AbIocView(id = R.id.ll_type, click = "mOnClick")//缺勤类型
	private LinearLayout ll_type;
	@AbIocView(id = R.id.tv_type)
	private TextView tv_type;

	@AbIocView(id = R.id.et_reason)
	private EditText et_reason;

	/**
	 * Passed in by the caller and sent unchanged with the submission.
	 */
	private String attendanceId;
	private int REQUEST_CODE1 = 1;
	private int position1;
	private String reason;
	private String type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_absencefromduty);
		init();
	}

	protected void init() {
		attendanceId = getIntent().getStringExtra("attendanceId");
		tv_activity_title.setText("缺勤");
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case HttpConstant.SETABSENTEEM: {
					BaseEntity baseEntity = (BaseEntity) msg.obj;

					// A missing reply is ignored without any message.
					if (baseEntity == null) return;

					if (baseEntity.isSuccess()) {
						sendBroadcast(new Intent("REFULISH"));
						AbsenceFromDutyActivity.this.finish();
					} else {
						AppUtils.showToast(mContext, baseEntity.getMsg());
					}
				}
				break;
			}
		}
	};

	public void mOnClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.bt_cancel:
				finish();
				break;
			case R.id.ll_type:
				Intent intent = new Intent(mContext, WheeHolidayTypeActiviy.class);
				// The choice comes back in onActivityResult under REQUEST_CODE1.
				intent.putExtra("type", 33);
				startActivityForResult(intent, REQUEST_CODE1);
				break;
			case R.id.bt_sure:
				String time = tv_hours.getText().toString();
				// This local shadows the type field; the field receives the mapped request word
				// below.
				String type = tv_type.getText().toString();
				reason = et_reason.getText().toString();

				if (TextUtils.isEmpty(time)) {
					AppUtils.showToast(mContext, "请填写缺勤时长");
					return;
				} else if (TextUtils.isEmpty(type)) {
					AppUtils.showToast(mContext, "请选择缺勤类型");
					return;
				} else if (TextUtils.isEmpty(et_reason.getText().toString())) {
					AppUtils.showToast(mContext, "请输入缺勤原因");
					return;
				}

				// The parse only validates: "1.5" passes, "abc" gets the same toast as an empty
				// field, and "-2" is refused. The text as typed, not the parsed number, is what
				// gets sent.
				double hours;
				try {
					hours = Double.valueOf(time);
				} catch (NumberFormatException e) {
					AppUtils.showToast(mContext, "请填写缺勤时长");
					return;
				}
				if (hours < 0) {
					AppUtils.showToast(mContext, "输入的时长不能小于0！");
					return;
				}

				// A label outside these four leaves this.type as it was, which is null on a first
				// submit.
				if("缺".equals(type)) {
					this.type = "lack" ;
				}else if("日缺".equals(type)) {
					this.type = "dayLack";
				}else if("夜缺".equals(type)) {
					this.type = "nightLack" ;
				}else if("旷".equals(type)) {
					this.type = "completion" ;
				}

				setAbsenteeism(attendanceId, time,this.type, reason);
				break;
			default:
				break;
		}
	};

	@Override
	protected void onRestart() {
		// Location updates from the application object are stopped whenever this screen comes back
		// to the foreground.
		BaseApplication.getInstance().stopLocation();
		super.onRestart();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// Only a confirmed pick with data updates the type label; cancelling keeps the
			// previous choice.
			if (data != null) {
				if (requestCode == REQUEST_CODE1) {// 单选(缺勤类型)
					Bundle bundle = data.getExtras();
					String seletedItem = bundle.getString("seletedItem");
					tv_type.setText(seletedItem);
					position1 = bundle.getInt("position1");
				}
			}
		}
	}

	/**
	 * 缺勤
	 * @param attendanceId 考勤id
	 * @param time 时长
	 * @param type 类型
	 * @param reason 原因
	 */
	private void setAbsenteeism(String attendanceId, String time, String type, String reason) {
		new HttpResult(mContext, mHandler, "加载中...").setAbsenteeism(attendanceId,time,type,reason);
	}
}

/*
 * Collects a name and a phone number for a consultant application and checks them when the next
 * button is pressed. Views are bound by id through annotations, and clicks on the back and next
 * views land in mOnClick, which either closes the screen or validates the input.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

/**
 * 功能：申请点点好顾问界面
 */

public class ApplyConsultantActivity extends MyBaseActivity {

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	
	@AbIocView(id = R.id.et_name)
	private EditText et_name;
	@AbIocView(id = R.id.et_phone)
	private EditText et_phone;
	@AbIocView(id = R.id.bt_next, click = "mOnClick")
	private Button bt_next;
	
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			int msgWhat = msg.what;

		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_consultant);
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("申请点点好顾问");
	}

	public void mOnClick(View v) {

		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
			
		case R.id.bt_next:
			
			// Both fields are trimmed first, so input made only of spaces counts as empty in the
			// checks below.
			String name = et_name.getText().toString().trim();
			String phone = et_phone.getText().toString().trim();
			// Checks run in order and stop at the first failure, so only one toast shows: a valid
			// name with an empty phone reports the missing phone, not its format.
			if(StringUtil.isNull(name))
			{
				AppUtils.showToast(mContext, "请输入姓名");
				
			}
			else if(StringUtil.isNull(phone))
			{
				AppUtils.showToast(mContext, "请输入联系方式");
				
			}
			else if(!StringUtil.isMobileNum(phone))
			{
				AppUtils.showToast(mContext, "手机号格式不对");
				
			}
			break;
		}
	}

}

/*
 * Shows the detail screen for a rejected message: init sets the title, and the back arrow closes
 * the screen through mOnClick.
 */
package com.solrora.dotdoublehr.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;

/**
 * 消息被驳回界面
 */
public class RejectMessageActivity extends MyBaseActivity {

	
	/**
	 * AbIocView binds each field to its view id and, where click is given, routes taps to
	 * mOnClick.
	 */
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(click = "mOnClick", id = R.id.bt_resend)
	private Button bt_resend;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reject_message);
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("消息详情");	
	}

	/**
	 * Clicks from both the back arrow and the resend button arrive here; only the back arrow's id
	 * matches a case, and finishing returns to the screen below.
	 */
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}

}

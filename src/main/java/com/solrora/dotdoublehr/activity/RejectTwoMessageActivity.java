/*
 * Shows the second rejected-message detail screen, with only a title and a back arrow that closes
 * it.
 */
package com.solrora.dotdoublehr.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;

/**
 * 消息被驳回第二个界面
 * 
 */
public class RejectTwoMessageActivity extends MyBaseActivity {

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rejece_message_two);
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("消息详情");
	}

	/**
	 * Only the back arrow is routed here; finishing removes this screen and returns to the one
	 * below.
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

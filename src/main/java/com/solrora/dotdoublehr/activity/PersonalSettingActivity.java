/*
 * Settings screen with two rows that both open WagesPasswordActivity, telling it through the
 * "type" extra which row was chosen: 1 for the salary-password row and 2 for the login-password
 * row. The exit button exists in the layout but is hidden in init.
 */
package com.solrora.dotdoublehr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.MyBaseActivity;

/**
 * 个人设置页面
 * 修改密码
 */
public class PersonalSettingActivity extends MyBaseActivity {
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	/**
	 * Bound without a click handler and hidden in init, so it takes no taps here.
	 */
	@AbIocView(id = R.id.bt_exit)
	private TextView bt_exit;
	
	@AbIocView(click = "mOnClick", id = R.id.rl_gongzimima)
	private RelativeLayout rl_gongzimima;
	@AbIocView(click = "mOnClick", id = R.id.rl_denglumima)
	private RelativeLayout rl_denglumima;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personalsetting);
		init();
	}
	@Override
	protected void init() {
		tv_activity_title.setText("个人设置");
		bt_exit.setVisibility(View.GONE);
	}
	

	
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.rl_gongzimima:
			//薪资密码
			Intent intent_first = new Intent(PersonalSettingActivity.this, WagesPasswordActivity.class);
			// Type 1 marks the salary-password row; the login row below sends 2 to the same
			// screen.
			intent_first.putExtra("type", 1);
			startActivity(intent_first);
			break;
		case R.id.rl_denglumima:
			//登陆密码
			Intent intent = new Intent(PersonalSettingActivity.this, WagesPasswordActivity.class);
			intent.putExtra("type", 2);
			startActivity(intent);
			break;
		}
	}
}

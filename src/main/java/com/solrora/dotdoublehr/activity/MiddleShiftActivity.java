/*
 * Shows a fixed-title screen for the middle shift with two actions: the back icon closes it, and
 * the refuse button opens MiddleShiftPopupActivity. The views are bound through AbIocView
 * annotations, and the @OnClick annotation routes taps from both ids to onClick.
 */
package com.solrora.dotdoublehr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.MyBaseActivity;

public class MiddleShiftActivity extends MyBaseActivity implements View.OnClickListener {
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.bt_refuse)
	private Button bt_refuse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_middle_shift);
		// init writes to tv_activity_title, so it must run after setContentView has loaded the
		// layout.
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("到岗-中班");
	}

	@Override
	@OnClick({ R.id.iv_back, R.id.bt_refuse, })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:// 返回按键
			finish();
			break;
		case R.id.bt_refuse://拒绝排班
			// The popup starts on top of this screen without finishing it, so this screen is still
			// there when the popup closes.
			Intent intent = new Intent(this, MiddleShiftPopupActivity.class);
			startActivity(intent);
			break;
		// Taps from any other id are ignored.
		default:
			break;
		}

	}
}

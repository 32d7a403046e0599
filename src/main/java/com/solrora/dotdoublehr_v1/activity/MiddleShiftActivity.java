/*
 * Shows the middle-shift arrival screen titled "到岗-中班". The back arrow finishes it and the refuse
 * button opens MiddleShiftPopupActivity. Both views are bound to onClick through the AbIocView
 * click attributes and the @OnClick annotation.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;

/**
 * 到岗-中班
 */
public class MiddleShiftActivity extends MyBaseActivity implements View.OnClickListener {
	@AbIocView(id = R.id.iv_back, click = "onClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.bt_refuse, click = "onClick")
	private Button bt_refuse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_middle_shift);
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("到岗-中班");
	}

	/**
	 * Every click from both views is handled by this one switch on the view id.
	 */
	@OnClick({ R.id.iv_back, R.id.bt_refuse })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_refuse:
			startActivity(new Intent(MiddleShiftActivity.this, MiddleShiftPopupActivity.class));
			break;
		default:
			break;
		}
	}

}

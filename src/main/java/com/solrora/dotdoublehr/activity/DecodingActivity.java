/*
 * Shows a decode screen that sets its title in init and closes when the back button is tapped.
 */
package com.solrora.dotdoublehr.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;

/**
 * 解码
 *
 */
public class DecodingActivity extends MyBaseActivity implements View.OnClickListener{

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	
	@AbIocView(id = R.id.iv_back)
	private  ImageView iv_back;
	
	@AbIocView(id = R.id.delete)
	private  ImageView delete;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_decoding);
		init();
		
	}
	@Override
	protected void init() {
		tv_activity_title.setText("解码");
	}

	/**
	 * Only the back button's id is acted on, by calling finish; every other click falls through to
	 * the default branch and does nothing.
	 */
	@Override
	@OnClick({2131296466, 2131296428})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		
		default:
			break;
		}
		
	}

}

/*
 * Shows the fixed error screen that ScanActivity opens when a scan cannot be handled or the server
 * reports failure; its back button simply finishes it.
 */
package com.solrora.dotdoublehr.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.MyBaseActivity;

/**
 * scan Error
 */
public class ScanErrorActivity extends MyBaseActivity implements
		View.OnClickListener {

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.iv_back)
	private ImageView iv_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scanerror);
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("出现错误");

		// The back button is wired by hand here through onClick rather than through the binding
		// annotation.
		iv_back.setOnClickListener(this);
	}

	/**
	 * 点击监听事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		default:
			break;
		}

	}

}

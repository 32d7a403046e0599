/*
 * Shows a scan-failure screen whose message changes to an expired-code notice when the "type"
 * extra is 1, as ScanActivity sends for a company-login code without a key.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;

public class ScanErrorActivity extends MyBaseActivity implements View.OnClickListener {
	/**
	 * Unlike the other screens, no click is declared in the annotation, so init attaches the
	 * listener itself.
	 */
	@AbIocView(id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_overdue)
	private TextView tv_overdue;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	private int type = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scanerror);
		init();
	}

	@Override
	protected void init () {
		tv_activity_title.setText("出现错误");
		type = getIntent().getIntExtra("type",0);
		// Any other type, including the default 0, keeps the layout's own message.
		if(type==1){
			tv_overdue.setText("此二维码已过期");
		}
		iv_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;

		default:
			break;
		}
	}

}

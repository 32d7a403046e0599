/*
 * Shows a screen with a title and a back arrow that closes it; it loads no data and sends no
 * requests.
 */
package com.solrora.dotdoublehr.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;

public class PieceworkCodeMoreActivity extends MyBaseActivity {

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;

	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_piece_code_more);
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("计件-二维码");
	}

	/**
	 * Only the back arrow is bound to this method, so the one handled click finishes the activity.
	 */
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		}
	}
}

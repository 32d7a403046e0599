/*
 * Shows a piece-work entry screen whose title bar also shows its right-hand icon. The next button
 * opens PieceworkCodeActivity with type 2. The delete icon opens a delete dialog that is given
 * mHandler.
 */
package com.solrora.dotdoublehr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.PieceworkCodeActivity;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.util.DialogUtils;

public class PieceTwoActivity extends MyBaseActivity {

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;

	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(click = "mOnClick", id = R.id.iv_head_right)
	private ImageView iv_head_right;

	@AbIocView(click = "mOnClick", id = R.id.bt_next)
	private Button bt_next;

	@AbIocView(click = "mOnClick", id = R.id.iv_delete)
	private ImageView iv_delete;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_piece_two);
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("计件");
		iv_head_right.setVisibility(View.VISIBLE);
	}

	public void mOnClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_next:
			intent = new Intent(PieceTwoActivity.this,
					PieceworkCodeActivity.class);
			// Only the "type" extra is set; no record data goes with it.
			intent.putExtra("type", 2);
			startActivity(intent);
			break;
		case R.id.iv_delete:
			DialogUtils.showDelGroup(mContext, mHandler, "");
			break;
		}
	}

	/**
	 * Handler given to the delete dialog. Its switch has no cases, so any message it receives has
	 * no effect.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			}
		};
	};
}

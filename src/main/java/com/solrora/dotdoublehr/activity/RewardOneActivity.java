/*
 * Reward screen that only sets its title and routes two clicks: back closes it, and the refuse
 * button opens RewardOnePopupActivity on top.
 */
package com.solrora.dotdoublehr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;

public class RewardOneActivity extends MyBaseActivity {

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(click = "mOnClick", id = R.id.bt_refuse)
	private Button bt_refuse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reward);
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("嘉奖");
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:// 返回
			finish();
			break;
		case R.id.bt_refuse:// 拒绝
			// The popup is started without extras or a result request, so this screen receives
			// nothing back from it.
			Intent intent = new Intent(this,RewardOnePopupActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}

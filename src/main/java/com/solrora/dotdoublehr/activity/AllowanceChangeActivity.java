/*
 * Shows the allowance-change screen with a title and two actions: the back icon closes it, and the
 * refuse button opens AllwanceChangePopupActivity on top of it. Click routing comes from the
 * AbIocView click attribute, which binds both views to mOnClick.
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
import com.solrora.dotdoublehr.base.MyBaseActivity;

/**
 * 津贴变更
 */

public class AllowanceChangeActivity extends MyBaseActivity
{
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.bt_refuse, click = "mOnClick")
	private Button bt_refuse;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_allowance_change);
		init();
	}

	@Override
	protected void init()
	{
		tv_activity_title.setText("津贴变更");

	}

	// 按钮点击事件
	public void mOnClick(View v)
	{
		switch (v.getId())
		{
		case R.id.iv_back:
			finish();
			break;
		// The popup is started without extras or a result request, so nothing comes back to this
		// screen.
		case R.id.bt_refuse:
			Intent intent = new Intent(AllowanceChangeActivity.this, AllwanceChangePopupActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}

/*
 * Screen titled 综合变更 with a back icon that closes it and a refuse button that opens
 * ComprehensiveChangPopupActivity.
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
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;

public class ComprehensiveChangesActivity extends MyBaseActivity implements
		View.OnClickListener {
	/**
	 * The click attribute names onClick, so these views are routed to the onClick method below.
	 */
	@AbIocView(id = R.id.iv_back, click = "onClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.bt_refuse, click = "onClick")
	private Button bt_refuse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加载布局
		setContentView(R.layout.activity_comprehensive_changes);
		// 初始化化View
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("综合变更");
	}

	@OnClick({ R.id.bt_refuse,R.id.iv_back })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_refuse:
			// Opens the options popup without asking for a result, so this screen gets nothing
			// back from it.
			Intent intent = new Intent(this,
					ComprehensiveChangPopupActivity.class);
			startActivity(intent);

			break;

		default:
			break;
		}
	}
}

/*
 * Displays the overtime approval detail layout; init only writes the title text.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;

/**
 * 功能：加班审批详情界面
 */

public class ApprovalOverTimeActivity extends MyBaseActivity {

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
    @AbIocView(id = R.id.iv_back)
	private ImageView iv_back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_approval_overtime);
		// init must follow setContentView, since the title view it writes to belongs to this
		// layout.
		init();
	}


	@Override
	protected void init() {
		
		tv_activity_title.setText("加班");
	}

}

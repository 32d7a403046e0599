/*
 * Shows a placeholder screen whose title is picked from an integer intent extra named falg, and
 * closes when the back image is clicked.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;

public class NotOpenActivity extends MyBaseActivity {

	@AbIocView(id = R.id.tv_weikaitong)
	private TextView tv_weikaitong;

	@AbIocView(click="onClick",id = R.id.iv_back)
	private ImageView iv_back;

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_head_name;

	/** 1－我的积分 2-充值服务 3-银行服务 4-汽车服务 5-保险服务 6-健康服务 7－旅游服务 8-房产服务 9-员工商城 10-娱乐服务*/
	private int falg = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notopen);
		init();
	}

	@Override
	protected void init() {
		// A missing extra yields -1. That value, or any value outside 1 to 10, matches no branch
		// below, so the title keeps whatever text the layout gives it. For example, falg 3 sets
		// the third service name.
		falg = getIntent().getIntExtra("falg",-1);
		if(falg==1){
			tv_head_name.setText("我的积分");
		}else if (falg==2) {
			tv_head_name.setText("充值服务");
		}else if (falg==3) {
			tv_head_name.setText("银行服务");
		}else if (falg==4) {
			tv_head_name.setText("汽车服务");
		}else if (falg==5) {
			tv_head_name.setText("保险服务");
		}else if (falg==6) {
			tv_head_name.setText("健康服务");
		}else if (falg==7) {
			tv_head_name.setText("旅游服务");
		}else if (falg==8) {
			tv_head_name.setText("房产服务");
		}else if (falg==9) {
			tv_head_name.setText("员工商城");
		}else if (falg==10) {
			tv_head_name.setText("娱乐服务");
		}
	}




	/**
	 * Bound to iv_back through its annotation. Any other id falls to default and does nothing.
	 */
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

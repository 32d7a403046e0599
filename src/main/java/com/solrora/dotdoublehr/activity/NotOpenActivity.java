/*
 * Placeholder screen whose title is chosen by the integer "falg" intent extra (1 to 10, each a
 * named service), with a back button that simply closes it.
 */
package com.solrora.dotdoublehr.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.MyBaseActivity;

public class NotOpenActivity extends MyBaseActivity{

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_head_name;
	@AbIocView(click = "onClick",id=R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id=R.id.tv_weikaitong)
	private TextView tv_weikaitong;
	
	/**
	 * Stays -1 when the extra is absent, and no branch below matches -1.
	 */
	private int falg = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notopen);
		init();
	}
	
	@Override
	protected void init() {
		//获取intent的falg值：
		falg = getIntent().getIntExtra("falg", -1);
		//设置不同的标题值：
		if (falg == 1) {			//我的积分
			tv_head_name.setText("我的积分");
		}else if (falg == 2) {			//充值服务
			tv_head_name.setText("充值服务");
		}else if (falg == 3) {			//银行服务
			tv_head_name.setText("银行服务");
		}else if (falg == 4) {			//汽车服务
			tv_head_name.setText("汽车服务");
		}else if (falg == 5) {			//保险服务
			tv_head_name.setText("保险服务");
		}else if (falg == 6) {			//健康服务
			tv_head_name.setText("健康服务");
		}else if (falg == 7) {			 //旅游服务
			tv_head_name.setText("旅游服务");
		}else if (falg == 8) {			//房产服务
			tv_head_name.setText("房产服务");
		}else if (falg == 9) {			//员工商城
			tv_head_name.setText("员工商城");
		}else if (falg == 10) {			//娱乐服务
			tv_head_name.setText("娱乐服务");
		}
		
		
	}
	
	/**
	 * Bound by the annotation on iv_back; only the back button is handled.
	 */
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}

}

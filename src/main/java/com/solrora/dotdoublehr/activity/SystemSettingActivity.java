/*
 * Settings screen with two info entries and a logout button. Tapping an entry records which one
 * was chosen in i and requests that page by its type key. A reply with what 145 opens
 * WebViewActivity with the returned URL, using the matching label as the title. Logout sends the
 * global sign and token, and a successful 178 reply closes all tracked activities and then logs
 * the user out.
 */
package com.solrora.dotdoublehr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.BaseApplication;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.entity.AppInstruction;
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;

public class SystemSettingActivity extends MyBaseActivity {
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView bt_back;
	@AbIocView(click = "mOnClick", id = R.id.rl_gongzimima)
	private RelativeLayout rl_aboutUs;
	@AbIocView(click = "mOnClick", id = R.id.rl_denglumima)
	private RelativeLayout rl_helpandfeedback;
	@AbIocView(click = "mOnClick", id = R.id.bt_exit)
	private TextView bt_exit;
	
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.tv_about)
	private TextView tv_about;
	@AbIocView(id = R.id.tv_help)
	private TextView tv_help;
	
	/**
	 * 1 means about and 2 means help. It is read when the reply arrives, so a second tap before
	 * the first reply changes which title is used.
	 */
	private int  i = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personalsetting);
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("系统设置");
		// These label texts are also passed to WebViewActivity as page titles.
		tv_about.setText("关于我们");
		tv_help.setText("帮助与反馈");
	}
	
	/**
	 * 点击事件
	 */
	public void mOnClick(View v){
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.rl_gongzimima:// 关于我们
			i = 1;
			instruction("aboutUs");
			break;
		case R.id.rl_denglumima:// 帮助与反馈
			i = 2;
			instruction("helpAndCon");
			break;
		case R.id.bt_exit:// 退出登录
			exitLogin();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 退出登录
	 */
	private void exitLogin() {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.exitLogin(Constant.sign, Constant.access_token);
	}

	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 178:
				BaseEntity baseEntity = (BaseEntity) msg.obj;
				if (baseEntity!=null) {
					if (baseEntity.isSuccess()) {
						// Activities are closed before userLoginOut runs; a failed logout only
						// shows the server message.
						BaseApplication.getInstance().closeAll();// 关闭程序打开的所有Activity
						
						AppUtils.userLoginOut(SystemSettingActivity.this);
					}else{
						AppUtils.showToast(mContext, baseEntity.getMsg());
					}
				}
				break;
			case 145:
				AppInstruction iEntity = (AppInstruction) msg.obj;
				if (iEntity!=null) {
					if (iEntity.isSuccess()) {
						Intent intent = new Intent(SystemSettingActivity.this, WebViewActivity.class);
						// If i is neither 1 nor 2, no title extra is added and only the URL is
						// passed.
						if (i == 1) {
							intent.putExtra("title", tv_about.getText().toString());
						}else if (i == 2) {
							intent.putExtra("title", tv_help.getText().toString());
						}
						intent.putExtra("URL", iEntity.getUrl());
						startActivity(intent);
					}
				}
				break;
			}
		}
	};
	
	/**
	 * 关于我们，帮助与反馈
	 */
	private void instruction(String type){
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.instruction(Constant.sign, type);
	}
	

}

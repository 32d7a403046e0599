/*
 * Confirms a scanned login. The "key" extra is read when the screen opens and posted to the server
 * when the next button is pressed. The SCAND_LOGIN reply closes the screen on success or shows the
 * server's message otherwise. A broadcast receiver is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

public class CompanyLoginActivity extends MyBaseActivity{

	@AbIocView(id=R.id.iv_back,click="mOnClick")
	private ImageView iv_back;
	@AbIocView(id=R.id.tv_activity_title)
	private TextView tv_activity_title;
	
	@AbIocView(id=R.id.view1)
	private View view1;
	
	@AbIocView(id=R.id.tv_label2)
	private TextView tv_label2;
	@AbIocView(id=R.id.et_clientele)
	private EditText et_clientele;
	@AbIocView(id=R.id.tv_product_name)
	private TextView tv_product_name;
	@AbIocView(id=R.id.rl_product_name,click="mOnClick")
	private RelativeLayout rl_product_name;
	
	@AbIocView(id=R.id.tv_label3)
	private TextView tv_label3;
	@AbIocView(id=R.id.rl_amount)
	private RelativeLayout rl_amount;
	@AbIocView(id=R.id.input_number)
	private EditText input_number;
	@AbIocView(id=R.id.input_money)
	private EditText input_money;
	@AbIocView(id=R.id.choose_unit,click="mOnClick")
	private TextView choose_unit;
	@AbIocView(id=R.id.bt_next,click="mOnClick")
	private Button bt_next;

	/**
	 * Replaced by the "key" extra in init, which may be null when the extra is missing.
	 */
	private String key = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_companylogin);
		// init runs before the receiver is registered, so key is already set when any broadcast
		// arrives.
		init();
		registerMyReceiver();
	}
	
	@Override
	protected void init() {
		key = getIntent().getStringExtra("key");
		
        tv_activity_title.setText("扫码成功");
        
	}
	
	public void mOnClick(View v) {
		switch (v.getId()) {
	
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_next:
			// A null or empty key makes the next button do nothing, with no message.
			if(!StringUtil.isNull(key)){
				postCompanyLogin( key);
			}
			break;
		}
	}
	
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case HttpConstant.SCAND_LOGIN:
				BaseEntity companyLoginEntity = (BaseEntity) msg.obj;
				
				// A null reply is ignored and the screen stays open.
				if(companyLoginEntity==null){
					return;
				}
				// Success closes this screen with no toast; a failure keeps it open and shows the
				// server message, so the user can tap next again.
				if(companyLoginEntity.isSuccess()){
					finish();
				}else{
					AppUtils.showToast(mContext , companyLoginEntity.getMsg());
				}
				
				break;

			default:
				break;
			}
		}

	};
	

	private void postCompanyLogin(String key) {
		// mHandler is passed so the reply reaches its SCAND_LOGIN case. The text is shown while
		// the request is loading.
		new HttpResult(mContext , mHandler,"加载中...").postCompanyLogin( key);
	}
	

	private MyReceiver mMyReceiver;

	public void registerMyReceiver() {
		mMyReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		// A priority of 1000 places this receiver early among ordered-broadcast receivers that
		// match the same filter.
		filter.setPriority(1000);

		// Paired with unregisterReceiver in onDestroy. The null check there covers a destroy that
		// happens before registration.
		registerReceiver(mMyReceiver, filter);  
	}

	public class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(final Context context, Intent intent) {
		
		}
	}
	
	@Override
	protected void onDestroy() {
		if (mMyReceiver != null) {
			unregisterReceiver(mMyReceiver);
		}
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}

/*
 * Begins a phone-number change. It shows the current number masked and read-only, and asks for the
 * password. A password that passes the checks is encrypted with AESUtil and sent through
 * HttpResult.getPassward. A successful reply with a token opens WagesPasswordActivity with type 4
 * and that token. The static mActivity lets closeActivity finish this screen from the following
 * step.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.entity.AppModifPasswordEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AESUtil;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.StringUtil;

/**
 * 修改手机号
 *
 */
public class ModifyAccountActivity extends MyBaseActivity {

	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;//标题
	@AbIocView(id = R.id.et_accout)
	private EditText et_accout;//手机号码
	@AbIocView(id = R.id.et_password)
	private EditText et_password;//密码
	@AbIocView(click = "mOnClick", id = R.id.bt_next)
	private Button bt_next;
	private static Activity mActivity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifyaccount);
		mActivity = ModifyAccountActivity.this;
		init();
	}
	@Override
	protected void onDestroy() {
		// Cleared only when it still points at this instance, so a newer instance stays reachable
		// from closeActivity.
		if (mActivity == this) {
			mActivity = null;
		}
		super.onDestroy();
	}
	public static void closeActivity(){
		if(mActivity!=null){
			mActivity.finish();
		}
		
	}
	@Override
	protected void init() {
		tv_activity_title.setText("修改手机号");
		et_accout.setEnabled(false);
		if(!StringUtil.isNull(Constant.PhoneNumber)){
			// Numbers of 6 characters or fewer leave the field empty. Longer ones have indices 3
			// to 6 replaced, so 12345678901 becomes 123****8901.
			if(Constant.PhoneNumber.length()>6){
				StringBuilder sb = new StringBuilder();
				  for(int i=0;i<Constant.PhoneNumber.length();i++    ){
				   char c = Constant.PhoneNumber.charAt(i); 
				   if(i>=3&&i<=6){
				    c = '*';
				   }
				   sb.append(c);
				  }
				 et_accout.setText(sb.toString());
			}
		}
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_next:
			// The account field holds the masked number and is only checked for emptiness; it is
			// not sent.
			String accout = et_accout.getText().toString().trim();
			String password = et_password.getText().toString().trim();
			if(StringUtil.isNull(accout)){
				AppUtils.showToast(ModifyAccountActivity.this, "请输入手机号");
				return;
			}
			if(StringUtil.isNull(password)){
				AppUtils.showToast(ModifyAccountActivity.this, "请输入密码");
				return;
			}
			// Rejected input shows the 6–18 digits, letters and underscore message, and no request
			// is made.
			if(!StringUtil.isPassword3(password)){
				AppUtils.showToast(ModifyAccountActivity.this, "密码格式为6-18位数字、字母和下划线");
				return;
			}
			try {
				password = AESUtil.encryptECB("AES_KEY_16_BYTES", password);
			} catch (Exception e) {
			}
			// The reply arrives in mHandler as HttpConstant.POSTPASSWARD.
			getPassward(password);
			break;
		default:
			break;
		}
	}
	private void getPassward(String password) {
		new HttpResult(mContext, mHandler, "加载中...").getPassward(password);
	}
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			/**
			 * 验证密码
			 * */
			case HttpConstant.POSTPASSWARD:
				AppModifPasswordEntity apfe = (AppModifPasswordEntity) msg.obj;
				if (apfe == null) {
					return;
				}
				// A success without a token does nothing; a failure shows the server message.
				if (apfe.isSuccess()) {
					if (!StringUtil.isNull(apfe.getToken())) {
						Intent intent = new Intent(ModifyAccountActivity.this,
								WagesPasswordActivity.class);
						intent.putExtra("type", 4);
						intent.putExtra("token", apfe.getToken());
						startActivity(intent);
					}
				} else {
					AppUtils.showToast(mContext, apfe.getMsg());
				}
				break;
			}
		};
	};
	
}

/*
 * One screen serves four flows, chosen by the integer "type" extra: 1 changes the salary password,
 * 2 changes the login password, 3 resets a forgotten login password and 4 changes the phone
 * number. init fills or locks the phone field, sets the title, shows the matching layout block and
 * binds the two password fields to that block's views. The code button asks the server for an SMS
 * code for the flow. The confirm button checks the inputs, encrypts the new password and calls the
 * matching request. Replies arrive in mHandler, which starts the resend countdown or closes
 * screens on success.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AESUtil;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.StringUtil;
import com.solrora.dotdoublehr_v1.util.TimeCount;

/**
 * 工资密码
 */
public class WagesPasswordActivity extends MyBaseActivity {
	/** 标题 **/
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	/** 返回键 **/
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;

	@AbIocView(id = R.id.et_yanzhengma)
	private EditText et_yanzhengma;
	@AbIocView(id = R.id.et_phoneNumber)
	private EditText et_phoneNumber;
	/**
	 * These two fields are not injected. init binds them to the first pair of views for type 1 and
	 * to the "1"-suffixed pair for types 2 and 3, and leaves them null for type 4. For that reason
	 * the click code reads them only when type is not 4.
	 */
	private EditText et_newPasswrod;
	private EditText et_comfirmPasswrod;
	/**保存新密码按钮**/
	@AbIocView(id = R.id.bt_sure, click = "mOnClick")
	private Button bt_sure;
	/**获取手机验证码**/
	@AbIocView(id = R.id.bt_yanzhengma, click = "mOnClick")
	private Button bt_yanzhengma;
	@AbIocView(id = R.id.tv_user)
	private TextView tv_user;
	/**1,修改工资密码，2，修改登录密码，3，忘记登录密码，4，修改手机号**/
	private int type;

	@AbIocView(id = R.id.ll_type1)
	private LinearLayout ll_type1;
	@AbIocView(id = R.id.ll_type2)
	private LinearLayout ll_type2;
	/**
	 * Taken from the intent and sent only with the type 4 phone change; code requests send an
	 * empty token instead.
	 */
	private String token;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wagespassword);
		init();
	}

	/**
	 * 初始化数据，设置控件
	 */
	@Override
	protected void init() {
		// With no "type" extra this is 0, and none of the branches below match.
		type = getIntent().getIntExtra("type", 0);
		token = getIntent().getStringExtra("token");
		if (type == 1) {
			// Types 1 and 2 prefill the stored phone number and lock the field, so the code and
			// request go to the current number.
			et_phoneNumber.setText(Constant.PhoneNumber);
			et_phoneNumber.setEnabled(false);
			tv_activity_title.setText("修改工资密码");
			et_newPasswrod = (EditText) findViewById(R.id.et_newPasswrod);
			et_comfirmPasswrod = (EditText) findViewById(R.id.et_comfirmPasswrod);
		} else if(type == 2){
			et_phoneNumber.setText(Constant.PhoneNumber);
			et_phoneNumber.setEnabled(false);
			tv_activity_title.setText("修改登录密码");
			ll_type1.setVisibility(View.GONE);
			ll_type2.setVisibility(View.VISIBLE);
			et_newPasswrod = (EditText) findViewById(R.id.et_newPasswrod1);
			et_comfirmPasswrod = (EditText) findViewById(R.id.et_comfirmPasswrod1);
		} else if (type == 3) {//忘记密码
			tv_activity_title.setText("忘记登录密码");
			ll_type1.setVisibility(View.GONE);
			ll_type2.setVisibility(View.VISIBLE);
			et_newPasswrod = (EditText) findViewById(R.id.et_newPasswrod1);
			et_comfirmPasswrod = (EditText) findViewById(R.id.et_comfirmPasswrod1);
		} else if(type == 4) {//手机改变
			tv_activity_title.setText("修改手机号");
			// Type 4 relabels the field for the new number and hides ll_type1, leaving ll_type2 as
			// the layout set it.
			tv_user.setText("新手机号:");
			ll_type1.setVisibility(View.GONE);
		}

	}

	/**
	 * 点击事件
	 * @param v
	 */
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:// 返回
			finish();
			break;

		case R.id.bt_sure:
			// Location is refreshed on every submit, as onRestart also does.
			BaseApplication.getInstance().startLocation(mContext);
			String phone = et_phoneNumber.getText().toString().trim();
			String yanzhengma = et_yanzhengma.getText().toString().trim();
			String newPassword = null;
			String comfirmPassword = null;
			// The password fields are read only when init has bound them; for type 4 both values
			// stay null.
			if (type != 4) {
				newPassword = et_newPasswrod.getText().toString().trim();
				comfirmPassword = et_comfirmPasswrod.getText().toString().trim();
			}
			
			// Checks phone presence, phone format and code presence in that order. The first
			// failure shows a toast and sends no request.
			if (type == 4) {
				if (StringUtil.isEmpty(phone)) {
					AppUtils.showToast(this, "请输入手机号");
				} else if (!StringUtil.isMobileNum(phone)) {
					AppUtils.showToast(mContext, "手机号格式不对");
				} else if (TextUtils.isEmpty(yanzhengma)) {
					AppUtils.showToast(this, "请输入验证码");
				} else {
					if (type == 4) {
						try {
							newPassword= AESUtil.encryptECB("YOUR_AES_KEY_16B", newPassword);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Sends the typed new number, the SMS code and the token from the intent.
						changeNumber(phone, yanzhengma, token);
					}

				}
			} else {
				// Checks run in order and the first failure wins. Type 1 only checks that both
				// passwords are 6 characters long, while types 2 and 3 use isPassword3. Example:
				// for type 1 with new password "123456" and an empty confirmation, the length test
				// at the next length check fails first and shows the 6-digit message instead of
				// "请确认新密码". Example: for type 2 with two valid but different passwords, the flow
				// reaches "两次密码不一致".
				if (StringUtil.isEmpty(phone)) {
					AppUtils.showToast(this, "请输入手机号");
				} else if (!StringUtil.isMobileNum(phone)) {
					AppUtils.showToast(mContext, "手机号格式不对");
				} else if (TextUtils.isEmpty(yanzhengma)) {
					AppUtils.showToast(this, "请输入验证码");
				} else if (TextUtils.isEmpty(newPassword)
						&& type != 4) {
					AppUtils.showToast(this, "请输入新密码");
				}else if((newPassword.length()!=6 || comfirmPassword.length() != 6)&&type==1){
					AppUtils.showToast(this, "密码格式为6位数字");
				}else if((!StringUtil.isPassword3(newPassword) || !StringUtil.isPassword3(comfirmPassword))&&type==2){
					AppUtils.showToast(this, "密码格式为6-18位数字、字母和下划线");
				}else if((!StringUtil.isPassword3(newPassword) || !StringUtil.isPassword3(comfirmPassword))&&type==3){
					AppUtils.showToast(this, "密码格式为6-18位数字、字母和下划线");
				} else if (TextUtils.isEmpty(comfirmPassword)
						&& type != 4) {
					AppUtils.showToast(this, "请确认新密码");
				}else if((newPassword.length()!=6 || comfirmPassword.length() != 6)&&type==1){
					AppUtils.showToast(this, "密码格式为6位数字");
				}else if((!StringUtil.isPassword3(newPassword) || !StringUtil.isPassword3(comfirmPassword))&&type==2){
					AppUtils.showToast(this, "密码格式为6-18位数字、字母和下划线");
				}else if((!StringUtil.isPassword3(newPassword) || !StringUtil.isPassword3(comfirmPassword))&&type==3){
					AppUtils.showToast(this, "密码格式为6-18位数字、字母和下划线");
				}else if (!newPassword.equals(comfirmPassword)
						&& type != 4) {
					AppUtils.showToast(this, "两次密码不一致");
				}else{
					try {
						// The request helpers below receive the value that encryptECB returns, not
						// the typed text.
						newPassword =AESUtil.encryptECB("AES_KEY_16_BYTES", newPassword);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (type == 1) {
						Wage_password(phone, yanzhengma, newPassword);

					} else if(type == 2){
						Update_password(phone, yanzhengma, newPassword);
						
					} else if (type == 3) {
						forgetPassword(phone, yanzhengma, newPassword);
						
					}
				}
			}

			break;
		case R.id.bt_yanzhengma://验证码
			// Types 1 and 2 send the prefilled, locked number without an emptiness check, while
			// types 3 and 4 require a typed number first. The first argument names the code's
			// purpose for the server.
			if (type == 1) {
				verification("updateWagePassword", et_phoneNumber.getText().toString().trim(),"");
			} else if(type == 2){
				verification("updatePassword", et_phoneNumber.getText().toString().trim(),"");
			} else if (type == 3) {
				if (StringUtil.isEmpty(et_phoneNumber.getText().toString().trim())) {
					AppUtils.showToast(this, "请输入手机号");
				} else {
					verification("forgetpassword", et_phoneNumber.getText().toString().trim(),"");
				}
			} else if (type == 4) {
				if (StringUtil.isEmpty(et_phoneNumber.getText().toString().trim())) {
					AppUtils.showToast(this, "请输入手机号");
				} else {
					verification("changePhone", et_phoneNumber.getText().toString().trim(),"");
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 *onRestart重新获取更新位置
	 */
	@Override
	protected void onRestart() {
		// Location is refreshed when the screen comes back from the background, before
		// super.onRestart runs.
		BaseApplication.getInstance().startLocation(mContext);
		super.onRestart();
	};

	/**
	 * Each case casts msg.obj to BaseEntity, returns early on null, shows the server message and
	 * finishes on success. The case label, not the local variable's name, tells which request
	 * replied.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.SEND_CODE://验证码发送成功则显示倒计时
				BaseEntity code = (BaseEntity) msg.obj;
				if (code == null) {
					return;
				}
				AppUtils.showToast(mContext, code.getMsg());
				if (code.isSuccess()) {
					// TimeCount gets a 60000 ms span with 1000 ms steps and the code button, so it
					// runs for 60 one-second ticks.
					new TimeCount(60000, 1000, mContext,bt_yanzhengma).start();
				}
				break;
			case HttpConstant.FORGET_PASSWORD:
				BaseEntity wagePassword = (BaseEntity) msg.obj;
				if (wagePassword == null) {
					return;
				}
				AppUtils.showToast(mContext, wagePassword.getMsg());
				if (wagePassword.isSuccess()) {
					finish();
				}
				break;
			case HttpConstant.UPDATE_PASSWORD:
				BaseEntity forgetPassword = (BaseEntity) msg.obj;
				if (forgetPassword == null) {
					return;
				}
				AppUtils.showToast(mContext, forgetPassword.getMsg());
				if (forgetPassword.isSuccess()) {
					finish();
				}
				break;
			case HttpConstant.WAGE_PASSWORD:
				BaseEntity Update_passwor = (BaseEntity) msg.obj;
				if (Update_passwor == null) {
					return;
				}
				AppUtils.showToast(mContext, Update_passwor.getMsg());
				if (Update_passwor.isSuccess()) {
					finish();
				}
				break;
			case HttpConstant.CHANGENUMBER://修改手机号
				BaseEntity baseEntity = (BaseEntity) msg.obj;
				if (baseEntity == null) {
					return;
				}
				AppUtils.showToast(mContext, baseEntity.getMsg());
				if (baseEntity.isSuccess()) {
					finish();
					// A successful phone change also finishes ModifyAccountActivity and
					// PersonalSettingActivity through their static closeActivity methods.
					ModifyAccountActivity.closeActivity();
					PersonalSettingActivity.closeActivity();
				}
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 重置工资密码
	 * @param phoneNumber
	 * @param verificationCode
	 */
	private void Wage_password(String phoneNumber, String verificationCode,
			String password2) {
		// Sends the access token and then the sign, the same order that Update_password uses.
		new HttpResult(mContext, mHandler, "加载中...")
				.Wage_password(phoneNumber, verificationCode, password2,
						Constant.access_token, Constant.sign);
	}
	/**
	 * 修改登陆密码
	 * @param phoneNumber
	 * @param verificationCode
	 */
	private void Update_password(String phoneNumber, String verificationCode,
			String password) {
		new HttpResult(mContext, mHandler, "加载中...")
				.Update_password(phoneNumber, verificationCode, password,Constant.access_token,
						Constant.sign);
	}
	/**
	 * 忘记登录密码（重置）
	 * @param phoneNumber
	 * @param verificationCode
	 */
	private void forgetPassword(String phoneNumber, String verificationCode,
			String password) {
		// Unlike the other two password requests, this one sends only the sign and no access
		// token.
		new HttpResult(mContext, mHandler, "加载中...")
				.forgetPassword(phoneNumber, verificationCode, password, Constant.sign);
	}

	/**
	 * 向服务器发送请求获取验证码
	 * @param source 验证码用途
	 * @param mobilePhones 手机号
	 * @param token
	 */
	private void verification(String source, String mobilePhones,String  token) {
		// Every caller in this class passes an empty token.
		new HttpResult(mContext, mHandler, "加载中...").verification(source, mobilePhones,token);
	}
	

	/**
	 * 向服务器发送请求更改手机号
	 * @param mobilephone
	 * @param verificationcode
	 * @param token
	 */
	private void changeNumber(String mobilephone, String verificationcode,
			String token) {
		new HttpResult(mContext, mHandler, "加载中...").changeNumber(mobilephone, verificationcode, token);
	}
}

/*
 * Lets the user reset a password with a phone verification code, for one of three cases chosen by
 * the integer "type" intent extra: 1 for the wage password, 2 for the login password, 3 for a
 * forgotten login password. init picks the visible layout block and the matching pair of password
 * fields. mOnClick either requests a code for that case or validates the form and sends the new
 * password through MD5.Md5. Each request builds an HttpResult with mHandler, whose handleMessage
 * shows the server message, closes the screen on success, or starts the code-button countdown
 * after a code request succeeds.
 */
package com.solrora.dotdoublehr.activity;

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
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.MD5;
import com.solrora.dotdoublehr.util.StringUtil;
import com.solrora.dotdoublehr.util.TimeCount;

/***
 * 描述:修改工资密码
 * 
 * 
 */
public class WagesPasswordActivity extends MyBaseActivity {
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.bt_yanzhengma, click = "mOnClick")
	private Button bt_yanzhengma;
	@AbIocView(id = R.id.bt_sure, click = "mOnClick")
	private Button bt_sure;

	@AbIocView(id = R.id.et_phoneNumber)
	private EditText et_phoneNumber;
	@AbIocView(id = R.id.et_yanzhengma)
	private EditText et_yanzhengma;
	@AbIocView(id = R.id.ll_type1)
	private LinearLayout ll_type1;
	@AbIocView(id = R.id.ll_type2)
	private LinearLayout ll_type2;
	/**
	 * Unlike the injected views, these two fields are assigned in init according to type, and they
	 * stay null unless type is 1, 2 or 3.
	 */
	private EditText et_newPasswrod;
	private EditText et_comfirmPasswrod;

	private int type;// 1为修改工资密码, 2为修改登陆密码, 3为找回密码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wagespassword);
		init();

	}

	@Override
	protected void init() {
		// Defaults to 0 when the extra is missing, and then none of the branches below runs.
		type = getIntent().getIntExtra("type", 0);

		if (type == 1) {// 修改工资密码

			// Type 1 shows the logged-in phone number from Constant.PhoneNumber locked, keeps
			// ll_type1 visible and uses the unsuffixed password fields.
			et_phoneNumber.setText(Constant.PhoneNumber);
			et_phoneNumber.setEnabled(false);// 设置输入框不可编辑,不获取焦点
			tv_activity_title.setText("修改工资密码");
			et_newPasswrod = (EditText) findViewById(R.id.et_newPasswrod);
			et_comfirmPasswrod = (EditText) findViewById(R.id.et_comfirmPasswrod);
		} else if (type == 2) {// 修改登陆密码
			et_phoneNumber.setText(Constant.PhoneNumber);
			et_phoneNumber.setEnabled(false);// 设置输入框不可编辑,不获取焦点
			tv_activity_title.setText("修改登录密码");
			// Types 2 and 3 swap the ll_type1 block for ll_type2 and use the fields with the "1"
			// suffix instead.
			ll_type1.setVisibility(View.GONE);
			ll_type2.setVisibility(View.VISIBLE);
			et_newPasswrod = (EditText) findViewById(R.id.et_newPasswrod1);
			et_comfirmPasswrod = (EditText) findViewById(R.id.et_comfirmPasswrod1);
		} else if (type == 3) {// 忘记密码
			// The phone field is left empty and editable here, so the user must type the number.
			tv_activity_title.setText("忘记登录密码");
			ll_type1.setVisibility(View.GONE);
			ll_type2.setVisibility(View.VISIBLE);
			// 替换密码格式
			et_newPasswrod = (EditText) findViewById(R.id.et_newPasswrod1);
			et_comfirmPasswrod = (EditText) findViewById(R.id.et_comfirmPasswrod1);
		}
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_yanzhengma:

			if (type == 1) {// 修改工资密码
				// Only the code type string differs between the three cases, and the sign argument
				// is always sent empty.
				verification("updateWagePassword", et_phoneNumber.getText().toString().trim(), "");
			} else if (type == 2) {// 修改登陆密码
				verification("updatePassword", et_phoneNumber.getText().toString().trim(), "");
			} else if (type == 3) {// 忘记登陆密码
				// Only type 3 checks for an empty phone before requesting a code, because types 1
				// and 2 prefill it from Constant.PhoneNumber.
				String userName = et_phoneNumber.getText().toString().trim();
				if (StringUtil.isEmpty(userName)) {
					AppUtils.showToast(this, "请输入手机号");
					break;
				}
				verification("forgetpassword", et_phoneNumber.getText().toString().trim(), "");
			}

			break;
		// The checks run in a fixed order, and the first one that fails shows its toast and leaves
		// the switch through break, so no request is sent.
		case R.id.bt_sure: // 步骤：1.判断手机号是否为空
			String userName = et_phoneNumber.getText().toString().trim();
			String yanzhengma = et_yanzhengma.getText().toString().trim();
			String newPasswrod = et_newPasswrod.getText().toString().trim();
			String comfirmPasswrod = et_comfirmPasswrod.getText().toString().trim();
			// 执行判断
			if (StringUtil.isEmpty(userName)) {
				AppUtils.showToast(this, "请输入手机号");
				break;
			}
			if (!StringUtil.isMobileNum(userName)) {
				AppUtils.showToast(mContext, "手机号格式不对");
				break;
			}
			if (TextUtils.isEmpty(yanzhengma)) {
				AppUtils.showToast(this, "请输入验证码");
				break;
			}
			if (TextUtils.isEmpty(newPasswrod)) {
				AppUtils.showToast(this, "请输入新密码");
				break;
			}

			// 按类型校验密码格式：工资密码为6位，登录密码需符合isPassword3
			if (!(newPasswrod.length() == 6 && comfirmPasswrod.length() == 6) && type == 1) {
				AppUtils.showToast(this, "密码格式为6位数字");
				break;
			}

			// Login-password types require both the new and the confirmed value to pass
			// StringUtil.isPassword3.
			if (!(StringUtil.isPassword3(newPasswrod) && StringUtil.isPassword3(comfirmPasswrod)) && type == 2) {
				AppUtils.showToast(this, "密码格式为6-18位数字、字母和下划线");
				break;
			}

			if (!(StringUtil.isPassword3(newPasswrod) && StringUtil.isPassword3(comfirmPasswrod)) && type == 3) {
				AppUtils.showToast(this, "密码格式为6-18位数字、字母和下划线");
				break;
			}

			if (TextUtils.isEmpty(comfirmPasswrod)) {
				AppUtils.showToast(this, "请确认新密码");
				break;
			}
			// 再次按类型校验密码格式
			if (!(newPasswrod.length() == 6 && comfirmPasswrod.length() == 6) && type == 1) {
				AppUtils.showToast(this, "密码格式为6位数字");
				break;
			}

			if (!(StringUtil.isPassword3(newPasswrod) && StringUtil.isPassword3(comfirmPasswrod)) && type == 2) {
				AppUtils.showToast(this, "密码格式为6-18位数字、字母和下划线");
				break;
			}
			if (!(StringUtil.isPassword3(newPasswrod) && StringUtil.isPassword3(comfirmPasswrod)) && type == 3) {
				AppUtils.showToast(this, "密码格式为6-18位数字、字母和下划线");
				break;
			}
			// The comparison is exact and case-sensitive, applied after both values were trimmed.
			if (!newPasswrod.equals(comfirmPasswrod)) {
				AppUtils.showToast(this, "两次密码不一致");
				break;
			}
			// The three request methods all receive the trimmed phone, the code and the plain new
			// password, and each hashes the password itself.
			if (type == 1) {// 修改工资密码
				Wage_password(userName, yanzhengma, newPasswrod);
			} else if (type == 2) {// 修改登陆密码
				Update_password(userName, yanzhengma, newPasswrod);
			} else if (type == 3) {// 找回密码
				forgetPassword(userName, yanzhengma, newPasswrod);
			}
			break;

		default:
			break;
		}
	}

	/***
	 * 处理逻辑
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Codes 187, 27 and 186 are handled alike: show the returned message and close the
			// screen only when the result reports success. A null msg.obj is ignored.
			switch (msg.what) {
			case 187:
				BaseEntity baseEntity = (BaseEntity) msg.obj;
				if (baseEntity != null) {
					AppUtils.showToast(mContext, baseEntity.getMsg());
					if (baseEntity.isSuccess()) {
						finish();
					}
				}
				break;
			case 27:
			case 186:
				BaseEntity bsEnity = (BaseEntity) msg.obj;
				if (bsEnity != null) {
					AppUtils.showToast(mContext, bsEnity.getMsg());
					if (bsEnity.isSuccess()) {
						finish();
					}
				}
				break;
			case 4:// 获取验证码
				BaseEntity baseEntity2 = (BaseEntity) msg.obj;
				if (baseEntity2 != null) {
					AppUtils.showToast(mContext, baseEntity2.getMsg());
					if (baseEntity2.isSuccess()) {
						// A 60000 ms countdown with 1000 ms ticks is attached to the code button,
						// giving 60 one-second steps.
						TimeCount time = new TimeCount(60000, 1000, mContext, bt_yanzhengma);
						time.start();
					}
				}
				break;
			default:
				break;
			}
		}

	};

	/***
	 * 工资密码接口
	 * 
	 * @param numberNew
	 * @param oldVerificationCode
	 * @param newWagePassWord
	 */
	private void Wage_password(String numberNew, String oldVerificationCode, String newWagePassWord) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");// 初始化一个看结果的类
		// Only the new password is hashed, while the verification code is sent as entered. The
		// access token and sign come from the shared Constant values.
		httpResult.Wage_password(numberNew, oldVerificationCode, MD5.Md5(newWagePassWord), Constant.access_token, Constant.sign);
	}

	/***
	 * 登陆密码接口
	 * 
	 * @param UserName
	 * @param VerificationCode
	 * @param UserPassWord
	 */
	private void Update_password(String UserName, String VerificationCode, String UserPassWord) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");// 初始化一个看结果的类
		httpResult.Update_password(UserName, VerificationCode, MD5.Md5(UserPassWord), Constant.access_token, Constant.sign);
	}

	/***
	 * 忘记密码接口
	 * 
	 * @param UserName
	 * @param VerificationCode
	 * @param UserPassWord
	 */
	private void forgetPassword(String UserName, String VerificationCode, String UserPassWord) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");// 初始化一个看结果的类
		// Unlike the other two password requests, this one passes no access token, only
		// Constant.sign.
		httpResult.forgetPassword(UserName, VerificationCode, MD5.Md5(UserPassWord), Constant.sign);
	}

	/***
	 * 获取验证码
	 * 
	 * @param codeTypeSymbol
	 *            ：验证码类型: 修改工资密码 updateWagePassword 修改密码 updatePassword 忘记密码
	 *            forgetpassword
	 * @param phone
	 * @param sign
	 */
	private void verification(String codeTypeSymbol, String phone, String sign) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");// 初始化一个看结果的类
		// The result of the code request arrives in mHandler as message 4, which starts the button
		// countdown on success.
		httpResult.verification(codeTypeSymbol, phone, sign);

	}

}

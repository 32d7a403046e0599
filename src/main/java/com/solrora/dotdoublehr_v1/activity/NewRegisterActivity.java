/*
 * Starts registration from a typed QR code number. onClick validates the input and getScanID sends
 * it through HttpResult; the reply reaches mHandler as SCAND_ID. On success the code's qrtype
 * picks the next screen: "companyDepartment" opens RegisterActivity, and "employeeInformation"
 * opens EmployeeInformationActivity in register mode. The back key exits the whole app, and the
 * static closeActivity lets other screens finish this one.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.annotation.SuppressLint;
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
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppScanCardRegisterBean;
import com.solrora.dotdoublehr_v1.entity.AppScanRegisterEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

public class NewRegisterActivity extends MyBaseActivity implements
		View.OnClickListener {

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_title;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;// 返回按钮
	@AbIocView(id = R.id.btn_login)
	private Button btn_login;// 登录

	@AbIocView(id = R.id.et_number)
	private EditText et_number;// 二维码输入框

	/**
	 * Set in onCreate, so closeActivity finishes whichever instance was created last.
	 */
	private static Activity mActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newregister);
		mActivity = this;
		Constant.isPUSH = false;
		init();
	}

	@Override
	protected void init() {
		tv_title.setText("立即注册");
		btn_login.setOnClickListener(this);
		iv_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			// A tap that NoDoubleClickUtils reports as a double click is dropped before the input
			// is even read.
			if (NoDoubleClickUtils.isDoubleClick()) {
				return;
			} else {
				String number = et_number.getText().toString().trim();
				// The input is trimmed first, so whitespace alone counts as empty: a toast is
				// shown and no request is sent.
				if (StringUtil.isEmpty(number)) {
					AppUtils.showToast(mContext, "请输入二维码编号");
				} else {
					getScanID(number);
				}
			}

			break;
		case R.id.iv_back:
			finish();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// 返回键直接退出应用
		BaseApplication.getInstance().exit();
	}

	public static void closeActivity() {
		if (mActivity != null) {
			mActivity.finish();
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			Intent intent;
			switch (msg.what) {
			case HttpConstant.SCAND_ID:

				final AppScanRegisterEntity entity = (AppScanRegisterEntity) msg.obj;
				if (entity == null) {
					return;
				}

				// The server message is toasted on success and failure alike.
				AppUtils.showToast(mContext, entity.getMsg());
				if (entity.isSuccess()) {
					AppScanCardRegisterBean bean = entity.getAppScanRegister();
					// Comparing from the string constant means a null qrtype falls through without
					// error; any other type opens no screen.
					if ("companyDepartment".equals(bean.getQrtype())) {
						intent = new Intent(mContext, RegisterActivity.class);
						intent.putExtra("info", bean);
						startActivity(intent);
					} else if ("employeeInformation".equals(bean.getQrtype())) {
						intent = new Intent(mContext,
								EmployeeInformationActivity.class);
						intent.putExtra("info", bean);
						intent.putExtra("isRegister", true);

						intent.putExtra("flag", 1);
						startActivity(intent);
					}
				}

				break;
			default:
				break;
			}
		};
	};

	/** 获取二维码 */
	private void getScanID(String id) {
		new HttpResult(mContext, mHandler, "加载中...").getScanID(id);
	}

}

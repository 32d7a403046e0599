/*
 * Shows the profile of a scanned superior and lets the user link to that person as their parent.
 * init reads the serialized ScanResultInfo and RegisterBean extras, copies the scanned id into
 * parentId, and requests the scan result through HttpResult, which is given mHandler. The handler
 * fills the views from message 6 and keeps the profile in scanRegisterBean. Pressing bt_chuli
 * sends a find-parent request with parentId. On success (message 39) the handler updates the
 * global Constant flags and company id, then either just closes or opens MainActivity.
 */
package com.solrora.dotdoublehr.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.BaseApplication;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.AppScanRegisterBean;
import com.solrora.dotdoublehr.bean.RegisterBean;
import com.solrora.dotdoublehr.bean.ScanResultInfo;
import com.solrora.dotdoublehr.entity.AppEmployeeEntity;
import com.solrora.dotdoublehr.entity.AppScanRegisterEntity;
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.ImageManagerUtil;
import com.solrora.dotdoublehr.util.StringUtil;
import com.solrora.dotdoublehr.view.RoundImageView;

public class ShangjixinxiActivity extends MyBaseActivity {
	@AbIocView(id = R.id.iv_touxiang)
	private RoundImageView iv_touxiang;

	@AbIocView(id = R.id.tv_staffName)
	private TextView tv_staffName;
	@AbIocView(id = R.id.tv_staffId)
	private TextView tv_staffId;
	@AbIocView(id = R.id.tv_registration_value)
	private TextView tv_registration_value;
	@AbIocView(id = R.id.tv_product_name)
	private TextView tv_product_name;
	@AbIocView(id = R.id.tv_job_name)
	private TextView tv_job_name;

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;

	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;

	@AbIocView(id = R.id.bt_chuli, click = "mOnClick")
	private Button bt_chuli;
	
	/**
	 * Scanned QR payload from the intent; stays null when the extra is absent, in which case no
	 * profile request is made.
	 */
	private ScanResultInfo info = null;
	/**
	 * Starts empty and is only replaced when an info extra exists, so a press of bt_chuli without
	 * one sends an empty parent id.
	 */
	private String parentId = "";
	private RegisterBean registerBean = null;
	private AppScanRegisterBean scanRegisterBean = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shangjixinxi);
		init();
	}

	@Override
	protected void init() {

		tv_activity_title.setText("上级信息");
		// Both extras may be missing; each is cast and null-checked separately, and only info
		// decides whether a request is sent.
		info = (ScanResultInfo) getIntent().getSerializableExtra("info");
		registerBean = (RegisterBean) getIntent().getSerializableExtra("registerBean");
		if (info != null) {
			parentId = info.getId();
			if (registerBean != null) {
				registerBean.setParentId(parentId);
			}
			// The QR type is passed along with the id so the server can resolve which kind of code
			// was scanned.
			getScanResult(parentId, info.getQrtype());
		}
		bt_chuli.setText("建立关系");
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_chuli:
			// Uses whatever parentId init set, possibly the initial empty string.
			settingFindParent(parentId);
			break;

		}
	}

	/**
	 * A null bean leaves every view unchanged. The department text is only set when both the
	 * department object and its name are present; otherwise the layout's own text stays.
	 */
	protected void setData(AppScanRegisterBean registerBean) {
		if (registerBean != null) {
			ImageManagerUtil.displayHead(iv_touxiang, registerBean.getHeadImage());
			tv_staffId.setText(registerBean.getEmployeeNo());
			tv_staffName.setText(registerBean.getName());
			tv_registration_value.setText(registerBean.getRegisterNo());
			tv_job_name.setText(registerBean.getPostName());
			if (registerBean.getAppDepartments() != null && !StringUtil.isEmpty(registerBean.getAppDepartments().getName())) {
				tv_product_name.setText(registerBean.getAppDepartments().getName());
			}
			// The scanned profile is kept so its company can be applied once the relationship
			// is established.
			scanRegisterBean = registerBean;
		}
	}

	/**
	 * Dispatches responses by message code: 6 for the scanned profile, 39 for the relationship
	 * request, and 3 for an employee response carrying a new access token.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6:
				AppScanRegisterEntity registerEntity = (AppScanRegisterEntity) msg.obj;
				if (registerEntity != null) {
					if (registerEntity.isSuccess()) {
						AppScanRegisterBean registerBean = registerEntity.getAppScanRegister();
						setData(registerBean);
					}
				}
				break;

			case 39:// 建立上下级
				BaseEntity bEntity = (BaseEntity) msg.obj;
				if (bEntity != null) {
					if (bEntity.isSuccess()) {
						AppUtils.showToast(ShangjixinxiActivity.this, "成功找到上级");
						if (scanRegisterBean != null) {
							// The company id is only updated if the profile response arrived
							// before the button was pressed.
							Constant.companyId = scanRegisterBean.getCompanyId();
						}
						Constant.hasParent = true;
						Constant.isInCompany = true;
						// A logged-in user outside the register flow is simply returned to the
						// previous screen. Every other case is marked logged in and sent to
						// MainActivity.
						if (Constant.isLogin && !Constant.isRegister) {
							finish();
						} else {
							Constant.isLogin = true;
							startActivity(MainActivity.class);
							finish();
						}
					} else {
						AppUtils.showToast(ShangjixinxiActivity.this, bEntity.getMsg());
					}

				}
				break;

			case 3:

				AppEmployeeEntity employeeEntity = (AppEmployeeEntity) msg.obj;
				if (employeeEntity != null) {
					// The server message is shown whether or not the call succeeded.
					AppUtils.showToast(mContext, employeeEntity.getMsg());
					if (employeeEntity.isSuccess()) {
						// Other open activities are closed before the new token is stored and
						// MainActivity is started.
						BaseApplication.getInstance().closeAll();

						Constant.access_token = employeeEntity.getAppEmployee().getAccessToken();

						startActivity(MainActivity.class);
						finish();
					}
				}
				break;
			}
		};
	};

	private void getScanResult(String id, String qrtype) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getScanResult(id, qrtype);
	}

	private void settingFindParent(String parentId) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		// Sign and token come from global Constant state, so they must already be set, for example
		// by login. The last argument is passed empty.
		httpResult.settingFindParent(Constant.sign, Constant.access_token, parentId, "");
	}

}

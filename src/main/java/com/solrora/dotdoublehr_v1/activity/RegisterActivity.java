/*
 * Collects an employee's name, identity card number and optional head photo for registration,
 * starting from the scanned-code record passed in the "info" extra. init copies the record's
 * register number, department and qrtype into the form and into fields. Tapping next validates the
 * input and asks the server, through HttpResult, whether the identity number may register. The
 * reply reaches mHandler, and only a status of 1 builds a RegisterBean and hands it to
 * VerificationActivity. A static reference to the live instance lets other screens close it
 * through closeActivity.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppScanCardRegisterBean;
import com.solrora.dotdoublehr_v1.bean.RegisterBean;
import com.solrora.dotdoublehr_v1.entity.AppCheckIdentEntity;
import com.solrora.dotdoublehr_v1.entity.AppScanRegisterEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.MaxLengthWatcher;
import com.solrora.dotdoublehr_v1.util.StringUtil;

public class RegisterActivity extends MyBaseActivity {

	/**
	 * Holds the most recently created instance so closeActivity can finish it from elsewhere;
	 * onCreate sets it and onDestroy clears it.
	 */
	private static Activity mActivity;
	/**
	 * Message code handed to the name-length watcher and matched again in mHandler.
	 */
	private final int WHAT_CONTENT = 99999;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.tv_registration_value)
	private TextView tv_registration_value;
	@AbIocView(id = R.id.tv_department_value)
	private TextView tv_department_value;
	@AbIocView(id = R.id.et_employee_name, click = "mOnClick")
	private EditText et_employee_name;
	@AbIocView(id = R.id.tv_class_value)
	private TextView tv_class_value;
	@AbIocView(id = R.id.et_card, click = "mOnClick")
	private EditText et_card;
	@AbIocView(id = R.id.iv_head, click = "mOnClick")
	private RoundImageView iv_head;
	@AbIocView(id = R.id.rl_staff_position, click = "mOnClick")
	private RelativeLayout rl_staff_positions;
	@AbIocView(id = R.id.et_staff_positions)
	private EditText tv_staff_positions;
	@AbIocView(id = R.id.rl_types_employment, click = "mOnClick")
	private RelativeLayout rl_types_employment;
	@AbIocView(id = R.id.et_types_employment, click = "mOnClick")
	private EditText tv_types_employment;
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.bt_next, click = "mOnClick")
	private Button bt_next;

	private String imageName = "";
	private AppScanCardRegisterBean info = null;
	// 上传头像的标志
	private final int HEAD_IMAGE = 0x100;
	private final int POST_TYPE = 0xFF;
	private final int CATEGORY_TYPE = 0xFE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		mActivity = this;
		init();
	}

	public static void closeActivity() {
		if (mActivity != null) {
			mActivity.finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Cleared only while it still points at this instance, so a newer instance created before
		// this one is destroyed keeps its reference.
		if (mActivity == this) {
			mActivity = null;
		}
		super.onDestroy();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("注册");
		// The extra is absent when the screen opens without a scanned record, which is why each
		// later use checks info for null first.
		info = (AppScanCardRegisterBean) getIntent().getSerializableExtra(
				"info");
		if (info != null) {
			qrtype = info.getQrtype();
			setData(info);
		}
		// A non-empty employeeSn marks the parent employee sent with the identity check, and its
		// department id then replaces the one setData stored.
		if (info != null && !StringUtil.isNull(info.getEmployeeSn())) {
			parentEmployeeSn = info.getEmployeeSn();
			departmentId = info.getDepartmentId();
		}
		// Watches the name field with a limit of 10 characters, handing the watcher the notice
		// text, mHandler and the WHAT_CONTENT code.
		et_employee_name.addTextChangedListener(new MaxLengthWatcher(mContext,
				10, et_employee_name, "姓名不能大于10个字符", mHandler, WHAT_CONTENT));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or empty results are ignored, leaving the previous photo and imageName in
		// place.
		if (resultCode == Activity.RESULT_OK && data != null) {
			String path = "";
			switch (requestCode) {// 根据上传图片类型，将path放到相应变量中
			case HEAD_IMAGE:
				path = data.getStringExtra("head_image");
				// The file path, not the picture itself, is what RegisterData later puts into the
				// bean.
				this.imageName = path;
				iv_head.setImageDrawable(Drawable.createFromPath(path));
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			// Leaving by the back icon returns to LoginActivity rather than to whichever screen
			// opened this one.
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			break;

		case R.id.iv_head:
			Intent intents = new Intent(this, ImageSelectActivity.class);
			startActivityForResult(intents, HEAD_IMAGE);
			break;

		case R.id.bt_next:
			step = 2;
			employeName = this.et_employee_name.getText().toString().trim();
			ident = this.et_card.getText().toString().trim();
			// Checks run in order and stop at the first failure with a toast: empty name, name
			// format, empty identity number, identity format; only input that passes all four
			// reaches the server check.
			if (StringUtil.isEmpty(employeName)) {
				AppUtils.showToast(mContext, "请输入员工姓名");
				return;
			}
			if (!StringUtil.isPassword5(employeName)) {
				AppUtils.showToast(mContext, "姓名最多输入10位字母与汉字");
				return;
			}
			if (StringUtil.isEmpty(ident)) {
				AppUtils.showToast(mContext, "请输入身份证号");
				return;
			}
			if (!StringUtil.isIdentityCard(ident)) {
				AppUtils.showToast(mContext, "身份证号格式错误");
				return;
			}
			if (!StringUtil.isEmpty(ident)) {
				// The answer arrives later in mHandler as HttpConstant.CHECK_IDENT, so nothing
				// after this call waits for it.
				getCheckIdent(ident, employeName);
			}
			break;
		default:
			break;
		}
	}

	protected void setData(AppScanCardRegisterBean info) {
		if (info == null)
			return;
		// The department name is written only when present, so otherwise the layout's own text
		// stays.
		tv_registration_value.setText(info.getRegisterNo());
		this.departmentId = info.getDepartmentId() + "";
		if (StringUtil.isNull(info.getDepartmentName()) == false) {
			tv_department_value.setText(info.getDepartmentName());
		}
	}

	private int step = 0;
	private String employeName = "";
	/**
	 * Assembles the bean from the validated name and identity number, the photo path, and the
	 * record's department and qrtype; the parent id is set to null and parentEmployeeSn is not
	 * copied in. The bean travels in the "registerBean" extra to VerificationActivity.
	 */
	private void RegisterData() {
		RegisterBean registerData = new RegisterBean();
		registerData.setDepartmentId(departmentId);
		registerData.setHeadImage(imageName);
		registerData.setName(employeName);
		registerData.setParentId(null);
		registerData.setQrtype(qrtype);
		registerData.setIdent(ident);

		Intent intent = new Intent(mContext, VerificationActivity.class);
		intent.putExtra("registerBean", registerData);
		startActivity(intent);
	}

	private boolean isExist = false;

	private String qrtype = "";

	/**
	 * Sends the identity number and name together with Constant.sign, the parent employee number
	 * and the department id; the result comes back through mHandler.
	 */
	private void getCheckIdent(String IdentNo, String EmployeeName) {
		new HttpResult(mContext, mHandler, "加载中...").getCheckIdent(IdentNo,
				Constant.sign, EmployeeName, parentEmployeeSn, departmentId);
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.CHECK_IDENT:// 身份证号校验结果
				AppCheckIdentEntity identEntity = (AppCheckIdentEntity) msg.obj;
				if (identEntity == null)
					return;
				// Failed replies, and status values other than 0, 1 or 2, end without any message.
				// For example, status 2 shows the already-registered toast and leaves the form as
				// it is, while status 1 moves on to VerificationActivity.
				if (identEntity.isSuccess()) {
					identStatus = identEntity.getIdentStatus();
					if (identStatus == 0) {// 表示身份证号不能注册
						AppUtils.showToast(mContext, "该身份证号不能注册");
					} else if (identStatus == 2) {// 当前身份证号已经注册
						AppUtils.showToast(mContext, "该身份证号已被注册");
					} else if (identStatus == 1) {// 可以进行注册
						RegisterData();
					}
				}
				break;
			case 6:
				AppScanRegisterEntity entity = (AppScanRegisterEntity) msg.obj;
				if (entity == null)
					return;
				if (entity.isSuccess()) {

				}
				break;
			case WHAT_CONTENT:
				((Integer) msg.obj).intValue();
				break;

			}
		}
	};
	private int identStatus = -1;
	private String parentEmployeeSn = "";// 父id
	private String departmentId = "";// 部门id
	private String companyId = "";
	private String ident = "";
	private String postId = "";
	private String categoryId = "";

}

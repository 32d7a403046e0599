/*
 * Drives an employee sign-up screen opened with a scanned code passed as the "info" extra. init
 * asks the server for that code's registration details through HttpResult, and every network reply
 * comes back as a Message to mHandler, which fills in the company, registration number and
 * department. Tapping the head image opens ImageSelectActivity, and the chosen image is uploaded
 * so its URL lands in headImg_url. Next validates the name and ID number, then asks the server to
 * check the ID. Only a status-1 answer with an uploaded head image builds a RegisterBean and opens
 * VerificationActivity; the ID check needs comparyId, so it waits for the scan reply.
 */
package com.solrora.dotdoublehr.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.AppScanRegisterBean;
import com.solrora.dotdoublehr.bean.RegisterBean;
import com.solrora.dotdoublehr.bean.ScanResultInfo;
import com.solrora.dotdoublehr.entity.AppCheckIdentEntity;
import com.solrora.dotdoublehr.entity.AppNumJudgeEntity;
import com.solrora.dotdoublehr.entity.AppScanRegisterEntity;
import com.solrora.dotdoublehr.entity.UpLoadImageEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.ImageManagerUtil;
import com.solrora.dotdoublehr.util.MaxLengthWatcher;
import com.solrora.dotdoublehr.util.StringUtil;
import com.solrora.dotdoublehr.view.RoundImageView;

public class RegisterActivity extends MyBaseActivity {

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_department_value)
	private TextView tv_department_value;
	@AbIocView(id = R.id.tv_registration_value)
	private TextView tv_registration_value;
	@AbIocView(click = "mOnClick", id = R.id.et_card)
	private EditText et_card;
	@AbIocView(click = "mOnClick", id = R.id.iv_head)
	private RoundImageView iv_head;
	@AbIocView(click = "mOnClick", id = R.id.et_employee_name)
	private EditText et_employee_name;
	@AbIocView(click = "mOnClick", id = R.id.bt_next)
	private Button bt_next;
	@AbIocView(click = "mOnClick", id = R.id.et_types_employment)
	private EditText tv_types_employment;
	@AbIocView(click = "mOnClick", id = R.id.rl_types_employment)
	private RelativeLayout rl_types_employment;
	@AbIocView(click = "mOnClick", id = R.id.rl_staff_position)
	private RelativeLayout rl_staff_positions;
	@AbIocView(id = R.id.tv_class_value)
	private TextView tv_class_value;
	@AbIocView(id = R.id.et_staff_positions)
	private EditText tv_staff_positions;
	/**
	 * Message code handed to MaxLengthWatcher for the name field; the handler's case for it reads
	 * msg.obj as an Integer.
	 */
	private final int WHAT_CONTENT = 99999;
	/**
	 * Request code for the image picker; onActivityResult matches it to start the upload.
	 */
	private final int HEAD_IMAGE = 256;
	private final int POST_TYPE = 255;
	private final int CATEGORY_TYPE = 254;

	/**
	 * Scan result from the launching intent; when the extra is absent no scan request is sent and
	 * comparyId stays empty.
	 */
	private ScanResultInfo info = null;
	/**
	 * Company id copied from the scan reply; Next sends no ID check while it is empty.
	 */
	private String comparyId = "";
	private String ident = "";
	private String postId = "";
	private String categoryId = "";
	private String departmentId = "";
	private String headImg_url = "";
	private String qrtype = "";
	/**
	 * Set from the employee-number check reply in message case 277.
	 */
	private boolean isExist = false;
	private String employeName = "";
	/**
	 * Set to 2 by Next; message case 277 opens the verification screen only when it equals 2.
	 */
	private int step = 0;
	/**
	 * Last status from the ID check reply: 0 and 2 are refused, 1 lets registration continue.
	 */
	private int identStatus = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("注册");
		info = (ScanResultInfo) getIntent().getSerializableExtra("info");
		if (info != null) {
			qrtype = info.getQrtype();
			// The reply arrives later in mHandler case 6, where setData fills the fields.
			getScanResult(info.getId(), qrtype);
		}
		// Limits the name field to 10 characters, reporting through mHandler with WHAT_CONTENT.
		et_employee_name.addTextChangedListener(new MaxLengthWatcher(mContext,
				10, et_employee_name, "姓名不能大于10个字符", mHandler,
				WHAT_CONTENT));
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:// 返回
			// Back closes this screen and opens LoginActivity rather than returning to the screen
			// below.
			finish();
			this.startActivity(new Intent(this, LoginActivity.class));
			break;
		case R.id.iv_head:// 头像
			Intent intent = new Intent(this, ImageSelectActivity.class);
			startActivityForResult(intent, HEAD_IMAGE);
			break;
		case R.id.bt_next:// 下一步
			// Recorded before validation, so it stays 2 even when a check below fails.
			step = 2;
			String staffPositionsStr = tv_staff_positions.getText().toString()
					.trim();
			String typesEmploymentStr = tv_types_employment.getText()
					.toString().trim();
			employeName = et_employee_name.getText().toString().trim();
			ident = et_card.getText().toString().trim();
			// Checks run in order and stop at the first failure, each showing one toast: empty
			// name, name format, empty ID, then ID format.
			if (StringUtil.isEmpty(employeName)) {
				AppUtils.showToast(mContext, "请输入员工姓名");
			} else if (!StringUtil.isPassword5(employeName)) {
				AppUtils.showToast(mContext, "姓名最多输入10位字母与汉字");
			} else if (StringUtil.isEmpty(ident)) {
				AppUtils.showToast(mContext, "请输入身份证号");
			} else if (!StringUtil.isIdentityCard(ident)) {
				AppUtils.showToast(mContext, "身份证号格式错误");
			} else if (!StringUtil.isEmpty(ident)
					&& !StringUtil.isEmpty(comparyId)) {
				// The result returns to mHandler case 275; the head image is checked there, not
				// here.
				getCheckIdent(ident, comparyId, employeName);
			}

			break;
		default:
			break;
		}
	}

	// 二维码扫描
	@SuppressWarnings("unused")
	protected void setData(AppScanRegisterBean registerBean) {
		if (registerBean != null) {
			// Also written to the shared Constant.companyId so other screens can read it.
			Constant.companyId = registerBean.getCompanyId();
			comparyId = registerBean.getCompanyId();
			tv_registration_value.setText(registerBean.getRegisterNo());
			// Department fields are filled only when the bean carries a department object.
			if (registerBean.getAppDepartments() != null
					&& registerBean.getAppDepartments() != null) {
				departmentId = registerBean.getAppDepartments()
						.getDepartmentId()
						+ "";
				tv_department_value.setText(registerBean.getAppDepartments()
						.getName());
			}
		}
	}

	/**
	 * 员工注册下一步跳转
	 */
	private void RegisterData() {
		// Carries name, ID, department, head image URL and qrtype to VerificationActivity as the
		// "registerBean" extra, with parentId left null.
		RegisterBean registerBean = new RegisterBean();
		registerBean.setDepartmentId(departmentId);
		registerBean.setHeadImage(headImg_url);
		registerBean.setName(employeName);
		registerBean.setParentId(null);
		registerBean.setQrtype(qrtype);
		registerBean.setIdent(ident);
		// 跳转到认证界面
		Intent intent = new Intent(mContext, VerificationActivity.class);
		intent.putExtra("registerBean", registerBean);
		startActivity(intent);
	}

	/*
	 * 选择头像后返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled picks or a missing intent are ignored, and super is likewise called only
		// inside this branch.
		if (resultCode == RESULT_OK && data != null) {
			switch (requestCode) {
			case HEAD_IMAGE: // 头像
				// 获取地址路径
				String imageName = data.getStringExtra("head_image");
				// Its reply comes back as message 7 with the raw response string in msg.obj.
				AppUtils.upLoadImage(mHandler, imageName, 7);
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 7:// 上传头像
				UpLoadImageEntity entity = new UpLoadImageEntity();
				// getResult parses the response string into a new entity; the first instance only
				// serves to call it.
				UpLoadImageEntity entity1 = (UpLoadImageEntity) entity
						.getResult((String) msg.obj);
				if (entity1 != null) {
					// The server message is shown whether or not the upload succeeded.
					AppUtils.showToast(mContext, entity1.getMsg());
					if (entity1.isSuccess()) {
						// Only the first returned URL is kept; it becomes the head image sent with
						// registration.
						headImg_url = entity1.getUrls().get(0);
						ImageManagerUtil.displayHead(iv_head, headImg_url);
					}
				}
				break;
			case 6:// 获取二维码识别的数据
				AppScanRegisterEntity registerEntity = (AppScanRegisterEntity) msg.obj;
				if (registerEntity != null && registerEntity.isSuccess()) {
					AppScanRegisterBean registerBean = registerEntity
							.getAppScanRegister();
					setData(registerBean);
				}
				break;
			case 275:// 验证身份证 信息
				AppCheckIdentEntity appIdentEntity = (AppCheckIdentEntity) msg.obj;
				if (appIdentEntity != null && appIdentEntity.isSuccess()) {
					identStatus = appIdentEntity.getIdentStatus();
					// Any status other than 0, 1 or 2 leaves the screen unchanged.
					if (identStatus == 0) {
						AppUtils.showToast(mContext, "该身份证号不能注册");
					} else if (identStatus == 2) {
						AppUtils.showToast(mContext, "该身份证号已被注册");
					} else if (identStatus == 1) {
						// A valid ID is not enough: without an uploaded head image the user is
						// told to upload one and must press Next again.
						if (StringUtil.isEmpty(headImg_url)) {
							AppUtils.showToast(mContext, "请上传头像");
						} else {
							RegisterData();
						}
					}
				}

				break;
			case 277:// 判断 工号 信息
				AppNumJudgeEntity anjEntity = (AppNumJudgeEntity) msg.obj;
				if (anjEntity != null) {

					if (anjEntity.isSuccess()) {
						isExist = anjEntity.getIsExist();
						if (isExist) {
							AppUtils.showToast(mContext, "该工号已被占用");
							// Returning here instead of breaking has the same effect, since
							// nothing follows the switch.
							return;
						} else {// 工号不存在
							// Builds the same bean as RegisterData and opens VerificationActivity,
							// but only after Next has set step to 2.
							if (step == 2) {
								RegisterBean registerBean = new RegisterBean();
								registerBean.setDepartmentId(departmentId);
								registerBean.setHeadImage(headImg_url);
								registerBean.setName(employeName);
								registerBean.setParentId(null);
								registerBean.setQrtype(qrtype);
								registerBean.setIdent(ident);
								Intent intent = new Intent(mContext,
										VerificationActivity.class);
								intent.putExtra("registerBean",
										registerBean);
								startActivity(intent);
							}
						}

					} else {
						AppUtils.showToast(mContext, anjEntity.getMsg());
					}
				}
				break;
			case WHAT_CONTENT:

				int curr = (Integer) msg.obj;

				break;
			default:
				break;
			}
		}
	};

	/**
	 * 获取二维码识别 的对象数据
	 * 
	 * @param id
	 * @param qrtype
	 */
	private void getScanResult(String id, String qrtype) {
		// The string is the loading text shown by HttpResult; the reply is posted to mHandler.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getScanResult(id, qrtype);
	}

	@SuppressWarnings("unused")
	private void getNumJudge(String employeNo) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		// Sends the shared Constant.sign with the number and current company id; the reply is
		// handled in case 277.
		httpResult.getNumJudge(Constant.sign, employeNo, comparyId);
	}

	// 验证身份证号是否存在
	private void getCheckIdent(String ident, String companyId, String name) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		// The argument order differs from this method's own: ident, company, sign, then name.
		httpResult.getCheckIdent(ident, companyId, Constant.sign, name);
	}

}

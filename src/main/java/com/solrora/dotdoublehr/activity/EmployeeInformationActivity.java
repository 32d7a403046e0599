/*
 * Shows a superior's details taken from a scanned QR code, or passed in directly, and then either
 * links the logged-in user to that superior or collects a name, ID card number and head image for
 * a new registration. init reads the intent extras and either fills the views at once or requests
 * the scan result, whose reply reaches setData through mHandler. The next button either asks the
 * server to set the parent or validates the form and requests an identity check. Only when the
 * check's reply (case 275) allows it does Register open VerificationActivity. Fields such as
 * parentId, qrtype, companyId, departmentId, headImg_url, ident and employeName are filled by
 * these separate steps and read together at the end, so the superior data and the head image
 * upload must arrive before the final step can run.
 */
package com.solrora.dotdoublehr.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.AppScanRegisterBean;
import com.solrora.dotdoublehr.bean.RegisterBean;
import com.solrora.dotdoublehr.bean.ScanResultInfo;
import com.solrora.dotdoublehr.entity.AppCheckIdentEntity;
import com.solrora.dotdoublehr.entity.AppHeadImageEntity;
import com.solrora.dotdoublehr.entity.AppNumJudgeEntity;
import com.solrora.dotdoublehr.entity.AppScanRegisterEntity;
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.entity.UpLoadImageEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.ImageManagerUtil;
import com.solrora.dotdoublehr.util.MaxLengthWatcher;
import com.solrora.dotdoublehr.util.StringUtil;
import com.solrora.dotdoublehr.view.RoundImageView;

/**
 * Every click-bound view is wired by AbIocView to mOnClick, and every network reply comes back
 * through mHandler.
 */
public class EmployeeInformationActivity extends MyBaseActivity {
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;// 标题
	@AbIocView(click = "mOnClick", id = R.id.rl_staff_position)
	private RelativeLayout rl_staff_positions;// 员工职位
	@AbIocView(click = "mOnClick", id = R.id.rl_types_employment)
	private RelativeLayout rl_types_employment;// 员工
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;// 返回按钮
	@AbIocView(id = R.id.tv_staffId)
	private TextView tv_staffId;// staffId
	@AbIocView(id = R.id.et_staff_positions)
	private EditText tv_staff_positions;// 员工职位
	@AbIocView(id = R.id.et_types_employment)
	private EditText tv_types_employment;// 员工
	@AbIocView(click = "mOnClick", id = R.id.bt_next)
	private Button bt_next;// 下一步
	@AbIocView(id = R.id.tv_staffName)
	private TextView tv_staffName;// staffName
	@AbIocView(click = "mOnClick", id = R.id.et_card)
	private EditText et_card;// 身份证
	@AbIocView(id = R.id.tv_registration_value)
	private TextView tv_registration_value;// 号码
	@AbIocView(id = R.id.tv_job_name)
	private TextView tv_job_name;// 岗位名称
	@AbIocView(id = R.id.tv_product_name)
	private TextView tv_product_name;// 所属部门
	@AbIocView(id = R.id.iv_touxiang)
	private RoundImageView iv_touxiang;// 员工头像
	@AbIocView(click = "mOnClick", id = R.id.iv_head)
	private RoundImageView iv_head;// 填写头像
	/**
	 * Message code handed to MaxLengthWatcher for over-length names; its handler case only unpacks
	 * the value.
	 */
	private final int WHAT_CONTENT = 99999;
	/**
	 * Request code for ImageSelectActivity; onActivityResult acts only on this code.
	 */
	private final int HEAD_IMAGE = 256;// 头像回调
	private final int POST_TYPE = 255;// 职位回调
	private final int CATEGORY_TYPE = 254;// 类型回调
	@AbIocView(id = R.id.ll_register_show)
	private LinearLayout ll_register_show;// 注册信息界面
	/**
	 * 1 means the superior's data arrives in the intent; any other value, including the default
	 * -1, means it must be fetched from the scan result.
	 */
	private int flag;
	@AbIocView(id = R.id.et_employee_name)
	private EditText et_employee_name;// 姓名
	@AbIocView(id = R.id.rl_employee_name)
	private RelativeLayout rl_employee_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_employee_information);
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("上级信息");
		flag = getIntent().getIntExtra("flag", -1);
		isRegister = getIntent().getBooleanExtra("isRegister", false);
		if (flag == 1) {// 返回数据就放入信息
			// In this branch the bean, id and qrtype come straight from the intent and no request
			// is made.
			AppScanRegisterBean registerBean = (AppScanRegisterBean) getIntent()
					.getSerializableExtra("info");
			parentId = getIntent().getStringExtra("id");
			qrtype = getIntent().getStringExtra("qrtype");
			setData(registerBean);
		} else {// 根据扫码结果请求上级信息
			info = (ScanResultInfo) getIntent()
					.getSerializableExtra("info");
			// With no scan info, nothing is loaded: parentId and companyId stay empty, so the
			// later identity check never starts.
			if (info != null) {
				qrtype = info.getQrtype();
				parentId = info.getId();
				getScanResult(parentId, qrtype );
			}
		}
		// Logged in and not registering means relationship mode. The registration form is hidden,
		// and getChildrenCount fills hasParent through case 152.
		if (Constant.isLogin && !isRegister) {
			bt_next.setText("建立关系");
			getChildrenCount();
			ll_register_show.setVisibility(View.GONE);
		} else {
			ll_register_show.setVisibility(View.VISIBLE);
		}
		et_card.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Validates only at 15 or 18 characters, the two lengths an ID number may have; at
				// 17 characters no toast appears.
				if (s.length() == 15 || s.length() == 18) {
					if (!StringUtil.isIdentityCard(et_card.getText()
							.toString().trim()))
						AppUtils.showToast(mContext, "身份证号格式错误");
				}
			}
		});
		rl_employee_name.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						Rect rect = new Rect();
						rl_employee_name.getWindowVisibleDisplayFrame(rect);
						int screenHeight = rl_employee_name.getRootView()
								.getHeight();
						// Treats a large gap as an open soft keyboard. For example, with a root
						// height of 1920 and a visible bottom of 1100, the difference is 820,
						// which exceeds 100, so the button hides.
						int heightDifference = screenHeight - rect.bottom;
						if (heightDifference > 100) {
							bt_next.setVisibility(View.GONE);
						} else
							bt_next.setVisibility(View.VISIBLE);

					}
				});
		// Limits the name to 10 characters and reports over-length input to mHandler with
		// WHAT_CONTENT.
		et_employee_name.addTextChangedListener(new MaxLengthWatcher(mContext,
				10, et_employee_name, "姓名不能大于10个字符", mHandler, WHAT_CONTENT));
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.rl_types_employment:// 员工类型
			break;
		case R.id.iv_back:// 返回按钮
			finish();
			break;
		case R.id.iv_head:
		// Both the head view and the position row open the image picker for the head image.
		case R.id.rl_staff_position:// 头像
			startActivityForResult(new Intent(this, ImageSelectActivity.class),
					HEAD_IMAGE);
			break;
		case R.id.bt_next:
			// 建立关系
			i = 2;
			ident = et_card.getText().toString().trim();
			if (Constant.isLogin && !isRegister) {
				// hasParent comes from the case 152 reply. If that reply has not arrived yet, it
				// is still false and the request goes ahead.
				if (hasParent) {
					AppUtils.showToast(this, "已存在上级!");
					return;
				}
				settingFindParent(parentId);
			} else {
				String staff_position = tv_staff_positions.getText().toString()
						.trim();
				String types_employment = tv_types_employment.getText()
						.toString().trim();
				employeName = et_employee_name.getText().toString().trim();
				// The first failing check shows its toast and stops. The identity request starts
				// only when every check passes and companyId is non-empty, so a click before the
				// superior data loads does nothing.
				if (StringUtil.isEmpty(employeName)) {
					AppUtils.showToast(mContext, "请输入员工姓名");
				} else if (!StringUtil.isPassword5(employeName)) {
					AppUtils.showToast(mContext, "姓名最多输入10位字母与汉字");
					return;
				} else if (StringUtil.isEmpty(ident)) {
					AppUtils.showToast(mContext, "请输入身份证号");
				} else if (!StringUtil.isIdentityCard(ident)) {
					AppUtils.showToast(mContext, "身份证号格式错误");
				} else if (!StringUtil.isEmpty(ident)
						&& !StringUtil.isEmpty(companyId)) {
					// 判断当前身份证是否符合要求
					getCheckIdent(ident, companyId, employeName);
				}
			}
			break;
		case R.id.et_card:
			break;

		}
	}

	/**
	 * 显示上级信息
	 * 
	 * @param registerBean
	 */
	protected void setData(AppScanRegisterBean registerBean) {
		// A null bean leaves the views and the stored ids as they were.
		if (registerBean != null) {
			ImageManagerUtil.displayHead(iv_touxiang,
					registerBean.getHeadImage());
			tv_staffId.setText(registerBean.getEmployeeNo());
			tv_staffName.setText(registerBean.getName());
			tv_registration_value.setText(registerBean.getRegisterNo());
			tv_job_name.setText(registerBean.getPostName());
			if (registerBean.getAppDepartments() != null) {
				if (!StringUtil.isEmpty(registerBean.getAppDepartments()
						.getName())) {
					tv_product_name.setText(registerBean.getAppDepartments()
							.getName());
				}
				// The empty-string prefix turns the department id into a String. When
				// appDepartments is null, departmentId keeps its previous value.
				departmentId = "" + registerBean.getAppDepartments().getDepartmentId();
			}
			// A non-empty companyId is what lets the next button start the identity check.
			companyId = registerBean.getCompanyId();
		}
	}

	/**
	 * 跳转验证界面,并传递参数
	 */
	private void Register() {
		// Collects the values gathered earlier. Case 275 calls this only after it has checked that
		// headImg_url is non-empty.
		RegisterBean registerBean = new RegisterBean();
		registerBean.setDepartmentId(departmentId);
		registerBean.setHeadImage(headImg_url);
		registerBean.setName(employeName);
		registerBean.setParentId(parentId);
		registerBean.setQrtype(qrtype);
		registerBean.setIdent(ident);
		Intent intent = new Intent(this, VerificationActivity.class);
		intent.putExtra("registerBean", registerBean);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or a missing Intent is ignored entirely, including the super call.
		if (resultCode == RESULT_OK && null != data) {
			switch (requestCode) {
			case HEAD_IMAGE:
				String imageName = data.getStringExtra("head_image");
				// The upload reply comes back as WHAT_IMAGE, where the returned URL is stored.
				AppUtils.upLoadImage(mHandler, imageName, WHAT_IMAGE);
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	// --扫二维码获取信息成功之后
	private final int WHAT_APPSCANREGISTER = 6;// 扫二维码获取信息成功之后
	// ---提交注册信息成功
	private final int WHAT_REGISTER = 39;
	private ScanResultInfo info = null;
	private String qrtype = "";
	// 上传
	private final int WHAT_IMAGE = 7;
	private String headImg_url = "";// 图像地址
	// --扫码结果注册
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_IMAGE:
				UpLoadImageEntity entity = new UpLoadImageEntity();
				UpLoadImageEntity uploadImageEntity = (UpLoadImageEntity) entity
						.getResult((String) msg.obj);
				if (uploadImageEntity != null) {
					AppUtils.showToast(mContext, uploadImageEntity.getMsg());
					if (uploadImageEntity.isSuccess()) {
						// Only the first returned URL is kept; it becomes the head image sent with
						// registration.
						headImg_url = uploadImageEntity.getUrls().get(0);
						ImageManagerUtil.displayHead(iv_head, headImg_url);
					}
				}
				break;
			case WHAT_APPSCANREGISTER:
				// --扫二维码获取信息成功之后
				AppScanRegisterEntity appScanRegisterEntity = (AppScanRegisterEntity) msg.obj;
				if (appScanRegisterEntity != null) {
					if (appScanRegisterEntity.isSuccess()) {
						AppScanRegisterBean registerBean = appScanRegisterEntity
								.getAppScanRegister();
						setData(registerBean);
					} else {
						// A failed lookup closes this screen and shows the scan error screen
						// instead.
						finish();
						startActivity(ScanErrorActivity.class);
						AppUtils.showToast(mContext,
								appScanRegisterEntity.getMsg());
					}

				}
				break;
			case WHAT_REGISTER:
				// --提交注册信息成功
				BaseEntity aBaseEntity = (BaseEntity) msg.obj;
				if (aBaseEntity != null) {
					AppUtils.showToast(EmployeeInformationActivity.this,
							aBaseEntity.getMsg());
					// The screen stays open on failure, so the user can retry after reading the
					// message.
					if (aBaseEntity.isSuccess()) {
						finish();
					}
				}

				break;
			case 152:// 判断是否已有上级
				AppHeadImageEntity result = (AppHeadImageEntity) msg.obj;
				if (result != null && result.isSuccess()) {
					hasParent = result.getResult().getHasParent();
				}
				break;
			case WHAT_CONTENT:
				int whichTextView = (Integer) msg.obj;
				break;
			case 275:// 判断当前身份证是否可以被注册
				AppCheckIdentEntity appIdentEntity = (AppCheckIdentEntity) msg.obj;
				if (appIdentEntity != null && appIdentEntity.isSuccess()) {
					identStatus = appIdentEntity.getIdentStatus();
					// Status 0 means the number may not register, 2 means it is already registered
					// and 1 means it may proceed. Any other value shows nothing.
					if (identStatus == 0) {
						AppUtils.showToast(mContext, "该身份证号不能注册");
					} else if (identStatus == 2) {
						AppUtils.showToast(mContext, "该身份证号已被注册");
					} else if (identStatus == 1) {
						// A head image upload must have succeeded before registration can
						// continue.
						if (StringUtil.isEmpty(headImg_url)) {
							AppUtils.showToast(mContext, "请上传头像");
						} else {
							Register();
						}
					}
				}
				break;
			case 277:// 判断当前员工号是否已经被占用
				AppNumJudgeEntity anjEntity = (AppNumJudgeEntity) msg.obj;
				if (anjEntity != null) {
					if (anjEntity.isSuccess()) {
						isExist = anjEntity.getIsExist();
						if (isExist)// 如果存在
							AppUtils.showToast(mContext, "该工号已被占用");
						else {// 可以用
							// Builds the same registration data as Register, plus the employee
							// number.
							if (i == 2) {
								RegisterBean registerBean = new RegisterBean();
								registerBean.setDepartmentId(departmentId);
								registerBean.setHeadImage(headImg_url);
								registerBean.setName(employeName);
								registerBean.setNo(employeNo);
								registerBean.setParentId(parentId);
								registerBean.setQrtype(qrtype);
								registerBean.setIdent(ident);
								Intent intent = new Intent(
										EmployeeInformationActivity.this,
										VerificationActivity.class);
								intent.putExtra("registerBean", registerBean);
								startActivity(intent);
							}
						}
					} else {
						AppUtils.showToast(mContext, anjEntity.getMsg());
					}
				}
				break;

			}
		}
	};
	/**
	 * Empty until setData runs; it gates the identity check.
	 */
	private String companyId = "";// 公司Id
	private String postId = "";// 职位id
	private String categoryId = "";// 员工类型id
	private String departmentId = "";// 部门id
	private String parentId = "";// 上级id
	private String employeNo = "";// 员工编号
	private String employeName = "";// 员工姓名
	private boolean hasParent = false;// 是否有上级
	private boolean isRegister = false;
	private boolean isExist = false;// 判断员工编号存在不存在
	/**
	 * Set to 2 by the next button and checked in case 277.
	 */
	private int i = 0;
	/**
	 * -1 until the first identity-check reply arrives.
	 */
	private int identStatus = -1;// 调用身份证接口返回值

	/**
	 * Each request helper creates an HttpResult with mHandler and a loading message; the matching
	 * handler case reads the reply.
	 */
	private void getScanResult(String employeeId, String qrtype1) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getScanResult(employeeId, qrtype1);
	}

	private void settingFindParent(String parentId) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.settingFindParent(Constant.sign, Constant.access_token,
				parentId, "");
	}

	private String ident = "";// 身份证号

	// 调用身份证和公司id判断当前身份证是否可以正常被注册
	private void getCheckIdent(String ident, String companyId, String name) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getCheckIdent(ident, companyId, Constant.sign, name);
	}

	// 判断当前工号是不是已被占用
	private void getNumJudge(String no) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getNumJudge(Constant.sign, no, companyId);
	}

	/**
	 * Its AppHeadImageEntity reply is read in case 152 to set hasParent.
	 */
	private void getChildrenCount() {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getHeadImage(Constant.sign, Constant.access_token);
	}
}

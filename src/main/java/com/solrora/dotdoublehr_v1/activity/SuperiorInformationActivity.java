/*
 * Links the signed-in employee to a superior taken from the "info" scan result extra, whose id
 * becomes parentId and is copied into the "registerBean" extra when one exists. Pressing the
 * button reads the entered work number, capped at 20 characters, and first asks the server through
 * getNumJudge whether that number is already used in Constant.companyId. A NUMBER_JUDGE reply
 * saying the number is free, arriving while isNext is 1, triggers settingFindParent. A successful
 * SETTING_FIND_PARENT reply then sets Constant.hasParent and Constant.isLogin, opens MainActivity
 * and finishes. mHandler also handles reply codes 6 and 3, and setData fills the profile views
 * from an AppScanRegisterBean.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppScanRegisterBean;
import com.solrora.dotdoublehr_v1.bean.RegisterBean;
import com.solrora.dotdoublehr_v1.bean.ScanResultInfo;
import com.solrora.dotdoublehr_v1.entity.AppEmployeeEntity;
import com.solrora.dotdoublehr_v1.entity.AppNumJudgeEntity;
import com.solrora.dotdoublehr_v1.entity.AppScanRegisterEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.MaxLengthWatcher;
import com.solrora.dotdoublehr_v1.util.StringUtil;

public class SuperiorInformationActivity extends MyBaseActivity{
	
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	
	/** 员工头像 */
	@AbIocView(id = R.id.iv_touxiang)
	private RoundImageView iv_touxiang;
	
	/** 员工编号 */
	@AbIocView(id = R.id.tv_staffId)
	private TextView tv_staffId;

	/** 员工名字 */
	@AbIocView(id = R.id.tv_staffName)
	private TextView tv_staffName;
	
	/** 登记号 */
	@AbIocView(id = R.id.tv_registration_value)
	private TextView tv_registration_value;
	
	/** 岗位 */
	@AbIocView(id = R.id.tv_job_name)
	private TextView tv_job_name;
	
	/** 部门 */
	@AbIocView(id = R.id.tv_product_name)
	private TextView tv_product_name;
	
	/** 工号 */
	@AbIocView(id = R.id.et_work_number)
	private EditText et_work_number;
	
	@AbIocView(id = R.id.ll_work_number)
	private LinearLayout ll_work_number;
	
	@AbIocView(click = "mOnClick", id = R.id.bt_chuli)
	private Button bt_chuli;
	
	private final int WHAT_CONTENT = 99999;
	private String number = "";
	private boolean isExist = false;
	private ScanResultInfo info = null;
	/** 上级id */
	private String parentId = "";
	private RegisterBean registerBean = null;
	/**
	 * Set to 1 by a button press and cleared once settingFindParent is sent, so a number check
	 * leads to linking at most once per press.
	 */
	private int isNext = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_superior_information);
		init();
	}
	
	@Override
	protected void init() {
		tv_activity_title.setText("上级信息");
		info = (ScanResultInfo) getIntent().getSerializableExtra("info");
		registerBean = (RegisterBean) getIntent().getSerializableExtra("registerBean");
		// Without info, parentId keeps its initial empty string and registerBean is left
		// unchanged.
		if (info != null ) {
			parentId = info.getId();
			if (registerBean != null) {
				registerBean.setParentId(parentId);
			}
		}
		bt_chuli.setText("建立关系");
		et_work_number.addTextChangedListener(new MaxLengthWatcher(mContext, 20,
				et_work_number, "工号不能大于20位", mHandler, WHAT_CONTENT));
	}
	
	
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_chuli:
			isNext = 1;
			number = et_work_number.getText().toString().trim();
			
			// Whitespace-only input is trimmed to empty, so only a toast is shown and no request
			// is sent.
			if (StringUtil.isEmpty(number)) {
				AppUtils.showToast(mContext, "请输入工号");
			}else{
				getNumJudge(number);
			}
			
			break;
		}
		
	}
	
	/**
	 * 设置员工信息
	 * 
	 * @param bean
	 */
	protected void setData(AppScanRegisterBean bean) {
		if (bean == null) {
			return;
		}
		ImageManagerUtil.displayHead(iv_touxiang, bean.getHeadImage());
		tv_staffId.setText(bean.getEmployeeNo());
		tv_staffName.setText(bean.getName());
		tv_registration_value.setText(bean.getRegisterNo());
		tv_job_name.setText(bean.getPostName());
		// getAppDepartments() must return non-null here, since its name is read directly.
		tv_product_name.setText(bean.getAppDepartments().getName());
		// The company id stored here is what getNumJudge sends with each number check.
		Constant.companyId = bean.getCompanyId();
	}

	
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6:
				AppScanRegisterEntity scsInfoEntity = (AppScanRegisterEntity) msg.obj;
				if (scsInfoEntity == null) {
					break;
				}
				if (scsInfoEntity.isSuccess()) {
					
				}
				break;
				
			case HttpConstant.SETTING_FIND_PARENT:
				BaseEntity boEntity = (BaseEntity) msg.obj;
				if (boEntity == null) {
					break;
				}
				if (boEntity.isSuccess()) {
					AppUtils.showToast(SuperiorInformationActivity.this, "成功找到上级");
					// Both flags are global Constant fields, set before MainActivity starts.
					Constant.hasParent = true;
					Constant.isLogin = true;
					startActivity(MainActivity.class);
					finish();
				} else {
					AppUtils.showToast(SuperiorInformationActivity.this, boEntity.getMsg());
				}
				
				break;
				
			case HttpConstant.NUMBER_JUDGE:
				AppNumJudgeEntity numJudgeEntity = (AppNumJudgeEntity) msg.obj;
				if (numJudgeEntity == null) {
					return;
				}
				if (numJudgeEntity.isSuccess()) {
					isExist = numJudgeEntity.getIsExist();
					// A taken number only shows a toast and sends nothing; the user must edit the
					// number and press again.
					if (isExist) {
						AppUtils.showToast(mContext, "该工号已被占用");
					} else {//没被占用
						if (isNext == 1) {
							// number is the value read at the press that set isNext, passed on as
							// the child id.
							settingFindParent(parentId, number);
							isNext = 0;
						}
					}
				}
				else{
					AppUtils.showToast(mContext, numJudgeEntity.getMsg());
				}
				
				break;
				
			case WHAT_CONTENT:
				int length = (Integer) msg.obj;
				break;
			// A successful reply clears Constant.isNoLogin, calls closeAll on the application,
			// stores the employee's access token in Constant.access_token, then opens MainActivity
			// and finishes; the toast shows the reply message either way.
			case 3:
				AppEmployeeEntity emEntity = (AppEmployeeEntity) msg.obj;
				if (emEntity == null) {
					break;
				}
				AppUtils.showToast(mContext, emEntity.getMsg());
				if (emEntity.isSuccess()) {
					Constant.isNoLogin = false;
					BaseApplication.getInstance().closeAll();
					Constant.access_token = emEntity.getAppEmployee().getAccessToken();
					startActivity(MainActivity.class);
					finish();
				}
				
				break;
			}
		};
	};
	
	/**
	 * 建立上下级
	 * @param parentId	上级ID
	 * @param childIds  工号
	 */
	private void settingFindParent(String parentId, String childIds){
		// The work number is passed as childIds, and the request carries the current Constant.sign
		// and Constant.access_token.
		new HttpResult(mContext, mHandler,"加载中...")
		.settingFindParent(Constant.sign, Constant.access_token, parentId, childIds, "");
	}
	
	/**
	 * 工号匹配（判断是否有）
	 * 
	 * @param userNumber
	 *  		工号
	 */
	private void getNumJudge(String userNumber) {
		// No access token is sent for this check, only Constant.sign, the number and
		// Constant.companyId.
		new HttpResult(mContext, mHandler, "加载中...").getNumJudge(
				Constant.sign, userNumber, Constant.companyId);
	}
}

/*
 * Lets a user link to a superior identified by a scanned QR code and claim an employee number
 * under them. At start, the scanned result supplies the superior's id, which is copied into the
 * optional RegisterBean and used to fetch the superior's details. Those details fill the profile
 * views and set the shared company id. Pressing the button checks that the number is entered, asks
 * the server whether it is taken, and sends the link request only if it is free. Every reply
 * returns through one Handler and is dispatched by its what code.
 */
package com.solrora.dotdoublehr.activity;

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
import com.solrora.dotdoublehr.base.BaseApplication;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.AppScanRegisterBean;
import com.solrora.dotdoublehr.bean.RegisterBean;
import com.solrora.dotdoublehr.bean.ScanResultInfo;
import com.solrora.dotdoublehr.entity.AppEmployeeEntity;
import com.solrora.dotdoublehr.entity.AppNumJudgeEntity;
import com.solrora.dotdoublehr.entity.AppScanRegisterEntity;
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.ImageManagerUtil;
import com.solrora.dotdoublehr.util.MaxLengthWatcher;
import com.solrora.dotdoublehr.util.StringUtil;
import com.solrora.dotdoublehr.view.RoundImageView;

public class SuperiorInformationActivity extends MyBaseActivity {
	
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.iv_touxiang)
	private RoundImageView iv_touxiang;
	@AbIocView(id = R.id.tv_staffName)
	private TextView tv_staffName;
	@AbIocView(id = R.id.tv_staffId)
	private TextView tv_staffId;
	@AbIocView(id = R.id.tv_registration_value)
	private TextView tv_registration_value;
	@AbIocView(id = R.id.tv_job_name)
	private TextView tv_job_name;
	@AbIocView(id = R.id.tv_product_name)
	private TextView tv_product_name;
	@AbIocView(id = R.id.et_work_number)
	private EditText et_work_number;
	@AbIocView(id = R.id.ll_work_number)
	private LinearLayout ll_work_number;
	@AbIocView(click = "mOnClick", id = R.id.bt_chuli)
	private Button bt_chuli;
	
	/**
	 * Message code handed to MaxLengthWatcher together with mHandler, so the watcher's messages
	 * arrive under this key.
	 */
	private final int WHAT_CONTENT = 99999;
	
	private String number = "";
	private boolean isExist = false;
	private ScanResultInfo info = null;
	/**
	 * Stays empty when no "info" extra was passed; in that case no details are fetched and a later
	 * link request carries an empty id.
	 */
	private String parentId = "";
	
	private RegisterBean registerBean = null;
	
	/**
	 * Set to 1 by the button and cleared once the link request is sent; the number-check reply
	 * goes on to link only while it is 1, so a check reply that was not started by the button does
	 * nothing further.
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
		
		if (info!=null) {
			parentId = info.getId();
			if (registerBean!=null) {
				registerBean.setParentId(parentId);
			}
			getScanResult(parentId,info.getQrtype());
		}
		bt_chuli.setText("建立关系");
		// Caps the employee number at 20 characters and shows the given warning text when the
		// limit is exceeded.
		et_work_number.addTextChangedListener(new MaxLengthWatcher(mContext, 20, et_work_number, "工号不能大于20位", mHandler, WHAT_CONTENT));
	}
	
	/**
	 * 点击事件
	 */
	public void mOnClick(View v){
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_chuli:
			isNext = 1;
			// The input is trimmed, so a value of only spaces counts as empty and no request is
			// sent.
			number = et_work_number.getText().toString().trim();
			if (StringUtil.isEmpty(number)) {
				AppUtils.showToast(mContext, "请输入工号");
			}else{
				getNumJudge(number);
			}
			break;
		default:
			break;
		}
		
	}
	
	
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_CONTENT:
				((Integer) msg.obj).intValue();
				break;
			case 3:
				AppEmployeeEntity baseEntity = (AppEmployeeEntity) msg.obj;
				if (baseEntity!=null) {
					AppUtils.showToast(mContext, baseEntity.getMsg());
					if (baseEntity.isSuccess()) {
						// A successful reply closes every tracked activity, stores the returned
						// access token globally, then opens the main screen.
						BaseApplication.getInstance().closeAll();
						Constant.access_token = baseEntity.getAppEmployee().getAccessToken();
						startActivity(MainActivity.class);
						finish();
					}
				}
				break;
			case 6:
				AppScanRegisterEntity registerEntity = (AppScanRegisterEntity) msg.obj;
				if (registerEntity!=null) {
					
					if (registerEntity.isSuccess()) {
						AppScanRegisterBean registerBean = registerEntity.getAppScanRegister();
						setData(registerBean);
					}
				}
				
				break;
			case 277:
				AppNumJudgeEntity anjEntity = (AppNumJudgeEntity) msg.obj;
				if (anjEntity!=null) {
					if (anjEntity.isSuccess()) {
						// If the number is taken, only a toast is shown. If it is free and the
						// button started the check, settingFindParent sends parentId and the
						// number, and isNext is reset so the link is sent once per press.
						isExist = anjEntity.getIsExist();
						if (isExist) {
							AppUtils.showToast(mContext, "该工号已被占用");
						}else {
							if (isNext==1) {
								settingFindParent(parentId, number);
								isNext = 0;
							}
						}
					}else{
						AppUtils.showToast(mContext, anjEntity.getMsg());
					}
				}
				break;
			case 39:
				//上级建立关系接口返回数据
				BaseEntity bEntity = (BaseEntity) msg.obj;
				if (bEntity!=null) {
					if (bEntity.isSuccess()) {
						AppUtils.showToast(SuperiorInformationActivity.this, "成功找到上级");//建立关系
						// Both global flags are set before opening the main screen.
						Constant.hasParent = true;
						Constant.isLogin = true;
						startActivity(MainActivity.class);
						finish();
					}else{
						AppUtils.showToast(SuperiorInformationActivity.this, bEntity.getMsg());
					}
				}
				break;
			}
		}
	};
	
	/**
	 * 赋值
	 * @param registerBean
	 */
	protected void setData(AppScanRegisterBean registerBean) {
		if (registerBean!=null) {
			ImageManagerUtil.displayHead(iv_touxiang, registerBean.getHeadImage());
			tv_staffId.setText(registerBean.getEmployeeNo());//工号
			tv_staffName.setText(registerBean.getName());//姓名
			tv_registration_value.setText(registerBean.getRegisterNo());//备案编号
			tv_job_name.setText(registerBean.getPostName());//岗位
			tv_product_name.setText(registerBean.getAppDepartments().getName());//部门
			
			// getNumJudge sends this company id, so the number check carries the superior's
			// company.
			Constant.companyId = registerBean.getCompanyId();
		}
	}
	
	/**
	 * 获取二维码扫码结果
	 */
	private void getScanResult(String id, String qrtype) {
		// Each request builds its own HttpResult with the shared handler and a loading message,
		// and the reply is delivered to mHandler.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getScanResult(id, qrtype);
	}
	
	/**
	 * 上级建立关系
	 */
	private void settingFindParent(String parentId,String no){
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.settingFindParent(Constant.sign,Constant.access_token, parentId,no);
	}
	
	/**
	 * 校验工号是否被占用
	 */
	private void getNumJudge(String employeNo){
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getNumJudge(Constant.sign, employeNo,Constant.companyId);
	}
	
}

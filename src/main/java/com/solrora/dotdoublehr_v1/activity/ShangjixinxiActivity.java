/*
 * Shows the profile of the superior found by a QR scan. The user can either go on to the decode
 * screen or bind to that superior. Profile data comes only from the launching Intent: a scanned
 * register bean is drawn by setData, and a superior bean is drawn directly. The bind request goes
 * through HttpResult, and its reply reaches mHandler. On success the handler sets global flags,
 * broadcasts WAGES and closes this screen and two others. A DECODE_SUCCESS broadcast, registered
 * in onCreate and removed in onDestroy, also closes the page.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppEmployeesBean;
import com.solrora.dotdoublehr_v1.bean.AppScanCardRegisterBean;
import com.solrora.dotdoublehr_v1.bean.AppSuperiorBean;
import com.solrora.dotdoublehr_v1.bean.RegisterBean;
import com.solrora.dotdoublehr_v1.entity.AppEmployeeEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

/**
 * 扫二维码找上级界面
 * 
 */

public class ShangjixinxiActivity extends MyBaseActivity {

	@AbIocView(id = R.id.iv_touxiang)
	private RoundImageView iv_touxiang;
	@AbIocView(id = R.id.tv_staffId)
	private TextView tv_staffId;
	@AbIocView(id = R.id.tv_staffName)
	private TextView tv_staffName;
	@AbIocView(id = R.id.tv_product_name)
	private TextView tv_product_name;
	@AbIocView(id = R.id.tv_job_name)
	private TextView tv_job_name;
	
	//处理
	@AbIocView(id = R.id.bt_chuli, click = "mOnClick")
	private Button bt_chuli;

	//返回键
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;

	// 标题栏
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	
	/**
	 * The scanned employee record from the "info" extra; its employee sn becomes parentId.
	 */
	private AppScanCardRegisterBean info =null;

	/**
	 * Stays "" unless info was passed, in which case the bind request sends an empty parent id.
	 */
	private String parentId = "";
	
	private RegisterBean registerBean =null;
	
	/**
	 * "setting" selects decode mode. Any other value, including null, makes the button bind.
	 */
	private String type = "";
	
	private MyReceiver myReceiver = null;
	
	/**
	 * Null when the "qrcodeSn" extra is absent; it is forwarded as the last argument of the bind
	 * request.
	 */
	private String qrcodeSn ;
	
	private AppSuperiorBean appSupBean;
	
	private AppEmployeesBean appEmpBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shangjixinxi);

		init();
		
		registerBroadcast();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("上级信息");
		type = getIntent().getStringExtra("type");
		
		info = (AppScanCardRegisterBean) getIntent()
				.getSerializableExtra("info");
		
		qrcodeSn = getIntent().getStringExtra("qrcodeSn");
		appSupBean = (AppSuperiorBean) getIntent().getSerializableExtra("setBean");
		
		// Both beans may be present. The superior bean is applied second, so its values overwrite
		// the same five views.
		if(info != null){
			parentId = info.getEmployeeSn();
			setData(info);
		}

		if (appSupBean != null ) {
			appEmpBean = appSupBean.getAppEmployeeInfo();
			ImageManagerUtil.displayHead(iv_touxiang, appEmpBean.getHeadImage());
			tv_staffId.setText(appEmpBean.getNo());
			tv_staffName.setText(appEmpBean.getName());
			tv_job_name.setText(appSupBean.getCompanyPostName());
			tv_product_name.setText(appSupBean.getDepartmentName());
		}
		
		// A null or empty type leaves the button label from the layout, while mOnClick still
		// treats it as bind mode.
		if(!StringUtil.isEmpty(type)){
			if(type.equals("setting")){
				bt_chuli.setText("解码");
			}else{
				bt_chuli.setText("绑定");
			}
		}
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			ShangjixinxiActivity.this.finish();
			break;

		case R.id.bt_chuli:
			// The constant-first equals keeps a null type from throwing and routes it to binding.
			if("setting".equals(type)){
				startActivity(JiemaActivity.class);
			}else{
				settingFindParent(parentId);
			}
			break;

		default:
			break;
		}
	}
	
	protected void setData(AppScanCardRegisterBean info) {
		if(info==null){
			return;
		}
		ImageManagerUtil.displayHead(iv_touxiang, info.getHeadImage());
		tv_staffId.setText(info.getEmployeeNo());
		tv_staffName.setText(info.getName());
		tv_job_name.setText("" + info.getPostName());
		// An empty department name keeps whatever text the view already had.
		if(!StringUtil.isEmpty(info.getAppDepartments().getName())){
			tv_product_name.setText(info.getAppDepartments().getName());
		}
	}
	
	private void registerBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		// SYSTEM_HIGH_PRIORITY only orders delivery among receivers of ordered broadcasts.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		// 接受
		filter.addAction("DECODE_SUCCESS");
		// Registered on mContext, so onDestroy must unregister it on the same context.
		mContext.registerReceiver(myReceiver, filter);

	}
	
	@Override
	protected void onDestroy() {
		if (myReceiver != null) {
			mContext.unregisterReceiver(myReceiver);
		}
		super.onDestroy();
	}
	
	/**
	 * 绑定上级
	 * @param parentId
	 */
	private void settingFindParent(String parentId) {
		// The fourth argument is always "". The reply is posted to mHandler under
		// SETTING_FIND_PARENT.
		new HttpResult(mContext, mHandler,"加载中...").settingFindParent(Constant.sign, Constant.access_token, parentId, "",qrcodeSn);
	}


	private class MyReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("DECODE_SUCCESS".equals(intent.getAction())) {
				ShangjixinxiActivity.this.finish();
			}
		}
		
	}
	
	/**
	 * Runs on the thread that created it, so the view and finish calls below happen on the UI
	 * thread.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			
			switch (msg.what) {
			
			// 找上级结果
			case HttpConstant.SETTING_FIND_PARENT:
				
				BaseEntity baseentity =(BaseEntity)msg.obj;
				
				if (baseentity == null) {
					return;
				}
				// On failure only the server message is shown and the screen stays open for
				// another try.
				if (baseentity.isSuccess()) {
					//找到上级
					AppUtils.showToast(ShangjixinxiActivity.this, "成功找到上级");
					
					// These global flags are read elsewhere to know the user is now attached to a
					// company.
					Constant.hasParent = true;
					Constant.isInCompany = true;
					// Receivers of WAGES can read isSetting=true to tell this binding apart from
					// other refreshes.
					mContext.sendBroadcast(new Intent("WAGES").putExtra("isSetting", true));
					ShangjixinxiActivity.this.finish();//关闭当前页面
					// Static closers on the other screens remove the scan flow from the back stack
					// along with this page.
					RegisterTypeActivity.closeActivity();
					ScanActivity.closeActivity();
					
				} else {
					AppUtils.showToast(ShangjixinxiActivity.this, baseentity.getMsg());
				}

				break;
		
			// 登录结果
			case 3:
				// Handles message code 3 with an AppEmployeeEntity. Its message is toasted whether
				// or not the call succeeded.
				AppEmployeeEntity empentity = (AppEmployeeEntity) msg.obj;
				
				if (empentity == null) {
					return;
				}
				AppUtils.showToast(mContext, empentity.getMsg());
				if (empentity.isSuccess()) {
					Constant.isNoLogin = false;
					// Every open activity is closed before the new access token is stored and
					// MainActivity is started.
					BaseApplication.getInstance().closeAll();
					Constant.access_token = empentity.getAppEmployee().getAccessToken();
					startActivity(MainActivity.class);		
					ShangjixinxiActivity.this.finish();
				}
				break;
			
			default:
				break;
			}

		};
	};
	
	
}

/*
 * Backs the settings tab: it inflates the layout, binds views and clicks through xUtils injection,
 * and registers a broadcast receiver for as long as the view exists. Each click is handled in
 * OnClick. Some clicks open an activity directly, and the rest set `type` and call setting(),
 * which picks a target from `hasParent` and `Constant.childCount`. getSuperior() runs on resume
 * and on a matching broadcast, and its reply arrives in mHandler. mHandler rewrites `hasParent`
 * and `appSupBean` and shows or hides the superior's head image and name.
 */
package com.solrora.dotdoublehr_v1.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.activity.MyCardActivity;
import com.solrora.dotdoublehr_v1.activity.PersTransferActivity;
import com.solrora.dotdoublehr_v1.activity.PersonalSettingActivity;
import com.solrora.dotdoublehr_v1.activity.ScanActivity;
import com.solrora.dotdoublehr_v1.activity.ShangjixinxiActivity;
import com.solrora.dotdoublehr_v1.activity.SystemSettingActivity;
import com.solrora.dotdoublehr_v1.activity.XuanzexiajiActivity;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.bean.AppEmployeesBean;
import com.solrora.dotdoublehr_v1.bean.AppSuperiorBean;
import com.solrora.dotdoublehr_v1.entity.AppSuperiorEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DialogUtils;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;

/**
 * 设置
 */
public class SettingFragment extends BaseFragment {

	/**
	 * Seeded from Constant.hasParent in init(), then overwritten by each superior reply in
	 * mHandler; setting() reads it when type is 1.
	 */
	private boolean hasParent = false;// 是否有上级
	/**
	 * Set by OnClick just before setting() and selects its branch; clicks only ever set 1, 2 or 4.
	 */
	private int type = 0; // 0默认不点击  1上级信息   2下级信息  4转交权限
	
	private int childrenCount;

	private View view = null;
	private boolean isPrepared;
	
	private MyReceiver myReceiver = null;
	
	@ViewInject(R.id.iv_head)
	private RoundImageView iv_head;
	@ViewInject(R.id.tv_name)
	private TextView tv_name;
		
	@ViewInject(R.id.rl_jinru1)
	private RelativeLayout rl_jinru1;	
	@ViewInject(R.id.rl_jinru2)
	private RelativeLayout rl_jinru2;
	@ViewInject(R.id.rl_jinru3)
	private RelativeLayout rl_jinru3;	
	@ViewInject(R.id.rl_jinru4)
	private RelativeLayout rl_jinru4;
	@ViewInject(R.id.rl_jinru5)
	private RelativeLayout rl_jinru5;
	@ViewInject(R.id.rl_jinru6)
	private RelativeLayout rl_jinru6;
	
	@ViewInject(R.id.rl_jinru7)
	private RelativeLayout rl_jinru7;
	
	@ViewInject(R.id.rl_permissions)
	private RelativeLayout rl_permissions;

	/**
	 * Last successful superior result, sent as the "setBean" extra; null until a successful reply
	 * arrives.
	 */
	private AppSuperiorBean appSupBean;
	private AppEmployeesBean appEmpBean;
	/**
	 * Kept in a field so the dialog's own buttons can dismiss it; assigned from builder.show().
	 */
	private AlertDialog mdialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
			view = inflater.inflate(R.layout.fragment_four, null);
			mContext = getActivity();
		
			// Must run before init() and lazyLoad() so the @ViewInject fields and @OnClick handler
			// are bound.
			ViewUtils.inject(this, view);
		
			init();
		
			// Set before lazyLoad() so its guard can pass once the view exists.
			isPrepared = true;
			lazyLoad();
			
			// Registered on every view creation and paired with the unregister in onDestroyView.
			rigiterBroadcast();
		
			return view;
	}

	
	@Override
	protected void lazyLoad() {
		// Proceeds only when the view has been built and the fragment is visible.
		if (!isPrepared || !isVisible) {
			return;
		}
	
	}

	/** 
	  * 函数功能说明 ：初始化.
	  */
	private void init() {
		hasParent = Constant.hasParent;
		
    }

	
    /**
     * 点击事件
     */
    @OnClick({R.id.rl_jinru7,R.id.rl_jinru1,R.id.rl_jinru2,R.id.rl_jinru3,
    	      R.id.rl_jinru4,R.id.rl_jinru5,R.id.rl_jinru6,R.id.rl_permissions})
    public void OnClick(View view){
    	// Drops a second tap that arrives too quickly after the first.
    	if (NoDoubleClickUtils.isDoubleClick()) {
			return;
		}
    	switch (view.getId()) {
		case R.id.rl_jinru1:
			//我的名片
			if(Constant.isInCompany)
				startActivity(new Intent(mContext, MyCardActivity.class));
			else
				AppUtils.showToast(mContext, "请先找上级");
			break;
		case R.id.rl_jinru2:
			//我的上级
			type = 1;
			setting();
			break;
		case R.id.rl_jinru3:
			//我的下级
			if(Constant.isInCompany){
				type = 2;
				setting();
			}else
				AppUtils.showToast(mContext, "请先找上级");
			break;
		case R.id.rl_jinru5:
			//个性设置
			startActivity(new Intent(mContext, PersonalSettingActivity.class));
			break;
		case R.id.rl_jinru6:
			//系统设置
			startActivity(new Intent(mContext, SystemSettingActivity.class));
			break;
		case R.id.rl_permissions:
			// 权限转交
			if(Constant.isInCompany){
				type = 4;
				setting();
			}else
				AppUtils.showToast(mContext, "请先找上级");
			break;
		case R.id.rl_jinru7:

			// The transparent theme, together with the null decor background below, leaves only
			// the custom layout visible.
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext(),R.style.Theme_Transparent);
			View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.cancel_dialog, null);
			dialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mdialog.dismiss();

				}
			});
			dialogView.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mdialog.dismiss();
					AppUtils.showToast(mContext, "申请已提交,正在审核中");
				}
			});
			builder.setView(dialogView);
			// Not cancelable, so only the cancel or sure button closes it.
			builder.setCancelable(false);
			builder.create();
			mdialog = builder.show();
			Window window = mdialog.getWindow();
			View decorView = window.getDecorView();
			decorView.setBackground(null);

			break;

		default:
			break;
		}
    }
    public void setting(){
    	// Read fresh from Constant on every call rather than cached.
    	int childCount = Constant.childCount;
    	childrenCount = childCount;
		if(type == 2){
			// 我的下级
			if(childCount > 0){
				startActivity(new Intent(mContext, XuanzexiajiActivity.class));
			}else
				AppUtils.showToast(mContext, "您没有下级");
		}else if(type == 1){
			// 我的上级
			if(hasParent || childCount <= 0){	
				if(hasParent){
					Intent intent = new Intent(mContext, ShangjixinxiActivity.class);
					intent.putExtra("setBean", appSupBean);
					intent.putExtra("type", "setting");
					startActivity(intent);
				}else{
					// 扫码找上级
					if(!AppUtils.isCameraCanUse()){
						// When the camera cannot be used, a dialog is shown with mHandler instead
						// of starting the scanner.
						DialogUtils.openCamera(mContext,mHandler,"");
					}else{
						Intent intent = new Intent(mContext, ScanActivity.class);
						// flag 4 and type "setting" tell ScanActivity which caller started it.
						intent.putExtra("flag", 4);
						intent.putExtra("type", "setting");
						startActivity(intent);
					}
				}
			}else
				AppUtils.showToast(mContext, "您现在已是最上级");
		}else if(type == 3){
		}else if(type ==4 ){
			// 转交权限
			startActivity(new Intent(mContext,PersTransferActivity.class));
		}
    }

    @Override
    public void onResume() {
    	super.onResume();
    	// Refreshes only when not hidden, so every visible resume sends a new request.
    	if(!isHidden()){
    		getSuperior();
    	}
    }
    
    private void rigiterBroadcast(){
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		// Priority matters only for ordered broadcasts, where it puts this receiver early.
		filter.setPriority(1000);
	    filter.addAction("WAGES1");	   
		mContext.registerReceiver(myReceiver, filter);
	}
    
    private class MyReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if("WAGES1".equals(intent.getAction())){
				// Defaults to false, so a broadcast without the extra causes no refresh.
				boolean isSetting = intent.getBooleanExtra("isSetting", false);
				if(isSetting)
					getSuperior();
			}
		}
    }
    @Override
    public void onDestroyView() {
    	super.onDestroyView();
    	// Guards against a view torn down before registration ran.
    	if(null != myReceiver)
    		mContext.unregisterReceiver(myReceiver);
    }
    @Override
    protected void onVisible() {
    	super.onVisible();
    	
    }
    /**
	 * 获取上级信息
	 */
	private void getSuperior(){		
		// HttpResult posts its reply to mHandler, where SETTING_SUPERIOR is handled.
		new HttpResult(mContext,mHandler,"加载中...").getSuperior();
	}
	
	private Handler mHandler = new Handler(){


		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			 case HttpConstant.SETTING_SUPERIOR:
					AppSuperiorEntity appSupEntity = (AppSuperiorEntity) msg.obj;
					// A null payload leaves hasParent and the views unchanged.
					if(null == appSupEntity)
						return;
					// Success sets hasParent even when the employee info is null; the head and
					// name are then hidden.
					if(appSupEntity.isSuccess()){
						hasParent = true;
						appSupBean = appSupEntity.getResult();
						if(null != appSupEntity.getResult().getAppEmployeeInfo()){
							iv_head.setVisibility(View.VISIBLE);
							tv_name.setVisibility(View.VISIBLE);
							appEmpBean = appSupEntity.getResult().getAppEmployeeInfo();
							ImageManagerUtil.displayHead(iv_head, appEmpBean.getHeadImage());
							tv_name.setText(appEmpBean.getName());
						}else{
							iv_head.setVisibility(View.GONE);
							tv_name.setVisibility(View.GONE);
						}
					}else{
						// Failure clears hasParent, so the next superior click falls to the scan
						// or top-level logic in setting().
						hasParent = false;
						iv_head.setVisibility(View.GONE);
						tv_name.setVisibility(View.GONE);
					}
					break;
				}
			
		}
		
	};

	
}

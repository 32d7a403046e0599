/*
 * Screen that confirms a change of an employee's work areas. It shows the employee's details, the
 * previously selected areas and the new areas passed in the launching Intent, and it requires a
 * reason of at most 300 characters. Pressing send does not call the server at once: it stores the
 * reason, raises the mLocation flag and starts a location fix, and onReceiveLocation sends the
 * change request only when that flag is set. The request's result comes back through mHandler, and
 * confirming the success dialog closes both this screen and WorkAreaActivity. The static mActivity
 * lets other screens finish whichever instance is current.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.app.Activity;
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
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyListView;
import com.solrora.dotdoublehr_v1.adapter.WorkAreaSendAdapter;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppEmployeesBean;
import com.solrora.dotdoublehr_v1.bean.AppWorkAreaListBean;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DialogUtils;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.MaxLengthWatcher;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class WorkAreaSendActivity extends MyBaseActivity implements BDLocationListener{

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;

	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;

	@AbIocView(id = R.id.ll_workaddress)
	private LinearLayout ll_workaddress;
	@AbIocView(id = R.id.mlv_work)
	private MyListView mlv_work;
	@AbIocView(id = R.id.mlv_changework)
	private MyListView mlv_changework;
	
	/**
	 * mAdapter1 lists formerList, the areas selected before the change, and mAdapter2 lists
	 * newList.
	 */
	private WorkAreaSendAdapter mAdapter1;
	private WorkAreaSendAdapter mAdapter2;
	
	private List<AppWorkAreaListBean> oldList;
	private List<AppWorkAreaListBean> newList;
	private List<AppWorkAreaListBean> formerList;
	
	@AbIocView(id = R.id.iv_touxiang)
	private ImageView iv_touxiang;
	@AbIocView(id = R.id.tv_staffId)
	private TextView tv_staffId;
	@AbIocView(id = R.id.tv_staffName)
	private TextView tv_staffName;
	
	@AbIocView(id = R.id.ll_department)
	private LinearLayout ll_department;
	@AbIocView(id = R.id.tv_department)
	private TextView tv_department;
	
	@AbIocView(id = R.id.et_reason)
	private EditText et_reason;
	@AbIocView(click = "mOnClick", id = R.id.bt_send)
	private Button bt_send;
	@AbIocView(id = R.id.ll_no)
	private LinearLayout ll_no;
	
	private final int WHAT_CONTENT = 6666;
	/**
	 * The range ids of newList joined with commas, built in init; it stays null when no entry has
	 * a range id.
	 */
	private String rangeIds;
	private String reason;

	private AppEmployeesBean appEmployeeInfo;

	/**
	 * Only the send button sets this to 1, so a location fix started elsewhere just updates
	 * Constant and sends no request; it is reset to 0 after every fix.
	 */
	private int mLocation = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_workareasend);
		mActivity = this;
		init();
	}

	@Override
	protected void onDestroy() {
		BaseApplication.localClient.unRegisterLocationListener(this);
		// The static reference is cleared only if it still points to this instance, so destroying
		// an older instance leaves a newer one closable.
		if (mActivity == this) {
			mActivity = null;
		}
		super.onDestroy();
	}

	private static Activity mActivity;
	public static void closeActivity() {
		if (mActivity != null) {
			mActivity.finish();
		}
	}
	
	protected void init() {
		BaseApplication.localClient.registerLocationListener(this);
		tv_activity_title.setText("工作区域变更");
		oldList = (List<AppWorkAreaListBean>) getIntent().getSerializableExtra("oldList");
		newList = (List<AppWorkAreaListBean>) getIntent().getSerializableExtra("newList");
		appEmployeeInfo = (AppEmployeesBean) getIntent().getSerializableExtra("appEmployeeInfo");
		et_reason.addTextChangedListener(new MaxLengthWatcher(mContext, 300,
				et_reason, "变更原因不能超过300字", mHandler, WHAT_CONTENT));
		if(appEmployeeInfo!=null){
			if(StringUtil.isNull(appEmployeeInfo.getNo())){
				ll_no.setVisibility(View.GONE);
			}else{
				ll_no.setVisibility(View.VISIBLE);
				tv_staffId.setText(appEmployeeInfo.getNo());
			}
			ll_department.setVisibility(View.GONE);
			tv_staffName.setText(appEmployeeInfo.getName());
			ImageManagerUtil.displayHead(iv_touxiang, appEmployeeInfo.getHeadImage());
		}
		
		if(oldList!=null){
			formerList= new ArrayList<AppWorkAreaListBean>();
			// Only entries flagged as selected are kept, and the former-address section is hidden
			// when none are.
			for (AppWorkAreaListBean AppWorkAreaList : oldList) {
				if(AppWorkAreaList.getSelected()){
					formerList.add(AppWorkAreaList);
				}
			}
			if(formerList!=null&&formerList.size()>0){
				ll_workaddress.setVisibility(View.VISIBLE);
			}else{
				ll_workaddress.setVisibility(View.GONE);
			}
			mAdapter1 = new WorkAreaSendAdapter(mContext);
			mlv_work.setAdapter(mAdapter1);
			mAdapter1.setLocalList(formerList, true);
		}
	 	if(newList!=null){
			mAdapter2 = new WorkAreaSendAdapter(mContext);
			mlv_changework.setAdapter(mAdapter2);
			mAdapter2.setLocalList(newList, true);
			StringBuffer Ids=new StringBuffer();
			for (AppWorkAreaListBean AppWorkAreaList : newList) {
				if(!StringUtil.isNull(AppWorkAreaList.getRangeId())){
					Ids.append(AppWorkAreaList.getRangeId()+",");
				}
			}
			// Drops the trailing comma: range ids "3", a blank one and "7" build "3,7,", which
			// becomes "3,7".
			if(Ids.length()>0){
				rangeIds=Ids.substring(0,Ids.length()-1);
			}
		}
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back://返回
			finish();
			break;
		case R.id.bt_send://发送
			if(StringUtil.isNull(et_reason.getText().toString())){
				AppUtils.showToast(mContext, "请输入变更原因");
			}else{
				reason=et_reason.getText().toString();
				mLocation=1;
				BaseApplication.getInstance().startLocation(mContext);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onReceiveLocation(BDLocation location) {
		// Every fix, including ones not started here, overwrites the shared coordinates and
		// address in Constant, and a blank address is stored as the failure text.
		Constant.latitude = location.getLatitude();
		Constant.longitude = location.getLongitude();
		Constant.address = location.getAddress().address;
		if(!StringUtil.isEmpty(Constant.address)){
			Constant.address = Constant.address.replace("中国", "");//去掉地理位置中的“中国”
		}else{
			Constant.address = "定位失败";
		}
		if (mLocation == 1) {
			changeWorkArea(rangeIds,reason);
		}
		// Location is stopped after the first fix, so one press of send yields one request.
		BaseApplication.getInstance().stopLocation();
		mLocation = 0;
	}
	
	private void changeWorkArea(String rangeIds,String reason) {
		HttpResult httpResult = new HttpResult(mContext, mHandler,"加载中...");
		httpResult.changeWorkArea(rangeIds,reason);
	}
	
	private final int WHAT_CHANGE_RESULT = 359;
	
	private Handler mHandler = new Handler() {

		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_CHANGE_RESULT:
				// The result is expected as a BaseEntity; a null result is dropped without any
				// message to the user.
				BaseEntity changeResult = (BaseEntity) msg.obj;
				if (changeResult != null) {
					if (changeResult.isSuccess()) {// 成功
						DialogUtils.showApproval(mContext,mHandler,"");
					} else {// 失败
						AppUtils.showToast(mContext, changeResult.getMsg());
					}
				}
				break;
			// Confirming the success dialog finishes this screen and also closes WorkAreaActivity.
			case DialogUtils.DIALOG_SURE://返回上一级列表
				finish();
				WorkAreaActivity.closeActivity();
				break;
			default:
				break;
			}
		}
	};
}

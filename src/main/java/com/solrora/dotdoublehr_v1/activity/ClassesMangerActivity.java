/*
 * Collects a work date, a set of shifts and the employees they apply to, then submits them as a
 * new shift plan or as a change to an existing one. The launching intent's "type" extra picks the
 * mode, and its extras prefill the date, the shift and the employees. Each shift row is an
 * AddClassesView kept in step with the flags list and the children of ll_view. Picker screens
 * report back through broadcasts handled by MyReceiver. Pressing complete first requests a
 * location fix, only onReceiveLocation sends the request, and the server result comes back through
 * mHandler.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.view.ioc.AbIocView;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.solrora.dotdoublehr.Manifest;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.AddClassesView;
import com.solrora.dotdoublehr.view.SafeProgressDialog;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppAddPieceBean;
import com.solrora.dotdoublehr_v1.bean.AppShiftPlanDataBean;
import com.solrora.dotdoublehr_v1.bean.AppShiftPlanItemBean;
import com.solrora.dotdoublehr_v1.entity.AppShiftPlanPostEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassesMangerActivity extends MyBaseActivity implements BDLocationListener{


	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	
	@AbIocView(id=R.id.ll_view)
	private LinearLayout ll_view;
	
	@AbIocView(id=R.id.lable1)
	private TextView lable1;
	
	@AbIocView(id=R.id.tv_lable1)
	private TextView tv_lable1;
	
	@AbIocView(id=R.id.tv_lable0)
	private TextView tv_lable0;
	
	@AbIocView(id=R.id.iv_lable1)
	private TextView iv_lable1;

	@AbIocView(click = "mOnClick", id=R.id.ll_lable0)
	private LinearLayout ll_lable0;
	
	@AbIocView(click = "mOnClick", id=R.id.ll_lable1)
	private LinearLayout ll_lable1;
	
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	
	@AbIocView(click = "mOnClick",id=R.id.rl_new_classes)
	private RelativeLayout rl_new_classes;

	@AbIocView(click = "mOnClick",id=R.id.bt_complete)
	private Button bt_complete;

	/**
	 * Row keys as strings "1", "2", ... taken from temp. Position i here matches position i in
	 * classView and child i of ll_view, so all three must be added to and removed from together.
	 */
	private List<String> flags = new ArrayList<String>();
	
	private List<AddClassesView> classView = new ArrayList<AddClassesView>();
	
	private List<AppAddPieceBean> listBean = new ArrayList<AppAddPieceBean>();
	
	/**
	 * Static so that closeActivity can finish the instance currently shown from elsewhere; it is
	 * cleared in onDestroy.
	 */
	private static Activity mActivity;

	/**
	 * Counter for row keys. It only grows, so a deleted row's key is never reused.
	 */
	private int temp = 0;

	private String workDay="";//日期
	private String shiftIds;//班次ID，多个用逗号分隔

	private String employeeSn;

	private SafeProgressDialog progressDialog;
	
	private AppShiftPlanDataBean appBean;
	private AppShiftPlanItemBean appItemBean;
	
	/**
	 * Several employees selected for an update; their sns and names are joined into employeeSn and
	 * employeeName.
	 */
	public List<AppShiftPlanItemBean> appBeanList;
	
	private String adjustType;//更新方式  "create"：新增"update"：修改
	private String shiftId;//更新班次ID 当方式为修改时传
	private String shiftName;//班次名称 当方式为修改时传
	private String employeeName;
	/**
	 * 1 means update an existing plan and 2 means create; any other value leaves adjustType null.
	 */
	private int type;
	/**
	 * Passed on to ClassesERCodeActivity. It is 1 when the plan came from appBean or in create
	 * mode, and 2 when appShiftPlan, appItemBean or appBeanList was supplied; later checks in init
	 * overwrite earlier ones.
	 */
	private int refresh;
	private AppShiftPlanDataBean appShiftPlan;
	
	/**
	 * Shift names already chosen across all rows, used by MyReceiver to refuse picking the same
	 * shift twice.
	 */
	private List<String> selectShiftNames = new ArrayList<String>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classesmange);
		mActivity = this;
		init();
		rigiterBroadcast();

	}
	/**
	 * Finishes the live instance if there is one, and does nothing once it has been destroyed.
	 */
	public static void  closeActivity() {
		if (mActivity!= null) {
			mActivity.finish();
		}
	}	
	@Override
	protected void init() {
		progressDialog = new SafeProgressDialog(ClassesMangerActivity.this,"定位中，请稍等~");
		progressDialog.setCanceledOnTouchOutside(false);
		// The listener is removed in onDestroy, and fixes are delivered to onReceiveLocation.
		BaseApplication.localClient.registerLocationListener(this);
		
		type = getIntent().getIntExtra("type", 0);
		employeeName = getIntent().getStringExtra("employeeName");
		appBean = (AppShiftPlanDataBean) getIntent().getSerializableExtra("appBean");
		appItemBean = (AppShiftPlanItemBean) getIntent().getSerializableExtra("appItemBean");
		employeeSn = getIntent().getStringExtra("employeeSn");
		shiftId = getIntent().getStringExtra("shiftId");
		appBeanList = (List<AppShiftPlanItemBean>) getIntent().getSerializableExtra("appBeanList");
		appShiftPlan = (AppShiftPlanDataBean) getIntent().getSerializableExtra("appShiftPlan");
		
		tv_activity_title.setText("排班管理");
		
		// In update mode the date cannot be changed, so the date picker row is disabled.
		if (type==1) {
			adjustType="update";
			bt_complete.setText("确认调整");
			ll_lable1.setEnabled(false);
			ll_lable1.setClickable(false);
			if (appBean!=null) {
				shiftName = appBean.getShiftName();
				workDay = appBean.getDay();
				tv_lable1.setText(workDay);
				refresh =1;
				shiftId=appBean.getShiftId();
				ids = appBean.getId();
			}
			// When both appBean and appShiftPlan are present, appShiftPlan wins because it is read
			// second.
			if (appShiftPlan!=null) {
				shiftName = appShiftPlan.getShiftName();
				workDay = appShiftPlan.getDay();
				shiftId=appShiftPlan.getShiftId();
				tv_lable1.setText(workDay);
				refresh=2;
				ids = appShiftPlan.getId();
			}
			
			if (appItemBean!=null) {
				employeeSn = appItemBean.getSn();
				employeeName = appItemBean.getName();
				refresh =2;
			}
			
			StringBuffer idBuffer = new StringBuffer();
			StringBuffer nameBuffer = new StringBuffer();
			
			// Joins non-empty values with commas and drops the trailing comma, e.g. sns "A1" and
			// "B2" give employeeSn "A1,B2". If no value is non-empty, the intent's employeeSn and
			// employeeName are kept.
			if (appBeanList!=null) {
				refresh =2;
				for (AppShiftPlanItemBean bean:appBeanList) {
					if (!StringUtil.isNull(bean.getSn()))
					idBuffer.append(bean.getSn()+",");
					if (!StringUtil.isNull(bean.getName()))
					nameBuffer.append(bean.getName()+",");
				}
				if (idBuffer.length()>0)
				employeeSn = idBuffer.substring(0, idBuffer.length()-1);
				if (nameBuffer.length()>0)
				employeeName = nameBuffer.substring(0, nameBuffer.length()-1);
			}
			
			
			
		}
		else if (type==2) {
			adjustType ="create";
			refresh =1;
			bt_complete.setText("确认增加");
			ll_lable1.setEnabled(true);
			ll_lable1.setClickable(true);
			shiftName = "";
		}
		
		if (!StringUtil.isNull(employeeName)) {
			tv_lable0.setText(employeeName);
		}

		// The first row gets key "1" and carries the prefilled shift, if any, so its name is
		// recorded as already selected.
		temp++;
		flags.add(""+temp);
		AddClassesView classViews = new AddClassesView(mContext,shiftName,mHandler,""+temp,workDay);
		if (!StringUtil.isNull(shiftId))
		classViews.setShiftId(shiftId);
		
		if (!StringUtil.isNull(shiftName)) {
			selectShiftNames.add(shiftName);
		}
		
		ll_view.addView(classViews.getView());
		classView.add(classViews);
		
		
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		// The chosen date comes back as a "SetLeave" broadcast handled in MyReceiver.
		case R.id.ll_lable1:
			Intent toSystemIntent = new Intent(mContext, WheeHolidayTypeActiviy.class);
			toSystemIntent.putExtra("type", 32);
			startActivity(toSystemIntent);
			
			break;
			
		// Adds an empty row with the next key; it has no shift until a CHOOSECLAESS broadcast
		// fills it.
		case R.id.rl_new_classes:
			temp++;
			flags.add(""+temp);
			AddClassesView classViews = new AddClassesView(mContext,"",mHandler,""+temp,workDay);
			ll_view.addView(classViews.getView());
			classView.add(classViews);
			break;
			
			
		case R.id.bt_complete:
			// Rows without a shift are skipped, e.g. rows with ids "3", none and "7" give "3,7".
			shiftIds="";
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < classView.size(); i++) {
				if (!StringUtil.isNull(classView.get(i).getShiftId()))
					buffer.append(classView.get(i).getShiftId() + ",");
			}
			if (buffer.length() > 0)
				shiftIds = buffer.substring(0, buffer.length() - 1);
			
			// The date is checked from the label text, which update mode fills from the plan and
			// create mode fills through SetLeave.
			if (StringUtil.isNull(tv_lable1.getText().toString())) {
				AppUtils.showToast(mContext, "请选择工作日期");
				return;
			}
			
			if (StringUtil.isNull(shiftIds)) {
				AppUtils.showToast(mContext, "请选择班次");
				return;
			}
			
			// Marks that the next location fix should submit the plan; fixes arriving without this
			// flag only update Constant.
			mLocation=1;
			progressDialog.show();
			BaseApplication.getInstance().startLocation(mContext);//开启定位
			break;

		default:
			break;
		}
	}
	
	private MyReceiver myReceiver = null;
	
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// msg.obj is the row key. Its position in flags is used to free that row's shift name
			// and then remove the same position from flags, the layout and classView.
			case AddClassesView.DELETE_ADDCLASSESVIEW:// 删除班次条目
				int index = -1;
				for (String string : flags) {
					index++;
					if (string.equals(msg.obj.toString())){
						break;
					}
				}
				if (!StringUtil.isEmpty(classView.get(index).getClassName()))
					selectShiftNames.remove(classView.get(index).getClassName());
				flags.remove(index);
				ll_view.removeViewAt(index);
				classView.remove(index);
				try {
					listBean.remove(index);
				} catch (Exception e) {
					return;
				}

				break;
			// Result of HttpResult.postShiftPlan. The server message is always shown, and on
			// success with a result payload the code screen opens with refresh.
			case HttpConstant.SHIFTPLANPOST:// 提交排班结果
				AppShiftPlanPostEntity result = (AppShiftPlanPostEntity) msg.obj;
				if (result==null) {
					return;
				}
				AppUtils.showToast(mContext, result.getMsg());
				if (result.isSuccess()) {
					if (result.getAppResult()!=null) {
						Intent intent = new Intent(ClassesMangerActivity.this,ClassesERCodeActivity.class);
						intent.putExtra("refresh", refresh);
						intent.putExtra("appResult", result.getAppResult());
						startActivity(intent);
					}
				}
				break;

			default:
				break;
			}
		};
	};
	
	
	/**
	 * Receives picker results; it is registered in rigiterBroadcast and unregistered in onDestroy.
	 */
	private  class MyReceiver extends BroadcastReceiver {

		public void onReceive(Context context, Intent i) {
			if (i.getAction().equals("CHOOSECLAESS")) {
				String className = i.getStringExtra("className");
				AppShiftPlanItemBean shiftItemBean = (AppShiftPlanItemBean) i.getSerializableExtra("appBean");
				String shiftId=null;
				if (shiftItemBean!=null) {
					// A duplicate leaves shiftId null, so the row's shift id and the selected
					// names stay as they were, though a className extra, if present, is still
					// shown on the row.
					if (selectShiftNames.contains(shiftItemBean.getShiftName())) {
						Toast.makeText(mContext, "班次不能重复", Toast.LENGTH_SHORT).show();
					}else {
						className = shiftItemBean.getShiftName();
						shiftId = shiftItemBean.getShiftId();
						selectShiftNames.add(className);
					}
				
				}
				// flagindex names the row that opened the picker and is matched against flags by
				// value.
				String flagIndex = i.getStringExtra("flagindex");
				int index = 0;
				for (; index < flags.size(); index++) {
					if (flagIndex.equals(flags.get(index))) {
						break;
					}
				}
				
				// Frees the row's previous shift name before replacing it, so another row can
				// choose it again.
				if (!StringUtil.isNull(shiftId) && !StringUtil.isEmpty(classView.get(index).getClassName())) {
					selectShiftNames.remove(classView.get(index).getClassName());
				}
				if (!StringUtil.isNull(className)) {
					classView.get(index).setClassName(className);
				}
				if (!StringUtil.isNull(shiftId)) {
					classView.get(index).setShiftId(shiftId);
				}
				
				
				// Every row is handed the current workDay again after each change.
				if (classView != null) {
					for (AddClassesView view : classView) {
						view.setWorkDay(workDay);
					}
				}
	
			}else if("SetLeave".equals(i.getAction())){
				// The selected date becomes both workDay and the label text, which bt_complete
				// checks and submits.
				String seletedItem = i.getStringExtra("seletedItem");
				workDay = seletedItem;
				tv_lable1.setText(workDay);
				
				if (classView != null) {
					for (AddClassesView view : classView) {
						view.setWorkDay(workDay);
					}
				}
			}
		}
	}

	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter mIntentFilter = new IntentFilter();
		// Listens for the two actions only. On Android 13 and later the receiver is registered as
		// not exported; earlier versions require senders to hold a permission.
		mIntentFilter.setPriority(1000);
		mIntentFilter.addAction("CHOOSECLAESS");
		mIntentFilter.addAction("SetLeave");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(myReceiver, mIntentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(myReceiver, mIntentFilter, Manifest.permission.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, null);
		}
	}

	@Override
	public void onDestroy() {
		if (myReceiver != null)
		unregisterReceiver(myReceiver);
		BaseApplication.localClient.unRegisterLocationListener(this);
		// Clears the static only if it still points to this instance, so a newer instance is not
		// dropped.
		if (mActivity == this) {
			mActivity = null;
		}
		super.onDestroy();
	}
	
	/**
	 * 定位SDK监听函数
	 */
	@Override
	public void onReceiveLocation(BDLocation location) {
		if (progressDialog != null) {
			progressDialog.stopAnimation();
			progressDialog.dismiss();
		}

		// The fix is stored in shared Constant fields. "中国" is removed from the address, and an
		// empty address is replaced by a failure text.
		Constant.latitude = location.getLatitude();
		Constant.longitude = location.getLongitude();
		Constant.address = location.getAddress().address;
		if (!StringUtil.isEmpty(Constant.address))
			Constant.address = Constant.address.replace("中国", "");
		else {
			Constant.address = "定位失败";
		}

		// Submits with the label's date rather than workDay, then stops location and resets the
		// flag so later fixes do not submit again.
		if (mLocation==1) {
			postShiftPlan(adjustType,ids,shiftIds,employeeSn,tv_lable1.getText().toString());
		}
		
		BaseApplication.getInstance().stopLocation();
		mLocation=0;
	}
	
	private int mLocation =0;
	
	/**
	 * Plan record id for update mode, taken from appBean or appShiftPlan; it stays empty in create
	 * mode.
	 */
	private String ids ="";
	
	
	/**
	 * The response is posted to mHandler as HttpConstant.SHIFTPLANPOST.
	 */
	private void postShiftPlan(String adjustType, String ids, String shiftIds, String employeeSn, String workDay) {
		Log.e("postShiftPlan", "33333333333333333333------>ClassesMangerActivity");
		new HttpResult(mContext, this.mHandler, "加载中...").postShiftPlan(adjustType, ids, shiftIds, employeeSn, workDay);
	}
}

/*
 * Edits an employee's contact details: phone, email, postal code, residential and work addresses,
 * and an emergency contact. onCreateView first binds the views, then sends the load request and
 * attaches the validation listeners, then registers a broadcast receiver; onDestroyView
 * unregisters that receiver. mHandler, which is handed to every HttpResult, fills the form from
 * the loaded data and reacts to the submit result. A region is chosen by starting
 * ResidentialAddressActivity with a type of 1 (residential) or 2 (work). MyReceiver takes the
 * result from a "modifyinfo_success" broadcast and writes it into the shared area-id fields that
 * getDataJson later sends.
 */
package com.solrora.dotdoublehr.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.activity.ResidentialAddressActivity;
import com.solrora.dotdoublehr.base.BaseFragment;
import com.solrora.dotdoublehr.bean.AddressBean;
import com.solrora.dotdoublehr.bean.AppEmployeeContactInfo;
import com.solrora.dotdoublehr.entity.AppEmployeeContactInfoEntity;
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.DialogUtils;
import com.solrora.dotdoublehr.util.JsonUtils;
import com.solrora.dotdoublehr.util.StringUtil;

/**
 * Description: 二级界面三：联系方式
 */
public class ERecordSecondaryFragment3 extends BaseFragment {
	@ViewInject(R.id.bt_handle)
	private Button bt_handle;
	@ViewInject(R.id.rl_record_three)
	private RelativeLayout rl_record_three;
	@ViewInject(R.id.rl_address)
	private RelativeLayout rl_address;
	@ViewInject(R.id.iv_arrow)
	private ImageView iv_arrow;
	@ViewInject(R.id.ll_address)
	private LinearLayout ll_address;
	@ViewInject(R.id.tv_address1)
	private TextView tv_address1;
	@ViewInject(R.id.rl_provinces)
	private RelativeLayout rl_provinces;
	@ViewInject(R.id.tv_rovinces)
	private TextView tv_rovinces;
	@ViewInject(R.id.tv_detailed_address)
	private EditText tv_detailed_address;
	@ViewInject(R.id.iv_arrow2)
	private ImageView iv_arrow2;
	@ViewInject(R.id.rl_work_address)
	private RelativeLayout rl_work_address;
	@ViewInject(R.id.ll_work_address)
	private LinearLayout ll_work_address;
	@ViewInject(R.id.tv_address2)
	private TextView tv_address2;
	@ViewInject(R.id.rl_provinces1)
	private RelativeLayout rl_provinces1;
	@ViewInject(R.id.tv_rovinces1)
	private TextView tv_rovinces1;
	@ViewInject(R.id.tv_detailed_address1)
	private EditText tv_detailed_address1;
	@ViewInject(R.id.et_phone_num)
	private EditText et_phone_num;
	@ViewInject(R.id.et_email)
	private EditText et_email;
	@ViewInject(R.id.et_postalcode)
	private EditText et_postalcode;
	@ViewInject(R.id.et_emergency_name)
	private EditText et_emergency_name;
	@ViewInject(R.id.et_emergency_phone)
	private EditText et_emergency_phone;
	@ViewInject(R.id.rl_bottom)
	private RelativeLayout rl_bottom;
	/**
	 * Region names from the last picker broadcast, suffix 1 for the residential address and 2 for
	 * the work address; address1 and address2 are refilled with the trimmed detail text each time
	 * getDataJson runs.
	 */
	private String provice1 = "", city1 = "", area1 = "", address1 = "";
	private String provice2 = "", city2 = "", area2 = "", address2 = "";
	private int isChoose = 0;
	private int i = 0;
	private boolean isShow1 = false;// 住址是否显示详细地址
	private boolean isShow2 = false;// 工作地址是否显示详细地址
	private String treePath = "";// 家庭住址
	/**
	 * areaId1..3 hold the three levels from the picker. mAreaId1 holds the most specific nonzero
	 * one, and that is the id submitted. For example, if the picker returns 11, 1101 and 0,
	 * mAreaId1 becomes 1101.
	 */
	private long mAreaId1 = 0, areaId1 = 0, areaId2 = 0, areaId3 = 0;// 家庭住址的areaId
	private String treePath1 = "";// 工作地址
	private long mAreaId2 = 0, areaId4 = 0, areaId5 = 0, areaId6 = 0;// 工作地址的areaId
	/**
	 * Keeps the area id loaded from the server and is passed as the "mAreaId" extra when a
	 * treePath exists; unlike mAreaId1, picker broadcasts never overwrite it.
	 */
	private long myAreaId1 = 0;
	private long myAreaId2 = 0;
	private View view = null;
	
	/**
	 * Points to the loaded bean after setData; getDataJson replaces it with a new bean on every
	 * submit.
	 */
	private AppEmployeeContactInfo paramsBean = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_record_three, null);
		mContext = getActivity();
		// Injection has to come before init(), because judge() adds listeners to the injected
		// views and the load response writes into them.
		ViewUtils.inject(this, view);
		init();
		// Registered on the activity context, so it must be paired with the unregister call in
		// onDestroyView, or the receiver outlives the view.
		registerBroadcast();
		return view;
	}

	/**
	 * The load is asynchronous; the form is filled later, when mHandler gets the response.
	 */
	private void init() {
		find_employee_contact();
		judge();
	}

	/**
	 * xUtils routes clicks on these views to this method. The phone field is included so that
	 * tapping it checks the current text.
	 */
	@OnClick({ R.id.bt_handle, R.id.rl_address, R.id.rl_provinces,
		R.id.et_phone_num, R.id.rl_work_address, R.id.rl_provinces1 })
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.bt_handle:
			// Submits straight away; the format checks only happen in the keyboard-close listener
			// in judge() and in the phone field's click case.
			String dataJson = getDataJson();
			employeeContactSubmit(dataJson);
			break;
		case R.id.rl_address:
			// Toggles the detail panel and its arrow. tv_address1 stays visible in both states and
			// is recomputed from region plus detail text, so edits made in the panel appear in the
			// summary line.
			if (!isShow1) {
				iv_arrow.setImageResource(R.drawable.shangjiantou);
				ll_address.setVisibility(View.VISIBLE);
				tv_address1.setVisibility(View.VISIBLE);
				tv_address1.setText(tv_rovinces.getText().toString()
						+ tv_detailed_address.getText().toString());
				isShow1 = true;
			} else {
				iv_arrow.setImageResource(R.drawable.jiantouyouright);
				ll_address.setVisibility(View.GONE);
				tv_address1.setVisibility(View.VISIBLE);
				tv_address1.setText(tv_rovinces.getText().toString()
						+ tv_detailed_address.getText().toString());
				isShow1 = false;
			}
			break;
		case R.id.rl_provinces:
			Intent intent = new Intent(mContext,
					ResidentialAddressActivity.class);
			// The receiver routes broadcasts by the same "type" value, so 1 here matches its
			// residential case.
			intent.putExtra("type", 1);
			// After a server load, treePath is set and the picker gets it with the current and
			// loaded ids. Otherwise it gets the three level ids from the last pick, which are 0 if
			// nothing was picked.
			if(!StringUtil.isEmpty(treePath)){
				intent.putExtra("treePath", treePath);
				intent.putExtra("areaId", mAreaId1);
				intent.putExtra("mAreaId", myAreaId1);
			}else{
				intent.putExtra("areaId1", areaId1);
				intent.putExtra("areaId2", areaId2);
				intent.putExtra("areaId3", areaId3);
			}
			startActivity(intent);
			break;
		case R.id.rl_work_address:
			if (!isShow2) {
				iv_arrow2.setImageResource(R.drawable.shangjiantou);
				ll_work_address.setVisibility(View.VISIBLE);
				tv_address2.setVisibility(View.VISIBLE);
				tv_address2.setText(tv_rovinces1.getText().toString()
						+ tv_detailed_address1.getText().toString());
				isShow2 = true;
			} else {
				iv_arrow2.setImageResource(R.drawable.jiantouyouright);
				ll_work_address.setVisibility(View.GONE);
				tv_address2.setVisibility(View.VISIBLE);
				tv_address2.setText(tv_rovinces1.getText().toString()
						+ tv_detailed_address1.getText().toString());
				isShow2 = false;
			}
			break;
		case R.id.rl_provinces1:
			Intent intent1 = new Intent(mContext,
					ResidentialAddressActivity.class);
			// Same as the residential case, but type 2 and the work-address fields.
			intent1.putExtra("type", 2);
			if(!StringUtil.isEmpty(treePath1)){
				intent1.putExtra("treePath", treePath1);
				intent1.putExtra("areaId", mAreaId2);
				intent1.putExtra("mAreaId", myAreaId2);
			}else{
				intent1.putExtra("areaId1", areaId4);
				intent1.putExtra("areaId2", areaId5);
				intent1.putExtra("areaId3", areaId6);
			}
			startActivity(intent1);
			break;
		case R.id.et_phone_num:
			// Only warns when the keyboard is active for this field and the text is non-empty and
			// not a mobile number; unlike judge(), it does not clear the field.
			InputMethodManager imm = (InputMethodManager) mContext
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm.isActive(et_phone_num)) {
				if (!StringUtil.isEmpty(et_phone_num.getText().toString()
						.trim())) {
					if (!StringUtil.isMobileNum(et_phone_num.getText()
							.toString().trim())) {
						AppUtils.showToast(mContext, "手机号格式不对");
					}
				}
			}
			break;
		}
	}

	/**
	 * getDataJson : 获取提交的联系方式数据
	 */
	private String getDataJson() {
		// A new bean is built on each call, so only the values set below end up in the JSON.
		paramsBean = new AppEmployeeContactInfo();
		paramsBean.setPhone(et_phone_num.getText().toString().trim());
		paramsBean.setEmail(et_email.getText().toString().trim());
		paramsBean.setPostalCode(et_postalcode.getText().toString().trim());
		AddressBean bean1 = new AddressBean();
		// An areaId of 0 means no region has been loaded or picked, and then the id is left unset.
		if (mAreaId1 != 0)
			bean1.setAreaId(mAreaId1);
		address1 = tv_detailed_address.getText().toString().trim();
		if (!StringUtil.isEmpty(address1)) bean1.setAddress(address1);
		// bean1 is never null here, so a residential address object is always attached, even if
		// neither its id nor its address was set.
		if (bean1 != null) paramsBean.setResidentialAddress(bean1);
		AddressBean bean2 = new AddressBean();
		if (mAreaId2 != 0)
			bean2.setAreaId(mAreaId2);
		address2  = tv_detailed_address1.getText().toString().trim();
		if (!StringUtil.isEmpty(address2)) bean2.setAddress(address2);
		if (bean2 != null) paramsBean.setWorkAddress(bean2);
		paramsBean.setEmergencyContact(et_emergency_name.getText().toString()
				.trim());
		paramsBean.setEmergencyContactNum(et_emergency_phone.getText()
				.toString().trim());
		return JsonUtils.toJson(paramsBean);
	}

	/**
	 * judge : 键盘收起时校验输入格式，并限制紧急联系人姓名
	 */
	public void judge() {
		// Fires on every layout pass. It treats the root view height minus the bottom of the
		// visible frame as the keyboard height. With a root of 1920 and a bottom of 1200 the
		// difference is 720, read as keyboard open, so nothing happens. With a bottom of 1920 the
		// difference is 0, so validation runs.
		rl_record_three.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						Rect r = new Rect();
						rl_record_three.getWindowVisibleDisplayFrame(r);
						int screenHeight = rl_record_three.getRootView()
								.getHeight();
						int heightDifference = screenHeight - r.bottom;
						if (heightDifference > 100) {
						} else {
							if (!StringUtil.isEmpty(et_phone_num.getText().toString().trim()) && !StringUtil.isMobileNum(et_phone_num.getText().toString().trim())) {
								AppUtils.showToast(mContext, "手机号格式不对");
								// Clearing the field stops the toast from repeating: later layout
								// passes see empty text and skip this check.
								et_phone_num.setText("");
							}
							if (!StringUtil.isEmpty(et_email.getText().toString().trim()) && !StringUtil.isEmail(et_email.getText().toString().trim())) {
								AppUtils.showToast(mContext, "电子邮箱格式不对");
								et_email.setText("");
							}
							// The emergency number passes if it matches either isPhone2 or the
							// mobile-number format.
							if (!StringUtil.isEmpty(et_emergency_phone.getText().toString().trim()) && !StringUtil.isPhone2(et_emergency_phone.getText().toString().trim()) && !StringUtil.isMobileNum(et_emergency_phone.getText().toString().trim())) {
								AppUtils.showToast(mContext, "紧急联系人电话格式不对");
								et_emergency_phone.setText("");
							}
						}
					}
				});
		// Calling setText("") inside afterTextChanged fires the watcher again with empty text; the
		// isEmpty check ends that second call.
		et_emergency_name.addTextChangedListener(new TextWatcher() {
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
				if (!StringUtil.isEmpty(s.toString().trim())) {
					// Any exception from the check is swallowed, and the text is kept.
					try {
						if (!StringUtil.isPassword5(s.toString().trim())) {
							AppUtils.showToast(mContext, "姓名最多输入10位字母与汉字");
							et_emergency_name.setText("");
						}
					} catch (Exception e) {
					}
				}
			}
		});
	}

	private MyReceiver myReceiver = null;

	/**
	 * Priority 1000 places this receiver high in the delivery order for ordered broadcasts of this
	 * action.
	 */
	private void registerBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000);
		filter.addAction("modifyinfo_success");
		mContext.registerReceiver(myReceiver, filter);
	}

	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts that arrive while the fragment is not visible to the user are dropped, so
			// a hidden page does not take another page's pick.
			if (ERecordSecondaryFragment3.this.getUserVisibleHint()) {
				if ("modifyinfo_success".equals(intent.getAction())) {
					// If "type" is missing, -1 matches no case and nothing is updated, but
					// isChoose is still overwritten.
					int resultCode = intent.getIntExtra("type", -1);
					isChoose = intent.getIntExtra("isChoose", 0);
					switch (resultCode) {
					case 1:
						provice1 = intent.getStringExtra("provice");
						city1 = intent.getStringExtra("city");
						area1 = intent.getStringExtra("area");
						areaId1 = intent.getLongExtra("areaId1", 0);
						areaId2 = intent.getLongExtra("areaId2", 0);
						areaId3 = intent.getLongExtra("areaId3", 0);
						
						// Takes the deepest nonzero level; if all three are 0, mAreaId1 keeps its
						// previous value.
						if(areaId3 != 0){
							mAreaId1 = areaId3;
						}else if(areaId2 != 0){
							mAreaId1 = areaId2;
						}else if(areaId1 != 0){
							mAreaId1 = areaId1;
						}
						if (!StringUtil.isEmpty(provice1)) {
							tv_rovinces.setText(provice1 + city1 + area1);
						} else {
							tv_rovinces.setText(provice1 + city1 + area1);
						}
						// Refreshes the summary line from the new region and the current detail
						// text.
						tv_address1.setText(tv_rovinces.getText().toString()
								+ tv_detailed_address.getText().toString());
						break;
					case 2:
						provice2 = intent.getStringExtra("provice");
						city2 = intent.getStringExtra("city");
						area2 = intent.getStringExtra("area");
						areaId4 = intent.getLongExtra("areaId1", 0);
						areaId5 = intent.getLongExtra("areaId2", 0);
						areaId6 = intent.getLongExtra("areaId3", 0);
						if(areaId6 != 0){
							mAreaId2 = areaId6;
						}else if(areaId5 != 0){
							mAreaId2 = areaId5;
						}else if(areaId4 != 0){
							mAreaId2 = areaId4;
						}
						tv_rovinces1.setText(provice2 + city2 + area2);
						tv_address2.setText(tv_rovinces1.getText()
								.toString()
								+ tv_detailed_address1.getText().toString());
						break;
					}
				} 
			}  
		}
	}

	@Override
	public void onDestroyView() {
		// Unregistered before super, while mContext is still set.
		if (myReceiver != null) {
			mContext.unregisterReceiver(myReceiver);
		}
		super.onDestroyView();
	}

	/**
	 * The anonymous Handler binds to the looper of the thread that constructs the fragment, so
	 * messages run on that thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 170:
				AppEmployeeContactInfoEntity contactInfo = (AppEmployeeContactInfoEntity) msg.obj;
				if (contactInfo != null) {
					// setData runs first; then treePath and the area ids are captured, with the
					// loaded areaId copied into both the working id and the kept one.
					if (contactInfo.isSuccess() && contactInfo.getList() != null) {
						setData(contactInfo.getList());
						if(contactInfo.getList().getResidentialAddress() != null){
							treePath = contactInfo.getList().getResidentialAddress().getTreePath();
							mAreaId1 = contactInfo.getList().getResidentialAddress().getAreaId();
							myAreaId1 = contactInfo.getList().getResidentialAddress().getAreaId();
						}
						if(contactInfo.getList().getWorkAddress() != null){
							treePath1 = contactInfo.getList().getWorkAddress().getTreePath();
							mAreaId2 = contactInfo.getList().getWorkAddress().getAreaId();
							myAreaId2 = contactInfo.getList().getWorkAddress().getAreaId();
						}
						// A record that is still under review locks the form through setView.
						if(contactInfo.getList().getIsChecking()){
							setView();
						}
					}
				}
				break;
			case 155: // 修改联系方式提交
				BaseEntity baseEntity = (BaseEntity) msg.obj;
				if(baseEntity != null){
					AppUtils.showToast(mContext, baseEntity.getMsg());
					if(baseEntity.isSuccess()){
						// The approval dialog gets mHandler, so it can post back to the cases
						// handled here.
						DialogUtils.showApproval(mContext, mHandler, "");
					}
				}
				break;
			case -255:
				// Reloads the contact info with a new request.
				find_employee_contact();
				break;
			}
		}
	};

	/**
	 * 设置界面显示的数据
	 * @param appEmployeeContactInfo
	 */
	protected void setData(AppEmployeeContactInfo appEmployeeContactInfo) {
		if(appEmployeeContactInfo != null){
			paramsBean = appEmployeeContactInfo;
			et_phone_num.setText(paramsBean.getPhone());
			et_email.setText(paramsBean.getEmail());
			et_postalcode.setText(paramsBean.getPostalCode());
		
			
			// Joins the non-empty province, city and area names, so "A", "" and "C" give "AC". The
			// summary shows that text plus the detail address, or whichever of the two exists.
			if(paramsBean.getResidentialAddress() != null){
				ll_address.setVisibility(View.GONE);
				String s = "";
				if(!StringUtil.isEmpty(paramsBean.getResidentialAddress().getProvice())){
					s = paramsBean.getResidentialAddress().getProvice();
				}
				if(!StringUtil.isEmpty(paramsBean.getResidentialAddress().getCity())){
					s += paramsBean.getResidentialAddress().getCity();
				}
				if(!StringUtil.isEmpty(paramsBean.getResidentialAddress().getArea())){
					s += paramsBean.getResidentialAddress().getArea();
				}
				if(!StringUtil.isEmpty(s)){	
					if(!StringUtil.isEmpty(paramsBean.getResidentialAddress().getAddress())){
						tv_address1.setText(s + paramsBean.getResidentialAddress().getAddress());
					}else{
						tv_address1.setText(s);
					}
				}else{
					if(!StringUtil.isEmpty(paramsBean.getResidentialAddress().getAddress())){
						tv_address1.setText(paramsBean.getResidentialAddress().getAddress());
					}
				}
				if(!StringUtil.isEmpty(s)) tv_rovinces.setText(s);
				tv_detailed_address.setText(paramsBean.getResidentialAddress().getAddress());
			}
			if(paramsBean.getWorkAddress() != null){
				ll_work_address.setVisibility(View.GONE);
				String s = "";
				if(!StringUtil.isEmpty(paramsBean.getWorkAddress().getProvice())){
					s = paramsBean.getWorkAddress().getProvice();
				}
				if(!StringUtil.isEmpty(paramsBean.getWorkAddress().getCity())){
					s += paramsBean.getWorkAddress().getCity();
				}
				if(!StringUtil.isNull(paramsBean.getWorkAddress().getArea())){
					s += paramsBean.getWorkAddress().getArea();
				}
				if(!StringUtil.isEmpty(s)){
					tv_rovinces1.setText(s);
				}
				// The detail field is set even when no region text was built.
				tv_detailed_address1.setText(paramsBean.getWorkAddress().getAddress());
				if(!StringUtil.isEmpty(s)){	
					if(!StringUtil.isEmpty(paramsBean.getWorkAddress().getAddress())){
						tv_address2.setText(s + paramsBean.getWorkAddress().getAddress());
					}else{
						tv_address2.setText(s);
					}
				}else{
					if(!StringUtil.isEmpty(paramsBean.getWorkAddress().getAddress())){
						tv_address2.setText(paramsBean.getWorkAddress().getAddress());
					}
				}
			}
			
			et_emergency_name.setText(paramsBean.getEmergencyContact());
			et_emergency_phone.setText(paramsBean.getEmergencyContactNum());
		}
	}
	/**
	 * 如果为审核中，则将界面禁用
	 * setView : 
	 */
	public void setView(){
		// Disables every input and click target so the record cannot be changed while it is under
		// review; the submit button's label and background show that state.
		bt_handle.setBackgroundResource(R.drawable.tijiaoweixuanzhong); 
		bt_handle.setText("审核中");
		bt_handle.setClickable(false);
		rl_address.setClickable(false);
		rl_work_address.setClickable(false);
		et_phone_num.setEnabled(false);
		et_email.setEnabled(false);
		et_postalcode.setEnabled(false);
		et_emergency_name.setEnabled(false);
		et_emergency_phone.setEnabled(false);
		rl_provinces.setClickable(false);
		tv_detailed_address.setEnabled(false);
		rl_provinces1.setClickable(false);
		tv_detailed_address1.setEnabled(false);
	}
	
	/**
	 * 加载联系方式信息
	 */
	private void find_employee_contact() {
		// Each call makes a new HttpResult carrying a loading message and the sign and token from
		// Constant; the response is delivered through mHandler.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.find_employee_contact(Constant.sign, Constant.access_token);
	}
	
	/**
	 * 联系方式提交
	 * @param dateJosn
	 */
	private void employeeContactSubmit(String dateJosn) {
		// Sends the JSON built by getDataJson; the result comes back to mHandler's submit case.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.employeeContactSubmit(Constant.sign, Constant.access_token, dateJosn);		
	}
}

/*
 * Shows and edits one employee's contact record: phone, email, postal code, a residential and a
 * work address, and an emergency contact. An "ER_RECORD" broadcast with tag 3 makes the visible
 * fragment request the record through HttpResult. The reply reaches mHandler, which fills the
 * fields, stores the area ids and tree paths, and locks or unlocks the form. Tapping a region row
 * opens ResidentialAddressActivity, and its choice comes back as a "modifyinfo_success" broadcast.
 * Submitting turns the fields into JSON and posts it with fieldCode, and a confirmed approval
 * dialog reloads the record.
 */
package com.solrora.dotdoublehr_v1.fragment;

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
import com.solrora.dotdoublehr_v1.activity.ResidentialAddressActivity;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.bean.AddressBean;
import com.solrora.dotdoublehr_v1.bean.AppEmployeeContactInfo;
import com.solrora.dotdoublehr_v1.entity.AppEmployeeContactInfoEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DialogUtils;
import com.solrora.dotdoublehr_v1.util.JsonUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

/**
 * 档案-联系信息(三)
 */
public class ERecordSecondaryFragment3 extends BaseFragment {

	/**
	 * Filled by ViewUtils.inject in onCreateView from the id in each annotation, so every injected
	 * field is null until that call has run.
	 */
	@ViewInject(R.id.et_phone_num)
	private EditText et_phone_num;
	
	@ViewInject(R.id.et_email)
	private EditText et_email;
	
	@ViewInject(R.id.et_postalcode)
	private EditText et_postalcode;
	
	/**
	 * Free-text street part of the residential address; it is an EditText despite its prefix, and
	 * its trimmed text is what getDataJson submits.
	 */
	@ViewInject(R.id.tv_detailed_address)
	private EditText tv_detailed_address;
	
	/**
	 * Free-text street part of the work address, paired with tv_rovinces1 the way
	 * tv_detailed_address is paired with tv_rovinces.
	 */
	@ViewInject(R.id.tv_detailed_address1)
	private EditText tv_detailed_address1;
	
	@ViewInject(R.id.et_emergency_name)
	private EditText et_emergency_name;
	
	@ViewInject(R.id.et_emergency_phone)
	private EditText et_emergency_phone;
	
	@ViewInject(R.id.iv_arrow)
	private ImageView iv_arrow;
	
	@ViewInject(R.id.iv_arrow2)
	private ImageView iv_arrow2;
	
	/**
	 * Region text for the work address (picker type 2), while tv_rovinces holds the residential
	 * region (type 1).
	 */
	@ViewInject(R.id.tv_rovinces1)
	private TextView tv_rovinces1;
	
	/**
	 * One-line residential summary, built as region text plus detail text wherever either changes.
	 */
	@ViewInject(R.id.tv_address1)
	private TextView tv_address1;
	
	@ViewInject(R.id.tv_address2)
	private TextView tv_address2;
	
	@ViewInject(R.id.ll_address)
	private LinearLayout ll_address;
	
	@ViewInject(R.id.ll_work_address)
	private LinearLayout ll_work_address;
	
	@ViewInject(R.id.tv_rovinces)
	private TextView tv_rovinces;
	
	@ViewInject(R.id.rl_provinces)
	private RelativeLayout rl_provinces;
	
	@ViewInject(R.id.rl_provinces1)
	private RelativeLayout rl_provinces1;
	
	@ViewInject(R.id.rl_work_address)
	private RelativeLayout rl_work_address;
	
	@ViewInject(R.id.rl_address)
	private RelativeLayout rl_address;
	
	@ViewInject(R.id.rl_bottom)
	private RelativeLayout rl_bottom;
	
	@ViewInject(R.id.bt_handle)
	private Button bt_handle;
	
	@ViewInject(R.id.rl_record_three)
	private RelativeLayout rl_record_three;
	
	private boolean isPrepared;
	
	/**
	 * Region names from the last type-1 picker result; address1 is rewritten from the detail field
	 * on each submit.
	 */
	private String provice1 = "";
	private String city1 = "";
	private String area1 = "";
	private String address1 = "";
	
	private String provice2 = "";
	private String city2 = "";
	private String area2 = "";
	private String address2 = "";
	
	/**
	 * Whether the residential (isShow1) or work (isShow2) detail panel is expanded; only the row
	 * clicks flip them.
	 */
	private boolean isShow1 = false;
	private boolean isShow2 = false;
	
	/**
	 * Non-empty only after a loaded record had a residential address; it decides which extras the
	 * picker receives. mAreaId1 is the residential area id that gets submitted, and 0 means none
	 * is chosen.
	 */
	private String treePath = "";
	private long mAreaId1 = 0;
	private long areaId1 = 0; // 省 id
	private long areaId2 = 0; // 市 id 
	private long areaId3 = 0; // 区/县 id
	
	private String treePath1 = "";
	private long mAreaId2 = 0;
	private long areaId4 = 0; // 省 id
	private long areaId5 = 0; // 市 id
	private long areaId6 = 0; // 区/县 id
	
	// 已存在的areaId，修改时使用
	private long myAreaId1 = 0;
	private long myAreaId2 = 0;
	
	private View view = null;
	private AppEmployeeContactInfo paramsBean = null;
	
	/**
	 * Both come from the last successful load; fieldCode is sent with every submit and stays "" if
	 * nothing has loaded.
	 */
	private boolean allowChange = false;
	private String fieldCode = "";
	
	private MyReceiver myReceiver = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {	
		// No parent is passed, so the layout root is not attached to the container at this point.
		view = inflater.inflate(R.layout.fragment_record_three, null);
		// mContext must be set before init and registerBroadcast, because the listeners and the
		// receiver registration use it.
		mContext = getActivity();
		ViewUtils.inject(this, view);
		init();
		// Registering here pairs with the unregister call in onDestroyView, so each created view
		// has one receiver.
		registerBroadcast();
		return view;
	}

	@Override
	protected void lazyLoad() {
		if (!isPrepared || !isVisible) {
			return;
		}
		
	}
	
	// 设置输入校验
	private void init() {
		judge();
	}
	
	@OnClick({R.id.rl_address, R.id.rl_work_address, R.id.bt_handle, R.id.rl_provinces, R.id.rl_provinces1,
					   R.id.et_phone_num})
	public void OnClick(View view){
		switch (view.getId()) {
			case R.id.rl_address:
				// Both branches rewrite the summary from the current region and detail text, so
				// the summary stays current whether the panel opens or closes.
				if(!isShow1){
					iv_arrow.setImageResource(R.drawable.shangjiantou);
					ll_address.setVisibility(View.VISIBLE);
					tv_address1.setVisibility(View.VISIBLE);
					tv_address1.setText(tv_rovinces.getText().toString()+tv_detailed_address.getText().toString());
					isShow1 = true;
				}else{
					iv_arrow.setImageResource(R.drawable.jiantouyouright);
					ll_address.setVisibility(View.GONE);
					tv_address1.setVisibility(View.VISIBLE);
					tv_address1.setText(tv_rovinces.getText().toString()+tv_detailed_address.getText().toString());
					isShow1 = false;
				}
				break;
				
			case R.id.rl_work_address:
				if(!isShow2){
					iv_arrow2.setImageResource(R.drawable.shangjiantou);
					ll_work_address.setVisibility(View.VISIBLE);
					tv_address2.setVisibility(View.VISIBLE);
					tv_address2.setText(tv_rovinces1.getText().toString()+tv_detailed_address1.getText().toString());
					isShow2 = true;
				}else{
					iv_arrow2.setImageResource(R.drawable.jiantouyouright);
					ll_work_address.setVisibility(View.GONE);
					tv_address2.setVisibility(View.VISIBLE);
					tv_address2.setText(tv_rovinces1.getText().toString() + tv_detailed_address1.getText().toString());
					isShow2 = false;
				}
				break;
				
			// Residential picker, type 1. With a loaded treePath it sends the path, the current id
			// and the stored id; otherwise it sends the three level ids from the last pick, which
			// are all 0 if nothing was picked.
			case R.id.rl_provinces:
				Intent intent = new Intent(mContext, ResidentialAddressActivity.class);
				intent.putExtra("type", 1);
				if (!StringUtil.isEmpty(treePath)) {
					intent.putExtra("treePath", treePath);
					intent.putExtra("areaId", mAreaId1);
					intent.putExtra("mAreaId", myAreaId1);
				} else {
					intent.putExtra("areaId1", areaId1);
					intent.putExtra("areaId2", areaId2);
					intent.putExtra("areaId3", areaId3);
				}
				startActivity(intent);
				break;
				
			// Work-address picker, type 2. It applies the same rule using treePath1, mAreaId2,
			// myAreaId2 and areaId4 to areaId6.
			case R.id.rl_provinces1:
				Intent intent2 = new Intent(mContext, ResidentialAddressActivity.class);
				intent2.putExtra("type", 2);
				if (!StringUtil.isEmpty(treePath1)) {
					intent2.putExtra("treePath", treePath1);
					intent2.putExtra("areaId", mAreaId2);
					intent2.putExtra("mAreaId", myAreaId2);
				} else {
					intent2.putExtra("areaId1", areaId4);
					intent2.putExtra("areaId2", areaId5);
					intent2.putExtra("areaId3", areaId6);
				}
				startActivity(intent2);
				break;
				
			case R.id.bt_handle:
				String dataJson = getDataJson();
				employeeContactSubmit(dataJson);
				break;
				
			// Only warns; unlike the check in judge, it leaves the text in place.
			case R.id.et_phone_num:
				InputMethodManager	m = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (m.isActive(et_phone_num)) {
					if (!StringUtil.isEmpty(et_phone_num.getText().toString().trim())) {
						if(!StringUtil.isMobileNum(et_phone_num.getText().toString().trim())){
							AppUtils.showToast(mContext, "手机号格式不对");
						}
					}
				}
				break;
		}
	}
	
	// 组装提交数据
	private String getDataJson() {
		// A fresh bean on each submit replaces whatever setData stored, so only what the form
		// shows now is sent.
		paramsBean = new AppEmployeeContactInfo();
		paramsBean.setPhone(et_phone_num.getText().toString().trim());
		paramsBean.setEmail(et_email.getText().toString().trim());
		paramsBean.setPostalCode(et_postalcode.getText().toString().trim());
		
		AddressBean re1 = new AddressBean();
		// An id of 0 means no region, so setAreaId is skipped; an empty detail leaves the address
		// unset. Both address beans are still attached, even when empty.
		if (mAreaId1 != 0) {
			re1.setAreaId(mAreaId1);
		}
		address1 = tv_detailed_address.getText().toString().trim();
		if (!StringUtil.isEmpty(address1)) {
			re1.setAddress(address1);
		}
		paramsBean.setResidentialAddress(re1);
		
		AddressBean re2 = new AddressBean();
		if (mAreaId2 != 0) {
			re2.setAreaId(mAreaId2);
		}
		address2 = tv_detailed_address1.getText().toString().trim();
		if (!StringUtil.isEmpty(address2)) {
			re2.setAddress(address2);
		}
		paramsBean.setWorkAddress(re2);
		
		paramsBean.setEmergencyContact(et_emergency_name.getText().toString().trim());
		paramsBean.setEmergencyContactNum(et_emergency_phone.getText().toString().trim());
		 
		return JsonUtils.toJson(paramsBean);
	}
	
	// 输入值判断
	public void judge() {
		// 手机号码判断
		  // 监听键盘的显示隐藏事件
        rl_record_three.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {

                        // 获取当前界面可视部分
            	        Rect r = new Rect();
            	    	// r.bottom is the lowest visible pixel of the window; the on-screen
            	    	// keyboard pushes it up.
            	    	rl_record_three.getWindowVisibleDisplayFrame(r);

                        // 获取根视图的高度
            	        int height1 = rl_record_three.getRootView().getHeight();

                        // 算出键盘的高度
            	        int heightDifference = height1 - r.bottom;

                        // 高度差不大于100判断为键盘隐藏
            	        if (heightDifference <= 100) { 
            	        	// Empty fields are never flagged; a non-empty invalid value raises a
            	        	// toast and is cleared, so the bad input does not stay on screen.
            	        	if (!StringUtil.isEmpty(et_phone_num.getText().toString().trim())) {
        						if(!StringUtil.isMobileNum(et_phone_num.getText().toString().trim())){
        							AppUtils.showToast(mContext, "手机号格式不对");
        		                    et_phone_num.setText("");
        						}
        					}
            	        	
            	        	if (!StringUtil.isEmpty(et_email.getText().toString().trim())) {
        						if(!StringUtil.isEmail(et_email.getText().toString().trim())){
        							AppUtils.showToast(mContext, "电子邮箱格式不对");
        		                    et_email.setText("");
        						}
        					}
            	        	
            	        	if (!StringUtil.isEmpty(et_emergency_phone.getText().toString().trim())) {
            	        		// The emergency number is accepted if it passes either isPhone2 or
            	        		// isMobileNum, and rejected only when both checks fail.
            	        		if(!StringUtil.isPhone2(et_emergency_phone.getText().toString().trim()) && !StringUtil.isMobileNum(et_emergency_phone.getText().toString().trim())){
        							AppUtils.showToast(mContext, "紧急联系人电话格式不对");
        							et_emergency_phone.setText("");
        						}
        					}
            	        }
                }
        });
        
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
				// Clearing the field calls afterTextChanged again with empty text, and this
				// isEmpty check ends that second call. Any exception from isPassword5 is caught
				// and ignored, so the text is kept.
				if(!StringUtil.isEmpty(s.toString().trim())){
					 try {
						if(!StringUtil.isPassword5(s.toString().trim())){
	   						 AppUtils.showToast(mContext, "姓名最多输入10位字母与汉字");
	   						 et_emergency_name.setText("");
	   					 }
					} catch (Exception e) {
					}
				}
  			}
		});
	}
	
	/**
	 * 注册广播
	 */
	private void registerBroadcast(){	
		// Priority 1000 and two actions: "ER_RECORD" triggers a load, and "modifyinfo_success"
		// carries a picker result.
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000);
		filter.addAction("modifyinfo_success");
		filter.addAction("ER_RECORD");
		// Registered on the activity context, so the same context must be used to unregister.
		mContext.registerReceiver(myReceiver, filter);
	}
	
	/**
	 * 资源销毁 
	 */
	@Override
	public void onDestroyView() {  
		// Guarded because myReceiver is only set once registerBroadcast has run.
		if (myReceiver != null) {
			mContext.unregisterReceiver(myReceiver);
		}
	    super.onDestroyView();  
	}
	
 	private class MyReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// A broadcast is ignored unless getUserVisibleHint is true, so a fragment that is not
			// shown neither loads nor takes a picker result.
			if (ERecordSecondaryFragment3.this.getUserVisibleHint()) {
				int tag = intent.getIntExtra("tag", 0);
				// A missing tag reads as 0, so only an explicit tag of 3 starts a load.
				if ("ER_RECORD".equals(intent.getAction()) && tag == 3) {
					find_employee_contact();
				} else if ("modifyinfo_success".equals(intent.getAction())) {
					// 监听住址城市选择
					int type = intent.getIntExtra("type", -1);
					if (type == 1) { // 住址
						provice1 = intent.getStringExtra("provice");
						city1 = intent.getStringExtra("city");
						area1 = intent.getStringExtra("area");
						areaId1 = intent.getLongExtra("areaId1", 0);
						areaId2 = intent.getLongExtra("areaId2", 0);
						areaId3 = intent.getLongExtra("areaId3", 0);
						// Takes the finest non-zero level. For example, ids 11, 1101 and 0 give
						// 1101. If all three are 0, mAreaId1 keeps its earlier value.
						if(areaId3 != 0){ // 取所选最细一级地区对应的id
							mAreaId1 = areaId3;
						}else if(areaId2 != 0){
							mAreaId1 = areaId2;
						}else if(areaId1 != 0){
							mAreaId1 = areaId1;
						}
						// The summary is rebuilt too, so the collapsed row shows the new region
						// with the existing detail text.
						tv_rovinces.setText(provice1+city1+area1);
						tv_address1.setText(tv_rovinces.getText().toString()+tv_detailed_address.getText().toString());
					} else if (type == 2) { // 工作地址
						provice2 = intent.getStringExtra("provice");
						city2 = intent.getStringExtra("city");
						area2 = intent.getStringExtra("area");
						areaId4 = intent.getLongExtra("areaId1", 0);
						areaId5 = intent.getLongExtra("areaId2", 0);
						areaId6 = intent.getLongExtra("areaId3", 0);
						// Same finest-level rule as type 1, applied to the work address and
						// mAreaId2.
						if(areaId6 != 0){
							mAreaId2 = areaId6;
						}else if(areaId5 != 0){
							mAreaId2 = areaId5;
						}else if(areaId4 != 0){
							mAreaId2 = areaId4;
						}
						tv_rovinces1.setText(provice2+city2+area2);
						tv_address2.setText(tv_rovinces1.getText().toString()+tv_detailed_address1.getText().toString());
					}
				}
			}
		}
	}
	
	/**
	 * Null input changes nothing. The region text joins the non-empty province, city and area
	 * parts. The summary is region plus detail, or whichever one exists. The detail panel is
	 * collapsed.
	 */
	protected void setData(AppEmployeeContactInfo employeeContactInfo){
		if (employeeContactInfo == null) {
			return;
		}
		paramsBean = employeeContactInfo;
		et_phone_num.setText(employeeContactInfo.getPhone());
		et_email.setText(paramsBean.getEmail());
		et_postalcode.setText(paramsBean.getPostalCode());
		if (paramsBean.getResidentialAddress() != null) {
			ll_address.setVisibility(View.GONE);
			String provice = "";
			if (!StringUtil.isEmpty(paramsBean.getResidentialAddress().getProvice())) {
				provice = paramsBean.getResidentialAddress().getProvice();
			}
			if (!StringUtil.isEmpty(paramsBean.getResidentialAddress().getCity())) {
				provice = provice +  paramsBean.getResidentialAddress().getCity();
			}
			if (!StringUtil.isEmpty(paramsBean.getResidentialAddress().getArea())) {
				provice = provice + paramsBean.getResidentialAddress().getArea();
			}
			if(!StringUtil.isEmpty(provice)){
				if(!StringUtil.isEmpty(paramsBean.getResidentialAddress().getAddress())){
					tv_address1.setText(provice+paramsBean.getResidentialAddress().getAddress());
				}else{
					tv_address1.setText(provice);
				}
			}else{
				if(!StringUtil.isEmpty(paramsBean.getResidentialAddress().getAddress())){
					tv_address1.setText(paramsBean.getResidentialAddress().getAddress());
				}
			}
			// The region field is only overwritten when there is region text, so an empty record
			// keeps the previous region on screen.
			if(!StringUtil.isEmpty(provice)){
				tv_rovinces.setText(provice);
			}
			tv_detailed_address.setText(paramsBean.getResidentialAddress().getAddress());
		}
		
		
		// Same assembly for the work address, except the area part is tested with isNull instead
		// of isEmpty.
		if (paramsBean.getWorkAddress()!= null) {
			ll_work_address.setVisibility(View.GONE);
			String provice2 = "";
			if (!StringUtil.isEmpty(paramsBean.getWorkAddress().getProvice())) {
				provice2 = paramsBean.getWorkAddress().getProvice();
			}
			if (!StringUtil.isEmpty(paramsBean.getWorkAddress().getCity())) {
				provice2 = provice2 + paramsBean.getWorkAddress().getCity();
			}
			if (!StringUtil.isNull(paramsBean.getWorkAddress().getArea())) {
				provice2 = provice2 + paramsBean.getWorkAddress().getArea();
			}
			if(!StringUtil.isEmpty(provice2)){
				tv_rovinces1.setText(provice2);
			}
			tv_detailed_address1.setText(paramsBean.getWorkAddress().getAddress());
			
			if(!StringUtil.isEmpty(provice2)){
				if(!StringUtil.isEmpty(paramsBean.getWorkAddress().getAddress())){
					tv_address2.setText(provice2+paramsBean.getWorkAddress().getAddress());
				}else{
					tv_address2.setText(provice2);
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
	
	/**
	 * Read-only state: the button shows the pending text and is not clickable, every input and row
	 * is disabled, and both arrows show the collapsed icon.
	 */
	public void setView() {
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
		
		iv_arrow.setImageResource(R.drawable.jiantouyouright);
		iv_arrow2.setImageResource(R.drawable.jiantouyouright);
	}
	
	/**
	 * Reverses setView for the button, rows and inputs; the arrow icons are left as they are.
	 */
	public void setNoCheckingView() {
		bt_handle.setBackgroundResource(R.drawable.zhuanfaxiaji);
		bt_handle.setText("确认修改，发送审核");
		bt_handle.setClickable(true);
		
		rl_address.setClickable(true);
		rl_work_address.setClickable(true);
		et_phone_num.setEnabled(true);
		et_email.setEnabled(true);
		et_postalcode.setEnabled(true);
		et_emergency_name.setEnabled(true);
		et_emergency_phone.setEnabled(true);
		rl_provinces.setClickable(true);
		tv_detailed_address.setEnabled(true);
		rl_provinces1.setClickable(true);
		tv_detailed_address1.setEnabled(true);
	}
	
	/**
	 * Receives the HttpResult replies and the dialog confirmation as messages keyed by what.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.EMPLOYEE_CONTACT_SUBMIT: // 提交
				BaseEntity employeeContact = ((BaseEntity) msg.obj);
				// A missing payload ends handling with no toast or state change.
				if (employeeContact == null) {
					return;
				}
				AppUtils.showToast(mContext, employeeContact.getMsg());
				if (employeeContact.isSuccess()) {
					// On success an approval dialog is shown; its confirm comes back here as
					// DIALOG_SURE and reloads the record.
					DialogUtils.showApproval(mContext, mHandler, "");
				}
				break;

			case HttpConstant.EMPLOYEE_CONTACT: // 基本信息
				AppEmployeeContactInfoEntity employeeContactInfo = ((AppEmployeeContactInfoEntity) msg.obj);
				if (employeeContactInfo == null) {
					return;
				}
				// Only a successful reply with a record fills the form. Any other reply locks the
				// form and leaves the button reading the submit text but not clickable.
				if (employeeContactInfo.isSuccess() && employeeContactInfo.getList() != null) {
					rl_record_three.setEnabled(true);
					bt_handle.setClickable(true);
					 
					// The fields are filled first, then the picker state is taken from the same
					// record. The current and stored area ids start equal, and later picks change
					// only the current ones.
					setData(employeeContactInfo.getList());
					if (employeeContactInfo.getList().getResidentialAddress() != null) {
						treePath = employeeContactInfo.getList().getResidentialAddress().getTreePath();
						mAreaId1 = employeeContactInfo.getList().getResidentialAddress().getAreaId();
						myAreaId1 = employeeContactInfo.getList().getResidentialAddress().getAreaId();
					}
					if (employeeContactInfo.getList().getWorkAddress() != null) {
						treePath1 = employeeContactInfo.getList().getWorkAddress().getTreePath();
						mAreaId2 = employeeContactInfo.getList().getWorkAddress().getAreaId();
						myAreaId2 = employeeContactInfo.getList().getWorkAddress().getAreaId();
					}
					allowChange = employeeContactInfo.getList().isAllowChange();
					fieldCode = employeeContactInfo.getList().getFieldCode();
					// A record under review is always locked with the bottom bar shown. Otherwise
					// allowChange picks between an editable form and a locked one with the bar
					// hidden.
					if (employeeContactInfo.getList().getIsChecking()) {
						setView();
						rl_bottom.setVisibility(View.VISIBLE);
					} else {
						if (allowChange) {
							setNoCheckingView();
							rl_bottom.setVisibility(View.VISIBLE);
						} else {
							setView();
							rl_bottom.setVisibility(View.GONE);
						}
					}
				} else {
					rl_record_three.setEnabled(false);
					setView();
					bt_handle.setText("确认修改，发送审核");
					bt_handle.setBackgroundResource(R.drawable.tijiaoweixuanzhong);
					bt_handle.setClickable(false);
				}
				break;
				
			case DialogUtils.DIALOG_SURE: // 刷新信息
				find_employee_contact();
				break;

			default:
				break;
			}
		};
	};
	
	// 获取联系信息(三)
	private void find_employee_contact() {
		// The loading text is passed to HttpResult with mHandler, and the reply is handled in the
		// EMPLOYEE_CONTACT case.
		HttpResult httpResult = new HttpResult(mContext,mHandler,"加载中...");
		httpResult.find_employee_contact(Constant.sign, Constant.access_token);
	}
	
	// 提交联系信息
	private void employeeContactSubmit(String dataJson) {
		HttpResult httpResult = new HttpResult(mContext,mHandler,"加载中...");
		// fieldCode comes from the last successful load; its reply is handled in the
		// EMPLOYEE_CONTACT_SUBMIT case.
		httpResult.employeeContactSubmit(Constant.sign, Constant.access_token, dataJson, fieldCode);
	}
}

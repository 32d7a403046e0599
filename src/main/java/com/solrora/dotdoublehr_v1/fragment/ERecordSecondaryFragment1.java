/*
 * Shows and edits one employee's record. It asks the server for the record through HttpResult, and
 * the reply reaches mHandler, which fills the views with setData and then locks or unlocks the
 * rows based on isChecking and allowChange. Choices are made in three ways: inline panels (gender,
 * marriage), two in-page lists (political status, nationality), and other activities whose results
 * return as broadcasts to MyReceiver. Image sources live in selectedDataLists, which a grid
 * adapter shows. Uploads, deletions and image-id lookups all post back to the same handler. The
 * submit button sends the JSON from getDataJson together with the fieldCode saved at the last
 * load.
 */
package com.solrora.dotdoublehr_v1.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.Manifest;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr.view.MyListView;
import com.solrora.dotdoublehr_v1.activity.NationalActivity;
import com.solrora.dotdoublehr_v1.activity.ResidentialAddressActivity;
import com.solrora.dotdoublehr_v1.activity.WheeHolidayTypeActiviy;
import com.solrora.dotdoublehr_v1.adapter.ERecord1Adapter;
import com.solrora.dotdoublehr_v1.adapter.UploadImgAdapter;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.bean.AddressBean;
import com.solrora.dotdoublehr_v1.bean.AddressType1Bean;
import com.solrora.dotdoublehr_v1.bean.AppEmployeeInfo;
import com.solrora.dotdoublehr_v1.bean.AppImage;
import com.solrora.dotdoublehr_v1.entity.AppImagesEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEmployeeInfoEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.entity.UrlsEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DialogUtils;
import com.solrora.dotdoublehr_v1.util.JsonUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ERecordSecondaryFragment1 extends BaseFragment {
	/**
	 * Message code that mHandler treats as "delete the image at msg.arg1". mHandler is passed to
	 * every UploadImgAdapter built here.
	 */
	public static final int WHAT_DEL_MSG = 1000;// 删除多媒体信息
	@ViewInject(R.id.et_name)
	private EditText et_name;
	@ViewInject(R.id.et_id_num)
	private EditText et_id_num;
	@ViewInject(R.id.rl_department)
	private RelativeLayout rl_department;
	@ViewInject(R.id.tv_department)
	private TextView tv_department;
	@ViewInject(R.id.rl_jobs)
	private RelativeLayout rl_jobs;
	@ViewInject(R.id.tv_jobs)
	private TextView tv_jobs;
	@ViewInject(R.id.rl_gender)
	private RelativeLayout rl_gender;
	@ViewInject(R.id.tv_gender)
	private TextView tv_gender;
	@ViewInject(R.id.rl_date_birth)
	private RelativeLayout rl_date_birth;
	@ViewInject(R.id.tv_date_birth)
	private TextView tv_date_birth;
	@ViewInject(R.id.iv_arrow)
	private ImageView iv_arrow;
	@ViewInject(R.id.iv_arrow2)
	private ImageView iv_arrow2;
	@ViewInject(R.id.iv_arrow3)
	private ImageView iv_arrow3;
	@ViewInject(R.id.iv_arrow4)
	private ImageView iv_arrow4;
	@ViewInject(R.id.iv_arrow5)
	private ImageView iv_arrow5;
	@ViewInject(R.id.iv_arrow6)
	private ImageView iv_arrow6;
	@ViewInject(R.id.iv_arrow7)
	private ImageView iv_arrow7; 
	@ViewInject(R.id.ll_marriage)
	private LinearLayout ll_marriage;
	@ViewInject(R.id.rl_gender1)
	private RelativeLayout rl_gender1; 
	@ViewInject(R.id.rl_gender2)
	private RelativeLayout rl_gender2; 
	@ViewInject(R.id.rl_marr1)
	private RelativeLayout rl_marr1; 
	@ViewInject(R.id.rl_marr2)
	private RelativeLayout rl_marr2; 
	@ViewInject(R.id.rb_check3)
	private RadioButton rb_check3;
	@ViewInject(R.id.rb_check4)
	private RadioButton rb_check4;
	@ViewInject(R.id.rb_check5)
	private RadioButton rb_check5;
	@ViewInject(R.id.rb_check6)
	private RadioButton rb_check6;
	@ViewInject(R.id.iv_arrow8)
	private ImageView iv_arrow8;
	@ViewInject(R.id.ll_nationality)
	private LinearLayout ll_nationality;
	@ViewInject(R.id.tv_national)
	private TextView tv_national;
	@ViewInject(R.id.rl_nationality)
	private RelativeLayout rl_nationality;
	@ViewInject(R.id.rl_national)
	private RelativeLayout rl_national;
	@ViewInject(R.id.rl_nation1)
	private RelativeLayout rl_nation1;
	@ViewInject(R.id.rl_nation2)
	private RelativeLayout rl_nation2;
	@ViewInject(R.id.iv_arrow10)
	private ImageView iv_arrow10;
	@ViewInject(R.id.ll_political_landscape)
	private LinearLayout ll_political_landscape;
	@ViewInject(R.id.tv_political_landscape)
	private TextView tv_political_landscape;
	@ViewInject(R.id.lv_nationality)
	private MyListView lv_nationality;
	@ViewInject(R.id.rl_political_landscape)
	private RelativeLayout rl_political_landscape;
	@ViewInject(R.id.lv_landscape)
	private MyListView lv_landscape;
	@ViewInject(R.id.rl_record_one)
	private RelativeLayout rl_record_one;
	@ViewInject(R.id.rl_id_num)
	private RelativeLayout rl_id_num; 

	@ViewInject(R.id.rl_name)
	private RelativeLayout rl_name;
	@ViewInject(R.id.rb_check)
	private RadioButton rb_check;
	@ViewInject(R.id.rb_check1)
	private RadioButton rb_check1;
	@ViewInject(R.id.rl_bottom)
	private RelativeLayout rl_bottom;
	@ViewInject(R.id.bt_handle)
	private Button bt_handle; 
	@ViewInject(R.id.rl_idnum_img)
	private RelativeLayout rl_idnum_img; 
	@ViewInject(R.id.ll_gender)
	private LinearLayout ll_gender;
	@ViewInject(R.id.gv_add_image_ident)
	private MyGridView gv_add_image_ident;
 
	@ViewInject(R.id.rl_marriage)
	private RelativeLayout rl_marriage;
	@ViewInject(R.id.tv_marriage)
	private TextView tv_marriage;
	/**
	 * Rebuilt, not updated, each time selectedDataLists is replaced. Its isShow flag and last
	 * constructor argument change between the editable and read-only grids.
	 */
	private UploadImgAdapter pubishAdapter = null;
	/**
	 * Image sources shown in the grid. In editable mode a "" placeholder entry is added whenever
	 * fewer than two entries exist. getDataJson strips that placeholder before joining the list.
	 */
	private ArrayList<String> selectedDataLists = new ArrayList<String>();
	

	@ViewInject(R.id.tv_rovinces)
	private TextView tv_rovinces;
	@ViewInject(R.id.rl_provinces)
	private RelativeLayout rl_provinces; 
	@ViewInject(R.id.ll_address)
	private LinearLayout ll_address; 
	@ViewInject(R.id.tv_address1)
	private TextView tv_address1;
	@ViewInject(R.id.rl_work_num)
	private RelativeLayout rl_work_num;
	@ViewInject(R.id.tv_work_num)
	private TextView tv_work_num; 
	@ViewInject(R.id.ll_image)
	private LinearLayout ll_image;  
	@ViewInject(R.id.tv_country)
	private TextView tv_country; 
	@ViewInject(R.id.rl_address)
	private RelativeLayout rl_address; 
	
	private View view = null;
	/**
	 * Open or closed state of the gender panel. The other isShow flags track the other panels the
	 * same way, except isShow9 to isShow12, which track which inline radio option is currently
	 * set.
	 */
	private boolean isShow1 = false;// 性别
	 
	private boolean isShow2 = false;
	 
	private boolean isShow5 = false;
	private boolean isShow6 = false;//婚姻
	private boolean isShow7 = false;
	private boolean isShow8 = false;//政治面貌
	private boolean isShow9 = false;
	private boolean isShow10 = false;
	private boolean isShow11 = false;
	private boolean isShow12 = false;
	private String flag = "";
	 
	private String sex = "";//性别
	private String department = "";
	private String post = "";
	private String landscape = "";//政治
	private String marriage = "";//婚姻状况
	private String country = "";//国籍
	private String national = "";//民族
	private String provice1 = "";
	private String city1 = "";
	private String area1 = "";
	private String address1 = "";
	
	
	/**
	 * Wheel positions of the birth-date picker. They are sent to WheeHolidayTypeActiviy and read
	 * back in the receiver's case 5.
	 */
	private int position1 = 0;
	private int position2 = 0;
	private int position3 = 0;
	
	private String birthDate = "";//生日
	/**
	 * Holds the loaded record after setData. getDataJson replaces it with a fresh object built
	 * from the views.
	 */
	private AppEmployeeInfo paramsBean = null;
	private ERecord1Adapter mAdapter3;
	private ERecord1Adapter mAdapter4;
	/**
	 * check3 and check4 count repeat taps on the political-status and nationality lists. Their
	 * parity decides whether a repeat tap selects or clears.
	 */
	private int check1 = 0, check2 = 0, check3 = 0, check4 = 0;
	/**
	 * landscape1 and country1 hold the name from the previous tap on each list. This is how a tap
	 * on the same item is detected.
	 */
	private String department1 = "";private String post1 = "";private String landscape1 = "";
	private String country1 = "";
	/**
	 * areaId is the region id submitted with the address. treePath is non-empty only when the
	 * server sent a residence address. That choice decides which extras the address picker
	 * receives.
	 */
	private long areaId = 0;private String treePath = "";
	private long areaId1 = 0;
	private long areaId2 = 0;
	private long areaId3 = 0;
	/**
	 * Index extra from the last ADD_MATERIAL_ACTIVE broadcast. Values 1 to 5 and 100 block the
	 * upload.
	 */
	private int mIndex = -1;
	private boolean isChecking = false;
	private boolean allowChange = false;//允许变更
	/**
	 * Set true only after a successful load. Together with allowChange, it gates the "cannot
	 * change" toast on the fixed rows.
	 */
	private boolean isToast = false;
	private MyReceiver mMyReceiver;
	/**
	 * Image id string from the loaded record or from a GETIMAGEURL reply.
	 */
	private String mIdImage = "";// 身份证图片id
	private boolean isPrepared;
	private boolean firstGo = false;
	/**
	 * Area id of the loaded residence address, passed to the address picker as "mAreaId".
	 */
	private long mAreaId = 0;
private AppEmployeeInfo appEmploBean = new AppEmployeeInfo();
private boolean isEditPic = false;
	/**
	 * Code returned with the record and sent back unchanged on submit.
	 */
	private String fieldCode = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated without a parent. Injection must run before init(), because
		// init() immediately touches the injected views.
		view = inflater.inflate(R.layout.fragment_record_one, null);
		mContext = getActivity();
		ViewUtils.inject(this, view);
		init();
		// Registered on each view creation and unregistered in onDestroyView, so a receiver exists
		// only while this view does.
		registerMyReceiver();
		return view;
	}

	@Override
	protected void lazyLoad() {
		// Both checks end in a return, so this method has no effect whatever the flags hold.
		if (!isPrepared || !isVisible) {
			return;
		}
	}

	private void init() {
		// Starts the async load first. The defaults set below are shown until the handler's reply
		// overwrites them.
		find_employee_info();
		// Name and id number are never editable here; setNoCheckingView keeps them disabled as
		// well.
		et_name.setEnabled(false);
		et_id_num.setEnabled(false);
		// At this point allowChange and isChecking are both still false, so the first grid is
		// built with isShow false.
		refresh();
		// Adapters built with the current selection name. setData builds them again once the
		// record arrives.
		mAdapter3 = new ERecord1Adapter(mContext, 1, landscape);
		lv_landscape.setAdapter(mAdapter3);
		mAdapter4 = new ERecord1Adapter(mContext, 1, country);
		lv_nationality.setAdapter(mAdapter4);
		lv_landscape.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AddressType1Bean mBean = (AddressType1Bean) lv_landscape.getItemAtPosition(position);
				landscape = mBean.getName();
					// Trace: tap "A" first and it is selected, with landscape1 = "A". Tap "A"
					// again and check3 becomes 1 (odd), so the selection clears and landscape1
					// becomes "". A third tap on "A" no longer matches, so the else branch selects
					// it again with check3 reset to 0.
					if (landscape1.equals(landscape)) {
						check3++;
						if ((check3 % 2) == 0) {
							mAdapter3.checked(position);
							tv_political_landscape.setText(landscape);
						} else {
							mAdapter3.checked(-1);
							tv_political_landscape.setText("");
							landscape = "";
						}
					} else {
						check3 = 0;
						mAdapter3.checked(position);
						tv_political_landscape.setText(landscape);
					}
					// Stores the result of this tap, which is "" after a clear. The next
					// comparison uses that value.
					landscape1 = landscape;

			}
		});
		lv_nationality.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AddressType1Bean mBean = (AddressType1Bean) lv_nationality.getItemAtPosition(position);
				country = mBean.getName();
					// Same select-and-clear cycle as the political-status list, using country1 and
					// check4.
					if (country1.equals(country)) {
						check4++;
						if ((check4 % 2) == 0) {
							mAdapter4.checked(position);
							tv_country.setText(country);
						} else {
							mAdapter4.checked(-1);
							tv_country.setText("");
							country = "";
						}
					} else {
						check4 = 0;
						mAdapter4.checked(position);
						tv_country.setText(country);
					}
					country1 = country; 
			}
		});
	
	}

	/**
	 * xUtils binds every listed id to this method. Rows later made unclickable by setView stop
	 * delivering taps here.
	 */
	@OnClick({ R.id.rl_work_num, R.id.rl_name, R.id.rl_gender, R.id.rl_gender1, R.id.rl_gender2, R.id.rl_id_num, R.id.rl_date_birth,
			R.id.rl_nation1, R.id.rl_nation2, R.id.rl_idnum_img, R.id.rl_department, R.id.rl_address,
			R.id.rl_jobs, R.id.rl_marriage, R.id.rl_marr1, R.id.rl_marr2, R.id.rl_nationality, R.id.rl_national,
			R.id.rl_political_landscape, R.id.rl_provinces, R.id.bt_handle })
	public void OnClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.rl_gender:
			// Opening the panel ticks the radio button that matches the shown text. Any other text
			// leaves both radio buttons as they were.
			if (!isShow1) {
				iv_arrow.setImageResource(R.drawable.shangjiantou);
				ll_gender.setVisibility(View.VISIBLE);
				if (tv_gender.getText().toString().equals("男")) {
					rb_check.setChecked(true);
				} else if (tv_gender.getText().toString().equals("女")) {
					rb_check1.setChecked(true);
				}
				isShow1 = true;
			} else {
				iv_arrow.setImageResource(R.drawable.jiantouyouright);
				ll_gender.setVisibility(View.GONE);
				isShow1 = false;
			}
			break;
		case R.id.rl_idnum_img:
			if (!isShow2) {
				iv_arrow3.setImageResource(R.drawable.shangjiantou);
				ll_image.setVisibility(View.VISIBLE);
				isShow2 = true;
			} else {
				iv_arrow3.setImageResource(R.drawable.jiantouyouright);
				ll_image.setVisibility(View.GONE);
				isShow2 = false;
			}
			 
			break;
		case R.id.rl_address://现居地址
			// Both branches copy the region text into tv_address1 and keep it visible. Only the
			// panel and the arrow change.
			if (!isShow5) {
				iv_arrow6.setImageResource(R.drawable.shangjiantou);
				ll_address.setVisibility(View.VISIBLE);
				tv_address1.setVisibility(View.VISIBLE);
				tv_address1.setText(tv_rovinces.getText().toString());
				isShow5 = true;
			} else {
				iv_arrow6.setImageResource(R.drawable.jiantouyouright);
				ll_address.setVisibility(View.GONE);
				tv_address1.setVisibility(View.VISIBLE);
				tv_address1.setText(tv_rovinces.getText().toString());
				isShow5 = false;
			}
			break;
		// Picking one option resets the other's flag; a second tap on the same option clears
		// it. getDataJson reads tv_gender, not sex, so cleared text means no sex is sent.
		case R.id.rl_gender1: 
			// isShow11 and isShow12 start false even when a gender was loaded. So the first tap on
			// either option always sets it rather than clearing it.
			if (!isShow11) {
				sex = "男";
				tv_gender.setText("男");
				rb_check.setChecked(true); 
				rb_check1.setChecked(false); 
				isShow11 = true;
				isShow12 = false;
			} else { 
				tv_gender.setText("");
				rb_check.setChecked(false); 
				rb_check1.setChecked(false); 
				isShow11 = false;
			} 
			break;
		case R.id.rl_gender2:
			if (!isShow12) {
				sex = "女";
				tv_gender.setText("女");
				rb_check1.setChecked(true); 
				rb_check.setChecked(false); 
				isShow12 = true;
				isShow11 = false;
			} else { 
				tv_gender.setText("");
				rb_check1.setChecked(false); 
				rb_check.setChecked(false); 
				isShow12 = false;
			}  
			break;
		case R.id.rl_date_birth: 
			// Picker positions are sent under keys shifted by one (position1 as "position2", and
			// so on). The receiver's case 5 reads the same keys back into position1 to position3.
			intent = new Intent(mContext, WheeHolidayTypeActiviy.class);
			intent.putExtra("position2", position1);
			intent.putExtra("position3", position2);
			intent.putExtra("position4", position3);
			intent.putExtra("type", 14);
			startActivity(intent);
			break;
		case R.id.rl_department:
			// These fixed rows only ever show a toast, and only after a successful load with
			// allowChange set. Otherwise a tap does nothing.
			if(isToast && allowChange){
				AppUtils.showToast(mContext, "该信息不能变更"); 
			}
			break;
		case R.id.rl_jobs:
			if(isToast && allowChange){
				AppUtils.showToast(mContext, "该信息不能变更"); 
			}
			break;  
		case R.id.rl_name:
			if(isToast && allowChange){
				AppUtils.showToast(mContext, "该信息不能变更"); 
			}
			break;  
		case R.id.rl_work_num:
			if(isToast && allowChange){
				AppUtils.showToast(mContext, "该信息不能变更"); 
			}
			break; 
		case R.id.rl_id_num:
			if(isToast && allowChange){
				AppUtils.showToast(mContext, "该信息不能变更"); 
			}
			break; 
		case R.id.rl_marriage:
			// Same open/close pattern as the gender panel, ticking rb_check3 or rb_check4 from the
			// shown text.
			if (!isShow6) {
				iv_arrow7.setImageResource(R.drawable.shangjiantou);
				ll_marriage.setVisibility(View.VISIBLE);
				if (tv_marriage.getText().toString().equals("已婚")) {
					rb_check3.setChecked(true);
				} else if (tv_marriage.getText().toString().equals("未婚")) {
					rb_check4.setChecked(true);
				}
				isShow6 = true;
			} else {
				iv_arrow7.setImageResource(R.drawable.jiantouyouright);
				ll_marriage.setVisibility(View.GONE);
				isShow6 = false;
			}
			break;
		// Same toggle as gender. tv_marriage is what gets submitted, not marriage.
		case R.id.rl_marr1: 
			if (!isShow9) {
				rb_check3.setChecked(true);
				marriage = "已婚";
				tv_marriage.setText("已婚");
				rb_check4.setChecked(false);
				isShow9 = true;
				isShow10 = false;
			} else { 
				tv_marriage.setText("");
				rb_check3.setChecked(false);
				rb_check4.setChecked(false); 
				isShow9 = false;
			} 
			break;
		case R.id.rl_marr2:
			if (!isShow10) {
				rb_check4.setChecked(true);
				marriage = "未婚";
				tv_marriage.setText("未婚");
				rb_check3.setChecked(false); 
				isShow10 = true;
				isShow9 = false;
			} else { 
				tv_marriage.setText("");
				rb_check3.setChecked(false);
				rb_check4.setChecked(false); 
				isShow10 = false;
			}  
			break;
		case R.id.rl_nationality:
			if (!isShow7) {
				iv_arrow8.setImageResource(R.drawable.shangjiantou);
				ll_nationality.setVisibility(View.VISIBLE);
				isShow7 = true;
			} else {
				iv_arrow8.setImageResource(R.drawable.jiantouyouright);
				ll_nationality.setVisibility(View.GONE);
				isShow7 = false;
			}
			break;
		case R.id.rl_political_landscape:
			// flag is only assigned here. Nothing else in this class reads the field.
			flag = "Politicalstatus";
			if (!isShow8) {
				iv_arrow10.setImageResource(R.drawable.shangjiantou);
				ll_political_landscape.setVisibility(View.VISIBLE);
				isShow8 = true;
			} else {
				iv_arrow10.setImageResource(R.drawable.jiantouyouright);
				ll_political_landscape.setVisibility(View.GONE);
				isShow8 = false;
			}
			break;
		case R.id.rl_provinces:
			// Type 3 matches the receiver's case 3, which reads back the province, city and area
			// names and ids.
			intent = new Intent(mContext, ResidentialAddressActivity.class);
			intent.putExtra("type", 3);
			intent.putExtra("firstGo", firstGo);
			intent.putExtra("mAreaId", mAreaId);
			// When the server sent a treePath, the picker gets that path and areaId (only if
			// non-zero). Otherwise it gets the three ids from the last pick, which are 0 before
			// any pick.
			if (!StringUtil.isEmpty(treePath)) {
				if(areaId!=0){
					intent.putExtra("areaId", areaId);
				}
				intent.putExtra("treePath", treePath);
				intent.putExtra("mAreaId", mAreaId); 
			} else {
				intent.putExtra("areaId1", areaId1);
				intent.putExtra("areaId2", areaId2);
				intent.putExtra("areaId3", areaId3);
			}
			startActivity(intent);
			break;
		case R.id.rl_national:
			intent = new Intent(mContext, NationalActivity.class);
			intent.putExtra("type", 4);
			// An empty field falls back to the literal 汉族 as the initial choice.
			if (!StringUtil.isEmpty(tv_national.getText().toString().trim())) {
				intent.putExtra("national", tv_national.getText().toString().trim());
			} else {
				intent.putExtra("national", "汉族");
			}
			startActivity(intent);
			break;
		case R.id.bt_handle://提交按钮
			// Builds the JSON at the moment of the tap, so it reflects the views' current text,
			// not the backing String fields.
			employee_info_create(getDataJson());
			break;
		default:
			break;
		}
	}

	/**
	 * Reads every value from the visible views rather than from fields such as sex or marriage. A
	 * cleared view therefore leaves that property unset in the JSON.
	 */
	private String getDataJson() { 
		// A new object each call, so properties left unset here are not carried over from the
		// loaded record.
		paramsBean = new AppEmployeeInfo(); 
		// 基础信息
		if (!StringUtil.isEmpty(et_name.getText().toString().trim())) {
			paramsBean.setName(et_name.getText().toString().trim()); 
		}   
		if (!StringUtil.isEmpty(tv_gender.getText().toString().trim())) {
			paramsBean.setSex(tv_gender.getText().toString().trim());
		}
		if (!StringUtil.isEmpty(tv_date_birth.getText().toString().trim())) {
			paramsBean.setBirth(tv_date_birth.getText().toString().trim());
		}
		if (!StringUtil.isEmpty(et_id_num.getText().toString().trim())) {
			paramsBean.setIdNum(et_id_num.getText().toString().trim());
		} 
		if (!StringUtil.isEmpty(tv_department.getText().toString().trim())) {
			paramsBean.setDepartment(tv_department.getText().toString().trim());
		}
		if (!StringUtil.isEmpty(tv_jobs.getText().toString().trim())) {
			paramsBean.setPost(tv_jobs.getText().toString().trim());
		}  
		if (!StringUtil.isEmpty(tv_marriage.getText().toString().trim())) {
			paramsBean.setMarry(tv_marriage.getText().toString().trim());
		}  
		if (!StringUtil.isEmpty(tv_national.getText().toString().trim())) {
			paramsBean.setNation(tv_national.getText().toString().trim());
		}    
		if (!StringUtil.isEmpty(tv_country.getText().toString().trim())) {
			paramsBean.setCountry(tv_country.getText().toString().trim());
		}    
		if (!StringUtil.isEmpty(tv_political_landscape.getText().toString().trim())) {
			paramsBean.setPoliticalStatus(tv_political_landscape.getText().toString().trim());
		}  
		
		
		// Works on a copy, so the grid's placeholder stays in selectedDataLists. remove("") drops
		// only the first empty entry. Example: ["a.jpg", ""] joins to "a.jpg".
		ArrayList<String> list = new ArrayList<String>();
		list.addAll(selectedDataLists);
		if (list.contains("")) {
			list.remove("");
		}
		paramsBean.setImages(StringUtils.join(list, ",")); 
		
		// The address object is always attached. It carries an areaId only when one is non-zero;
		// with areaId 0 it is sent empty.
		AddressBean paramsBean2 =new AddressBean();
		if(areaId!=0){
			paramsBean2.setAreaId(areaId);
		}
		paramsBean.setResidenceAddress(paramsBean2);
		return JsonUtils.toJson(paramsBean);
		}

	/** ----------------------- 九宫格添加多媒体信息 ------------------------ **/
	private void refresh() {
		// Pads to the two-slot minimum with one "". An empty list becomes [""], and a one-entry
		// list gains "" as its second entry.
		if (selectedDataLists.size() < 2)
			selectedDataLists.add("");
		pubishAdapter= new UploadImgAdapter(mContext, mHandler, selectedDataLists, 2);
		// Editable only when changes are allowed and no review is pending. At init time both flags
		// are still false.
		pubishAdapter.isShow = allowChange&&!isChecking;
		gv_add_image_ident.setAdapter(pubishAdapter);
	}

	
	// 注册广播接收者
		public void registerMyReceiver() {
			// Handles three actions: ADD_MATERIAL_ACTIVE, modifyinfo_success1 and ER_RECORD.
			mMyReceiver = new MyReceiver();
			IntentFilter intentFilter = new IntentFilter();
			// Priority 1000 orders this receiver ahead of lower-priority receivers for ordered
			// broadcasts.
			intentFilter.setPriority(1000);
			intentFilter.addAction("ADD_MATERIAL_ACTIVE");
			intentFilter.addAction("modifyinfo_success1");
			intentFilter.addAction("ER_RECORD");
			// From API 33, registration must declare export state, and RECEIVER_NOT_EXPORTED
			// limits delivery to this app.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				mContext.registerReceiver(mMyReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				// Before API 33, only senders holding this permission have their broadcasts
				// delivered. The null handler runs onReceive on the main thread.
				mContext.registerReceiver(mMyReceiver, intentFilter, Manifest.permission.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, null);
			}
		}

	/**
	 * Inner class, so it reads and writes the fragment's fields directly. It is created and
	 * registered only by registerMyReceiver.
	 */
	public class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts that arrive while the fragment is not the visible page are dropped, with
			// no later replay.
			if (getUserVisibleHint()) {
				int tag = intent.getIntExtra("tag", 0);
				// Only tag 1 triggers a reload. A missing tag defaults to 0 and is ignored.
				if (("ER_RECORD".equals(intent.getAction()) && tag == 1)) { 
					find_employee_info();
				}else if ("ADD_MATERIAL_ACTIVE".equals(intent.getAction())) {
					String flag = intent.getStringExtra("FLAG");
					// A missing index becomes -1. That passes the filter below, so the image is
					// uploaded.
					mIndex = intent.getIntExtra("index", -1);
					// 用此变量来控制，是否进行上传
					if (!StringUtil.isEmpty(flag) && "IMGPATH".equals(flag)) {
						String imgpath=intent.getStringExtra("IMGPATH");
						List<String> listpics=new ArrayList<String>();	
						// Example: index 3 skips the upload; index 0 or -1 sends the single path
						// to upLoadMoreImage with mHandler.
						if(mIndex !=1&& mIndex != 2
								&& mIndex!= 3 && mIndex != 4 && mIndex != 5 && mIndex != 100){
							if (!StringUtil.isEmpty(imgpath)) {
								listpics.add(imgpath);
							}
							if(listpics.size()>0){
								AppUtils.upLoadMoreImage(mContext, mHandler, listpics, true, true);
							}
								
						}
							
					} 
					if (!StringUtil.isEmpty(flag) && "IMGPATHS".equals(flag)) {
						List<String> listpics = intent.getStringArrayListExtra("selectedDataList");
						// Same index filter, applied to a list of paths. An empty list sends
						// nothing.
						if(mIndex != 1&& mIndex != 2
								&& mIndex != 3 && mIndex != 4 && mIndex != 5 && mIndex != 100){
							if(listpics.size()>0){
								AppUtils.upLoadMoreImage(mContext, mHandler, listpics, true, true);	
							} 
							}
					}
				} else if ("ISQUIT".equals(intent.getAction())) {
					mContext.finish();
				} else if ("modifyinfo_success1".equals(intent.getAction())) {
					int type = intent.getIntExtra("type", -1);
					switch (type) {

					// Picks the deepest non-zero id. Example: ids 11, 22, 0 give areaId 22. If all
					// three are 0, areaId keeps its earlier value.
					case 3: // 省市区

						provice1 = intent.getStringExtra("provice");
						city1 = intent.getStringExtra("city");
						area1 = intent.getStringExtra("area");
						areaId1 = intent.getLongExtra("areaId1", 0);
						areaId2 = intent.getLongExtra("areaId2", 0);
						areaId3 = intent.getLongExtra("areaId3", 0);
						if (areaId3 != 0) {
							areaId = areaId3;
						} else if (areaId2 != 0) {
							areaId = areaId2;
						} else if (areaId1 != 0) {
							areaId = areaId1;
						}  
						// The names are joined with no separator. The same text is copied to the
						// collapsed address line.
						tv_rovinces.setText(provice1 + city1 + area1);
						tv_address1.setText(tv_rovinces.getText().toString());
						break;
					case 4: // 民族 

						national = intent.getStringExtra("national");
						tv_national.setText(national);
						break;
					case 5: // 生日

						// Reads the keys the date row sent, so the next picker launch reopens at
						// the chosen wheel positions.
						position1 = intent.getIntExtra("position2", 0);
						position2 = intent.getIntExtra("position3", 0);
						position3 = intent.getIntExtra("position4", 0);
						birthDate = intent.getStringExtra("information");
						tv_date_birth.setText(birthDate); 
						break; 

					default:
						break;
					}
				}

			}

		}
	}

	@Override
	public void onDestroyView() {
		// Pairs with the registration in onCreateView.
		if(mMyReceiver!=null){
			mContext.unregisterReceiver(mMyReceiver);
		}
		super.onDestroyView();
	}

	/**
	 * Created on the thread that constructs the fragment. Every HttpResult call and adapter here
	 * posts to it, keyed by msg.what.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Address ids and treePath are saved before setData, so the address row already has
			// the server's values.
			case HttpConstant.BASE_EMPLOYEE_INFO://获取档案信息
				BaseEmployeeInfoEntity entity3 = (BaseEmployeeInfoEntity) msg.obj;
				if (entity3 == null)
					return;
				// Success re-enables the record area and the button. Then the mode is chosen:
				// under review, it is locked with the button shown; when changes are allowed, it
				// is editable; otherwise it is locked with the button hidden.
				if (entity3.isSuccess()) {
					isToast = true;
					rl_record_one.setEnabled(true);
					bt_handle.setClickable(true);
					appEmploBean = entity3.getList();
					if(!StringUtil.isEmpty(entity3.getList().getImagesId()))
						mIdImage = entity3.getList().getImagesId();
					if(entity3.getList().getResidenceAddress()!=null){
						areaId = entity3.getList().getResidenceAddress().getAreaId();
						//定位到用
						mAreaId = entity3.getList().getResidenceAddress().getAreaId();
						treePath = entity3.getList().getResidenceAddress().getTreePath();	  
						 
					}  
					// setData runs before isChecking and allowChange are read. Anything inside it
					// that depends on those flags sees the previous load's values.
					setData(entity3.getList());
					isChecking = entity3.getList().getIsChecking();
					allowChange = entity3.getList().getAllowChange();
					fieldCode = entity3.getList().getFieldCode();
					if (isChecking) {
						setView();
						rl_bottom.setVisibility(View.VISIBLE); 
					} else if(allowChange){
						setNoCheckingView();
						rl_bottom.setVisibility(View.VISIBLE);
					}else {
						setView();
						rl_bottom.setVisibility(View.GONE); 
					}
	
					// Editable image branch. A string containing "http" is split on commas into
					// sources. Any other non-empty string is treated as ids and fetched, leaving
					// the list empty until GET_TEMP_IAMGES replies.
					if(allowChange && !isChecking){
						ArrayList<String> list = new ArrayList<String>();
						if(!StringUtil.isEmpty(entity3.getList().getImages())&&entity3.getList().getImages().contains("http")){
							String strs[]=entity3.getList().getImages().split(",");
				    		for (int i = 0; i < strs.length; i++) {
				    			list.add(strs[i]); 
							}
						}else if(!StringUtil.isEmpty(entity3.getList().getImages())){
							getImages(entity3.getList().getImages());//获取img
						}
						
						selectedDataLists = list;
						// Checked before padding. Two sources open the image panel, while a single
						// source leaves it closed.
						if(selectedDataLists.size()>1){
							ll_image.setVisibility(View.VISIBLE);
							iv_arrow3.setImageResource(R.drawable.shangjiantou);
						}else{
							ll_image.setVisibility(View.GONE);
							iv_arrow3.setImageResource(R.drawable.jiantouyouright);
						}
						// The placeholder is added after the visibility check, so the grid always
						// has at least two slots here.
						if (selectedDataLists.size() < 2)
							selectedDataLists.add("");
						pubishAdapter= new UploadImgAdapter(mContext, mHandler, selectedDataLists, 2,false);
						pubishAdapter.isShow = true;
						gv_add_image_ident.setAdapter(pubishAdapter);
					}else{
						// Read-only branch: the same parsing, but no placeholder is added and
						// isShow is false.
						ArrayList<String> list = new ArrayList<String>();
						if(!StringUtil.isEmpty(entity3.getList().getImages())&&entity3.getList().getImages().contains("http")){
							String strs[]=entity3.getList().getImages().split(",");
				    		for (int i = 0; i < strs.length; i++) {
				    			list.add(strs[i]); 
							}
						}else if(!StringUtil.isEmpty(entity3.getList().getImages())){
							getImages(entity3.getList().getImages());//获取img
						} 
						selectedDataLists = list;
						// Without a placeholder, any real image opens the panel.
						if(selectedDataLists.size()>0){
							ll_image.setVisibility(View.VISIBLE);
							iv_arrow3.setImageResource(R.drawable.shangjiantou);
						}else{
							ll_image.setVisibility(View.GONE);
							iv_arrow3.setImageResource(R.drawable.jiantouyouright);
						} 
						pubishAdapter= new UploadImgAdapter(mContext, mHandler, list, 2,true);
						pubishAdapter.isShow = false;
						gv_add_image_ident.setAdapter(pubishAdapter);
					} 
					

				} else {
					// Failure locks the form through setView and then overrides the button text.
					// The button stays unclickable.
					isToast = false;
					rl_record_one.setEnabled(false);
					setView();
					bt_handle.setText("确认修改，发送审核");
					bt_handle.setBackgroundResource(R.drawable.tijiaoweixuanzhong);
					bt_handle.setClickable(false); 
				}
				break; 
			case HttpConstant.UPLOAD_IMAGE://上传图片
				UrlsEntity uploadEntity = (UrlsEntity) msg.obj;
				if (uploadEntity == null)
					return; 
				if (uploadEntity.isSuccess()) {
					// Removes the placeholder so new sources are appended after real ones.
					// Example: ["a", ""] plus one upload becomes ["a", "b"], with no padding
					// needed.
					if (selectedDataLists.contains("")) {
						selectedDataLists.remove("");
					}
					for (AppImage image : uploadEntity.getUrls().getImages()) {
						selectedDataLists.add(image.getSource());
					} 
					// A single source gets its placeholder back, so the add slot reappears.
					if (selectedDataLists.size() < 2)
						selectedDataLists.add("");
					
					pubishAdapter= new UploadImgAdapter(mContext, mHandler, selectedDataLists, 2,false);
					pubishAdapter.isShow = true;
					gv_add_image_ident.setAdapter(pubishAdapter); 

				} 
				break; 
			case HttpConstant.GET_TEMP_IAMGES://图片
				Log.i("", "");
				AppImagesEntity entity2 = (AppImagesEntity) msg.obj;
				ArrayList<String> list2 = new ArrayList<String>(); 
				 // The image list comes from this reply's sources. In editable mode it is padded
				 // the same way as after a load.
				 if (entity2.isSuccess()) { 
					 for (int i = 0; i < entity2.getAppImages().getImages().size(); i++) { 
							list2.add(entity2.getAppImages().getImages().get(i).getSource()); 
						}
						
					 if(allowChange && !isChecking){
						 if (list2.size() < 2)
								list2.add("");
						  selectedDataLists = list2;
						  
						 
							pubishAdapter= new UploadImgAdapter(mContext, mHandler, selectedDataLists, 2,false);
							pubishAdapter.isShow = true;
							gv_add_image_ident.setAdapter(pubishAdapter); 
					 }else{
						 selectedDataLists = list2; 
							pubishAdapter= new UploadImgAdapter(mContext, mHandler, selectedDataLists, 2,true);
							pubishAdapter.isShow = false;
							gv_add_image_ident.setAdapter(pubishAdapter); 
					 }
					   
					}  
					break;
			case HttpConstant.GETIMAGEURL://上传的
				UrlsEntity entity9 = (UrlsEntity) msg.obj;
				if (entity9 == null)
					return; 
				// Stores the returned id as text, produced by string concatenation.
				if (entity9.isSuccess()) { 
					if (!StringUtil.isEmpty(  entity9.getUrls().getId()+"")) { 
						mIdImage = entity9.getUrls().getId()+"";
						}   
				}
				break;
			case HttpConstant.EMPLOYEE_INFO_ALTER:
				BaseEntity entity5 = (BaseEntity) msg.obj;
				if (entity5 == null)
					return; 
				// On success a dialog is shown with mHandler, the handler whose DIALOG_SURE case
				// reloads the record. On failure the server's message is shown as a toast.
				if (entity5.isSuccess()) { 
					isEditPic = false; 
					DialogUtils.showApproval(mContext, mHandler, ""); 
				} else {
					AppUtils.showToast(mContext, entity5.getMsg());
				}
				break; 
			case  WHAT_DEL_MSG:
				// 删除多媒体
				int index = msg.arg1;
				// msg.arg1 counts only real entries, because the copy drops the placeholder before
				// removing. Example: [a, b] with index 0 becomes [b] and is then padded to [b,
				// ""].
				ArrayList<String> datas = new ArrayList<String>();
				datas.addAll(selectedDataLists);
				if (datas.contains("")) {
					datas.remove("");
				}
				// An arg1 outside the real entries throws IndexOutOfBoundsException from
				// ArrayList.remove.
				datas.remove(index);
				selectedDataLists = datas;
				// datas and selectedDataLists are now the same list, so this padding also reaches
				// the adapter built from datas.
				if(selectedDataLists.size()<2)
					selectedDataLists.add(""); 
				pubishAdapter = new UploadImgAdapter(mContext, mHandler, datas, 2,false);
				pubishAdapter.isShow = true;
				gv_add_image_ident.setAdapter(pubishAdapter);
				break;
				
			// Reloads the record, which resets the view mode from fresh flags.
			case DialogUtils.DIALOG_SURE:
				find_employee_info();
				break;
			}
		}
	};
	
	/**
	 * Copies the record into the views and the selection fields. Name, id number, post and the
	 * optional fields are written only when non-empty, so older text stays when they are empty.
	 */
	protected void setData(AppEmployeeInfo response) {
		if (response == null)
			return;
		this.paramsBean = response; 
		if (!StringUtil.isEmpty(response.getNo())) {
			tv_work_num.setText(response.getNo()); 
		} 
		
		if (!StringUtil.isEmpty(response.getName())) {
			et_name.setText(response.getName()); 
		} 
		// Set unconditionally. A null value shows as empty text.
		tv_gender.setText(response.getSex());
		tv_date_birth.setText(response.getBirth()); 
		if (!StringUtil.isEmpty(response.getIdNum())) {
			et_id_num.setText(response.getIdNum());
		} 
		tv_department.setText(response.getDepartment());
		if (!StringUtil.isEmpty(response.getDepartment())) {
			department = response.getDepartment();
		}
		if (!StringUtil.isEmpty(response.getPost())) {
			tv_jobs.setText(response.getPost());
			post = response.getPost();
		} 
		if (!StringUtil.isEmpty(paramsBean.getMarry())) {
			tv_marriage.setText(paramsBean.getMarry()); 
		}   
		if (!StringUtil.isEmpty(paramsBean.getCountry())) {
			tv_country.setText(paramsBean.getCountry()); 
			country = paramsBean.getCountry();
		}    
		if (!StringUtil.isEmpty(paramsBean.getNation())) {
			tv_national.setText(paramsBean.getNation()); 
		}     
		if (!StringUtil.isEmpty(paramsBean.getPoliticalStatus())) {
			tv_political_landscape.setText(paramsBean.getPoliticalStatus());	
			landscape = paramsBean.getPoliticalStatus();
		}  
		// The adapters are rebuilt with the loaded names as the current selection before their
		// item lists are refilled.
		mAdapter3 = new ERecord1Adapter(mContext, 1, landscape);
		lv_landscape.setAdapter(mAdapter3);
		mAdapter4 = new ERecord1Adapter(mContext, 1, country);
		lv_nationality.setAdapter(mAdapter4);
		if (mAdapter3 != null) {
			mAdapter3.clear();
		}
		
		// Each list is filled from the record's own option list. An empty option list leaves the
		// cleared adapter empty.
		if (response.getPoliticalstatusList().size() > 0) {
			mAdapter3.setLocalList(response.getPoliticalstatusList(), true);
		}
		if (mAdapter4 != null) {
			mAdapter4.clear();
		}
		if (response.getContryList().size() > 0) {
			mAdapter4.setLocalList(response.getContryList(), true);
		}
		
		
		// Region text is province, city and area joined. The collapsed line adds the street
		// address after that text, or shows the address alone when there is no region.
		if (paramsBean.getResidenceAddress()!=null) {
			tv_address1.setVisibility(View.VISIBLE);
			ll_address.setVisibility(View.GONE);
			String s = "";
			if(!StringUtil.isNull(paramsBean.getResidenceAddress().getProvice())){
				s = paramsBean.getResidenceAddress().getProvice(); 	
			}
			if(!StringUtil.isNull(paramsBean.getResidenceAddress().getCity())){
				s = s +paramsBean.getResidenceAddress().getCity();
			}
			if(!StringUtil.isNull(paramsBean.getResidenceAddress().getArea())){
				s = s +paramsBean.getResidenceAddress().getArea();
			} 
			if(!StringUtil.isNull(s)){
				if(!StringUtil.isNull(paramsBean.getResidenceAddress().getAddress())){
					tv_address1.setText(s+paramsBean.getResidenceAddress().getAddress());
				}else{
					tv_address1.setText(s);
				} 
			}else{
				if(!StringUtil.isNull(paramsBean.getResidenceAddress().getAddress())){
					tv_address1.setText(paramsBean.getResidenceAddress().getAddress());
				}
			} 
			// tv_rovinces gets only the region part, never the street address, and is left
			// unchanged when the region is empty.
			if(!StringUtil.isNull(s))
			tv_rovinces.setText(s);
			
		}
	
	} 

	/**
	 * Locks every editable row and collapses the inline panels, resetting their arrows.
	 */
	public void setView() {
		bt_handle.setBackgroundResource(R.drawable.tijiaoweixuanzhong);
		bt_handle.setText("审核中");
		bt_handle.setClickable(false);
		et_name.setEnabled(false);
		rl_gender.setClickable(false);
		et_id_num.setEnabled(false);
		rl_date_birth.setClickable(false);
		// The image row stays clickable in this mode, so images can still be expanded for viewing.
		rl_idnum_img.setClickable(true); 
		rl_department.setClickable(false);
		rl_jobs.setClickable(false); 
		rl_address.setClickable(false);
		rl_marriage.setClickable(false);
		rl_nationality.setClickable(false);
		rl_national.setClickable(false);
	 
		rl_political_landscape.setClickable(false);
		// Closes the panels without resetting their isShow flags, so the next tap on such a row
		// takes its "close" branch first.
		ll_gender.setVisibility(View.GONE); 
		ll_marriage.setVisibility(View.GONE);
		ll_nationality.setVisibility(View.GONE);
		ll_political_landscape.setVisibility(View.GONE); 
		iv_arrow.setImageResource(R.drawable.jiantouyouright); 
		iv_arrow4.setImageResource(R.drawable.jiantouyouright); 
		iv_arrow5.setImageResource(R.drawable.jiantouyouright);
		iv_arrow7.setImageResource(R.drawable.jiantouyouright);
		iv_arrow8.setImageResource(R.drawable.jiantouyouright);
		iv_arrow10.setImageResource(R.drawable.jiantouyouright); 
		iv_arrow6.setImageResource(R.drawable.jiantouyouright);

	
	}
	/**
	 * Unlocks the rows for editing and makes the submit button active. Name and id number stay
	 * disabled.
	 */
	public void setNoCheckingView() {
		bt_handle.setBackgroundResource(R.drawable.zhuanfaxiaji);
		bt_handle.setText("确认修改，发送审核");
		bt_handle.setClickable(true);
		rl_gender.setClickable(true);
		rl_date_birth.setClickable(true);
		rl_idnum_img.setClickable(true); 
		rl_department.setClickable(true);
		rl_jobs.setClickable(true); 
		rl_address.setClickable(true);
		rl_marriage.setClickable(true);
		rl_nationality.setClickable(true);
		rl_national.setClickable(true); 
		rl_political_landscape.setClickable(true);
		et_id_num.setEnabled(false);
		et_name.setEnabled(false);
		
	}
	 

	/**
	 * Joins non-empty entries with commas and drops the trailing comma. Example: ["a", "", "b"]
	 * gives "a,b", and an all-empty list gives "".
	 */
	private String getStr(List<String> list) {
		StringBuffer builder = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			if (!StringUtil.isEmpty(list.get(i))) {
				builder.append(list.get(i) + ",");
			}
		}
		String s = "";
		// Runs only when at least one entry was appended, so the substring never gets a negative
		// end.
		if (builder.length() > 0) {

			s = builder.substring(0, builder.length() - 1);
		}
		return s;
	}
	 

	/**
	 * The progress text "加载中..." is passed to HttpResult. The reply arrives on mHandler.
	 */
	private void find_employee_info() {
		// 获取档案信息
		new HttpResult(mContext, mHandler, "加载中...").find_employee_info();
	}
	
	/**
	 * Sends the JSON together with fieldCode from the last successful load. Before any load,
	 * fieldCode is "".
	 */
	private void employee_info_create(String employeeInfo){
		//添加advEmployeeInfo
		new HttpResult(mContext, mHandler, "加载中...").employee_info_create(employeeInfo,fieldCode);
	}
	
	/**
	 * Takes image ids as one string. The handler's GET_TEMP_IAMGES case turns the reply into grid
	 * entries.
	 */
	private void getImages(String ids){
		//获取图片url
		new HttpResult(mContext, mHandler, "").getImages(ids);
	}
	
	/**
	 * Passes Constant.sign together with the URL string, with mHandler as the reply target.
	 */
	private void setImagesUrl(String urls){
		new HttpResult(mContext, mHandler, "")
							.setImagesUrl(Constant.sign,urls);
	}
	
}

/*
 * Lets the user pick a province, then a city, then a county from three lists filled by area
 * requests, and on submit broadcasts the chosen names and ids. init reads any starting selection
 * from the intent. If one is given, mHandler replays it by requesting each level in turn, and each
 * reply triggers the request for the next level. Otherwise, and after any tap, each reply fills
 * the list chosen by flag. The name strings and the areaId1 to areaId3 fields are state shared by
 * the list taps, the header resets and the submit button.
 */
package com.solrora.dotdoublehr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.adapter.AdressAdapter;
import com.solrora.dotdoublehr.base.BaseApplication;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.AppAreaListBean;
import com.solrora.dotdoublehr.entity.AppAreaListEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.StringUtil;

public class ResidentialAddressActivity extends MyBaseActivity {

	// 上一页
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	
	
	@AbIocView(id=R.id.tv_activity_title)
	private TextView tv_activity_title;
	
	@AbIocView(id=R.id.tv_head_right,click="mOnClick")
	private TextView tv_head_right;
	
	@AbIocView(id=R.id.lv_province)
	private ListView lv_province;
	
	@AbIocView(id=R.id.lv_city)
	private ListView lv_city;
	
	@AbIocView(id=R.id.lv_county)
	private ListView lv_county;
	
	
	@AbIocView(id=R.id.rl_province,click="mOnClick")
	private RelativeLayout rl_province;
	
	@AbIocView(id=R.id.rl_city,click="mOnClick")
	private RelativeLayout rl_city;
	
	@AbIocView(id=R.id.rl_county,click="mOnClick")
	private RelativeLayout rl_county;
	
	
	@AbIocView(id=R.id.ll_city)
	private LinearLayout ll_city;
	
	@AbIocView(id=R.id.ll_county)
	private LinearLayout ll_county;
	
	private AdressAdapter myAdapter1;//省
	private AdressAdapter myAdapter2;//市
	private AdressAdapter myAdapter3;//区
	
	private String provice="";
	private String city="";
	private String area="";
	
	/**
	 * Read from the intent and used only on submit: 1 or 2 sends one broadcast action, 3 another,
	 * and any other value sends none.
	 */
	private int type=-1;
	/**
	 * Tells a reply after a tap which list it belongs to: -1 provinces, 2 cities, 3 counties; it
	 * starts at -1 so the first top-level reply goes to the province adapter.
	 */
	private int flag=-1;
	private long areaId=0;
	/**
	 * Chosen province, city and county ids; 0 means nothing is chosen at that level, and the
	 * restore chain only descends past a level whose next id is non-zero.
	 */
	private long areaId1=0;
	private long areaId2=0;
	private long areaId3=0;
	private String treePath="";
	private String treePath1="";
	private String treePath2="";
	private String treePath3="";

	/**
	 * Mark which level the next reply fills while a preset selection is restored; at most one is
	 * true at a time, because each branch clears its own flag before setting the next and
	 * requesting the children.
	 */
	private boolean isProvence=false;
	private boolean isCity=false;
	private boolean isArea=false;
	private boolean firstGo=false;
	private long mAreaId=0;
	/**
	 * False while replies restore a preset selection; set true by any tap, or at start when
	 * nothing is preset, after which flag routes replies instead.
	 */
	private boolean isClick=false;
	/**
	 * 从后台获取数据通过handler在UI线程绑定数据
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// 216 is the area-list reply; a null or unsuccessful reply is ignored and the lists
			// stay as they were.
			case 216://获取区域列表
				AppAreaListEntity areaEntity = (AppAreaListEntity)msg.obj;
				if (areaEntity!=null&&areaEntity.isSuccess()) {
					if (!isClick) {
						if (isProvence) {//选择省市区后再次点击进来
							if (myAdapter1!=null)myAdapter1.clear();
							// Looks up the display name of the preset id; if no item matches,
							// provice keeps its previous value.
							for (int i = 0; i < areaEntity.getAppAreaList().size(); i++) {
								if (areaEntity.getAppAreaList().get(i).getAreaId().equals(areaId1)) {
									provice=areaEntity.getAppAreaList().get(i).getAreaName();
								}
							}
							myAdapter1=new AdressAdapter(mContext,1);
							lv_province.setAdapter(myAdapter1);
							myAdapter1.setChecked(String.valueOf(areaId1));
							myAdapter1.setLocalList(areaEntity.getAppAreaList(),true);
							
							rl_province.setBackgroundColor(mContext.getResources().getColor(R.color.white));
							rl_city.setBackgroundColor(mContext.getResources().getColor(R.color.text_blue));
							rl_county.setBackgroundColor(mContext.getResources().getColor(R.color.text_blue));
							// Only asks for cities when a city was preset; that reply then lands
							// in the isCity branch below with areaId1 as parent.
							if (areaId2!=0) {
								isCity = true;
								isProvence=false;
								getAreaList(String.valueOf(areaId1));
							}else {
								rl_city.setBackgroundColor(mContext.getResources().getColor(R.color.text_blue));
								rl_county.setBackgroundColor(mContext.getResources().getColor(R.color.text_blue));
							}
						}else if (isCity&&areaId2!=0) {
							if (myAdapter2!=null)myAdapter2.clear();
							lv_city.setVisibility(View.VISIBLE);
							for (int i = 0; i < areaEntity.getAppAreaList().size(); i++) {
								if (areaEntity.getAppAreaList().get(i).getAreaId().equals(areaId2)) {
									city=areaEntity.getAppAreaList().get(i).getAreaName();
								}
							}
							myAdapter2=new AdressAdapter(mContext,2);
							lv_city.setAdapter(myAdapter2);
							myAdapter2.setChecked(String.valueOf(areaId2));
							myAdapter2.setLocalList(areaEntity.getAppAreaList(),true);
							rl_city.setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
							rl_county.setBackgroundColor(mContext.getResources().getColor(R.color.text_blue));
						   // Only asks for counties when a county was preset; the reply is handled
						   // by the isArea branch, the last step of the restore chain.
						   if (areaId3!=0) {
							   isArea=true;
							   isCity=false;
							   getAreaList(String.valueOf(areaId2));
						   }
						}else if (isArea) {
							if (myAdapter3!=null){
								myAdapter3.clear();
								lv_county.setVisibility(View.VISIBLE);
							}
							// Clearing isArea ends the chain, so a later reply with isClick still
							// false matches no branch.
							isArea=false;
							lv_county.setVisibility(View.VISIBLE);
							for (int i = 0; i < areaEntity.getAppAreaList().size(); i++) {
								if (areaEntity.getAppAreaList().get(i).getAreaId().equals(areaId3)) {
									area=areaEntity.getAppAreaList().get(i).getAreaName();
								}
							}
							myAdapter3=new AdressAdapter(mContext,3);
							lv_county.setAdapter(myAdapter3);
							rl_county.setBackgroundColor(mContext.getResources().getColor(R.color.county));
							myAdapter3.setChecked(String.valueOf(areaId3));
							myAdapter3.setLocalList(areaEntity.getAppAreaList(),true);
						}
					}else {
						// After a tap the reply replaces the contents of the adapter for the level
						// in flag; the tap handlers create the city and county adapters before
						// they request the list.
						if (flag==-1) {
							if (myAdapter1!=null)myAdapter1.clear();
							myAdapter1.setLocalList(areaEntity.getAppAreaList(),true);
						}else if (flag==2) {
							if (myAdapter2!=null)myAdapter2.clear();
							myAdapter2.setLocalList(areaEntity.getAppAreaList(),true);
						}else if (flag==3) {
							if (myAdapter3!=null)myAdapter3.clear();
							myAdapter3.setLocalList(areaEntity.getAppAreaList(),true);
						}
					}
				}
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_residential_address);
		BaseApplication.getInstance().add(this);
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("选择省市区");
		tv_head_right.setVisibility(View.VISIBLE);
		tv_head_right.setText("提交");
		
		type=getIntent().getIntExtra("type", -1);
		treePath=getIntent().getStringExtra("treePath");
		areaId1=getIntent().getLongExtra("areaId1", 0);
		areaId2=getIntent().getLongExtra("areaId2", 0);
		areaId3=getIntent().getLongExtra("areaId3", 0);
		areaId=getIntent().getLongExtra("areaId", 0);
		mAreaId=getIntent().getLongExtra("mAreaId", 0);
		firstGo=getIntent().getBooleanExtra("firstGo", false);
		
		// With a preset treePath, mAreaId is taken as the deepest chosen id in place of the plain
		// areaId extra.
		if (!StringUtil.isEmpty(treePath)) {
			areaId=mAreaId;
		}
		
		// Nothing preset, so replies are routed by flag from the start instead of by the restore
		// flags.
		if (StringUtil.isEmpty(treePath)&&areaId1==0) {
			isClick=true;
		}
		if (!StringUtil.isEmpty(treePath)) {
			String[] str=treePath.split("\\,");
			// With fewer than two elements no province is in treePath, so areaId is the province
			// unless the intent already gives one.
			if (str.length<2&&areaId1==0) {
				areaId1=areaId;
			}
			// Every pass does the same work. Example: ",12,34" splits into three elements, giving
			// areaId1=12, areaId2=34 and areaId3=areaId if non-zero; "x,12" gives areaId1=12 and
			// areaId2=areaId. A missing second element or a non-numeric id throws, and the catch
			// keeps the values set so far.
			for (int i = 0; i < str.length; i++) {
				try {
					treePath1=str[1];
					if (str.length>2) {
						treePath2=str[2];
					}
					if (!StringUtil.isEmpty(treePath1)) {
						areaId1=Long.parseLong(treePath1);
						if (!StringUtil.isEmpty(treePath2)) {
							areaId2=Long.parseLong(treePath2);
							if (areaId!=0) {
								areaId3=areaId;
							}
						}else {
							if (areaId!=0) {
								areaId2=areaId;
							}
						}
					}else {
						areaId1=areaId;
					}
				} catch (Exception e) {
					
				}
			}
		}
		
		// Both branches request top-level areas with an empty parent id; in the restore branch the
		// province adapter is created by the reply instead of here.
		if (areaId1==0) {
			getAreaList("");
			myAdapter1=new AdressAdapter(mContext,1);
			lv_province.setAdapter(myAdapter1);
		}else if (areaId1!=0) {
			isProvence=true;
			getAreaList("");
		}
		
		rl_province.setBackgroundColor(mContext.getResources().getColor(R.color.text_blue));
		rl_city.setBackgroundColor(mContext.getResources().getColor(R.color.text_blue));
		rl_county.setBackgroundColor(mContext.getResources().getColor(R.color.text_blue));
		
		// Picking a province clears the city and county choice, hides the county list and sets
		// flag to 2 so the reply fills the fresh city adapter.
		lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				isClick=true;
				AppAreaListBean address = (AppAreaListBean) lv_province.getItemAtPosition(arg2);
				provice = address.getAreaName();
				city="";
				area="";
				areaId2=0;
				areaId3=0;
				areaId1 = address.getAreaId();
				flag=2;
				getAreaList(String.valueOf(areaId1));
				myAdapter1.setColor(arg2);
				myAdapter1.setChecked("");
				rl_province.setBackgroundColor(mContext.getResources().getColor(R.color.white));
				rl_city.setBackgroundColor(mContext.getResources().getColor(R.color.text_blue));
				rl_county.setBackgroundColor(mContext.getResources().getColor(R.color.text_blue));
				lv_county.setVisibility(View.GONE);
				lv_city.setVisibility(View.VISIBLE);
				myAdapter2=new AdressAdapter(mContext,2);
				lv_city.setAdapter(myAdapter2);
			}

		});
		
		// Picking a city clears only the county choice and sets flag to 3 so the reply fills the
		// fresh county adapter made just below.
		lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				isClick=true;
				lv_county.setVisibility(View.VISIBLE);
				lv_city.setVisibility(View.VISIBLE);
				AppAreaListBean address = (AppAreaListBean) lv_city.getItemAtPosition(arg2);
				city = address.getAreaName();
				areaId2 = address.getAreaId();
				area = "";
				areaId3 = 0;
				flag=3;
				getAreaList(String.valueOf(areaId2));
				myAdapter2.setChecked("");
				myAdapter2.setColor(arg2);
				rl_city.setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
				rl_county.setBackgroundColor(mContext.getResources().getColor(R.color.text_blue));
				myAdapter3=new AdressAdapter(mContext,3);
				lv_county.setAdapter(myAdapter3);
			}

		});
		
		// The county is the last level, so a tap only records the choice and sends no request.
		lv_county.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				isClick=true;
	        	AppAreaListBean address = (AppAreaListBean) lv_county.getItemAtPosition(arg2);
	            area = address.getAreaName();
	            areaId3 = address.getAreaId();
	            myAdapter3.setColor(arg2);
	            myAdapter3.setChecked("");
	            rl_county.setBackgroundColor(mContext.getResources().getColor(R.color.county));
			}

		});
	}

	// 按键点击事件回调
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			// 上一页
			finish();
			break;
		case R.id.tv_head_right:
			// The extras carry whatever is chosen at the moment, so an unchosen level goes out as
			// an empty name and id 0.
			if (type==1||type==2) {
				sendBroadcast(new Intent("modifyinfo_success").putExtra("type", type).putExtra("provice", provice).putExtra("city", city).putExtra("area", area).putExtra("areaId1", areaId1).putExtra("areaId2", areaId2).putExtra("areaId3", areaId3));
			}else if (type==3) {
				sendBroadcast(new Intent("modifyinfo_success1").putExtra("type", type).putExtra("provice", provice).putExtra("city", city).putExtra("area", area).putExtra("areaId1", areaId1).putExtra("areaId2", areaId2).putExtra("areaId3", areaId3));
			}
			finish();
			break;
		// Tapping a level header undoes the choice at that level and every level below it,
		// restoring the unselected background colours.
		case R.id.rl_province:
			myAdapter1.setColor(-1);//点击变色
			myAdapter1.setChecked("");//设置checkBox勾选
			lv_city.setVisibility(View.GONE);
			lv_county.setVisibility(View.GONE);
			provice="";
			city="";
			area="";
			areaId1=0;
			areaId2=0;
			areaId3=0;
			rl_province.setBackgroundColor(mContext.getResources().getColor(R.color.text_blue));
			rl_city.setBackgroundColor(mContext.getResources().getColor(R.color.text_blue));
			rl_county.setBackgroundColor(mContext.getResources().getColor(R.color.text_blue));
			break;
		case R.id.rl_city:
			city="";
			area="";
			areaId2=0;
			areaId3=0;
			if (myAdapter2!=null) {
				myAdapter2.setColor(-1);
				myAdapter2.setChecked("");
			}
			lv_county.setVisibility(View.GONE);
			rl_county.setBackgroundColor(mContext.getResources().getColor(R.color.text_blue));
			rl_city.setBackgroundColor(mContext.getResources().getColor(R.color.text_blue));
			break;
		case R.id.rl_county:
			area="";
			areaId3=0;
			if (myAdapter3!=null) {
				myAdapter3.setColor(-1);
				myAdapter3.setChecked("");
			}
			rl_county.setBackgroundColor(mContext.getResources().getColor(R.color.text_blue));
			break;
		}
	}
	
	/**
	 * Requests the children of the given parent id, or top-level areas for an empty string; the
	 * reply comes back to mHandler, where isClick, flag and the restore flags decide which list it
	 * fills.
	 */
	private void getAreaList(String areaId) {
		HttpResult result = new HttpResult(mContext,mHandler,"加载中...");
		result.getAreaList(Constant.sign, Constant.access_token, areaId);
	}
	

}

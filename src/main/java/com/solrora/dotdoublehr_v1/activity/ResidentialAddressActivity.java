/*
 * Lets the user pick a province, then a city, then a county from three linked lists, and
 * broadcasts the chosen names and ids when they submit. init reads any earlier choice from the
 * intent and requests the top-level list. mHandler receives each list response and fills the
 * matching adapter. A click request is routed by flag; a restore request is routed by isProvence,
 * isCity and isArea, which make each response request the next level down. The header rows reset a
 * level and everything below it, and mOnClick sends the result and closes the screen.
 */
package com.solrora.dotdoublehr_v1.activity;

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
import com.solrora.dotdoublehr_v1.adapter.AdressAdapter;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppAreaListBean;
import com.solrora.dotdoublehr_v1.entity.AppAreaListEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.StringUtil;

public class ResidentialAddressActivity extends MyBaseActivity {
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_head_right, click = "mOnClick")
	private TextView tv_head_right;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.lv_province)
	private ListView lv_province;
	@AbIocView(id = R.id.lv_city)
	private ListView lv_city;
	@AbIocView(id = R.id.lv_county)
	private ListView lv_county;
	@AbIocView(id = R.id.rl_province, click = "mOnClick")
	private RelativeLayout rl_province;
	@AbIocView(id = R.id.rl_city, click = "mOnClick")
	private RelativeLayout rl_city;
	@AbIocView(id = R.id.rl_county, click = "mOnClick")
	private RelativeLayout rl_county;

	@AbIocView(id = R.id.ll_city)
	private LinearLayout ll_city;
	@AbIocView(id = R.id.ll_county)
	private LinearLayout ll_county;
	
	/**
	 * Display names of the current choice; they are only sent back on submit and are cleared
	 * whenever a higher level is reselected or reset.
	 */
	private String provice = "";
	private String city = "";
	private String area = "";
	/**
	 * Intent extra that selects which broadcast action submit sends: 1 and 2 share one action, 3
	 * uses another, and any other value sends nothing.
	 */
	private int type = -1;
	/**
	 * Names the list that the next click-driven response fills: -1 for provinces, 2 for cities and
	 * 3 for counties.
	 */
	private int flag = -1;
	private long areaId = 0;
	private long areaId1 = 0;
	private long areaId2 = 0;
	/**
	 * Ids of the chosen province, city and county; 0 means that level has no choice.
	 */
	private long areaId3 = 0;
	private String treePath = "";
	private String treePath1 = "";
	private String treePath2 = "";
	private String treePath3 = "";
	/**
	 * Restore steps: each is set just before requesting a level, so the handler knows which list
	 * and id the response belongs to.
	 */
	private boolean isProvence = false;
	private boolean isCity = false;
	private boolean isArea = false;
	private boolean firstGo = false;
	private long mAreaId = 0;
	private boolean isClick = false;//区分默认还是点击选择

	/**
	 * One adapter per level; the city and county adapters are rebuilt on each parent click, so
	 * they stay null until the first one.
	 */
	private AdressAdapter myAdapter1;
	private AdressAdapter myAdapter2;
	private AdressAdapter myAdapter3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_residential_address);
		BaseApplication.getInstance().add(ResidentialAddressActivity.this);
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("选择省市区");
		tv_head_right.setVisibility(View.VISIBLE);
		tv_head_right.setText("提交");

		type = getIntent().getIntExtra("type", -1);
		treePath = getIntent().getStringExtra("treePath");
		areaId1 = getIntent().getLongExtra("areaId1", 0);
		areaId2 = getIntent().getLongExtra("areaId2", 0);
		areaId3 = getIntent().getLongExtra("areaId3", 0);
		areaId = getIntent().getLongExtra("areaId", 0);
		mAreaId = getIntent().getLongExtra("mAreaId", 0);
		firstGo = getIntent().getBooleanExtra("firstGo", false);
		// With a tree path, the leaf id comes from mAreaId and overrides the areaId extra.
		if(!StringUtil.isEmpty(treePath)){
			areaId = mAreaId;
		}
		
		// No earlier choice, so responses are treated as click results instead of a restore.
		if(StringUtil.isEmpty(treePath) && areaId1 == 0){
			isClick = true;
		}

		// The path holds ancestor ids after a leading empty token. For example ",11,1101," splits
		// to ["", "11", "1101"], giving province 11, city 1101 and county areaId. With ",11," the
		// split gives ["", "11"], so the city becomes areaId. A lone "," splits to an empty array,
		// and areaId becomes the province.
		if (!StringUtil.isEmpty(treePath)) {
			String treeStr[] = treePath.split("\\,");
			if(treeStr.length == 0){
				areaId1 = areaId;
			}
			// Each pass reads the same fixed indexes; a short array or a non-numeric id throws,
			// and the exception is swallowed, so the ids keep whatever they held at that point.
			for (int i = 0; i < treeStr.length; i++) {
				try {
					treePath1 = treeStr[1];
					if(treeStr.length > 2){
						treePath2 = treeStr[2];
					}
					if (!StringUtil.isEmpty(treePath1)) {
						areaId1 = Long.parseLong(treePath1);
						if (!StringUtil.isEmpty(treePath2)) {
							areaId2 = Long.parseLong(treePath2);
							
							if(areaId != 0){
								areaId3 = areaId;
							}
						}else{
							if(areaId != 0){
								areaId2 = areaId;
							}
						}

					}else{
						areaId1 = areaId;
					}
				} catch (Exception e) {

				}
			}
		}

		// Fresh start: the province adapter is created right after the request, and the flag -1
		// branch of the handler fills it. Otherwise the isProvence chain restores the saved levels
		// one response at a time.
		if (areaId1 == 0) {
			isClick = true;
			getAreaList("");
			myAdapter1 = new AdressAdapter(mContext, 1);
			lv_province.setAdapter(myAdapter1);
		} else {
			if (areaId1 != 0) {
				isProvence = true;
				getAreaList("");
			}
		}
		rl_province.setBackgroundColor(mContext.getResources().getColor(
				R.color.text_blue));
		rl_city.setBackgroundColor(mContext.getResources().getColor(
				R.color.text_blue));
		rl_county.setBackgroundColor(mContext.getResources().getColor(
				R.color.text_blue));

		// Choosing a province drops any city and county, requests that province's children into a
		// new city adapter, and hides the county list.
		lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				isClick = true;
				AppAreaListBean itemValues = (AppAreaListBean) lv_province
						.getItemAtPosition(position);
				provice = itemValues.getAreaName();
				city = "";
				area = "";
				areaId2 = 0;
				areaId3 = 0;
				areaId1 = itemValues.getAreaId();
				// Set before the request so the response goes into myAdapter2 rather than the
				// province list.
				flag = 2;
				getAreaList(areaId1 + "");
				myAdapter1.setColor(position);
				myAdapter1.setChecked("");

				rl_province.setBackgroundColor(mContext.getResources()
						.getColor(R.color.white));
				rl_city.setBackgroundColor(mContext.getResources().getColor(
						R.color.text_blue));
				rl_county.setBackgroundColor(mContext.getResources().getColor(
						R.color.text_blue));

				lv_county.setVisibility(View.GONE);
				lv_city.setVisibility(View.VISIBLE);
				myAdapter2 = new AdressAdapter(mContext, 2);
				lv_city.setAdapter(myAdapter2);
			}

		});

		// Choosing a city clears the county and requests the city's children into a fresh county
		// adapter.
		lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				isClick = true;
				lv_county.setVisibility(View.VISIBLE);
				lv_city.setVisibility(View.VISIBLE);
				AppAreaListBean itemValues = (AppAreaListBean) lv_city
						.getItemAtPosition(position);
				city = itemValues.getAreaName();
				areaId2 = itemValues.getAreaId();
				area = "";
				areaId3 = 0;

				flag = 3;
				getAreaList(areaId2 + "");
				myAdapter2.setChecked("");
				myAdapter2.setColor(position);

				rl_city.setBackgroundColor(mContext.getResources().getColor(
						R.color.bg_gray));
				rl_county.setBackgroundColor(mContext.getResources().getColor(
						R.color.text_blue));

				myAdapter3 = new AdressAdapter(mContext, 3);
				lv_county.setAdapter(myAdapter3);
			}

		});

		// Choosing a county needs no request; it only records the leaf and highlights its row.
		lv_county.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				isClick = true;
				AppAreaListBean itemValues = (AppAreaListBean) lv_county
						.getItemAtPosition(position);
				area = itemValues.getAreaName();
				areaId3 = itemValues.getAreaId();
				myAdapter3.setColor(position);
				myAdapter3.setChecked("");

				rl_county.setBackgroundColor(mContext.getResources().getColor(
						R.color.county));
			}
		});
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		// The selection is sent as is, so any level left at 0 or "" goes back empty.
		case R.id.tv_head_right:
			switch (type) {
			case 1:
				sendBroadcast(new Intent("modifyinfo_success")
						.putExtra("type", type).putExtra("provice", provice)
						.putExtra("city", city).putExtra("area", area)
						.putExtra("areaId1", areaId1)
						.putExtra("areaId2", areaId2)
						.putExtra("areaId3", areaId3));
				break;
			case 2:
				sendBroadcast(new Intent("modifyinfo_success")
						.putExtra("type", type).putExtra("provice", provice)
						.putExtra("city", city).putExtra("area", area)
						.putExtra("areaId1", areaId1)
						.putExtra("areaId2", areaId2)
						.putExtra("areaId3", areaId3));
				break;
			case 3:
				sendBroadcast(new Intent("modifyinfo_success1")
						.putExtra("type", type).putExtra("provice", provice)
						.putExtra("city", city).putExtra("area", area)
						.putExtra("areaId1", areaId1)
						.putExtra("areaId2", areaId2)
						.putExtra("areaId3", areaId3));
				break;

			default:
				break;
			}
			// The screen closes after submit even when type matched no case.
			finish();
			break;

		// Resetting the province clears all three levels and hides the lower lists; the province
		// list itself stays loaded.
		case R.id.rl_province:
			myAdapter1.setColor(-1);
			myAdapter1.setChecked("");

			lv_city.setVisibility(View.GONE);
			lv_county.setVisibility(View.GONE);

			provice = "";
			city = "";
			area = "";
			areaId1 = 0;
			areaId2 = 0;
			areaId3 = 0;

			rl_province.setBackgroundColor(mContext.getResources().getColor(
					R.color.text_blue));
			rl_city.setBackgroundColor(mContext.getResources().getColor(
					R.color.text_blue));
			rl_county.setBackgroundColor(mContext.getResources().getColor(
					R.color.text_blue));
			break;

		// Resetting the city keeps the province and its loaded city list; it only clears the city
		// and county choices.
		case R.id.rl_city:
			city = "";
			area = "";
			areaId2 = 0;
			areaId3 = 0;

			if (myAdapter2 != null) {
				myAdapter2.setColor(-1);
				myAdapter2.setChecked("");
			}

			lv_county.setVisibility(View.GONE);

			rl_county.setBackgroundColor(mContext.getResources().getColor(
					R.color.text_blue));
			rl_city.setBackgroundColor(mContext.getResources().getColor(
					R.color.text_blue));
			break;

		case R.id.rl_county:
			area = "";
			areaId3 = 0;

			if (myAdapter3 != null) {
				myAdapter3.setColor(-1);
				myAdapter3.setChecked("");
			}

			rl_county.setBackgroundColor(mContext.getResources().getColor(
					R.color.text_blue));
			break;
		}
	}

	/**
	 * init passes an empty string for the first list and a parent id for the child lists; each
	 * call starts a new request that reports to mHandler with what GETAREALIST.
	 */
	private void getAreaList(String treePath) {
		new HttpResult(mContext, mHandler, "加载中...").getAreaList(
				Constant.sign, Constant.access_token, treePath);
	}

	/**
	 * Handles area list responses; a null or unsuccessful result is ignored, so the lists keep
	 * their old contents.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.GETAREALIST:
				AppAreaListEntity result = (AppAreaListEntity) msg.obj;
				if (null == result) {
					return;
				}
				if (result.isSuccess()) {
					// A click-driven response goes into the adapter chosen by flag and does not
					// start any further request.
					if(isClick){
						if(flag == -1) {
							if (myAdapter1!=null) {
								myAdapter1.clear();
							}
							myAdapter1.setLocalList(result.getAppAreaList(), true);
						}else if(flag == 2) {
							if (myAdapter2!=null) {
								myAdapter2.clear();
							}
							myAdapter2.setLocalList(result.getAppAreaList(), true);
						}else if(flag == 3) {
							if (myAdapter3!=null) {
								myAdapter3.clear();
							}
							myAdapter3.setLocalList(result.getAppAreaList(), true);
						}
					}else{
						// First restore step: rebuild the province list with the saved id checked,
						// and look up its name so submit sends it.
						if (isProvence) {
							if (myAdapter1 != null) {
								myAdapter1.clear();
							}
							// Scans the whole list for the saved id; if none matches, the name
							// stays as it was.
							for (int i = 0; i < result.getAppAreaList().size(); i++) {
								if (result.getAppAreaList().get(i).getAreaId()
										.equals(areaId1)) {
									provice = result.getAppAreaList().get(i)
											.getAreaName();
								}
							}
							myAdapter1 = new AdressAdapter(mContext, 1);
							lv_province.setAdapter(myAdapter1);

							myAdapter1.setChecked(areaId1 + "");

							myAdapter1.setLocalList(result.getAppAreaList(),
									true);

							rl_province.setBackgroundColor(mContext
									.getResources().getColor(R.color.white));
							rl_city.setBackgroundColor(mContext.getResources()
									.getColor(R.color.text_blue));
							rl_county.setBackgroundColor(mContext
									.getResources().getColor(R.color.text_blue));

							// Only a saved city continues the chain; the city list is fetched as
							// the children of the saved province.
							if (areaId2 != 0) {
								isCity = true;
								isProvence = false;

								getAreaList(areaId1 + "");
							} else {
								rl_city.setBackgroundColor(mContext
										.getResources().getColor(
												R.color.text_blue));
								rl_county.setBackgroundColor(mContext
										.getResources().getColor(
												R.color.text_blue));
							}
						} else if (isCity && areaId2 != 0) {
							// Second restore step, for the city level: it fills the city list with
							// the saved city checked and recovers its name.
							if (myAdapter2 != null) {
								myAdapter2.clear();
							}
							lv_city.setVisibility(View.VISIBLE);

							for (int i = 0; i < result.getAppAreaList().size(); i++) {
								if (result.getAppAreaList().get(i).getAreaId()
										.equals(areaId2)) {
									city = result.getAppAreaList().get(i)
											.getAreaName();
								}
							}
							myAdapter2 = new AdressAdapter(mContext, 2);
							lv_city.setAdapter(myAdapter2);

							myAdapter2.setChecked(areaId2 + "");

							myAdapter2.setLocalList(result.getAppAreaList(),
									true);

							rl_city.setBackgroundColor(mContext.getResources()
									.getColor(R.color.bg_gray));
							rl_county.setBackgroundColor(mContext
									.getResources().getColor(R.color.text_blue));

							// A saved county triggers the last request, for the children of the
							// saved city.
							if (areaId3 != 0) {
								isArea = true;
								isCity = false;

								getAreaList(areaId2 + "");
							}
						} else if (isArea) {
							if (myAdapter3 != null) {
								myAdapter3.clear();
								lv_county.setVisibility(View.VISIBLE);
							}
							// Final restore step; clearing isArea ends the chain, so a later
							// response will not repeat it.
							isArea = false;

							lv_county.setVisibility(View.VISIBLE);

							for (int i = 0; i < result.getAppAreaList().size(); i++) {
								if (result.getAppAreaList().get(i).getAreaId()
										.equals(areaId3)) {
									area = result.getAppAreaList().get(i)
											.getAreaName();
								}
							}
							myAdapter3 = new AdressAdapter(mContext, 3);
							lv_county.setAdapter(myAdapter3);

							rl_county.setBackgroundColor(mContext
									.getResources().getColor(R.color.county));

							// The county id is marked as checked before the list is filled, as at
							// the other two levels.
							myAdapter3.setChecked(areaId3 + "");

							myAdapter3.setLocalList(result.getAppAreaList(),
									true);
						}
					}
				}
				break;
			}
		};
	};
}

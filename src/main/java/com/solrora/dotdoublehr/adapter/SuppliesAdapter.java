/*
 * Builds one expandable option row. getView inflates a new layout on each call, labels it with
 * key, pre-fills the chosen value from a matching AppSuppliesBean, and wires the taps. Tapping the
 * header toggles a list of the strList options, backed by a fresh ERecord1Adapter, and tapping an
 * option writes it into tv_size or clears it. getName and getValue read the text views from the
 * latest getView call, so getView must run before them. mHandler separately passes a fetched list
 * into erAdapter.
 */
package com.solrora.dotdoublehr.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.BaseViewHolder;
import com.solrora.dotdoublehr.bean.AddressType1Bean;
import com.solrora.dotdoublehr.bean.AppSuppliesBean;
import com.solrora.dotdoublehr.entity.AddressType1Entity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("HandlerLeak") 
public class SuppliesAdapter extends View {

	private TextView tv_clothes, tv_size;
	private boolean isShow = false;
	private String sizeCheck = "", size = "",supplies = "";
	private ERecord1Adapter erAdapter;
	private Context context;
	private int check=0,type=0;
	private List<String> strList;
	private List<AddressType1Bean> sizeBean;
	private String key;
	private AddressType1Bean language;
	private boolean isChecking = false;
	private AppSuppliesBean appSupBean = new AppSuppliesBean();
	private List<AppSuppliesBean> appSuppBean;
	private Map<String, List<String>> mMap = new HashMap<String, List<String>>(); 
	private List<String> str = new ArrayList<String>();
	
	/**
	 * Constructors differ only in which fields they set, and fields not passed keep their
	 * defaults. For example, appSuppBean stays null so no value is pre-filled, and isChecking
	 * stays false so the row is editable.
	 */
	public SuppliesAdapter(Context context,int type,String key,List<String> strList){
		super(context);
		this.context=context;
		this.type=type;
		this.key = key;
		this.strList = strList;
	}
	public SuppliesAdapter(Context context,int type,AddressType1Bean language){
		super(context);
		this.context=context;
		this.type=type;
		this.language = language;
	}

	public SuppliesAdapter(Context context,int type,String key,List<String> strList,List<AppSuppliesBean> appSuppBean){
		super(context);
		this.context=context;
		this.type=type;
		this.key = key;
		this.strList = strList;
		this.appSuppBean = appSuppBean;
	}
	
	public SuppliesAdapter(Context context,int type,String key,List<String> strList,List<AppSuppliesBean> appSuppBean,boolean isChecking){
		super(context);
		this.context=context;
		this.type=type;
		this.key = key;
		this.strList = strList;
		this.appSuppBean = appSuppBean;
		this.isChecking = isChecking;
	}
	
	public SuppliesAdapter(Context context,int type,List<String> language){
		super(context);
		this.context=context;
		this.type=type;
		this.strList = language;
	}
	
	

	/**
	 * Each call inflates a fresh layout and points tv_clothes and tv_size at it, so calling
	 * getView twice leaves the getters reading the second copy.
	 */
	public View getView() {

		View v = LayoutInflater.from(context).inflate(
				R.layout.item_for_supplies, null);
		tv_clothes = BaseViewHolder.get(v, R.id.tv_clothes);
		tv_size = BaseViewHolder.get(v, R.id.tv_size);
		final ImageView iv_arrow = BaseViewHolder.get(v, R.id.iv_arrow);
		RelativeLayout rl_clothes = BaseViewHolder.get(v, R.id.rl_clothes);
		final LinearLayout ll_supplies = BaseViewHolder.get(v, R.id.ll_supplies);
		final MyListView lv_supplies = BaseViewHolder.get(v, R.id.lv_supplies);
		RelativeLayout rl_cancel = BaseViewHolder.get(v, R.id.rl_cancel);
		rl_cancel.setVisibility(View.GONE);
		tv_clothes.setText(key);
		if(appSuppBean!=null && appSuppBean.size()>0){
			for(int i=0;i<appSuppBean.size();i++){
				// When several beans share the label, the last match wins because the loop does
				// not stop at the first.
				if(appSuppBean.get(i).getName().equals(tv_clothes.getText().toString().trim())){
					tv_size.setText(appSuppBean.get(i).getValue());
				}
			}
		}

		// Disabling the layout is what stops taps here, since setOnClickListener below marks a
		// view clickable again.
		if(isChecking){//禁止修改
			rl_clothes.setClickable(false);
			rl_clothes.setEnabled(false);
		}
		rl_clothes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (isShow) {
					ll_supplies.setVisibility(View.GONE);
					iv_arrow.setImageResource(R.drawable.jiantouyouright);
					isShow = false;

				} else {
					isShow = true;
					// A new adapter is built on every expand, seeded with the value currently
					// shown in tv_size.
					sizeCheck = tv_size.getText().toString().trim();
					erAdapter = new ERecord1Adapter(context, 66,sizeCheck);
					lv_supplies.setAdapter(erAdapter);
					erAdapter.setStringList(strList, true);
					ll_supplies.setVisibility(View.VISIBLE);
					iv_arrow.setImageResource(R.drawable.shangjiantou);

				}
			}
		});
		
		lv_supplies.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int p,long arg3) {
				size = strList.get(p);
				
				// 重复点击同一项时交替选中与取消
				if(supplies.equals(size)){
					// Trace with option "M". The first tap finds supplies "", so the else branch
					// selects it and supplies becomes "M". A second tap matches, check goes to 1,
					// the choice is cleared and supplies returns to "". A third tap selects it
					// again through the else branch.
					check++;
					if(check % 2 == 0){
						erAdapter.checked(p);
						tv_size.setText(size);
					}else{
						erAdapter.checked(-1);
						tv_size.setText("");
						size = "";
					}
					
				}else{
					check = 0 ;
					erAdapter.checked(p);
					tv_size.setText(size);
				}
				supplies = size;
			}
		});

		return v;

	}

	/**
	 * Only message code 250 is handled. A null or failed entity leaves sizeBean and erAdapter
	 * untouched, and an empty list is stored but not passed on.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 250:
				AddressType1Entity address = (AddressType1Entity) msg.obj;
				if (null != address && address.isSuccess()) {
					sizeBean = address.getList();
					if(address.getList().size()>0){
						erAdapter.setLocalList(address.getList(), true);
					}
					
				}
				break;
			}
		}
	};
	
	public String getName(){
		return tv_clothes.getText().toString();
		
	}
	
	public String getValue(){
		return tv_size.getText().toString();		
	}
	
	private void getAddress(final String type,final String value,final String pid,final String shibie){
		HttpResult http = new HttpResult(context, mHandler, "加载中...");
		http.getAddress(type,value,pid,shibie);
	}
}

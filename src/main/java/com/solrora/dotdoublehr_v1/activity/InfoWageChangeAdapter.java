/*
 * Adapts a map of string pairs to list rows, showing each key and its value in the two text views
 * of item_info_wage_change.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;

import java.util.Map;

public class InfoWageChangeAdapter extends BaseAdapter {
    private Context mContext;
    private Map<String,String> rewardData;
    private Object[] keyArr;
    
    public InfoWageChangeAdapter(Context mContext,Map<String,String> rewardData){
    	this.mContext=mContext;
    	this.rewardData=rewardData;
    	if(rewardData==null || rewardData.isEmpty()){
    		keyArr=new Object[0];
    	}else{
    		// Keys are copied once into keyArr in the map's iteration order, which fixes the row
    		// order. getCount reads the map's live size, so the map must keep its size while the
    		// adapter is shown.
    		keyArr=rewardData.keySet().toArray();
    	}
    }
    
    @Override
	public int getCount() {
		if(rewardData!=null){
			return rewardData.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// Rows have no item object, so every position gives null.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView= LayoutInflater.from(mContext).inflate(R.layout.item_info_wage_change,null);
		}
		
		TextView tv_name=BaseViewHolder.get(convertView,R.id.tv_value1);
		TextView tv_value=BaseViewHolder.get(convertView,R.id.tv_value2);
		
		// Each position takes its key from keyArr and looks up the value in the map.
		String key=keyArr[position].toString();
		tv_name.setText(key);
		tv_value.setText(rewardData.get(key));
		return convertView;
	}

}

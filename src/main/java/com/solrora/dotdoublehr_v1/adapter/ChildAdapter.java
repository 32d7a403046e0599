/*
 * Shows a list of string maps as name-and-value rows in item_huzongshuju2, where the constructor's
 * type chooses which key supplies the value.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

public class ChildAdapter extends BaseAdapter {
	private List<Map<String,String>> works;
	private Context mContext;
	private int type;
	public ChildAdapter(Context mContext, List<Map<String,String>> works,int type) {
		//初始化实例
		this.works=works;
		this.mContext=mContext;
		this.type=type;
	}
	@Override
	public int getCount() {
		return works.size();
	}
	@Override
	public Object getItem(int position) {
		// getItem and getItemId give no per-row identity: null and 0 for every position.
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView==null){
			convertView= LayoutInflater.from(mContext).inflate(R.layout.item_huzongshuju2,null);
		}
		TextView tv_price = BaseViewHolder.get(convertView,R.id.tv_name);
		TextView tv_desc = BaseViewHolder.get(convertView,R.id.tv_number);
		Map<String ,String > map=null;
		// Type 1 shows the quantity key and type 2 the content key beside name; any other type
		// leaves both views unchanged, keeping a recycled row's old text.
		if (type == 1) {
			map = works.get(position);
			tv_price.setText(map.get("name"));
			tv_desc.setText(map.get("quantity"));
		} else if (type ==2) {
			map = works.get(position);
			tv_price.setText((map.get("name")));
			tv_desc.setText(map.get("content"));
		}

		return convertView;
	}
}

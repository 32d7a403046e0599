/*
 * Binds a list of string maps to two-text rows: each map's "name" goes on the left, and the right
 * side shows a second value picked by type.
 */
package com.solrora.dotdoublehr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

public class ChildAdapter extends BaseAdapter {

	private List<Map<String, String>> works;
	private Context mContext;
	/**
	 * Picks which map key fills tv_number: 1 reads "quantity" and 2 reads "content". Any other
	 * value sets neither text, so a recycled row keeps whatever it showed before.
	 */
	private int type;

	public ChildAdapter(Context context, List<Map<String, String>> datas, int type) {
		this.works = datas;
		this.mContext = context;
		this.type=type;
	}

	@Override
	public int getCount() {
		return works.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled row when one is given, and inflates item_huzongshuju2 only for a
		// fresh row.
		convertView = convertView == null ? LayoutInflater.from(mContext)
				.inflate(R.layout.item_huzongshuju2, null) : convertView;
		TextView tv_name = BaseViewHolder.get(convertView, R.id.tv_name);
		TextView tv_number = BaseViewHolder.get(convertView, R.id.tv_number);
		if (type==1) {
			Map<String, String> work = works.get(position);
			tv_name.setText(work.get("name"));
			tv_number.setText(work.get("quantity"));
		}else if (type==2) {
			Map<String, String> work = works.get(position);
			tv_name.setText(work.get("name"));
			tv_number.setText(work.get("content"));
		}
		return convertView;
	}

}

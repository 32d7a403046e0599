/*
 * Lists ethnic group names for selection and marks the one that equals the name passed in. Each
 * item is a map whose "name" entry becomes the row text. A check icon appears on every row whose
 * name equals the stored name, so the mark follows the text rather than a position. getList
 * returns the same list the adapter reads.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

/**
 * 选择民族的适配器
 * 
 */
public class NotionalAdapter extends BaseAdapter {
	private List<Map<String, String>> itemDataList;
	private ImageView iv_check;
	private Context mContext;
	private String national;//民族名字
	public void isCheck(int index) {
		this.index = index;
		notifyDataSetChanged();
	}

	private int index = 0;// 设定一个标记位
	private boolean isFirst = true;


	public NotionalAdapter(Context mContext,
			List<Map<String, String>> itemDataList,String national) {
		super();
		this.mContext = mContext;
		this.itemDataList = itemDataList;
		this.national = national;
	}

	@Override
	public int getCount() {
		return itemDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return itemDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_for_notional, null);
		}
		
		TextView tv_notional = BaseViewHolder.get(convertView,
				R.id.tv_notional);
		iv_check = BaseViewHolder.get(convertView, R.id.iv_check);

		if (itemDataList != null) {

			tv_notional.setText(itemDataList.get(position).get("name"));
			// 与当前民族相同的显示勾选
			if(itemDataList.get(position).get("name").equals(national)){
				iv_check.setVisibility(View.VISIBLE);
			}else{
				iv_check.setVisibility(View.GONE);
			}
		}
		return convertView;
	}
	
	public List<Map<String,String>> getList(){
		return itemDataList;
	}
}

/*
 * Renders single-choice rows from alObjects, the item list held by MyBaseAdapter, and casts each
 * item by type: address beans for 1 and 3, language beans for 2, plain strings for 66. A row is
 * marked selected when its position matches the index set by checked, or when its name equals the
 * preset value. Type 2 hides the mark and shows a level text instead. checked clears the preset
 * value so only the tapped row stays marked.
 */
package com.solrora.dotdoublehr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.BaseViewHolder;
import com.solrora.dotdoublehr.base.MyBaseAdapter;
import com.solrora.dotdoublehr.bean.AddressType1Bean;
import com.solrora.dotdoublehr.bean.AppLanguageBean;

public class ERecord1Adapter extends MyBaseAdapter{
	private Context context;
	private int type=0;
	/**
	 * -1 means no row has been tapped yet, so no position matches it.
	 */
	private int index=-1;
	/**
	 * Preselected name from the caller; rows matching it stay marked until checked first runs.
	 */
	private String value="";
	public ERecord1Adapter(Context context,int type,String value) {
		super(context);
		this.context = context;
		this.type=type;
		this.value=value;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_for_record, null);
		}		
		TextView tv_content = BaseViewHolder.get(convertView, R.id.tv_content);
		TextView tv_size = BaseViewHolder.get(convertView, R.id.tv_size);
		TextView rb_check = BaseViewHolder.get(convertView, R.id.rb_check);		
		TextView tv_level = BaseViewHolder.get(convertView, R.id.tv_level);
		
		// The mark is reset on every bind because rows are recycled; the name checks below can
		// only add the selected mark, never remove it.
		if (position == index) {
			rb_check.setBackgroundResource(R.drawable.xuanzhongrecord);
		} else {
			rb_check.setBackgroundResource(R.drawable.weixuanzhongrecord);
		}
		if (alObjects.size()>0) {
			if (type==1||type==3) {
				AddressType1Bean address = (AddressType1Bean) alObjects.get(position);
				tv_content.setText(address.getName());
				if(address.getName().equals(value)){
					rb_check.setBackgroundResource(R.drawable.xuanzhongrecord);
				}
				if (type==3) {
					
					tv_content.setVisibility(View.GONE);
					tv_size.setVisibility(View.VISIBLE);
					tv_size.setText(address.getName());
				}
			}else if (type==2) {
				AppLanguageBean lan = (AppLanguageBean) alObjects.get(position);
				
				rb_check.setVisibility(View.GONE);
				tv_level.setVisibility(View.VISIBLE);
				tv_content.setText(lan.getName());
				tv_level.setText(lan.getValue());
			}else if (type==66) {//所有种类耗材
				String supp = (String) alObjects.get(position);
				if(supp!=null&&supp.equals(value)){
					rb_check.setBackgroundResource(R.drawable.xuanzhongrecord);
				}
				tv_size.setText(supp);
				tv_content.setVisibility(View.GONE);
				tv_size.setVisibility(View.VISIBLE);
				 
			}
		}
		return convertView;
	}
	/**
	 * Stores the tapped position, drops the preset value and redraws every row. For example,
	 * checked(2) marks row 2 and unmarks a row that had only matched value.
	 */
	public void checked(int position){
		index = position;
		value="";
		notifyDataSetChanged();
	}

}

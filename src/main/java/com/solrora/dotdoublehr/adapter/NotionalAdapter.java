/*
 * Single-choice list in which each row shows a map's "name" entry and carries a check mark when
 * that name equals the current selection. The selection starts as the national value passed to the
 * constructor. isCheck replaces it with the tapped row's name and redraws the list.
 */
package com.solrora.dotdoublehr.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

	public class NotionalAdapter extends BaseAdapter{
		
		private Context mContext;
		private List<Map<String, String>> itemDataList;
		private ImageView iv_check;
	    private boolean isFirst = true;
	    private int index = 0;
	    /**
	     * Currently selected name. Matching is by text, so every row with an equal name is
	     * checked.
	     */
	    private String national;
		
		public NotionalAdapter(Context context,List<Map<String, String>> result,String national) {
			mContext = context;
			itemDataList = result; 
			this.national = national;
	    }
		public void isCheck(int position){
			index = position;
			// The selection is stored as the row's name, and that name, not index, is what getView
			// compares against.
			national = itemDataList.get(position).get("name");
			notifyDataSetChanged();
		}
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getCount() {
			return itemDataList.size();
		}

		@Override
		public Object getItem(int position) {
			return itemDataList.get(position);
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_for_notional, null);
		    }
			TextView tv_notional = BaseViewHolder.get(convertView, R.id.tv_notional);//民族
			iv_check = BaseViewHolder.get(convertView, R.id.iv_check);//选中标志
			if(itemDataList !=null){
				tv_notional.setText(itemDataList.get(position).get("name"));
				// When national is null, equals returns false for every row, so no row is checked.
				if(itemDataList.get(position).get("name").equals(national)){
					iv_check.setVisibility(View.VISIBLE);
				}
			    else{
			    	iv_check.setVisibility(View.GONE);
			    }
				
			}
			return convertView;
		}
		public List<Map<String, String>> getList() {
	        return itemDataList;
	    }
	}

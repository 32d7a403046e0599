/*
 * Shows one row per month key of a map of piece records, with each row holding a nested list of
 * that month's child records. The constructor copies the map's keys into a list so a row position
 * can be turned into a key. getView then builds a fresh child adapter for the nested list on every
 * bind.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyListView;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppPieceChildBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/***
 * 记数(密度)对应月的记录
 */
public class PieceMonthAdapter1 extends MyBaseAdapter {

	private Map<String,List<AppPieceChildBean>> pieceMap;
	private List<String> keys;
	private String employeeSn = "";

	public PieceMonthAdapter1(Context context) {
		super(context);
	}

	public PieceMonthAdapter1(Context context,Map<String,List<AppPieceChildBean>> list, String employeeSn) {
		super(context);
		if(list != null) {
			pieceMap = list;
			// Keys are copied once, in the map's iteration order. Position i always means
			// keys.get(i), and later changes to the map's key set do not reach this list.
			keys = new ArrayList<>(list.keySet());//通过map的键值转化成一个list
		}
		this.employeeSn = employeeSn;
	}

	@Override
	public int getCount() {
		// Counts the map's own keys rather than the copied list. With a null map, both are absent
		// and the row count is 0.
		return pieceMap == null ? 0 : pieceMap.keySet().size();
	}

	@Override
	public Object getItem(int position) {
		return super.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.item_piece_month, null);
		}
		TextView tvMonth = BaseViewHolder.get(view, R.id.tv_month);
		MyListView lvPieceMonth = BaseViewHolder.get(view, R.id.lv_piece_month);
		if(pieceMap != null) {
			tvMonth.setText(keys.get(position));
			List<AppPieceChildBean> list  = pieceMap.get(keys.get(position));//获取月份(键)对应的子元素list集合
			if(list != null) {
				// A new child adapter is created on each bind, including for recycled rows. The
				// adapter is attached to the nested list before its data is supplied.
				PieceChildAdapter1 adapter = new PieceChildAdapter1(mContext, employeeSn);
				lvPieceMonth.setAdapter(adapter);
				adapter.setLocalList(list, true);
			}
		}

		return view;
	}
}

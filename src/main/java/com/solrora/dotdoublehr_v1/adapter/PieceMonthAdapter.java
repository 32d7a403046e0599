/*
 * Shows piece-work totals grouped by month. Each row stands for one key of the outer map, is
 * titled with that key, and hosts a nested list whose adapter is built from that month's inner map
 * of AppPieceChildBean. Row order follows the key snapshot taken at construction, and the employee
 * number is passed down to each nested adapter.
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

public class PieceMonthAdapter extends MyBaseAdapter {
	private Map<String, Map<String, AppPieceChildBean>> pieceMap;
	private List<String> keys;
	private String employeeSn = "";

	public PieceMonthAdapter(Context mContext) {
		super(mContext);
	}

	public PieceMonthAdapter(Context mContext,
			Map<String, Map<String, AppPieceChildBean>> pieceMap,
			String employeeSn) {
		super(mContext);
		if (pieceMap != null) {
			this.pieceMap = pieceMap;
			// The keys are copied into a list so that a position can index them, in the map's
			// iteration order.
			keys = new ArrayList<String>(pieceMap.keySet());
		}
		this.employeeSn = employeeSn;
	}

	@Override
	public int getCount() {
		if (pieceMap == null) {
			return 0;
		}
		// A null map, as left by the one-argument constructor, gives zero rows.
		return pieceMap.keySet().size();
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
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_piece_month, null);
		}
		TextView tv_month = (TextView) BaseViewHolder.get(convertView,
				R.id.tv_month);
		MyListView lv_piece_month = (MyListView) BaseViewHolder.get(
				convertView, R.id.lv_piece_month);
		if (pieceMap != null) {
			tv_month.setText(keys.get(position));
			Map<String, AppPieceChildBean> childMap = pieceMap.get(keys
					.get(position));
			if (childMap != null) {
				// A new nested adapter is created on every bind, so a recycled row always shows
				// the current month's items.
				lv_piece_month.setAdapter(new PieceChildAdapter(mContext,
						childMap, employeeSn));
			}
		}
		return convertView;
	}

}

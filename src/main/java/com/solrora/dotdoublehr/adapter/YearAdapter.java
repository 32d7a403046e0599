/*
 * Shows a fixed list of 50 year labels counting down from 2016, with at most one row highlighted;
 * updateText picks the highlighted row and redraws. The adapter holds no data, so getItem returns
 * null, and callers map a position to its year as 2016 minus the position.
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

public class YearAdapter extends BaseAdapter {
	private Context context;
	private int s_year=2016;
	/**
	 * Highlighted row; -1 highlights none.
	 */
	private int flag=-1;
		
	public YearAdapter(Context context) {
		super();
		this.context = context;
	}

	public void updateText(int pos){
		flag=pos;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return 50;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_year, null);
		}
		TextView tv_year=(TextView) BaseViewHolder.get(view, R.id.tv_year);
		// Position 0 shows 2016, and the last position, 49, shows 1967.
		tv_year.setText((s_year-position)+"年");
		
		// Both branches set the text and background colours, so a recycled view never keeps an old
		// highlight.
		if (flag==position) {
			tv_year.setTextColor(context.getResources().getColor(R.color.text_black));
			tv_year.setBackgroundColor(context.getResources().getColor(R.color.bg_gray));
		}else {
			tv_year.setTextColor(context.getResources().getColor(R.color.text_gray));
			tv_year.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
		
		return view;
	}
}

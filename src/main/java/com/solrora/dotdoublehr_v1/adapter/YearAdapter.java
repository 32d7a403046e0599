/*
 * Feeds a year picker list with one row per year, from the current year back to 2015, computed at
 * construction instead of from a data list. Each row shows the year followed by "年". The row at
 * position flag is drawn highlighted; updateText moves the highlight and asks the list to redraw.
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

import java.util.Calendar;

/**
 * 年
 * */
public class YearAdapter extends BaseAdapter {

	private Context context;
	private Calendar calendar = Calendar.getInstance();
	/**
	 * Fixed when the adapter is created, so the range does not move if the year changes while it
	 * exists.
	 */
	private int s_year = calendar.get(Calendar.YEAR);
	/**
	 * Starts at -1, which matches no position, so no row is highlighted until updateText is
	 * called.
	 */
	private int flag = -1;

	public YearAdapter(Context context) {
		this.context = context;

	}

	/***
	 * 背景改变
	 * **/
	public void updateText(int old_flag) {
		flag = old_flag;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Row count is the current year minus 2014; a current year of Y gives Y − 2014 rows, with
		// position 0 as Y and the last as 2015.
		return s_year - 2014;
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_year, null);
		}
		TextView tv_year = BaseViewHolder.get(convertView, R.id.tv_year);

		tv_year.setText((s_year - position) + "年");
		// Highlighted row uses black text on gray; every other row is reset to gray text on white
		// so recycled views drop an old highlight.
		if (flag == position) {
			tv_year.setTextColor(context.getResources().getColor(
					R.color.text_black));
			tv_year.setBackgroundColor(context.getResources().getColor(
					R.color.bg_gray));
		} else {
			tv_year.setTextColor(context.getResources().getColor(
					R.color.text_gray));
			tv_year.setBackgroundColor(context.getResources().getColor(
					R.color.white));
		}
		return convertView;
	}

}

/*
 * Read-only list adapter that shows each AppScore item as a row in item_markdetail, with the
 * category name followed by a colon and the score followed by the 分 unit.
 */
package com.solrora.dotdoublehr.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.BaseViewHolder;
import com.solrora.dotdoublehr.base.MyBaseAdapter;
import com.solrora.dotdoublehr.bean.AppScore;

@SuppressLint("InflateParams")
/**
 * 员工绩效(详情)
 *
 */
public class MarkDetailAdapter extends MyBaseAdapter {
	private Context context;

	public MarkDetailAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(R.layout.item_markdetail, null);
		}
		TextView tv_label = BaseViewHolder.get(convertView, R.id.tv_label);
		TextView tv_score = BaseViewHolder.get(convertView, R.id.tv_score);
		
		// An empty list leaves the row as inflated or recycled; otherwise the item must be an
		// AppScore, and a score of 90 is shown as 90分.
		if (alObjects.size() == 0) {

		} else {
			AppScore score = (AppScore) alObjects.get(position);
			tv_label.setText(score.getName() + ":");
			tv_score.setText(score.getScore() + "分");

		}
		return convertView;
	}

}

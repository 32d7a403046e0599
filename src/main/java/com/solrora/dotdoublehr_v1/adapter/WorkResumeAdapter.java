/*
 * Inflates, or reuses when given, a row view for a work-resume list and returns it. Items from
 * alObjects are not read, so the row keeps the layout's own content.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;

public class WorkResumeAdapter extends MyBaseAdapter {

	private Context context;

	public WorkResumeAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Inflation happens only when no recycled view is supplied; otherwise the passed view is
		// returned unchanged.
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_for_work_resume, null);
		}

		TextView tv_record_time = BaseViewHolder.get(convertView,
				R.id.tv_record_time);
		TextView tv_record_content = BaseViewHolder.get(convertView,
				R.id.tv_record_content);
		ImageView iv_arrow = BaseViewHolder.get(convertView, R.id.iv_arrow);

		return convertView;
	}

}

/*
 * Lists shift plan entries held in the base adapter's alObjects, each row showing the shift name
 * and day with an arrow. Tapping a row's ll_file area opens ClassesPeopleActivity for that entry.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.ClassesPeopleActivity;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppShiftPlanItemBean;

public class ShiftPlanAdapter extends MyBaseAdapter {
	private Context context;
	private int type = 0;

	public ShiftPlanAdapter(Context context, int type) {
		super(context);
		this.context = context;
		this.type = type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_for_shiftplan, null);
		}
		TextView tv_classname = BaseViewHolder.get(convertView,
				R.id.tv_classname);
		TextView tv_time = BaseViewHolder.get(convertView, R.id.tv_time);
		TextView tv_youjiantou = BaseViewHolder.get(convertView,
				R.id.tv_youjiantou);
		LinearLayout ll_file = BaseViewHolder.get(convertView, R.id.ll_file);

		// With an empty list the row is returned unbound and without a click listener.
		if (alObjects.size() != 0) {
			final AppShiftPlanItemBean appShiftBean = (AppShiftPlanItemBean) alObjects
					.get(position);
			// A null entry leaves the row's texts as they already were.
			if (appShiftBean != null) {
				tv_classname.setText(appShiftBean.getShiftName());
				tv_time.setText(appShiftBean.getDay());
				tv_time.setVisibility(View.VISIBLE);
				tv_youjiantou.setVisibility(View.VISIBLE);
			}
			// The listener is set again on every bind, so a recycled row opens the entry now at
			// its position. The activity receives that entry's id and day as the "id" and "day"
			// extras.
			ll_file.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent baseMessageIntent = new Intent(context,
							ClassesPeopleActivity.class);
					baseMessageIntent.putExtra("id", appShiftBean.getId());
					baseMessageIntent.putExtra("day", appShiftBean.getDay());
					context.startActivity(baseMessageIntent);
				}
			});
		}
		return convertView;
	}

}

/*
 * Shows work-area names as a read-only list, reusing the checkbox row layout of the selectable
 * list. It hides the checkbox and restyles the text. Items come from the inherited alObjects; a
 * null bean leaves the recycled row's previous text in place.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppWorkAreaListBean;

public class WorkAreaSendAdapter extends MyBaseAdapter {

	private Context mContext;

	public WorkAreaSendAdapter(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_workarealist, null);
		}
		TextView tv_workarea = BaseViewHolder.get(convertView,
				R.id.tv_workarea);
		CheckBox ch_box = BaseViewHolder.get(convertView, R.id.ch_box);
		// The shared layout carries a checkbox, so it is hidden on every bind, including recycled
		// rows, to make the list display-only.
		ch_box.setVisibility(View.GONE);
		tv_workarea.setTextSize(15);
		tv_workarea.setTextColor(mContext.getResources().getColor(R.color.text_66));
		if (alObjects != null) {
			AppWorkAreaListBean appBean = (AppWorkAreaListBean) alObjects
					.get(position);
			if (appBean != null) {
				tv_workarea.setText(appBean.getName());
			}
		}
		return convertView;
	}

}

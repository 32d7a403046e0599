/*
 * Shows employees from the base adapter's alObjects as rows of head image, number and name,
 * filling the row only when the adapter was built with type 1.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppChangeEmployeeBean;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;

public class StaffInfoAdapter extends MyBaseAdapter {
	/**
	 * Starts at 1, but the constructor always overwrites it.
	 */
	private int type = 1;

	public StaffInfoAdapter(Context context, int type) {
		super(context);
		this.type = type;
	}

	public View getView(int position, View itemView, ViewGroup parent) {
		if (itemView == null) {
			itemView = LayoutInflater.from(mContext).inflate(
					R.layout.information_head, null);
		}
		TextView tv_select = BaseViewHolder.get(itemView, R.id.tv_select);
		RoundImageView iv_head_img = BaseViewHolder.get(itemView,
				R.id.iv_head_img);
		TextView tv_information_number = BaseViewHolder.get(itemView,
				R.id.tv_information_number);
		TextView tv_information_name = BaseViewHolder.get(itemView,
				R.id.tv_information_name);
		// The entry is fetched before the size check, so position must be valid. With any type
		// other than 1, the row is returned holding whatever the fresh layout or a recycled view
		// already shows.
		AppChangeEmployeeBean presonList = (AppChangeEmployeeBean) alObjects
				.get(position);
		if (alObjects.size() > 0 && type == 1) {
			ImageManagerUtil.displayHead(iv_head_img,
					presonList.getHeadImage());
			tv_information_number.setText(presonList.getNo());
			tv_information_name.setText(presonList.getName());
		}
		return itemView;
	}
}

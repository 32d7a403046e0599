/*
 * Renders a list as a two-sided timeline, inflating each row fresh from item_for_timeline. The
 * row's position decides which side holds the entry. Even positions fill the left time label, name
 * and logo. Odd positions fill the right ones. In both cases the opposite container gets the
 * app_no_bg background. Entries come from the base adapter's alObjects list, cast to
 * AppPointLineBean.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppPointLineBean;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;

public class PointTimeLineAdapter extends MyBaseAdapter {
	/**
	 * Context given at construction, used to inflate rows and to fetch the background drawable.
	 */
	private Context mContext;

	public PointTimeLineAdapter(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(mContext).inflate(
				R.layout.item_for_timeline, null);
		TextView tvTimeLeft = BaseViewHolder.get(convertView,
				R.id.tv_time_left);
		TextView tvTimeright = BaseViewHolder.get(convertView,
				R.id.tv_time_right);
		ImageView ivCompanyLeft = BaseViewHolder.get(convertView,
				R.id.iv_company_left);
		ImageView ivCompanyRight = BaseViewHolder.get(convertView,
				R.id.iv_company_right);
		TextView tvCompanyLeft = BaseViewHolder.get(convertView,
				R.id.tv_company_left);
		TextView tvCompanyRight = BaseViewHolder.get(convertView,
				R.id.tv_company_right);
		LinearLayout llLeft = BaseViewHolder
				.get(convertView, R.id.ll_left);
		LinearLayout llRight = BaseViewHolder
				.get(convertView, R.id.ll_right);

		// An empty list leaves the inflated row with no data filled in.
		if (alObjects.size() > 0) {
			AppPointLineBean appPointLineBean = (AppPointLineBean) alObjects
					.get(position);
			// Parity picks the side: positions 0, 2 and 4 appear on the left and 1, 3 and 5 on the
			// right, so entries alternate down the line.
			if (position % 2 == 0) {
				llLeft.setVisibility(View.VISIBLE);
				tvTimeLeft.setVisibility(View.VISIBLE);
				tvTimeright.setVisibility(View.GONE);
				llRight.setBackground(mContext.getResources()
						.getDrawable(R.drawable.app_no_bg));
				tvTimeLeft.setText(appPointLineBean.getCreateDate());
				tvCompanyLeft.setText(appPointLineBean.getName());
				// The logo value goes to ImageManagerUtil.displayHead, which loads it into the
				// left image view; the odd branch does the same for the right view.
				ImageManagerUtil.displayHead(ivCompanyLeft,
						appPointLineBean.getLogo());
			} else {
				llRight.setVisibility(View.VISIBLE);
				tvTimeLeft.setVisibility(View.GONE);
				tvTimeright.setVisibility(View.VISIBLE);
				llLeft.setBackground(mContext.getResources()
						.getDrawable(R.drawable.app_no_bg));
				tvTimeright.setText(appPointLineBean.getCreateDate());
				tvCompanyRight.setText(appPointLineBean.getName());
				ImageManagerUtil.displayHead(ivCompanyRight,
						appPointLineBean.getLogo());
			}

		}

		return convertView;
	}

}

/*
 * Binds one product entry per row for a piece-work summary list and opens a summary screen when a
 * row is tapped. Rows come from the base adapter's shared list and are cast to AppPieceChildBean.
 * Each tap forwards the employee number given at construction.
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
import com.solrora.dotdoublehr_v1.activity.PieceSummaryActivity;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppPieceChildBean;

public class PieceChildAdapter1 extends MyBaseAdapter {

	/**
	 * Employee number passed on to the summary screen; the constructor replaces the empty default
	 * with its argument, which may be null.
	 */
	private String employeeSn="";

	public PieceChildAdapter1(Context mContext, String employeeSn) {
		super(mContext);
		this.employeeSn = employeeSn;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_huizongshuju_month, null);
		}
		TextView tv_name = (TextView) BaseViewHolder.get(convertView,
				R.id.tv_name);
		TextView tv_number = (TextView) BaseViewHolder.get(convertView,
				R.id.tv_number);
		TextView tv_type = (TextView) BaseViewHolder.get(convertView,
				R.id.tv_type);
		TextView tv_arrow = (TextView) BaseViewHolder.get(convertView,
				R.id.tv_arrow);
		LinearLayout ll_piece_month = (LinearLayout) BaseViewHolder.get(
				convertView, R.id.ll_piece_month);

		// The arrow is switched on for every row, whether the view is recycled or fresh.
		tv_arrow.setVisibility(View.VISIBLE);

		final AppPieceChildBean appBean = (AppPieceChildBean) alObjects
				.get(position);
		if (appBean != null) {
			tv_name.setText(appBean.getProductName());
			// Quantity and unit are joined with no space, so quantity 3 and unit "kg" give "3kg".
			tv_number.setText(appBean.getQuantity() + appBean.getUnit());
			// Recycled rows keep their last visibility, so the gift tag is set explicitly in both
			// branches.
			if ("gift".equals(appBean.getType())) {
				tv_type.setVisibility(View.VISIBLE);
			} else {
				tv_type.setVisibility(View.GONE);
			}

			ll_piece_month.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,
							PieceSummaryActivity.class);
					// putExtra only accepts the bean if its class is Serializable or Parcelable.
					intent.putExtra("childBean", appBean);
					intent.putExtra("employeeSn", employeeSn);
					mContext.startActivity(intent);
				}
			});

		}

		return convertView;
	}

}

/*
 * Builds rows for a list whose rows have a delete panel on the right. The left part fills the row,
 * and the right part gets the width passed to the constructor. Tapping the delete text forwards
 * the view and the row position to the right-item listener held by the base adapter.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppMessageListBean;

public class PieceListAdapter extends MyBaseAdapter {

	private Context mContext;
	/**
	 * Width in pixels for the right panel, applied to every row's layout params.
	 */
	private int mRightWidth = 0;

	public PieceListAdapter(Context context, int rightWidth) {
		super(context);
		mContext = context;
		mRightWidth = rightWidth;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on each call and convertView is ignored, so the layout params are
		// always applied to a fresh view.
		convertView = LayoutInflater.from(mContext).inflate(
				R.layout.item_for_piecelist, null);

		TextView item_right_delete = (TextView) BaseViewHolder.get(convertView,
				R.id.item_right_delete);
		TextView tv_time = (TextView) BaseViewHolder.get(convertView,
				R.id.tv_time);
		TextView tv_serial = (TextView) BaseViewHolder.get(convertView,
				R.id.tv_serial);
		TextView tv_name = (TextView) BaseViewHolder.get(convertView,
				R.id.tv_name);
		TextView tv_number = (TextView) BaseViewHolder.get(convertView,
				R.id.tv_number);
		LinearLayout item_left = (LinearLayout) BaseViewHolder.get(convertView,
				R.id.item_left);
		RelativeLayout item_right = (RelativeLayout) BaseViewHolder.get(convertView,
				R.id.item_right);

		item_left.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		item_right.setLayoutParams(new LinearLayout.LayoutParams(mRightWidth,
				ViewGroup.LayoutParams.MATCH_PARENT));
		item_right_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The listener is read at click time, so it has to be set on the base adapter
				// before any delete is tapped.
				mListener.onRightItemClick(v, position);

			}

		});

		// The size check stops get from running on an empty list.
		if (alObjects.size() != 0) {
			AppMessageListBean bean = (AppMessageListBean) alObjects
					.get(position);

		}

		return convertView;
	}

}

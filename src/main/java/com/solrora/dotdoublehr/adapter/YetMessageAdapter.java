/*
 * Binds AppMessage items (title, date and content) into rows split into a left content area and a
 * right pane holding a delete button. The left area takes the parent's full width and height,
 * while the right pane takes the width given at construction. A tap on the delete button is passed
 * to mListener's onRightItemClick with the row position.
 */
package com.solrora.dotdoublehr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.BaseViewHolder;
import com.solrora.dotdoublehr.base.MyBaseAdapter;
import com.solrora.dotdoublehr.bean.AppMessage;

public class YetMessageAdapter extends MyBaseAdapter {
	private Context mContext;
	/**
	 * Width, in pixels as LayoutParams takes it, applied to each row's right pane.
	 */
	private int mRightWidth = 0;

	public YetMessageAdapter(Context context, int rightWidth) {
		super(context);
		mContext = context;
		mRightWidth = rightWidth;
		
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused, so the layout params
		// and listener below are applied to a fresh view each time.
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_companynews, null);
		TextView item_right_delete = (TextView) BaseViewHolder.get(view, R.id.item_right_delete);
		TextView tv_kind_news = (TextView) BaseViewHolder.get(view, R.id.tv_kind_news);
		TextView tv_news_time = (TextView) BaseViewHolder.get(view, R.id.tv_news_time);
		TextView tv_news_content = (TextView) BaseViewHolder.get(view, R.id.tv_news_content);
		LinearLayout item_left = (LinearLayout) BaseViewHolder.get(view, R.id.item_left);
		RelativeLayout item_right = (RelativeLayout) BaseViewHolder.get(view, R.id.item_right);
		
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		item_left.setLayoutParams(lp1);

		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(mRightWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		item_right.setLayoutParams(lp2);

		item_right_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// mListener must be set before the first tap, because it is called here without a
				// null check.
				mListener.onRightItemClick(v, position);
			}
		});
		
		// With an empty list the row keeps the layout's own text.
		if (alObjects.size() != 0) {
			AppMessage appMessage = (AppMessage) alObjects.get(position);
			tv_kind_news.setText(appMessage.getTitle());
			tv_news_time.setText(appMessage.getDate());
			tv_news_content.setText(appMessage.getContent());
		}
		return view;
	}
}

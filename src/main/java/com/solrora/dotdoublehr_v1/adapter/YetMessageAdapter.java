/*
 * Binds message rows that have a main content pane and a right-hand delete pane. The content pane
 * fills the row width and the delete pane's width is given in the constructor. Title, date and
 * content come from AppMessageBean items. Tapping delete reports the row's position through the
 * inherited mListener's onRightItemClick.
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
import com.solrora.dotdoublehr_v1.bean.AppMessageBean;

public class YetMessageAdapter extends MyBaseAdapter {

	private Context mContext;
	/**
	 * Width in pixels given to the right-hand delete pane of every row; LinearLayout.LayoutParams
	 * takes raw pixels.
	 */
	private int mRightWidth = 0;

	public YetMessageAdapter(Context context, int rightWidth) {
		super(context);
		this.mContext = context;
		this.mRightWidth = rightWidth;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call and convertView is discarded, so no recycled state
		// carries over between rows.
		convertView = LayoutInflater.from(mContext).inflate(
				R.layout.item_companynews, null);

		TextView delete = BaseViewHolder.get(convertView,
				R.id.item_right_delete);
		TextView tv_kind_news = BaseViewHolder.get(convertView,
				R.id.tv_kind_news);
		TextView tv_news_time = BaseViewHolder.get(convertView,
				R.id.tv_news_time);
		TextView tv_news_content = BaseViewHolder.get(convertView,
				R.id.tv_news_content);
		LinearLayout llItem = BaseViewHolder.get(convertView, R.id.item_left);
		RelativeLayout llRight = BaseViewHolder.get(convertView,
				R.id.item_right);

		// Content pane is forced to MATCH_PARENT width, so it fills the row and the delete pane of
		// mRightWidth sits beyond it in the horizontal layout.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		llItem.setLayoutParams(params);

		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(mRightWidth,
				LinearLayout.LayoutParams.MATCH_PARENT);

		llRight.setLayoutParams(params2);

		delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener captures the position from this bind; it works because each call
				// inflates its own view and listener.
				mListener.onRightItemClick(v, position);
			}
		});
		// The empty check keeps get(position) from running on an empty list; the delete listener
		// is still attached.
		if (alObjects.size() != 0) {
			AppMessageBean appMessageBean = (AppMessageBean) alObjects
					.get(position);
			tv_kind_news.setText(appMessageBean.getTitle());
			tv_news_time.setText(appMessageBean.getDate());
			tv_news_content.setText(appMessageBean.getContent());
		}

		return convertView;
	}
}

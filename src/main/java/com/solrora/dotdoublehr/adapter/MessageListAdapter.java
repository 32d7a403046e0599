/*
 * Binds message rows made of a full-width content area and a right-hand strip that holds a delete
 * button, using the items in alObjects from MyBaseAdapter. Each getView call inflates a new row
 * and sets the widths of both areas. It then routes the delete tap to the listener inherited from
 * MyBaseAdapter and fills the text and colours from an AppMessageListBean.
 */
package com.solrora.dotdoublehr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.BaseViewHolder;
import com.solrora.dotdoublehr.base.MyBaseAdapter;
import com.solrora.dotdoublehr.bean.AppMessageListBean;

public class MessageListAdapter extends MyBaseAdapter {

	private Context mContext;
	/**
	 * Width given to the right-hand delete area. It stays 0 until the constructor sets it.
	 */
	private int mRightWidth = 0;

	/**
	 * 
	 * @param context
	 * @param rightWidth
	 *            删除按钮的宽度
	 */
	public MessageListAdapter(Context context, int rightWidth) {
		super(context);
		mContext = context;
		mRightWidth = rightWidth;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView,ViewGroup parent) {
		LayoutInflater mInflater=LayoutInflater.from(mContext);
		// A fresh row is inflated on every call and replaces the passed-in convertView, so nothing
		// from an earlier binding carries over.
		convertView=mInflater.inflate(R.layout.item_companynews, null);
		TextView item_right_delete =BaseViewHolder.get(convertView, R.id.item_right_delete);
		TextView tv_kind_news=BaseViewHolder.get(convertView, R.id.tv_kind_news);
		TextView tv_news_time=BaseViewHolder.get(convertView, R.id.tv_news_time);
		TextView tv_news_content=BaseViewHolder.get(convertView,R.id.tv_news_content);
		LinearLayout item_left=BaseViewHolder.get(convertView,R.id.item_left);
		RelativeLayout item_right=BaseViewHolder.get(convertView,R.id.item_right);
		LayoutParams lp1 = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// The left area fills its parent while the right area takes exactly mRightWidth. With a
		// width of 0 the delete strip takes no space.
		item_left.setLayoutParams(lp1);

		LayoutParams lp2 = new LayoutParams(mRightWidth,
				LayoutParams.MATCH_PARENT);
		item_right.setLayoutParams(lp2);

		item_right_delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is captured as final when the row is bound, so the listener receives
				// the clicked view and that bind-time row index.
				mListener.onRightItemClick(v, position);

			}
		});

		// With an empty list the inflated row is returned with its layout defaults instead of
		// indexing into alObjects.
		if(alObjects.size()!=0){
			AppMessageListBean appMessages=(AppMessageListBean)alObjects.get(position);
			tv_kind_news.setText(appMessages.getTitle());
			tv_news_time.setText(appMessages.getDate());
			tv_news_content.setText(appMessages.getContent());
			// Read messages show all three fields in text_gray. Unread ones show title and time in
			// text_black and the body in text_66.
			if(appMessages.getIsReaded()){
				tv_kind_news.setTextColor(mContext.getResources().getColor(R.color.text_gray));
				tv_news_time.setTextColor(mContext.getResources().getColor(R.color.text_gray));
				tv_news_content.setTextColor(mContext.getResources().getColor(R.color.text_gray));
			}else{
				tv_kind_news.setTextColor(mContext.getResources().getColor(R.color.text_black));
				tv_news_time.setTextColor(mContext.getResources().getColor(R.color.text_black));
				tv_news_content.setTextColor(mContext.getResources().getColor(R.color.text_66));
			}
		}
		return convertView;

	}

}

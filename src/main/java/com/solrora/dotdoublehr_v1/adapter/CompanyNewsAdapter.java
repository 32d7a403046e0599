/*
 * Builds message rows with a left part that fills the width, holding title, date and content, and
 * a right part of fixed width holding a delete button. Tapping delete reports the row position
 * through mListener.onRightItemClick. Read messages are drawn in gray and unread ones in the
 * information colors.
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

public class CompanyNewsAdapter extends MyBaseAdapter {
	
	private int mRightWidth = 0;
	private Context mContext;
	public CompanyNewsAdapter(Context context,int mRightWidth) {
		super(context);
		mContext = context;
		this.mRightWidth = mRightWidth;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so the layout params
		// below are always applied to a fresh view.
		convertView = LayoutInflater.from(mContext).inflate(R.layout.item_companynews, null);
		TextView item_right_delete=BaseViewHolder.get(convertView, R.id.item_right_delete);
		TextView tv_kind_news=BaseViewHolder.get(convertView, R.id.tv_kind_news);
		TextView tv_news_time=BaseViewHolder.get(convertView, R.id.tv_news_time);
		TextView tv_news_content=BaseViewHolder.get(convertView, R.id.tv_news_content);
		LinearLayout item_left=BaseViewHolder.get(convertView, R.id.item_left);
		RelativeLayout item_right=BaseViewHolder.get(convertView, R.id.item_right);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		item_left.setLayoutParams(lp1);
		// The right part's width comes from the constructor in pixels; for example, 200 gives a
		// delete area 200 pixels wide next to the left part.
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(mRightWidth, LinearLayout.LayoutParams.MATCH_PARENT); 
		item_right.setLayoutParams(lp2);
		item_right_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// mListener comes from MyBaseAdapter and must be set before a delete tap; the
				// position is the one captured at bind time.
				mListener.onRightItemClick(v, position);
				
			}
		});
		// With an empty list, the row keeps the layout's default texts.
		if(alObjects.size()!=0){
			AppMessageBean appMessage=(AppMessageBean) alObjects.get(position);
			tv_kind_news.setText(appMessage.getTitle());
			tv_news_time.setText(appMessage.getDate());
			tv_news_content.setText(appMessage.getContent());
			// When unread, the content line uses a different color resource from the title and the
			// date.
			if(appMessage.isRead()){
				tv_kind_news.setTextColor(mContext.getResources().getColor(R.color.text_gray));
				tv_news_time.setTextColor(mContext.getResources().getColor(R.color.text_gray));
				tv_news_content.setTextColor(mContext.getResources().getColor(R.color.text_gray));
			}else{
				tv_kind_news.setTextColor(mContext.getResources().getColor(R.color.text_information));
				tv_news_time.setTextColor(mContext.getResources().getColor(R.color.text_information));
				tv_news_content.setTextColor(mContext.getResources().getColor(R.color.information_text));
			}
		}
	
		return convertView;
	}

}

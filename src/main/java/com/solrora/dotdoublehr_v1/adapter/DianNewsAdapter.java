/*
 * Builds news rows with a left part that fills the width, holding title, date and image, and a
 * right part of fixed width holding a delete button. A delete tap passes the row position to
 * mListener.onRightItemClick. Read items show the title in gray and unread ones in black.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppNewsBean;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;

public class DianNewsAdapter extends MyBaseAdapter {
	
	private int mRightWidth = 0;
	private Context mContext;
	public DianNewsAdapter(Context context,int mRightWidth) {
		super(context);
		mContext = context;
		this.mRightWidth = mRightWidth;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Inflated fresh on each call and convertView is not reused, so nothing from a previous
		// item carries into this row.
		convertView = LayoutInflater.from(mContext).inflate(R.layout.item_diannews, null);
			
	TextView item_right_delete=BaseViewHolder.get(convertView, R.id.item_right_delete);
	TextView tv_newscontent=BaseViewHolder.get(convertView, R.id.tv_newscontent);
	TextView tv_time=BaseViewHolder.get(convertView, R.id.tv_time);
	ImageView iv_news=BaseViewHolder.get(convertView, R.id.iv_news);
	LinearLayout item_left=BaseViewHolder.get(convertView, R.id.item_left);
	RelativeLayout item_right=BaseViewHolder.get(convertView, R.id.item_right);
	LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
	item_left.setLayoutParams(lp1);
	// mRightWidth, given to the constructor, sets the delete area's width in pixels.
	LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(mRightWidth, LinearLayout.LayoutParams.MATCH_PARENT); 
	item_right.setLayoutParams(lp2);
	item_right_delete.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The position captured at bind time identifies the item. mListener comes from
			// MyBaseAdapter and must be set before a tap.
			mListener.onRightItemClick(v, position);
			
		}
	});
	// With an empty list, the row keeps the layout's default texts and image.
	if(alObjects.size()!=0){
		
		AppNewsBean appMessages=(AppNewsBean) alObjects.get(position);
		
		tv_newscontent.setText(appMessages.getTitle());
		tv_time.setText(appMessages.getDate());
		ImageManagerUtil.displayHead(iv_news, appMessages.getShowImage()); 
		if(appMessages.getIsRead()){
			tv_newscontent.setTextColor(mContext.getResources().getColor(R.color.text_gray));
		}else{
			tv_newscontent.setTextColor(mContext.getResources().getColor(R.color.text_black));
		}
	}

		return convertView;
	}

}

/*
 * Binds service entries, each an icon from the image array and a title from the text array, and
 * shows a count badge only on position 0 (newsNum) and position 2 (resNum); both counts are fixed
 * when the adapter is built.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;

public class ServiceAdapter extends BaseAdapter {
	private int[] image;
	private long newsNum = 0;
	private long resNum = 0;
	private Context context;
	private String[] text;

	public ServiceAdapter(Context context, int[] image, String[] text,
			long newsNum, long resNum) {
		super();
		this.context = context;
		this.image = image;
		this.text = text;
		this.newsNum = newsNum;
		this.resNum = resNum;
	}

	@Override
	public int getCount() {
		// The row count comes from image alone, so text must hold at least as many entries or
		// getView fails on the missing title.
		return image.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_for_serivicethrough, null);
		}
		ImageView iv_image = BaseViewHolder.get(convertView, R.id.iv_image);
		TextView news_count = BaseViewHolder.get(convertView, R.id.news_count);
		TextView tv_title = BaseViewHolder.get(convertView, R.id.tv_title);
		iv_image.setImageResource(image[position]);
		tv_title.setText(text[position]);
		// The first pass sets the position 0 badge, capped so a newsNum of 150 shows "99" while 7
		// shows "7". It makes position 2 visible when resNum is positive and hides the badge on
		// every other row, which also clears a badge left on a recycled view.
		if (newsNum > 0 && position==0) {
			news_count.setVisibility(View.VISIBLE);
			if (newsNum > 99) {
				news_count.setText("99");
			} else {
				news_count.setText("" + newsNum);
			}
		}else if(position==2 && resNum>0){
			news_count.setVisibility(View.VISIBLE);
		} else {
			news_count.setVisibility(View.GONE);
		}
		// The second pass writes resNum into the position 2 badge with the same 99 cap and leaves
		// every other row's visibility as the first pass set it.
		if (resNum > 0 && position==2) {
			news_count.setVisibility(View.VISIBLE);
			if (resNum > 99) {
				news_count.setText("99");
			} else {
				news_count.setText("" + resNum);
			}
		}else if(position==2){
			
		}else{	
			if (position==0&&newsNum>0) {
				news_count.setVisibility(View.VISIBLE);
			} else {
				news_count.setVisibility(View.GONE);
			}
		}
		return convertView;
	}
}

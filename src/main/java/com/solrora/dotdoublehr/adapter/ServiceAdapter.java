/*
 * Shows a fixed set of service tiles, one per entry of the image array, each paired by index with
 * the text array, so text needs at least as many entries. Tile 0 can carry a count badge from
 * newsNum and tile 2 one from resNum. Counts above 99 show as "99".
 */
package com.solrora.dotdoublehr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.BaseViewHolder;

/**
 * 服务界面的适配器
 */
public class ServiceAdapter extends BaseAdapter {
	private Context context;
	private long newsNum = 0;
	private long resNum=0;
	private int[] image;
	private String[] text;

	public ServiceAdapter(Context context, int[] image,
			String[] text, long newsNum,long resNum) {
		this.context = context;
		this.image = image;

		this.text = text;
		this.newsNum = newsNum;
		this.resNum=resNum;

	}

	public int getCount() {
		return image.length;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 if(convertView==null){
			 convertView=LayoutInflater.from(context).
					inflate(R.layout.item_for_serivicethrough, null);
		 }
		    ImageView iv_image = (ImageView) BaseViewHolder.get(convertView, R.id.iv_image);
		    TextView news_count = (TextView) BaseViewHolder.get(convertView, R.id.news_count);
		    TextView tv_title = (TextView) BaseViewHolder.get(convertView, R.id.tv_title);
		    iv_image.setImageResource(image[position]);
		    tv_title.setText(text[position]);
		   // This first pass sets tile 0's badge and makes tile 2's badge visible; the second pass
		   // then writes tile 2's text. For example, newsNum 150 at position 0 shows "99".
		   if (newsNum > 0 && position == 0) {
			news_count.setVisibility(View.VISIBLE);
			if (newsNum > 99) {
				news_count.setText("99");
			} else {
				news_count.setText(newsNum + "");
			}
		}else if(position==2&&resNum>0){
			news_count.setVisibility(View.VISIBLE);
		}else{
			news_count.setVisibility(View.GONE);
		}
		   // For position 2 with resNum 0 neither branch runs, so the GONE from the first pass
		   // stands. For any other position, visibility is decided again with the same result as
		   // the first pass.
		   if(resNum>0&&position==2){
			   news_count.setVisibility(View.VISIBLE);
			if (resNum > 99) {
				news_count.setText("99");
			} else {
				news_count.setText(resNum + "");
			}
		}else if(position!=2){
			if(position==0&&newsNum>0){
				news_count.setVisibility(View.VISIBLE);
			}else{
				news_count.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

}

/*
 * Binds AppContent messages from the inherited alObjects list to rows that show title, creation
 * date and content. Rows follow the holder pattern. A new row is inflated once, its three text
 * views are found and stored in a ViewHolder kept as the view's tag, and recycled rows take the
 * holder back from the tag instead of searching again.
 */
package com.solrora.dotdoublehr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.MyBaseAdapter;
import com.solrora.dotdoublehr.bean.AppContent;

public class SystemeNewsAdapter extends MyBaseAdapter {
	private Context mContext;


	public SystemeNewsAdapter(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder ;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_systemnews, null);
			viewHolder.tv_kind_news = (TextView) convertView
					.findViewById(R.id.tv_kind_news);
			viewHolder.tv_news_time = (TextView) convertView
					.findViewById(R.id.tv_news_time);
			viewHolder.tv_news_content = (TextView) convertView
					.findViewById(R.id.tv_news_content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Position must fall within alObjects, and each item is cast to AppContent, so a list
		// holding other types fails with ClassCastException.
		if (alObjects != null) {
			AppContent  appMessage = (AppContent) alObjects
					.get(position);
			viewHolder.tv_kind_news.setText(appMessage.getTitle());
			viewHolder.tv_news_time.setText(appMessage.getCreateDate());
			viewHolder.tv_news_content.setText(appMessage.getContent());
			
		}

		return convertView;
	}

	class ViewHolder {
		private TextView tv_kind_news;
		private TextView tv_news_time;
		private TextView tv_news_content;
	}

}

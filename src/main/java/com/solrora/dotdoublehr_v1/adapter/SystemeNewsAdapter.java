/*
 * Shows system news items from the base adapter's alObjects as rows of title, creation date and
 * content.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppContent;

public class SystemeNewsAdapter extends MyBaseAdapter {
	private Context mContext;

	public SystemeNewsAdapter(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		// Child views are looked up once per inflated row and kept in its tag, so recycled rows
		// skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_systemnews, null);
			holder.tv_kind_news = (TextView) convertView
					.findViewById(R.id.tv_kind_news);
			holder.tv_news_time = (TextView) convertView
					.findViewById(R.id.tv_news_time);
			holder.tv_news_content = (TextView) convertView
					.findViewById(R.id.tv_news_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A null list leaves the row unbound; every entry must be an AppContent or the cast fails.
		if (alObjects != null) {
			AppContent object = (AppContent) alObjects.get(position);
			holder.tv_kind_news.setText(object.getTitle());
			holder.tv_news_time.setText(object.getCreateDate());
			holder.tv_news_content.setText(object.getContent());
		}
		return convertView;
	}

	/**
	 * Holds the three text views of one row, tied to that row through setTag.
	 */
	class ViewHolder {
		private TextView tv_kind_news;
		private TextView tv_news_time;
		private TextView tv_news_content;
	}

}

/*
 * Renders message rows from item_companynews, each made of a left part at full parent width and a
 * right part of fixed width holding a delete button. getCount is fixed at six, so six rows are
 * shown whatever alObjects holds, and no item data is bound to the text views. Tapping the delete
 * button reports the row's position to the inherited mListener, which must be set before any tap.
 */
package com.solrora.dotdoublehr.adapter;

import android.annotation.SuppressLint;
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

/**
 * (消息列表的Adapter)
 */
public class MessageAdapter extends MyBaseAdapter {

	/**
	 * Width given to the right part; LayoutParams take pixel sizes.
	 */
	private int mRightWidth = 0;
	/**
	 * Context used for inflating rows, set in the constructor.
	 */
	private Context mContext;

	public MessageAdapter(Context c, int rightWidth) {
		super(c);
		mContext = c;
		mRightWidth = rightWidth;
	}

	@Override
	public int getCount() {
		// The row count is fixed at six and does not depend on alObjects.
		return 6;
	}

	@SuppressLint("InflateParams") @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (convertView == null) {
			// 获取布局文件的视图
			view = LayoutInflater.from(mContext).inflate(R.layout.item_companynews,
					null);
		} 

		// 获取控件对象
		TextView item_right_delete = BaseViewHolder.get(view,R.id.item_right_delete);

		TextView tv_kind_news = BaseViewHolder.get(view,R.id.tv_kind_news);

		TextView tv_news_time = BaseViewHolder.get(view,R.id.tv_news_time);

		TextView tv_news_content = BaseViewHolder.get(view,R.id.tv_news_content);

		LinearLayout item_left = BaseViewHolder.get(view,R.id.item_left);
		RelativeLayout item_right = BaseViewHolder
				.get(view,R.id.item_right);
		// 设置左右两部分的布局参数
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// The left part fills the parent width, while the right part gets mRightWidth; both are
		// set on every bind so recycled rows keep these sizes.
		item_left.setLayoutParams(lp1);

		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(mRightWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		item_right.setLayoutParams(lp2);

		// The listener is replaced on each bind and reports the position this row was last bound
		// to.
		item_right_delete.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi") @Override
			public void onClick(View v) {
				mListener.onRightItemClick(v, position);
			}
		});
		return view;
	}

}

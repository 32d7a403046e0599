/*
 * Lays out one month as a fixed grid of 7 columns by 6 rows of child views. setData rebuilds every
 * cell through the adapter and wires its click to the listener; onMeasure sizes the cells from the
 * available width and height, and onLayout places child i at column i % 7 and row i / 7.
 */
package com.solrora.dotdoublehr_v1.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 一个月的月历：7列6行的格子，每格的视图由CaledarAdapter给出，点格子回调OnItemClickListener。
 */
public class CalendarView extends ViewGroup {

	private static final int COLUMN = 7;
	private static final int ROW = 6;

	public interface OnItemClickListener {
		/**
		 * 点了某一天
		 *
		 * @param view     该格的视图（CaledarAdapter返回的）
		 * @param position 格子下标（0-41）
		 */
		void onItemClick(View view, int position, CalendarBean bean);

		/**
		 * 翻到了某个月，bean为该月1号
		 */
		void onItemPage(CalendarBean bean);
	}

	private CaledarAdapter adapter;
	private OnItemClickListener onItemClickListener;
	private int itemWidth, itemHeight;

	public CalendarView(Context context) {
		super(context);
	}

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(CaledarAdapter adapter) {
		this.adapter = adapter;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/**
	 * 设置这个月的42天，每天向适配器要一个格子视图
	 */
	public void setData(List<CalendarBean> data) {
		removeAllViews();
		for (int i = 0; i < data.size(); i++) {
			// The listener field is read at click time, so a listener set after setData still
			// receives clicks.
			final int position = i;
			final CalendarBean bean = data.get(i);
			// convertView is null because every old child was just removed; setAdapter must have
			// been called before this.
			View view = adapter.getView(null, this, bean);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemClickListener != null) {
						onItemClickListener.onItemClick(v, position, bean);
					}
				}
			});
			addView(view);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Integer division leaves any remainder unused at the right: a width of 720 gives cells of
		// 102 and 6 px to spare.
		itemWidth = width / COLUMN;
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			itemHeight = MeasureSpec.getSize(heightMeasureSpec) / ROW;
		} else {
			// 格子为正方形
			itemHeight = itemWidth;
		}
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
		}
		// resolveSize caps the grid height by any AT_MOST limit from the parent.
		setMeasuredDimension(width, resolveSize(itemHeight * ROW, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			int left = (i % COLUMN) * itemWidth;
			int childTop = (i / COLUMN) * itemHeight;
			getChildAt(i).layout(left, childTop, left + itemWidth, childTop + itemHeight);
		}
	}
}

/*
 * Shows a vertical list of text rows inside a ScrollView, with blank padding rows above and below
 * so that any item can sit in the middle row. Scrolling recolours the rows through
 * onScrollChanged. Releasing the finger starts a polling task that waits for the scroll to settle,
 * snaps to the nearest row and reports the chosen index to the listener. Every row is itemHeight
 * tall, so a scroll position and an item index convert by plain division.
 */
package com.solrora.dotdoublehr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择：竖排的文字条目，中间一行为选中项，上下各显示offset行；
 * 松手后对齐到最近的一项并回调OnWheelViewListener。
 */
public class WheelView extends ScrollView {

	public interface OnWheelViewListener {
		/**
		 * @param selectedIndex 选中项在setItems列表中的下标
		 */
		void onSelected(int selectedIndex, String item);
	}

	private static final int SELECTED_COLOR = Color.parseColor("#0288ce");
	private static final int NORMAL_COLOR = Color.parseColor("#bbbbbb");

	private LinearLayout views;
	private List<String> items = new ArrayList<String>();
	/** 选中项上下各显示的条数 */
	private int offset = 1;
	/**
	 * Rows shown at once, offset*2+1. It stays 0 until setItems runs, and onMeasure falls back for
	 * that case.
	 */
	private int displayItemCount;
	/** 选中项在items中的下标 */
	private int selectedIndex = 0;
	private int itemHeight;
	private Paint linePaint = new Paint();
	private OnWheelViewListener onWheelViewListener;

	/**
	 * Polls getScrollY every 50 ms and treats the scroll as settled only when two readings in a
	 * row match. Thanks to the padding rows, scrollY divided by itemHeight is directly the item
	 * index: with itemHeight 120 and newY 250, the remainder 10 is not past half a row, so it
	 * scrolls to 240 and reports item 2.
	 */
	private Runnable scrollerTask = new Runnable() {
		private int lastY = -1;

		@Override
		public void run() {
			int newY = getScrollY();
			if (lastY != newY) {
				// 还在惯性滚动，稍后再看
				lastY = newY;
				postDelayed(this, 50);
				return;
			}
			// Reset so that the run after a later touch waits at least one round before snapping.
			lastY = -1;
			// Guards the division and modulo below.
			if (itemHeight == 0) {
				return;
			}
			int remainder = newY % itemHeight;
			int divided = newY / itemHeight;
			if (remainder == 0) {
				onSelectedCallBack(divided);
			} else if (remainder > itemHeight / 2) {
				smoothScrollTo(0, newY - remainder + itemHeight);
				onSelectedCallBack(divided + 1);
			} else {
				smoothScrollTo(0, newY - remainder);
				onSelectedCallBack(divided);
			}
		}
	};

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVerticalScrollBarEnabled(false);
		views = new LinearLayout(context);
		views.setOrientation(LinearLayout.VERTICAL);
		addView(views);
		// Fixed 40dp rows; createView, onMeasure and all the snap arithmetic rely on this single
		// height.
		itemHeight = (int) (getResources().getDisplayMetrics().density * 40);
		linePaint.setColor(Color.parseColor("#83cde6"));
		linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
	}

	public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
		this.onWheelViewListener = onWheelViewListener;
	}

	/**
	 * 选中项上下各显示几条，须在setItems之前设置
	 */
	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setItems(List<String> list) {
		items.clear();
		items.addAll(list);
		// Computed from the offset at this moment, so a later setOffset only takes effect on the
		// next setItems.
		displayItemCount = offset * 2 + 1;
		views.removeAllViews();
		// 首尾各补offset个空行，使第一项和最后一项也能滚到中间
		for (int i = 0; i < offset; i++) {
			views.addView(createView(""));
		}
		for (String item : items) {
			views.addView(createView(item));
		}
		for (int i = 0; i < offset; i++) {
			views.addView(createView(""));
		}
		// scrollTo(0,0) puts item 0 in the middle row. refreshItemView is called directly because
		// onScrollChanged fires only when the position actually changes.
		selectedIndex = 0;
		scrollTo(0, 0);
		refreshItemView(0);
		requestLayout();
	}

	private TextView createView(String item) {
		TextView tv = new TextView(getContext());
		tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
		tv.setSingleLine(true);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		tv.setText(item);
		tv.setGravity(Gravity.CENTER);
		return tv;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度固定为显示条数*每条高度
		int height = itemHeight * (displayItemCount > 0 ? displayItemCount : offset * 2 + 1);
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		refreshItemView(t);
	}

	/**
	 * 中间一行的文字用选中色，其余用灰色
	 */
	private void refreshItemView(int y) {
		// Maps a scroll offset to the child index of the middle row, counting the padding rows:
		// with offset 1, itemHeight 120 and y 250 this gives 2+1 = 3, the remainder 10 keeps it
		// there, and child 3 (item 2) is highlighted.
		int position = y / itemHeight + offset;
		int remainder = y % itemHeight;
		if (remainder > itemHeight / 2) {
			position = position + 1;
		}
		for (int i = 0; i < views.getChildCount(); i++) {
			TextView itemView = (TextView) views.getChildAt(i);
			itemView.setTextColor(position == i ? SELECTED_COLOR : NORMAL_COLOR);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// 选中行上下两条线，随滚动固定在可见区域中间
		float top = getScrollY() + itemHeight * offset;
		float bottom = top + itemHeight;
		canvas.drawLine(0, top, getWidth(), top, linePaint);
		canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			// Removing first leaves only one pending task. The delay lets any fling keep moving
			// before polling begins.
			removeCallbacks(scrollerTask);
			postDelayed(scrollerTask, 50);
		}
		return super.onTouchEvent(ev);
	}

	private void onSelectedCallBack(int index) {
		// Out-of-range indexes are dropped silently, as is any index when items is empty. A repeat
		// of the same index still reaches the listener.
		if (index < 0 || index >= items.size()) {
			return;
		}
		selectedIndex = index;
		if (onWheelViewListener != null) {
			onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
		}
	}
}

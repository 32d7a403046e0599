/*
 * Draws a column of text rows itself from a single scroll offset, mScrollY, from which the centred
 * item, each row's position and the highlight are all computed. Touch drags that offset. On
 * release a fling, a snap or a tap-to-row scroll runs through a Scroller, which computeScroll
 * advances during drawing. Once the offset rests on a row boundary, onScrollStopped reports the
 * new position. In cyclic mode the offset is unbounded and positions wrap by modulo; otherwise it
 * is clamped to the first and last rows.
 */
package com.solrora.dotdoublehr.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖向滚动的一列文字，中间一行为选中项。手指拖动或甩动，停下时对齐到最近的一项，
 * 并回调OnItemSelectedListener。setCyclic(true)时首尾相接循环滚动。
 * setData、setSelectedItemPosition不回调监听。
 */
public class WheelPicker extends View implements IDebug {

	private static final String TAG = WheelPicker.class.getSimpleName();
	/** 同时显示的行数（奇数，中间一行为选中项） */
	private static final int VISIBLE_ITEM_COUNT = 7;
	private static final int SELECTED_COLOR = Color.parseColor("#333333");
	private static final int NORMAL_COLOR = Color.parseColor("#aaaaaa");

	public interface OnItemSelectedListener {
		void onItemSelected(WheelPicker picker, Object data, int position);
	}

	private List mData = new ArrayList();
	private OnItemSelectedListener mOnItemSelectedListener;
	private boolean isCyclic = false;
	private boolean isDebug = false;

	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint mLinePaint = new Paint();
	/**
	 * Fixed 40dp row height; every conversion between offset and index divides by it.
	 */
	private int mItemHeight;
	/** 滚动距离：第n项在中间时为 n*mItemHeight */
	private int mScrollY = 0;
	private Scroller mScroller;
	private VelocityTracker mTracker;
	/**
	 * Platform values in pixels, used to tell a drag from a tap and a fling from a slow release.
	 */
	private int mMinFlingVelocity, mMaxFlingVelocity, mTouchSlop;
	private float mLastY, mDownY;
	private boolean isDragging;
	/** 最近一次回调的位置，停在同一项不重复回调 */
	private int mLastSelectedPosition = -1;

	public WheelPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		mPaint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 18);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mItemHeight = (int) (40 * density);
		mLinePaint.setColor(Color.parseColor("#dddddd"));
		mLinePaint.setStrokeWidth(density);
		mScroller = new Scroller(context);
		ViewConfiguration conf = ViewConfiguration.get(context);
		mMinFlingVelocity = conf.getScaledMinimumFlingVelocity();
		mMaxFlingVelocity = conf.getScaledMaximumFlingVelocity();
		mTouchSlop = conf.getScaledTouchSlop();
	}

	@Override
	public void setDebug(boolean isDebug) {
		this.isDebug = isDebug;
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.mOnItemSelectedListener = listener;
	}

	/**
	 * 设置数据，显示每项的toString()；原来的选中位置超出新数据时选中最后一项
	 */
	public void setData(List data) {
		// Read before mData is replaced, so it is the position in the old list.
		int position = getCurrentItemPosition();
		mData = data == null ? new ArrayList() : data;
		if (position >= mData.size()) {
			position = mData.size() > 0 ? mData.size() - 1 : 0;
		}
		mScroller.forceFinished(true);
		mScrollY = position * mItemHeight;
		// Marking the restored position as already reported stops the idle check in computeScroll
		// from firing the listener for it.
		mLastSelectedPosition = position;
		invalidate();
	}

	public void setCyclic(boolean isCyclic) {
		int position = getCurrentItemPosition();
		this.isCyclic = isCyclic;
		// Re-centres the offset on the normalised index, so an offset that wandered far in cyclic
		// mode becomes a valid non-cyclic one: with size 5, an offset at row -1 becomes row 4.
		mScrollY = position * mItemHeight;
		invalidate();
	}

	/**
	 * 选中第position项（超出范围取边界）
	 */
	public void setSelectedItemPosition(int position) {
		int size = mData.size();
		if (position >= size) {
			// With an empty list this gives -1, which the next check turns into 0.
			position = size - 1;
		}
		if (position < 0) {
			position = 0;
		}
		mScroller.forceFinished(true);
		mScrollY = position * mItemHeight;
		mLastSelectedPosition = position;
		invalidate();
	}

	/**
	 * 当前在中间一行的项的位置
	 */
	public int getCurrentItemPosition() {
		int size = mData.size();
		if (size == 0) {
			return 0;
		}
		// Rounds to the nearest row. Cyclic mode wraps with a double modulo so that negatives
		// work: with size 5, index -1 gives ((-1 % 5) + 5) % 5 = 4.
		int index = Math.round((float) mScrollY / mItemHeight);
		if (isCyclic) {
			index = ((index % size) + size) % size;
		} else {
			index = Math.max(0, Math.min(size - 1, index));
		}
		return index;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
			float maxWidth = 0;
			for (Object o : mData) {
				maxWidth = Math.max(maxWidth, mPaint.measureText(String.valueOf(o)));
			}
			// When the width is not fixed, asks for the widest text plus padding plus one row
			// height of spare room; AT_MOST caps this at the offered width.
			int wanted = (int) maxWidth + getPaddingLeft() + getPaddingRight() + mItemHeight;
			width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(width, wanted) : wanted;
		}
		// Seven rows plus vertical padding, adjusted to the parent's spec by resolveSize.
		int height = resolveSize(mItemHeight * VISIBLE_ITEM_COUNT + getPaddingTop() + getPaddingBottom(),
				heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int size = mData.size();
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		// 选中行的上下分隔线
		canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mLinePaint);
		canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mLinePaint);
		if (size == 0) {
			return;
		}
		int centerIndex = Math.round((float) mScrollY / mItemHeight);
		// Adds one row beyond half the view on each side so that partly visible edge rows are
		// drawn too: a height of 840 with rows of 120 gives half = 4, so nine rows are drawn.
		int half = getHeight() / mItemHeight / 2 + 1;
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		// Shifts the baseline so that the text's vertical middle sits on the row centre.
		float textOffset = -(fm.ascent + fm.descent) / 2f;
		for (int i = centerIndex - half; i <= centerIndex + half; i++) {
			int index = i;
			if (isCyclic) {
				index = ((i % size) + size) % size;
			} else if (i < 0 || i >= size) {
				continue;
			}
			// Row i is centred when mScrollY equals i*mItemHeight. Its distance from that point
			// sets both its y and, below, whether it gets the selected colour.
			float itemCenterY = centerY + i * mItemHeight - mScrollY;
			float distance = Math.abs(itemCenterY - centerY);
			mPaint.setColor(distance < mItemHeight / 2f ? SELECTED_COLOR : NORMAL_COLOR);
			canvas.drawText(String.valueOf(mData.get(index)), centerX, itemCenterY + textOffset, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mTracker == null) {
			mTracker = VelocityTracker.obtain();
		}
		mTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (getParent() != null) {
				// Keeps a scrolling parent from taking over the vertical gesture.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			mScroller.forceFinished(true);
			mLastY = mDownY = event.getY();
			isDragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Movement within the touch slop is not a drag, so small jitter still ends as a tap.
			if (!isDragging && Math.abs(event.getY() - mDownY) > mTouchSlop) {
				isDragging = true;
			}
			if (isDragging) {
				// A finger moving up lowers y and raises mScrollY, which brings later items to the
				// centre. The int cast drops each event's fractional part.
				mScrollY += (int) (mLastY - event.getY());
				clampScroll();
				invalidate();
			}
			mLastY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			if (isDragging) {
				mTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
				int velocity = (int) mTracker.getYVelocity();
				if (Math.abs(velocity) > mMinFlingVelocity) {
					// Cyclic bounds are half the int range, which keeps the fling's arithmetic
					// clear of overflow. Non-cyclic bounds are the first and last rows.
					int min = isCyclic ? Integer.MIN_VALUE / 2 : 0;
					int max = isCyclic ? Integer.MAX_VALUE / 2 : (mData.size() - 1) * mItemHeight;
					// Velocity is negated because mScrollY grows in the direction opposite to the
					// finger.
					mScroller.fling(0, mScrollY, 0, -velocity, 0, 0, min, max);
					// 惯性滚动的终点对齐到某一项
					mScroller.setFinalY(alignToItem(mScroller.getFinalY()));
				} else {
					startSnap();
				}
			} else {
				// 单击：点到哪一行就滚到哪一行
				int rows = Math.round((event.getY() - getHeight() / 2f) / mItemHeight);
				// Rows are counted from the centre and rounded: a tap 1.4 rows below the centre
				// gives 1, so the target is the next item. Non-cyclic targets are clamped to the
				// ends of the list.
				int target = alignToItem(mScrollY) + rows * mItemHeight;
				if (!isCyclic) {
					target = Math.max(0, Math.min((mData.size() - 1) * mItemHeight, target));
				}
				mScroller.startScroll(0, mScrollY, 0, target - mScrollY);
			}
			invalidate();
			releaseTracker();
			break;
		case MotionEvent.ACTION_CANCEL:
			startSnap();
			invalidate();
			releaseTracker();
			break;
		default:
			break;
		}
		// Returning true keeps this view receiving the whole gesture.
		return true;
	}

	private void releaseTracker() {
		if (mTracker != null) {
			mTracker.recycle();
			mTracker = null;
		}
	}

	private void clampScroll() {
		if (!isCyclic) {
			int max = Math.max(0, (mData.size() - 1) * mItemHeight);
			mScrollY = Math.max(0, Math.min(max, mScrollY));
		}
	}

	/**
	 * Rounds to the nearest row boundary: with rows of 120, 250 becomes 240 and -70 becomes -120.
	 */
	private int alignToItem(int y) {
		return Math.round((float) y / mItemHeight) * mItemHeight;
	}

	private void startSnap() {
		int target = alignToItem(mScrollY);
		mScroller.startScroll(0, mScrollY, 0, target - mScrollY);
	}

	@Override
	public void computeScroll() {
		// Each step during drawing updates the offset and invalidates, which drives the next step
		// until the Scroller finishes.
		if (mScroller.computeScrollOffset()) {
			mScrollY = mScroller.getCurrY();
			clampScroll();
			invalidate();
			if (mScroller.isFinished()) {
				onScrollStopped();
			}
		} else if (!isDragging && mScrollY % mItemHeight == 0) {
			onScrollStopped();
		}
	}

	/**
	 * 停在某一项上：回调监听（停在原来那项不回调）
	 */
	private void onScrollStopped() {
		if (mData.isEmpty()) {
			return;
		}
		int position = getCurrentItemPosition();
		if (position == mLastSelectedPosition) {
			return;
		}
		mLastSelectedPosition = position;
		if (isDebug) {
			Log.d(TAG, "selected position " + position + ": " + mData.get(position));
		}
		if (mOnItemSelectedListener != null) {
			mOnItemSelectedListener.onItemSelected(this, mData.get(position), position);
		}
	}
}

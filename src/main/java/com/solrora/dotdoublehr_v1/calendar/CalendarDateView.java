/*
 * Pages through months in a ViewPager of 201 pages, page 100 being the month current at
 * construction. setAdapter wraps the caller's cell adapter in a PagerAdapter that builds a fresh
 * CalendarView for each page holding that month's 42 days, then jumps to page 100. The click
 * listener is handed to every page, and a page change reports day 1 of the newly shown month
 * through onItemPage.
 */
package com.solrora.dotdoublehr_v1.calendar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Date;

/**
 * 可左右翻页的月历：每页一个月（CalendarView），第100页为本月，往前往后各可翻100个月。
 * 翻页时回调OnItemClickListener.onItemPage，点某一天回调onItemClick。
 */
public class CalendarDateView extends ViewPager {

	/** 本月所在的页 */
	private static final int CURRENT_PAGE = 100;
	/**
	 * 100 months back, the current month, and 100 forward.
	 */
	private static final int PAGE_COUNT = CURRENT_PAGE * 2 + 1;

	private CaledarAdapter mAdapter;
	private CalendarView.OnItemClickListener onItemClickListener;
	/** 本月的年、月 */
	private int[] mNow;

	public CalendarDateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mNow = CalendarUtil.getYMD(new Date());
		addOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// With no listener set, a page change builds nothing and reports nothing.
				if (onItemClickListener == null) {
					return;
				}
				int[] ym = getYearMonth(position);
				// The reported bean is the 1st of the month, with mothFlag and state both 0.
				CalendarBean bean = new CalendarBean(ym[0], ym[1], 1);
				onItemClickListener.onItemPage(bean);
			}
		});
	}

	/**
	 * 设置格子的视图，并显示本月
	 */
	public void setAdapter(CaledarAdapter adapter) {
		this.mAdapter = adapter;
		// The cell adapter must be set here before pages exist, because instantiateItem hands
		// mAdapter to each CalendarView, which calls it at once in setData.
		setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return PAGE_COUNT;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				int[] ym = getYearMonth(position);
				CalendarView view = new CalendarView(container.getContext());
				view.setAdapter(mAdapter);
				view.setOnItemClickListener(onItemClickListener);
				view.setData(CalendarUtil.getMonthOfDayList(ym[0], ym[1]));
				container.addView(view);
				return view;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Pages that leave the pager's range are removed and rebuilt from scratch if shown
				// again.
				container.removeView((View) object);
			}
		});
		setCurrentItem(CURRENT_PAGE, false);
	}

	public void setOnItemClickListener(CalendarView.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
		// 已经生成的月份页也要换上新的监听
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof CalendarView) {
				((CalendarView) child).setOnItemClickListener(onItemClickListener);
			}
		}
	}

	/**
	 * 第position页的{年, 月(1-12)}
	 */
	private int[] getYearMonth(int position) {
		// The offset from page 100 becomes a month shift: for year 10, month 1, page 98 gives
		// total 120 - 2 = 118, so year 9, month 11.
		return CalendarUtil.addMonth(mNow[0], mNow[1], position - CURRENT_PAGE);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度不定时取月视图的高度（ViewPager自己不支持wrap_content）
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			// The first pass lets the pager create its pages, so there are children to measure;
			// with no children the height stays 0.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			int height = 0;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				// An unspecified height makes each CalendarView use square cells: a width of 700
				// gives cells of 100 and a height of 600.
				child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				height = Math.max(height, child.getMeasuredHeight());
			}
			// The tallest page becomes an exact height for the second measure pass.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}

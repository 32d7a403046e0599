/*
 * Draws a section header over the top of a ListView after its rows are drawn. The header comes
 * from the SectionedBaseAdapter for the section of the first visible row. The header view is
 * cached with its section number and rebuilt only when the section or the data changes. It is
 * shifted up when the next section's header row reaches it.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 组头吸顶的列表：配合SectionedBaseAdapter，顶部始终画着当前第一行所在组的组头，
 * 下一组的组头滚上来时把它顶上去。
 */
public class PinnedHeaderListView extends ListView {

	private SectionedBaseAdapter mAdapter;
	/** 吸顶的组头（不加进列表，只在dispatchDraw里画） */
	private View mCurrentHeader;
	/**
	 * -1 means no valid cached header, so the next draw rebuilds it.
	 */
	private int mCurrentSection = -1;

	private DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			// 数据变了，组头重新取
			mCurrentSection = -1;
		}

		@Override
		public void onInvalidated() {
			mCurrentSection = -1;
		}
	};

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		// Any other adapter is still shown, just without a pinned header.
		mAdapter = adapter instanceof SectionedBaseAdapter ? (SectionedBaseAdapter) adapter : null;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
		mCurrentHeader = null;
		mCurrentSection = -1;
		super.setAdapter(adapter);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mAdapter == null || getChildCount() == 0) {
			return;
		}
		// List header views are subtracted so that the index matches the adapter's own positions.
		int firstVisible = getFirstVisiblePosition() - getHeaderViewsCount();
		if (firstVisible < 0 || firstVisible >= mAdapter.getCount()) {
			return;
		}
		int section = mAdapter.getSectionForPosition(firstVisible);
		if (mCurrentHeader == null || section != mCurrentSection) {
			// The old header is passed as convertView so the adapter can reuse it.
			mCurrentHeader = mAdapter.getSectionHeaderView(section, mCurrentHeader, this);
			measureHeader(mCurrentHeader);
			mCurrentSection = section;
		}
		int headerHeight = mCurrentHeader.getMeasuredHeight();
		// 下一行是下一组的组头且已挨到吸顶组头时，把吸顶组头往上推
		float offset = 0;
		if (firstVisible + 1 < mAdapter.getCount() && mAdapter.isSectionHeader(firstVisible + 1)
				&& getChildCount() > 1) {
			int nextTop = getChildAt(1).getTop();
			if (nextTop < headerHeight) {
				// With a header 40 high and the next header row's top at 25, the offset of -15
				// draws the pinned header 15 pixels higher.
				offset = nextTop - headerHeight;
			}
		}
		canvas.save();
		canvas.translate(getPaddingLeft(), offset);
		canvas.clipRect(0, 0, getWidth(), headerHeight);
		mCurrentHeader.draw(canvas);
		canvas.restore();
	}

	private void measureHeader(View header) {
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		ViewGroup.LayoutParams lp = header.getLayoutParams();
		int heightSpec;
		if (lp != null && lp.height > 0) {
			heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
		} else {
			heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		header.measure(widthSpec, heightSpec);
		// Laid out at the origin because the header is never added to the view tree and draw uses
		// its own bounds.
		header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
	}
}

/*
 * Stand-in for AndBase's com.ab.view.pullview.AbPullListView (AndBase is served by no registry):
 * a ListView with a pull-to-refresh header (a list header view) and a load-more footer (a list
 * footer view, added with the adapter). Pulling down at the top past the header's height, then
 * letting go, calls onRefresh; pulling up at the bottom past the footer's height, or tapping the
 * footer, calls onLoadMore. stopRefresh/stopLoadMore end the states.
 */
package com.ab.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ab.view.listener.AbOnListViewListener;

public class AbPullListView extends ListView {

	/** 手指移动距离与下拉距离之比 */
	private static final float OFFSET_RADIO = 1.8f;

	private AbListViewHeader mHeaderView;
	private AbListViewFooter mFooterView;
	private AbOnListViewListener mListViewListener;

	private boolean mEnablePullRefresh = true;
	private boolean mEnablePullLoad = true;
	private boolean mPullRefreshing = false;
	private boolean mPullLoading = false;
	private boolean mIsFooterAdded = false;

	private float mLastY = -1;
	/** 上拉的距离 */
	private float mFooterPull = 0;

	public AbPullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeaderView = new AbListViewHeader(context);
		addHeaderView(mHeaderView, null, false);
		mFooterView = new AbListViewFooter(context);
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 底部只加一次，且在所有 footer 之后
		if (!mIsFooterAdded) {
			mIsFooterAdded = true;
			addFooterView(mFooterView, null, false);
			mFooterView.show(mEnablePullLoad);
		}
		super.setAdapter(adapter);
	}

	/** 是否可下拉刷新 */
	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		if (!enable) {
			mHeaderView.setVisibleHeight(0);
		}
	}

	/** 是否可加载更多 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (!enable) {
			mPullLoading = false;
		}
		mFooterView.setState(AbListViewFooter.STATE_NORMAL);
		mFooterView.show(enable);
	}

	public AbListViewHeader getHeaderView() {
		return mHeaderView;
	}

	public AbListViewFooter getFooterView() {
		return mFooterView;
	}

	public void setAbOnListViewListener(AbOnListViewListener listViewListener) {
		mListViewListener = listViewListener;
	}

	/** 停止刷新，收起头部 */
	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
		}
		mHeaderView.setState(AbListViewHeader.STATE_NORMAL);
		mHeaderView.setVisibleHeight(0);
	}

	/** 停止加载更多 */
	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
		}
		mFooterView.setState(AbListViewFooter.STATE_NORMAL);
	}

	private void startRefresh() {
		if (mPullRefreshing || !mEnablePullRefresh) {
			return;
		}
		mPullRefreshing = true;
		mHeaderView.setState(AbListViewHeader.STATE_REFRESHING);
		mHeaderView.setVisibleHeight(mHeaderView.getContentHeight());
		if (mListViewListener != null) {
			mListViewListener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (mPullLoading || !mEnablePullLoad || mPullRefreshing) {
			return;
		}
		mPullLoading = true;
		mFooterView.setState(AbListViewFooter.STATE_LOADING);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	private boolean isAtTop() {
		return getFirstVisiblePosition() == 0;
	}

	private boolean isAtBottom() {
		return getAdapter() != null && getLastVisiblePosition() >= getAdapter().getCount() - 1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			mFooterPull = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mLastY == -1) {
				mLastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			if (mEnablePullRefresh && !mPullRefreshing && isAtTop()
					&& (mHeaderView.getVisibleHeight() > 0 || deltaY > 0)) {
				// 下拉：头部跟着拉开
				int height = (int) (mHeaderView.getVisibleHeight() + deltaY / OFFSET_RADIO);
				mHeaderView.setVisibleHeight(height);
				mHeaderView.setState(height > mHeaderView.getContentHeight()
						? AbListViewHeader.STATE_READY : AbListViewHeader.STATE_NORMAL);
				setSelection(0);
				return true;
			} else if (mEnablePullLoad && !mPullLoading && isAtBottom() && (mFooterPull > 0 || deltaY < 0)) {
				// 上拉：记下拉出的距离
				mFooterPull = Math.max(0, mFooterPull - deltaY / OFFSET_RADIO);
				mFooterView.setState(mFooterPull > mFooterView.getContentHeight()
						? AbListViewFooter.STATE_READY : AbListViewFooter.STATE_NORMAL);
			}
			break;
		default:
			mLastY = -1;
			if (mHeaderView.getVisibleHeight() > 0 && !mPullRefreshing) {
				if (mHeaderView.getState() == AbListViewHeader.STATE_READY) {
					startRefresh();
				} else {
					mHeaderView.setVisibleHeight(0);
				}
			}
			if (mFooterPull > 0 && !mPullLoading) {
				if (mFooterView.getState() == AbListViewFooter.STATE_READY) {
					startLoadMore();
				}
				if (!mPullLoading) {
					mFooterView.setState(AbListViewFooter.STATE_NORMAL);
				}
				mFooterPull = 0;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}

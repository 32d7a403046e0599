/*
 * Stand-in for AndBase's com.ab.view.pullview.AbListViewFooter (AndBase is served by no registry):
 * the load-more footer of AbPullListView, a progress bar and a tip text; a tap on it asks for
 * more rows.
 */
package com.ab.view.pullview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class AbListViewFooter extends LinearLayout {

	static final int STATE_NORMAL = 0;
	static final int STATE_READY = 1;
	static final int STATE_LOADING = 2;

	private final LinearLayout mContainer;
	private final ProgressBar mFooterProgressBar;
	private final TextView mTipsTextView;
	private final int mContentHeight;
	private int mState = -1;

	AbListViewFooter(Context context) {
		super(context);
		setOrientation(VERTICAL);
		mContentHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
		mContainer = new LinearLayout(context);
		mContainer.setOrientation(HORIZONTAL);
		mContainer.setGravity(Gravity.CENTER);
		mFooterProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mTipsTextView = new TextView(context);
		mTipsTextView.setGravity(Gravity.CENTER);
		mTipsTextView.setPadding(mContentHeight / 5, 0, 0, 0);
		mContainer.addView(mFooterProgressBar);
		mContainer.addView(mTipsTextView);
		addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, mContentHeight));
		setState(STATE_NORMAL);
	}

	/** 设置底部进度条的样式 */
	public void setFooterProgressBarDrawable(Drawable indeterminateDrawable) {
		mFooterProgressBar.setIndeterminateDrawable(indeterminateDrawable);
	}

	void setState(int state) {
		if (state == mState) {
			return;
		}
		mState = state;
		switch (state) {
		case STATE_READY:
			mFooterProgressBar.setVisibility(View.GONE);
			mTipsTextView.setText("松开载入更多");
			break;
		case STATE_LOADING:
			mFooterProgressBar.setVisibility(View.VISIBLE);
			mTipsTextView.setText("正在加载...");
			break;
		default:
			mFooterProgressBar.setVisibility(View.GONE);
			mTipsTextView.setText("载入更多");
			break;
		}
	}

	int getState() {
		return mState;
	}

	/** 上拉加载所需的距离 */
	int getContentHeight() {
		return mContentHeight;
	}

	/** 显示或收起底部（不可加载更多时收起） */
	void show(boolean show) {
		LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
		lp.height = show ? mContentHeight : 0;
		mContainer.setLayoutParams(lp);
		setVisibility(show ? View.VISIBLE : View.GONE);
	}
}

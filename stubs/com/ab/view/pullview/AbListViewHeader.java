/*
 * Stand-in for AndBase's com.ab.view.pullview.AbListViewHeader (AndBase is served by no registry):
 * the pull-to-refresh header of AbPullListView, a progress bar and a tip text whose visible height
 * follows the pull.
 */
package com.ab.view.pullview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class AbListViewHeader extends LinearLayout {

	static final int STATE_NORMAL = 0;
	static final int STATE_READY = 1;
	static final int STATE_REFRESHING = 2;

	private final LinearLayout mContainer;
	private final ProgressBar mHeaderProgressBar;
	private final TextView mTipsTextView;
	private final int mContentHeight;
	private int mState = -1;

	AbListViewHeader(Context context) {
		super(context);
		setOrientation(VERTICAL);
		mContentHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		mContainer = new LinearLayout(context);
		mContainer.setOrientation(HORIZONTAL);
		mContainer.setGravity(Gravity.CENTER);
		mHeaderProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mTipsTextView = new TextView(context);
		mTipsTextView.setGravity(Gravity.CENTER);
		mTipsTextView.setPadding(mContentHeight / 6, 0, 0, 0);
		mContainer.addView(mHeaderProgressBar);
		mContainer.addView(mTipsTextView);
		addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		setState(STATE_NORMAL);
	}

	/** 设置头部进度条的样式 */
	public void setHeaderProgressBarDrawable(Drawable indeterminateDrawable) {
		mHeaderProgressBar.setIndeterminateDrawable(indeterminateDrawable);
	}

	void setState(int state) {
		if (state == mState) {
			return;
		}
		mState = state;
		switch (state) {
		case STATE_READY:
			mHeaderProgressBar.setVisibility(View.GONE);
			mTipsTextView.setText("松开刷新");
			break;
		case STATE_REFRESHING:
			mHeaderProgressBar.setVisibility(View.VISIBLE);
			mTipsTextView.setText("正在刷新...");
			break;
		default:
			mHeaderProgressBar.setVisibility(View.GONE);
			mTipsTextView.setText("下拉刷新");
			break;
		}
	}

	int getState() {
		return mState;
	}

	/** 刷新所需下拉的高度 */
	int getContentHeight() {
		return mContentHeight;
	}

	void setVisibleHeight(int height) {
		LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
		lp.height = Math.max(height, 0);
		mContainer.setLayoutParams(lp);
	}

	int getVisibleHeight() {
		return mContainer.getLayoutParams().height;
	}
}

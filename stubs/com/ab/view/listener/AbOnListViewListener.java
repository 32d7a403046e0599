/*
 * Stand-in for AndBase's com.ab.view.listener.AbOnListViewListener (AndBase is served by no
 * registry): what AbPullListView calls when the user pulls to refresh or asks for more rows.
 */
package com.ab.view.listener;

public interface AbOnListViewListener {

	/** 下拉刷新 */
	void onRefresh();

	/** 加载更多 */
	void onLoadMore();
}

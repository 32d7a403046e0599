/*
 * Pages a ViewPager through a caller-owned list of ready-made views. Each view is added to the
 * container on demand and removed when the pager drops it.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 班次弹框的分页适配器，每页是一个班次格子视图
 */
public class ClaAdapter extends PagerAdapter {
	private Context context;
	/**
	 * The list is kept as passed; the caller clears and refills it, then calls
	 * notifyDataSetChanged.
	 */
	private List<View> views;

	public ClaAdapter(Context context, List<View> views) {
		this.context = context;
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are keyed by the view itself, since instantiateItem returns it.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		// 重新加入前先从旧的父布局移除
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	/**
	 * 页面列表整体替换后全部重建
	 */
	@Override
	public int getItemPosition(Object object) {
		// Every page is reported as gone, so notifyDataSetChanged makes the pager destroy and
		// re-instantiate all of them.
		return POSITION_NONE;
	}
}

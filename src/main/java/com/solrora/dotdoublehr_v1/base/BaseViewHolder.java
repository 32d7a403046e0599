/*
 * Caches child views per item view in a SparseArray stored as its tag, so findViewById runs once
 * per id. The cast assumes the tag is never used for anything else.
 */
package com.solrora.dotdoublehr_v1.base;

import android.util.SparseArray;
import android.view.View;

/**
 * 适配器通用ViewHolder：控件缓存在convertView的tag(SparseArray)中
 */
public class BaseViewHolder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View convertView, int id) {
		SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			convertView.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		if (childView == null) {
			childView = convertView.findViewById(id);
			viewHolder.put(id, childView);
		}
		return (T) childView;
	}
}

/*
 * Turns subclass-supplied sections into one flat list in which each section is a header row
 * followed by its items. Every position lookup walks the sections from the start, adding each
 * section's count plus one for its header. The cost of each per-position method therefore grows
 * with the number of sections.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 分组列表的适配器，配合PinnedHeaderListView使用：子类按组给出组数、每组条数、组头和条目，
 * 这里把它们展开成一个列表（每组先是组头一行，再是该组的条目）。
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {

	private static final int HEADER_VIEW_TYPE = 0;
	private static final int ITEM_VIEW_TYPE = 1;

	public abstract Object getItem(int section, int position);

	public abstract long getItemId(int section, int position);

	public abstract int getSectionCount();

	public abstract int getCountForSection(int section);

	public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

	public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

	@Override
	public final int getCount() {
		int count = 0;
		for (int i = 0; i < getSectionCount(); i++) {
			// One header row plus the items: sections of 2 and 3 items give 7 rows.
			count += getCountForSection(i) + 1;
		}
		return count;
	}

	@Override
	public final Object getItem(int position) {
		int section = getSectionForPosition(position);
		if (isSectionHeader(position)) {
			// Header rows have no item; getItemId likewise returns -1 for them.
			return null;
		}
		return getItem(section, getPositionInSectionForPosition(position));
	}

	@Override
	public final long getItemId(int position) {
		int section = getSectionForPosition(position);
		if (isSectionHeader(position)) {
			return -1;
		}
		return getItemId(section, getPositionInSectionForPosition(position));
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		int section = getSectionForPosition(position);
		if (isSectionHeader(position)) {
			return getSectionHeaderView(section, convertView, parent);
		}
		return getItemView(section, getPositionInSectionForPosition(position), convertView, parent);
	}

	@Override
	public int getItemViewType(int position) {
		// Two view types keep header views from being recycled as item views.
		return isSectionHeader(position) ? HEADER_VIEW_TYPE : ITEM_VIEW_TYPE;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * 组头行不可点
	 */
	@Override
	public boolean isEnabled(int position) {
		return !isSectionHeader(position);
	}

	/**
	 * 列表第position行所在的组
	 */
	public final int getSectionForPosition(int position) {
		int start = 0;
		for (int i = 0; i < getSectionCount(); i++) {
			int end = start + getCountForSection(i) + 1;
			// With sections of 2 and 3 items, section 0 covers rows 0 to 2 and section 1 covers
			// rows 3 to 6, so row 4 gives section 1. Out-of-range rows fall through to 0.
			if (position >= start && position < end) {
				return i;
			}
			start = end;
		}
		return 0;
	}

	/**
	 * 列表第position行在组内的位置（组头为-1）
	 */
	public int getPositionInSectionForPosition(int position) {
		int start = 0;
		for (int i = 0; i < getSectionCount(); i++) {
			int end = start + getCountForSection(i) + 1;
			if (position >= start && position < end) {
				// The minus one skips the header: row 4 gives 4 - 3 - 1 = 0, the first item of
				// section 1.
				return position - start - 1;
			}
			start = end;
		}
		return 0;
	}

	/**
	 * 列表第position行是否为组头
	 */
	public final boolean isSectionHeader(int position) {
		int start = 0;
		for (int i = 0; i < getSectionCount(); i++) {
			if (position == start) {
				return true;
			}
			// Starts only grow, so once position falls below one, no later header can match.
			if (position < start) {
				return false;
			}
			start += getCountForSection(i) + 1;
		}
		return false;
	}
}

/*
 * Shows attendance records as employee rows with head image, number and name, grouped under letter
 * headers taken from each employee's sort letters. A header appears once per letter, on that
 * letter's first row. Rows whose attendance id is in CorrectAttenListActivity.attendanceIds carry
 * the selected marker.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.activity.CorrectAttenListActivity;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.bean.CorrectAttenBean;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;

import java.util.List;

/**
 * 头像加员工姓名展示
 * 
 */

public class SortAdapter extends BaseAdapter implements SectionIndexer {
	private List<CorrectAttenBean> list = null;
	private Context mContext;

	public SortAdapter(Context mContext, List<CorrectAttenBean> list) {
		this.mContext = mContext;
		this.list = list;
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * 
	 * @param list
	 */
	public void updateListView(List<CorrectAttenBean> list) {
		// The list reference is replaced, not copied, and notifyDataSetChanged makes the view
		// request its rows again from the new list.
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View itemView, ViewGroup arg2) {
		if (itemView == null) {
			itemView = LayoutInflater.from(mContext).inflate(
					R.layout.item_correct_staff, null);
		}
		TextView tv_tag = BaseViewHolder.get(itemView, R.id.tv_tag);
		TextView tv_select = BaseViewHolder.get(itemView, R.id.tv_select);
		RoundImageView iv_head_img = BaseViewHolder.get(itemView,
				R.id.iv_head_img);
		TextView tv_information_number = BaseViewHolder.get(itemView,
				R.id.tv_information_number);
		TextView tv_information_name = BaseViewHolder.get(itemView,
				R.id.tv_information_name);

		// Each bean must carry an employee with a non-empty sort-letter string, because the header
		// checks read its first character.
		CorrectAttenBean presonList = list.get(position);
		ImageManagerUtil.displayHead(iv_head_img, presonList.getEmployee()
				.getHeadImage());
		tv_information_number.setText(presonList.getEmployee().getNo());
		tv_information_name.setText(presonList.getEmployee().getName());

		// With sort letters A, A, B, row 1 has section 65, which is first found at 0, so its tag
		// is hidden. Row 2 has section 66, first found at 2, so it shows B.
		int section = getSectionForPosition(position);
		if (position == getPositionForSection(section)) {
			tv_tag.setText(list.get(position).getEmployee().getSortLetters());
			tv_tag.setVisibility(View.VISIBLE);
		} else {
			tv_tag.setVisibility(View.GONE);
		}
		// Selection is read from a static collection held by the activity, so a change there shows
		// here only after the list is redrawn.
		if (CorrectAttenListActivity.attendanceIds
				.contains(presonList.getAttendanceId())) {
			tv_select.setBackgroundResource(R.drawable.danxuan1);
		} else {
			tv_select.setBackgroundResource(R.drawable.danxuan2);
		}
		return itemView;
	}

	final static class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
	}

	/**
	 * 根据ListView的当前位置获取分类的首字母的Char ascii值
	 */
	public int getSectionForPosition(int position) {
		return list.get(position).getEmployee().getSortLetters().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	public int getPositionForSection(int section) {
		// Scans from the top comparing upper-cased first letters, so each row bound costs up to
		// one full pass; the result is -1 when no row starts with that letter.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getEmployee().getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * 提取英文的首字母，非英文字母用#代替。
	 * 
	 * @param str
	 * @return
	 */
	@SuppressWarnings("unused")
	private String getAlpha(String str) {
		// For example, " bob" trims to "B" and "3d" gives "#"; an empty or blank string throws on
		// substring.
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		// 正则表达式，判断首字母是否是英文字母
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}

	@Override
	public Object[] getSections() {
		return null;
	}
}

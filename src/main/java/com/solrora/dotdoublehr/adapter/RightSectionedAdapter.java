/*
 * Feeds a sectioned list in which each map key becomes a section header and each employee in that
 * key's list becomes a row. Section order is fixed at construction by copying the key set into
 * keys, and both getCountForSection and getItemView index through that list. Each row shows a
 * photo, a name and a status badge, and has two tap handlers. The look icon records the employee
 * id in the list from SingleList.getucInstance() and may send a Constant.CheckStaff broadcast. The
 * row itself opens one of four activities, chosen by the Constant.isProduction and
 * Constant.isRecord flags.
 */
package com.solrora.dotdoublehr.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.activity.ApprovalDataOneActivity;
import com.solrora.dotdoublehr.activity.ChuqinActivity;
import com.solrora.dotdoublehr.activity.PersonalDataActivity;
import com.solrora.dotdoublehr.activity.Shujutong2Activity;
import com.solrora.dotdoublehr.base.BaseViewHolder;
import com.solrora.dotdoublehr.bean.AppEmployeeData;
import com.solrora.dotdoublehr.global.SingleList;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.DateUtil;
import com.solrora.dotdoublehr.util.ImageManagerUtil;
import com.solrora.dotdoublehr.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RightSectionedAdapter extends SectionedBaseAdapter {

	private Context context;
	private Map<String, List<AppEmployeeData>> DataMap;
	private List<String> keys;
	/**
	 * Taps on a row's look icon append employee ids here as strings; the list comes from
	 * SingleList.getucInstance(), not from the caller.
	 */
	private List<String> parentIdList = SingleList.getucInstance();;
	private int type = -1;
	/**
	 * @param context
	 * @param DataMap
	 *            部门-员工
	 * @param type
	 *            1 时点击查看发送广播，3 时隐藏查看按钮
	 */
	public RightSectionedAdapter(Context context,
			Map<String, List<AppEmployeeData>> DataMap, int type) {
		// With an empty map neither DataMap nor keys is set, so both stay null and getSectionCount
		// reports zero sections.
		this.context = context;
		this.type = type;
		if (DataMap.size() > 0) {
			this.DataMap = DataMap;
			// Copying the key set once fixes which key each section index maps to for the life of
			// the adapter.
			keys = new ArrayList<String>(DataMap.keySet());
		}
	}

	@Override
	public Object getItem(int section, int position) {
		return null;
	}

	@Override
	public long getItemId(int section, int position) {
		return position;
	}

	// 取出组的个数
	@Override
	public int getSectionCount() {
		return DataMap == null ? 0 : DataMap.keySet().size();
	}

	// 取出组中每组中的子条目个数
	@Override
	public int getCountForSection(int section) {
		// Looks the key up by section index in keys, so section must be below getSectionCount().
		return DataMap.get(keys.get(section)).size();
	}

	@Override
	public View getItemView(int section, int position, View convertView,
			ViewGroup parent) {
		// Rows are recycled and a given convertView is rebound rather than inflated. Every
		// visibility, text and listener below is therefore set on each call, which clears the
		// previous row's state.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_datachild, null);
		}
		final RoundImageView iv_staffImage = BaseViewHolder.get(convertView,
				R.id.iv_staffImage);
		TextView tv_staffname = BaseViewHolder.get(convertView,
				R.id.tv_staffname);
		LinearLayout ll_listitem = BaseViewHolder.get(convertView,
				R.id.ll_listitem);
		ImageView iv_look = BaseViewHolder.get(convertView, R.id.iv_look);
		TextView tv_state = BaseViewHolder.get(convertView, R.id.tv_state);
		if (DataMap != null) {
			final AppEmployeeData employee = DataMap.get(keys.get(section))
					.get(position);
			if (employee != null) {
				ImageManagerUtil.displayHead(iv_staffImage,
						employee.getHeadImage());
				tv_staffname.setText(employee.getName());
				// 是否有子级
				if (employee.getChildNum() > 0) {
					iv_look.setVisibility(View.VISIBLE);
				} else {
					iv_look.setVisibility(View.GONE);
				}
				iv_look.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The id is recorded for every type and before the broadcast, so type only
						// decides whether the broadcast is also sent.
						parentIdList.add(employee.getEmpId() + "");
						if (type == 1) {
							context.sendBroadcast(new Intent(
									Constant.CheckStaff).putExtra("id",
									employee.getEmpId() + "").putExtra("isTop",
									true));
						}
					}
				});
				// Runs after the child-count check, so type 3 hides the icon even for employees
				// who have children.
				if (type == 3) {
					iv_look.setVisibility(View.GONE);
				}
				// item点击事件
				ll_listitem.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = null;
						// The two flags give exactly four combinations and each branch covers one,
						// so intent is always set before the extras are added. For example,
						// isProduction true with isRecord false opens ApprovalDataOneActivity.
						if (Constant.isProduction && Constant.isRecord) {
							intent = new Intent(context,
									PersonalDataActivity.class);
						} else if (Constant.isProduction && !Constant.isRecord) {
							intent = new Intent(context,
									ApprovalDataOneActivity.class);
						} else if (!Constant.isProduction && Constant.isRecord) {
							intent = new Intent(context,
									Shujutong2Activity.class);
						} else if (!Constant.isProduction && !Constant.isRecord) {
							intent = new Intent(context, ChuqinActivity.class);
						}
						intent.putExtra("name", employee.getName());
						intent.putExtra("id", employee.getEmpId() + "");
						intent.putExtra("date", DateUtil.getDateString());
						context.startActivity(intent);
					}
				});
				// Only the first true flag, in the order off, leave, late, normal, unrecorded,
				// picks the badge; an employee with none of them gets no badge.
				if (employee.getOff()) {
					tv_state.setVisibility(View.GONE);
					tv_state.setVisibility(View.VISIBLE);
					tv_state.setText(employee.getRecordInfo());
					tv_state.setTextColor(context.getResources().getColor(
							R.color.text_blue));
					tv_state.setTextSize(12);
					tv_state.setBackgroundResource(R.drawable.app_textview_bg);
				} else if (employee.getLeave()) {
					tv_state.setVisibility(View.GONE);
					tv_state.setVisibility(View.VISIBLE);
					// For leave here and late below, getRecordInfo() must hold a whole number,
					// which Integer.valueOf parses and toTimeStr formats. A non-numeric value
					// throws NumberFormatException.
					tv_state.setText("早退"
							+ toTimeStr(Integer.valueOf(employee.getRecordInfo())));
					tv_state.setTextColor(context.getResources().getColor(
							R.color.orange));
					tv_state.setTextSize(12);
					tv_state.setBackgroundResource(R.drawable.app_text_bg2);
				} else if (employee.getLate()) {
					tv_state.setVisibility(View.GONE);
					tv_state.setVisibility(View.VISIBLE);
					tv_state.setText("迟到"
							+ toTimeStr(Integer.valueOf(employee.getRecordInfo())));
					tv_state.setTextColor(context.getResources().getColor(
							R.color.text_red));
					tv_state.setTextSize(12);
					tv_state.setBackgroundResource(R.drawable.app_text_bg3);
				} else if (employee.getNormal()) {
					tv_state.setVisibility(View.GONE);
					tv_state.setVisibility(View.VISIBLE);
					tv_state.setText("正常");
					tv_state.setTextColor(context.getResources().getColor(
							R.color.work));
					tv_state.setBackgroundResource(R.drawable.app_text_bg1);
				} else if (employee.getUnrecorded()) {
					tv_state.setVisibility(View.GONE);
					tv_state.setVisibility(View.VISIBLE);
					tv_state.setText("未记录");
					tv_state.setBackgroundResource(R.drawable.app_text_bg4);
					tv_state.setTextColor(context.getResources().getColor(
							R.color.text_hint));
					tv_state.setTextSize(12);
				} else {
					tv_state.setVisibility(View.GONE);
				}
			}
		}
		return convertView;
	}

	/**
	 * Returns the number followed by its unit, or an empty string when the number is zero or
	 * negative, so unused parts drop out of the joined text.
	 */
	private String to2Str(int i, String str) {
		if (i <= 0) {
			return "";
		} else {
			return i + str;
		}
	}

	/**
	 * Splits the value by 60 into a whole part and a remainder. For example, 135 gives 2 and 15,
	 * so "2小时15分钟"; 60 gives "1小时" because the zero remainder is dropped; 0 gives an empty string.
	 */
	private String toTimeStr(int secTotal) {
		int hour = secTotal / 60;
		int min = secTotal % 60;

		return to2Str(hour, "小时") + to2Str(min, "分钟");

	}

	@Override
	public View getSectionHeaderView(int section, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_data, null);
		}
		TextView tv_dapartment = BaseViewHolder.get(convertView,
				R.id.tv_dapartment);
		if (DataMap != null) {
			// Builds a fresh list from the map's key set on each call instead of reading the keys
			// field, then takes the entry at this section index.
			List<String> keys = new ArrayList<String>(DataMap.keySet());
			tv_dapartment.setText(keys.get(section));
		}
		return convertView;
	}

}

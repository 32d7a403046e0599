/*
 * Flattens a map of group name to shift plans into one list of rows sorted by group name, with a
 * parallel list holding each row's group. getView shows a group label only where the group
 * changes. A click opens ClassesViewActivity with the row's plan and the employee details. For
 * type 1, delete requests are sent as handler messages.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.ClassesViewActivity;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppShiftPlanDataBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 排班列表：按分组（日期）依次列出排班，组内第一条显示组名。
 * 点击一条打开班次详情；type 1（排班管理）可删除，删除交给页面handler（what 1000）。
 */
public class ClassesListAdapter extends MyBaseAdapter {
	private Context context;
	private int type;
	private String employeeName;
	private String employeeSn;
	/**
	 * Group name of each row, kept in step with alObjects.
	 */
	private List<String> groups = new ArrayList<String>();

	public ClassesListAdapter(Context context, Map<String, List<AppShiftPlanDataBean>> dataMap, Handler handler,
							  int type, String employeeName, String employeeSn) {
		// Builds the rows first, then sets the handler and employee fields that the click
		// listeners use.
		this(context, dataMap, type);
		this.handler = handler;
		this.employeeName = employeeName;
		this.employeeSn = employeeSn;
	}

	public ClassesListAdapter(Context context, Map<String, List<AppShiftPlanDataBean>> dataMap, int type) {
		super(context);
		this.context = context;
		this.type = type;
		// 分组按名称排序
		for (Map.Entry<String, List<AppShiftPlanDataBean>> entry : new TreeMap<String, List<AppShiftPlanDataBean>>(dataMap).entrySet()) {
			// Each plan adds one row and one group entry, so the indexes match: {"b":[x], "a":[y,
			// z]} gives rows y, z, x with groups a, a, b.
			for (AppShiftPlanDataBean bean : entry.getValue()) {
				alObjects.add(bean);
				groups.add(entry.getKey());
			}
		}
	}

	@Override
	public void clear() {
		// Cleared together with the rows so the two parallel lists stay the same length.
		groups.clear();
		super.clear();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_for_classes_list, null);
		}
		TextView tv_day = BaseViewHolder.get(convertView, R.id.tv_day);
		LinearLayout ll_file = BaseViewHolder.get(convertView, R.id.ll_file);
		TextView tv_classname = BaseViewHolder.get(convertView, R.id.tv_classname);
		TextView tv_time = BaseViewHolder.get(convertView, R.id.tv_time);
		TextView tv_delete = BaseViewHolder.get(convertView, R.id.tv_delete);

		final AppShiftPlanDataBean bean = (AppShiftPlanDataBean) alObjects.get(position);
		// 组名只在组内第一条显示
		if (position == 0 || !groups.get(position).equals(groups.get(position - 1))) {
			// With groups a, a, b, rows 0 and 2 show their label and row 1 hides it.
			tv_day.setVisibility(View.VISIBLE);
			tv_day.setText(groups.get(position));
		} else {
			tv_day.setVisibility(View.GONE);
		}
		tv_classname.setText(bean.getShiftName());
		tv_time.setText(bean.getBeginTime() + "~" + bean.getEndTime());

		// Listeners are set on every call because a recycled view still holds the previous row's
		// listener and bean.
		ll_file.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ClassesViewActivity.class);
				intent.putExtra("type", type);
				intent.putExtra("appBean", bean);
				intent.putExtra("employeeName", employeeName);
				intent.putExtra("employeeSn", employeeSn);
				context.startActivity(intent);
			}
		});

		if (type == 1) {
			tv_delete.setVisibility(View.VISIBLE);
			tv_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Message what 1000 carries the plan to delete as obj; the page's handler does
					// the removal.
					Message msg = handler.obtainMessage(1000, bean);
					handler.sendMessage(msg);
				}
			});
		} else {
			tv_delete.setVisibility(View.GONE);
		}
		return convertView;
	}
}

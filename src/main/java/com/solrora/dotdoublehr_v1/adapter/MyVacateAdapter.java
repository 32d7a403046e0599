/*
 * Lists leave types by name, adding the remaining days in brackets when the days value parses to
 * more than zero.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppPaidLeaveNEwBean;

/**
 * 请假类型列表：假期名称，有剩余天数时带上天数，如"年假(5天)"
 */
public class MyVacateAdapter extends MyBaseAdapter {

	public MyVacateAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_vacate, null);
		}
		TextView tv_vacate_name = BaseViewHolder.get(convertView, R.id.tv_vacate_name);
		AppPaidLeaveNEwBean bean = (AppPaidLeaveNEwBean) alObjects.get(position);
		// Null or empty days skip the parse. "0" shows only the name, while "1.5" shows the name
		// followed by "(1.5天)".
		if (bean.getDays() != null && bean.getDays().length() > 0 && Float.valueOf(bean.getDays()) > 0) {
			tv_vacate_name.setText(bean.getName() + "(" + bean.getDays() + "天)");
		} else {
			tv_vacate_name.setText(bean.getName());
		}
		return convertView;
	}
}

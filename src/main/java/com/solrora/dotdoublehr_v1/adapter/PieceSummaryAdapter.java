/*
 * Binds summary rows of SummaryDataBean into an item layout showing work time, a label derived
 * from the bean's type string, the quantity, and an amount prefixed with ￥.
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
import com.solrora.dotdoublehr_v1.bean.SummaryDataBean;
import com.solrora.dotdoublehr_v1.util.StringUtil;

public class PieceSummaryAdapter extends MyBaseAdapter {
	private int type;

	public PieceSummaryAdapter(Context context, int type) {
		super(context);
		this.type = type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.item_for_overhours, null);
		}
		TextView time = BaseViewHolder.get(view, R.id.tv_time);
		// This local TextView shadows the int field named type for the rest of getView.
		TextView type = BaseViewHolder.get(view, R.id.tv_type);
		TextView number = BaseViewHolder.get(view, R.id.tv_number);
		TextView sum = BaseViewHolder.get(view, R.id.tv_sum);
		if (alObjects.size() > 0) {
			SummaryDataBean bean = (SummaryDataBean) alObjects.get(position);
			if (bean != null) {
				time.setText(bean.getWorkTime());
				// Known type strings map to labels: "single" to 记数, "multiterm" to 记账, "mixture"
				// to 记单. Any other value leaves the label's current text unchanged.
				if ("single".equals(bean.getType())) {
					type.setText("记数");
				} else if ("multiterm".equals(bean.getType())) {
					type.setText("记账");
				} else if ("mixture".equals(bean.getType())) {
					type.setText("记单");
				}
				number.setText(bean.getQuantity());
				// An amount of 88 shows as "￥88". When StringUtil.isNull reports the amount, "￥--"
				// is shown instead.
				if (!StringUtil.isNull(bean.getAmount())) {
					sum.setText("￥" + bean.getAmount());
				} else {
					sum.setText("￥--");
				}
			}
		}
		return view;
	}
}

/*
 * Lists leave types from alObjects, each showing its name and its day allowance. A type whose
 * getIsInfinite text is anything other than "false" shows the unlimited label instead.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppLeaveListBean;
import com.solrora.dotdoublehr_v1.util.StringUtil;

public class DaixinVauceAdapter extends MyBaseAdapter {
	private Context context;

	public DaixinVauceAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_for_vauce, null);
		}
		TextView tv_vauce1 = BaseViewHolder.get(convertView, R.id.tv_vauce1);
		TextView tv_nianxiujia = BaseViewHolder.get(convertView,
				R.id.tv_nianxiujia);

		AppLeaveListBean appLeaveListBean = (AppLeaveListBean) alObjects
				.get(position);
		if (appLeaveListBean != null) {

			tv_vauce1.setText(appLeaveListBean.getName());

			// getIsInfinite must not return null, since equals is called on it.
			if (appLeaveListBean.getIsInfinite().equals("false")) {

				// getDays is parsed as a double; for example, "5.0" gives 5.0 and "2.5" gives 2.5.
				double mday = Double.valueOf(appLeaveListBean.getDays());
				String str = null;
				// whole numbers are shown without a decimal part
				if (mday % 1 == 0) {
					str = Integer.toString((int) mday);
				}
				// str stays null for fractional days, so the raw text is shown. "5.0" displays as
				// 5 with the day unit, and "2.5" as 2.5.
				if (!StringUtil.isEmpty(str)) {
					tv_nianxiujia.setText(str + "天");
				} else {
					tv_nianxiujia.setText(appLeaveListBean.getDays() + "天");
				}

			} else {
				tv_nianxiujia.setText("不限");
			}

		}

		return convertView;
	}

}

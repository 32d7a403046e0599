/*
 * Binds a list of work areas, each row showing the area name and a checkbox whose state is read
 * from and written back to the bean's selected flag. It draws items from the inherited alObjects
 * and recycles row views. It also records each bound bean in workList for callers to read through
 * getWorkList.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppWorkAreaListBean;

import java.util.ArrayList;
import java.util.List;

public class WorkAreaAdapter extends MyBaseAdapter {

	private Context mContext;
	/**
	 * Gains one entry per getView call with a non-null bean and is never cleared here, so a bean
	 * whose row is bound several times appears several times.
	 */
	private List<AppWorkAreaListBean> workList = new ArrayList<AppWorkAreaListBean>();

	public WorkAreaAdapter(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_workarealist, null);
		}
		TextView tv_workarea = BaseViewHolder.get(convertView,
				R.id.tv_workarea);
		final CheckBox ch_box = BaseViewHolder.get(convertView, R.id.ch_box);
		if (alObjects != null) {
			final AppWorkAreaListBean appBean = (AppWorkAreaListBean) alObjects
					.get(position);

			if (appBean != null) {
				tv_workarea.setText(appBean.getName());
				// The listener is removed before setChecked so that restoring a recycled
				// checkbox's state does not fire the previous row's listener and overwrite another
				// bean's selection.
				ch_box.setOnCheckedChangeListener(null);
				ch_box.setChecked(appBean.getSelected());
				ch_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Writes straight into the bean, so selections survive scrolling and can
						// be read back from the data list.
						appBean.setSelected(isChecked);
					}
				});
				// Appending happens on every bind, including rebinds after scrolling, so the list
				// reflects rows drawn rather than distinct items.
				workList.add(appBean);
			}
		}
		return convertView;
	}

	public List<AppWorkAreaListBean> getWorkList() {
		return workList;
	}

}

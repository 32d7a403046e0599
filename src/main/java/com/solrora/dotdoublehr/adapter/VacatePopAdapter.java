/*
 * Shows a single-choice list of AppRefuseReasonBean names, each row with a radio button; index
 * holds the chosen row, and checked(int) moves the selection and redraws all rows.
 */
package com.solrora.dotdoublehr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.BaseViewHolder;
import com.solrora.dotdoublehr.base.MyBaseAdapter;
import com.solrora.dotdoublehr.bean.AppRefuseReasonBean;

public class VacatePopAdapter extends MyBaseAdapter {

	private Context context;
	/**
	 * Row whose radio button is checked; starts at the first row.
	 */
	private int index = 0;

	public VacatePopAdapter(Context context) {
		super(context);
		this.context = context;
		
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View view = convertView;
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_for_popup,
					null);
		}
		
		TextView tv_cotent = (TextView) BaseViewHolder.get(view, R.id.tv_cotent);
		RadioButton rb_check = (RadioButton) BaseViewHolder.get(view, R.id.rb_check);
		if (position == 0) {
			rb_check.setChecked(true);
		}
		AppRefuseReasonBean appBean = (AppRefuseReasonBean) alObjects.get(position);
		// A null bean leaves the row's text as it was.
		if (appBean != null) {			
			tv_cotent.setText(appBean.getName());
		}
		
		// Every row is set one way or the other, so a recycled row never keeps an old check.
		if (position == index) {
			rb_check.setChecked(true);
		}else {
			rb_check.setChecked(false);
		}
		
		return view;
	}
	
	public void checked(int position) {
		index = position;
		notifyDataSetChanged();
	}
}

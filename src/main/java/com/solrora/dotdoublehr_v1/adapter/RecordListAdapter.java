/*
 * Builds one row of the submitted-record list from item_for_piecelist. The left area shows work
 * time, serial number, a type label and an optional customer; the right area holds a delete
 * control. getView inflates a new row on every call and sizes the right area to the width given to
 * the constructor. Taps on the delete control go to the base class's mListener with the row
 * position.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppPieceItemBean;
import com.solrora.dotdoublehr_v1.util.StringUtil;

/**
 * 提交记录列表
 *
 */
public class RecordListAdapter extends MyBaseAdapter {
	private Context mContext;
	/**
	 * Width in pixels for the right area, passed straight into its layout params.
	 */
	private int mRightWidth = 0;

	public RecordListAdapter(Context mContext, int mRightWidth) {
		super(mContext);
		this.mContext = mContext;
		this.mRightWidth = mRightWidth;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Ignoring convertView means each row starts from freshly inflated views with no state
		// left from another record.
		convertView = LayoutInflater.from(mContext).inflate(
				R.layout.item_for_piecelist, null);
		TextView tv_delete = BaseViewHolder.get(convertView,R.id.item_right_delete);
		TextView tv_time = BaseViewHolder.get(convertView,R.id.tv_time);
		TextView tv_serial = BaseViewHolder.get(convertView,R.id.tv_serial);
		TextView tv_name = BaseViewHolder.get(convertView,R.id.tv_name);
		TextView tv_number = BaseViewHolder.get(convertView,R.id.tv_number);
		RelativeLayout rl_customer = BaseViewHolder.get(convertView,R.id.rl_customer);
		TextView tv_customer = BaseViewHolder.get(convertView,R.id.tv_customer);
		
		LinearLayout layout_left = BaseViewHolder.get(convertView,R.id.item_left);
		RelativeLayout layout_right = BaseViewHolder.get(convertView,R.id.item_right);

		// 重置宽度
		layout_left.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		layout_right.setLayoutParams(new LinearLayout.LayoutParams(mRightWidth,
				LinearLayout.LayoutParams.MATCH_PARENT));
		// position is captured per row, so the callback receives the index of the row whose delete
		// control was tapped.
		tv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onRightItemClick(v, position);
			}
		});
		
		
		if (alObjects.size()==0) {
			return convertView;
		}
		AppPieceItemBean bean = (AppPieceItemBean)alObjects.get(position);
		if (bean!=null) {
			
			tv_time.setText(bean.getWorkTime());
			tv_serial.setText(bean.getSn());
			
			
			// Types are compared ignoring case here. A category name is appended after a hyphen,
			// as in 记账-A, and an unknown type leaves tv_name as inflated.
			if (!StringUtil.isNull(bean.getType())) {
				if (bean.getType().equalsIgnoreCase("single")) {//记数
					if(!StringUtil.isNull(bean.getCategoryName())){
						tv_name.setText("记数"+"-"+bean.getCategoryName());
					}else{
						tv_name.setText("记数");
					}
				}else if (bean.getType().equalsIgnoreCase("multiterm")) {//记账
					if(!StringUtil.isNull(bean.getCategoryName())){
						tv_name.setText("记账"+"-"+bean.getCategoryName());
					}else{
						tv_name.setText("记账");
					}
				}else if (bean.getType().equalsIgnoreCase("mixture")) {//记单  mixture
					if(!StringUtil.isNull(bean.getCategoryName())){
						tv_name.setText("记单"+"-"+bean.getCategoryName());
					}else{
						tv_name.setText("记单");
					}
				}
			}
			
			// The customer row appears only when a customer value is present.
			if(!StringUtil.isNull(bean.getCustomer())){
				rl_customer.setVisibility(View.VISIBLE);
				tv_customer.setText(bean.getCustomer());//客户
			}else {
				rl_customer.setVisibility(View.GONE);
			}
			
		}
		return convertView;
	}

}

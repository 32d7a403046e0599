/*
 * Builds one row of the multi-record submission list from item_for_newrecordlist, showing each
 * AppNewRecordBean's time, description and name. A new row is inflated on every call, and the
 * right-hand delete area gets a fixed width. Delete taps go to the base class's mListener with the
 * captured row position.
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
import com.solrora.dotdoublehr_v1.bean.AppNewRecordBean;

/**
 *
 *一人多计提交界面
 */
public class RecordNewAdapter extends MyBaseAdapter {
	private Context mContext;
	private int mRightWidth = 0;

	public RecordNewAdapter(Context mContext, int mRightWidth) {
		super(mContext);
		this.mContext = mContext;
		this.mRightWidth = mRightWidth;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(mContext).inflate(
				R.layout.item_for_newrecordlist, null);
		TextView tv_delete = BaseViewHolder.get(convertView,R.id.item_right_delete);
		TextView tv_time = BaseViewHolder.get(convertView,R.id.tv_time);
		TextView tv_serial = BaseViewHolder.get(convertView,R.id.tv_serial);
		TextView tv_name = BaseViewHolder.get(convertView,R.id.tv_name);
		TextView tv_number = BaseViewHolder.get(convertView,R.id.tv_number);
		LinearLayout layout_left = BaseViewHolder.get(convertView,R.id.item_left);
		RelativeLayout layout_right = BaseViewHolder.get(convertView,R.id.item_right);

		// 重置宽度
		layout_left.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// The right area's width is the constructor value in pixels; the left area fills the row.
		layout_right.setLayoutParams(new LinearLayout.LayoutParams(mRightWidth,
				LinearLayout.LayoutParams.MATCH_PARENT));
		tv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onRightItemClick(v, position);
			}
		});
		
		
		// An empty list returns the row with only its layout and delete handler set.
		if (alObjects.size()==0) {
			return convertView;
		}
		// The description goes into tv_serial and the name into tv_number, so these views do not
		// show what their ids suggest.
		AppNewRecordBean bean = (AppNewRecordBean)alObjects.get(position);
		if (bean!=null) {
			tv_time.setText(bean.getTime());//时间
			tv_serial.setText(bean.getContent());//描述
			tv_number.setText(bean.getName());//名称
		}
		return convertView;
	}

}

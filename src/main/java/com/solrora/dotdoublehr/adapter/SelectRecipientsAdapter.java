/*
 * Binds AppChildEmployee rows for a recipient picker, showing each name and head image, and a
 * check mark only for selected entries. Rows are read from the inherited alObjects list, and
 * updateListView replaces that list's contents and triggers a redraw.
 */
package com.solrora.dotdoublehr.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.BaseViewHolder;
import com.solrora.dotdoublehr.base.MyBaseAdapter;
import com.solrora.dotdoublehr.bean.AppChildEmployee;
import com.solrora.dotdoublehr.util.ImageManagerUtil;

import java.util.List;

public class SelectRecipientsAdapter extends MyBaseAdapter{
	/**
	 * Reassigned in every getView call, so it refers to the check icon of the most recently bound
	 * row, not to any particular one.
	 */
	private ImageView iv_check;
    private AppChildEmployee check;
    /**
     * Kept in step by updateListView but never read by getView, which draws from alObjects.
     */
    private List<AppChildEmployee> isCheckList;
	public SelectRecipientsAdapter(Context context,List<AppChildEmployee> isCheckList) {
		super(context);
		this.mContext=context;
		this.isCheckList=isCheckList;
	}
    /**
     * Stores the new list, puts it in place of the rows getView reads from alObjects, and redraws.
     */
    public void updateListView(List<AppChildEmployee> isCheckList) {
    	        this.isCheckList=isCheckList;
    	        alObjects.clear();
    	        alObjects.addAll(isCheckList);
    			notifyDataSetChanged();
   }

	@Override
	public long getItemId(int position) {
		return position;
	}
	@SuppressLint("InflateParams") @Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_for_select_recipients, null);
		}
		ImageView iv_head_img=(ImageView) BaseViewHolder.get(convertView, R.id.iv_select_recipients);
		TextView tv_select_recipients=(TextView) BaseViewHolder.get(convertView, R.id.tv_select_recipients);
		iv_check = (ImageView)BaseViewHolder.get(convertView, R.id.iv_check);
		
		
		AppChildEmployee employeeBean  = (AppChildEmployee) alObjects.get(position);
		if (employeeBean != null) {
			tv_select_recipients.setText(employeeBean.getName());
			ImageManagerUtil.displayHead(iv_head_img, employeeBean.getHeadImage());
		}
		// Both visibility and clickability are set in each branch so a recycled row never keeps
		// the previous entry's check state.
		if (employeeBean.getIsSelected()) {
			iv_check.setVisibility(View.VISIBLE);
			iv_check.setClickable(true);
		} else {
			iv_check.setVisibility(View.GONE);
			iv_check.setClickable(false);
		}

		return convertView;
	}

}

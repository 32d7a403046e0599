/*
 * Shows approval list rows in the item_my_approval layout. Each AppInfoCheckList item supplies a
 * head image, name, type name and time. A status label gets its text and colour from the item's
 * status number. Numbers 0 to 4 map to unhandled, sent to superior, sent to HR, agreed and
 * refused, each with its own colour resource. Any other number clears the label text.
 */
package com.solrora.dotdoublehr.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.BaseViewHolder;
import com.solrora.dotdoublehr.base.MyBaseAdapter;
import com.solrora.dotdoublehr.bean.AppInfoCheckList;
import com.solrora.dotdoublehr.util.ImageManagerUtil;
import com.solrora.dotdoublehr.view.RoundImageView;

/**
 * 审批列表
 */
public class InformationAdapter extends MyBaseAdapter {

	public InformationAdapter(Context context) {
		super(context);
	}

	@SuppressLint("InflateParams") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_approval,
					null);
		} 
		RoundImageView iv_people = (RoundImageView) BaseViewHolder.get(convertView, R.id.iv_people);
		TextView tv_name = (TextView) BaseViewHolder.get(convertView, R.id.tv_name);
		TextView tv_information = (TextView) BaseViewHolder.get(convertView, R.id.tv_information);
		TextView agree_untreated = (TextView) BaseViewHolder.get(convertView, R.id.agree_untreated);
		TextView tv_time = (TextView) BaseViewHolder.get(convertView, R.id.tv_time);
		// No empty-list guard here, so position must lie within alObjects; a null item leaves a
		// recycled row showing its previous content.
		final AppInfoCheckList appBean = (AppInfoCheckList) alObjects.get(position);
		
		if (appBean != null) {
			// Head image loading is handed to ImageManagerUtil with the item's head image value.
			ImageManagerUtil.displayHead(iv_people, appBean.getHeadImage());
			tv_name.setText(appBean.getName());
			tv_information.setText(appBean.getTypeName());
			tv_time.setText(appBean.getTimeStr());
			// Example: a status number of 2 shows 已发人事 in the text_send_peo colour; 3 shows 已同意 in
			// text_agree.
			if(appBean.getStatusNum()==0){
				agree_untreated.setText("未处理");
				agree_untreated.setTextColor(mContext.getResources().getColor(R.color.text_donot));
			}else if(appBean.getStatusNum()==1){
				agree_untreated.setText("已发上级");
				agree_untreated.setTextColor(mContext.getResources().getColor(R.color.text_send_sup));
			}else if(appBean.getStatusNum()==2){
				agree_untreated.setText("已发人事");
				agree_untreated.setTextColor(mContext.getResources().getColor(R.color.text_send_peo));
			}else if(appBean.getStatusNum()==3){
				agree_untreated.setText("已同意");
				agree_untreated.setTextColor(mContext.getResources().getColor(R.color.text_agree));
			}else if(appBean.getStatusNum()==4){
				agree_untreated.setText("已拒绝");
				agree_untreated.setTextColor(mContext.getResources().getColor(R.color.text_refuse));
			}else {
				// An unknown status only clears the text; the colour stays whatever this row last
				// had, which is invisible with no text.
				agree_untreated.setText("");
			}
		}
		return convertView;
	}
}

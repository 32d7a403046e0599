/*
 * Shows a read-only list of scoring categories: each row takes an AppScore from the inherited
 * alObjects list and displays its name with a trailing colon and its score as text. Rows are
 * reused through convertView.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppScore;

/**
 * 计分标准详情
 *
 */
public class MarkDetailAdapter extends MyBaseAdapter {


	private Context context;

	public MarkDetailAdapter(Context context) {
		super(context);
		this.context = context;
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		
		 if (convertView ==null) {
	            convertView =  LayoutInflater.from(context).inflate(R.layout.item_markdetail,null);
	        }
		final TextView tv_label = BaseViewHolder.get(convertView, R.id.tv_label);
		final TextView tv_score = BaseViewHolder.get(convertView, R.id.tv_score);
		final LinearLayout ll_mark = BaseViewHolder.get(convertView, R.id.ll_mark);
		

		// With an empty list the row is returned without binding.
		if (alObjects.size()!=0){
			final AppScore category=(AppScore) alObjects.get(position);
			
			tv_label.setText(category.getName()+":");//标签
			// Appending "" turns the score into text whatever its type, so a score of 8 shows "8".
			tv_score.setText(category.getScore()+"");//分值
	
		}
		return convertView;
	}
	


}

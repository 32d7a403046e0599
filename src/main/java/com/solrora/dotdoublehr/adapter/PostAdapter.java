/*
 * Fills a picker list whose item kind is fixed by type. Type 1 shows salary grades with an amount,
 * type 2 shows job categories and type 3 shows departments, each by name in tv_post. Only type 1
 * makes the amount field tv_sum visible.
 */
package com.solrora.dotdoublehr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.BaseViewHolder;
import com.solrora.dotdoublehr.base.MyBaseAdapter;
import com.solrora.dotdoublehr.bean.AppCategory;
import com.solrora.dotdoublehr.bean.AppDepartment1;
import com.solrora.dotdoublehr.bean.AppSalaryGrade;

public class PostAdapter extends MyBaseAdapter{
	private int type = 1;
	
	public PostAdapter(Context context,int type) {
		super(context);
		this.type = type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(null == convertView){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_postlist, null);
		}
		
		TextView tv_post = BaseViewHolder.get(convertView, R.id.tv_post);
		TextView tv_sum = BaseViewHolder.get(convertView, R.id.tv_sum);

		// Skips binding while the inherited alObjects list is empty.
		if (alObjects.size() > 0){
			if(type == 2){
				//岗位
				AppCategory appCategory = (AppCategory) alObjects.get(position);
				if(appCategory != null){
					tv_post.setText(appCategory.getName());
				}
			}else if(type == 1){
				//级别
				AppSalaryGrade salaryGrade = (AppSalaryGrade) alObjects.get(position);
				// Type 1 has no null check, so each grade item must be non-null.
				tv_sum.setVisibility(View.VISIBLE);
				tv_post.setText(salaryGrade.getGrade());
				// The amount gets the suffix "元", so an amount string of "3000" shows as "3000元".
				tv_sum.setText(salaryGrade.getAmountStr()+"元");
			}else if(type == 3){
				AppDepartment1 department = (AppDepartment1) alObjects.get(position);
				// A null department leaves the recycled row's previous text in place.
				if(department  != null){
					tv_post.setText(department.getName());
				}
			}
		}

		return convertView;
	}

}

/*
 * Binds AppSummaryBean rows that show a date, an hours value and a kind label. The label depends
 * on the type fixed at construction.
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
import com.solrora.dotdoublehr.bean.AppSummaryBean;

public class OverHoursAdapter extends MyBaseAdapter {

	private Context context;
   /**
    * Chooses the label: 1 and 2 show the bean's own type text, while 3, 4 and 5 each show one
    * fixed string.
    */
   private int type;
	public OverHoursAdapter(Context context,int type) {
		super(context);
		this.context = context;
     this.type = type;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_for_overhours, null);
		}
		
		TextView tv_time = BaseViewHolder.get(convertView, R.id.tv_time);
		TextView tv_type = BaseViewHolder.get(convertView, R.id.tv_type);
		TextView tv_hours = BaseViewHolder.get(convertView, R.id.tv_hours);
		// A null entry leaves the row's texts as they were inflated or recycled.
		AppSummaryBean appBean = (AppSummaryBean) alObjects.get(position);
		if(appBean!=null){
			tv_time.setText(appBean.getDate());
			tv_hours.setText(appBean.getHours());
            // Types 1 and 2 both use getType(). A type outside 1 to 5 leaves tv_type unchanged.
            if(type == 1){
                tv_type.setText(appBean.getType());
            }else if(type == 2){
                tv_type.setText(appBean.getType());
            }else if(type == 3){
                tv_type.setText("迟到");
            }else if(type == 4){
                tv_type.setText("早退");
            }else if(type == 5){
                tv_type.setText("未记录");
            }

		}
		
		
		return convertView;
	}

	
}

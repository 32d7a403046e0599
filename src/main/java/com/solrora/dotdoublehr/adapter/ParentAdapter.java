/*
 * Binds monthly summary rows, each showing a month and a nested ListView of that month's data. The
 * type given at construction picks the bean class each item is cast to. The same type is passed to
 * the ChildAdapter that fills the nested list.
 */
package com.solrora.dotdoublehr.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.BaseViewHolder;
import com.solrora.dotdoublehr.base.MyBaseAdapter;
import com.solrora.dotdoublehr.bean.AppProductionTotal;
import com.solrora.dotdoublehr.bean.AppRecordTotalBean;

public class ParentAdapter extends MyBaseAdapter {

	private Context mContext;
	private int type;

	public ParentAdapter(Context context, int type){
		super(context);
		this.mContext = context;
		this.type = type;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_huizongshuju1, null);
		}
		TextView tv_date = BaseViewHolder.get(convertView, R.id.tv_date);
		ListView listViewItem = BaseViewHolder.get(convertView,R.id.listViewItem);
		// Logs the current item count under the tag "alObjects-->" on every bind.
		Log.d("alObjects-->",alObjects.size()+"");
		// With an empty list, or with a type other than 1 or 2, the row is returned without any
		// binding.
		if(alObjects.size()!=0){
			if(type == 1){
				AppProductionTotal productionTotal= (AppProductionTotal)alObjects.get(position);
				tv_date.setText(productionTotal.getMonth());
				// A new ChildAdapter is created on every bind from this month's data and the same
				// type value, 1.
				ChildAdapter adapter = new ChildAdapter(mContext,productionTotal.getData(),1);
				listViewItem.setAdapter(adapter);
			}else if(type == 2){
                AppRecordTotalBean productionTotal= (AppRecordTotalBean)alObjects.get(position);
                tv_date.setText(productionTotal.getMonth());
                // The type 2 branch does the same with AppRecordTotalBean and passes 2 to the
                // child adapter.
                ChildAdapter adapter = new ChildAdapter(mContext,productionTotal.getData(),2);
                listViewItem.setAdapter(adapter);
            }
		}

		return convertView;
	}
}

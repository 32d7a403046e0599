/*
 * Lists the check-log entries of one application inside its parent row. Count and items come
 * straight from the logs list. Only the first entry shows the title, and the status decides the
 * marker on the last entry.
 */
package com.solrora.dotdoublehr.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.BaseViewHolder;
import com.solrora.dotdoublehr.bean.AppCheckLog;

import java.util.List;

public class MyApplyChildAdapter extends BaseAdapter {

	private Context context;
	private List<AppCheckLog> logs;
    private String title;
    private String status;

	public MyApplyChildAdapter(Context context, List<AppCheckLog> logs, String title,String status) {
		this.context = context;
		this.logs = logs;
        this.title = title;
        this.status = status;
	}

	@Override
	public int getCount() {
		return logs.size();
	}

	@Override
	public Object getItem(int position) {
		return logs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_child_myapply, null);
		}
        TextView tv_status = BaseViewHolder.get(convertView, R.id.tv_status);
        TextView tv_applytype = BaseViewHolder.get(convertView,
                R.id.tv_applytype);// 申请的类型
        TextView tv_describe = BaseViewHolder.get(convertView, R.id.tv_describe);// 状态描述
        TextView tv_time = BaseViewHolder.get(convertView, R.id.tv_time);// 申请时间

        // With no logs getCount is 0, so this guard only matters if getView is called directly.
        if (logs.size() > 0) {
            // The title appears on the first entry only. Later entries set empty text so a
            // recycled view does not keep the title.
            if(position == 0){
                tv_applytype.setText(title);
            } else {
                tv_applytype.setText("");
            }
            tv_describe.setText(logs.get(position).getTypeName());
            tv_time.setText(logs.get(position).getCreateDate());
            // The default marker is set on every row first, so a recycled view never keeps jindu2.
            tv_status.setBackgroundResource(R.drawable.jindu1);
            if(status.equals("unconfirmed") || status.equals("refused")){
               // Only the last entry of an unconfirmed or refused application gets jindu2. With
               // three logs and status refused, rows 0 and 1 show jindu1 and row 2 shows jindu2.
               // With status agreed, all three show jindu1.
               if(position == logs.size() - 1){
                   tv_status.setBackgroundResource(R.drawable.jindu2);
               }
            }
        }
		
		return convertView;
	}
}

/*
 * Shows the progress logs of one application inside an expanded row of MyApplyAdapter. The row
 * count and the items come straight from the logs list passed in. Each row shows one entry's log
 * text and time, plus a marker chosen by that entry's success flag. The application title appears
 * on the first row only, so it reads once at the top of the sequence.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.bean.AppCheckLog;

import java.util.List;

public class MyApplyChildAdapter extends BaseAdapter {
    private Context context;
    private List<AppCheckLog> logs;
    private String title;

    public MyApplyChildAdapter(Context context, List<AppCheckLog> logs, String title) {
        this.context = context;
        this.logs = logs;
        this.title = title;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_child_myapply, null);
        }
        TextView tv_status = BaseViewHolder.get(convertView, R.id.tv_status);
        TextView tv_applytype = BaseViewHolder.get(convertView, R.id.tv_applytype);
        TextView tv_describe = BaseViewHolder.get(convertView, R.id.tv_describe);
        TextView tv_time = BaseViewHolder.get(convertView, R.id.tv_time);
        RelativeLayout rl_item = BaseViewHolder.get(convertView, R.id.rl_item);
        if (logs.size() > 0) {//判断集合是否有数据，有数据则设置为显示，没有则不显示；
            rl_item.setVisibility(View.VISIBLE);
            // Later rows get an explicit empty string because a recycled row may still hold the
            // title it showed at position 0.
            if (position == 0) {
                tv_applytype.setText(title);
            } else {
                tv_applytype.setText("");
            }
            // Text, time and marker all come from the same entry at this position, so a row always
            // describes a single log.
            tv_describe.setText(logs.get(position).getLog());
            tv_time.setText(logs.get(position).getTime());

            // A true flag selects jindu1 and a false flag selects jindu2; for example, entries
            // with flags true, true, false show jindu1, jindu1, jindu2 from top to bottom.
            if (logs.get(position).getSuccess()) {
                tv_status.setBackgroundResource(R.drawable.jindu1);
            } else {
                tv_status.setBackgroundResource(R.drawable.jindu2);
            }
        }else{
            rl_item.setVisibility(View.GONE);
        }
        return convertView;
    }
}

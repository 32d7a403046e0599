/*
 * Binds one row per application in the application list, and lets one row at a time expand into a
 * nested list of progress logs. The expanded row's position is kept in a field. Tapping a row's
 * collapsed area stores that position, and tapping the collapse icon stores -1; either tap redraws
 * the list through updateData. On each bind, getView compares the row position with that field to
 * pick the visible panel. It then fills the texts and status badge from the AppInfoCheckList at
 * that position and passes its logs and title to a new MyApplyChildAdapter.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppCheckLog;
import com.solrora.dotdoublehr_v1.bean.AppInfoCheckList;

import java.util.List;

/**
 * 我的申请列表的适配器
 */
public class MyApplyAdapter extends MyBaseAdapter {
    private Context context;
    /**
     * Only one position is stored, so expanding a row collapses the one opened before it; no row
     * has position -1, so -1 shows every row collapsed.
     */
    private int type = -1;//展开项的位置,-1代表收起

    public MyApplyAdapter(Context context) {
        super(context);
        this.context = context;
    }


    /**
     * Redrawing the whole list makes getView run the expanded/collapsed check again for every
     * visible row.
     */
    public void updateData(int position) {
        this.type = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_myapply, null);
        }
        final View top = BaseViewHolder.get(convertView, com.taobao.accs.R.id.top);
        TextView tv_status = BaseViewHolder.get(convertView, R.id.tv_status);
        TextView tv_applytype = BaseViewHolder.get(convertView, R.id.tv_applytype);
        TextView tv_describe = BaseViewHolder.get(convertView, R.id.tv_describe);
        TextView tv_time = BaseViewHolder.get(convertView, R.id.tv_time);
        RelativeLayout ll_chuli = BaseViewHolder.get(convertView, R.id.ll_chuli);
        LinearLayout rl_list = BaseViewHolder.get(convertView, R.id.rl_list);
        ListView ls_schedule_detail = BaseViewHolder.get(convertView, R.id.ls_schedule_detail);
        ImageView iv_shouqi = BaseViewHolder.get(convertView, R.id.iv_shouqi);
        // Both visibilities are set because a recycled row keeps whatever visibility it had
        // before.
        if (position == 0) {
            top.setVisibility(View.GONE);
        } else {
            top.setVisibility(View.VISIBLE);
        }
        if (position == type) {
            ll_chuli.setVisibility(View.GONE);
            rl_list.setVisibility(View.VISIBLE);
        } else {
            ll_chuli.setVisibility(View.VISIBLE);
            rl_list.setVisibility(View.GONE);
        }
        // Listeners are attached on every bind, so a recycled view captures the position it now
        // shows and not the one it was created for.
        ll_chuli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateData(position);
            }
        });
        iv_shouqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateData(-1);
            }
        });
        // With an empty list nothing is filled, and the texts stay as they were inflated or
        // recycled.
        if (alObjects.size() != 0) {
            AppInfoCheckList bean = (AppInfoCheckList) alObjects.get(position);
            tv_applytype.setText(bean.getTypeName());
            tv_describe.setText(bean.getStatusName());
            tv_time.setText(bean.getCreateDate());
            tv_applytype.setText(bean.getTitle());
            tv_describe.setText(bean.getLastLog());
            tv_time.setText(bean.getTime());
            if (bean.getIsOver()) {
                tv_status.setBackgroundResource(R.drawable.status1);
            } else {
                tv_status.setBackgroundResource(R.drawable.status2);
            }
            String title = bean.getTitle();
            List<AppCheckLog> logs = bean.getLogs();
            bean.getStatus();
            // A new child adapter is built on every bind, so the nested list always reflects this
            // bean's logs.
            MyApplyChildAdapter myApplyChildAdapter = new MyApplyChildAdapter(context, logs, title);
            ls_schedule_detail.setAdapter(myApplyChildAdapter);
        }
        return convertView;
    }


}

/*
 * Binds rows of AppInfoCheckList items, and at most one row at a time is expanded into a nested
 * ListView of its check logs. The type field holds the index of the expanded row. Tapping a row's
 * collapsed bar calls updateData with that row's position, and tapping the collapse icon calls it
 * with -1. Each of these calls rebinds the whole list. Every bound row shows its type name, status
 * name and creation date, picks a status background, and gets a new MyApplyChildAdapter built from
 * the item's logs, type name and status.
 */
package com.solrora.dotdoublehr.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.BaseViewHolder;
import com.solrora.dotdoublehr.base.MyBaseAdapter;
import com.solrora.dotdoublehr.bean.AppInfoCheckList;

@SuppressLint("NewApi")
public class MyApplyAdapter extends MyBaseAdapter {

    private Context context;
    /**
     * Index of the expanded row, or -1 when no row is expanded. Because it is a single int,
     * expanding one row collapses any other.
     */
    private int type = -1;

    public MyApplyAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @SuppressLint("NewApi")
    public void updateData(int type) {
        this.type = type;
        this.notifyDataSetChanged();
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_myapply, null);
        }
        View top = BaseViewHolder.get(convertView, R.id.top);// 顶部线
        TextView tv_status = BaseViewHolder.get(convertView, R.id.tv_status);// 显示状态
        TextView tv_applytype = BaseViewHolder.get(convertView,
                R.id.tv_applytype);// 申请的类型
        TextView tv_describe = BaseViewHolder.get(convertView, R.id.tv_describe);// 状态描述
        TextView tv_time = BaseViewHolder.get(convertView, R.id.tv_time);// 申请时间
        RelativeLayout ll_chuli = BaseViewHolder.get(convertView,
                R.id.ll_chuli);// 点击"处理中"布局
        LinearLayout rl_list = BaseViewHolder.get(convertView, R.id.rl_list);// 点击"处理中"展开布局
        ListView ls_schedule_detail = BaseViewHolder.get(convertView,
                R.id.ls_schedule_detail);// 点击"处理中"展开后的列表
        ImageView iv_shouqi = BaseViewHolder.get(convertView, R.id.iv_shouqi);// 收起
        // The top divider is hidden on row 0 and shown on all later rows. It is set both ways
        // because rows are recycled.
        if (position == 0) {
            top.setVisibility(View.GONE);
        } else {
            top.setVisibility(View.VISIBLE);
        }
        // A type of -1 never equals a position, so every row shows its collapsed bar.
        if (position == type) {
            ll_chuli.setVisibility(View.GONE);
            rl_list.setVisibility(View.VISIBLE);
        } else {
            ll_chuli.setVisibility(View.VISIBLE);
            rl_list.setVisibility(View.GONE);
        }

        ll_chuli.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Uses the captured bind-time index, so the tapped row becomes the expanded one.
                updateData(position);
            }
        });
        iv_shouqi.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Passing -1 collapses whichever row is open.
                updateData(-1);
            }
        });

        if (alObjects.size() != 0) {
            AppInfoCheckList infoCheckList = (AppInfoCheckList) alObjects.get(position);
            tv_applytype.setText(infoCheckList.getTypeName());
            tv_describe.setText(infoCheckList.getStatusName());
            tv_time.setText(infoCheckList.getCreateDate());

            // unconfirmed and refused share status2, and agreed uses status1. Any other status
            // sets no background here.
            if(infoCheckList.getStatus().equals("unconfirmed") || infoCheckList.getStatus().equals("refused")){
                tv_status.setBackgroundResource(R.drawable.status2);
            }else if(infoCheckList.getStatus().equals("agreed")){
                tv_status.setBackgroundResource(R.drawable.status1);
            }
            String title = infoCheckList.getTypeName();
            String status = infoCheckList.getStatus();
            // A new child adapter is built on every bind, so the nested list reflects the logs,
            // title and status of the item now in this row.
            MyApplyChildAdapter childAdapter = new MyApplyChildAdapter(context, infoCheckList.getLogs(),title,status);
            ls_schedule_detail.setAdapter(childAdapter);
        }
            return convertView;
    }

}

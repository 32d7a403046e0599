/*
 * Shows rows built from lists of strings, with flag fixing how list positions map onto three text
 * fields. With flag 1 the fields show entry 0, entries 1 and 2 joined by a dash, and entry 3. With
 * flag 2 they show entries 0, 2 and 1 under event captions. setData appends rows to the inherited
 * alObjects list, and getView reads each row back as a List<String>.
 */
package com.solrora.dotdoublehr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.BaseViewHolder;
import com.solrora.dotdoublehr.base.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class PieceCodeAdapter extends MyBaseAdapter{
    private Context context;
    private int flag = 1;

    public PieceCodeAdapter(Context context,int flag) {
        super(context);
        this.context = context;
        this.flag = flag;
    }

    /**
     * Appends rather than replaces, whatever isReplaceAll says. That flag only decides whether
     * notifyDataSetChanged runs now. The method always returns null.
     */
    public ListAdapter setData(ArrayList<List<String>> list,
                        boolean isReplaceAll) {
        alObjects.addAll(list);
        if (isReplaceAll)
            notifyDataSetChanged();
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, so convertView is not reused.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_for_piece_approval,null);
        TextView tv_work_number = BaseViewHolder.get(view,R.id.tv_work_number);
        TextView tv_product_name = BaseViewHolder.get(view,R.id.tv_product_name);
        TextView tv_worktime = BaseViewHolder.get(view,R.id.tv_worktime);
        TextView tv_label1 = BaseViewHolder.get(view,R.id.tv_label1);
        TextView tv_label2 = BaseViewHolder.get(view,R.id.tv_label2);
        TextView tv_label3 = BaseViewHolder.get(view,R.id.tv_label3);
        if(flag == 1){
            List<String> dataList = (List<String>) alObjects.get(position);
            // The size check only rejects empty lists. Flag 1 reads indices 0 to 3 and flag 2
            // reads indices 0 to 2, so a shorter list throws IndexOutOfBoundsException.
            if(dataList != null && dataList.size() > 0){
               tv_work_number.setText(dataList.get(0));
               // Joins the second and third entries with a dash, e.g. ["A1","Bolt","M6","08:00"]
               // shows "Bolt-M6".
               tv_product_name.setText(dataList.get(1) +"-"+dataList.get(2));
               tv_worktime.setText(dataList.get(3));
            }
        }else if(flag == 2){
            tv_label1.setText("事件名称:");
            tv_label2.setText("事件时间:");
            tv_label3.setText("事件描述:");
            List<String> dataList = (List<String>) alObjects.get(position);
            if(dataList != null && dataList.size() > 0){
                tv_work_number.setText(dataList.get(0));
                // Entry 2 goes to the middle field and entry 1 to the bottom field, the reverse of
                // flag 1's order.
                tv_product_name.setText(dataList.get(2));
                tv_worktime.setText(dataList.get(1));
            }
        }
        return view;
    }
}

/*
 * Lists AppCategory names held in the base class's alObjects, each with a radio button that is on
 * only for the row at index. A caller picks a row by calling checked(), which stores the index and
 * redraws, so exactly one row shows as selected.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppCategory;

/**
 * 发起申请  添加类型弹出框适配
 */
public class VacatePopAdapter extends MyBaseAdapter {

    private Context context;
    /**
     * Starts at 0, so the first row is selected until checked() is called.
     */
    private int index = 0;

    public VacatePopAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_for_popup, null);
        }
        TextView tv_cotent = BaseViewHolder.get(convertView, R.id.tv_cotent);
        RadioButton rb_check = BaseViewHolder.get(convertView, R.id.rb_check);
        if (position == 0) {
            rb_check.setChecked(true);
        }
        // Each alObjects element is cast to AppCategory, so the list must hold only that type.
        AppCategory category = (AppCategory) alObjects.get(position);
        if (category != null) {
            tv_cotent.setText(category.getName());
        }
        // Both branches set the state, because a recycled view would otherwise keep the previous
        // row's check.
        if (position == index) {
            rb_check.setChecked(true);
        } else {
            rb_check.setChecked(false);
        }
        return convertView;
    }

    /**
     * Redrawing through notifyDataSetChanged is what moves the visible check to the new row.
     */
    public void checked(int index) {
        this.index = index;
        notifyDataSetChanged();

    }
}

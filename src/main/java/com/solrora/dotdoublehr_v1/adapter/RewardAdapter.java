/*
 * Binds RewardBean rows from alObjects into item_reward rows, filling month, name, salary and item
 * number. A recycled row is reused when the list passes one in.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.RewardBean;

/**
 * 奖惩
 */

public class RewardAdapter extends MyBaseAdapter {
    private int type = 0;

    public RewardAdapter(Context context) {
        super(context);
    }

    /**
     * The two-argument form only adds the type value; the one-argument constructor leaves it at 0.
     */
    public RewardAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(com.solrora.dotdoublehr.R.layout.item_reward, null);
        }
        // Child views are looked up through BaseViewHolder on every call, whether the row was
        // inflated here or recycled.
        TextView tv_date = (TextView) BaseViewHolder.get(view, com.solrora.dotdoublehr.R.id.tv_date);
        TextView tv_pro_num = (TextView) BaseViewHolder.get(view, com.solrora.dotdoublehr.R.id.tv_pro_num);
        TextView tv_value1 = (TextView) BaseViewHolder.get(view, com.solrora.dotdoublehr.R.id.tv_value1);
        TextView tv_value2 = (TextView) BaseViewHolder.get(view, com.solrora.dotdoublehr.R.id.tv_value2);
        TextView tv_more = (TextView) BaseViewHolder.get(view, com.solrora.dotdoublehr.R.id.tv_more);
        // An empty alObjects returns the row with whatever text it already held.
        if (alObjects.size() != 0) {
            RewardBean obj = (RewardBean) alObjects.get(i);
            tv_date.setText(obj.getMonth());
            tv_value1.setText(obj.getName());
            // The salary gets the yuan suffix appended, so 3500 becomes "3500元".
            tv_value2.setText(obj.getActualSalary() + "元");
            tv_pro_num.setText(obj.getItemNum());
        }
        return view;
    }

}

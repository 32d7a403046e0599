/*
 * Binds summary rows for two kinds of record, chosen by the type given to the constructor:
 * production entries (1) and issued record items (2). Both read from the list held by
 * MyBaseAdapter. Each writes a name and one detail line into the same row layout.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppProductionListBean;
import com.solrora.dotdoublehr_v1.bean.AppRecordItemListBean;
import com.solrora.dotdoublehr_v1.util.StringUtil;

public class ParentAdapter extends MyBaseAdapter {
    private Context mContext;

    private int type;

    public ParentAdapter(Context mContext, int type) {
        super(mContext);
        this.mContext = mContext;
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_huizongshuju1, null);
        }
        TextView tv_date = BaseViewHolder.get(convertView, R.id.tv_date);
        ListView listViewItem = BaseViewHolder.get(convertView, R.id.listViewItem);
        TextView tv_name = BaseViewHolder.get(convertView, R.id.tv_name);
        TextView tv_number = BaseViewHolder.get(convertView, R.id.tv_number);
        LinearLayout ll_piece_month = BaseViewHolder.get(convertView, R.id.ll_piece_month);

        // Logs the list size on every bind under the tag "alObjects-->".
        Log.d("alObjects-->", "" + alObjects.size());
        // An empty list, or a type other than 1 or 2, fills nothing and leaves the inflated or
        // recycled texts in place.
        if (alObjects.size() != 0) {
            if (type == 1) {
                AppProductionListBean bean = (AppProductionListBean) alObjects.get(position);
                tv_name.setText(bean.getName());
                if (!StringUtil.isNull(bean.getAmount())) {
                    // The amount is added only when present: quantity 12, unit "件" and amount 30
                    // give "12件/30元", and without an amount the text is just "12件".
                    tv_number.setText(bean.getQuantity() + bean.getUnit() + "/" + bean.getAmount() + "元");
                } else {
                    tv_number.setText(bean.getQuantity() + bean.getUnit());
                }
            } else if (type == 2) {
                AppRecordItemListBean bean = (AppRecordItemListBean) alObjects.get(position);
                tv_name.setText(bean.getName());
                // Record items show their send date where production entries show quantity.
                tv_number.setText(bean.getSendDate());
            }
        }
        return convertView;
    }

}

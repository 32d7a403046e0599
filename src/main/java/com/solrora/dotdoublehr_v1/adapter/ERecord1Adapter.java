/*
 * Renders selectable rows from item_for_record, with content chosen by type. Types 1, 3 and 4 show
 * AddressType1Bean names, type 2 shows an AppLanguageBean name with its value in the level field,
 * and type 66 shows plain strings. A row is drawn checked when it is the row passed to checked, or
 * when its name equals the value preset by the constructor. checked clears that value, so after a
 * tap only the tapped row stays marked.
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
import com.solrora.dotdoublehr_v1.bean.AddressType1Bean;
import com.solrora.dotdoublehr_v1.bean.AppLanguageBean;

public class ERecord1Adapter extends MyBaseAdapter {
    private Context context;
    private int type = 0;
    /**
     * Position of the row picked through checked; -1 means none, so at first only a value match
     * marks a row.
     */
    private int index = -1;
    /**
     * Name of the item chosen beforehand; it is compared with each row's name so a saved choice
     * shows as checked before any tap.
     */
    private String value = "";

    public ERecord1Adapter(Context context, int type, String value) {
        super(context);
        this.context = context;
        this.type = type;
        this.value = value;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_for_record, null);
        }
        TextView tvRecord = BaseViewHolder.get(convertView, R.id.tv_content);
        TextView tvSize = BaseViewHolder.get(convertView, R.id.tv_size);
        TextView rbCheck = BaseViewHolder.get(convertView, R.id.rb_check);
        TextView tvLevel = BaseViewHolder.get(convertView, R.id.tv_level);
        // The background is set in both branches because a recycled row may still show the check
        // of another position.
        if (position == index) {
            rbCheck.setBackgroundResource(R.drawable.xuanzhongrecord);
        } else {
            rbCheck.setBackgroundResource(R.drawable.weixuanzhongrecord);
        }
        if (alObjects.size() > 0) {
            // alObjects must hold the bean class that matches type, or the cast throws
            // ClassCastException.
            if (type == 1 || type == 3 || type == 4) {
                AddressType1Bean bean = (AddressType1Bean) alObjects.get(position);
                tvRecord.setText(bean.getName());
                // Requires a non-null name on each bean; a null value simply never matches.
                if (bean.getName().equals(value)) {
                    rbCheck.setBackgroundResource(R.drawable.xuanzhongrecord);
                }
                // Types 3 and 4 show the name in tvSize instead of tvContent.
                if (type == 3 || type == 4) {
                    tvRecord.setVisibility(View.GONE);
                    tvSize.setVisibility(View.VISIBLE);
                    tvSize.setText(bean.getName());
                }
            } else if (type == 2) {
                AppLanguageBean bean = (AppLanguageBean) alObjects.get(position);
                // Language rows show no check mark; the level text takes its place.
                rbCheck.setVisibility(View.GONE);
                tvLevel.setVisibility(View.VISIBLE);
                tvRecord.setText(bean.getName());
                tvLevel.setText(bean.getValue());
            } else if (type == 66) {
                String str = (String) alObjects.get(position);
                // The null check lets type 66 rows hold null strings without throwing.
                if (str != null && str.equals(value)) {
                    rbCheck.setBackgroundResource(R.drawable.xuanzhongrecord);
                }
                tvSize.setText(str);
                tvRecord.setVisibility(View.GONE);
                tvSize.setVisibility(View.VISIBLE);

            }


        }

        return convertView;
    }

    /**
     * Example: with value "A" and rows A and B, checked(1) sets index to 1 and clears value, so
     * after the redraw only B is checked.
     */
    public void checked(int position) {
        this.index = position;
        this.value = "";
        notifyDataSetChanged();
    }
}

/*
 * Draws item_for_record rows of AddressType1Bean names with a check mark, as a single-choice list,
 * and for type 9 hands the chosen supply to a Handler. Each time getView binds the checked row, it
 * writes that row's name into the shared appSupBean and adds that object to supList unless the
 * list already contains it. For type 9, the row container carries supList as its tag, and a click
 * sends the list in a Message whose what is REFUSECODE_SIZE. A row counts as picked for supList
 * only after checked has set index.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AddressType1Bean;
import com.solrora.dotdoublehr_v1.bean.AppSuppliesBean;

import java.util.ArrayList;
import java.util.List;

public class ERecordChooseAdapter extends MyBaseAdapter {
    private Context context;
    private int type = 0;
    private int index = -1;
    /**
     * Name chosen beforehand. In the value constructor it also becomes appSupBean's name, while
     * the row name picked later goes into appSupBean's value.
     */
    private String value = "";
    private String clothes = "";
    private int i = 0;


    /**
     * Shared with every type 9 row through the view tag; the click listener reads it back from
     * there.
     */
    private List<AppSuppliesBean> supList = new ArrayList<>();
    /**
     * One instance is reused for every pick, so a later checked row overwrites the value of the
     * object already in supList.
     */
    private AppSuppliesBean appSupBean = new AppSuppliesBean();

    public ERecordChooseAdapter(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
    }

    public ERecordChooseAdapter(Context context, int type, String value) {
        super(context);
        this.context = context;
        this.type = type;
        this.value = value;
        appSupBean.setName(value);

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
        RelativeLayout rlChoose = BaseViewHolder.get(convertView, R.id.rl_choose);
        // Reset in both branches because recycled rows can carry another position's check.
        if (position == index) {
            rbCheck.setBackgroundResource(R.drawable.xuanzhongrecord);
        } else {
            rbCheck.setBackgroundResource(R.drawable.weixuanzhongrecord);
        }
        if (alObjects.size() > 0) {
            // alObjects must hold AddressType1Bean items whose names are not null.
            AddressType1Bean bean = (AddressType1Bean) alObjects.get(position);
            if (bean.getName().equals(value)) {
                rbCheck.setBackgroundResource(R.drawable.xuanzhongrecord);
            }
            // The checked row adds the shared appSupBean to supList once.
            if (position == index) {
                appSupBean.setValue(bean.getName());
                if (!supList.contains(appSupBean)) {
                    supList.add(appSupBean);
                }
            }
            // Type 7 shows the name in tvContent, while types 8, 9 and 10 show it in tvSize. Other
            // types set no text.
            if (type == 7) {
                tvRecord.setText(bean.getName());
            } else if (type == 9) {
                tvRecord.setVisibility(View.GONE);
                tvSize.setVisibility(View.VISIBLE);
                tvSize.setText(bean.getName());

                // The tag is the same list object for every row, so the listener reads the
                // selection as it stands at click time, not at bind time.
                rlChoose.setTag(supList);
                rlChoose.setOnClickListener(listener);
            } else if (type == 8) {
                tvRecord.setVisibility(View.GONE);
                tvSize.setVisibility(View.VISIBLE);
                tvSize.setText(bean.getName());
            } else if (type == 10) {
                tvRecord.setVisibility(View.GONE);
                tvSize.setVisibility(View.VISIBLE);
                tvSize.setText(bean.getName());
            }
        }

        return convertView;
    }

    /**
     * Clearing value drops the preset match, so after notifyDataSetChanged only the row at
     * position draws as checked.
     */
    public void checked(int position) {
        this.index = position;
        this.value = "";
        notifyDataSetChanged();
    }


    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Only a click on a view with id rl_choose is handled. The list is sent only when it
            // is non-empty and mHandler is set, with what set to REFUSECODE_SIZE.
            switch (v.getId()) {
                case R.id.rl_choose:
                    // Reassigns the field from the tag, which getView set to this same list.
                    supList = (List<AppSuppliesBean>) v.getTag();
                    Message msg = new Message();
                    if (supList.size() > 0 && mHandler != null) {
                        msg.obj = supList;
                        msg.what = REFUSECODE_SIZE;
                        mHandler.sendMessage(msg);
                    }
                    break;
            }

        }
    };
    /**
     * Message code by which the receiving Handler recognises the supply list.
     */
    public static final int REFUSECODE_SIZE = 9999;
    private Handler mHandler;

}

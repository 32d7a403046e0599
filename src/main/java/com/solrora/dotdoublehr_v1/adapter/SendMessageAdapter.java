/*
 * Shows chosen employees in item_send_message rows, each with a head image, a name and a selection
 * check that stays visible. Each row's selected state is rebuilt from the shared static
 * Constant.empId collection on every bind. Tapping the check area toggles the employee's sn in
 * that same collection, so selections stay in step with RightSectionedAdapter, which uses it too.
 * No broadcast is sent after a toggle here.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppEmployeesBean;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;

/**
 * 选择人之后转成adapter
 */

public class SendMessageAdapter extends MyBaseAdapter {

    public SendMessageAdapter(final Context mContext) {
        super(mContext);

    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_send_message, null);
        }
        RoundImageView iv_staffImage = (RoundImageView) BaseViewHolder.get(view, com.solrora.dotdoublehr.R.id.iv_staffImage);
        TextView tv_staffname = (TextView) BaseViewHolder.get(view, com.solrora.dotdoublehr.R.id.tv_staffname);
        final ImageView iv_check = (ImageView) BaseViewHolder.get(view, com.solrora.dotdoublehr.R.id.iv_check);
        RelativeLayout rl_check = (RelativeLayout) BaseViewHolder.get(view, com.solrora.dotdoublehr.R.id.rl_check);
        LinearLayout ll_listitem = (LinearLayout) BaseViewHolder.get(view, com.solrora.dotdoublehr.R.id.ll_listitem);
        TextView tv_state = (TextView) BaseViewHolder.get(view, com.solrora.dotdoublehr.R.id.tv_state);
        // The status label is hidden in every row of this list.
        tv_state.setVisibility(View.GONE);
        if (alObjects.size() != 0) {
            final AppEmployeesBean employeesBean = (AppEmployeesBean) this.alObjects.get(i);
            // Cleared before the loop, so the flag depends only on whether the employee's sn
            // appears in Constant.empId.
            employeesBean.setSelected(false);
            ImageManagerUtil.displayHead(iv_staffImage, employeesBean.getHeadImage());
            tv_staffname.setText(employeesBean.getName());
            iv_check.setVisibility(View.VISIBLE);

            // With a null Constant.empId the row stays unselected and the icon keeps whatever
            // drawable the row last showed.
            if (Constant.empId != null) {
                for (String id : Constant.empId) {
                    if (id.equals(employeesBean.getSn())) {
                        employeesBean.setSelected(true);
                    }
                }
                if (employeesBean.getSelected()) {
                    iv_check.setImageDrawable(mContext.getResources().getDrawable(R.drawable.selected));
                } else {
                    iv_check.setImageDrawable(mContext.getResources().getDrawable(R.drawable.unselected));
                }
            }
            // A new listener is attached on every bind, replacing the previous one, so a recycled
            // row always toggles the employee it currently shows.
            rl_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the flag, then mirrors it. The icon switches, and the sn is either
                    // added to Constant.empId if absent or its matching entries are removed.
                    // Exceptions from the collection are caught and ignored, leaving the icon
                    // already updated.
                    if (employeesBean.getSelected()) {
                        employeesBean.setSelected(false);
                    } else {
                        employeesBean.setSelected(true);
                    }
                    if (employeesBean.getSelected()) {
                        iv_check.setImageDrawable(mContext.getResources().getDrawable(R.drawable.selected));
                        try {
                            if (!Constant.empId.contains(employeesBean.getSn())) {
                                Constant.empId.add(employeesBean.getSn());
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        iv_check.setImageDrawable(mContext.getResources().getDrawable(R.drawable.unselected));
                        try {
                            for (String id : Constant.empId) {
                                if (id.equals(employeesBean.getSn())) {
                                    Constant.empId.remove(id);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            });
        }
        return view;
    }


}

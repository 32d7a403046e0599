/*
 * Lists employees from AppNewEmployeeInfosBean rows with head image and name, and marks the one
 * whose sn equals employeeSn by showing the situation text. setData changes that serial, and the
 * change shows at the next redraw, since the method does not call notifyDataSetChanged. getView
 * also clears the selected flag of each bean it binds.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppNewEmployeeInfosBean;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;

public class ForwardAppalAdapter extends MyBaseAdapter {
    private Context context;
    private int type = 0;
    /**
     * Serial of the employee to mark. When it is null, the situation text keeps whatever
     * visibility the layout or the recycled row already had.
     */
    private String employeeSn;

    public ForwardAppalAdapter(Context context, int type, String employeeSn) {
        super(context);
        this.context = context;
        this.type = type;
        this.employeeSn = employeeSn;
    }

    /**
     * Nothing is redrawn here; the caller must call notifyDataSetChanged for the list to show the
     * new serial.
     */
    public void setData(String employeeSn) {
        this.employeeSn = employeeSn;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_for_forwardappal, null);
        }
        RoundImageView ivStaffImage = (RoundImageView) BaseViewHolder.get(convertView, R.id.iv_staffImage);
        TextView tvStaffname = BaseViewHolder.get(convertView, R.id.tv_staffname);
        TextView tvSituation = BaseViewHolder.get(convertView, R.id.tv_situation);
        LinearLayout llPeople = BaseViewHolder.get(convertView, R.id.ll_people);
        LinearLayout llBack = BaseViewHolder.get(convertView, R.id.ll_back);

        if (alObjects.size() > 0) {

            AppNewEmployeeInfosBean bean = (AppNewEmployeeInfosBean) alObjects.get(position);
            ImageManagerUtil.displayHead(ivStaffImage, bean.getHeadImage());
            tvStaffname.setText(bean.getName());

            // Every bound bean is reset to unselected, whatever the match below finds.
            bean.setSelected(false);
            if (employeeSn != null) {
                // Requires a non-null sn on each bean.
                if (bean.getSn().equals(employeeSn)) {
                    // Visibility is set in both branches because recycled rows may still show
                    // another row's marker.
                    tvSituation.setVisibility(View.VISIBLE);
                } else {
                    tvSituation.setVisibility(View.GONE);
                    bean.setSelected(false);
                }
            }
        }

        return convertView;
    }

    public void getData() {

    }

}

/*
 * Lists AppChildEmployee entries with name and head image, and shows a check mark only on entries
 * flagged as selected. Rows are read from the inherited alObjects, which updateListView replaces
 * with the given list before redrawing. The constructor only stores isCheckList.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppChildEmployee;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;

import java.util.List;

public class SelectRecipientsAdapter extends MyBaseAdapter {
    private List<AppChildEmployee> isCheckList;
    /**
     * Overwritten on each getView, so it refers to the check view of the most recently bound row.
     */
    private ImageView iv_check;

    public SelectRecipientsAdapter(Context context, List<AppChildEmployee> isCheckList) {
        super(context);
        this.mContext = context;
        this.isCheckList = isCheckList;
    }

    /**
     * Replaces isCheckList and the rows getView reads from alObjects, and asks the list to redraw.
     */
    public void updateListView(List<AppChildEmployee> isCheckList) {
        this.isCheckList = isCheckList;
        alObjects.clear();
        alObjects.addAll(isCheckList);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_for_select_recipients, null);
        }
        final ImageView iv_SelectRecipients = (ImageView) BaseViewHolder.get(view, R.id.iv_select_recipients);
        final TextView tv_SelectRecipients = (TextView) BaseViewHolder.get(view, R.id.tv_select_recipients);

        iv_check = (ImageView) BaseViewHolder.get(view, R.id.iv_check);
        // Rows come from alObjects, so that list has to be filled, for example by updateListView,
        // before a position is valid.
        AppChildEmployee obj = (AppChildEmployee) this.alObjects.get(i);
        if (obj != null) {
            tv_SelectRecipients.setText(obj.getName());
            ImageManagerUtil.displayHead(iv_SelectRecipients, obj.getHeadImage());
        }
        // For unselected entries the check is both hidden and made non-clickable, so an entry
        // whose getIsSelected() is false shows no check.
        if (obj.getIsSelected()) {
            iv_check.setVisibility(View.VISIBLE);
            iv_check.setClickable(true);
        } else {
            iv_check.setVisibility(View.GONE);
            iv_check.setClickable(false);
        }
        return view;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}

/*
 * Binds AppRecruitBean rows from the inherited alObjects list into item_gongzi rows. The name and
 * title go into two text views, and tv_state is shown only for entries whose getIsComplete() is
 * true.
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
import com.solrora.dotdoublehr_v1.bean.AppRecruitBean;
import com.solrora.dotdoublehr_v1.util.StringUtil;

public class RecruitmenAdapter extends MyBaseAdapter {
    private Context mContext;

    public RecruitmenAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the passed-in view is not reused, so no
        // visibility or text carries over from a previously shown row.
        view = LayoutInflater.from(mContext).inflate(R.layout.item_gongzi, null);
        TextView tv_nainyue = (TextView) BaseViewHolder.get(view, com.solrora.dotdoublehr.R.id.tv_nainyue);
        TextView tv_jine = (TextView) BaseViewHolder.get(view, com.solrora.dotdoublehr.R.id.tv_jine);

        TextView tv_state = (TextView) BaseViewHolder.get(view, com.solrora.dotdoublehr.R.id.tv_state);
        // With an empty alObjects the freshly inflated row is returned without text.
        if (this.alObjects.size() > 0) {
            AppRecruitBean recruitBean = (AppRecruitBean) this.alObjects.get(i);
            if (recruitBean != null) {
                tv_nainyue.setText(recruitBean.getName());
                tv_jine.setText(recruitBean.getTitle());
                if (!StringUtil.isNull(recruitBean.getIsComplete() + "")) {
                    // Visibility changes only inside the completeness check. For example, a
                    // complete entry shows tv_state and an incomplete one hides it.
                    if (recruitBean.getIsComplete()) {
                        tv_state.setVisibility(View.VISIBLE);
                    } else {
                        tv_state.setVisibility(View.GONE);
                    }
                }
            }
        }
        return view;
    }
}

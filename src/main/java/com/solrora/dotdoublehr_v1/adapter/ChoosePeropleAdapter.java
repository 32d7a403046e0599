/*
 * Lists employees from the base adapter's AppNewEmployeeInfosBean items with head image and name,
 * marking those whose sn appears in the shared Constant.employeeSns list. Selection is recomputed
 * on every bind: the bean's selected flag is cleared, then set when its sn is found, and the
 * tv_situation marker follows the flag. Click events sent to this adapter as a
 * View.OnClickListener are forwarded unchanged to the Callbacks given to the constructor.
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
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;

public class ChoosePeropleAdapter extends MyBaseAdapter implements View.OnClickListener {

    private Context context;
    private Callbacks mCallback;
    private int type;
    private String employeeSn;

    public interface Callbacks {

        void click(View view);

    }

    public ChoosePeropleAdapter(Context context, int type, String sn, Callbacks callbacks) {
        super(context);
        this.context = context;
        this.type = type;
        this.mCallback = callbacks;
        this.employeeSn = sn;
    }

    @Override
    public void onClick(View v) {
        // mCallback is used as given, so a null callbacks argument makes every click throw.
        mCallback.click(v);
    }

    public void setData(String sn) {
        // Only stores the sn; the list is not redrawn.
        this.employeeSn = sn;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_for_forwardappal, null);
        }
        RoundImageView iv_staffImage = BaseViewHolder.get(convertView, R.id.iv_staffImage);
        TextView tv_staffname = BaseViewHolder.get(convertView, R.id.tv_staffname);
        TextView tv_situation = BaseViewHolder.get(convertView, R.id.tv_situation);
        LinearLayout ll_people_selcet = BaseViewHolder.get(convertView, R.id.ll_people);
        LinearLayout ll_back_select = BaseViewHolder.get(convertView, R.id.ll_back);
        if (alObjects.size() > 0) {
            AppNewEmployeeInfosBean forSortInfoBean = (AppNewEmployeeInfosBean) alObjects.get(position);
            ImageManagerUtil.displayHead(iv_staffImage, forSortInfoBean.getHeadImage());
            tv_staffname.setText(forSortInfoBean.getName());
            // Clearing first means a bean removed from Constant.employeeSns loses its mark on the
            // next bind.
            forSortInfoBean.setSelected(false);
            if (Constant.employeeSns != null) {
                // Visibility set inside the loop is overwritten by the check after it, so only the
                // final selected flag decides the marker.
                for (String string : Constant.employeeSns) {
                    if (string.equals(forSortInfoBean.getSn())) {
                        forSortInfoBean.setSelected(true);
                        tv_situation.setVisibility(View.VISIBLE);
                    } else {
                        tv_situation.setVisibility(View.GONE);
                    }
                }
                if (forSortInfoBean.getSelected()) {
                    tv_situation.setVisibility(View.VISIBLE);
                } else {
                    tv_situation.setVisibility(View.GONE);
                }


            }

        }
        return convertView;
    }

    public void getData() {


    }
}

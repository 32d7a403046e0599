/*
 * Binds item_for_supplies rows of AppSuppliesBean name and value pairs, and also holds a Handler
 * for address-list replies. In getView, types 3 and 4 disable the nested list and the clothes
 * area, and only type 3 fills in the texts and hides the cancel area. getAddress starts a request
 * through HttpResult that reports back to mHandler. On a successful ERECORD_LIST reply with a
 * non-empty list, type 2 passes that list to myAdapter through setLocalList.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyListView;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppSuppliesBean;
import com.solrora.dotdoublehr_v1.entity.AddressType1Entity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ERecordSuppliesAdapter extends MyBaseAdapter {
    private Context context;
    private int type = 0;
    private String supplies = "";
    private boolean isShow = false;
    private String supplies1 = "";
    private int check = 0;
    /**
     * Nested chooser adapter that receives address lists when type is 2.
     */
    private ERecordChooseAdapter myAdapter;

    private List<AppSuppliesBean> supList = new ArrayList<>();
    private AppSuppliesBean appSupBean = new AppSuppliesBean();

    public ERecordSuppliesAdapter(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_for_supplies, null);
        }
        TextView rbCheck = BaseViewHolder.get(convertView, R.id.tv_clothes);
        ImageView ivArrow = BaseViewHolder.get(convertView, R.id.iv_arrow);
        TextView tvSize = BaseViewHolder.get(convertView, R.id.tv_size);
        TextView tvLanguageLevel = BaseViewHolder.get(convertView, R.id.tv_language_level);
        RelativeLayout rlClothes = BaseViewHolder.get(convertView, R.id.rl_clothes);
        LinearLayout llSupplies = BaseViewHolder.get(convertView, R.id.ll_supplies);
        MyListView lvSupplies = BaseViewHolder.get(convertView, R.id.lv_supplies);
        RelativeLayout rlCancel = BaseViewHolder.get(convertView, R.id.rl_cancel);
        // Types 3 and 4 make the row display-only by disabling the nested list and the clothes
        // area.
        if (type == 3 || type == 4) {
            lvSupplies.setEnabled(false);
            rlClothes.setClickable(false);
        }
        if (alObjects.size() != 0) {
            // Only type 3 fills in a row; for other types the texts stay as inflated.
            if (type == 3) {
                rlCancel.setVisibility(View.GONE);
                // The cast requires alObjects to hold AppSuppliesBean items when type is 3.
                AppSuppliesBean bean = (AppSuppliesBean) alObjects.get(position);
                if (bean != null) {
                    rbCheck.setText(bean.getName());
                    tvSize.setText(bean.getValue());
                }
            }
        }
        return convertView;
    }


    /**
     * The parameters pass straight to HttpResult.getAddress together with a loading text. The
     * result arrives later as a message to mHandler.
     */
    private void getAddress(String companySn, String token, String type,
                            String value) {

        new HttpResult(mContext, mHandler, "加载中...").getAddress(companySn,
                token, type, value);

    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the adapter, so
     * replies are handled on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HttpConstant.ERECORD_LIST:
                    AddressType1Entity addressEntity = (AddressType1Entity) msg.obj;
                    // A null payload ends handling without any toast.
                    if (addressEntity == null) {
                        return;
                    }
                    if (addressEntity.isSuccess()) {
                        // A successful reply with an empty list changes nothing.
                        if (addressEntity.getList().size() > 0) {
                            if (type == 2) {
                                myAdapter.setLocalList(addressEntity.getList(), true);
                            }

                        }

                    } else {
                        // A failed reply shows the entity's message instead of updating any list.
                        AppUtils.showToast(mContext, addressEntity.getMsg());
                    }
                    break;
            }
        }
    };

}

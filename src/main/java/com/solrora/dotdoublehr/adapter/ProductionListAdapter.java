/*
 * Binds one list row layout to either production records or event records, chosen by the flag
 * given to the constructor: 1 reads AppProductionListBean items and 2 reads AppRecordListBean
 * items from the inherited alObjects list. getView fills the text fields, shows a thumbnail of the
 * first image with the image count, and stores the row's bean as the thumbnail's tag. The one
 * shared click listener reads that tag back and opens the image browser with the bean's full image
 * list, so getView and the listener must both follow the same flag.
 */
package com.solrora.dotdoublehr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.BaseViewHolder;
import com.solrora.dotdoublehr.base.MyBaseAdapter;
import com.solrora.dotdoublehr.bean.AppProductionListBean;
import com.solrora.dotdoublehr.bean.AppRecordListBean;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.ImageManagerUtil;

import java.util.ArrayList;

/**
 * 这是一个公用的adapter  二合一
 */
public class ProductionListAdapter extends MyBaseAdapter {
    private Context context;
    /**
     * Mode switch read by getView and the listener; a value other than 1 or 2 leaves rows unbound
     * and makes clicks do nothing.
     */
    private int flag = 1;//默认的是显示生产记录
    /**
     * Overwritten on every bound row, so it holds only the last bound row's list; clicks take
     * their images from the view tag instead.
     */
    private ArrayList<String> images;

    public ProductionListAdapter(Context context, int flag) {
        super(context);
        this.context = context;
        this.flag = flag;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            // Inflated without a parent; a reused row keeps the old row's views, so every field
            // that varies per row has to be set again in each branch.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_production, null);
        }

        TextView tv_gongdanhao = (TextView) BaseViewHolder.get(convertView, R.id.tv_gongdanhao);//工单号
        TextView tv_productionName = (TextView) BaseViewHolder.get(convertView, R.id.tv_productionName);//产品名称
        TextView tv_productionNumber = (TextView) BaseViewHolder.get(convertView, R.id.tv_productionNumber);//数量
        TextView tv_worktime = (TextView) BaseViewHolder.get(convertView, R.id.tv_worktime);//工作时间

        TextView tv_label1 = (TextView) BaseViewHolder.get(convertView, R.id.tv_label1);//标签1
        TextView tv_label2 = (TextView) BaseViewHolder.get(convertView, R.id.tv_label2);//标签2
        TextView tv_label3 = (TextView) BaseViewHolder.get(convertView, R.id.tv_label3);//标签3
        TextView tv_label4 = (TextView) BaseViewHolder.get(convertView, R.id.tv_label4);//标签4
        TextView tv_label5 = (TextView) BaseViewHolder.get(convertView, R.id.tv_label5);//标签5

        TextView tv_address = (TextView) BaseViewHolder.get(convertView, R.id.tv_address);//工作地点
        ImageView iv_production = (ImageView) BaseViewHolder.get(convertView, R.id.iv_production);//图片

        TextView iv_number = (TextView) BaseViewHolder.get(convertView, R.id.iv_number);//图片数量

        // With an empty list the row is returned unbound; otherwise position is used directly as
        // an index into alObjects.
        if (alObjects.size() != 0) {

            if (flag == 1) {

                AppProductionListBean production = (AppProductionListBean) alObjects.get(position);

                images = production.getImages();

                tv_gongdanhao.setText(production.getNo());
                tv_productionName.setText(production.getName());
                tv_productionNumber.setText(production.getQuantity());
                tv_address.setText(production.getAddress());
                tv_worktime.setText(production.getWorkDate());

                if (images != null && images.size() > 0) {
                    iv_number.setVisibility(View.VISIBLE);
                    iv_production.setVisibility(View.VISIBLE);
                    iv_production.setEnabled(true);
                    ImageManagerUtil.displayHead(iv_production, images.get(0));
                    // Appending an empty string picks the text overload of setText, since a bare
                    // int would be read as a string resource id; three images show 3.
                    iv_number.setText(images.size() + "");
                } else {
                    // With no images both the thumbnail and the count are hidden and disabled, so
                    // the click listener cannot be reached from this row.
                    iv_number.setVisibility(View.GONE);
                    iv_production.setVisibility(View.GONE);
                    iv_production.setEnabled(false);
                }
                // The bean rides on the tag so the single listener knows which row was tapped.
                iv_production.setTag(production);
                iv_production.setOnClickListener(listener);

            } else if (flag == 2) {

                // Event mode reuses the production layout and rewrites its five labels on each
                // bind; in mode 1 the labels keep the layout's own text.
                tv_label1.setText("事件名称:");
                tv_label2.setText("事件时间:");
                tv_label3.setText("事件描述:");
                tv_label4.setText("工作时间:");
                tv_label5.setText("工作地点:");

                AppRecordListBean production = (AppRecordListBean) alObjects.get(position);

                images = (ArrayList<String>) production.getImages();

                tv_gongdanhao.setText(production.getName());
                // The event-time field shows workDate, the same value the work-time field gets
                // below.
                tv_productionName.setText(production.getWorkDate());
                tv_productionNumber.setText(production.getContent());
                tv_address.setText(production.getAddress());
                tv_worktime.setText(production.getWorkDate());

                if (images != null && images.size() > 0) {
                    iv_number.setVisibility(View.VISIBLE);
                    iv_production.setVisibility(View.VISIBLE);
                    iv_production.setEnabled(true);
                    ImageManagerUtil.displayHead(iv_production, images.get(0));
                    iv_number.setText(images.size() + "");
                } else {
                    iv_number.setVisibility(View.GONE);
                    iv_production.setVisibility(View.GONE);
                    iv_production.setEnabled(false);
                }
                iv_production.setTag(production);
                iv_production.setOnClickListener(listener);
            }

        }


        return convertView;
    }

    /**
     * One instance serves every row; it casts the tag according to flag and passes 0 together with
     * the bean's whole image list to AppUtils.imageBrower.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (flag == 1) {
                AppProductionListBean production = (AppProductionListBean) v.getTag();
                if (v.getId() == R.id.iv_production) {
                    AppUtils.imageBrower(context, 0, production.getImages());
                }
            } else if (flag == 2) {
                AppRecordListBean production = (AppRecordListBean) v.getTag();
                if (v.getId() == R.id.iv_production) {
                    AppUtils.imageBrower(context, 0, (ArrayList<String>) production.getImages());
                }
            }
        }
    };
}

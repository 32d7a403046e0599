/*
 * Binds approval list rows to AppProsBean items when type is 1 or AppRecordsBean items when type
 * is 2, taken from the inherited alObjects list. Each bind fills the text fields, shows the first
 * image's source as a thumbnail with the image count, and tags the thumbnail with its bean. The
 * shared click listener reads the bean from that tag, copies the source string of each AppImage
 * into a new list, and hands 0 and that list to the image browser.
 */
package com.solrora.dotdoublehr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.BaseViewHolder;
import com.solrora.dotdoublehr.base.MyBaseAdapter;
import com.solrora.dotdoublehr.bean.AppImage;
import com.solrora.dotdoublehr.bean.AppProsBean;
import com.solrora.dotdoublehr.bean.AppRecordsBean;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.ImageManagerUtil;

import java.util.ArrayList;

public class RecordApprovalAdapter extends MyBaseAdapter {
    private Context context;

    /**
     * 1 selects production rows and 2 event rows; the same value decides the casts in getView and
     * in the listener, so it must match the item type held in alObjects.
     */
    private int type;//区别哪种界面列表

    /**
     * Rebuilt from scratch on every click; it then holds the source strings of the last tapped
     * row's images.
     */
    private ArrayList<String> images;//图片的数据来源

    public RecordApprovalAdapter(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_for_recordapp, null);
        }

        TextView tv_no = (TextView) BaseViewHolder.get(convertView, R.id.tv_no);//工单号
        TextView tv_product_name = (TextView) BaseViewHolder.get(convertView, R.id.tv_product_name);//产品名称
        TextView tv_product_number = (TextView) BaseViewHolder.get(convertView, R.id.tv_product_number);//数量
        TextView tv_work_time = (TextView) BaseViewHolder.get(convertView, R.id.tv_work_time);//工作时间
        ImageView headImage = (ImageView) BaseViewHolder.get(convertView, R.id.iv_production);//图片
        TextView iv_number = (TextView) BaseViewHolder.get(convertView, R.id.iv_number);//图片数量

        TextView tv_work_number_two = (TextView) BaseViewHolder.get(convertView, R.id.tv_work_number_two);//工单号第二个数据
        TextView tv_product_name_two = (TextView) BaseViewHolder.get(convertView, R.id.tv_product_name_two);//产品名称第二个数据
        TextView tv_product_number_two = (TextView) BaseViewHolder.get(convertView, R.id.tv_product_number_two);//数量第二个数据
        RelativeLayout rl_work_time = (RelativeLayout) BaseViewHolder.get(convertView, R.id.rl_work_time);//时间

        // An empty list leaves the inflated row unbound.
        if (alObjects.size() > 0) {
            if (type == 1) {
                AppProsBean pro = (AppProsBean) alObjects.get(position);

                tv_no.setText(pro.getNo());
                tv_product_name.setText(pro.getProductName());
                // Quantity and unit are combined into a single text.
                tv_product_number.setText(pro.getQuantity() + pro.getUnit());
                tv_work_time.setText(pro.getWorkDate());
                if (pro.getImages() != null && pro.getImages().size() > 0) {
                    headImage.setVisibility(View.VISIBLE);
                    iv_number.setVisibility(View.VISIBLE);
                    // Only the first image is shown, by passing its source string to
                    // ImageManagerUtil.displayHead.
                    ImageManagerUtil.displayHead(headImage, pro.getImages().get(0).getSource());
                    // The empty string makes this a text value, because setText with an int would
                    // look up a resource id; two images show 2.
                    iv_number.setText(pro.getImages().size() + "");
                } else {
                    // A hidden thumbnail cannot be clicked, so the listener only runs for rows
                    // with at least one image.
                    headImage.setVisibility(View.GONE);
                    iv_number.setVisibility(View.GONE);
                }
                headImage.setTag(pro);
                headImage.setOnClickListener(listener);
            } else if (type == 2) {
                // Event rows rename the three label fields and hide the work time row, reusing the
                // production layout.
                tv_work_number_two.setText("事件名称:");
                tv_product_name_two.setText("事件时间:");
                tv_product_number_two.setText("事件描述:");
                rl_work_time.setVisibility(View.GONE);


                AppRecordsBean appRec = (AppRecordsBean) alObjects.get(position);
                tv_no.setText(appRec.getName());
                tv_product_name.setText(appRec.getTime());
                tv_product_number.setText(appRec.getContent());
                if (appRec.getImages() != null && appRec.getImages().size() > 0) {
                    headImage.setVisibility(View.VISIBLE);
                    iv_number.setVisibility(View.VISIBLE);
                    ImageManagerUtil.displayHead(headImage, appRec.getImages().get(0).getSource());
                    iv_number.setText(appRec.getImages().size() + "");
                } else {
                    headImage.setVisibility(View.GONE);
                    iv_number.setVisibility(View.GONE);
                }
                headImage.setTag(appRec);
                headImage.setOnClickListener(listener);
            }
        }
        return convertView;
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (type == 1) {
                AppProsBean production = (AppProsBean) v.getTag();

                // imageBrower takes strings, so each AppImage is mapped to its source in order,
                // keeping the first entry the same image the thumbnail shows.
                images = new ArrayList<String>();
                for (AppImage image : production.getImages()) {
                    images.add(image.getSource());
                }

                if (v.getId() == R.id.iv_production) {

                    AppUtils.imageBrower(context, 0, images);
                }
            } else if (type == 2) {
                AppRecordsBean appRec = (AppRecordsBean) v.getTag();

                images = new ArrayList<String>();
                for (AppImage image : appRec.getImages()) {
                    images.add(image.getSource());
                }

                if (v.getId() == R.id.iv_production) {
                    AppUtils.imageBrower(context, 0, images);
                }
            }
        }
    };
}

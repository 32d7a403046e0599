/*
 * Binds the inner rows nested inside PieceOneAdapter rows, in one of two modes fixed by flag. Flag
 * 1 shows AppProsBean production entries. Flag 2 shows AppRecordsBean event records under
 * relabelled captions, with the work-time line hidden. When an entry carries images, the row shows
 * a thumbnail of the first image and the image count, and the entry is stored as the thumbnail's
 * tag. A tap on the thumbnail reads that tag back, collects every image source of the entry and
 * opens AppUtils.imageBrower at the first image.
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

public class PieceOneInAdapter extends MyBaseAdapter {

    private Context context;
    /**
     * 1 casts items to AppProsBean, 2 to AppRecordsBean; any other value leaves rows unfilled.
     */
    private int flag = 1;

    public PieceOneInAdapter(Context context,int flag) {
        super(context);
        this.context = context;
        this.flag = flag;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows carry over earlier text and visibility, so each branch sets both image
        // states.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_piece_one_in, null);
        }
        TextView work_number = BaseViewHolder.get(convertView, R.id.work_number);
        TextView product_name = BaseViewHolder.get(convertView, R.id.product_name);
        TextView product_number = BaseViewHolder.get(convertView,
                R.id.product_number);
        TextView work_time = BaseViewHolder.get(convertView,R.id.work_time);
        RelativeLayout rl_work_time = BaseViewHolder.get(convertView,R.id.rl_work_time);

        ImageView iv_piece = BaseViewHolder.get(convertView,R.id.iv_piece);
        TextView tv_label1 = BaseViewHolder.get(convertView,R.id.tv_label1);
        TextView tv_label2 = BaseViewHolder.get(convertView,R.id.tv_label2);
        TextView tv_label3 = BaseViewHolder.get(convertView,R.id.tv_label3);
        TextView iv_number = BaseViewHolder.get(convertView,R.id.iv_number);
        if (flag == 1) {
            AppProsBean appBean = (AppProsBean) alObjects.get(position);
            // Null items are skipped, which leaves the recycled row's previous content in place.
            if (appBean != null) {
                work_number.setText(appBean.getNo());
                product_name.setText(appBean.getProductName());
                // Quantity and unit are joined without a separator, e.g. 5 and "pcs" give "5pcs".
                product_number.setText(appBean.getQuantity() + appBean.getUnit());
                work_time.setText(appBean.getWorkDate());
                if (appBean.getImages() != null && appBean.getImages().size() > 0) {
                    iv_piece.setVisibility(View.VISIBLE);
                    product_number.setVisibility(View.VISIBLE);
                    iv_number.setVisibility(View.VISIBLE);
                    ImageManagerUtil.displayHead(iv_piece, appBean.getImages().get(0).getSource());
                    // Shows the count of all images, e.g. four images show "4" beside the first
                    // image's thumbnail.
                    iv_number.setText(appBean.getImages().size() + "");
                } else {
                    iv_piece.setVisibility(View.GONE);
                    iv_number.setVisibility(View.GONE);
                }
                iv_piece.setTag(appBean);
                iv_piece.setOnClickListener(listener);
            }
        } else if (flag == 2) {
            // Flag 2 rows reuse the production layout: the three captions become event name, time
            // and description, and the work-time row is hidden. flag is fixed per adapter, so
            // every row gets the same relabelling.
            tv_label1.setText("事件名称:");
            tv_label2.setText("事件时间:");
            tv_label3.setText("事件描述:");
            rl_work_time.setVisibility(View.GONE);
            AppRecordsBean arBean = (AppRecordsBean)alObjects.get(position);
            if (arBean != null) {
                work_number.setText(arBean.getName());
                // The time goes to the middle field and the content to the bottom field.
                product_name.setText(arBean.getTime());
                product_number.setText(arBean.getContent());
                if (arBean.getImages() != null && arBean.getImages().size() > 0) {
                    iv_piece.setVisibility(View.VISIBLE);
                    product_number.setVisibility(View.VISIBLE);
                    iv_number.setVisibility(View.VISIBLE);
                    ImageManagerUtil.displayHead(iv_piece, arBean.getImages().get(0).getSource());
                    iv_number.setText(arBean.getImages().size() + "");
                } else {
                    iv_piece.setVisibility(View.GONE);
                    iv_number.setVisibility(View.GONE);
                }
                iv_piece.setTag(arBean);
                iv_piece.setOnClickListener(listener);
            }
        }
        return convertView;
    }

    /**
     * Rebuilt on each click, so only the last clicked entry's sources are kept.
     */
    private ArrayList<String> images;
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Uses the same flag as getView, so the tag is cast to the bean class stored on the
            // thumbnail.
            if (flag == 1) {
                AppProsBean production = (AppProsBean) v.getTag();
                images = new ArrayList<String>();
                for (AppImage img : production.getImages()) {
                    images.add(img.getSource());
                }
                // Only the iv_piece thumbnail opens the browser, starting at index 0.
                switch (v.getId()) {
                    case R.id.iv_piece:
                        AppUtils.imageBrower(context, 0, images);
                        break;
                }
            }else if(flag == 2){
                AppRecordsBean appRec = (AppRecordsBean)v.getTag();
                images = new ArrayList<>();
                for (AppImage img : appRec.getImages()) {
                    images.add(img.getSource());
                }
                switch (v.getId()) {
                    case R.id.iv_piece:
                        AppUtils.imageBrower(context, 0, images);
                        break;
                }
            }
        }
    };
}

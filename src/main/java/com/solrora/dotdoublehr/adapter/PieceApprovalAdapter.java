/*
 * Binds rows of an approval list whose item kind is fixed by the constructor's type. Type 1 shows
 * AppProsBean production entries. Type 2 shows AppRecordsBean event records in the same row
 * layout, with relabelled captions. getView fills the text fields from the bean at the row's
 * position. When the bean carries images, it also shows a thumbnail of the first image and the
 * image count. The bean is stored as the thumbnail's tag, so the shared click listener can read it
 * back and open an image browser over all of the bean's image sources.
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

public class PieceApprovalAdapter extends MyBaseAdapter {

    private Context context;
    /**
     * Selects the bean class every row is cast to: 1 for AppProsBean, 2 for AppRecordsBean. Any
     * other value leaves rows unfilled.
     */
    private int type;

    public PieceApprovalAdapter(Context context, int type) {

        super(context);
        this.context = context;
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows keep the text and visibility the previous item set, which is why each
        // branch below sets both the visible and the gone state of the image views.
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_for_pieceapp, null);
        }
        TextView tv_no = BaseViewHolder.get(view, R.id.tv_no);
        TextView tv_product_name = BaseViewHolder.get(view, R.id.tv_product_name);
        TextView tv_product_number = BaseViewHolder.get(view,R.id.tv_product_number);
        TextView tv_work_time = BaseViewHolder.get(view,R.id.tv_work_time);
        ImageView headImage = BaseViewHolder.get(view,R.id.iv_production);
        TextView iv_number = BaseViewHolder.get(view,R.id.iv_number);
        TextView tv_work_number_two = BaseViewHolder.get(view,R.id.tv_work_number_two);
        TextView tv_product_name_two = BaseViewHolder.get(view,R.id.tv_product_name_two);
        TextView tv_product_number_two = BaseViewHolder.get(view,R.id.tv_product_number_two);
        RelativeLayout rl_work_time = BaseViewHolder.get(view,R.id.rl_work_time);
        // Skips binding while the inherited alObjects list is empty.
        if(alObjects.size() > 0){
            if (type == 1) {   
                AppProsBean pro = (AppProsBean) alObjects.get(position);
                tv_no.setText(pro.getNo());
                tv_product_name.setText(pro.getProductName());
                // Quantity and unit are joined with no separator, so quantity 12 and unit "kg"
                // show as "12kg".
                tv_product_number.setText(pro.getQuantity() + pro.getUnit());
                tv_work_time.setText(pro.getWorkDate());
                // A null image list and an empty one both hide the thumbnail and its count.
                if (pro.getImages() != null && pro.getImages().size() > 0) {
                    headImage.setVisibility(View.VISIBLE);
                    iv_number.setVisibility(View.VISIBLE);
                    ImageManagerUtil.displayHead(headImage, pro.getImages().get(0).getSource());
                    // Shows the total image count, e.g. three images show "3", while the thumbnail
                    // shows only the first.
                    iv_number.setText(pro.getImages().size() + "");
                } else {
                    headImage.setVisibility(View.GONE);
                    iv_number.setVisibility(View.GONE);
                }
                // Tagging the view with the bean lets the single shared listener find the row's
                // data without capturing the position.
                headImage.setTag(pro);
                headImage.setOnClickListener(listener);
            } else if (type == 2) {
                // The three captions become event-name, event-time and event-description labels,
                // and the work-time line is hidden. type is fixed per adapter, so every recycled
                // row gets the same relabelling.
                tv_work_number_two.setText("事件名称:");
                tv_product_name_two.setText("事件时间:");
                tv_product_number_two.setText("事件描述:");
                rl_work_time.setVisibility(View.GONE);
                AppRecordsBean appRec = (AppRecordsBean) alObjects.get(position);
                tv_no.setText(appRec.getName());
                tv_product_name.setText(appRec.getTime());
                tv_product_number.setText(appRec.getContent());
                if(appRec.getImages() != null && appRec.getImages().size() > 0){
                    headImage.setVisibility(View.VISIBLE);
                    iv_number.setVisibility(View.VISIBLE);
                    ImageManagerUtil.displayHead(headImage,appRec.getImages().get(0).getSource());
                    iv_number.setText(appRec.getImages().size() + "");
                }else{
                    headImage.setVisibility(View.GONE);
                    iv_number.setVisibility(View.GONE);
                }
                headImage.setTag(appRec);
                headImage.setOnClickListener(listener);
            }
        }

        return view;
    }

    /**
     * Rebuilt on every click, so it holds only the sources of the most recently clicked bean.
     */
    private ArrayList<String> images;
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
           // Uses the same type as getView, so the tag is cast to the bean class that was stored
           // on the thumbnail.
           if(type == 1 ){
               AppProsBean production = (AppProsBean) v.getTag();
               images = new ArrayList<String>();
               for (AppImage img : production.getImages()) {
                   images.add(img.getSource());
               }
               // Only clicks from the iv_production thumbnail open the browser, starting at the
               // first image (index 0).
               switch (v.getId()) {
                   case R.id.iv_production:
                       AppUtils.imageBrower(context, 0, images);
                       break;
               }
           }else if(type == 2){
               AppRecordsBean appRec = (AppRecordsBean)v.getTag();
               images = new ArrayList<>();
               for (AppImage img : appRec.getImages()) {
                   images.add(img.getSource());
               }
               switch (v.getId()) {
                   case R.id.iv_production:
                       AppUtils.imageBrower(context, 0, images);
                       break;
               }
           }
        }
    };
}

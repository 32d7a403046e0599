/*
 * Binds rows of the item_record_one_in layout to AppProsBean items (flag 1) or AppRecordsBean
 * items (flag 2) held in the inherited alObjects list, inflating with the inherited mContext. A
 * null item leaves the row's views as they already were. Each bound thumbnail carries its bean as
 * a tag, and the one shared listener turns that bean's images into a list of source strings for
 * the image browser.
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

public class RecordOneInAdapter extends MyBaseAdapter {
    private Context context;
    /**
     * The default of 1 is always replaced by the constructor argument; 1 binds production rows and
     * 2 event rows.
     */
    private int flag = 1;//默认的是显示生产记录
    private ArrayList<String> images;

    public RecordOneInAdapter(Context context, int flag) {
        super(context);
        this.context = context;
        this.flag = flag;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated from the inherited mContext; a reused view keeps earlier values wherever
            // the branch below sets nothing.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_record_one_in, null);
        }

        TextView work_number = (TextView) BaseViewHolder.get(convertView, R.id.work_number);//工单号
        TextView product_name = (TextView) BaseViewHolder.get(convertView, R.id.product_name);//产品名称
        TextView product_number = (TextView) BaseViewHolder.get(convertView, R.id.product_number);//产品数量
        TextView work_time = (TextView) BaseViewHolder.get(convertView, R.id.work_time);//工作时间

        RelativeLayout rl_work_time = (RelativeLayout) BaseViewHolder.get(convertView, R.id.rl_work_time);//时间

        ImageView iv_piece = (ImageView) BaseViewHolder.get(convertView, R.id.iv_piece);//图片
        TextView tv_label1 = (TextView) BaseViewHolder.get(convertView, R.id.tv_label1);
        TextView tv_label2 = (TextView) BaseViewHolder.get(convertView, R.id.tv_label2);
        TextView tv_label3 = (TextView) BaseViewHolder.get(convertView, R.id.tv_label3);
        TextView iv_number = (TextView) BaseViewHolder.get(convertView, R.id.iv_number);//图片数量
        //设置数据
        if (flag == 1) {
            AppProsBean appBean = (AppProsBean) alObjects.get(position);
            // A null item skips binding entirely, leaving whatever the view already holds.
            if (appBean != null){
                work_number.setText(appBean.getNo());
                product_name.setText(appBean.getProductName());
                // Quantity and unit are combined into one text.
                product_number.setText(appBean.getQuantity() + appBean.getUnit());
                work_time.setText(appBean.getWorkDate());
                if (appBean.getImages() != null && appBean.getImages().size() > 0){
                    iv_piece.setVisibility(View.VISIBLE);
                    product_number.setVisibility(View.VISIBLE);
                    iv_number.setVisibility(View.VISIBLE);
                    ImageManagerUtil.displayHead(iv_piece, appBean.getImages().get(0).getSource());
                    // The count becomes text through the empty string so setText does not treat
                    // the int as a resource id; five images show 5.
                    iv_number.setText(appBean.getImages().size() + "");
                }else {
                    iv_piece.setVisibility(View.GONE);
                    iv_number.setVisibility(View.GONE);
                }
                iv_piece.setTag(appBean);
                iv_piece.setOnClickListener(listener);
            }
        } else if (flag == 2) {
            // Event mode relabels the first three fields and hides the work time row on every
            // bind.
            tv_label1.setText("事件名称:");
            tv_label2.setText("事件时间:");
            tv_label3.setText("事件描述:");
            rl_work_time.setVisibility(View.GONE);
            AppRecordsBean arBean = (AppRecordsBean) alObjects.get(position);
            if (arBean != null){
                work_number.setText(arBean.getName());
                product_name.setText(arBean.getTime());
                product_number.setText(arBean.getContent());

                if (arBean.getImages() != null && arBean.getImages().size() > 0){
                    iv_piece.setVisibility(View.VISIBLE);
                    product_number.setVisibility(View.VISIBLE);
                    iv_number.setVisibility(View.VISIBLE);
                    ImageManagerUtil.displayHead(iv_piece, arBean.getImages().get(0).getSource());
                    iv_number.setText(arBean.getImages().size() + "");
                }else {
                    iv_piece.setVisibility(View.GONE);
                    iv_number.setVisibility(View.GONE);
                }
                iv_piece.setTag(arBean);
                iv_piece.setOnClickListener(listener);
            }
        }


        return convertView;
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (flag == 1) {
                AppProsBean production = (AppProsBean) v.getTag();

                // Source strings are copied in image order, so the browser's list starts with the
                // same image the thumbnail shows.
                images = new ArrayList<String>();
                for (AppImage image : production.getImages()){
                    images.add(image.getSource());
                }
                // Only the thumbnail gets this listener, and its id is checked before the browser
                // opens.
                if (v.getId() == R.id.iv_piece){
                    AppUtils.imageBrower(context,0,images);
                }
            } else if (flag == 2) {
                AppRecordsBean appRec = (AppRecordsBean) v.getTag();

                images = new ArrayList<String>();
                for (AppImage image : appRec.getImages()){
                    images.add(image.getSource());
                }
                if (v.getId() == R.id.iv_piece){
                    AppUtils.imageBrower(context,0,images);
                }
            }
        }
    };
}

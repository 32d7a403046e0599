/*
 * Shows a read-only grid of image addresses and opens the image browser at the tapped cell. The
 * list constructor fills both the base class's alObjects and the private images list with the same
 * strings; images is what getView loads and what the browser receives. The single-argument
 * constructor leaves images empty, so rows bound from it would have no image to read.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;

import java.util.ArrayList;
import java.util.List;

/*
  * 发起申请  —— 上传影像件
 */
public class VacateImgAdapter extends MyBaseAdapter {

    /**
     * Parallel copy of the constructor's strings; getView indexes it by row, so it needs an entry
     * for every row shown.
     */
    private ArrayList<String> images = new ArrayList<>();

    public VacateImgAdapter(Context context) {
        super(context);
    }


    /**
     * A null list leaves both alObjects and images empty.
     */
    public VacateImgAdapter(Context context, List<String> lables) {
        super(context);
        this.mContext = context;
        alObjects.clear();
        if (lables != null) {
            alObjects.addAll(lables);

            for (String vacateCategory : lables) {
                images.add(vacateCategory);
            }
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Holder pattern: the ImageView is looked up once per inflated cell and then read back
        // from the view's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gridview_img, null);
            holder.roundImageView = (ImageView) convertView.findViewById(R.id.iv_item_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (images != null) {
            ImageManagerUtil.displayImgBrower(holder.roundImageView, images.get(position));
        }
        // The click listener reads the row position back from this tag.
        holder.roundImageView.setTag(position);
        holder.roundImageView.setOnClickListener(listener);
        return convertView;
    }


    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int positon = (int) view.getTag();
            switch (view.getId()) {
                case R.id.iv_item_img:
                    // Passes the images list itself, so the browser pages through every image
                    // starting at the tapped one.
                    AppUtils.imageBrower(mContext, positon, images);
                    break;
            }
        }
    };


    private class ViewHolder {
        ImageView roundImageView;
    }

}

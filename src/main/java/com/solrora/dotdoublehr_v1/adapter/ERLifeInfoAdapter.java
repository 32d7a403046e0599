/*
 * Shows a list of AppImage entries as image cells. The list constructor copies the entries into
 * the inherited alObjects and their source strings into images. getView inflates item_erlife_img
 * only when no recycled row is given, keeps that row's ImageView in a ViewHolder tag, and loads
 * each entry's source through ImageManagerUtil.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppImage;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;

import java.util.ArrayList;
import java.util.List;

public class ERLifeInfoAdapter extends MyBaseAdapter {
    /**
     * Source strings of the AppImage entries, in the same order as alObjects; only the list
     * constructor fills it.
     */
    private ArrayList<String> images=new ArrayList<>();

    public ERLifeInfoAdapter(Context context) {
        super(context);
    }

    public ERLifeInfoAdapter(Context mContext, List<AppImage> list) {
        super(mContext);
        this.mContext = mContext;
        // Clearing first makes the adapter hold exactly the given list; a null list leaves it
        // empty.
        this.alObjects.clear();
        if (list != null) {
            this.alObjects.addAll(list);
            for (AppImage image : list) {
                images.add(image.getSource());
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_erlife_img, null);

            viewHolder.roundImageView = (ImageView) convertView
                    .findViewById(R.id.iv_item_img);

            convertView.setTag(viewHolder);
        } else {
            // A reused row carries the holder set when it was inflated, so the ImageView is not
            // looked up again.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AppImage bean = (AppImage) alObjects.get(position);
        // A null entry skips the image load for that row.
        if (bean != null) {
            ImageManagerUtil.displayImgBrower(viewHolder.roundImageView, bean.getSource());
        }

        return convertView;
    }

    private class ViewHolder {
        ImageView roundImageView;
    }
}

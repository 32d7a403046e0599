/*
 * Shows a grid of image cells from URL strings held in alObjects. A ViewHolder tag lets each
 * recycled cell keep its ImageView, so each bind only loads the URL.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.List;

public class ImageAdapter extends MyBaseAdapter {

    /**
     * Copies the given URLs into the inherited list after clearing it; a null list leaves the
     * adapter empty.
     */
    public ImageAdapter(Context context, List<String> images) {
        super(context);
        this.alObjects.clear();
        if (images != null) this.alObjects.addAll(images);

    }

    public ImageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_gridview_img, null);

            viewHolder.roundImageView = (ImageView) convertView
                    .findViewById(R.id.iv_item_img);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // alObjects must hold Strings, or the cast throws.
        String url = (String) alObjects.get(position);
        // URLs that StringUtil.isEmpty judges empty skip the load, so the cell keeps whatever
        // image it already showed.
        if (!StringUtil.isEmpty(url)) {
            ImageManagerUtil.displayImgBrower(viewHolder.roundImageView, url);
        }

        return convertView;
    }

    private class ViewHolder {
        ImageView roundImageView;
    }
}

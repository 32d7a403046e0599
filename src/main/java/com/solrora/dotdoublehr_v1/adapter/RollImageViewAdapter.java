/*
 * Pages full-size images in a ViewPager, either from a list of image paths (type 1) or from AdBean
 * entries (type 2). The constructor used has to match the type, since each mode reads only its own
 * list. Each page is a new ImageView tagged with its index. Tapping a page opens the ad's URL with
 * a view intent in type 2; in other types it opens the image browser at that index over
 * imgPathList.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solrora.dotdoublehr_v1.bean.AdBean;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class RollImageViewAdapter extends PagerAdapter {

    private ArrayList<String> imgPathList = null;
    private Activity activity;
    private int type = -1;
    /**
     * The page count is fixed at construction from the list size, so later changes to the list do
     * not change it.
     */
    private int count = 0;
    private List<AdBean> ads;

    public RollImageViewAdapter(Activity activity, ArrayList<String> imgPathList, int type) {
        this.activity = activity;
        this.imgPathList = imgPathList;
        this.type = type;
        count = imgPathList.size();
    }

    public RollImageViewAdapter(Activity activity, List<AdBean> ads, int type) {
        this.activity = activity;
        this.ads = ads;
        this.type = type;
        count = ads.size();

    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Keeps the position within the list. With a single item every page shows item 0. A
        // negative position is shifted up by count, so -1 with 3 items gives 2. Any other position
        // wraps by modulo, so 7 with 3 items gives 1.
        if (count > 0) {
            if (count == 1) {
                position = 0;
            } else if (position < 0) {
                position += count;
            } else {
                position %= count;
            }
        }
        ImageView view = new ImageView(activity);
        view.setScaleType(ImageView.ScaleType.FIT_XY);

        if (type == 1) {

            ImageManagerUtil.displayHead(view, imgPathList.get(position));
        } else if (type == 2) {
            ImageManagerUtil.displayHead(view, ads.get(position).getImagePath());
        }
        // The click listener reads the index from this tag, so the tag holds the wrapped position
        // rather than the pager's raw one.
        view.setOnClickListener(new OnClickListenerImpl(activity, position));
        view.setTag(position);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so identity comparison is
        // enough.
        return view == object;
    }

    private class OnClickListenerImpl implements View.OnClickListener {

        private Context context;

        /**
         * The index argument is not kept; onClick reads the index from the clicked view's tag
         * instead.
         */
        public OnClickListenerImpl(Context context, int tag) {

            this.context = context;
        }

        @Override
        public void onClick(View v) {
            if (type == 2) {
                int tag = (Integer) v.getTag();
                AdBean adBean = ads.get(tag);
                // An ad with an empty URL does nothing when tapped.
                if (!StringUtil.isEmpty(adBean.getUrl())) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(ads.get(tag).getUrl());
                    intent.setData(Uri.parse(adBean.getUrl()));
                    context.startActivity(intent);
                }
            } else {
                int i = (Integer) v.getTag();
                AppUtils.imageBrower(context, i, imgPathList);

            }
        }
    }
}

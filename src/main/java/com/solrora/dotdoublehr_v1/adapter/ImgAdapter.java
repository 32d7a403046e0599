/*
 * Pages full-screen zoomable images for a ViewPager, one TouchImageView per URL in the list, and
 * closes the hosting activity when any image is tapped. instantiateItem builds the page view,
 * loads its image, adds it to the container and returns that view as the page key.
 * isViewFromObject matches the key by identity, and destroyItem removes that same view again.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.solrora.dotdoublehr.view.TouchImageView;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;

import java.util.List;

/**
 * 图片
 */
public class ImgAdapter extends PagerAdapter {
    /**
     * Must not be null, since getCount reads its size.
     */
    private List<String> artModelList = null;
    private Activity activity;
    /**
     * Holds only the page created most recently; destroyItem works on the view passed to it, not
     * on this field.
     */
    TouchImageView mImageView;

    public ImgAdapter(Activity activity, List<String> artModels) {
        this.activity = activity;
        this.artModelList = artModels;
    }

    public ImgAdapter(Activity activity, List<String> artModels, String s) {
        this.activity = activity;
        this.artModelList = artModels;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return artModelList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        mImageView = new TouchImageView(activity);
        mImageView.restore();
        mImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping any page ends the activity.
                activity.finish();
            }
        });
        String url = artModelList.get(position);
        ImageManagerUtil.displayImgBrower(mImageView, url);
        container.addView(mImageView);
        return mImageView;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Pages are keyed by their own view, so the object and the view must be the same instance.
        return arg0 == arg1;
    }

    /**
     * Deprecated View-based overload of the PagerAdapter callback; it casts the container to
     * ViewPager before removing the page.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public void finishUpdate(View arg0) {
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the adapter saves no state of its own.
        return null;
    }

    @Override
    public void startUpdate(View arg0) {
    }

}

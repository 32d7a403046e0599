/*
 * Binds a list of image path strings to thumbnail cells, where an empty entry shows an "add"
 * placeholder and a non-empty entry shows a picture loaded as remote for http/https values or as
 * local otherwise. Tapping the placeholder starts UploadImgActivity with this adapter's settings
 * as extras, and tapping a picture opens AppUtils.imageBrower at that position. The delete button
 * does not change the list itself: it posts WHAT_DEL_MSG to the caller's Handler, which owns the
 * list and must edit it and refresh. The constructors differ only in which of num, index, isClick,
 * keys, flag and isShow they set, and the rest keep their field defaults.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.UploadImgActivity;
import com.solrora.dotdoublehr_v1.base.BaseViewHolder;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.ArrayList;

/**
 * 上传照片
 *
 */
public class UploadImgAdapter extends BaseAdapter {
    /**
     * Handler "what" for delete taps; the Handler also receives what 10000 from getView, so it
     * must switch on this value.
     */
    public static final int WHAT_DEL_MSG = 1000;
    private Context mContext;
    /**
     * Held by reference from the constructor, so the caller's edits show up here after
     * notifyDataSetChanged.
     */
    private ArrayList<String> datas = null;
    private Handler mHandler = null;
    private String flag = null;
    /**
     * Only forwarded as the "num" extra when the add screen is started.
     */
    private int num = 0;// 用来区分是哪条数据
    /**
     * Sent as arg2 of the delete message and as the "index" extra, so the receiver can tell which
     * list the tap came from; -1 when the constructor does not set it.
     */
    private int index = -1;  //标识是哪一个item的点击的
    private int tag = 0;
    /**
     * When true, tapping the empty placeholder does nothing; picture taps still open the browser.
     */
    private boolean isClick = false;// isClick为true时，不能点击上传
    /**
     * Only affects http/https entries; local paths always show the delete button.
     */
    public boolean isShow = false;//是否显示网络图片的删除按钮
    /**
     * Forwarded as the "keys" extra; stays an empty string unless the String-key constructor is
     * used.
     */
    private String keys = "";//key值

    public UploadImgAdapter(Context mContext, Handler mHandler,
                            ArrayList<String> datas) {
        this.mContext = mContext;
        this.datas = datas;
        this.mHandler = mHandler;
    }

    public UploadImgAdapter(Context mContext, Handler mHandler,
                            ArrayList<String> datas, int num) {
        this.mContext = mContext;
        this.datas = datas;
        this.mHandler = mHandler;
        this.num = num;
    }

    public UploadImgAdapter(Context mContext, Handler mHandler,
                            ArrayList<String> datas, int num, int index) {
        this.mContext = mContext;
        this.datas = datas;
        this.mHandler = mHandler;
        this.num = num;
        this.index = index;
    }

    public UploadImgAdapter(Context mContext, Handler mHandler,
                            ArrayList<String> datas, int num, boolean isClick) {
        this.mContext = mContext;
        this.datas = datas;
        this.mHandler = mHandler;
        this.num = num;
        this.isClick = isClick;
    }
    public UploadImgAdapter(Context mContext, Handler mHandler,
                            ArrayList<String> datas, String keys) {
        this.mContext = mContext;
        this.datas = datas;
        this.mHandler = mHandler;
        this.keys = keys;
    }
    public UploadImgAdapter(Context mContext, Handler mHandler,
                            ArrayList<String> datas, boolean isClick) {
        this.mContext = mContext;
        this.datas = datas;
        this.mHandler = mHandler;
        this.isClick = isClick;
    }


    public UploadImgAdapter(String flag, Context mContext, Handler mHandler,
                            ArrayList<String> datas, boolean isShow) {
        this.flag = flag;
        this.mContext = mContext;
        this.datas = datas;
        this.mHandler = mHandler;
        this.isShow = isShow;
    }

    @Override
    public int getCount() {
        // A null or empty list reports zero rows.
        if (datas != null && datas.size() > 0) {
            return datas.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Reuses the recycled cell when there is one, otherwise inflates a new one without a
        // parent.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.item_piece_image, null);
        }
        ImageView iv_del = (ImageView) BaseViewHolder.get(view, R.id.iv_del);
        ImageView iv_img = (ImageView) BaseViewHolder.get(view, R.id.iv_img);

        // An empty entry is the "add" slot: no delete button and a fixed placeholder drawable.
        if (StringUtil.isEmpty(datas.get(position))) {
            iv_del.setVisibility(View.GONE);
            iv_img.setImageResource(R.drawable.dianjishangchuan);
        } else {
            // The outer if has no braces and wraps the inner isShow if/else, so the last else
            // pairs with the URL test and covers local paths.
            if (URLUtil.isHttpUrl(datas.get(position))
                    || URLUtil.isHttpsUrl(datas.get(position)))
                if (isShow) {//如果是true，显示网络图片 删除按钮
                    iv_del.setVisibility(View.VISIBLE);
                } else {
                    iv_del.setVisibility(View.GONE);
                }
            else{
                iv_del.setVisibility(View.VISIBLE);
            }
            // Remote URLs go through displayHead; anything else is treated as a local path and
            // loaded with the size arguments 120 and 90.
            if (URLUtil.isHttpUrl(datas.get(position))
                    || URLUtil.isHttpsUrl(datas.get(position))) {
                ImageManagerUtil.displayHead(iv_img, datas.get(position));
            } else {
                ImageManagerUtil.display(mContext, datas.get(position),
                        iv_img, 120, 90);
            }

        }

        // A new listener is set on every bind so it captures this row's position rather than the
        // one a recycled view had before.
        iv_del.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = WHAT_DEL_MSG;
                // obj is null unless the flag constructor was used; arg1 is the row to delete and
                // arg2 the index field.
                msg.obj = flag;
                msg.arg1 = position;
                msg.arg2 = index;
                mHandler.sendMessage(msg);
            }
        });
        // The shared listener below reads the row position back from this tag.
        iv_img.setTag(position);
        iv_img.setOnClickListener(listener);

        // Once the last row of a list with more than one entry is bound, what 10000 goes to the
        // Handler; getView can run again on scroll or refresh, so this message can arrive more
        // than once.
        if (datas.size() > 1 && position == datas.size()-1){
            mHandler.sendEmptyMessage(10000);
        }
        return view;
    }

    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // The position comes from the tag set in getView, because this one listener serves
            // every row.
            int position = (int) view.getTag();
            switch (view.getId()) {
                case R.id.iv_img:
                    if (StringUtil.isEmpty(datas.get(position))) {
                        if (!isClick) {
                            // IMG_NUM is size minus one, e.g. three pictures plus one trailing
                            // empty slot give a size of 4 and send 3.
                            mContext.startActivity(new Intent(mContext, UploadImgActivity.class)
                                    .putExtra("TYPE", "ADD_IMG")
                                    .putExtra("flag", flag)
                                    .putExtra("IMG_NUM", datas.size() - 1)
                                    .putExtra("num", num)
                                    .putExtra("index", index)
                                    .putExtra("tag", tag)
                                    .putExtra("keys", keys));
                        }
                    } else {
                        // With an empty slot present, the copy drops the last entry, e.g.
                        // ["a","b",""] becomes ["a","b"] and tapping position 1 opens "b".
                        if (datas.contains("")) {
                            ArrayList<String> imgurls = new ArrayList<String>();
                            for (int i = 0; i < datas.size() - 1; i++) {
                                imgurls.add(datas.get(i));
                            }
                            AppUtils.imageBrower(mContext, position, imgurls);
                        } else {
                            // Without an empty slot, every entry is copied.
                            ArrayList<String> imgurls = new ArrayList<String>();
                            for (int i = 0; i < datas.size(); i++) {
                                imgurls.add(datas.get(i));
                            }
                            AppUtils.imageBrower(mContext, position, imgurls);
                        }
                    }

                    break;
            }
        }
    };
}

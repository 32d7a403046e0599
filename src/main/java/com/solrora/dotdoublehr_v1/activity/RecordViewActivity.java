/*
 * Shows the read-only details of one record item passed as the "recordBean" extra: name, work
 * time, content and a grid of attachment images. A static reference to the latest instance lets
 * other code close it through closeActivity, and onDestroy clears that reference only if it still
 * points at this instance. mHandler handles message code 24 by adding the returned images to the
 * grid.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyGridView;
import com.solrora.dotdoublehr_v1.adapter.ImageAdapter;
import com.solrora.dotdoublehr_v1.adapter.UploadImgAdapter;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppRecordItemListBean;
import com.solrora.dotdoublehr_v1.entity.AppResultEntity;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录详情
 * @Package com.solrora.dotdoublehr_v1.activity
 * @ClassName: RecordViewActivity
 **/
public class RecordViewActivity extends MyBaseActivity {

    @AbIocView(click = "mOnClick", id = R.id.iv_back)
    private ImageView iv_back;
    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    @AbIocView(id = R.id.tv_name)
    private TextView tv_name;
    @AbIocView(id = R.id.tv_time)
    private TextView tv_time;
    @AbIocView(id = R.id.tv_deals)
    private TextView tv_deals;
    @AbIocView(id = R.id.tv_material)
    private TextView tv_material;//附件
    @AbIocView(id = R.id.gv_add_image)
    private MyGridView gv_add_image;//添加图片
    /**
     * Adapter over selectedDataLists; it is rebuilt whenever that list grows.
     */
    private UploadImgAdapter pubishAdapter = null;
    /**
     * Starts empty and is replaced by the bean's image list when one is present.
     */
    private ArrayList<String> selectedDataLists = new ArrayList<>();
    private AppRecordItemListBean recordBean;
    /**
     * Static so closeActivity can reach the most recently created instance from outside.
     */
    private static Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recordview);
        mActivity = this;
        init();
    }
    /**
     * Finishes the instance that last ran onCreate; when none is live, nothing happens.
     */
    public static void closeActivity() {
        if (null != mActivity) {
            mActivity.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have taken the static slot; clearing it only when it is
        // ours keeps that newer one closable.
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }

    @Override
    protected void init() {
        tv_activity_title.setText("记录详情");
        recordBean = (AppRecordItemListBean) getIntent().getSerializableExtra("recordBean");
        if (recordBean != null) {
            // Logs the image count, with 0 when the list is null.
            Log.e("recordBean", "recordBean.getImages()--->" + (recordBean.getImages() == null ? 0 : recordBean.getImages().size()));
            if (recordBean.getImages() != null) {
                // The image list is cast to ArrayList so later replies can append to it in place.
                selectedDataLists = (ArrayList<String>) recordBean.getImages();//附件
            }
            // With no images the grid gets no adapter and the attachment label is hidden.
            if (selectedDataLists!=null && selectedDataLists.size() > 0){
                pubishAdapter = new UploadImgAdapter(mContext, mHandler, selectedDataLists);
                gv_add_image.setAdapter(pubishAdapter);
            }else{
                tv_material.setVisibility(View.GONE);
            }
            // Each field is set only when StringUtil.isNull rejects it as empty; otherwise the
            // layout's own text stays.
            if (!StringUtil.isNull(recordBean.getName())){
                tv_name.setText(recordBean.getName());
            }
            if (!StringUtil.isNull(recordBean.getContent())){
                tv_deals.setText(recordBean.getContent());
            }
            if (!StringUtil.isNull(recordBean.getWorkTime())){
                tv_time.setText(recordBean.getWorkTime());
            }
        }
    }

    public void mOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 设置附件列表
     *
     * @param context
     * @param imgs
     * @param gvImages
     */
    public void setImages(Context context, List<String> imgs, MyGridView gvImages) {
        // A null grid is left untouched. A non-empty list shows the grid with an ImageAdapter;
        // otherwise the grid is hidden and given an adapter built with null.
        if (gvImages != null && imgs != null && imgs.size() > 0) {
            gvImages.setVisibility(View.VISIBLE);
            gvImages.setAdapter(new ImageAdapter(context, imgs));
        } else if (gvImages != null) {
            gvImages.setVisibility(View.GONE);
            gvImages.setAdapter(new ImageAdapter(context, null));
        }
    }

    /**
     * 接口
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Code 24 always shows the reply message. On success the returned images are
                // appended and a new adapter is set, e.g. 2 shown plus 3 returned gives a grid of
                // 5.
                case 24:
                    AppResultEntity appEntity = (AppResultEntity) msg.obj;
                    if (appEntity == null) {
                        return;
                    }
                    AppUtils.showToast(mContext, appEntity.getMsg());
                    if (appEntity.isSuccess()) {
                        List<String> appImages = appEntity.getAppResult().getImages();
                        if (appImages != null && appImages.size() > 0) {
                            selectedDataLists.addAll(appImages);
                            pubishAdapter = new UploadImgAdapter(mContext, mHandler, selectedDataLists);
                            gv_add_image.setAdapter(pubishAdapter);//添加图片适配器
                        }
                    }
                    break;
            }
        }
    };


    /**
     * The request passes the stored access_token and sign along with the given token and flag; its
     * reply is posted to mHandler.
     */
    private void checkInfoToForward(String token, boolean flag) {
        HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
        httpResult.checkInfoToForward(Constant.access_token, Constant.sign, token, flag);
    }
}

/*
 * Shows the hub screen with an auto-rotating banner and entry tiles for jobs, news, sales and
 * service. init shows the day's job and news counts from the shared Constant.pointBean and
 * requests the banner ads; the ad reply in mHandler fills imgPathList and ads, then initViewPager
 * builds the dots and pager. From then on viewHandler drives the rotation with delayed messages of
 * what 2, and GuidePageChangeListener pauses it while the user drags, restarts it when a page
 * settles and moves the focused dot. The sales tile first asks the server, and mHandler picks the
 * next screen from the answer.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyViewPager;
import com.solrora.dotdoublehr_v1.adapter.RollImageViewAdapter;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AdBean;
import com.solrora.dotdoublehr_v1.entity.AppAdvertisEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 点点天下
 */
public class PointWorldActivity extends MyBaseActivity {

    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_head_name;
    @AbIocView(id = R.id.rl_view)
    private RelativeLayout rl_view;
    @AbIocView(id = R.id.tv_height)
    private TextView tv_height;
    @AbIocView(id = R.id.myviewPager)
    private MyViewPager myviewPager;
    @AbIocView(id = R.id.lineDots)
    private LinearLayout lineDots;
    @AbIocView(click = "mOnClick", id = R.id.iv_back)
    private ImageView iv_back;
    @AbIocView(id = R.id.tv_num)
    private TextView tv_num;
    @AbIocView(id = R.id.tv_num_news)
    private TextView tv_num_news;
    @AbIocView(id = R.id.tv_num_sales)
    private TextView tv_num_sales;
    @AbIocView(id = R.id.tv_num_service)
    private TextView tv_num_service;
    @AbIocView(id = R.id.iv_work)
    private ImageView iv_work;
    @AbIocView(id = R.id.iv_news)
    private ImageView iv_news;
    @AbIocView(id = R.id.iv_sales)
    private ImageView iv_sales;
    @AbIocView(id = R.id.iv_service)
    private ImageView iv_service;
    @AbIocView(click = "mOnClick", id = R.id.ll_work)
    private LinearLayout ll_work;
    @AbIocView(click = "mOnClick", id = R.id.ll_news)
    private LinearLayout ll_news;
    @AbIocView(click = "mOnClick", id = R.id.ll_sales)
    private LinearLayout ll_sales;
    @AbIocView(click = "mOnClick", id = R.id.ll_service)
    private LinearLayout ll_service;
    /**
     * Delay in milliseconds between automatic page advances, used both by the handler's own
     * re-posting and by the listener when a page settles.
     */
    private final int ADING_TIME = 2000;
    private int REQUEST_CODE = 11111;
    /**
     * Page index the auto-advance last moved to; recomputed from the pager before each step, so it
     * never drifts from a manual swipe.
     */
    private int currIndex = 0;
    /**
     * Dot indicator views, one per image path, in the same order as the pages.
     */
    private List<ImageView> imageViews = new ArrayList<ImageView>();
    private List<AdBean> ads;
    /**
     * Image paths of the ads that have a non-empty path; its size decides the dot count, whether
     * swiping is allowed and where the rotation wraps.
     */
    private ArrayList<String> imgPathList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pointworld);
        // Registers the activity with the application singleton, alongside the other screens it
        // keeps.
        BaseApplication.getInstance().add(this);
        init();
    }


    @Override
    protected void init() {
        // Kicks off the banner request first; the counts below are filled at once from data
        // already loaded, without waiting for it.
        tv_head_name.setText("点点天下");
        getAdvertisImage("1");
        // Each count shows its value only when positive; a missing bean, or a count of 0 or below
        // (e.g. -3), is shown as "0".
        if (Constant.pointBean != null) {
            if (!StringUtil.isNull(Constant.pointBean.getDayJobPubNum()+"")) {
                if (Constant.pointBean.getDayJobPubNum() > 0) {
                    tv_num.setText(Constant.pointBean.getDayJobPubNum() + "");
                }else{
                    tv_num.setText("0");
                }
            }else{
                tv_num.setText("0");
            }
            if (!StringUtil.isNull(Constant.pointBean.getDayNewsNum()+"")) {
                if (Constant.pointBean.getDayNewsNum() > 0) {
                    tv_num_news.setText(Constant.pointBean.getDayNewsNum() + "");
                }else{
                    tv_num_news.setText("0");
                }
            }else{
                tv_num_news.setText("0");
            }
        }else{
            tv_num.setText("0");
            tv_num_news.setText("0");
        }
    }

    /**
     * 轮播图viewPage加载数据
     */
    private void initViewPager() {
        // With no image paths nothing is built and no rotation timer is started.
        if (imgPathList != null && imgPathList.size() > 0) {
            // Clears old dots before rebuilding so repeated calls do not stack indicators.
            imageViews.clear();
            lineDots.removeAllViews();
            for (int i = 0; i < imgPathList.size(); i++) {
                ImageView iv = new ImageView(mContext);
                // The first dot starts focused because the pager is set to page 0 below.
                if (i == 0) {
                    iv.setImageResource(R.drawable.dot_focused);
                } else {
                    iv.setImageResource(R.drawable.dot_normal);
                }
                iv.setPadding(5, 0, 5, 0);
                iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                lineDots.addView(iv);
                imageViews.add(iv);
            }
            if (imgPathList.size() <= 1) {
                // 一张图时禁止滑动
                myviewPager.setSwiped(false);
            } else {
                myviewPager.setSwiped(true);
            }

            if (ads != null && ads.size() > 0) {
                // The adapter is built from the full ads list rather than the path list; it is
                // skipped when there are no ads.
                myviewPager.setAdapter(new RollImageViewAdapter(mContext, ads, 2));
            }
            myviewPager.setOnPageChangeListener(new GuidePageChangeListener());
            myviewPager.setCurrentItem(0);
            // Starts the rotation: the first advance happens 2000 ms after the pager is shown.
            viewHandler.sendEmptyMessageDelayed(2, ADING_TIME);
        }
    }

    /**
     * 轮播图翻页监听，同步指示点
     */
    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * State 1 is dragging, 2 is settling and 0 is idle in the support ViewPager.
         */
        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case 1:// 手势滑动
                    // Message 1 does nothing in its case, but the handler first drops any queued
                    // advance, so a drag pauses the rotation.
                    viewHandler.sendEmptyMessage(1);
                    break;
                case 2:// 界面切换
                    // When a page settles, a new advance is scheduled, which resumes rotation
                    // after a manual swipe.
                    viewHandler.sendEmptyMessageDelayed(2, ADING_TIME);
                    break;
                case 0:// 滑动结束

                    break;
            }

        }

        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < imageViews.size(); i++) {
                // The modulo maps any page position onto a dot index, e.g. position 7 with 3 dots
                // lights dot 1.
                if (i == position % imageViews.size()) {
                    imageViews.get(i).setImageResource(R.drawable.dot_focused);
                } else {
                    imageViews.get(i).setImageResource(R.drawable.dot_normal);
                }

            }
        }
    }

    /**
     * Runs the banner timer; at most one pending advance survives each message, so duplicate posts
     * from the listener and from this handler collapse into one.
     */
    private final Handler viewHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Removing queued advances first is what lets a drag (message 1) cancel the timer and
            // keeps two timers from racing.
            if (viewHandler.hasMessages(2)) {
                viewHandler.removeMessages(2);
            }
            switch (msg.what) {
                case 2:
                    // With one image the rotation stops, since no new message is posted.
                    if (imgPathList.size() > 1) {
                        currIndex = myviewPager.getCurrentItem();
                        currIndex++;
                        // Wraps after the last page, e.g. with 3 images index 2 advances to 3,
                        // which equals the size, so it goes back to 0.
                        if (currIndex == imgPathList.size()) {
                            currIndex = 0;
                        }
                        myviewPager.setCurrentItem(currIndex);
                        viewHandler.sendEmptyMessageDelayed(2, ADING_TIME);
                    }
                    break;
                case 1:// 手势滑动
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);

        }

        ;
    };


    /**
     * Click target bound by the IoC annotations on the back button and the four tiles.
     */
    public void mOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:// 返回
                finish();
                break;
            case R.id.ll_work:// 点点好工作
                Intent intent1= new Intent(PointWorldActivity.this, PointWebViewActivity.class);
                intent1.putExtra("flag", 100);
                intent1.putExtra("title", "点点好工作");
                intent1.putExtra("productName", "永久免费、智能筛选、双向选择、工作无忧");
                // The web page gets the current employee serial appended as its sign parameter.
                intent1.putExtra("URL", "http://wechat.app.example/app/login_h5?sign=" + Constant.employeeSn);
                // Started for a result, but onActivityResult only passes through to the base
                // class.
                startActivityForResult(intent1, REQUEST_CODE);
                break;
            case R.id.ll_news:// 点点快讯
                startActivity(DiandianNewsActivity.class);
                break;
            case R.id.ll_sales:// 点点特卖
                // The outcome arrives in mHandler's ISSALES case, which decides which screen to
                // open.
                getSales();
                break;
            case R.id.ll_service:// 点点好服务
                AppUtils.showToast(mContext, "期待中！");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Drops every pending banner advance so no delayed message touches the pager after the
        // activity is gone.
        viewHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 获取点点天下入口轮播图获取
     *
     * @param advertiseType
     */
    private void getAdvertisImage(String advertiseType) {
        new HttpResult(mContext, mHandler, "加载中...").getAdvertisImage(advertiseType);
    }

    /**
     * 获取点点特卖
     */
    private void getSales() {
        new HttpResult(mContext, mHandler, "加载中...").getSales();
    }


    /**
     * 处理点点天下操作
     */
    private Handler mHandler = new Handler() {

        // Receives the HTTP replies requested from this screen; a null payload is ignored without
        // changing the UI.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HttpConstant.GETADVERTIS:// 轮播图
                    AppAdvertisEntity advertisEntity = (AppAdvertisEntity) msg.obj;
                    if (advertisEntity == null) {
                        return;
                    }
                    // On success the banner area is shown and filled; on failure it is hidden,
                    // leaving only the tiles.
                    if (advertisEntity.isSuccess()) {
                        rl_view.setVisibility(View.VISIBLE);
                        tv_height.setVisibility(View.VISIBLE);
                        ads = advertisEntity.getAds();
                        if (ads != null) {
                            for (AdBean adBean : ads) {
                                // Ads with a null entry or empty image path are skipped, so
                                // imgPathList can be shorter than ads.
                                if (adBean != null && !StringUtil.isNull(adBean.getImagePath())) {
                                    imgPathList.add(adBean.getImagePath());
                                }
                            }
                        }
                        initViewPager();
                    } else {
                        rl_view.setVisibility(View.GONE);
                        tv_height.setVisibility(View.GONE);
                    }
                    break;
                case HttpConstant.ISSALES:// 点点特卖
                    BaseEntity baseEntity = (BaseEntity) msg.obj;
                    if (baseEntity == null) {
                        return;
                    }
                    // A successful sales check opens the timeline; otherwise the consultant page
                    // is opened with a fixed notice URL.
                    if (baseEntity.isSuccess()) {
                        startActivity(PointTimelineActivity.class);
                    } else {
                        Intent intent2 = new Intent(PointWorldActivity.this, PointConsultantActivity.class);
                        intent2.putExtra("title", "点点好顾问");
                        intent2.putExtra("URL", "http://static.app.example/app/web/notice/content/32.html");
                        startActivity(intent2);
                    }
                    break;
            }
        }

        ;
    };

}

/*
 * Shows a grid of feature icons, each of which opens an activity with its own extras, above an ad
 * banner that pages itself automatically. An "APPLICATION" broadcast, or the first "WAGES"
 * broadcast that carries isApplication, makes getAdvertisImage send a request through HttpResult.
 * HttpResult posts the result to mHandler, which collects the image paths and calls initViewPager.
 * initViewPager builds the indicator dots, sets the adapter and starts the auto-advance loop that
 * viewHandler runs with message 2. The broadcast receiver is registered in onCreateView and
 * unregistered in onDestroyView, which also drops every pending banner message.
 */
package com.solrora.dotdoublehr_v1.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyScrollView;
import com.solrora.dotdoublehr.view.MyViewPager;
import com.solrora.dotdoublehr_v1.activity.ChooseContactActivity;
import com.solrora.dotdoublehr_v1.activity.ClassesListActivity;
import com.solrora.dotdoublehr_v1.activity.DiandianNewsActivity;
import com.solrora.dotdoublehr_v1.activity.HealthActivity;
import com.solrora.dotdoublehr_v1.activity.JiaqitongActivity1;
import com.solrora.dotdoublehr_v1.activity.LowerManagamentActivity;
import com.solrora.dotdoublehr_v1.activity.PieceListActivity;
import com.solrora.dotdoublehr_v1.activity.PointWebViewActivity;
import com.solrora.dotdoublehr_v1.activity.PostDescActivity;
import com.solrora.dotdoublehr_v1.activity.RecruitmentActivity;
import com.solrora.dotdoublehr_v1.activity.SchedulingActivity;
import com.solrora.dotdoublehr_v1.activity.SharedCenterActivity;
import com.solrora.dotdoublehr_v1.activity.ShujutongActivity;
import com.solrora.dotdoublehr_v1.activity.VacateActivity;
import com.solrora.dotdoublehr_v1.activity.WebPageActivity;
import com.solrora.dotdoublehr_v1.activity.XinxitongActivity;
import com.solrora.dotdoublehr_v1.activity.ZhengcetongActivity1;
import com.solrora.dotdoublehr_v1.adapter.RollImageViewAdapter;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.bean.AdBean;
import com.solrora.dotdoublehr_v1.entity.AppAdvertisEntity;
import com.solrora.dotdoublehr_v1.entity.MyBaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.SharedPreferencesUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用
 *
 */
public class NewApplicationFragment extends BaseFragment {

    @ViewInject(R.id.iv_back)
    private ImageView iv_back;

    @ViewInject(R.id.tv_activity_title)
    private TextView tv_head_name;

    @ViewInject(R.id.sv_application)
    private MyScrollView sv_application;

    @ViewInject(R.id.img_scheduling)
    private ImageView img_scheduling;

    @ViewInject(R.id.img_vacation1)
    private ImageView img_vacation1;
    @ViewInject(R.id.img_vacation3)
    private ImageView img_vacation3;
    @ViewInject(R.id.img_vacation4)
    private ImageView img_vacation4;

    @ViewInject(R.id.img_information1)
    private ImageView img_information1;
    @ViewInject(R.id.img_information2)
    private ImageView img_information2;
    @ViewInject(R.id.img_information3)
    private ImageView img_information3;
    @ViewInject(R.id.img_information4)
    private ImageView img_information4;
    @ViewInject(R.id.img_information5)
    private ImageView img_information5;
    @ViewInject(R.id.img_information6)
    private ImageView img_information6;
    @ViewInject(R.id.img_information7)
    private ImageView img_information7;

    @ViewInject(R.id.img_post)
    private ImageView img_post;

    @ViewInject(R.id.img_service1)
    private ImageView img_service1;
    @ViewInject(R.id.img_service2)
    private ImageView img_service2;
    @ViewInject(R.id.img_service3)
    private ImageView img_service3;
    @ViewInject(R.id.img_service4)
    private ImageView img_service4;

    @ViewInject(R.id.img_data1)
    private ImageView img_data1;
    @ViewInject(R.id.img_data2)
    private ImageView img_data2;
    @ViewInject(R.id.img_data3)
    private ImageView img_data3;
    @ViewInject(R.id.img_data4)
    private ImageView img_data4;
    @ViewInject(R.id.img_data5)
    private ImageView img_data5;

    @ViewInject(R.id.img_policy1)
    private ImageView img_policy1;
    @ViewInject(R.id.img_policy2)
    private ImageView img_policy2;
    @ViewInject(R.id.img_policy3)
    private ImageView img_policy3;
    @ViewInject(R.id.img_policy4)
    private ImageView img_policy4;
    @ViewInject(R.id.img_policy5)
    private ImageView img_policy5;

    /**
     * Created and registered in registerBroadcast; onDestroyView unregisters it when it is
     * non-null.
     */
    private MyReceiver myReceiver;

    /**
     * The field is named like its class. It is used only to post the scroll-to-bottom runnable
     * after an "APPLICATION" broadcast.
     */
    private Handler Handler = new Handler();

    /**
     * Delay in milliseconds between automatic banner page changes. It is also the delay before the
     * first change and after a swipe settles.
     */
    private final int ADING_TIME = 2000;
    @ViewInject(R.id.myviewPager)
    private MyViewPager myviewPager;
    @ViewInject(R.id.lineDots)
    private LinearLayout lineDots;
    @ViewInject(R.id.rl_view)
    private RelativeLayout rl_view;

    /**
     * Indicator dots, one per entry of imgPathList, in the same order as the pager pages;
     * onPageSelected recolours them by index.
     */
    private List<ImageView> imageViews = new ArrayList<ImageView>();
    private int currIndex = 0;
    /**
     * Only the non-empty image paths from the last successful ad response. Its size, not the size
     * of ads, decides how many dots exist and where auto-advance wraps.
     */
    private ArrayList<String> imgPathList = new ArrayList<String>();

    private List<AdBean> ads;

    private View view = null;

    private int flag = 0;

    /**
     * Becomes true only after the views are injected and init has run, so lazyLoad returns early
     * if it is called before then.
     */
    private boolean isPrepared;

    /**
     * Makes a "WAGES" broadcast fetch the ads only once per fragment instance; later "WAGES"
     * broadcasts are ignored.
     */
    private boolean isFirst=true;

    /**
     * Runs the banner loop. Message 2 advances one page and schedules the next; any other message
     * only cancels the pending advance.
     */
    private final Handler viewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dropping any queued 2 first keeps at most one advance pending. If initViewPager runs
            // twice and posts two 2 messages, handling the first removes the second, so paging
            // does not speed up.
            if (viewHandler.hasMessages(2)) {
                viewHandler.removeMessages(2);
            }
            if (msg.what == 2) {
                // With zero or one image nothing is rescheduled, so the loop stops.
                if (imgPathList.size() > 1) {
                    currIndex = (myviewPager.getCurrentItem());
                    currIndex++;
                    // Wraps to the first page; for example, with 3 images and page 2 current,
                    // currIndex becomes 3 and is reset to 0.
                    if (currIndex == imgPathList.size()) {
                        currIndex = 0;
                    }
                    myviewPager.setCurrentItem(currIndex);
                    viewHandler.sendEmptyMessageDelayed(2, ADING_TIME);
                }
            }
            super.handleMessage(msg);
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.newapplication_fragment, null);
        mContext = getActivity();
        // Must run before init, because init and the rest of the class use the injected view
        // fields.
        ViewUtils.inject(this, view);
        init();
        isPrepared = true;
        lazyLoad();
        // Registered only after the views exist, because the receiver scrolls sv_application and
        // the ad response updates the banner views.
        registerBroadcast();
        return view;
    }

    private void init() {
        iv_back.setVisibility(View.GONE);
        tv_head_name.setText("应用");

        // 点点商城
        img_service1.setVisibility(View.GONE);
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared ) {
            return;
        }
        //    在控件没有被初始化的时候不去加载数据
    }



    private void initViewPager() {
        //添加引导图片

        if (imgPathList != null && imgPathList.size() > 0) {
            // Clearing both first lets a repeated ad fetch rebuild the dots instead of appending
            // to the old ones.
            imageViews.clear();
            lineDots.removeAllViews();
            for (int i = 0; i < imgPathList.size(); i++) {
                ImageView imageView = new ImageView(mContext);
                if (i == 0) {//默认选中第一张图片
                    imageView.setImageResource(R.drawable.dot_focused1);
                } else {
                    imageView.setImageResource(R.drawable.dot_normal1);
                }
                imageView.setPadding(5, 0, 5, 0);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewPager.LayoutParams.WRAP_CONTENT, ViewPager.LayoutParams.WRAP_CONTENT));
                lineDots.addView(imageView);
                imageViews.add(imageView);
            }
            //更换图片从新设置适配器
            if (imgPathList.size() <= 1) {
                myviewPager.setSwiped(false);
            } else {
                myviewPager.setSwiped(true);
            }
            // The adapter is built from the full ads list; the third argument is passed through
            // unchanged.
            if (ads != null && ads.size() > 0) {
                myviewPager.setAdapter(new RollImageViewAdapter(mContext, ads, 2));
            }
            myviewPager.setOnPageChangeListener(new GuidePageChangeListener());
            //默认选中第一个位置
            myviewPager.setCurrentItem(0);
            // Starts the auto-advance loop; viewHandler keeps rescheduling it while more than one
            // image exists.
            viewHandler.sendEmptyMessageDelayed(2, ADING_TIME);
        }
    }


    /**
     * xUtils routes clicks on every listed id to this method, once ViewUtils.inject has run in
     * onCreateView.
     */
    @OnClick({R.id.img_scheduling, R.id.img_vacation1, R.id.img_vacation3, R.id.img_vacation4,
            R.id.img_information1, R.id.img_information3, R.id.img_information4, R.id.img_information5, R.id.img_information2, R.id.img_information6,
            R.id.img_information7,R.id.img_post,
            R.id.img_service1, R.id.img_service2,  R.id.img_service3, R.id.img_service4,
            R.id.img_data1, R.id.img_data2, R.id.img_data3, R.id.img_data4, R.id.img_data5,
            R.id.img_policy1, R.id.img_policy2, R.id.img_policy3, R.id.img_policy4, R.id.img_policy5
    })
    public void OnClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // 数据通
            case R.id.img_data1:    // 人事数据
                // Only users whose Constant.childCount is positive can open ShujutongActivity; the
                // others get a toast. The "flag" extra is 0, 1 or 2, depending on the icon.
                if (Constant.childCount > 0) {
                    intent = new Intent(mContext, ShujutongActivity.class);
                    intent.putExtra("flag", 0);
                    startActivity(intent);
                }else {
                    AppUtils.showToast(mContext, "您没有下级");
                }
                break;
            case R.id.img_data2:    // 职位设计
                if (Constant.childCount > 0) {
                    intent = new Intent(mContext, ShujutongActivity.class);
                    intent.putExtra("flag", 1);
                    startActivity(intent);
                }else {
                    AppUtils.showToast(mContext, "您没有下级");
                }
                break;
            case R.id.img_data3:    // 薪酬设计
                // Sets the field and then defers to jump, which applies its own production and
                // parent checks.
                flag = 2;
                jump();
                break;
            case R.id.img_data4:    // 社保管理
                flag = 3;
                jump();
                break;
            case R.id.img_data5:    // 假勤
                if (Constant.childCount > 0) {
                    intent = new Intent(mContext, ShujutongActivity.class);
                    intent.putExtra("flag", 2);
                    startActivity(intent);
                }else {
                    AppUtils.showToast(mContext, "您没有下级");
                }
                break;
            // 政策埋
            case R.id.img_policy1:  // 点点概况
                // Opens its activity without extras. ZhengcetongActivity1 below is told which
                // section to open through "flag" 2, 1 or 0.
                intent = new Intent(mContext, DiandianNewsActivity.class);
                startActivity(intent);
                break;
            case R.id.img_policy2:  // 培训
                intent = new Intent(mContext, ZhengcetongActivity1.class);
                intent.putExtra("flag", 2);
                startActivity(intent);
                break;
            case R.id.img_policy3:  // 通告
                intent = new Intent(mContext, ZhengcetongActivity1.class);
                intent.putExtra("flag", 1);
                startActivity(intent);
                break;
            case R.id.img_policy4:  // 组织架构
                intent = new Intent(mContext, ZhengcetongActivity1.class);
                intent.putExtra("flag", 0);
                startActivity(intent);
                break;
            case R.id.img_policy5:  // 共享中心
                // SharedCenterActivity is reused with different "type" values: 3 here, 1 and 4
                // under the information icons.
                intent = new Intent(mContext, SharedCenterActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            case R.id.img_post:
                intent = new Intent(mContext, PostDescActivity.class);
                startActivity(intent);
                break;
            // 排班和休假
            case R.id.img_scheduling:
                // Without subordinates the user gets ClassesListActivity with type 2. Otherwise
                // the class-taking startActivity overload opens SchedulingActivity.
                if (Constant.childCount <= 0) {
                    intent = new Intent(mContext, ClassesListActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }else {
                    startActivity(SchedulingActivity.class);
                }
                break;
            case R.id.img_vacation1: // 点点假
                intent = new Intent(mContext, VacateActivity.class);
                intent.putExtra("flag", 0);
                startActivity(intent);
                break;
            case R.id.img_vacation3: // 家企通
                // Opens JiaqitongActivity1 with "flag" 2; the vacation icons next to it open
                // VacateActivity with "flag" 0.
                intent = new Intent(mContext, JiaqitongActivity1.class);
                intent.putExtra("flag", 2);
                startActivity(intent);
                break;
            case R.id.img_vacation4: // 把假请
                intent = new Intent(mContext, VacateActivity.class);
                intent.putExtra("flag", 0);
                startActivity(intent);

                break;
            // 信息通
            case R.id.img_information1:  // 工资啥的
                // XinxitongActivity is opened with "flag" 2, 1 or 3, depending on which
                // information icon was tapped.
                intent = new Intent(mContext, XinxitongActivity.class);
                intent.putExtra("flag", 2);
                startActivity(intent);
                break;
            case R.id.img_information2: // 下级管理
                // Like the data icons, subordinate management is offered only when
                // Constant.childCount is positive.
                if (Constant.childCount <= 0) {
                    AppUtils.showToast(mContext, "您没有下级");
                }else {
                    startActivity(new Intent(mContext, LowerManagamentActivity.class));
                }
                break;
            case R.id.img_information3:  // 员工管理
                intent = new Intent(mContext, XinxitongActivity.class);
                intent.putExtra("flag", 1);
                startActivity(intent);
                break;
            case R.id.img_information4:  // 异动
                intent = new Intent(mContext, XinxitongActivity.class);
                intent.putExtra("flag", 3);
                startActivity(intent);
                break;
            case R.id.img_information5:  // 招聘
                startActivity(RecruitmentActivity.class);
                break;
            case R.id.img_information6:  // 公司资讯
                intent = new Intent(mContext, SharedCenterActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.img_information7: // 物流公司
                intent = new Intent(mContext, SharedCenterActivity.class);
                intent.putExtra("type", 4);
                startActivity(intent);
                break;
            // 点点商城
            case R.id.img_service1:
                intent = new Intent(mContext, WebPageActivity.class);
                intent.putExtra("title", "点点商城");
                // The current Constant.access_token is added to the query string, so the page gets
                // whatever token is held at the moment of the click.
                intent.putExtra("URL", "http://shop.example?accessToken=" + Constant.access_token);
                startActivity(intent);
                break;
            case R.id.img_service2: // 健康服务
                // HealthActivity is shared with img_service3; only the "title" extra differs.
                intent = new Intent(mContext, HealthActivity.class);
                intent.putExtra("title", "健康服务");
                startActivity(intent);
                break;
            case R.id.img_service3:
                intent = new Intent(mContext, HealthActivity.class);
                intent.putExtra("title", "美食餐厅");
                startActivity(intent);
                break;
            case R.id.img_service4:
                intent = new Intent(mContext, PointWebViewActivity.class);
                intent.putExtra("flag", 100);
                intent.putExtra("title", "点点好工作");
                intent.putExtra("productName", "永久免费、智能筛选、双向选择、工作无忧");
                // Constant.employeeSn is added to the URL as the sign parameter. The "flag",
                // "title" and "productName" extras are passed along for PointWebViewActivity.
                intent.putExtra("URL", "http://wechat.example/app/login_h5?sign=" + Constant.employeeSn);
                startActivity(intent);
                break;
        }
    }

    // 跳转到 薪酬 跟 社保
    private void jump() {
        Intent intent;
        // The checks run in order: production mode first, then whether a parent exists, and only
        // then the stored productionId.
        if (!Constant.isProduction) {
            AppUtils.showToast(mContext, "该功能暂未开通!");
        } else {
            if (!Constant.hasParent) {
                //没有上级
                AppUtils.showToast(mContext, "请先找上级");

            } else {
                // Reloads productionId from shared preferences into Constant each time, defaulting
                // to an empty string, so a value saved elsewhere is picked up.
                Constant.productionId = (String) SharedPreferencesUtil.getData(
                        mContext, "productionId", "");
                // With no productionId the user first picks one in ChooseContactActivity (not
                // editable); otherwise PieceListActivity opens directly.
                if (StringUtil.isNull(Constant.productionId)) {//选择管理主
                    intent = new Intent(mContext, ChooseContactActivity.class);//选择管理主界面
                    intent.putExtra("isEdit", false);
                    startActivity(intent);

                } else {
                    intent = new Intent(mContext, PieceListActivity.class);
                    intent.putExtra("isRefult", true);
                    startActivity(intent);

                }
            }
        }
    }

    private void registerBroadcast() {
        myReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        // Priority affects only ordered broadcasts.
        filter.setPriority(1000);
        filter.addAction("APPLICATION");
        filter.addAction("WAGES");
        // The receiver is registered on the host activity's context, so it must be unregistered in
        // onDestroyView or it would outlive the view.
        mContext.registerReceiver(myReceiver, filter);
    }

    @Override
    public void onDestroyView() {
        // Removes every pending banner message so the loop never touches the pager after its view
        // is gone.
        viewHandler.removeCallbacksAndMessages(null);
        if (myReceiver != null) {
            mContext.unregisterReceiver(myReceiver);
        }
        super.onDestroyView();
    }

    /**
     * 接收广播
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // "APPLICATION" always refetches the ads with type "1". It then posts a scroll to the
            // bottom of sv_application, which runs after onReceive returns.
            if ("APPLICATION".equals(intent.getAction())) {
                getAdvertisImage("1");
                // 滚动到底部
                Handler.post(new Runnable() {

                    @Override
                    public void run() {
                        sv_application.fullScroll(View.FOCUS_DOWN);
                    }
                });
            } else if ("WAGES".equals(intent.getAction())) {
                boolean isApplication = intent.getBooleanExtra("isApplication", false);

                // Only the first "WAGES" broadcast with isApplication set triggers the fetch;
                // isFirst is cleared before the request is sent.
                if (isApplication && isFirst) {
                        isFirst = false;
                        getAdvertisImage("1");
                }
            }
        }
    }

    // 从后台得到的广告页
    private void getAdvertisImage(String type) {
        // HttpResult reports back through mHandler and shows the given loading text while the
        // request runs.
        HttpResult httpWorker = new HttpResult(mContext, mHandler, "加载中...");
        httpWorker.getAdvertisImage(type);
    }

    private void getUserInfo() {
        HttpResult httpWorker = new HttpResult(mContext, mHandler, "加载中...");
        httpWorker.getUserInfo();
    }

    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {//改变滑动状态
            // State 1 is a drag, 2 is settling and 0 is idle.
            switch (state) {
                case 1:// 手势滑动中
                    // viewHandler does nothing for message 1 except remove the pending 2, so
                    // dragging pauses auto-advance.
                    viewHandler.sendEmptyMessage(1);//滑动取消自动切换
                    break;
                case 2:// 界面切换中
                    // When the page settles after a swipe, auto-advance resumes after ADING_TIME.
                    viewHandler.sendEmptyMessageDelayed(2, ADING_TIME);// 设置自动轮播图片
                    break;
                case 0:// 滑动结束，即切换完毕或者加载完毕
                    break;
            }
        }


        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {//滑动监听
        }

        @Override
        public void onPageSelected(int index) {//切换选中的指示灯
            for (int i = 0; i < imageViews.size(); i++) {
                // The modulo keeps the index inside the dot list even if the adapter reports more
                // pages than there are dots.
                if (i == index % imageViews.size()) {
                    imageViews.get(i).setImageResource(R.drawable.dot_focused1);
                } else {
                    imageViews.get(i).setImageResource(R.drawable.dot_normal1);
                }
            }
        }
    }


    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            // Both cases return early when the response object is null, leaving the views as they
            // were.
            switch (msg.what) {
                case HttpConstant.GETADVERTIS: // 广告页面
                    AppAdvertisEntity appAdvertisEntity = (AppAdvertisEntity) msg.obj;
                    if (appAdvertisEntity == null) {
                        return;
                    }
                    // A failed response hides the whole banner container; a successful one shows
                    // it before the pager is rebuilt.
                    if (appAdvertisEntity.isSuccess()) {
                        rl_view.setVisibility(View.VISIBLE);
                        ads = appAdvertisEntity.getAds();
                        if (ads != null) {
                            // The path list is replaced, not added to, and null beans or beans
                            // without an image path are skipped.
                            imgPathList.clear();
                            for (AdBean bean : ads) {
                                if (bean != null) {
                                    if (!StringUtil.isNull(bean.getImagePath())) {
                                        imgPathList.add(bean.getImagePath());
                                    }
                                }
                            }
                        }
                        // Called even when ads is null; initViewPager then works from whatever
                        // imgPathList already holds.
                        initViewPager();
                    } else {
                        rl_view.setVisibility(View.GONE);
                    }
                    break;
                case HttpConstant.DIANDIANLE: // 登陆点点商城 得到token
                    MyBaseEntity entity = (MyBaseEntity) msg.obj;
                    if (entity == null) {
                        return;
                    }
                    // The response code is compared as the string "20000". Any other code shows
                    // the server's message as a toast.
                    if ("20000".equals(entity.getCode())) {
                        Intent intent = new Intent(mContext, WebPageActivity.class);
                        intent.putExtra("title", "点点商城");
                        intent.putExtra("URL", "http://tunnel.example");
                        // Here the token travels as a separate "token" extra, not in the URL as in
                        // the img_service1 click case.
                        intent.putExtra("token", entity.getToken());
                        startActivity(intent);
                    } else {
                        AppUtils.showToast(mContext, entity.getMsg());
                    }
                    break;
            }
        }
    };
}

/*
 * Shows a sent message passed in as the serializable "appBean" extra: title, content, date, an
 * auto-rotating image carousel, and a receiver list whose call action dials a number after the
 * CALL_PHONE permission is granted. init fills the views from the bean, copies the image paths
 * into imgPathList, then initViewPager builds one dot per image and starts the rotation on
 * viewHandler. The page-change listener and viewHandler work together through message code 2: each
 * pending 2 advances one page and schedules the next. Any message reaching viewHandler first
 * cancels the pending 2s. onDestroy unregisters the receiver and clears viewHandler so no advance
 * runs after teardown.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyListView;
import com.solrora.dotdoublehr.view.MyViewPager;
import com.solrora.dotdoublehr_v1.adapter.RollImageViewAdapter;
import com.solrora.dotdoublehr_v1.adapter.YetMessageDetailAdapter;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppMessageSendBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 已发送消息详情
 */
public class YetMsgDetailActivity extends MyBaseActivity {


    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_head_name;
    @AbIocView(click = "mOnClick", id = R.id.iv_back)
    private ImageView iv_back;

    @AbIocView(id = R.id.tv_content)
    private TextView tv_content;
    @AbIocView(id = R.id.tv_date)
    private TextView tv_date;


    public static final String HTTP_URL = "URL";
    public static final String HTTP_TITLE = "title";
    @AbIocView(id = R.id.rl_view)
    private RelativeLayout rl_view;
    @AbIocView(id = R.id.myviewPager)
    private MyViewPager myviewPager;
    @AbIocView(id = R.id.lineDots)
    private LinearLayout lineDots;

    //轮播图相关
    private final int ADING_TIME = 2000;
    /**
     * One dot per image, in the same order as imgPathList; onPageSelected repaints them so only
     * the current page's dot is focused.
     */
    private List<ImageView> imageViews = new ArrayList<ImageView>();
    private int currIndex = 0;

    /**
     * Stays empty when the bean is null or has no images, which makes initViewPager return early
     * so no dots or rotation are set up.
     */
    private ArrayList<String> imgPathList = new ArrayList<>();

    private AppMessageSendBean appBean;
    @AbIocView(id = R.id.lv_people)
    private MyListView lv_people;
    private YetMessageDetailAdapter mAdapter;
    private MyReceiver mMyReceiver;
    public int isResend = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yetmessage_details);
        BaseApplication.getInstance().add(this);

        init();

        /***************************** 注册广播接收器 *******************************/

        registerMyReceiver();
    }

    /**
     * Set by the adapter's call callback so the permission result, which arrives later, knows
     * which number to dial.
     */
    private String PHONE;
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        switch (requestCode) {
            case 100:
                // Android delivers empty arrays when the permission request is interrupted, so
                // nothing is dialled in that case.
                if (permissions.length == 0) {
                    break;
                }
                switch (permissions[0]) {
                    case Manifest.permission.CALL_PHONE://判断是否有拨打电话的权限
                        // ACTION_CALL dials PHONE directly, without the dialer UI, only when the
                        // first result is granted; otherwise a toast asks the user to enable the
                        // permission.
                        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                            // 在这里实现用户被允许申请权限的代码
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + PHONE));
                            mContext.startActivity(intent);
                        } else {
                            // 在这里实现被用户拒绝了权限申请的代码
                            Toast.makeText(this, "请开启拨打电话权限", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                break;
            case 0:
                break;

            default:
                break;
        }
    }

    @Override
    protected void init() {

        mAdapter = new YetMessageDetailAdapter(mContext);
        mAdapter.callPhoneListener = new YetMessageDetailAdapter.CallPhoneListener() {
            @Override
            public void call(String phone) {
                PHONE = phone;
                // Requested on every tap. When the permission is already held, Android still
                // answers through onRequestPermissionsResult with code 100, so dialling always
                // happens there.
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 100);
            }
        };
        lv_people.setAdapter(mAdapter);


        appBean = (AppMessageSendBean) getIntent().getSerializableExtra("appBean");
        /******************************* 显示内容数据 *****************************************/
        if (null != appBean) {

            tv_head_name.setText(appBean.getTitle());
            // Two tab characters are prefixed as a first-line indent of the content.
            tv_content.setText("\t\t" + appBean.getContent());
            tv_date.setText(appBean.getDate());
            if (null != appBean.getImages() && appBean.getImages().size() > 0) {
                for (String entity : appBean.getImages()) {
                    imgPathList.add(entity);
                }
            } else {
                // With no images the carousel area is hidden, and imgPathList stays empty.
                rl_view.setVisibility(View.GONE);
            }

            if (null != appBean.getMessageReceivers()) {
                mAdapter.setLocalList(appBean.getMessageReceivers(), true);
            }
        }
        // Runs even when appBean is null; the empty imgPathList makes it return at once.
        initViewPager();
    }



    public void mOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void initViewPager() {
        if (null == imgPathList || imgPathList.size() <= 0) {
            return;
        }

        // Old dots are removed first so that calling this again does not leave stale dots
        // alongside new ones.
        imageViews.clear();
        lineDots.removeAllViews();

        for (int i = 0; i < imgPathList.size(); i++) {
            ImageView img_dot = new ImageView(mContext);
            if (i == 0) {
                img_dot.setImageResource(R.drawable.dot_focused);
            } else {
                img_dot.setImageResource(R.drawable.dot_normal);
            }
            img_dot.setPadding(5, 0, 5, 0);
            img_dot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            lineDots.addView(img_dot);
            imageViews.add(img_dot);
        }

        // Swiping is disabled for a single image. The auto-advance in viewHandler also requires
        // more than one image, so one picture never moves.
        if (imgPathList.size() <= 1) {
            myviewPager.setSwiped(false);
        } else {
            myviewPager.setSwiped(true);
        }

        RollImageViewAdapter adapter = new RollImageViewAdapter(
                mContext, imgPathList, 1);
        myviewPager.setAdapter(adapter);
        myviewPager.setOnPageChangeListener(new GuidePageChangeListener());
        // Starts on page 0 to match the dot focused above. The first automatic advance comes
        // ADING_TIME (2000 ms) later.
        myviewPager.setCurrentItem(0);
        viewHandler.sendEmptyMessageDelayed(2, ADING_TIME);

    }

    //轮播图执行回调
    private final Handler viewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Removing queued 2s on every incoming message keeps at most one advance pending. It
            // is also how a message 1 sent while dragging stops the rotation.
            if (viewHandler.hasMessages(2)) {
                viewHandler.removeMessages(2);
            }

            int what = msg.what;
            switch (what) {
                case 2:
                    if (imgPathList.size() > 1) {
                        // Reads the current item so rotation continues from wherever a manual
                        // swipe left it. With 3 images, page 2 becomes 3, which equals the size,
                        // so it wraps to 0.
                        currIndex = myviewPager.getCurrentItem();
                        currIndex++;
                        if (currIndex == imgPathList.size()) {
                            currIndex = 0;
                        }
                        myviewPager.setCurrentItem(currIndex);
                        viewHandler.sendEmptyMessageDelayed(2, ADING_TIME);
                    }
                    break;

            }

            super.handleMessage(msg);
        }
    };

    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
            // ViewPager reports 1 while dragging, 2 while settling and 0 when idle. Dragging sends
            // message 1, which only cancels the pending advance; settling schedules a new one.
            switch (arg0) {
                case 1:// 手势滑动中
                    viewHandler.sendEmptyMessage(1);
                    break;
                case 2:// 界面切换中
                    viewHandler.sendEmptyMessageDelayed(2, ADING_TIME);
                    break;
                case 0:// 手势滑动/操作完毕后，空闲状态

                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int pos) {
            for (int i = 0; i < imageViews.size(); i++) {
                // The modulo maps a position onto a dot index. With 3 dots, position 1 focuses dot
                // 1; a position of 4 would focus dot 1 too.
                if (i == pos % imageViews.size()) {
                    imageViews.get(i).setImageResource(R.drawable.dot_focused);
                } else {
                    imageViews.get(i).setImageResource(R.drawable.dot_normal);
                }
            }
        }

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /****************************************** 接收广播 **********************************************/

    public void registerMyReceiver() {
        mMyReceiver = new MyReceiver();

        IntentFilter filter = new IntentFilter();
        // Priority only affects ordered broadcasts; the filter accepts only the "ISSENDQUIT"
        // action.
        filter.setPriority(1000);

        filter.addAction("ISSENDQUIT");

        registerReceiver(mMyReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Guards against tearing down before registerMyReceiver created the receiver.
        if (null != mMyReceiver) {
            unregisterReceiver(mMyReceiver);
        }
        // A null token removes every pending message, ending the rotation loop so it never touches
        // the pager after destruction.
        viewHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            "ISSENDQUIT".equals(intent.getAction());
        }

    }
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }

    };

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }

    };
}

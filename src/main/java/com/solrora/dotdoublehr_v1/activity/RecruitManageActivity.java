/*
 * Shows one candidate's recruitment assessment and lets the user act on it. init reads the "id"
 * and "type" extras, shows or hides the next button, and requests the details. mHandler's
 * RECRUIT_VIEW case fills the name, job and title views from the reply and stores the resume URL,
 * evaluation URL, assessment id and forward flag in fields. mOnClick reads those fields later, so
 * each action depends on that reply having arrived. A static reference lets closeActivity finish
 * the screen from elsewhere, and a receiver is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppRecruitTypeBean;
import com.solrora.dotdoublehr_v1.entity.AppRecritManageEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.List;

/**
 * 普通人事模块，招聘管理
 */
public class RecruitManageActivity extends MyBaseActivity {

    public static final int WHAT_CONTENT = 0x186A1;

    @AbIocView(id = R.id.ll_content_view)
    private LinearLayout ll_content_view;
    // 头标题
    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    // 返回
    @AbIocView(id = R.id.iv_back, click = "mOnClick")
    private ImageView iv_back;
    // 面试时间
    @AbIocView(id = R.id.rl_interview_time, click = "mOnClick")
    private RelativeLayout rl_interview_time;
    // 查看简历
    @AbIocView(id = R.id.rl_look, click = "mOnClick")
    private RelativeLayout rl_look;
    // 转发
    @AbIocView(id = R.id.bt_forward, click = "mOnClick")
    private Button bt_forward;
    // 下一步
    @AbIocView(id = R.id.bt_next, click = "mOnClick")
    private Button bt_next;
    // 姓名
    @AbIocView(id = R.id.tv_manage_name)
    private TextView tv_manage_name;
    // 职位
    @AbIocView(id = R.id.tv_position)
    private TextView tv_position;
    // 标题
    @AbIocView(id = R.id.tv_headline)
    private TextView tv_headline;
    // 面试时间
    @AbIocView(id = R.id.tv_interview_name)
    private TextView tv_interview_name;

    // 被评估人id
    private String id;
    // 传递过来的type
    private int type;
    // 面试时间
    private final int MY_TIME = 9999;
    // 意向
    private final int MY_IDEA = 1002;

    private String mTime;
    private String mIdea;

    // 存储名字
    private String name;

    private List<AppRecruitTypeBean> typeList;
    /**
     * Created in registerMyReceiver; onDestroy unregisters it only when it is non-null.
     */
    private MyReceiver mMyReceiver;
    /**
     * Starts false, and only the details reply can set it. Until then the forward button does
     * nothing when tapped.
     */
    private boolean canForward;
    // 外部查看简历url
    private String resumeUrl;
    // 评估详情url
    private String assessmentUrl;
    // 评估人id
    private String assessmentId;
    /**
     * Holds the most recently created instance, until it is destroyed, so the static closeActivity()
     * can finish it from another screen. Each onCreate overwrites it, so only the newest instance is reachable.
     */
    private static Activity mActivity;

    /**
     * The layout is set before init because init writes to views from this layout. The static
     * reference is set before any work, so closeActivity can reach this instance even while its
     * details are still loading.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruitmanage);
        mActivity = this;
        init();
        registerMyReceiver();
    }

    /**
     * 关闭页面
     */
    public static void closeActivity() {
        // onDestroy clears the reference, so a call after the screen is gone does nothing.
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    /**
     * A missing "type" extra defaults to 0, so the next button stays visible. RecruitmentActivity
     * passes 1 only for completed items. With a null or empty id no request is made, and the text
     * views keep their layout values.
     */
    @Override
    protected void init() {
        tv_activity_title.setText("招聘管理");
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);
        // 如果已结束，隐藏底部下一步按钮
        if (type == 1) {
            bt_next.setVisibility(View.GONE);
        } else {
            bt_next.setVisibility(View.VISIBLE);
        }

        if (!StringUtil.isNull(id)) {
            getRecruitView(id);
        }


    }

    public void mOnClick(View v) {
        // A tap inside the double-click window is dropped for every button, back included.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // 查看简历
            case R.id.rl_look:
                // resumeUrl stays null until a reply carries a non-empty one, so a tap before that
                // shows the toast instead.
                if (!StringUtil.isNull(resumeUrl)) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("title", name + "的简历");
                    intent.putExtra("URL", resumeUrl);
                    startActivity(intent);
                } else {
                    AppUtils.showToast(mContext, "暂无简历档案");
                }
                break;
            // 转发
            case R.id.bt_forward:
                if (canForward) {
                    Intent intent = new Intent(mContext,
                            ChoosePeopleActivity.class);
                    // assessmentId is whatever the details reply last supplied, and flag 6 selects
                    // the forward mode of the chooser.
                    intent.putExtra("assessmentId", assessmentId);
                    // 转发
                    intent.putExtra("flag", 6);
                    mContext.startActivity(intent);
                }

                break;
            // 下一步
            case R.id.bt_next:
                // With no evaluation URL from the reply, the tap is silently ignored.
                if (!StringUtil.isNull(assessmentUrl)) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("title", "填写评价");
                    intent.putExtra("URL", assessmentUrl);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 注册广播类型
     */
    public void registerMyReceiver() {
        mMyReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(1000);
        // Listens for two actions; RecruitmentActivity listens for "recruitment", which the save
        // reply below broadcasts.
        intentFilter.addAction("ADD_MATERIAL_ACTIVE");
        intentFilter.addAction("recruitmentitem");
        registerReceiver(mMyReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have replaced the static reference. Clearing it only when
        // it still points here keeps that newer screen reachable by closeActivity.
        if (mActivity == this) {
            mActivity = null;
        }
        // Unregistered before super.onDestroy so the receiver does not outlive this activity's
        // context.
        if (mMyReceiver != null) {
            unregisterReceiver(mMyReceiver);
        }
        super.onDestroy();
    }

    // 广播接收动作
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("recruitmentitem".equals(action)) {

            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only accepted results that carry data are read. For MY_TIME the chosen item string is
        // kept in mTime, and other request codes are ignored.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case MY_TIME:
                    mTime = data.getStringExtra("seletedItem");
                    break;
            }
        }
    }

    // 获取详情
    private void getRecruitView(String id) {
        // HttpResult gets mHandler and a loading text; the details are handled in mHandler's
        // RECRUIT_VIEW case.
        HttpResult result = new HttpResult(mContext, mHandler, "加载中...");
        result.getRecruitView(id);
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 详情数据返回
                case HttpConstant.RECRUIT_VIEW:
                    AppRecritManageEntity appRecritManageEntity = (AppRecritManageEntity) msg.obj;
                    // A null reply returns early and leaves every field and view unchanged.
                    if (appRecritManageEntity == null) {
                        return;
                    }
                    if (appRecritManageEntity.isSuccess()) {
                        if (appRecritManageEntity != null
                                && appRecritManageEntity.getAppAssessment() != null) {
                            // Kept in a field because the resume click builds the web page title
                            // from it, as name followed by "的简历".
                            name = appRecritManageEntity.getAppAssessment()
                                    .getName();
                            tv_manage_name.setText(appRecritManageEntity
                                    .getAppAssessment().getName());
                            tv_position.setText(appRecritManageEntity
                                    .getAppAssessment().getJobName());
                            tv_headline.setText(appRecritManageEntity
                                    .getAppAssessment().getTitle());
                            // Each of the three stored values is overwritten only when the reply's
                            // value is non-empty. An empty value keeps whatever an earlier reply
                            // stored.
                            if (!StringUtil.isNull(appRecritManageEntity.getAppAssessment().getAssessmentId())) {
                                assessmentId = appRecritManageEntity.getAppAssessment().getAssessmentId();
                            }
                            if (!StringUtil.isNull(appRecritManageEntity.getAppAssessment().getAssessmentUrl())) {
                                assessmentUrl = appRecritManageEntity.getAppAssessment().getAssessmentUrl();
                            }
                            // The resume row is shown only when a resume URL came back; otherwise
                            // it is hidden.
                            if (!StringUtil.isNull(appRecritManageEntity.getAppAssessment().getResumeUrl())) {
                                resumeUrl = appRecritManageEntity
                                        .getAppAssessment().getResumeUrl();
                                rl_look.setVisibility(View.VISIBLE);
                            } else {
                                rl_look.setVisibility(View.GONE);
                            }
                            // The flag is turned into a string for the emptiness check. The
                            // button's visibility then follows canForward, including a value kept
                            // from before.
                            if (!StringUtil.isNull(appRecritManageEntity.getAppAssessment().getCanForward() + "")) {
                                canForward = appRecritManageEntity.getAppAssessment().getCanForward();
                            }
                            if (canForward) {
                                bt_forward.setVisibility(View.VISIBLE);
                            } else {
                                bt_forward.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                // 保存结果返回
                case 344:
                    // A null reply returns early. Otherwise the server message is toasted whether
                    // or not the save succeeded.
                    BaseEntity baseEntity = (BaseEntity) msg.obj;
                    if (baseEntity == null) {
                        return;
                    }
                    AppUtils.showToast(mContext, baseEntity.getMsg());
                    // On success the screen closes and "recruitment" is broadcast.
                    // RecruitmentActivity's receiver answers that by reloading its list from page
                    // 1.
                    if (baseEntity.isSuccess()) {
                        finish();
                        sendBroadcast(new Intent("recruitment"));
                    }
                    break;
            }
        }
    };
}

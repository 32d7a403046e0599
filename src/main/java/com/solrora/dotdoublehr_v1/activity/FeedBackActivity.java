/*
 * Shows one recruitment approval item and lets the user submit an opinion on it. init requests the
 * item, and the GETFEEDBACK reply fills the labels, reveals the resume row when a URL is present,
 * and enables the editor and submit button only when the server allows input. Submitting posts the
 * audit id with the trimmed text, and a successful reply closes both this screen and
 * MessageDetailsActivity. A MaxLengthWatcher on the editor reports the input length under
 * WHAT_CONTENT, and the handler writes it into the character counter.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.entity.AppFeedBackEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.MaxLengthWatcher;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

public class FeedBackActivity extends MyBaseActivity {
    @AbIocView(id = R.id.tv_zishu)
    private TextView tv_zishu;
    @AbIocView(click = "mOnClick", id = R.id.iv_back)
    private ImageView iv_back;
    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    @AbIocView(id = R.id.tv_manage_name)
    private TextView tv_manage_name;
    @AbIocView(id = R.id.tv_headline)
    private TextView tv_headline;
    @AbIocView(id = R.id.tv_position)
    private TextView tv_position;
    @AbIocView(id = R.id.tv_event_time)
    private TextView tv_event_time;
    @AbIocView(id = R.id.tv_interview_name)
    private TextView tv_interview_name;
    @AbIocView(click = "mOnClick", id = R.id.rl_look)
    private RelativeLayout rl_look;
    @AbIocView(click = "mOnClick", id = R.id.rl_interview_time)
    private RelativeLayout rl_interview_time;
    @AbIocView(id = R.id.et_content)
    private EditText et_content;
    @AbIocView(click = "mOnClick", id = R.id.bt_next)
    private Button bt_next;
    @AbIocView(id = R.id.view1)
    private View view1;
    /**
     * Applicant name from the reply, used to build the resume page title.
     */
    private String name;
    /**
     * Read from the "auditId" extra and sent only when submitting; getFeedBackView itself takes no
     * arguments.
     */
    private String messageId;
    private String resumeUrl;
    private String mContent;
    @AbIocView(id = R.id.ll_content_view)
    private LinearLayout ll_content_view;
    /**
     * False until a reply sets it; while false, bt_next does nothing and shows no toast.
     */
    private boolean canFill;
    /**
     * Handler code under which MaxLengthWatcher posts the current length as an Integer in msg.obj.
     */
    private final int WHAT_CONTENT = 6666;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        init();
    }

    @Override
    protected void init() {
        tv_activity_title.setText("招聘审批意见");
        messageId = getIntent().getStringExtra("auditId");
        getFeedBackView();
        // Limits the opinion to 500 characters and shows the given toast when it is exceeded.
        et_content.addTextChangedListener(new
                MaxLengthWatcher(mContext, 500, et_content,
                "意见内容不能超过500字", mHandler, WHAT_CONTENT));
    }

    public void mOnClick(View v) {
        // The double-click guard also covers the back button, so a quick second tap is dropped.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_look:
                // resumeUrl is set only by a reply that carries a URL; until then a tap shows the
                // "no resume" toast.
                if(!StringUtil.isNull(resumeUrl)){
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("title", name + "的简历");
                    intent.putExtra("URL",resumeUrl);
                    startActivity(intent);
                }else {
                    AppUtils.showToast(mContext,"暂无简历档案");
                }
                break;
            case R.id.bt_next:
                String content = et_content.getText().toString().trim();
                if(canFill){
                    if (StringUtil.isNull(content)) {
                        AppUtils.showToast(mContext, "请输入意见内容！");
                    } else {
                        postFeedBack(messageId, content);
                    }
                }

                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HttpConstant.GETFEEDBACK:
                    AppFeedBackEntity entity = (AppFeedBackEntity) msg.obj;
                    if (entity == null) {
                        return;
                    }
                    if (entity.isSuccess()) {
                        // The extra isSuccess and non-null checks repeat the outer ones; the check
                        // that matters here is that appRemark is non-null.
                        if (entity.isSuccess() && entity != null && entity.getAppRemark() != null) {
                            name = entity.getAppRemark().getName();
                            tv_manage_name.setText(entity.getAppRemark().getName());
                            tv_position.setText(entity.getAppRemark().getJobTitle());
                            tv_event_time.setText(entity.getAppRemark().getCreateDate());
                            tv_headline.setText(entity.getAppRemark().getTitle());
                            // A remark already stored on the server is loaded into the editor; a
                            // null remark leaves the editor's text as it is.
                            if (!StringUtil.isNull(entity.getAppRemark().getRemark())) {
                                mContent = entity.getAppRemark().getRemark();
                                et_content.setText(mContent);
                            }
                            if (!StringUtil.isNull(entity.getAppRemark().getResumeUrl())) {
                                resumeUrl = entity.getAppRemark().getResumeUrl();
                                rl_look.setVisibility(View.VISIBLE);
                                view1.setVisibility(View.VISIBLE);

                            } else {
                                rl_look.setVisibility(View.GONE);
                                view1.setVisibility(View.GONE);
                            }
                            // canFill takes the server value only when its text form passes
                            // StringUtil.isNull; otherwise it is forced to false. Whenever canFill
                            // is false, the editor is disabled and the submit button hidden.
                            if (!StringUtil.isNull(entity.getAppRemark().getCanFill() + "")) {
                                canFill = entity.getAppRemark().getCanFill();
                                if (canFill) {
                                    et_content.setEnabled(true);
                                    bt_next.setVisibility(View.VISIBLE);

                                } else {
                                    et_content.setEnabled(false);
                                    bt_next.setVisibility(View.GONE);
                                }
                            }else {
                                canFill = false;
                                et_content.setEnabled(false);
                                bt_next.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        return;
                    }
                    break;
                case HttpConstant.POSTFEEDBACK:
                    BaseEntity baseEntity = (BaseEntity) msg.obj;
                    if (baseEntity == null) {
                        return;
                    }
                    AppUtils.showToast(mContext, baseEntity.getMsg());
                    // On failure the typed text stays in place for another try; on success both
                    // screens close.
                    if (baseEntity.isSuccess()) {
                        finish();
                        MessageDetailsActivity.closeActivity();
                    }
                    break;
                case WHAT_CONTENT:
                    // The counter shows the raw length, e.g. "37" after 37 characters.
                    int inputLength = (Integer) msg.obj;
                    tv_zishu.setText(inputLength + "");
                    break;
            }
        }
    };

    // 招聘消息详情
    private void getFeedBackView() {
        new HttpResult(mContext, mHandler, "加载中...").getFeedBackView();
    }

    //意见反馈
    private void postFeedBack(String auditId, String remark) {
        new HttpResult(mContext, mHandler, "加载中...").postFeedBackView(auditId, remark);
    }
}

/*
 * Shows a resignation check passed in as the extra quitCheck (applicant photo, QR code, number,
 * name and reason) and lets the user push it on from there. Tapping tv_fashangji asks the server
 * for the scan status of checkId with type "4", and the reply picks one of two dialogs. The field
 * Times records the stage: on the shared message -255 it either sends the quit approval (Times 1)
 * or, after a successful approval reply (Times 2), broadcasts Constant.isSwitch and closes.
 * HttpResult replies arrive on mHandler, the same handler the dialogs are given.
 */
package com.solrora.dotdoublehr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.AppQuitCheck;
import com.solrora.dotdoublehr.entity.AppScanStatusEntity;
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.DialogUtils;
import com.solrora.dotdoublehr.util.ImageManagerUtil;

/*
 * 离职二维码页面
 */
public class QuitQrActivity extends MyBaseActivity {
    @AbIocView(id = R.id.iv_back, click = "mOnClick")
    private ImageView iv_back;

    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;

    @AbIocView(id = R.id.tv_fashangji, click = "mOnClick")
    private TextView tv_fashangji;

    @AbIocView(id = R.id.iv_touxiang)
    private ImageView iv_touxiang;

    @AbIocView(id = R.id.tv_staffId)
    private TextView tv_staffId;

    @AbIocView(id = R.id.tv_staffName)
    private TextView tv_staffName;

    @AbIocView(id = R.id.iv_erweima)
    private ImageView iv_erweima;

    @AbIocView(id = R.id.tv_label1)
    private TextView tv_label1;

    @AbIocView(id = R.id.tv_qingjialeixing)
    private TextView tv_qingjialeixing;

    @AbIocView(id = R.id.tv_label2)
    private TextView tv_label2;

    @AbIocView(id = R.id.tv_qingjiayuanyin)
    private TextView tv_qingjiayuanyin;

    @AbIocView(id = R.id.tv_label3)
    private TextView tv_label3;

    @AbIocView(id = R.id.tv_qingjiashijian)
    private TextView tv_qingjiashijian;

    @AbIocView(id = R.id.tv_label4)
    private TextView tv_label4;

    @AbIocView(id = R.id.tv_qingjiashichang)
    private TextView tv_qingjiashichang;

    @AbIocView(id = R.id.ll_label3)
    private LinearLayout ll_label3;

    /**
     * Stage flag for message -255: -1 before any tap, 1 after tapping tv_fashangji, 2 after a
     * successful quit approval; at -1 the message does nothing.
     */
    private int Times = -1;
    /**
     * Last status from a successful scan-status reply; 0 selects showErCodeGroup and any other
     * value selects showApprovalCode.
     */
    private int status = -1;
    /**
     * String form of the check id, sent by both getScanStatus and quit_approval.
     */
    private String checkId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave);
        init();
    }

    @Override
    protected void init() {
        tv_activity_title.setText("离职");
        tv_label1.setText("离职人工号:");
        tv_label2.setText("离职人姓名:");
        tv_label4.setText("离职原因:");
        // The date row starts hidden; init never shows it, and only setData does so when a date is
        // present.
        ll_label3.setVisibility(View.GONE);

        AppQuitCheck appQuitCheck = (AppQuitCheck) getIntent()
                .getSerializableExtra("quitCheck");
        // Without the extra, the views keep their layout defaults and checkId stays null.
        if (appQuitCheck != null) {
            ImageManagerUtil.displayHead(iv_touxiang,
                    appQuitCheck.getApplicantHeadImage());
            ImageManagerUtil.displayHead(iv_erweima, appQuitCheck.getQrCode());
            checkId = appQuitCheck.getId() + "";
            tv_staffId.setText(appQuitCheck.getApplicantNo());
            tv_staffName.setText(appQuitCheck.getApplicantName());
            // The second pair of rows repeats the applicant number and name shown beside labels 1
            // and 2.
            tv_qingjialeixing.setText(appQuitCheck.getApplicantNo());
            tv_qingjiayuanyin.setText(appQuitCheck.getApplicantName());
            tv_qingjiashichang.setText(appQuitCheck.getReason());
        }

    }

    /**
     * Refreshes every field from appQuitCheck, which must not be null because it is dereferenced
     * without a check; unlike init, it also shows the date row when getDate is non-null.
     */
    public void setData(AppQuitCheck appQuitCheck) {
        ImageManagerUtil.displayHead(iv_touxiang,
                appQuitCheck.getApplicantHeadImage());
        ImageManagerUtil.displayHead(iv_erweima, appQuitCheck.getQrCode());
        checkId = appQuitCheck.getId() + "";
        tv_staffId.setText(appQuitCheck.getApplicantNo());
        tv_staffName.setText(appQuitCheck.getApplicantName());
        tv_qingjialeixing.setText(appQuitCheck.getApplicantNo());
        tv_qingjiayuanyin.setText(appQuitCheck.getApplicantName());
        if (appQuitCheck.getDate() != null) {
            tv_qingjiashijian.setText(appQuitCheck.getDate());
            ll_label3.setVisibility(View.VISIBLE);
        } else {
            ll_label3.setVisibility(View.GONE);
        }
        tv_qingjiashichang.setText(appQuitCheck.getReason());

    }

    public void mOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:// 返回按钮
                finish();
                break;
            case R.id.tv_fashangji:
                // Sets stage 1 before the request, so a later -255 message triggers quit_approval
                // with isToParent "true".
                Times = 1;
                getScanStatus(checkId, "4");
                break;
            default:
                break;
        }

    }

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The outcome depends on Times: 1 sends the approval, 2 broadcasts and closes, and
                // other values do nothing.
                case -255:
                    if (Times == 1) {
                        quit_approval(checkId, "true");
                    } else if (Times == 2) {
                        Intent intent = new Intent();
                        intent.setAction(Constant.isSwitch);
                        sendBroadcast(intent);
                        finish();
                    }
                    break;
                // Broadcasts Constant.isSwitch and closes, whatever the value of Times.
                case -252:

                    Intent intent = new Intent();

                    intent.setAction(Constant.isSwitch);

                    sendBroadcast(intent);

                    finish();
                    break;

                // A successful quit approval moves to stage 2 before opening the dialog, so the
                // next -255 ends the screen instead of sending another approval.
                case 165:
                    BaseEntity bEntity = (BaseEntity) msg.obj;
                    if (bEntity != null) {
                        if (bEntity.isSuccess()) {
                            Times = 2;
                            DialogUtils.showApproval(QuitQrActivity.this,
                                    mHandler, "");

                        } else {
                            AppUtils.showToast(mContext, bEntity.getMsg());
                        }

                    }

                    break;

                case 218:
                    // Only a successful reply opens a dialog; a failed or null reply shows
                    // nothing, unlike case 165, which toasts the failure message.
                    AppScanStatusEntity asEntity = (AppScanStatusEntity) msg.obj;
                    if (asEntity != null) {
                        if (asEntity.isSuccess()) {
                            status = asEntity.getStatus();
                            if (status == 0) {
                                DialogUtils.showErCodeGroup(mContext, mHandler,
                                        "");
                            } else {
                                DialogUtils.showApprovalCode(mContext, mHandler,
                                        "");
                            }
                        }
                    }

                    break;

                default:
                    break;
            }
        }

    };

    private void quit_approval(String checkId, String isToParent) {
        // Each request builds a new HttpResult bound to mHandler, and its reply comes back as a
        // Message on mHandler.
        HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
        httpResult.quit_approval(Constant.sign, Constant.access_token, checkId,
                isToParent);
    }

    private void getScanStatus(String checkId, String type) {
        HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
        httpResult.getScanStatus(Constant.sign, Constant.access_token, checkId,
                type);
    }

}

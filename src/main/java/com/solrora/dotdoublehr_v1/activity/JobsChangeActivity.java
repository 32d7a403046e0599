package com.solrora.dotdoublehr_v1.activity;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppAuditResultBean;
import com.solrora.dotdoublehr_v1.bean.AppCategory;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DialogUtils;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

/**
 * 岗位调整
 */
public class JobsChangeActivity extends MyBaseActivity {

    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    @AbIocView(click = "mOnClick", id = R.id.iv_back)
    private ImageView iv_back;
    @AbIocView(click = "mOnClick", id = R.id.bt_send_personnel)
    private Button bt_send_personnel;
    @AbIocView(click = "mOnClick", id = R.id.bt_send_superior)
    private Button bt_send_superior;
    @AbIocView(id = R.id.iv_head_img)
    private RoundImageView iv_head_img;
    @AbIocView(id = R.id.tv_information_number)
    private TextView tv_information_number;
    @AbIocView(id = R.id.tv_information_name)
    private TextView tv_information_name;
    @AbIocView(id = R.id.department_number)
    private TextView department_number;
    @AbIocView(id = R.id.tv_change_name)
    private TextView tv_change_name;
    @AbIocView(id = R.id.tv_change_number)
    private TextView tv_change_number;
    @AbIocView(id = R.id.original_job)
    private TextView original_job;
    @AbIocView(id = R.id.new_job)
    private TextView new_job;
    @AbIocView(id = R.id.change_cause)
    private TextView change_cause;
    @AbIocView(click = "mOnClick", id = R.id.bt_refuse)
    private Button bt_refuse;
    @AbIocView(click = "mOnClick", id = R.id.bt_sure)
    private Button bt_sure;
    @AbIocView(id = R.id.tv_memo)
    private TextView tv_memo;
    @AbIocView(id = R.id.tv_approval)
    private TextView tv_approval;
    @AbIocView(id = R.id.rl_approval)
    private RelativeLayout rl_approval;
    @AbIocView(id = R.id.bt_bottom)
    private View bt_bottom;
    @AbIocView(id = R.id.tv_label1)
    private TextView tv_label1;
    @AbIocView(id = R.id.tv_label2)
    private TextView tv_label2;
    @AbIocView(id = R.id.rl_memo)
    private RelativeLayout rl_memo;
    private AppAuditResultBean infoBean = null;
    /**
     * Request code for the refuse-reason picker. onActivityResult acts only on a RESULT_OK reply
     * that carries this code.
     */
    private final int REFUSE_CODE = 6665;
    private String checkId = "";

    /**
     * Holds the most recently created instance so closeActivity() can finish it from another
     * screen. A newer instance replaces the older one here.
     */
    private static Activity mActivity;
    /**
     * Decides which action a successful fingerprint check sends: 1 refuse, 2 agree, 3 send to
     * personnel. Each of these buttons sets it before authenticating, so MyCallBack acts on the
     * last tap.
     */
    private int type = -1;
    private CancellationSignal mCancellationSignal;
    private boolean isDeal = false;
    private int flag = 0;
    private String refuseType;
    /**
     * Filled from the picker reply before authentication starts, because the refuse request is
     * sent later from MyCallBack rather than from onActivityResult.
     */
    private String refuse_resaon = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jobs_change);
        // Set before init() so closeActivity() can reach this screen even when init() returns
        // early.
        mActivity = this;
        init();

    }

    @Override
    protected void init() {
        // The default of 1 is only a starting value. Every action that authenticates overwrites
        // type first.
        type = getIntent().getIntExtra("type", 1);
        isDeal = getIntent().getBooleanExtra("isDeal", false);

        // A handled record (isDeal) hides the action bar and shows the status row in its place.
        if (isDeal) {
            bt_bottom.setVisibility(View.GONE);
            rl_approval.setVisibility(View.VISIBLE);
        } else {
            rl_approval.setVisibility(View.GONE);
        }

        infoBean = (AppAuditResultBean) getIntent().getSerializableExtra("infoBean");

        // Without a record the views keep their layout defaults and checkId stays empty, so any
        // action would send an empty audit id.
        if (infoBean == null) {
            return;
        }
        checkId = infoBean.getAuditId();
        refuseType = infoBean.getRefuseType();
        // A true flag disables the button and greys it out. False leaves the layout's enabled
        // state as it is.
        if (infoBean.getSendPersonnelBtn()) {
            bt_send_personnel.setEnabled(false);
            bt_send_personnel.setTextColor(getResources().getColor(R.color.white));
            bt_send_personnel.setBackground(getResources().getDrawable(R.drawable.huise));
        }
        if (infoBean.getForwardAuditBtn()) {
            bt_send_superior.setEnabled(false);
            bt_send_superior.setTextColor(getResources().getColor(R.color.white));
            bt_send_superior.setBackground(getResources().getDrawable(R.drawable.huise));
        }

        if (!StringUtil.isNull(infoBean.getAlertMsg())) {
            DialogUtils.showAuditView(mContext, mHandler, infoBean.getAlertMsg());
        }
        if (!StringUtil.isNull(infoBean.getAlertMsg())) {
            DialogUtils.showAuditView(mContext, mHandler, infoBean.getAlertMsg());
        }

        tv_activity_title.setText(infoBean.getTitle());
        // The record must carry both employee objects; if either is null, this line throws.
        ImageManagerUtil.displayHead(iv_head_img, infoBean.getAppEmployeeInfo().getHeadImage());
        tv_information_number.setText(infoBean.getAppEmployeeInfo().getNo());
        tv_information_name.setText(infoBean.getAppEmployeeInfo().getName());//姓名
        department_number.setText(infoBean.getDepartment());//当前部门、岗位

        tv_change_name.setText(infoBean.getAppChangeEmployee().getName());//调岗人的名字
        tv_change_number.setText(infoBean.getAppChangeEmployee().getNo());//调岗人的编号
        original_job.setText(infoBean.getOldValue());
        new_job.setText(infoBean.getNewValue());
        change_cause.setText(infoBean.getReason());

        if (!StringUtil.isEmpty(infoBean.getMemo())) {
            rl_memo.setVisibility(View.VISIBLE);
            tv_memo.setText(infoBean.getMemo());

        } else {
            rl_memo.setVisibility(View.GONE);
        }


        // The status string is matched against two enums. Any other value hides the status row,
        // even when isDeal is set.
        if (Constant.StatusType.agreed.toString().equals(infoBean.getAuditStatus())) {
            tv_approval.setText("已同意");

        } else if (Constant.StatusType.refused.toString().equals(infoBean.getAuditStatus())) {

            tv_approval.setText("已拒绝");
        } else if (Constant.StatusType.unconfirmed.toString().equals(infoBean.getAuditStatus())) {

            tv_approval.setText("未处理");
        } else if (Constant.AuditStatus.forwardParent.toString().equals(infoBean.getAuditStatus())) {
            tv_approval.setText("已转发审批");
        } else if (Constant.AuditStatus.forwardPersonnel.toString().equals(infoBean.getAuditStatus())) {
            tv_approval.setText("已发人事");
        }else {
            rl_approval.setVisibility(View.GONE);
        }

    }

    public void mOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_sure:
                type = 2;
                // Fingerprint confirmation runs only on API 23 and above with
                // Constant.isFingerprint on. Otherwise the agree request goes out at once.
                if (Build.VERSION.SDK_INT >= 23 && Constant.isFingerprint) {
                    if (Build.VERSION.SDK_INT >= 23 && Constant.isFingerprint) {
                        AppUtils.showToast(mContext, "开启指纹验证");
                        FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                        // Authentication needs a secure lock screen and at least one enrolled
                        // fingerprint. If either is missing, the user gets a hint and nothing is
                        // sent.
                        if (!keyguardManager.isKeyguardSecure()) {
                            // 未开启密码锁屏
                            AppUtils.showToast(mContext, "请在设置界面开启密码锁屏功能");
                            return;
                        }

                        if (!fingerprintManager.hasEnrolledFingerprints()) {
                            AppUtils.showToast(mContext, "您还没有录入指纹, 请在设置界面录入至少一个指纹");
                            return;
                        }

                        // There is no crypto object and no handler, so callbacks arrive on the
                        // main looper; the scan is cancelled in onDestroy. The request itself is
                        // sent from onAuthenticationSucceeded according to type.
                        mCancellationSignal = new CancellationSignal();
                        fingerprintManager.authenticate(null, mCancellationSignal, 0, new MyCallBack(), null);
                    }

                } else {

                    checkInfoAgree(checkId, "");
                }

                break;
            case R.id.bt_send_personnel:
                type = 3;
                if (Build.VERSION.SDK_INT >= 23 && Constant.isFingerprint) {
                    if (Build.VERSION.SDK_INT >= 23 && Constant.isFingerprint) {
                        AppUtils.showToast(mContext, "开启指纹验证");
                        FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                        if (!keyguardManager.isKeyguardSecure()) {
                            // 未开启密码锁屏
                            AppUtils.showToast(mContext, "请在设置界面开启密码锁屏功能");
                            return;
                        }

                        if (!fingerprintManager.hasEnrolledFingerprints()) {
                            AppUtils.showToast(mContext, "您还没有录入指纹, 请在设置界面录入至少一个指纹");
                            return;
                        }

                        mCancellationSignal = new CancellationSignal();
                        fingerprintManager.authenticate(null, mCancellationSignal, 0, new MyCallBack(), null);
                    }

                } else {

                    // With fingerprint on, this same call is made from MyCallBack instead.
                    checkInfoToForward(checkId, false);

                }

                break;
            case R.id.bt_send_superior:
                // Forwarding to a superior neither sets type nor asks for a fingerprint.
                // ForwardAppalActivity receives the audit id and flag 5.
                Intent intent = new Intent(this, ForwardAppalActivity.class);
                intent.putExtra("auditId", checkId);
                intent.putExtra("flag", 5);
                startActivity(intent);
                break;
            case R.id.bt_refuse:
                Intent intent1 = new Intent(this, BottomPopupActivity.class);
                // The reason category is passed only when the record names one.
                if (!StringUtil.isNull(refuseType)) {
                    intent1.putExtra("reasonType", refuseType);
                }
                startActivityForResult(intent1, REFUSE_CODE);
                break;
        }

    }

    public static void closeActivity() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or an empty reply leaves the record untouched.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            switch (requestCode) {
                case REFUSE_CODE:
                    AppCategory appBean = (AppCategory) data.getSerializableExtra("appBean");
                    // A reply without appBean sends nothing.
                    if (appBean != null) {
                        refuse_resaon = appBean.getName();
                        type = 1;
                        if (Build.VERSION.SDK_INT >= 23 && Constant.isFingerprint) {
                            if (Build.VERSION.SDK_INT >= 23 && Constant.isFingerprint) {
                                AppUtils.showToast(mContext, "开启指纹验证");
                                FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                                KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                                if (!keyguardManager.isKeyguardSecure()) {
                                    // 未开启密码锁屏
                                    AppUtils.showToast(mContext, "请在设置界面开启密码锁屏功能");
                                    return;
                                }

                                if (!fingerprintManager.hasEnrolledFingerprints()) {
                                    AppUtils.showToast(mContext, "您还没有录入指纹, 请在设置界面录入至少一个指纹");
                                    return;
                                }

                                mCancellationSignal = new CancellationSignal();
                                fingerprintManager.authenticate(null, mCancellationSignal, 0, new MyCallBack(), null);
                            }

                        } else {

                            checkInfoToRefused(checkId, appBean.getName());
                        }
                    }
                    break;
            }
        }
    }

    // 同意
    private void checkInfoAgree(String auditId, String remark) {
        // The reply comes back through mHandler.
        new HttpResult(mContext, mHandler, "加载中...").checkInfoAgree(Constant.access_token, Constant.sign, auditId,
                remark);
    }

    // 拒绝
    private void checkInfoToRefused(String auditId, String reason) {
        new HttpResult(mContext, mHandler, "加载中...").checkInfoToRefused(Constant.access_token, Constant.sign, auditId,
                reason);
    }

    // 发人事
    private void checkInfoToForward(String auditId, boolean isForward) {
        new HttpResult(mContext, mHandler, "加载中...").checkInfoToForward(Constant.access_token, Constant.sign, auditId,
                isForward);
    }

    /**
     * Server replies and dialog outcomes arrive here on the main thread. A null payload is ignored
     * and the screen stays open.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case -254:
                    JobsChangeActivity.this.finish();
                    break;
                case -251:
                    // Opens the people chooser with the same audit id and flag 5, then closes this
                    // screen.
                    Intent intent = new Intent(JobsChangeActivity.this, ChoosePeopleActivity.class);
                    intent.putExtra("auditId", checkId);
                    intent.putExtra("flag", 5);
                    startActivity(intent);
                    finish();
                    break;
                case HttpConstant.INFO_CHECK_INFO_AGREE:
                    BaseEntity infoByAgree = (BaseEntity) msg.obj;

                    if (infoByAgree == null) {
                        return;
                    }

                    AppUtils.showToast(mContext, infoByAgree.getMsg());
                    // Only on success does the screen close and broadcast "updatalist" with type
                    // "info" so lists can refresh.
                    if (infoByAgree.isSuccess()) {
                        JobsChangeActivity.this.finish();
                        sendBroadcast(new Intent("updatalist").putExtra("type", "info"));
                    }
                    break;
                // 31 falls through and is handled exactly like 32.
                case HttpConstant.INFO_CHECK_TO_FORWARD:

                case HttpConstant.INFO_CHECK_INFO_REFUSED:
                    BaseEntity infoByRefused = (BaseEntity) msg.obj;

                    if (infoByRefused == null) {
                        return;
                    }

                    AppUtils.showToast(mContext, infoByRefused.getMsg());

                    // Unlike message 30, success here also returns RESULT_OK with isChanged true
                    // to the caller.
                    if (infoByRefused.isSuccess()) {
                        Intent intent1 = new Intent();
                        intent1.putExtra("isChanged", true);
                        JobsChangeActivity.this.setResult(RESULT_OK, intent1);
                        JobsChangeActivity.this.finish();
                        sendBroadcast(new Intent("updatalist").putExtra("type", "info"));
                    }
                    break;

            }

        }
    };

    /**
     * Receives the fingerprint outcome for the action pending in type.
     */
    public class MyCallBack extends FingerprintManager.AuthenticationCallback {
        private static final String TAG = "MyCallBack";

        // 当出现错误的时候回调此函数, 比如多次尝试都失败了的时候, errString是错误信息
        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            // Errors are only logged. The pending action is dropped, and the user has to tap the
            // button again.
            Log.d(TAG, "onAuthenticationError: " + errString);
        }

        /*
        当指纹验证失败的时候会回调此函数，失败之后允许多次尝试，失败次数过多会停止响应一段时间然后再停止sensor的工作
         */
        @Override
        public void onAuthenticationFailed() {
            Log.d(TAG, "onAuthenticationFailed: " + "验证失败");
            // Only a toast is shown; nothing is sent on a failed match.
            AppUtils.showToast(mContext, "指纹验证失败");
        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            Log.d(TAG, "onAuthenticationHelp: " + helpString);
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            Log.d(TAG, "onAuthenticationSucceeded: " + "验证成功");
            // Any other type value sends nothing.
            if (type == 1) {
                checkInfoToRefused(checkId, refuse_resaon);
            } else if (type == 2) {
                checkInfoAgree(checkId, "");
            } else if (type == 3) {
                checkInfoToForward(checkId, false);
            }
        }
    }
}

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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppAuditResultBean;
import com.solrora.dotdoublehr_v1.bean.AppCategory;
import com.solrora.dotdoublehr_v1.bean.AppShiftParamBean;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DialogUtils;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

public class ClassesApprovalActivity extends MyBaseActivity {

    @AbIocView(id = R.id.tv_approval)
    private TextView tv_approval;
    @AbIocView(id = R.id.iv_back, click = "mOnClick")
    private ImageView iv_back;
    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    @AbIocView(id = R.id.iv_head_img)
    private RoundImageView iv_head_img;
    @AbIocView(id = R.id.tv_information_number)
    private TextView tv_information_number;
    @AbIocView(id = R.id.tv_information_name)
    private TextView tv_information_name;
    @AbIocView(id = R.id.tv_sendtime)
    private TextView tv_sendtime;
    @AbIocView(id = R.id.tv_sendadress)
    private TextView tv_sendadress;
    @AbIocView(id = R.id.rl_label1)
    private RelativeLayout rl_label1;
    @AbIocView(id = R.id.tv_label_view, click = "mOnClick")
    private TextView tv_label_view;
    @AbIocView(id = R.id.tv_label1)
    private TextView tv_label1;
    @AbIocView(id = R.id.rl_label2)
    private RelativeLayout rl_label2;
    @AbIocView(id = R.id.tv_label2)
    private TextView tv_label2;
    @AbIocView(id = R.id.rl_label3)
    private LinearLayout rl_label3;
    @AbIocView(id = R.id.tv_label3)
    private TextView tv_label3;
    @AbIocView(id = R.id.rl_label4)
    private LinearLayout rl_label4;
    @AbIocView(id = R.id.tv_label4)
    private TextView tv_label4;
    @AbIocView(id = R.id.rl_label5)
    private LinearLayout rl_label5;
    @AbIocView(id = R.id.tv_label5)
    private TextView tv_label5;
    @AbIocView(id = R.id.rl_label6)
    private LinearLayout rl_label6;
    @AbIocView(id = R.id.tv_label6)
    private TextView tv_label6;
    @AbIocView(id = R.id.rl_memo)
    private RelativeLayout rl_memo;
    @AbIocView(id = R.id.memo)
    private TextView memo;
    @AbIocView(id = R.id.tv_memo)
    private TextView tv_memo;
    @AbIocView(id = R.id.rl_approval)
    private RelativeLayout rl_approval;
    @AbIocView(id = R.id.button)
    private View bt_bottom;
    @AbIocView(id = R.id.bt_refuse, click = "mOnClick")
    private Button bt_refuse;
    @AbIocView(id = R.id.bt_sure, click = "mOnClick")
    private Button bt_sure;

    @AbIocView(id = R.id.bt_send_personnel, click = "mOnClick")
    private Button bt_send_personnel;
    @AbIocView(id = R.id.bt_send_superior, click = "mOnClick")
    private Button bt_send_superior;
    //拒绝原因类型
    private String reasonType;
    private final int REFUSE_CODE = 6665;
    private int REQUEST_CODE1 = 1;
    private boolean isDeal = false;
    private AppAuditResultBean infoBean = null;
    //审核id
    private String checkId = "";
    private int type = 0;
    private CancellationSignal mCancellationSignal;
    private String refuse_resaon = "";
    private static Activity mActivity;
    private String employeeNames;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classesapproval);
        mActivity = this;
        init();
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
    protected void init() {
        tv_activity_title.setText("排班管理");
        tv_label1.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        tv_label1.getViewTreeObserver().removeOnPreDrawListener(this);
                        int line = tv_label1.getLineCount();
                        if (line > 2) {
                            tv_label_view.setVisibility(View.VISIBLE);
                            tv_label1.setMaxLines(2);
                            tv_label1.setEllipsize(TextUtils.TruncateAt.END);
                        } else {
                            tv_label_view.setVisibility(View.GONE);
                        }
                        return false;
                    }
                });
        isDeal = getIntent().getBooleanExtra("isDeal", false);
        if (isDeal) {
            bt_bottom.setVisibility(View.GONE);
            rl_approval.setVisibility(View.VISIBLE);

        } else {
            rl_approval.setVisibility(View.GONE);
        }
        infoBean = (AppAuditResultBean) getIntent().getSerializableExtra("infoBean");
        if (infoBean != null) {
            reasonType = infoBean.getRefuseType();
            checkId = infoBean.getAuditId();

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
            if(!StringUtil.isNull(infoBean.getAlertMsg())){
                DialogUtils.showAuditView(mContext, mHandler, infoBean.getAlertMsg());
            }
            tv_activity_title.setText(infoBean.getTitle());
            ImageManagerUtil.displayHead(iv_head_img, infoBean.getAppEmployeeInfo().getHeadImage());
            tv_information_number.setText(infoBean.getAppEmployeeInfo().getNo());
            tv_information_name.setText(infoBean.getAppEmployeeInfo().getName());
            tv_sendtime.setText(infoBean.getSendTime());
            tv_sendadress.setText(infoBean.getSendAddr());
            if(infoBean.getParam()!=null){
                setData(infoBean.getParam());
            }
            if (!StringUtil.isEmpty(infoBean.getMemo())) {
                tv_memo.setText(infoBean.getMemo());
            } else {
                rl_memo.setVisibility(View.GONE);
            }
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
            } else {
                rl_approval.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 设置排班信息---根据adjustType来判断
     */
    private void setData(AppShiftParamBean appShiftParamBean) {
        employeeNames = appShiftParamBean.getEmployeeNames();
        tv_label1.setText(appShiftParamBean.getEmployeeNames());
        tv_label3.setText(appShiftParamBean.getDay());
        /**
         * adjustType 类型有三种：
         create 表示--增加排班
         delete 表示--删除排班
         update 表示--修改排班
         */
        if (appShiftParamBean.getAdjustType().equals("update")) {
            rl_label4.setVisibility(View.VISIBLE);
            rl_label5.setVisibility(View.VISIBLE);
            rl_label6.setVisibility(View.VISIBLE);
            if (appShiftParamBean.getOldValue() != null) {
                tv_label2.setText(appShiftParamBean.getOldValue().getShiftNames());
            }
            if (appShiftParamBean.getNewValue() != null) {
                tv_label5.setText(appShiftParamBean.getNewValue().getShiftNames());
            }
            tv_label4.setText("修改排班");
            tv_label6.setText(appShiftParamBean.getDay());
        } else if (appShiftParamBean.getAdjustType().equals("create")) {
            rl_label4.setVisibility(View.GONE);
            rl_label5.setVisibility(View.GONE);
            rl_label6.setVisibility(View.GONE);
            if (!StringUtil.isNull(appShiftParamBean.getShiftNames())) {
                tv_label2.setText(appShiftParamBean.getShiftNames());
            }
        } else if (appShiftParamBean.getAdjustType().equals("delete")) {
            rl_label4.setVisibility(View.VISIBLE);
            rl_label5.setVisibility(View.GONE);
            rl_label6.setVisibility(View.GONE);
            if (!StringUtil.isNull(appShiftParamBean.getShiftNames())) {
                tv_label2.setText(appShiftParamBean.getShiftNames());
            }
            tv_label4.setText("删除排班");
        }

    }
    public void mOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_send_personnel:
                //发人事
                type = 3;
                if (!StringUtil.isEmpty(checkId)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Constant.isFingerprint) {
                            AppUtils.showToast(mContext, "开启指纹验证");
                            FingerprintManager manager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                            if (!keyguardManager.isKeyguardSecure()) {
                                AppUtils.showToast(mContext, "请在设置界面开启密码锁屏功能");
                                return;
                            }
                            if (!manager.hasEnrolledFingerprints()) {
                                AppUtils.showToast(mContext, "您还没有录入指纹, 请在设置界面录入至少一个指纹");
                                return;
                            }
                            mCancellationSignal = new CancellationSignal();
                            manager.authenticate(null, mCancellationSignal, 0, new MyCallBack(), null);
                        } else {
                            checkInfoToForward(checkId, false);
                        }
                    }else{
                        checkInfoToForward(checkId, false);
                    }
                }
                break;
            case R.id.bt_send_superior:
                Intent mIntent = new Intent(ClassesApprovalActivity.this,
                        ForwardAppalActivity.class);
                mIntent.putExtra("auditId", checkId);
                mIntent.putExtra("flag", 5);
                startActivity(mIntent);
                break;
            case R.id.bt_refuse:
                Intent mIntent1 = new Intent(ClassesApprovalActivity.this, BottomPopupActivity.class);
                if (!StringUtil.isNull(reasonType)) {
                    mIntent1.putExtra("reasonType", reasonType);
                }
                startActivityForResult(mIntent1, REFUSE_CODE);

                break;
            case R.id.bt_sure:
                type = 2;
                if (!StringUtil.isEmpty(checkId)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Constant.isFingerprint) {
                            AppUtils.showToast(mContext, "开启指纹验证");
                            FingerprintManager manager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                            if (!keyguardManager.isKeyguardSecure()) {
                                AppUtils.showToast(mContext, "请在设置界面开启密码锁屏功能");
                                return;
                            }
                            if (!manager.hasEnrolledFingerprints()) {
                                AppUtils.showToast(mContext, "您还没有录入指纹, 请在设置界面录入至少一个指纹");
                                return;
                            }
                            mCancellationSignal = new CancellationSignal();
                            manager.authenticate(null, mCancellationSignal, 0, new MyCallBack(), null);
                        } else { //不需要指纹验证
                            checkInfoAgree(checkId, "");
                        }
                    } else {
                        checkInfoAgree(checkId, "");
                    }
                }
                break;
            case R.id.tv_label_view:
                if (!StringUtil.isNull(employeeNames)) {
                    DialogUtils.showShiftPeople(mContext, mHandler, employeeNames);
                }
                break;

        }
    }
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            BaseEntity entity = null;
            switch (msg.what) {
                case -254:
                    finish();
                    break;
                case HttpConstant.INFO_CHECK_INFO_AGREE:
                    entity = (BaseEntity) msg.obj;
                    if (entity == null) {
                        return;
                    }
                    AppUtils.showToast(mContext, entity.getMsg());
                    if (entity.isSuccess()) {
                        finish();
                        sendBroadcast(new Intent("updatalist").putExtra("type",
                                "info"));
                    }
                    break;
                case HttpConstant.INFO_CHECK_TO_FORWARD:
                case HttpConstant.INFO_CHECK_INFO_REFUSED:
                    entity = (BaseEntity) msg.obj;
                    if (entity == null) {
                        return;
                    }
                    AppUtils.showToast(mContext, entity.getMsg());
                    if (entity.isSuccess()) {
                        Intent intent = new Intent();
                        intent.putExtra("isChanged", true);
                        setResult(RESULT_OK, intent);
                        finish();
                        sendBroadcast(new Intent("updatalist").putExtra("type",
                                "info"));
                    }
                    break;
                case -251:
                    Intent intent = new Intent(ClassesApprovalActivity.this, ChoosePeopleActivity.class);
                    intent.putExtra("auditId", checkId);
                    intent.putExtra("flag", 5);
                    startActivity(intent);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case REFUSE_CODE:
                        AppCategory appBean = (AppCategory) data.getSerializableExtra("appBean");
                        if (appBean != null) {
                            refuse_resaon = appBean.getName();
                            type = 1;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Constant.isFingerprint) {
                                    AppUtils.showToast(mContext, "开启指纹验证");
                                    FingerprintManager manager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                                    KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                                    if (!keyguardManager.isKeyguardSecure()) {
                                        AppUtils.showToast(mContext, "请在设置界面开启密码锁屏功能");
                                        return;
                                    }
                                    if (!manager.hasEnrolledFingerprints()) {
                                        AppUtils.showToast(mContext, "您还没有录入指纹, 请在设置界面录入至少一个指纹");
                                        return;
                                    }
                                    mCancellationSignal = new CancellationSignal();
                                    manager.authenticate(null, mCancellationSignal, 0, new MyCallBack(), null);
                                } else {
                                    checkInfoToRefused(checkId, appBean.getName());
                                }
                            }else{
                                checkInfoToRefused(checkId, appBean.getName());
                            }
                        }
                        break;
                }
            }
        }
    }
    private void checkInfoAgree(String data, String memo) {

        HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
        httpResult.checkInfoAgree(Constant.access_token, Constant.sign, data, memo);
    }

    private void checkInfoToRefused(String id, String memo) {
        HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
        httpResult.checkInfoToRefused(Constant.access_token, Constant.sign, id, memo);
    }

    private void checkInfoToForward(String id, boolean isSend) {
        HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
        httpResult.checkInfoToForward(Constant.access_token, Constant.sign, id, isSend);
    }
    public class MyCallBack extends FingerprintManager.AuthenticationCallback {
        private static final String TAG = "MyCallBack";

        // 当出现错误的时候调用

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            Log.d(TAG, "onAuthenticationError: " + errString);
        }

        // 当验证的指纹成功时候调用

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            Log.d(TAG, "onAuthenticationSucceeded: " + "验证成功");

            if (type == 1) {
                checkInfoToRefused(checkId, refuse_resaon);
            } else if (type == 2) {
                checkInfoAgree(checkId, "");
            } else if (type == 3) {
                checkInfoToForward(checkId, false);
            }

        }

        // 当指纹验证失败的时候调用
        @Override
        public void onAuthenticationFailed() {
            Log.d(TAG, "onAuthenticationFailed: " + "验证失败");
            AppUtils.showToast(mContext, "指纹验证失败");
        }

        // 验证过程中需要给出提示时调用
        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            Log.d(TAG, "onAuthenticationHelp: " + helpString);
        }
    }
}

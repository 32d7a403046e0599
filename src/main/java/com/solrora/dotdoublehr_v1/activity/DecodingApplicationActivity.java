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
 * 解码申请详情
 */
public class DecodingApplicationActivity extends MyBaseActivity {

    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;

    @AbIocView(id = R.id.iv_head_img)
    private RoundImageView iv_head_img;

    @AbIocView(id = R.id.tv_information_number)
    private TextView tv_information_number;

    @AbIocView(id = R.id.tv_information_name)
    private TextView tv_information_name;

    @AbIocView(id = R.id.department_number)
    private TextView department_number;

    @AbIocView(id = R.id.application_time)
    private TextView application_time;

    @AbIocView(id = R.id.tv_decoding_address)
    private TextView tv_decoding_address;

    @AbIocView(id = R.id.tv_decoding_reason)
    private TextView tv_decoding_reason;

    @AbIocView(click = "mOnClick", id = R.id.bt_refuse)
    private Button bt_refuse;

    @AbIocView(click = "mOnClick", id = R.id.bt_sure)
    private Button bt_sure;

    @AbIocView(id = R.id.button)
    private View bt_bottom;

    @AbIocView(click = "mOnClick", id = R.id.bt_send_superior)
    private Button bt_send_superior;

    @AbIocView(click = "mOnClick", id = R.id.bt_send_personnel)
    private Button bt_send_personnel;

    @AbIocView(id = R.id.memo)
    private TextView memo;

    @AbIocView(id = R.id.rl_memo)
    private RelativeLayout rl_memo;

    @AbIocView(id = R.id.rl_approval)
    private RelativeLayout rl_approval;

    @AbIocView(id = R.id.tv_approval)
    private TextView tv_approval;

    @AbIocView(click = "mOnClick", id = R.id.iv_back)
    private ImageView iv_back;

    @AbIocView(id = R.id.tv_memo)
    private TextView tv_memo;

    private final int REFUSE_CODE = 6665;
    private int REQUEST_CODE1 = 0x01;

    private boolean isDeal;
    private static Activity mActivity;

    private AppAuditResultBean infoBean = null;//审批结果
    private String checkId = "";//审核id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoding_application);
        mActivity = this;
        init();
    }

    /**
     * 退出activity
     */
    public static void closeActivity() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    @Override
    protected void init() {
        tv_activity_title.setText("解码");
        isDeal = getIntent().getBooleanExtra("isDeal", false);
        if (isDeal) {
            bt_bottom.setVisibility(View.GONE);
            rl_approval.setVisibility(View.VISIBLE);
        } else {
            rl_approval.setVisibility(View.GONE);
        }
        infoBean = (AppAuditResultBean) getIntent().getSerializableExtra("infoBean");
        if (infoBean != null) {
            checkId = infoBean.getAuditId();

            if (infoBean.getSendPersonnelBtn()) {//true发送不可用false发送可用
                bt_send_personnel.setEnabled(false);
                bt_send_personnel.setTextColor(getResources().getColor(R.color.white));
                bt_send_personnel.setBackground(getResources().getDrawable(R.drawable.huise));
            }
            if (infoBean.getForwardAuditBtn()) {//true转发不可用false转发可用
                bt_send_superior.setEnabled(false);
                bt_send_superior.setTextColor(getResources().getColor(R.color.white));
                bt_send_superior.setBackground(getResources().getDrawable(R.drawable.huise));
            }
            if (!StringUtil.isNull(infoBean.getAlertMsg())) {//有提示信息时弹框
                DialogUtils.showAuditView(mContext, mHandler, infoBean.getAlertMsg());
            }
            id = infoBean.getApplicantId();
            name = infoBean.getAppEmployeeInfo().getName();
            if (infoBean.getHasChildren() != null) {
                hasChildren = infoBean.getHasChildren();
            }
            headImg=infoBean.getAppEmployeeInfo().getHeadImage();

            tv_activity_title.setText(infoBean.getTitle());
            ImageManagerUtil.displayHead(iv_head_img, infoBean.getAppEmployeeInfo().getHeadImage());
            tv_information_number.setText(infoBean.getAppEmployeeInfo().getNo());
            tv_information_name.setText(infoBean.getAppEmployeeInfo().getName());
            department_number.setText(infoBean.getDepartment());
            application_time.setText(infoBean.getSendTime());
            tv_decoding_address.setText(infoBean.getSendAddr());
            tv_decoding_reason.setText(infoBean.getReason());
            if(!StringUtil.isEmpty(infoBean.getMemo())){
                tv_memo.setText(infoBean.getMemo());
            }else{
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
     * 控件触发函数
     *
     * @param v
     */
    public void mOnClick(View v){
        switch (v.getId()) {
            case R.id.iv_back: //返回
                DecodingApplicationActivity.this.finish();
                break;
            case R.id.bt_sure:
                //同意
                type=2;
                if (hasChildren) {
                    Intent intent = new Intent(DecodingApplicationActivity.this, ReplaceActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("name", name);
                    intent.putExtra("hasChild", hasChildren);
                    intent.putExtra("auditId", checkId);
                    intent.putExtra("type", "info");
                    intent.putExtra("headImage",headImg);
                    intent.putExtra("flag",1);
                    startActivityForResult(intent, REQUEST_CODE1);
                    return;
                }
                if (!StringUtil.isEmpty(checkId)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Constant.isFingerprint) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Constant.isFingerprint) {
                            AppUtils.showToast(mContext, "开启指纹验证");
                            FingerprintManager fm = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                            /**
                             * 指纹验证
                             */
                            KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                            if (!km.isKeyguardSecure()) {
                                AppUtils.showToast(mContext, "请在设置界面开启密码锁屏功能");
                                return;
                            }
                            if (!fm.hasEnrolledFingerprints()) {
                                AppUtils.showToast(mContext, "您还没有录入指纹, 请在设置界面录入至少一个指纹");
                                return;
                            }
                            CancellationSignal mCancellationSignal = null;
                            FingerprintManager.AuthenticationCallback mSelfCancelled = new MyCallBack();
                            fm.authenticate(null, mCancellationSignal, 0, mSelfCancelled, null);
                        }
                    } else {
                        checkInfoAgree(checkId, "");
                    }
                }
                break;
            case R.id.bt_refuse:
                //拒绝
                type=1;
                Intent intent=new Intent(DecodingApplicationActivity.this,BottomPopupActivity.class);
                intent.putExtra("reasonType","decodeReason");
                startActivityForResult(intent, REFUSE_CODE);
                break;
            case R.id.bt_send_superior:
                Intent intent1 = new Intent(DecodingApplicationActivity.this, ForwardAppalActivity.class);
                intent1.putExtra("auditId", checkId);
                intent1.putExtra("flag",5);
                startActivity(intent1);
                break;
            case R.id.bt_send_personnel:
                //无则发送；有则选择
                type=3;
                if (!StringUtil.isEmpty(checkId)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Constant.isFingerprint) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Constant.isFingerprint) {
                            AppUtils.showToast(mContext, "开启指纹验证");
                            FingerprintManager fm = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                            /**
                             * 指纹验证
                             */
                            KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                            if (!km.isKeyguardSecure()) {
                                AppUtils.showToast(mContext, "请在设置界面开启密码锁屏功能");
                                return;
                            }
                            if (!fm.hasEnrolledFingerprints()) {
                                AppUtils.showToast(mContext, "您还没有录入指纹, 请在设置界面录入至少一个指纹");
                                return;
                            }
                            CancellationSignal mCancellationSignal = null;
                            FingerprintManager.AuthenticationCallback mSelfCancelled = new MyCallBack();
                            fm.authenticate(null, mCancellationSignal, 0, mSelfCancelled, null);
                        }
                    } else {
                        checkInfoToForward(checkId, false);
                    }
                }
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK) {
            if(data == null) {
                return;
            }
            switch (requestCode) {
                case REFUSE_CODE:
                    //拒绝理由code
                    AppCategory appBean = (AppCategory) data.getSerializableExtra("appBean");
                    if (appBean != null) {
                        refuse_resaon = appBean.getName();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M&&Constant.isFingerprint) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M&&Constant.isFingerprint) {
                                AppUtils.showToast(mContext,"开启指纹验证");
                                FingerprintManager fm = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                                /**
                                 * 指纹验证
                                 */
                                KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                                if (!km.isKeyguardSecure()) {
                                    AppUtils.showToast(mContext,"请在设置界面开启密码锁屏功能");
                                    return;
                                }
                                if (!fm.hasEnrolledFingerprints()) {
                                    AppUtils.showToast(mContext,"您还没有录入指纹, 请在设置界面录入至少一个指纹");
                                    return;
                                }
                                CancellationSignal mCancellationSignal = null;
                                FingerprintManager.AuthenticationCallback mSelfCancelled =new MyCallBack();
                                fm.authenticate(null,mCancellationSignal,0,mSelfCancelled,null);
                            }
                        } else {
                            checkInfoToRefused(checkId, appBean.getName());
                        }
                    }
                    break;
            }
        }
    }

    private String name = null;//姓名
    private String id = null;//id
    private boolean hasChildren = false;
    private String headImg = null;

    //拒绝原因
    private String refuse_resaon = "";
    private int type = 0;

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -254:
                    //返回页面
                    DecodingApplicationActivity.this.finish();
                    break;
                case -251:
                    Intent intent = null;
                    intent = new Intent(DecodingApplicationActivity.this, ChoosePeopleActivity.class);
                    intent.putExtra("auditId", checkId);
                    intent.putExtra("flag",5);
                    startActivity(intent);
                    DecodingApplicationActivity.this.finish();
                    break;
                case HttpConstant.INFO_CHECK_INFO_AGREE://同意
                    BaseEntity checkForward = (BaseEntity) msg.obj;
                    if (checkForward == null) {
                        return;
                    }
                    AppUtils.showToast(mContext, checkForward.getMsg());
                    if (checkForward.isSuccess()) {
                        DecodingApplicationActivity.this.finish();
                        sendBroadcast(new Intent("updatalist").putExtra("type", "info"));
                    }
                    break;
                case HttpConstant.INFO_CHECK_TO_FORWARD://转发
                case HttpConstant.INFO_CHECK_INFO_REFUSED://拒绝
                    BaseEntity baseEntry = (BaseEntity) msg.obj;
                    if (baseEntry == null) {
                        return;
                    }else{
                        AppUtils.showToast(mContext, baseEntry.getMsg());
                        if (baseEntry.isSuccess()) {
                            Intent intent1 = new Intent();
                            intent1.putExtra("isChanged", true);
                            setResult(RESULT_OK, intent1);
                            DecodingApplicationActivity.this.finish();
                            sendBroadcast(new Intent("updatalist").putExtra("type", "info"));
                        }
                    }
                    break;


            }
        }

    };

    /**
     * 同意审核
     *
     * @param auditId
     * @param memo
     */
    private void checkInfoAgree(String auditId, String memo) {
        HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
        httpResult.checkInfoAgree(Constant.access_token, Constant.sign, auditId, memo);

    }

    /**
     * 拒绝审核
     *
     * @param auditId
     * @param reason
     */
    private void checkInfoToRefused(String auditId, String reason) {
        HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
        httpResult.checkInfoToRefused(Constant.access_token, Constant.sign, auditId, reason);

    }

    /**
     * 转发
     *
     * @param auditId
     * @param isParent
     */
    private void checkInfoToForward(String auditId, boolean isParent) {
        HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
        httpResult.checkInfoToForward(Constant.access_token, Constant.sign, auditId, isParent);

    }
    /*
    指纹解锁
     */
    public class MyCallBack extends FingerprintManager.AuthenticationCallback {

        private static final String TAG = "MyCallBack";

        // 当出现错误的时候回调此函数,比如多次尝试都失败了的时候,errString是错误信息
        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            Log.d(TAG, "onAuthenticationError: " + errString);
        }

        // 当指纹验证失败的时候会回调此函数,失败之后允许多次尝试,失败次数过多会停止响应一段时间然后再停止sensor的工作
        @Override
        public void onAuthenticationFailed() {
            Log.d(TAG, "onAuthenticationFailed: 验证失败");
            AppUtils.showToast(mContext,"指纹验证失败");
        }

        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
            Log.d(TAG, "onAuthenticationHelp: " + helpString);
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            Log.d(TAG, "onAuthenticationSucceeded: 验证成功");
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

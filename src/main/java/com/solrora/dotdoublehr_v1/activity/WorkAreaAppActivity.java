/*
 * Shows one work-area change request, passed in as infoBean, and lets the approver agree, forward
 * it to personnel, forward it to a superior, or refuse it. Agree, forward-to-personnel and refuse
 * first ask for a fingerprint on Android M and later when Constant.isFingerprint is set. In that
 * case the chosen action is stored in type (1 refuse, 2 agree, 3 forward) and MyCallBack carries
 * it out once the fingerprint matches; otherwise the request is sent straight away. Refusing first
 * opens BottomPopupActivity to pick a reason, which comes back through onActivityResult. Server
 * replies reach mHandler, which on success closes the screen and broadcasts "updatalist" so lists
 * can refresh.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.app.Activity;
import android.app.KeyguardManager;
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
 * 工作区域审批
 */
public class WorkAreaAppActivity extends MyBaseActivity {

    //标题
    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;

    //申请人信息
    @AbIocView(id = R.id.iv_head_img)
    private RoundImageView iv_head_img;
    @AbIocView(id = R.id.tv_information_name)
    private TextView tv_information_name;
    @AbIocView(id = R.id.tv_information_number)
    private TextView tv_information_number;

    @AbIocView(id = R.id.tv_workaddresss)
    private TextView tv_workaddresss;
    @AbIocView(id = R.id.rl_workaddresss)
    private RelativeLayout rl_workaddresss;

    @AbIocView(id = R.id.tv_changeadress)
    private TextView tv_changeadress;
    @AbIocView(id = R.id.tv_reason)
    private TextView tv_reason;
    @AbIocView(id = R.id.tv_sendtime)
    private TextView tv_sendtime;
    @AbIocView(id = R.id.tv_sendadress)
    private TextView tv_sendadress;


    @AbIocView(id = R.id.tv_memo)
    private TextView tv_memo;
    @AbIocView(id = R.id.rl_memo)
    private RelativeLayout rl_memo;
    @AbIocView(id = R.id.memo)
    private TextView memo;

    @AbIocView(id = R.id.tv_approval)
    private TextView tv_approval;
    @AbIocView(id = R.id.rl_approval)
    private RelativeLayout rl_approval;

    @AbIocView(id = R.id.button)
    private View bt_bottom;

    @AbIocView(click = "mOnClick", id = R.id.iv_back)
    private ImageView iv_back;
    /**同意*/
    @AbIocView(click = "mOnClick", id = R.id.bt_sure)
    private Button bt_sure;
    /**转发人事*/
    @AbIocView(click = "mOnClick", id = R.id.bt_send_personnel)
    private Button bt_send_personnel;
    /**转发上级*/
    @AbIocView(click = "mOnClick", id = R.id.bt_send_superior)
    private Button bt_send_superior;
    /**拒绝*/
    @AbIocView(click = "mOnClick", id = R.id.bt_refuse)
    private Button bt_refuse;

    /**
     * True when the request was already handled: the action buttons are hidden and the status row
     * is shown.
     */
    private boolean isDeal;
    private AppAuditResultBean infoBean;

    private static Activity mActivity;
    private CancellationSignal mCancellationSignal;
    /**
     * Request code for the reason picker, matched again in onActivityResult.
     */
    private final int REFUSE_CODE = 6665;
    private int REQUEST_CODE1 = 1;

    /**
     * Refuse-reason category from infoBean, forwarded to the picker only when it is not null.
     */
    private String reasonType;
    /**
     * Audit id of the request; while it is empty, agree and forward-to-personnel do nothing.
     */
    private String checkId = "";
    /**
     * Pending action for the fingerprint callback: 1 refuse, 2 agree, 3 forward to personnel, 0
     * none.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workareaapp);
        mActivity = this;

        init();
    }

    public static void closeActivity(){
        if (mActivity != null)
            mActivity.finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels any fingerprint scan still running, so its callback cannot send a request after
        // the screen is gone.
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
        }
        // Clears the static reference only if it still points here, so a newer instance stays
        // reachable.
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }
    @Override
    protected void init() {
        tv_activity_title.setText("工作区域变更");

        isDeal = getIntent().getBooleanExtra("isDeal",false);
        if(isDeal){
            bt_bottom.setVisibility(View.GONE);
            rl_approval.setVisibility(View.VISIBLE);
        }else{
            rl_approval.setVisibility(View.GONE);
        }
        // With no infoBean the screen keeps the layout's default texts and no action has an id to
        // send.
        infoBean = (AppAuditResultBean) getIntent().getSerializableExtra("infoBean");


        if (infoBean != null) {
            reasonType = infoBean.getRefuseType();
            checkId = infoBean.getAuditId();
            // Shows the server's alert message in a dialog that reports back through mHandler.
            if(!StringUtil.isNull(infoBean.getAlertMsg())){
                DialogUtils.showAuditView(mContext,mHandler,infoBean.getAlertMsg());
            }
            // A true flag greys out and disables the button; a false flag leaves it as the layout
            // defines it.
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

            tv_activity_title.setText(infoBean.getTitle());
            // Reads the employee info without a null check, so infoBean must carry it.
            ImageManagerUtil.displayHead(iv_head_img,infoBean.getAppEmployeeInfo().getHeadImage());
            tv_information_number.setText(infoBean.getAppEmployeeInfo().getNo());
            tv_information_name.setText(infoBean.getAppEmployeeInfo().getName());

            // The old-address row appears only when there is an old value.
            if(!StringUtil.isNull(infoBean.getOldValue())){
                rl_workaddresss.setVisibility(View.VISIBLE);
                tv_workaddresss.setText(infoBean.getOldValue());
            }else{
                rl_workaddresss.setVisibility(View.GONE);
            }

            tv_changeadress.setText(infoBean.getNewValue());
            tv_reason.setText(infoBean.getReason());
            tv_sendtime.setText(infoBean.getSendTime());
            tv_sendadress.setText(infoBean.getSendAddr());


            if(!StringUtil.isEmpty(infoBean.getMemo())){
                tv_memo.setText(infoBean.getMemo());
            }else{
                rl_memo.setVisibility(View.GONE);
            }
            // Maps the audit status to a label; any status not listed hides the status row, even
            // when isDeal is true.
            if(Constant.StatusType.agreed.toString().equals(infoBean.getAuditStatus())){
                tv_approval.setText("已同意");
            }else if(Constant.StatusType.refused.toString().equals(infoBean.getAuditStatus())){
                tv_approval.setText("已拒绝");
            }else  if(Constant.StatusType.unconfirmed.toString().equals(infoBean.getAuditStatus())){
                tv_approval.setText("未处理");
            }else if(Constant.AuditStatus.forwardParent.toString().equals(infoBean.getAuditStatus())){
                tv_approval.setText("已转发审批");
            }else if(Constant.AuditStatus.forwardPersonnel.toString().equals(infoBean.getAuditStatus())){
                tv_approval.setText("已发人事");
            }else{
                rl_approval.setVisibility(View.GONE);
            }
        }


    }

    public void mOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.bt_sure:
                // Set before the fingerprint check so the callback knows which request to send.
                type = 2;
                if (!StringUtil.isEmpty(checkId)) {
                    // The fingerprint path needs a secure lock screen and at least one enrolled
                    // finger; if either is missing, a toast is shown and nothing is sent.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Constant.isFingerprint) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Constant.isFingerprint) {
                            AppUtils.showToast(mContext, "开启指纹验证");
                            FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
                            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
                            if (!keyguardManager.isKeyguardSecure()) {
                                // Show a message that the user hasn't set up a fingerprint or lock screen.
                                AppUtils.showToast(mContext, "请在设置界面开启密码锁屏功能");

                                return;
                            }

                            if (!fingerprintManager.hasEnrolledFingerprints()) {
                                AppUtils.showToast(mContext, "您还没有录入指纹, 请在设置界面录入至少一个指纹");

                                return;
                            }
                            // A new signal for each attempt, kept in a field so onDestroy can
                            // cancel the scan.
                            mCancellationSignal = new CancellationSignal();
                            // No crypto object, no flags and no handler, so the callback runs on
                            // the main thread.
                            fingerprintManager.authenticate(null, mCancellationSignal, 0, new MyCallBack(), null);

                        }
                    } else {
                        // Sends the agree request with an empty extra parameter.
                        checkInfoAgree(checkId,"");
                    }
                }

                break;
            case R.id.bt_send_personnel:
                type = 3;

                if (!StringUtil.isEmpty(checkId)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Constant.isFingerprint) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Constant.isFingerprint) {
                            AppUtils.showToast(mContext, "开启指纹验证");
                            FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
                            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
                            if (!keyguardManager.isKeyguardSecure()) {
                                // Show a message that the user hasn't set up a fingerprint or lock screen.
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
                        // Sends the forward request with the flag set to false.
                        checkInfoToForward(checkId,false);
                    }
                }

                break;
            case R.id.bt_send_superior:
                // Forwarding to a superior needs no fingerprint; ForwardAppalActivity receives the
                // audit id and flag 5.
                Intent intent = new Intent(this, ForwardAppalActivity.class);
                intent.putExtra("auditId",checkId);
                intent.putExtra("flag",5);
                startActivity(intent);
                break;
            case R.id.bt_refuse:
                // The type, authentication and the request wait until a reason is picked in
                // onActivityResult.


                Intent reason = new Intent(this, BottomPopupActivity.class);
                if (!StringUtil.isNull(reasonType)) {
                    reason.putExtra("reasonType", reasonType);
                }
                startActivityForResult(reason, REFUSE_CODE);

                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without data leaves the request untouched.
        if (resultCode == RESULT_OK && data != null ) {
            if (requestCode == REFUSE_CODE) {
                AppCategory appCategory = (AppCategory) data.getSerializableExtra("appBean");
                if (appCategory != null) {
                    // The reason is kept in a field because the fingerprint callback runs later,
                    // after this Intent is gone.
                    refuse_resaon = appCategory.getName();
                    type = 1;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Constant.isFingerprint) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Constant.isFingerprint) {
                            AppUtils.showToast(mContext, "开启指纹验证");
                            FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
                            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
                            if (!keyguardManager.isKeyguardSecure()) {
                                // Show a message that the user hasn't set up a fingerprint or lock screen.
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
                        // Without fingerprint checks, the refusal goes out at once with the picked
                        // reason's name.
                        checkInfoToRefused(checkId, appCategory.getName());
                    }
                }
            }
        }
    }

    /**
     * Refuse reason saved by onActivityResult for the fingerprint callback; it starts empty.
     */
    private String refuse_resaon ="";

    /**
     * A non-static inner class, so it reads this screen's type, checkId and refuse_resaon when a
     * fingerprint matches.
     */
    public class MyCallBack extends FingerprintManager.AuthenticationCallback {

        // 当出现错误的时候回调此函数, 比如多次尝试都失败了的时候，errString是错误信息
        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            // Errors are only logged, so the user sees no message and no request is sent.
            Log.d(TAG, "onAuthenticationError: " + errString);
        }

        // 当验证的指纹成功时回调此函数
        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            Log.d(TAG, "onAuthenticationSucceeded: " + "验证成功");
            // Sends the action stored in type; with type still 0 a match does nothing.
            if(type==1){

                checkInfoToRefused(checkId, refuse_resaon);
            }else  if(type==2){

                checkInfoAgree(checkId,"");
            }else  if(type==3) {
                checkInfoToForward(checkId,false);
            }

        }

        // 当指纹验证失败的时候会回调此函数
        @Override
        public void onAuthenticationFailed() {
            Log.d(TAG, "onAuthenticationFailed: " + "验证失败");
            // A failed match sends nothing and only tells the user.
            AppUtils.showToast(mContext, "指纹验证失败");
        }

        // 验证过程中需要提示用户时回调此函数
        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
            Log.d(TAG, "onAuthenticationHelp: " + helpString);
        }

        private final String TAG = MyCallBack.class.getSimpleName();
    }

    /**
     * 工作区域变更-同意
     * @param request_id 申请id
     * @param type 附加参数
     */
    private void checkInfoAgree(String request_id,String type){
        // Each request sends the shared access token and sign with the id, and the reply goes to
        // mHandler.
        new HttpResult(mContext,mHandler,"加载中...").checkInfoAgree(Constant.access_token,Constant.sign,request_id,type);
    }
    /**
     * 工作区域拒绝
     * @param request_id 申请id
     * @param reason_type 拒绝原因
     */
    private void checkInfoToRefused(String request_id,String reason_type){
        new HttpResult(mContext,mHandler,"加载中...").checkInfoToRefused(Constant.access_token,Constant.sign,request_id,reason_type);
    }
    /**
     * 转发人事
     * @param request_id 申请id
     * @param type 转发标记
     */
    private void checkInfoToForward(String request_id,boolean type){
        new HttpResult(mContext,mHandler,"加载中...").checkInfoToForward(Constant.access_token,Constant.sign,request_id,type);
    }

    /**
     * Handles the server replies and the two dialog codes below.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Opens ChoosePeopleActivity with the same audit id and flag 5 used for
                // forwarding, then closes this screen.
                case -251://转发审批
                    Intent intent = new Intent(WorkAreaAppActivity.this, ChoosePeopleActivity.class);
                    intent.putExtra("auditId", checkId);
                    intent.putExtra("flag", 5);
                    startActivity(intent);
                    finish();
                    break;
                // A null reply is dropped silently; otherwise the server's message is shown and,
                // on success, OK is returned with isChanged before broadcasting the refresh.
                case HttpConstant.INFO_CHECK_TO_FORWARD:
                    BaseEntity entity = (BaseEntity) msg.obj;
                    if (entity == null) {
                        return;
                    }
                    AppUtils.showToast(mContext, entity.getMsg());
                    if (entity.isSuccess()) {
                        Intent intent1 = new Intent();
                        intent1.putExtra("isChanged", true);
                        setResult(Activity.RESULT_OK, intent1);
                        finish();
                        sendBroadcast(new Intent("updatalist").putExtra("type", "info"));
                    }
                    break;
                // Refusal replies are handled the same way as forwarding: message, result with
                // isChanged, close, broadcast.
                case HttpConstant.INFO_CHECK_INFO_REFUSED:

                    BaseEntity refentity = (BaseEntity) msg.obj;
                    if (refentity == null) {
                        return;
                    }
                    AppUtils.showToast(mContext, refentity.getMsg());
                    if (refentity.isSuccess()) {
                        Intent intent1 = new Intent();
                        intent1.putExtra("isChanged", true);
                        setResult(Activity.RESULT_OK, intent1);
                        finish();
                        sendBroadcast(new Intent("updatalist").putExtra("type", "info"));
                    }
                    break;
                case HttpConstant.INFO_CHECK_INFO_AGREE:
                    BaseEntity entityforward = (BaseEntity) msg.obj;
                    if (entityforward == null) {
                        return;
                    }
                    AppUtils.showToast(mContext, entityforward.getMsg());
                    // Unlike the other two replies, agree sets no result, so a caller waiting for
                    // a result gets no isChanged extra.
                    if (entityforward.isSuccess()) {
                        finish();
                        sendBroadcast(new Intent("updatalist").putExtra("type", "info"));
                    }
                    break;

                // Closes the screen without sending anything.
                case -254://取消
                    finish();
                    break;
            }
        }
    };


}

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.adapter.RecordApprovalAdapter;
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
 * Screen for approving or refusing one attendance record. The decision is held in type, and the
 * request is sent either at once or after a fingerprint check.
 */
public class RecordApprocalActivity extends MyBaseActivity {

    /**
     * Holds the most recently created instance, so closeActivity() can finish it from elsewhere.
     */
    private static Activity mActivity = null;
    /** 审批结果 */
    private AppAuditResultBean appResult = null;
    /**
     * Filled from the "record" extra. If "info" is also present, the values read here overwrite
     * checkId and resaonType set by setData.
     */
    private AppAuditResultBean production = null;
    private RecordApprovalAdapter myAdapter;

    @AbIocView(id = R.id.tv_information_number)
    private TextView tv_information_number;
    @AbIocView(id = R.id.tv_information_name)
    private TextView tv_information_name;
    @AbIocView(id = R.id.tv_code_time1)
    private TextView tv_code_time1;
    private String checkId = "";
    private String resaonType = "";
    private String refuse_resaon = "";
    @AbIocView(id = R.id.tv_work_space1)
    private TextView tv_work_space1;
    @AbIocView(id = R.id.lv_piece)
    private ListView lv_piece;
    @AbIocView(id = R.id.iv_head_img)
    private RoundImageView iv_head_img;
    @AbIocView(id = R.id.tv_memo)
    private TextView tv_memo;
    @AbIocView(id = R.id.bt_refuse, click = "mOnClick")
    private Button bt_refuse;
    @AbIocView(id = R.id.bt_sure, click = "mOnClick")
    private Button bt_sure;
    @AbIocView(id = R.id.bt_send_personnel, click = "mOnClick")
    private Button bt_send_personnel;
    @AbIocView(id = R.id.bt_send_superior, click = "mOnClick")
    private Button bt_send_superior;
    @AbIocView(id = R.id.iv_back, click = "mOnClick")
    private ImageView iv_back;
    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    @AbIocView(id = R.id.rl_memo)
    private RelativeLayout rl_memo;
    @AbIocView(id = R.id.rl_button2)
    private LinearLayout rl_button2;
    /**
     * Request code for the refuse-reason picker. onActivityResult only acts when this code comes
     * back.
     */
    private final int REFUSE_CODE = 6665;
    /**
     * 1=同意
     * 2=拒绝
     * 3=发给人事
     */
    private int type = 0;
    private CancellationSignal mCancellationSignal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_record_approval);
        mActivity = this;
        init();
    }

    public static void closeActivity() {
        if (mActivity != null)
            mActivity.finish();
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
        tv_activity_title.setText("记录审批");
        rl_button2.setVisibility(View.VISIBLE);
        // Either extra may be missing. If both are missing, no fields are filled and checkId stays
        // empty, so agree, refuse and send-to-personnel do nothing.
        appResult = (AppAuditResultBean) getIntent().getSerializableExtra("info");
        if (appResult != null) {
            if (!StringUtil.isNull(appResult.getAlertMsg())) {
                DialogUtils.showAuditView(mContext, mHandler,appResult.getAlertMsg());
            }
            setData(appResult);
        }
        production = (AppAuditResultBean) getIntent()
                .getSerializableExtra("record");
        if (production != null) {
            //保存拒绝原因类型
            resaonType = production.getRefuseType();
            checkId = production.getAuditId();

            if (!StringUtil.isNull(production.getAlertMsg())) {
                DialogUtils.showAuditView(mContext, mHandler,production.getAlertMsg());
            }
            // Assumes the record carries employee info and an AppRecord, the same as setData.
            tv_information_number.setText(production.getAppEmployeeInfo()
                    .getNo());
            tv_information_name.setText(production.getAppEmployeeInfo()
                    .getName());
            tv_code_time1.setText(production.getSendTime());
            tv_work_space1.setText(production.getSendAddr());
            if (!StringUtil.isEmpty(production.getMemo())) {
                rl_memo.setVisibility(View.VISIBLE);
                tv_memo.setText(production.getMemo());
            } else {
                rl_memo.setVisibility(View.GONE);
            }
            ImageManagerUtil.displayHead(iv_head_img, production.getAppEmployeeInfo()
                    .getHeadImage());
            myAdapter = new RecordApprovalAdapter(mContext, 2);
            myAdapter.setLocalList(production.getAppRecord()
                    .getRecordItems(), true);
            lv_piece.setAdapter(myAdapter);
        }

        //控制按钮显示
        if (appResult != null) {
            // A true flag greys out and disables a button. Nothing here enables it again, so a
            // true value from either bean keeps it disabled.
            if (appResult.getSendPersonnelBtn()) {
                bt_send_personnel.setEnabled(false);
                bt_send_personnel.setTextColor(this.getResources().getColor(R.color.white));
                bt_send_personnel.setBackground(this.getResources().getDrawable(R.drawable.huise));
            }
            if (appResult.getForwardAuditBtn()) {
                bt_send_superior.setEnabled(false);
                bt_send_superior.setTextColor(this.getResources().getColor(R.color.white));
                bt_send_superior.setBackground(this.getResources().getDrawable(R.drawable.huise));
            }
        }

        //控制按钮显示
        if (production != null) {
            if (production.getSendPersonnelBtn()) {
                bt_send_personnel.setEnabled(false);
                bt_send_personnel.setTextColor(this.getResources().getColor(R.color.white));
                bt_send_personnel.setBackground(this.getResources().getDrawable(R.drawable.huise));
            }
            if (production.getForwardAuditBtn()) {
                bt_send_superior.setEnabled(false);
                bt_send_superior.setTextColor(this.getResources().getColor(R.color.white));
                bt_send_superior.setBackground(this.getResources().getDrawable(R.drawable.huise));
            }
        }
    }


    /**
     * Named by click = "mOnClick" on the button fields. Renaming it breaks those bindings.
     */
    public void mOnClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.bt_send_superior://转上级
                intent = new Intent(RecordApprocalActivity.this, ForwardAppalActivity.class);
                intent.putExtra("auditId", checkId);
                // The superior path opens the forward screen directly, with no fingerprint check.
                intent.putExtra("flag", 4);
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_sure:
                //同意
                type = 1;
                // Agree only goes ahead when the dialog posts -252 back to mHandler.
                DialogUtils.showApply(mContext, mHandler,"");
                break;
            case R.id.bt_refuse:
                intent = new Intent(this, BottomPopupActivity.class);
                intent.putExtra("reasonType", resaonType);
                // The reason is sent from onActivityResult once the picker returns RESULT_OK.
                startActivityForResult(intent, REFUSE_CODE);
                break;
            case R.id.bt_send_personnel:
                type = 3;
                // An empty checkId makes this button do nothing.
                if (!StringUtil.isEmpty(checkId)) {
                    // With fingerprint on, the request is sent only from
                    // MyCallBack.onAuthenticationSucceeded. Without it, the request is sent
                    // immediately.
                    if (Build.VERSION.SDK_INT >= 23 && Constant.isFingerprint) {
                        if (Build.VERSION.SDK_INT >= 23 && Constant.isFingerprint) {
                            AppUtils.showToast(mContext, "开启指纹验证");
                            FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                            //判断是否开启锁屏密码
                            if (!keyguardManager.isKeyguardSecure()) {
                                AppUtils.showToast(mContext, "请在设置界面开启密码锁屏功能");
                                return;
                            }
                            //判断是否录入指纹
                            if (!fingerprintManager.hasEnrolledFingerprints()) {
                                AppUtils.showToast(mContext, "您还没有录入指纹, 请在设置界面录入至少一个指纹");
                                return;
                            }
                            // No crypto object is passed; the signal is cancelled in onDestroy.
                            // Success only runs the action chosen by type.
                            mCancellationSignal = new CancellationSignal();
                            fingerprintManager.authenticate(null, mCancellationSignal, 0, new MyCallBack(), null);
                        }
                    } else {
                        getOverTimeSup(checkId,false);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled picker sends nothing.
        switch (resultCode) {
            case RESULT_OK:
                if (data != null && requestCode == REFUSE_CODE) {
                    AppCategory appBean = (AppCategory) data.getSerializableExtra("appBean");
                    if (appBean != null) {
                        // Kept in a field so the fingerprint callback can send the same reason
                        // later.
                        refuse_resaon = appBean.getName();
                        type = 2;
                        if (!StringUtil.isEmpty(checkId)) {
                            if (Build.VERSION.SDK_INT >= 23 && Constant.isFingerprint) {
                                if (Build.VERSION.SDK_INT >= 23 && Constant.isFingerprint) {
                                    AppUtils.showToast(mContext, "开启指纹验证");
                                    FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                                    KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                                    //判断是否开启锁屏密码
                                    if (!keyguardManager.isKeyguardSecure()) {
                                        AppUtils.showToast(mContext, "请在设置界面开启密码锁屏功能");
                                        return;
                                    }
                                    //判断是否录入指纹
                                    if (!fingerprintManager.hasEnrolledFingerprints()) {
                                        AppUtils.showToast(mContext, "您还没有录入指纹, 请在设置界面录入至少一个指纹");
                                        return;
                                    }
                                    mCancellationSignal = new CancellationSignal();
                                    fingerprintManager.authenticate(null, mCancellationSignal, 0, new MyCallBack(), null);
                                }
                            } else {
                                attendanceRefuse(checkId, appBean.getName());
                            }

                        }
                    }
                }
                break;
        }
    }

    /**
     * Fills the view from the "info" bean and sets checkId and resaonType. A null bean returns
     * without changes.
     */
    protected void setData(AppAuditResultBean resultBean) {
        if (resultBean == null)
            return;
        //保存拒绝原因类型
        resaonType = resultBean.getRefuseType();
        checkId = resultBean.getAuditId();
        tv_information_number.setText(resultBean.getAppEmployeeInfo()
                .getNo());
        tv_information_name.setText(resultBean.getAppEmployeeInfo()
                .getName());
        tv_code_time1.setText(resultBean.getSendTime());
        tv_work_space1.setText(resultBean.getSendAddr());
        if (!StringUtil.isEmpty(resultBean.getMemo())) {
            rl_memo.setVisibility(View.VISIBLE);
            tv_memo.setText(resultBean.getMemo());
        } else {
            rl_memo.setVisibility(View.GONE);
        }

        ImageManagerUtil.displayHead(iv_head_img, resultBean.getAppEmployeeInfo()
                .getHeadImage());
        myAdapter = new RecordApprovalAdapter(mContext, 2);
        myAdapter.setLocalList(resultBean.getAppRecord()
                .getRecordItems(), true);
        lv_piece.setAdapter(myAdapter);
    }

    /**
     * Created during construction on the main thread, so messages from dialogs and HttpResult are
     * handled on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // Confirmation from the agree dialog. It follows the same fingerprint-or-direct
                // rule as the other actions.
                case DialogUtils.DIALOG_YES:
                    if (!StringUtil.isEmpty(checkId)) {
                        if (Build.VERSION.SDK_INT >= 23 && Constant.isFingerprint) {
                            if (Build.VERSION.SDK_INT >= 23 && Constant.isFingerprint) {
                                AppUtils.showToast(mContext, "开启指纹验证");
                                FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                                KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);

                                //判断是否开启锁屏密码
                                if (!keyguardManager.isKeyguardSecure()) {
                                    AppUtils.showToast(mContext, "请在设置界面开启密码锁屏功能");
                                    return;
                                }
                                //判断是否录入指纹
                                if (!fingerprintManager.hasEnrolledFingerprints()) {
                                    AppUtils.showToast(mContext, "您还没有录入指纹, 请在设置界面录入至少一个指纹");
                                    return;
                                }
                                mCancellationSignal = new CancellationSignal();
                                fingerprintManager.authenticate(null, mCancellationSignal, 0, new MyCallBack(), null);
                            }
                        } else {
                            attendanceAgree(checkId);
                        }
                    }
                    break;
                case DialogUtils.DIALOG_CACCLE:
                    finish();
                    break;
                // 268, 25 and 26 carry a BaseEntity in msg.obj. A null entity is ignored, and a
                // failed one only shows its message.
                case HttpConstant.OVERTIME_SUP:
                    BaseEntity baseEntity = (BaseEntity) msg.obj;
                    if (baseEntity == null) return;
                    AppUtils.showToast(mContext, baseEntity.getMsg());
                    if (baseEntity.isSuccess()) {
                        //设置内容改变标记
                        Intent intent = new Intent();
                        // The caller receives isChanged=true with RESULT_OK. Case 25 finishes
                        // without setting a result.
                        intent.putExtra("isChanged", true);
                        setResult(RESULT_OK, intent);
                        finish();
                        //刷新列表
                        sendBroadcast(new Intent("updatalist").putExtra("type", "record"));
                    }
                    break;
                case -251:
                    // Opens people selection for this audit with flag 4 and closes this screen.
                    Intent intent = new Intent(RecordApprocalActivity.this, ChoosePeopleActivity.class);
                    intent.putExtra("auditId", checkId);
                    intent.putExtra("flag", 4);
                    startActivity(intent);
                    finish();
                    break;

                case HttpConstant.ATTENDANCE_AGREE:
                    BaseEntity baseEntitys = (BaseEntity) msg.obj;
                    if (baseEntitys == null) return;
                    AppUtils.showToast(mContext, baseEntitys.getMsg());
                    if (baseEntitys.isSuccess()) {
                        finish();
                        sendBroadcast(new Intent("updatalist").putExtra("type", "record"));
                    }
                    break;
                case HttpConstant.ATTENDANCE_REFUSE:
                    BaseEntity baseEntity2 = (BaseEntity) msg.obj;
                    if (baseEntity2 == null) return;
                    AppUtils.showToast(mContext, baseEntity2.getMsg());
                    if (baseEntity2.isSuccess()) {
                        Intent intent2 = new Intent();
                        intent2.putExtra("isChanged", true);
                        setResult(RESULT_OK, intent2);
                        finish();
                        sendBroadcast(new Intent("updatalist").putExtra("type", "record"));
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };

    private void attendanceAgree(String auditId) {
        new HttpResult(mContext, mHandler, "加载中...").attendanceAgree(auditId, Constant.access_token, Constant.sign, "agree");
    }

    private void attendanceRefuse(String auditId, String memo) {
        new HttpResult(mContext, mHandler, "加载中...").attendanceRefuse(auditId, memo, Constant.access_token, Constant.sign);
    }

    /**
     * Every call in this class passes false for isCancelOtSup.
     */
    private void getOverTimeSup(String auditId,boolean isCancelOtSup) {
        new HttpResult(mContext, mHandler, "加载中...").getOverTimeSup(auditId,Constant.access_token, Constant.sign, isCancelOtSup);
    }

    /**
     * Result of a fingerprint scan. Only success sends a request. Errors are only logged, and a
     * failed match only shows a toast, so the user can scan again.
     */
    public class MyCallBack extends FingerprintManager.AuthenticationCallback {
        private static final String TAG = "MyCallBack";

        //当出现错误的时候回调此函数，比如多次尝试都失败了的时候，errString是错误信息
        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            Log.d(TAG, "onAuthenticationError: " + errString);
        }

        //当指纹验证失败的时候会回调此函数，失败之后允许多次尝试，失败次数过多会停止响应一段时间然后再停止sensor的工作
        @Override
        public void onAuthenticationFailed() {
            Log.d(TAG, "onAuthenticationFailed: 验证失败");

            AppUtils.showToast(mContext, "指纹验证失败");

        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            Log.d(TAG, "onAuthenticationHelp: " + helpString);
        }

        //当验证的指纹成功时会回调此函数，然后不再监听指纹sensor
        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            Log.d(TAG, "onAuthenticationSucceeded: 验证成功");
            // type 0 means no button was pressed, so a success in that state sends nothing.
            if (type == 1) {
                attendanceAgree(checkId);
            } else if (type == 2) {
                // Uses the reason saved in onActivityResult, not one read at this point.
                attendanceRefuse(checkId, refuse_resaon);
            } else if (type == 3) {
                getOverTimeSup(checkId,false);
            }
        }
    }

}

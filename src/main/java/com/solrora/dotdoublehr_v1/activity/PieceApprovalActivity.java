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
import com.solrora.dotdoublehr_v1.adapter.PieceApprovalAdapter1;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppAuditResultBean;
import com.solrora.dotdoublehr_v1.bean.AppCategory;
import com.solrora.dotdoublehr_v1.bean.AppEmployeesBean;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DialogUtils;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

/**
 *数据审批:界面
 */

public class PieceApprovalActivity extends MyBaseActivity {
    @AbIocView(id = R.id.iv_head_img)
    private RoundImageView iv_head_img;//头像
    @AbIocView(id = R.id.tv_information_number)
    private TextView tv_information_number;//工号
    @AbIocView(id = R.id.tv_information_name)
    private TextView tv_information_name;//姓名
    @AbIocView(id = R.id.tv_code_time1)
    private TextView tv_code_time1;//发送时间
    @AbIocView(id = R.id.tv_work_space1)
    private TextView tv_work_space1;//发送地点
    @AbIocView(id = R.id.lv_piece)
    private ListView lv_piece;
    @AbIocView(id = R.id.bt_sure, click = "mOnClick")
    private Button bt_sure;//审核通过
    @AbIocView(id = R.id.bt_refuse, click = "mOnClick")
    private Button bt_refuse;//审核拒绝
    @AbIocView(id = R.id.iv_back, click = "mOnClick")
    private ImageView iv_back;//返回
    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    @AbIocView(id = R.id.item_bottom_button)
    private LinearLayout item_bottom_button;
    @AbIocView(id = R.id.bt_send_personnel,click = "mOnClick")
    private Button bt_send_personnel;//人事转发
    @AbIocView(id = R.id.bt_send_superior,click = "mOnClick")
    private Button bt_send_superior;//上级转发
    @AbIocView(id = R.id.rl_memo)
    private RelativeLayout rl_memo;
    @AbIocView(id = R.id.tv_memo)
    private TextView tv_memo;
    @AbIocView(id = R.id.rl_button2)
    private LinearLayout rl_button2;
    /**
     * Replaced by every setData or production load, so the list shows whichever bean was applied
     * last.
     */
    private PieceApprovalAdapter1 myAdapter;
    /**
     * Request code for the refuse-reason picker, matched in onActivityResult.
     */
    private final int REFUSE_CODE = 6665;
    /**
     * The screen can be filled from the "info" extra, the "production" extra, or both. When both
     * are present, production is applied second and its values win.
     */
    private AppAuditResultBean appResult = null;
    private AppAuditResultBean production = null;

    /**
     * Most recently created instance, so closeActivity can finish it from elsewhere.
     */
    private static Activity mActivity;
    private String checkId = "";
    private String resaonType="";
    private String refuse_resaon="";//拒绝的原因
    private String flag="";//区别fastlist列表标识

    /**
     * Chosen before any fingerprint prompt starts. MyCallBack reads it on success to pick the
     * request, and 0 sends nothing.
     */
    private int type = 0;//1通过,2拒绝,3转发(指纹验证)
    private CancellationSignal mCancellationSignal;

    public static void closeActivity() {
        if (null != mActivity) {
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_piece_approval);
        mActivity = this;
        init();
    }

    @Override
    protected void init() {
        //获取上一个界面传过来的标识
        flag = getIntent().getStringExtra("flag");
        // Equality is tested on the literal, so a missing flag simply keeps the bottom buttons.
        if ("fast_list".equals(flag)) {
            item_bottom_button.setVisibility(View.GONE);
        }
        tv_activity_title.setText("数据审批");
        rl_button2.setVisibility(View.VISIBLE);
        //获取上一页的数据
        AppAuditResultBean appResult= (AppAuditResultBean) getIntent().getSerializableExtra("info");
        this.appResult = appResult;
        if(appResult != null){
            // Each bean with a non-empty alert message opens its own dialog, so two can stack.
            // Dialog replies come back through mHandler.
            if (!StringUtil.isNull(appResult.getAlertMsg())) {
                DialogUtils.showAuditView(mContext, mHandler, appResult.getAlertMsg());
            }
            setData(appResult);
        }
        AppAuditResultBean production = (AppAuditResultBean) getIntent().getSerializableExtra("production");
        this.production = production;
        if((production != null)){
            if (!StringUtil.isNull(production.getAlertMsg())) {
                DialogUtils.showAuditView(mContext, mHandler, production.getAlertMsg());
            }
            myAdapter = new PieceApprovalAdapter1(mContext);

            resaonType = production.getRefuseType();
            if (production.getAppEmployeeInfo() != null) {
                AppEmployeesBean appEmployees = production.getAppEmployeeInfo();
                tv_information_number.setText(appEmployees.getNo());//工号
                tv_information_name.setText(appEmployees.getName());//姓名
                ImageManagerUtil.displayHead(iv_head_img, appEmployees.getHeadImage());
            }
            tv_code_time1.setText(production.getSendTime());//发送时间
            tv_work_space1.setText(production.getSendAddr());//发送地点

            checkId = production.getAuditId();
            //备注
            if(!StringUtil.isEmpty(production.getMemo())) {
                rl_memo.setVisibility(View.VISIBLE);
                tv_memo.setText(production.getMemo());
            }else {
                rl_memo.setVisibility(View.GONE);
            }

            // The production bean must carry an AppProduction, because its items are read without
            // a check.
            myAdapter.setLocalList(production.getAppProduction().getProductionItems(),true);
            lv_piece.setAdapter(myAdapter);
        }
        // These buttons are only ever disabled here, never re-enabled. A true flag on either bean
        // greys the button out.
        if (appResult != null) {
            if (appResult.getSendPersonnelBtn()) {
                bt_send_personnel.setEnabled(false);
                bt_send_personnel.setTextColor(getResources().getColor(R.color.white));
                bt_send_personnel.setBackground(getResources().getDrawable(R.drawable.huise));
            }
            if (appResult.getForwardAuditBtn()) {
                bt_send_superior.setEnabled(false);
                bt_send_superior.setTextColor(getResources().getColor(R.color.white));
                bt_send_superior.setBackground(getResources().getDrawable(R.drawable.huise));
            }
        }
        if (production != null) {
            if (production.getSendPersonnelBtn()) {
                bt_send_personnel.setEnabled(false);
                bt_send_personnel.setTextColor(getResources().getColor(R.color.white));
                bt_send_personnel.setBackground(getResources().getDrawable(R.drawable.huise));
            }
            if (production.getForwardAuditBtn()) {
                bt_send_superior.setEnabled(false);
                bt_send_superior.setTextColor(getResources().getColor(R.color.white));
                bt_send_superior.setBackground(getResources().getDrawable(R.drawable.huise));
            }
        }

    }

    /**
     * Receives both request results and dialog choices. Codes 268 and 26 use the same success
     * path; 25 is the HR-forward result.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HttpConstant.OVERTIME_SUP:
                {
                    BaseEntity baseEntity = (BaseEntity) msg.obj;
                    if (baseEntity == null) {
                        return;
                    }
                    AppUtils.showToast(mContext, baseEntity.getMsg());
                    // On success, RESULT_OK with isChanged lets the caller refresh. The
                    // "updatalist" broadcast with type "piece" reaches any other registered lists.
                    if (baseEntity.isSuccess()) {
                        Intent intent = new Intent();
                        intent.putExtra("isChanged",true);
                        PieceApprovalActivity.this.setResult(Activity.RESULT_OK,intent);
                        finish();
                        sendBroadcast(new Intent("updatalist").putExtra("type","piece"));
                    }
                    break;
                }
                case HttpConstant.ATTENDANCE_REFUSE:
                {
                    BaseEntity baseEntity = (BaseEntity) msg.obj;
                    if (baseEntity == null)
                        return;
                    AppUtils.showToast(mContext, baseEntity.getMsg());
                    if (baseEntity.isSuccess()) {
                        Intent intent = new Intent();
                        intent.putExtra("isChanged",true);
                        PieceApprovalActivity.this.setResult(Activity.RESULT_OK,intent);
                        finish();
                        sendBroadcast(new Intent("updatalist").putExtra("type", "piece"));
                    }
                    break;
                }
                // 转人事结果
                case HttpConstant.ATTENDANCE_AGREE:
                {
                    BaseEntity baseEntity = (BaseEntity) msg.obj;
                    if (baseEntity == null) {
                        return;
                    }
                    AppUtils.showToast(mContext, baseEntity.getMsg());
                    // Unlike 268 and 26, no result is set, so the caller learns of the change only
                    // from the broadcast.
                    if (baseEntity.isSuccess()) {
                        finish();
                        sendBroadcast(new Intent("updatalist").putExtra("type", "piece"));
                    }
                    break;
                }
                case DialogUtils.DIALOG_CACCLE:
                    finish();
                    break;
                // 确认通过
                case DialogUtils.DIALOG_YES:
                    // FingerprintManager needs API 23. With the global flag off or an older
                    // device, the approval is sent at once; otherwise it is sent only from
                    // MyCallBack on success.
                    if (Build.VERSION.SDK_INT >= 23 && Constant.isFingerprint) {
                        if (android.os.Build.VERSION.SDK_INT >= 23 && Constant.isFingerprint) {

                            AppUtils.showToast(mContext, "开启指纹验证");
                            FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                            // Without a secure lock screen or an enrolled fingerprint, a toast is
                            // shown and no request is sent at all.
                            if (!keyguardManager.isKeyguardSecure()) {
                                AppUtils.showToast(mContext, "请在设置界面开启密码锁屏功能");
                                return;
                            }
                            //判断是否录入指纹
                            if (!fingerprintManager.hasEnrolledFingerprints()) {
                                AppUtils.showToast(mContext, "您还没有录入指纹, 请在设置界面录入至少一个指纹");
                                return;
                            }
                            // No crypto object, flags 0; the signal is cancelled in onDestroy.
                            // Each call starts a fresh prompt with a new callback.
                            mCancellationSignal = new CancellationSignal();
                            fingerprintManager.authenticate(null, mCancellationSignal, 0, new MyCallBack(), null);
                        }
                    } else {
                        attendanceAgree(checkId);
                    }
                    break;
                // 选择转发人员
                case -251:
                {
                    Intent intent=new Intent(PieceApprovalActivity.this,ChoosePeopleActivity.class);
                    intent.putExtra("auditId", checkId);
                    intent.putExtra("flag",3);
                    startActivity(intent);
                    // This screen closes as soon as the picker opens, so the picker is the one
                    // that completes the forward.
                    finish();
                    break;
                }
            }
        }
    };

    public void mOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_sure:
                //确定按钮
                type = 1;
                // type must be set before the dialog. Its confirmation arrives as -252 and may
                // then go through fingerprint.
                DialogUtils.showApply(mContext, mHandler, "");
                break;
            case R.id.bt_refuse:
                //拒绝按钮
                // type and the request wait for a reason from the picker, handled in
                // onActivityResult.
                Intent ii = new Intent(this, BottomPopupActivity.class);
                ii.putExtra("reasonType",resaonType);
                startActivityForResult(ii,REFUSE_CODE);
                break;
            case R.id.bt_send_personnel:
                //转人事
                type = 3;
                // Nothing happens while checkId is empty, that is, when neither bean supplied an
                // audit id.
                if (!StringUtil.isEmpty(checkId)){
                    if (android.os.Build.VERSION.SDK_INT >= 23 && Constant.isFingerprint) {
                        if (android.os.Build.VERSION.SDK_INT >= 23 && Constant.isFingerprint) {

                            AppUtils.showToast(mContext, "开启指纹验证");
                            FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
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
                        // passFlag is always false from this screen.
                        getOverTimeSup(checkId,false);
                    }
                }
                break;
            case R.id.bt_send_superior:
                //转上级
                Intent intent=new Intent(this,ForwardAppalActivity.class);
                intent.putExtra("auditId",checkId);
                intent.putExtra("flag",3);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data sends nothing.
        if(resultCode==RESULT_OK && data!=null){
            switch (requestCode){
                case REFUSE_CODE:
                    AppCategory appCategory= (AppCategory) data.getSerializableExtra("appBean");
                    if (appCategory != null){
                        // Stored so that the fingerprint callback, which runs later, can send the
                        // same reason.
                        refuse_resaon = appCategory.getName();
                        type = 2;
                        if (android.os.Build.VERSION.SDK_INT >= 23 && Constant.isFingerprint) {
                            if (android.os.Build.VERSION.SDK_INT >= 23 && Constant.isFingerprint) {

                                AppUtils.showToast(mContext, "开启指纹验证");
                                FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                                KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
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
                            attendanceRefuse(checkId,appCategory.getName());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Fills the header, memo and item list from one bean. A null bean changes nothing.
     */
    protected void setData(AppAuditResultBean appResult) {
        if (appResult == null)
            return;
        myAdapter = new PieceApprovalAdapter1(mContext);

        resaonType = appResult.getRefuseType();
        if (appResult.getAppEmployeeInfo() != null) {
            AppEmployeesBean appEmployees = appResult.getAppEmployeeInfo();
            tv_information_number.setText(appEmployees.getNo());//工号
            tv_information_name.setText(appEmployees.getName());//姓名
            ImageManagerUtil.displayHead(iv_head_img, appEmployees.getHeadImage());
        }
        tv_code_time1.setText(appResult.getSendTime());//发送时间
        tv_work_space1.setText(appResult.getSendAddr());//发送地点

        checkId = appResult.getAuditId();
        //备注
        if(!StringUtil.isEmpty(appResult.getMemo())) {
            rl_memo.setVisibility(View.VISIBLE);
            tv_memo.setText(appResult.getMemo());
        }else {
            rl_memo.setVisibility(View.GONE);
        }

        // Requires a non-null AppProduction, as in the production branch of init.
        myAdapter.setLocalList(appResult.getAppProduction().getProductionItems(),true);
        lv_piece.setAdapter(myAdapter);
    }

    private void attendanceAgree(String auditId) {
        // Each call builds a new HttpResult that shows a loading message and reports back to
        // mHandler. "agree" is the action sent with the id.
        new HttpResult(mContext, mHandler, "加载中...").attendanceAgree(auditId, Constant.access_token, Constant.sign, "agree");
    }
    private void attendanceRefuse(String auditId,String refuse) {
        new HttpResult(mContext, mHandler, "加载中...").attendanceRefuse(auditId, refuse, Constant.access_token, Constant.sign);
    }

    private void getOverTimeSup(String auditId,boolean passFlag) {
        new HttpResult(mContext, mHandler, "加载中...").getOverTimeSup(auditId, Constant.access_token, Constant.sign,passFlag);
    }

    /**
     * Inner class, so success reads the current type, checkId and refuse_resaon. Error and help
     * only log; a failed match only toasts, leaving the prompt open for retries.
     */
    public class MyCallBack extends FingerprintManager.AuthenticationCallback {

        private static final String TAG = "MyCallBack";

        // 当出现错误的时候回调此函数, 比如多次尝试都失败了的时候, errString是错误信息
        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            Log.d(TAG, "onAuthenticationError: " + errString);
        }


        // 当指纹验证失败的时候会回调此函数, 失败之后允许多次尝试, 失败次数过多会停止响应一段时间然后再停止sensor的工作
        @Override
        public void onAuthenticationFailed() {
            Log.d(TAG, "onAuthenticationFailed: 验证失败");
            AppUtils.showToast(mContext, "指纹验证失败");
        }

        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
            Log.d(TAG, "onAuthenticationHelp: " + helpString);
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            Log.d(TAG, "onAuthenticationSucceeded: 验证成功");
            // An unmatched type, including the initial 0, sends no request.
            if (type==1) {
                attendanceAgree(checkId);
            } else if (type == 2) {
                attendanceRefuse(checkId, refuse_resaon);
            } else if (type==3) {
                getOverTimeSup(checkId, false);
            }
        }
    }
}

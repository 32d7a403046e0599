/*
 * Lets the user pick one employee from a server-supplied list and then either forward a pending
 * approval to that person or submit a new plan or salary request that names them. init copies the
 * intent extras into fields and asks HttpResult for the candidate list; every later edit of the
 * search box sends the same query again with the typed keyword. The send button branches on flag:
 * values 1 to 5 act on auditId, either at once or after a fingerprint check whose success callback
 * maps each flag to the same request, while 6 to 9 create new requests without a fingerprint step.
 * Every network reply arrives as a Message on mHandler, keyed by an HttpConstant code. On success
 * the handler finishes this screen, broadcasts a list refresh and finishes related screens through
 * their static closeActivity methods.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullListView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.adapter.ForwardAppalAdapter;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppNewEmployeeInfosBean;
import com.solrora.dotdoublehr_v1.entity.AppNewEmployeeInfosEntity;
import com.solrora.dotdoublehr_v1.entity.AppSalaryChangeCheckEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DialogUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.Map;

public class ForwardAppalActivity extends MyBaseActivity {

    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;

    @AbIocView(id = R.id.iv_back, click = "mOnClick")
    private ImageView iv_back;

    @AbIocView(id = R.id.bt_send, click = "mOnClick")
    private Button bt_send;

    @AbIocView(id = R.id.lv_staff)
    private AbPullListView lv_staff;

    @AbIocView(id = R.id.view_null)
    private LinearLayout view_null;

    @AbIocView(id = R.id.null_text)
    private TextView null_text;

    @AbIocView(id = R.id.et_search)
    private EditText et_search;
    //薪资变动
    private String categoryId = null; // 变动类型
    private String employeeId = null; // 员工ID
    private String departmentId = null; // 部门ID
    private String reason = null; // 原因
    private String wageStr = null;
    private String childId = null;
    /**
     * Set only when a tapped row has a non-empty sn. The send button refuses to do anything while
     * it is empty, and every request helper sends it as the chosen forwarder.
     */
    private String employeeSn; // 选中的转发人
    /**
     * Decides both which request the send button makes and, after a successful reply, which other
     * screens get closed. It defaults to 0 when the intent has no extra, and no send case matches
     * 0, so pressing send then does nothing once a forwarder is chosen.
     */
    private int flag = 0;
    private String auditId; // 审批id;
    /**
     * Static handle to the most recently created instance, so other screens can finish it through
     * closeActivity.
     */
    private static Activity mActivity;
    /**
     * When it is 2, the candidate list is queried by employeeSnStr with type "2" and an empty
     * auditId, even if an auditId was also passed.
     */
    private int type = 0;
    private String employeeSnStr;
    /**
     * Read from the intent only when flag is 9, so for every other flag it stays null when
     * salary_create passes it on.
     */
    private Map<String, String> rewardData;

    /**
     * Replaced by a new instance on each successful list reply. The item click listener reads this
     * field on every tap, so it always talks to the current adapter.
     */
    private ForwardAppalAdapter adapter;
    private String proName = "";
    private String change_type ="";
    /**
     * Handle for the fingerprint scan that is running. authenticateFinger replaces it, and
     * onDestroy cancels it so the sensor stops listening when the screen is destroyed.
     */
    private CancellationSignal mCancellationSignal;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forward_approval);
        // Stored before init runs, so closeActivity from another screen can reach this instance as
        // soon as it exists.
        mActivity = this;
        init();
    }

    @Override
    protected void init() {
        // Location is started here, again in onRestart and on every send press; cases 8 and 9 read
        // Constant.latitude and Constant.longitude at the moment send is pressed.
        BaseApplication.getInstance().startLocation(mContext);
        tv_activity_title.setText("转发审批");
        // Pull-to-refresh and load-more are both off, so the list changes only through
        // getObtainPeople replies.
        lv_staff.setPullLoadEnable(false);
        lv_staff.setPullRefreshEnable(false);
        auditId = getIntent().getStringExtra("auditId");
        flag = getIntent().getIntExtra("flag", 0);
        type = getIntent().getIntExtra("type",0);
        categoryId = getIntent().getStringExtra("categoryId");
        employeeId = getIntent().getStringExtra("employeeId");
        departmentId = getIntent().getStringExtra("departmentId");
        reason = getIntent().getStringExtra("reason");
        childId = getIntent().getStringExtra("childId");
        wageStr = getIntent().getStringExtra("wageStr");
        employeeSnStr = getIntent().getStringExtra("employeeSnStr");
        change_type = getIntent().getStringExtra("change_type");
        proName = getIntent().getStringExtra("proName");
        // type 2 takes precedence over auditId. If type is not 2 and auditId is empty, no request
        // is made here, and later search edits make none either, so the list stays empty.
        if (type == 2){
            getObtainPeople("","2","",employeeSnStr);
        }else if(!StringUtil.isNull(auditId)){
            getObtainPeople(auditId, "0", "", "");
        }
        // Unchecked cast of the serializable extra. It is only attempted for flag 9, which is the
        // only send path whose salary_create call uses rewardData.
        if (flag==9){
            rewardData = (Map<String, String>) getIntent().getSerializableExtra("rewardData");
        }
        // Placeholder adapter so the list has one before the first reply. The OBTAIN_PEOPLE branch
        // of the handler swaps in a filled one.
        adapter = new ForwardAppalAdapter(this,1,"");
        lv_staff.setAdapter(adapter);
        lv_staff.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppNewEmployeeInfosBean infosBean = (AppNewEmployeeInfosBean) lv_staff.getItemAtPosition(position);
                // Rows without an sn cannot be chosen. For the others, the adapter is given the sn
                // and redrawn so the display can reflect the choice.
                if(!StringUtil.isNull(infosBean.getSn())){
                    employeeSn = infosBean.getSn();
                    adapter.setData(employeeSn);
                    adapter.notifyDataSetChanged();
                }
                // The bean is flagged as selected whether or not it had an sn.
                infosBean.setSelected(true);
            }
        });
        // Each change to the search text re-runs the candidate query; see EditChangedListener.
        et_search.addTextChangedListener(new EditChangedListener());
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        BaseApplication.getInstance().startLocation(mContext);
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Stops a fingerprint scan that may still be waiting, so no callback fires after the
        // screen is gone.
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
        }
        super.onDestroy();
    }

    private void authenticateFinger(FingerprintManager fingerManager) {
        // Any earlier scan is cancelled first, so at most one scan is active and only one
        // MyCallBack can succeed.
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
        }
        mCancellationSignal = new CancellationSignal();
        // A new MyCallBack is made for each scan. On success it reads flag and auditId as they are
        // at that moment to choose the request.
        fingerManager.authenticate(null, mCancellationSignal, 0, new MyCallBack(), null);
    }

    /**
     * Named in the click attribute of the iv_back and bt_send annotations. Only those two ids are
     * handled.
     */
    public void mOnClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_send:
                BaseApplication.getInstance().startLocation(mContext);
                // All send paths require a chosen forwarder. Without one, the user only gets a
                // toast asking them to pick one.
                if (StringUtil.isNull(employeeSn)){
                    AppUtils.showToast(mActivity,"请选择转发人");
                }else{
                    switch (flag){
                        case 1:
                            if(!StringUtil.isNull(auditId) && !StringUtil.isNull(employeeSn)){
                                // The fingerprint path needs API 23 (M) or later and
                                // Constant.isFingerprint. Otherwise the request goes out at once
                                // with agree set to true.
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && Constant.isFingerprint){
                                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Constant.isFingerprint){
                                        AppUtils.showToast(mContext, "开启指纹验证");
                                        FingerprintManager fingerManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
                                        KeyguardManager keyManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
                                        // When the fingerprint path is taken but the device has no
                                        // secure lock screen or no enrolled fingerprint, the user
                                        // only gets a toast and no request is sent. Both
                                        // conditions are checked before any scan starts.
                                        if (!keyManager.isKeyguardSecure()) {
                                            AppUtils.showToast(mContext, "请在设置界面开启密码锁屏功能");
                                        } else if (!fingerManager.hasEnrolledFingerprints()) {
                                            AppUtils.showToast(mContext, "您还没有录入指纹, 请在设置界面录入至少一个指纹");
                                        } else {
                                            // No crypto object and no handler are given. So the
                                            // callbacks run on the main looper, and the sensor
                                            // stays active until it succeeds, reports an error
                                            // or the screen is destroyed.
                                            authenticateFinger(fingerManager);
                                        }
                                    }
                                }else{
                                    getOverTimeSup(auditId,true);
                                }
                            }
                            break;
                        case 2:
                            if(!StringUtil.isEmpty(auditId) && !StringUtil.isNull(employeeSn)){
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && Constant.isFingerprint){
                                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Constant.isFingerprint){
                                        AppUtils.showToast(mContext, "开启指纹验证");
                                        FingerprintManager fingerManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
                                        KeyguardManager keyManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
                                        if (!keyManager.isKeyguardSecure()) {
                                            AppUtils.showToast(mContext, "请在设置界面开启密码锁屏功能");
                                        } else if (!fingerManager.hasEnrolledFingerprints()) {
                                            AppUtils.showToast(mContext, "您还没有录入指纹, 请在设置界面录入至少一个指纹");
                                        } else {
                                            authenticateFinger(fingerManager);
                                        }
                                    }
                                }else{
                                    // Same gating as case 1, but the request is the send_parent
                                    // operation with an empty remark. Its reply comes back as
                                    // LEAVE_CHECK_SEND_PARENT.
                                    leaveCheckAgree("send_parent",auditId,"");
                                }
                            }
                            break;
                        case 3:
                            if(!StringUtil.isNull(auditId) && !StringUtil.isNull(employeeSn)){
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && Constant.isFingerprint){
                                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Constant.isFingerprint){
                                        AppUtils.showToast(mContext, "开启指纹验证");
                                        FingerprintManager fingerManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
                                        KeyguardManager keyManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
                                        if (!keyManager.isKeyguardSecure()) {
                                            AppUtils.showToast(mContext, "请在设置界面开启密码锁屏功能");
                                        } else if (!fingerManager.hasEnrolledFingerprints()) {
                                            AppUtils.showToast(mContext, "您还没有录入指纹, 请在设置界面录入至少一个指纹");
                                        } else {
                                            authenticateFinger(fingerManager);
                                        }
                                    }
                                }else{
                                    // Cases 1, 3 and 4 all call getOverTimeSup. The OVERTIME_SUP
                                    // handler branch then uses flag to tell them apart.
                                    getOverTimeSup(auditId,true);
                                }
                            }
                            break;
                        case 4:
                            if(!StringUtil.isNull(auditId) && !StringUtil.isNull(employeeSn)){
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && Constant.isFingerprint){
                                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Constant.isFingerprint){
                                        AppUtils.showToast(mContext, "开启指纹验证");
                                        FingerprintManager fingerManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
                                        KeyguardManager keyManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
                                        if (!keyManager.isKeyguardSecure()) {
                                            AppUtils.showToast(mContext, "请在设置界面开启密码锁屏功能");
                                        } else if (!fingerManager.hasEnrolledFingerprints()) {
                                            AppUtils.showToast(mContext, "您还没有录入指纹, 请在设置界面录入至少一个指纹");
                                        } else {
                                            authenticateFinger(fingerManager);
                                        }
                                    }
                                }else{
                                    getOverTimeSup(auditId,true);
                                }
                            }
                            break;
                        case 5:
                            if(!StringUtil.isEmpty(auditId) && !StringUtil.isNull(employeeSn)){
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && Constant.isFingerprint){
                                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Constant.isFingerprint){
                                        AppUtils.showToast(mContext, "开启指纹验证");
                                        FingerprintManager fingerManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
                                        KeyguardManager keyManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
                                        if (!keyManager.isKeyguardSecure()) {
                                            AppUtils.showToast(mContext, "请在设置界面开启密码锁屏功能");
                                        } else if (!fingerManager.hasEnrolledFingerprints()) {
                                            AppUtils.showToast(mContext, "您还没有录入指纹, 请在设置界面录入至少一个指纹");
                                        } else {
                                            authenticateFinger(fingerManager);
                                        }
                                    }
                                }else{
                                    // Case 5 uses checkInfoToForward, whose reply closes a wider
                                    // set of screens; see INFO_CHECK_TO_FORWARD.
                                    checkInfoToForward(auditId,true);
                                }
                            }
                            break;
                        case 6:
                        case 7:
                            if (!StringUtil.isNull(employeeSn)){
                                // Cases 6 and 7 create a plan straight away without a fingerprint
                                // step. The chosen employeeSn is passed as the plan argument.
                                plan_create(categoryId,employeeId,employeeSn,reason);
                            }
                            break;
                        case 8: //薪资变动
                            if (!StringUtil.isNull(employeeSn)){
                                // Case 8 sends the current location and Constant.address together
                                // with childId. reason is passed in the position of the parameter
                                // named wageStr.
                                salary_create(categoryId,employeeId,Constant.latitude+"",Constant.longitude+"",Constant.address,childId,reason);
                            }
                            break;
                        case 9:
                            if (!StringUtil.isNull(employeeSn)){
                                // Case 9 differs from case 8 only in sending an empty address
                                // description and childId. It also relies on rewardData having
                                // been read in init.
                                salary_create(categoryId,employeeId,Constant.latitude+"",Constant.longitude+"","","",reason);
                            }
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Lets other screens finish this one, for example after their own flow completes.
     */
    public static void closeActivity(){
        if (ForwardAppalActivity.mActivity != null) {
            ForwardAppalActivity.mActivity.finish();
        }
    }


    /**
     * 获取转发审批人
     * @param auditId
     * @param employeeSnStr
     */
    private void getObtainPeople(String auditId,String type,String keyword,String employeeSnStr){
        // Each helper builds a new HttpResult bound to mHandler with a loading message. Its result
        // is delivered to handleMessage rather than returned.
        new HttpResult(mContext,mHandler,"加载中...").getObtainPeople(auditId,type,keyword,employeeSnStr);
    }

    /**
     * @param auditId
     * @param agree
     */
    private void getOverTimeSup(String auditId,boolean agree) {
        // employeeSn comes from the field, not a parameter, so the current list selection is what
        // gets sent. Every caller passes agree as true.
        new HttpResult(mContext, mHandler, "加载中...").getOverTimeSup(auditId, Constant.access_token, Constant.sign,agree,employeeSn);
    }

    /**
     * @param auditId
     * @param agree
     */
    private void checkInfoToForward(String auditId,boolean agree){
        new HttpResult(mContext, mHandler, "加载中...").checkInfoToForward(Constant.access_token, Constant.sign,auditId,agree,employeeSn);
    }

    private void leaveCheckAgree(String operation,String auditId,String remark){
        // The empty-string concatenation passes auditId as a String. The callers here only reach
        // this after checking auditId is not empty.
        new HttpResult(mContext, mHandler, "加载中...").leaveCheckAgree(operation,""+auditId,Constant.access_token,Constant.sign,remark,employeeSn);
    }

    /**
     * 薪资变动
     *
     * @param categoryId
     * @param employeeId
     * @param lantitude
     * @param longitude
     * @param addressDescription
     * @param childId
     * @param wageStr
     */
    private void salary_create(String categoryId, String employeeId,
                               String lantitude, String longitude, String addressDescription, String childId, String wageStr) {
        // Unlike the other helpers, sign is passed before access_token here. change_type and
        // rewardData are taken from the fields filled in init.
        new HttpResult(mContext, mHandler, "加载中...").salary_create(Constant.sign, Constant.access_token,
                categoryId, employeeId, lantitude, longitude,
                addressDescription, childId, wageStr, employeeSn,change_type,rewardData);
    }

    /**
     * @param categoryId
     * @param employeeId
     * @param plan
     * @param remark
     */
    private void plan_create(String categoryId, String employeeId, String plan, String remark) {
        // The address comes from Constant.address rather than from a parameter. The plan parameter
        // carries the chosen employeeSn.
        new HttpResult(mContext, mHandler, "加载中...").plan_create(categoryId, Constant.address, employeeId, plan, remark);
    }



    /**
     * Created through the no-argument constructor while the activity is being built, so it runs on
     * that thread's looper. All reply handling and UI updates happen there.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The server message is shown as a toast on every reply, success or not. On
                // success the old adapter is cleared and a new one is filled and attached, while
                // employeeSn keeps whatever value it had before the search.
                case HttpConstant.OBTAIN_PEOPLE:
                    AppNewEmployeeInfosEntity infosEntity = (AppNewEmployeeInfosEntity)msg.obj;
                    // A null result is dropped without any UI change. The same pattern is used in
                    // each branch below.
                    if(infosEntity == null){
                        return;
                    }else{
                        AppUtils.showToast(mContext,infosEntity.getMsg());
                        if (infosEntity.isSuccess()){
                            lv_staff.setVisibility(View.VISIBLE);
                            view_null.setVisibility(View.GONE);
                            if (adapter!=null){
                                adapter.clear();
                            }
                            adapter = new ForwardAppalAdapter(ForwardAppalActivity.this,1,"");
                            adapter.setLocalList(infosEntity.getAppEmployeeInfos(),true);
                            lv_staff.setAdapter(adapter);
                        }else{
                            lv_staff.setVisibility(View.GONE);
                            view_null.setVisibility(View.VISIBLE);
                            null_text.setText("暂无转发审批人员~");
                        }
                    }
                    break;
                // Reply to the send_parent request of flag 2. On success it finishes this screen
                // and the vacate approval screen and broadcasts "updatalist" with type leave; the
                // toast is shown either way.
                case HttpConstant.LEAVE_CHECK_SEND_PARENT:
                    BaseEntity baseEntity = (BaseEntity)msg.obj;
                    if (baseEntity == null) {
                        return;
                    } else {
                        if (baseEntity.isSuccess()) {
                            finish();
                            VacateApprovalActivity.closeActivity();
                            sendBroadcast(new Intent("updatalist").putExtra("type","leave"));
                        }
                        AppUtils.showToast(mContext, baseEntity.getMsg());
                    }
                    break;
                // Shared reply for flags 1, 3 and 4. Example: flag 3 broadcasts "updatalist" with
                // type piece and closes PieceApprovalActivity, while flag 1 instead broadcasts
                // "updateattendancedata" and closes WorkShiftActivity.
                case HttpConstant.OVERTIME_SUP:
                    BaseEntity baseEntity1 = (BaseEntity)msg.obj;
                    if (baseEntity1 == null) {
                        return;
                    } else {
                        AppUtils.showToast(mContext, baseEntity1.getMsg());
                        if (baseEntity1.isSuccess()) {
                            finish();
                            if (flag == 1) {
                                sendBroadcast(new Intent("updateattendancedata"));
                                WorkShiftActivity.closeActivity();
                            } else if (flag == 3) {
                                sendBroadcast(new Intent("updatalist").putExtra("type","piece"));
                                PieceApprovalActivity.closeActivity();
                            } else if (flag == 4) {
                                sendBroadcast(new Intent("updatalist").putExtra("type","record"));
                                RecordApprocalActivity.closeActivity();
                            }
                        }
                    }
                    break;
                // On success a dialog is shown with mHandler, so its confirm button comes back as
                // DIALOG_SURE below. On failure only the message is shown.
                case HttpConstant.PLAN_CREATE:
                    BaseEntity result = (BaseEntity)msg.obj;
                    if (result == null) {
                        return;
                    } else {
                        if (result.isSuccess()){
                            DialogUtils.showApproval(mContext,mHandler,"");
                        }else {
                            AppUtils.showToast(mContext, result.getMsg());
                        }
                    }
                    break;
                // Same flow as PLAN_CREATE, but the reply object is AppSalaryChangeCheckEntity.
                case HttpConstant.SALARY_CREATE:
                    AppSalaryChangeCheckEntity salary = (AppSalaryChangeCheckEntity)msg.obj;
                    if (salary == null) {
                        return;
                    } else {
                        if (salary.isSuccess()){
                            DialogUtils.showApproval(mContext,mHandler,"");
                        }else {
                            AppUtils.showToast(mContext, salary.getMsg());
                        }
                    }
                    break;
                // Reply for flag 5. On success it finishes this screen, broadcasts "updatalist"
                // with type info and closes every change and application screen that can have
                // started this flow.
                case HttpConstant.INFO_CHECK_TO_FORWARD:
                    BaseEntity base = (BaseEntity)msg.obj;
                    if (base == null) {
                        return;
                    } else {
                        AppUtils.showToast(mContext, base.getMsg());
                        if (base.isSuccess()){
                            finish();
                            sendBroadcast(new Intent("updatalist").putExtra("type","info"));
                            JobsChangeActivity.closeActivity();
                            InformationChangeActivity.closeActivity();
                            WagesChangeActivity1.closeActivity();
                            WageChangeActivity.closeActivity();
                            LeaveApplicationActivity.closeActivity();
                            DecodingApplicationActivity.closeActivity();
                            ResignApprovalActivity.closeActivity();
                            WorkAreaAppActivity.closeActivity();
                        }
                    }
                    break;
                // Reached from the confirm button of the dialog shown after a successful plan or
                // salary request. Flags 6 and 7 close PostChangeActivity, flags 8 and 9 close
                // WagesChangeActivity1, and every flag broadcasts the staff list refresh.
                case DialogUtils.DIALOG_SURE: //关闭
                    sendBroadcast(new Intent(Constant.StaffList));
                    finish();
                    if (flag == 6||flag == 7){
                        PostChangeActivity.closeActivity();
                    }else if (flag == 8||flag == 9){
                        WagesChangeActivity1.closeActivity();
                    }
                    break;
            }
        }
    };

    /*
     * 监听输入框内容变化--刷新listview
     */
    private class EditChangedListener implements TextWatcher {
        /**
         * Fires one request per edit with the whole current text as keyword. Clearing the box
         * sends an empty keyword, which matches the query made in init.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if(type == 2){
                getObtainPeople("","2",s.toString(),employeeSnStr);
            }else if(!StringUtil.isNull(auditId)){
                getObtainPeople(auditId, "0", s.toString(), "");
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }
    }

    //回调方法
    public class MyCallBack extends FingerprintManager.AuthenticationCallback {
        /**
         * Log tag shared by all the callback methods below.
         */
        private static final String TAG = "MyCallBack";

        // 当出现错误的时候回调此函数, 比如多次尝试都失败了的时候, errString是错误信息
        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            // Only logged, with no toast. After this callback the scan has ended, so the user must
            // press send again to retry.
            Log.d(TAG, "onAuthenticationError: " + errString);
        }

        @Override
        public void onAuthenticationFailed() {
            Log.d(TAG, "onAuthenticationFailed: 验证失败");
            // A single unmatched finger only triggers a toast. The scan keeps listening, so the
            // user can try again without pressing send.
            AppUtils.showToast(mContext, "指纹验证失败");
        }

        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
            Log.d(TAG, "onAuthenticationHelp: " + helpString);
        }

        // 当验证的指纹成功时会回调此函数, 然后不再监听指纹sensor
        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            Log.d(TAG, "onAuthenticationSucceeded: 验证成功");
            // Maps each flag to the same request the non-fingerprint path of mOnClick would send.
            // Flags 6 to 9 never start a scan, so they need no case here.
            switch (flag){
                case 1:
                case 3:
                case 4:
                    getOverTimeSup(auditId,true);
                    break;
                case 2:
                    leaveCheckAgree("send_parent",auditId,"");
                    break;
                case 5:
                    checkInfoToForward(auditId,true);
                    break;
            }
        }
    }
}

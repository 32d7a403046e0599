/*
 * Finishes an employee's sign-up. The user enters a phone number, an SMS code and a password
 * twice. Those values, plus the details carried in the `registerBean` extra, go out in a register
 * request. If it succeeds, the activity logs in with the same phone and password. Replies come
 * back through `mHandler`: `SEND_CODE` starts a resend countdown, `REGISTER` triggers `login`, and
 * `LOGIN` stores the session in SharedPreferences and the static fields of `Constant`, opens
 * `MainActivity` and closes the earlier registration screens. The `phone` and `setPwd` fields are
 * written in `mOnClick` and read later by the handler, so the login uses the values captured at
 * the moment of the tap.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppEmployeeBean;
import com.solrora.dotdoublehr_v1.bean.RegisterBean;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.entity.LoginEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AESUtil;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DialogUtils;
import com.solrora.dotdoublehr_v1.util.SharedPreferencesUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;
import com.solrora.dotdoublehr_v1.util.TimeCount;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VerificationActivity extends MyBaseActivity {

    @AbIocView(id = R.id.complete, click = "mOnClick")
    private Button complete;

    @AbIocView(id = R.id.ed_tel)
    private EditText ed_tel;

    @AbIocView(id = R.id.et_verification_code)
    private EditText et_verification_code;

    @AbIocView(id = R.id.et_set_password)
    private EditText et_set_password;
    @AbIocView(id = R.id.et_confirm_password)
    private EditText et_confirm_password;

    @AbIocView(id = R.id.bt_verification_code, click = "mOnClick")
    private Button bt_verification_code;

    //头部标题
    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    //返回
    @AbIocView(id = R.id.iv_back, click = "mOnClick")
    private ImageView iv_back;

    @AbIocView(id = R.id.tv_service_agreement, click = "mOnClick")
    private TextView tv_service_agreement;


    /**
     * Set from the login reply and then read for the parent, registering and in-company flags.
     */
    private AppEmployeeBean appEmployee;
    private Boolean hasParent = false;
    /**
     * Written by both the complete button and the send-code button, so the value stored after
     * login is the number read at the most recent tap.
     */
    private String phone = "";
    private String checkCode = "";
    private String setPwd = "";
    private String confirmPwd = "";




    public static final int RESULT_CODE = 100;

    /**
     * Read from the intent in init and required by the complete button, which both reads it and
     * writes the username, encrypted password and SMS code back into it.
     */
    private RegisterBean registerBean = null;

    /**
     * Reused across taps; it is cleared before each submit so it never holds more than one head
     * image.
     */
    private List<String> headImageList = new ArrayList<>();

    /**
     * A Handler built without a Looper binds to the thread that constructs it; this field is set
     * up on the UI thread, so its cases can touch views and start activities.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case HttpConstant.LOGIN:
                    // 登录为2
                    LoginEntity entity = (LoginEntity) message.obj;
                    if (null == entity) {
                        return;
                    }
                    if (entity.isSuccess()) {

                        // Kept in a field because the later lines and the hasParent extra for
                        // MainActivity read from it.
                        appEmployee = entity.getAppEmployee();

                        // Saves the number the user typed, not a value returned by the server.
                        SharedPreferencesUtil.saveData(mContext, Constant.USERNAME, phone);
                        try {
                            // Stores the password encrypted the same way as the enPassword sent at
                            // registration.
                            SharedPreferencesUtil.saveData(mContext, Constant.PWD, AESUtil.encryptECB("AES_KEY_16_BYTES", setPwd));
                        } catch (Exception e) {
                        }
                        SharedPreferencesUtil.saveData(mContext, "access_token", entity.getAppEmployee().getAccessToken());
                        SharedPreferencesUtil.saveData(mContext, Constant.COMPANY_ID, entity.getAppEmployee().getCompanyId());
                        SharedPreferencesUtil.saveData(mContext, Constant.NAME, entity.getAppEmployee().getName());
                        SharedPreferencesUtil.saveData(mContext, Constant.ThisPhone, entity.getAppEmployee().getIsThisPhone());
                        SharedPreferencesUtil.saveData(mContext, Constant.HASPARENT, entity.getAppEmployee().getHasParent());
                        // The static fields of Constant are set alongside the saved preferences,
                        // so code reading either source sees the new session straight away.
                        Constant.access_token = entity.getAppEmployee().getAccessToken();
                        Constant.isLogin = true;
                        boolean allowPush = entity.getAppEmployee().getAllowPush();
                        SharedPreferencesUtil.saveData(mContext, "isPush", allowPush);

                        if (!StringUtil.isNull(entity.getAppEmployee().getAutoAttendanceClose() + "")) {
                            SharedPreferencesUtil.saveData(mContext, Constant.AUTOATTENDANCECLOSE, entity.getAppEmployee().getAutoAttendanceClose());
                            Constant.autoAttendanceClose = entity.getAppEmployee().getAutoAttendanceClose();
                        }

                        Constant.PhoneNumber = phone;
                        Constant.companyId = entity.getAppEmployee().getCompanyId();
                        Constant.Name = entity.getAppEmployee().getName();
                        Constant.isThisPhone = entity.getAppEmployee().getIsThisPhone();
                        Constant.hasParent = appEmployee.getHasParent();
                        Constant.isRegister = appEmployee.getRegistering();
                        Constant.isInCompany = appEmployee.getIsInCompany();
                        hasParent = appEmployee.getHasParent();
                        AppUtils.showToast(mContext,entity.getMsg());
                        // Starts MainActivity first, then finishes this screen and the earlier
                        // registration screens, so pressing back from the main screen does not
                        // return into the sign-up flow.
                        startActivity(new Intent(VerificationActivity.this, MainActivity.class).putExtra("hasParent", appEmployee.getHasParent()));
                        finish();
                        ScanActivity.closeActivity();
                        RegisterTypeActivity.closeActivity();
                        EmployeeInformationActivity.closeActivity();
                        RegisterActivity.closeActivity();
                    }

                    break;
                case HttpConstant.REGISTER:
                    //注册

                    BaseEntity registerEntity = (BaseEntity) message.obj;
                    if (null == registerEntity) {
                        return;
                    }
                    // The server message is shown whether or not registration succeeded.
                    AppUtils.showToast(mContext, registerEntity.getMsg());
                    if (registerEntity.isSuccess()) {
                        //登录
                        login(phone, setPwd);
                    }
                    break;
                case HttpConstant.SEND_CODE:
                    //发送验证码
                    BaseEntity sendVerCodeEntity = (BaseEntity) message.obj;
                    if (null == sendVerCodeEntity) {
                        return;
                    }
                    AppUtils.showToast(mContext, sendVerCodeEntity.getMsg());
                    if (sendVerCodeEntity.isSuccess()) {
                        //开始倒计时
                        new TimeCount(60000L, 1000L, mContext, bt_verification_code).start();
                    }
                    break;
                case -255://判断是否有相机使用权限

                    // If the camera cannot be used, a dialog is shown and nothing is opened;
                    // otherwise the scanner opens with flag 7, type "verification" and the current
                    // registerBean, and this screen finishes.
                    if (!AppUtils.isCameraCanUse()) {
                        //权限没有打开
                        DialogUtils.openCamera(mContext, mHandler, "");
                        return;
                    }
                    if (!AppUtils.isCameraCanUse()) {
                        DialogUtils.openCamera(mContext, mHandler, "");
                        return;
                    }
                    startActivity(new Intent(mContext, ScanActivity.class).putExtra("flag", 7).putExtra("type", "verification").putExtra("registerBean",registerBean));
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        init();
    }

    @Override
    protected void init() {
        StringUtil.isEmpty(Constant.cid);
        tv_activity_title.setText("验证");

        // If the intent has no registerBean, this is null.
        registerBean = (RegisterBean) getIntent().getSerializableExtra("registerBean");

    }

    public void mOnClick(View v) {
        switch (v.getId()) {
            case R.id.complete:
                //注册

                phone = ed_tel.getText().toString().trim();
                checkCode = et_verification_code.getText().toString().trim();
                setPwd = et_set_password.getText().toString().trim();
                confirmPwd = et_confirm_password.getText().toString().trim();

                HashMap<String, String> params = new HashMap<String, String>();
                if (StringUtil.isEmpty(phone)) {
                    AppUtils.showToast(mContext, "请输入手机号");
                    return;
                }
                if (!StringUtil.isMobileNum(phone)) {
                    AppUtils.showToast(mContext, "手机号格式不对");
                    return;
                }
                if (StringUtil.isEmpty(checkCode)) {
                    AppUtils.showToast(mContext, "请输入验证码");
                    return;
                }
                if (StringUtil.isEmpty(setPwd)) {
                    AppUtils.showToast(mContext, "请输入密码");
                    return;
                }
                if (!StringUtil.isPassword3(setPwd)) {
                    AppUtils.showToast(mContext, "密码格式为6-18位数字、字母和下划线");
                    return;
                }
                if (StringUtil.isEmpty(confirmPwd)) {
                    AppUtils.showToast(mContext, "请确认密码");
                    return;
                }
                if (!StringUtil.isPassword3(confirmPwd)) {
                    AppUtils.showToast(mContext, "密码格式为6-18位数字、字母和下划线");
                    return;
                }
                // The two passwords are compared only after each one has passed the format check.
                if (!setPwd.equals(confirmPwd)) {
                    AppUtils.showToast(mContext, "两次密码不一致");
                    return;
                }

                // The encrypted password stored here is the value sent as enPassword below.
                registerBean.setUsername(phone);
                try {
                    registerBean.setPassword(AESUtil.encryptECB("AES_KEY_16_BYTES", setPwd));
                } catch (Exception e) {
                }
                registerBean.setPhoneCode(checkCode);


                try {
                    // Only the name is URL-encoded (UTF-8). Every JVM supports UTF-8, so in
                    // practice the catch below is not reached.
                    params.put("name", URLEncoder.encode(registerBean.getName(),"UTF-8"));
                    params.put("username", phone);
                    params.put("enPassword", registerBean.getPassword());
                    params.put("phoneCode", checkCode);
                    params.put("employeeSn", registerBean.getEmployeeSn());
                    params.put("ident", registerBean.getIdent());
                    params.put("sign",Constant.sign);
                    params.put("qrcodeSn", registerBean.getQrcodeSn());
                    // departmentId is left out of the request entirely when it is null, rather
                    // than being sent as empty.
                    if (!StringUtil.isNull(registerBean.getDepartmentId())) {
                        params.put("departmentId", registerBean.getDepartmentId());
                    }

                    // 每次提交只上传一张头像
                    headImageList.clear();
                    if (!StringUtil.isEmpty(registerBean.getHeadImage())) {
                        headImageList.add(registerBean.getHeadImage());
                    }

                    // Sends the fields and at most one image. The empty BaseEntity and mHandler
                    // are passed so that the reply can reach the REGISTER case.
                    AppUtils.createWithRegister(mContext, HttpConstant.REGISTER, new BaseEntity(), mHandler, params, headImageList);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }


                break;
            case R.id.bt_verification_code:
                //发送验证码
                phone = ed_tel.getText().toString().trim();
                if (StringUtil.isEmpty(phone)) {
                    showToastShort(getResources().getString(R.string.str_phone_null));
                    return;
                }
                if (!StringUtil.isMobileNum(phone)) {
                    showToastShort(getResources().getString(R.string.str_phone_not_right));
                    return;
                }
                // Asks for a code for the "register" action. The phone code is empty because none
                // exists yet.
                verification("register", phone, "");
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_service_agreement:
                // Opens the service agreement in a web view with a fixed title and page address.
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("URL", "https://static.example/app/web/notice/content/35.html");
                startActivity(intent);
                break;

        }
    }


    /**
     * 登录方法
     */
    private void login(String login_phone, String login_password) {

        // Alongside the phone and the plain password, this sends the device serial, device name,
        // system name, Constant.cid and the app version code as a string; mHandler is passed so
        // that the reply can reach the LOGIN case.
        new HttpResult(mContext, mHandler, "加载中...").login(login_phone, login_password, AppUtils.phoneDeviceSn(mContext), AppUtils.phoneDevicename(),
                AppUtils.systemName(), Constant.cid, String.valueOf(AppUtils.getVersionCode(mContext)));
    }

    /**
     * 发送验证码
     */
    private void verification(String action, String phone, String phoneCode) {

        // A new HttpResult is created for each request; its reply is expected under the SEND_CODE
        // case.
        new HttpResult(mContext, mHandler, "加载中...").verification(action, phone, phoneCode);

    }
}

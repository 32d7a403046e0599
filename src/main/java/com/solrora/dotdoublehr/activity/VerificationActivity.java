/*
 * Finishes registration in two steps: the user first enters a phone number and requests a
 * verification code, then submits that code with a password typed twice. The RegisterBean from the
 * Intent is filled with the phone, the MD5 of the password and the code, and is sent through
 * HttpResult together with device details and the push client id. Both network calls report back
 * through mHandler. On a successful register, mHandler stores the login data in SharedPreferences
 * and in Constant's static fields, then opens MainActivity or shows a dialog depending on the
 * bean's qrtype and hasParent. The phone and password fields are written on each click and read
 * again when the reply arrives, so the saved credentials are the ones last submitted.
 */
package com.solrora.dotdoublehr.activity;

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
import com.igexin.sdk.PushManager;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.BaseApplication;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.RegisterBean;
import com.solrora.dotdoublehr.entity.AppEmployeeEntity;
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.DialogUtils;
import com.solrora.dotdoublehr.util.MD5;
import com.solrora.dotdoublehr.util.SharedPreferencesUtil;
import com.solrora.dotdoublehr.util.StringUtil;
import com.solrora.dotdoublehr.util.TimeCount;

/**
 * 验证界面
 */
public class VerificationActivity extends MyBaseActivity {

    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    @AbIocView(id = R.id.iv_back, click = "mOnClick")
    private ImageView iv_back;
    @AbIocView(id = R.id.ed_tel)
    private EditText ed_tel;
    @AbIocView(id = R.id.bt_verification_code, click = "mOnClick")
    private Button bt_verification_code;
    @AbIocView(id = R.id.et_verification_code)
    private EditText et_verification_code;
    @AbIocView(id = R.id.et_set_password)
    private EditText et_set_password;
    @AbIocView(id = R.id.et_confirm_password)
    private EditText et_confirm_password;
    @AbIocView(id = R.id.complete, click = "mOnClick")
    private Button complete;

    /**
     * Set only from a department-type register reply; it decides between opening MainActivity and
     * showing the one-button dialog.
     */
    private Boolean hasParent = false;
    /**
     * Filled from the inputs on each click; the handler reads phone and setPwd again when the
     * register reply arrives and saves them.
     */
    private String phone = "";
    private String checkCode = "";// 验证码
    private String setPwd = "";// 设置密码
    private String confirmPwd = "";// 确认密码

    /**
     * Taken from the "registerBean" Intent extra in init(). The launching screen must supply it,
     * since the complete branch and the register reply both call methods on it.
     */
    private RegisterBean registerBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);

        init();
    }

    @Override
    protected void init() {
        // The push client id is fetched only when it has not been set yet; it is sent as the last
        // argument of the register request.
        if (StringUtil.isEmpty(Constant.cid)) {
            Constant.cid = PushManager.getInstance().getClientid(mContext);
        }
        tv_activity_title.setText("验证");

        registerBean = (RegisterBean) getIntent().getSerializableExtra(
                "registerBean");

    }

    /**
     * Wired through the AbIocView click attribute for the back button, the code button and the
     * complete button.
     */
    public void mOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();

                break;
            case R.id.bt_verification_code:
                // Only the phone is checked here. The request goes out with code type "register"
                // and an empty sign, and the countdown on this button starts only when the reply
                // reports success.
                phone = ed_tel.getText().toString().trim();

                if (StringUtil.isEmpty(phone)) {
                    showToastShort(getResources().getString(
                            R.string.str_phone_null));
                    return;
                }

                if (!StringUtil.isMobileNum(phone)) {
                    showToastShort(getResources().getString(
                            R.string.str_phone_not_right));
                    return;
                }
                verification("register", phone, "");
                break;
            case R.id.complete:

                // Checks run in this order and stop at the first failure with a toast: phone
                // present, phone format, code present, password present and valid, confirmation
                // present and valid, then equality. According to the toast text, a valid password
                // is 6-18 digits, letters or underscores.
                phone = ed_tel.getText().toString().trim();
                checkCode = et_verification_code.getText().toString().trim();
                setPwd = et_set_password.getText().toString().trim();
                confirmPwd = et_confirm_password.getText().toString().trim();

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

                // The bean gets the MD5 hash of the password, while register() also receives the
                // plain password and the code as separate arguments.
                if (setPwd.equals(confirmPwd)) {

                    registerBean.setUsername(phone);
                    registerBean.setPassword(MD5.Md5(setPwd));
                    registerBean.setPhoneCode(checkCode);
                    register(registerBean, phone, setPwd, checkCode);

                } else {
                    AppUtils.showToast(mContext, "两次密码不一致");
                    return;
                }

                break;
        }
    }

    public static final int RESULT_CODE = 100;
    /**
     * mHandler is passed to both HttpResult instances and to the two DialogUtils calls below;
     * msg.what selects the branch and msg.obj carries the parsed reply.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The reply message is toasted either way. Only on success is a TimeCount started
                // on the code button, with the arguments 60000 and 1000.
                case 4:
                    BaseEntity baseEntity = (BaseEntity) msg.obj;
                    if (baseEntity != null) {
                        AppUtils.showToast(mContext, baseEntity.getMsg());
                        if (baseEntity.isSuccess()) {
                            TimeCount time = new TimeCount(60000, 1000,
                                    mContext, bt_verification_code);
                            time.start();
                        }
                    }
                    break;

                // default sits between the cases but ends in break, so the 3 and -255 branches
                // below are still matched by value and nothing falls through into them.
                default:
                    break;
                case 3:
                    // The reply message is toasted, and on success the branch follows
                    // registerBean.getQrtype(). A qrtype matching neither department nor
                    // information saves nothing and leaves this screen open.
                    AppEmployeeEntity employeeEntity = (AppEmployeeEntity) msg.obj;
                    if (employeeEntity != null) {
                        AppUtils.showToast(mContext, employeeEntity.getMsg());
                        if (employeeEntity.isSuccess()) {
                            if (Constant.CodeType.department.toString().equals(
                                    registerBean.getQrtype())) {

                                // Department flow: hasParent from the reply is saved first, then
                                // the same login data as the information flow. The password is
                                // stored as MD5 of setPwd, not as typed.
                                hasParent = employeeEntity
                                        .getAppEmployee().getHasParent();
                                // 保存有父部门
                                SharedPreferencesUtil.saveData(mContext,
                                        Constant.HASPARENT, hasParent);
                                // 保存用户名
                                SharedPreferencesUtil.saveData(mContext,
                                        Constant.USERNAME, phone);
                                // 保存密码
                                SharedPreferencesUtil.saveData(mContext,
                                        Constant.PWD, MD5.Md5(setPwd));
                                // access_token
                                SharedPreferencesUtil.saveData(mContext,
                                        "access_token", employeeEntity
                                                .getAppEmployee()
                                                .getAccessToken());
                                // companyId
                                SharedPreferencesUtil.saveData(mContext,
                                        Constant.COMPANY_ID, employeeEntity
                                                .getAppEmployee()
                                                .getCompanyId());

                                // name
                                SharedPreferencesUtil.saveData(mContext,
                                        Constant.NAME, employeeEntity
                                                .getAppEmployee().getName());

                                // ThisPhone
                                SharedPreferencesUtil.saveData(mContext,
                                        Constant.ThisPhone, employeeEntity
                                                .getAppEmployee().getIsThisPhone());

                                // The static Constant fields are set to the values just saved, and
                                // isLogin is raised; Constant.hasParent is not assigned in this
                                // branch.
                                Constant.access_token = employeeEntity
                                        .getAppEmployee().getAccessToken();

                                Constant.isLogin = true;
                                Constant.PhoneNumber = phone;
                                Constant.companyId = employeeEntity
                                        .getAppEmployee().getCompanyId();
                                Constant.Name = employeeEntity.getAppEmployee()
                                        .getName();
                                Constant.isThisPhone = employeeEntity
                                        .getAppEmployee().getIsThisPhone();
                                // With a parent department, every open activity is closed through
                                // BaseApplication and MainActivity is started. Without one, a
                                // one-button dialog is shown and this screen stays open.
                                if (hasParent) {
                                    BaseApplication.getInstance().closeAll();
                                    finish();
                                    startActivity(MainActivity.class);
                                } else {
                                    DialogUtils.showDilogByOneBtn(mContext,
                                            mHandler, "");
                                }

                            }

                            else if (Constant.CodeType.information.toString()
                                    .equals(registerBean.getQrtype())) {

                                // 保存用户名
                                SharedPreferencesUtil.saveData(mContext,
                                        Constant.USERNAME, phone);
                                // 保存密码
                                SharedPreferencesUtil.saveData(mContext,
                                        Constant.PWD, MD5.Md5(setPwd));
                                // access_token
                                SharedPreferencesUtil.saveData(mContext,
                                        "access_token", employeeEntity
                                                .getAppEmployee()
                                                .getAccessToken());
                                // companyId
                                SharedPreferencesUtil.saveData(mContext,
                                        Constant.COMPANY_ID, employeeEntity
                                                .getAppEmployee()
                                                .getCompanyId());

                                // name
                                SharedPreferencesUtil.saveData(mContext,
                                        Constant.NAME, employeeEntity
                                                .getAppEmployee().getName());

                                // ThisPhone
                                SharedPreferencesUtil.saveData(mContext,
                                        Constant.ThisPhone, employeeEntity
                                                .getAppEmployee().getIsThisPhone());

                                // hasParent
                                SharedPreferencesUtil.saveData(mContext,
                                        Constant.HASPARENT, employeeEntity
                                                .getAppEmployee().getHasParent());

                                Constant.access_token = employeeEntity
                                        .getAppEmployee().getAccessToken();
                                Constant.isLogin = true;
                                Constant.PhoneNumber = phone;
                                Constant.companyId = employeeEntity
                                        .getAppEmployee().getCompanyId();
                                Constant.Name = employeeEntity.getAppEmployee()
                                        .getName();
                                Constant.isThisPhone = employeeEntity
                                        .getAppEmployee().getIsThisPhone();
                                // Only this branch copies hasParent into Constant. The information
                                // flow always ends by closing all activities and opening
                                // MainActivity, whatever hasParent is.
                                Constant.hasParent = employeeEntity
                                        .getAppEmployee().getHasParent();
                                BaseApplication.getInstance().closeAll();
                                finish();
                                startActivity(MainActivity.class);

                            }

                        }

                    }
                    break;

                // If AppUtils.isCameraCanUse() is false, the camera dialog is shown. Otherwise
                // ScanActivity starts with flag 7, type "verification" and the same registerBean,
                // and this screen finishes.
                case -255:

                    if (!AppUtils.isCameraCanUse()) {
                        DialogUtils.openCamera(mContext, mHandler, "");
                    } else {// 可以使用
                        startActivity(new Intent(mContext, ScanActivity.class).putExtra("flag",
                                7).putExtra("type",
                                "verification").putExtra("registerBean", registerBean));

                        finish();

                    }

                    break;

            }
        }

    };

    /**
     * The device serial, system name, device name, Constant.platform and the push client id are
     * sent with the registration; the reply arrives at mHandler.
     */
    private void register(RegisterBean registerBean, String username,
                          String password, String phoneCode) {
        HttpResult result = new HttpResult(mContext, mHandler, "加载中...");
        result.register(registerBean, username, password, phoneCode,
                AppUtils.phoneDeviceSn(mContext), AppUtils.systemName(),
                AppUtils.phoneDevicename(), Constant.platform, Constant.cid);

    }

    /**
     * Each call builds a new HttpResult bound to mHandler with "加载中..." as its loading text.
     */
    private void verification(String codeTypeSymbol, String phone,
                              String sign) {
        HttpResult result = new HttpResult(mContext, mHandler, "加载中...");
        result.verification(codeTypeSymbol, phone, sign);
    }
}

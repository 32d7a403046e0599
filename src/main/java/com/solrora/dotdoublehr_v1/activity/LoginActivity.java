/*
 * Runs the sign-in screen. It loads saved phone numbers and passwords from SharedPreferences into
 * the account drop-down, checks the typed phone and password, and sends them with device details
 * through HttpResult. Replies come back as messages on mHandler. On success the handler writes the
 * employee data and flags to SharedPreferences and to static fields of Constant, moves the account
 * to the front of the history list, and opens MainActivity. historyAccountList and
 * historyAccountList1 must stay index-aligned: the drop-down shows the phone strings, and a chosen
 * position is looked up in the bean list.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.view.ioc.AbIocView;
import com.google.gson.Gson;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.SpinnerEditText;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppEmployeeBean;
import com.solrora.dotdoublehr_v1.bean.UserBean;
import com.solrora.dotdoublehr_v1.entity.AppVersionEntity;
import com.solrora.dotdoublehr_v1.entity.LoginEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.SharedPreferencesUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * 登录页面
 */
public class LoginActivity extends MyBaseActivity implements View.OnClickListener {

    //输入用户名
    @AbIocView(id = R.id.et_user)
    private SpinnerEditText et_user;

    //输入密码的根布局
    @AbIocView(id = R.id.rl_password)
    private RelativeLayout rl_password;
    //输入密码的输入框
    @AbIocView(id = R.id.et_password)
    private EditText et_password;

    //登录按钮
    @AbIocView(id = R.id.btn_login)
    private Button btn_login;

    //记住账号的根布局
    @AbIocView(id = R.id.ll_rem_account)
    private LinearLayout ll_rem_account;
    //记住账号的点击框
    @AbIocView(id = R.id.cb_remember_account)
    private CheckBox cb_remember_account;
    //忘记密码
    @AbIocView(id = R.id.tv_forgot_password)
    private TextView tv_forgot_password;

    //注册的扫二维码
    @AbIocView(id = R.id.iv_enroll)
    private ImageView iv_enroll;

    /**
     * Divider shown and hidden with the password rows by handler messages 1 and 0.
     */
    @AbIocView(id = R.id.view_line2)
    private View view_line2;

    /**
     * Row hidden and shown together with rl_password by handler messages 1 and 0.
     */
    @AbIocView(id = R.id.rl_remember_pwd)
    private RelativeLayout rl_remember_pwd;


    @AbIocView(id = R.id.tv_enroll)
    private TextView tv_enroll;
    /**
     * Both this row and tv_enroll open registration, and both first require the protocol box to be
     * ticked.
     */
    @AbIocView(id = R.id.rl_enroll)
    private RelativeLayout rl_enroll;
    @AbIocView(id = R.id.cb_protocol)
    private CheckBox cb_protocol;
    @AbIocView(id = R.id.tv_protocol)
    private TextView tv_protocol;
    /**
     * Clear button for the account field, visible only while that field holds non-blank text.
     */
    @AbIocView(id = R.id.tv_clear)
    private TextView tv_clear;


    /**
     * Equals the what-value of the handler case that shows the password rows; PWDEDITTEXT_GONE
     * equals the case that hides them.
     */
    private final int PWDEDITTEXT_VISIBLE = 1;
    private final int PWDEDITTEXT_GONE = 0;
    /**
     * Filled from preferences in init, then overwritten with the trimmed input on each login click
     * that passes the checks; the handler reads these values when saving the account on success.
     */
    private String username = "";
    private String password = "";
    /**
     * Copied from the checkbox only when a login passes validation, so the handler sees the choice
     * made at click time, not later toggles.
     */
    private boolean isRememberAccount = true;

    /**
     * The request codes tell the two permission requests apart in onRequestPermissionsResult.
     */
    private final int CAMERA_REQUEST_CODE = 1;// 指定权限的全局变量
    private final int REQUEST_READ_PHONE_STATE = 2;
    /**
     * Set from the login reply on success and read again when building the MainActivity intent.
     */
    private AppEmployeeBean appEmployee;
    //历史账号
    private ArrayList<UserBean> historyAccountList = new ArrayList<>();
    /**
     * Phone numbers only, one per entry of historyAccountList at the same index; this list is
     * given to the drop-down.
     */
    private ArrayList<String> historyAccountList1 = new ArrayList<>();
    private ArrayAdapter<String> arrayAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Constant.isPUSH is cleared before init runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Constant.isPUSH = false;
        init();
    }

    @Override
    protected void init() {
        // The saved history is a JSON array of UserBean objects; a missing key yields "", which
        // skips parsing.
        String historyAccountList_json = (String) SharedPreferencesUtil.getData(mContext, "historyAccountList", "");
        Gson gson = new Gson();
        if (!StringUtils.isEmpty(historyAccountList_json)) {
            // Parsed as a raw ArrayList, so Gson gives generic map objects. Each element is
            // serialized back to JSON and parsed as a UserBean to get typed phone and pwd fields.
            ArrayList list = gson.fromJson(historyAccountList_json, ArrayList.class);
            //读取历史账号
            for (int i = 0; i < list.size(); i++) {
                historyAccountList.add(gson.fromJson(gson.toJson(list.get(i)), UserBean.class));
                historyAccountList1.add(gson.fromJson(gson.toJson(list.get(i)), UserBean.class).phone);
            }
        }

        // With at least one saved account the arrow drawable and list are set, and the first (most
        // recent) entry fills both fields. Otherwise -1 is passed for the drawable and an empty
        // list is kept.
        if (historyAccountList != null && historyAccountList.size() > 0) {
            et_user.setRightCompoundDrawable(R.drawable.jiantou_xia);
            et_user.setList(historyAccountList1, mHandler);// 设置下拉列表的值
            et_user.setText(historyAccountList.get(0).phone);
            et_password.setText(historyAccountList.get(0).pwd);
        } else {
            et_user.setRightCompoundDrawable(-1);
            historyAccountList = new ArrayList<>();
        }
        // The watcher added here keeps tv_clear in step with typing. The focus listener below does
        // the same on focus changes.
        et_user.setShowType(1);
        et_user.addTextChangedListener(mTextWatcher);
        et_user.setNeedShowSpinner(true);
        et_user.setSelection(0);
        //设置item的点击事件
        et_user.setOnItemClickListener(new SpinnerEditText.OnItemClickListener<String>() {
            @Override
            public void onItemClick(String item, SpinnerEditText spinnerEditText, View view, int position, long id, String choiceString) {
                // The position chosen in the phone list indexes the bean list directly, which
                // relies on the two lists staying aligned.
                et_password.setText(historyAccountList.get(position).pwd);
            }

            @Override
            public void deleteItemClick(int position) {
                // Removes from both lists at the same index and rewrites the stored JSON at once,
                // so the deleted account does not come back on the next launch.
                historyAccountList.remove(position);
                historyAccountList1.remove(position);

                SharedPreferencesUtil.saveData(mContext, "historyAccountList", gson.toJson(historyAccountList));
            }
        });

        et_user.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On gaining focus the clear button appears only if the field has non-blank text;
                // losing focus always hides it.
                if (hasFocus) {
                    if (et_user.getText().toString().trim().length() > 0) {
                        tv_clear.setVisibility(View.VISIBLE);
                    } else {
                        tv_clear.setVisibility(View.GONE);
                    }
                } else {
                    tv_clear.setVisibility(View.GONE);
                }
            }
        });

        tv_enroll.setOnClickListener(this);
        rl_enroll.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        ll_rem_account.setOnClickListener(this);
        tv_clear.setOnClickListener(this);
        tv_forgot_password.setOnClickListener(this);


        //加载SharedPre中的登录信息
        username = (String) SharedPreferencesUtil.getData(mContext, Constant.USERNAME, "");
        // Values saved earlier are restored. The remember flag defaults to true and the protocol
        // flag to false when nothing is stored.
        password = (String) SharedPreferencesUtil.getData(mContext, Constant.PWD, "");
        isRememberAccount = (boolean) SharedPreferencesUtil.getData(mContext, Constant.ISREMEMBER, true);
        Boolean aBoolean = (Boolean) SharedPreferencesUtil.getData(mContext, "protocol", false);

        // SharedPre中的记住账号和协议的CheckBox回显
        cb_remember_account.setChecked(isRememberAccount);
        cb_protocol.setChecked(aBoolean);


        tv_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the service and privacy agreement page in WebViewActivity with a title and
                // URL passed as extras.
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", "点点人事使用服务及隐私协议");
                intent.putExtra("URL", "https://static.example/app/web/notice/content/35.html");
                startActivity(intent);
            }
        });

        cb_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box state is saved on every tap, so init restores it on the next start.
                SharedPreferencesUtil.saveData(mContext, "protocol", cb_protocol.isChecked());

            }
        });

    }

    /**
     * 检查READ_PHONE_STATE权限
     */

    private void requestPhoneStatePermission() {


        // Runtime permission requests exist only from Android 6.0 (API 23). On older versions the
        // permission is granted at install, so nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // The request is made only when the permission is missing. The answer arrives in
            // onRequestPermissionsResult under REQUEST_READ_PHONE_STATE.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
            }

        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_enroll://跳转到注册页面
                // Registration is blocked with a toast until the agreement box is ticked;
                // RegisterTypeActivity gets flag 1.
                if (!cb_protocol.isChecked()) {
                    AppUtils.showToast(mContext, "请先了解阅读并勾选同意点点人事使用服务及隐私协议");
                    return;
                }
                Intent intent = new Intent(LoginActivity.this, RegisterTypeActivity.class);
                intent.putExtra("flag", 1);
                startActivity(intent);
                break;

            case R.id.rl_enroll://跳转到注册页面
                if (!cb_protocol.isChecked()) {
                    AppUtils.showToast(mContext, "请先了解阅读并勾选同意点点人事使用服务及隐私协议");
                    return;
                }
                Intent intent1 = new Intent(this, RegisterTypeActivity.class);
                intent1.putExtra("flag", 1);
                startActivity(intent1);
                break;

            case R.id.cb_remember_account://点击行的事件也是点击CheckBox
            case R.id.ll_rem_account:
                // Tapping the row flips the checkbox by hand. The isRememberAccount field does not
                // change here, so the log prints the old value until a login click copies the box
                // state.
                if (cb_remember_account.isChecked()) {
                    cb_remember_account.setChecked(false);
                    Log.i("isRememberAccount", "" + isRememberAccount);
                } else {
                    cb_remember_account.setChecked(true);
                    Log.i("isRememberAccount", "" + isRememberAccount);
                }
                break;
            case R.id.btn_login:
                // 防止多次点击
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The checks run in a fixed order and stop at the first failure: empty account,
                // phone format, empty password, the password rule described in the toast, then the
                // agreement box. For example, a valid phone with a five-character password stops
                // at the password-rule toast.
                username = et_user.getText().toString().trim();
                password = et_password.getText().toString().trim();
                if (StringUtil.isEmpty(username)) {
                    AppUtils.showToast(this.mContext, "请输入账号");
                } else {
                    if (!StringUtil.isMobileNum(username)) {
                        AppUtils.showToast(this.mContext, "手机号格式不对");
                    } else {
                        if (StringUtil.isEmpty(password)) {
                            AppUtils.showToast(this.mContext, "请输入密码");
                        } else {
                            if (!StringUtil.isPassword3(password)) {
                                AppUtils.showToast(this.mContext, "密码只能输入6~18位的英文，数字和下划线");
                            } else {
                                if (!cb_protocol.isChecked()) {
                                    AppUtils.showToast(mContext, "请先了解阅读并勾选同意点点人事使用服务及隐私协议");
                                    return;
                                }
                                // The remember choice is stored before the request is sent, so it
                                // holds even if the login fails.
                                isRememberAccount = cb_remember_account.isChecked();
                                SharedPreferencesUtil.saveData(mContext, Constant.ISREMEMBER, isRememberAccount);
                                login(username, password);
                            }
                        }
                    }
                }
                break;
            case R.id.tv_forgot_password://忘记密码
                // Opens WagesPasswordActivity with type 3 for password recovery.
                startActivity(new Intent(mContext, WagesPasswordActivity.class).putExtra("type", 3));
                break;
            case R.id.tv_clear:
                // Emptying the field fires mTextWatcher, which then hides tv_clear.
                et_user.setText("");
                break;

        }

    }

    /**
     * 申请相机权限
     */
    private void requestCameraPermission() {
        // 动态权限的申请
        if (ContextCompat.checkSelfPermission(this,//上下文
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {//类名.申请的权限（相机权限）

            Log.d("requestPermission", "需要获取权限" +
                    ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA));
            // If the system says a rationale should be shown, a dialog comes first and the request
            // is made only from its confirm button. Otherwise the request goes straight out.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                Log.d("requestPermission", "打开dialog获取权限");

                new AlertDialog.Builder(this)
                        .setMessage("申请相机权限")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // 申请权限，第一个为上下文，第二个String数组里面的值是命名的权限
                                ActivityCompat.requestPermissions(LoginActivity.this,
                                        new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
                            }
                        }).show();

            } else {
                // 申请权限，第一个为上下文，第二个String数组里面的值是命名的权限
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
            }
        } else {
            // 用户已经给过权限了
            Log.d("requestPermission", "相机权限已申请");

            // When the camera permission is already held, ScanActivity opens at once with flag 1.
            Intent intent = new Intent(LoginActivity.this, ScanActivity.class);
            intent.putExtra("flag", 1);
            startActivity(intent);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                // 用户拒绝了权限
                if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Toast.makeText(mContext, "获取拍照权限失败，请先获取该权限，否则无法使用相机", Toast.LENGTH_LONG).show();

                }
                break;
            case REQUEST_READ_PHONE_STATE://权限申请

                // Denial of the phone-state permission only shows a toast telling the user to
                // enable it in settings.
                if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

                    Toast.makeText(mContext, "获取READ_PHONE_STATE权限失败，请在设置中打开，否则将无法登录", Toast.LENGTH_LONG).show();

                }
                break;
            default:
                break;
        }


    }


    @Override
    public void onBackPressed() {
        // Instead of the default back handling, this hands off to the application object's exit.
        BaseApplication.getInstance().exit();
    }

    /**
     * 登录操作
     */
    private void login(String phone, String password) {
        // HttpResult is given mHandler, and the login reply comes back to it as an
        // HttpConstant.LOGIN message. "加载中..." is passed as the progress text.
        HttpResult result = new HttpResult(mContext, mHandler, "加载中...");
        int length = Constant.cid.length();
        // Sends the phone and password with the device serial, device name, system name,
        // Constant.cid and the app version code turned into a string.
        result.login(phone, password, AppUtils.phoneDeviceSn(mContext), AppUtils.phoneDevicename(), AppUtils.systemName(), Constant.cid, String.valueOf(AppUtils.getVersionCode(mContext)));
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, including setText calls, and shows the clear button only for
            // non-blank text, whatever the focus.
            if (et_user.getText().toString().trim().length() > 0) {
                tv_clear.setVisibility(View.VISIBLE);
            } else {
                tv_clear.setVisibility(View.GONE);
            }
        }
    };


    /**
     * Created while the activity is built, so messages are handled on that thread's looper. Each
     * case returns early on a null payload before touching any field.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 150:

                    AppVersionEntity appVersionEntity = (AppVersionEntity) msg.obj;
                    if (appVersionEntity == null) {
                        return;
                    }
                    // Shows the reply's message text.
                    AppUtils.showToast(mContext, appVersionEntity.getMsg());

                    appVersionEntity.isSuccess();

                    break;
                case HttpConstant.LOGIN:
                    LoginEntity loginEntity = (LoginEntity) msg.obj;//登录

                    if (loginEntity == null) {
                        return;
                    }

                    if (loginEntity.isSuccess()) {
                        // The employee bean is saved whole first. The fields below are then stored
                        // one by one in both preferences and Constant.
                        appEmployee = loginEntity.getAppEmployee();

                        SharedPreferencesUtil.saveUser(mContext, appEmployee);

                        //如果登录成功后记住账号，那么把账号密码保存到SharedPre中
                        if (isRememberAccount) {
                            // 登录成功后将存入历史账号列表的账号密码和access_token存储在sp中
                            SharedPreferencesUtil.saveData(mContext, "access_token", loginEntity.getAppEmployee().getAccessToken());
                            //判断历史账号列表中存不存在该手机号，不存在时添加到最前，存在时移到最前
                            if (!historyAccountList1.contains(username)) {
                                UserBean loginSuccessfulAccount = new UserBean();
                                loginSuccessfulAccount.phone = username;
                                loginSuccessfulAccount.pwd = password;
                                historyAccountList.add(0, loginSuccessfulAccount);
                                historyAccountList1.add(0, username);
                            } else {
                                // The bean is removed first, while username is still in
                                // historyAccountList1. If the phone entry went first, indexOf
                                // would return -1 for the second removal.
                                historyAccountList.remove(historyAccountList1.indexOf(username));
                                historyAccountList1.remove(historyAccountList1.indexOf(username));
                                UserBean loginSuccessfulAccount = new UserBean();
                                loginSuccessfulAccount.phone = username;
                                loginSuccessfulAccount.pwd = password;
                                historyAccountList.add(0, loginSuccessfulAccount);
                                historyAccountList1.add(0, username);
                            }
                            Gson gson = new Gson();
                            // The whole reordered list is written back, replacing the stored
                            // history.
                            SharedPreferencesUtil.saveData(mContext, "historyAccountList", gson.toJson(historyAccountList));
                        } else {
                            // 不记住账号时清空sp中的access_token
                            SharedPreferencesUtil.saveData(mContext, "access_token", "");
                        }

                        // The phone number is saved whether or not remember is on.
                        SharedPreferencesUtil.saveData(mContext, Constant.USERNAME, username);

                        //公司id
                        SharedPreferencesUtil.saveData(mContext, Constant.COMPANY_ID, loginEntity.getAppEmployee().getCompanyId());
                        //获取用户名字
                        SharedPreferencesUtil.saveData(mContext, Constant.NAME, loginEntity.getAppEmployee().getName());
                        //是否为本机
                        SharedPreferencesUtil.saveData(mContext, Constant.ThisPhone, loginEntity.getAppEmployee().getIsThisPhone());
                        //判断权限 存入sp中
                        SharedPreferencesUtil.saveData(mContext, Constant.HASPARENT, loginEntity.getAppEmployee().getHasParent());
                        //是否是指纹打卡
                        SharedPreferencesUtil.saveData(mContext, Constant.FINGERPRINT, loginEntity.getAppEmployee().getOpenFingerprint());
                        //自动签退
                        String autoAttendanceClose = loginEntity.getAppEmployee().getAutoAttendanceClose() + "";
                        // Concatenation turns a null reference into the text "null", and that
                        // string is what StringUtil.isNull checks. Preferences and Constant are
                        // updated only when it reports a value.
                        boolean autoAttendanceClose1 = StringUtil.isNull(autoAttendanceClose);
                        //判断自动签退的开关
                        if (!autoAttendanceClose1){
                            SharedPreferencesUtil.saveData(mContext, Constant.AUTOATTENDANCECLOSE, loginEntity.getAppEmployee().getAutoAttendanceClose());
                            Constant.autoAttendanceClose = loginEntity.getAppEmployee().getAutoAttendanceClose();
                        }
                        //管理员修改打卡记录开关
                        String s = loginEntity.getAppEmployee().getModifyAccounting() + "";
                        // Same guard as the auto sign-out switch, here for the admin switch that
                        // allows editing clock-in records.
                        boolean b1 = StringUtil.isNull(s);
                        if (!b1){
                            SharedPreferencesUtil.saveData(mContext, Constant.mModifyAccounting, loginEntity.getAppEmployee().getModifyAccounting());
                            Constant.modifyAccounting = loginEntity.getAppEmployee().getModifyAccounting();
                        }

                        // Marks the session as logged in for the rest of the app through
                        // Constant's static fields, alongside the values in preferences.
                        Constant.access_token = loginEntity.getAppEmployee().getAccessToken();
                        Constant.isLogin = true;

                        //获取推送通知开关 保存在sp中
                        boolean allowPush = loginEntity.getAppEmployee().getAllowPush();
                        // The push switch from the reply is stored under "isPush".
                        SharedPreferencesUtil.saveData(mContext, "isPush", allowPush);


                        Constant.PhoneNumber = username;
                        Constant.companyId = loginEntity.getAppEmployee().getCompanyId();
                        Constant.Name = loginEntity.getAppEmployee().getName();
                        Constant.isThisPhone = loginEntity.getAppEmployee().getIsThisPhone();
                        Constant.hasParent = appEmployee.getHasParent();
                        Constant.isRegister = appEmployee.getRegistering();//是否在注册流程
                        Constant.isInCompany = appEmployee.getIsInCompany();//是否在公司中

                        Constant.isFingerprint = appEmployee.getOpenFingerprint();//是否在指纹

                        Constant.isNoLogin = false;

                        // finish() after starting MainActivity takes the login screen off the back
                        // stack. hasParent is also passed as an extra.
                        Intent intent2 = new Intent(LoginActivity.this, MainActivity.class);
                        AppUtils.showToast(mContext, loginEntity.getMsg());
                        intent2.putExtra("hasParent", appEmployee.getHasParent());
                        startActivity(intent2);
                        finish();
                    } else {//登录失败
                        // On failure only the server message is shown; nothing stored is changed.
                        AppUtils.showToast(mContext, loginEntity.getMsg());
                    }

                    break;


                // Shows the divider, the password row and the remember row.
                case 1:
                    //密码框显示
                    view_line2.setVisibility(View.VISIBLE);
                    rl_password.setVisibility(View.VISIBLE);
                    rl_remember_pwd.setVisibility(View.VISIBLE);
                    break;
                case 0:
                    //密码框隐藏
                    view_line2.setVisibility(View.INVISIBLE);
                    // INVISIBLE keeps the rows' space in the layout while hiding them, so the
                    // screen does not shift.
                    rl_password.setVisibility(View.INVISIBLE);
                    rl_remember_pwd.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
        }
    };
}

/*
 * Shows the details of a scanned superior and then either links the logged-in user to that
 * superior or collects a name, ID number and head image for a new registration. Launch extras pick
 * the source of data: with flag 1 an AppScanCardRegisterBean is shown through setData, and
 * otherwise a ScanResultInfo supplies qrtype and parentId. Each network call through HttpResult
 * delivers its reply to mHandler, which dispatches on msg.what. A successful ID check leads to
 * Register, which packs the collected fields into a RegisterBean and opens VerificationActivity. A
 * static reference to the latest instance lets other screens close it through closeActivity.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppScanCardRegisterBean;
import com.solrora.dotdoublehr_v1.bean.RegisterBean;
import com.solrora.dotdoublehr_v1.bean.ScanResultInfo;
import com.solrora.dotdoublehr_v1.entity.AppCheckIdentEntity;
import com.solrora.dotdoublehr_v1.entity.AppHeadImageEntity;
import com.solrora.dotdoublehr_v1.entity.AppScanRegisterEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.MaxLengthWatcher;
import com.solrora.dotdoublehr_v1.util.StringUtil;

public class EmployeeInformationActivity extends MyBaseActivity {
    @AbIocView(id = R.id.iv_touxiang)
    private RoundImageView iv_touxiang;
    @AbIocView(id = R.id.tv_staffId)
    private TextView tv_staffId;
    @AbIocView(id = R.id.tv_staffName)
    private TextView tv_staffName;
    @AbIocView(id = R.id.tv_registration_value)
    private TextView tv_registration_value;
    @AbIocView(id = R.id.tv_job_name)
    private TextView tv_job_name;
    @AbIocView(id = R.id.tv_product_name)
    private TextView tv_product_name;

    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    @AbIocView(click = "mOnClick", id = R.id.iv_back)
    private ImageView iv_back;
    @AbIocView(id = R.id.rl_employee_name)
    private RelativeLayout rl_employee_name;
    @AbIocView(id = R.id.ll_register_show)
    private LinearLayout ll_register_show;
    @AbIocView(click = "mOnClick", id = R.id.et_card)
    private EditText et_card;
    @AbIocView(id = R.id.et_employee_name)
    private EditText et_employee_name;
    @AbIocView(click = "mOnClick", id = R.id.iv_head)
    private RoundImageView iv_head;
    @AbIocView(click = "mOnClick", id = R.id.bt_next)
    private Button bt_next;

    @AbIocView(id = R.id.et_types_employment)
    private EditText tv_types_employment;
    @AbIocView(click = "mOnClick", id = R.id.rl_types_employment)
    private RelativeLayout rl_types_employment;
    @AbIocView(id = R.id.et_staff_positions)
    private EditText tv_staff_positions;
    @AbIocView(click = "mOnClick", id = R.id.rl_staff_position)
    private RelativeLayout rl_staff_positions;

    /**
     * Message code handed to the name field's MaxLengthWatcher together with mHandler.
     */
    private final int WHAT_CONTENT = 99999;
    private int flag;
    /**
     * Request code for ImageSelectActivity, matched in onActivityResult; it is separate from
     * HttpConstant.HEAD_IMAGE, which is a handler message code.
     */
    private final int HEAD_IMAGE = 256;
    private ScanResultInfo info = null;
    private String qrtype = "";
    private String parentId = "";
    private String employeName = "";
    private String qrcodeSn;
    /**
     * Filled from the HEAD_IMAGE reply; while it is false the link button sends the request, while
     * true it only shows a toast.
     */
    private boolean hasParent = false;
    private boolean isRegister = false;
    /**
     * Local file path returned by the image picker; while it is empty, a passing ID check stops at
     * the "upload head image" toast.
     */
    private String imageName = "";
    private String employeeSn = "";
    /**
     * Stays -1 until a successful CHECK_IDENT reply; only status 1 lets registration continue.
     */
    private int identStatus = -1;
    private String ident = "";
    /**
     * Holds the most recently created instance so that the static closeActivity can finish it from
     * another screen.
     */
    private static Activity mActivity = null;
    private String parentEmployeeSn = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_information);
        mActivity = this;
        init();
        // Replaces the process VM policy with one built from a fresh builder; build() runs before
        // detectFileUriExposure(), so the applied policy has no detections set.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    public static void closeActivity() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points to this instance, so destroying an
        // older instance does not drop a newer one's reference.
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }
    @Override
    protected void init() {
        tv_activity_title.setText("上级信息");
        // A missing flag extra yields -1, which takes the ScanResultInfo branch below.
        flag = getIntent().getIntExtra("flag", -1);
        isRegister = getIntent().getBooleanExtra("isRegister", false);
        qrcodeSn = getIntent().getStringExtra("qrcodeSn");
        if (flag == 1) {
            AppScanCardRegisterBean bean = (AppScanCardRegisterBean) getIntent().getSerializableExtra("info");
            parentId = getIntent().getStringExtra("id");
            qrtype = getIntent().getStringExtra("qrtype");
            if (bean != null) {
                // parentEmployeeSn stays empty unless the bean carries an employee number; it is
                // later sent with the ID check.
                if (!StringUtil.isNull(bean.getEmployeeSn())) {
                    parentEmployeeSn = bean.getEmployeeSn();
                }
                setData(bean);
            }
        } else {
            info = (ScanResultInfo) getIntent().getSerializableExtra("info");
            if (info != null) {
                qrtype = info.getQrtype();
                parentId = info.getId();
            }
        }
        // Link mode (logged in and not arriving from registration): the button is relabelled, the
        // registration form is hidden, and the parent status is fetched up front.
        if (Constant.isLogin && !isRegister) {
            bt_next.setText("建立关系");
            getChildrenCount();
            ll_register_show.setVisibility(View.GONE);
        } else {
            ll_register_show.setVisibility(View.VISIBLE);
        }
        et_card.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Gives early feedback only when exactly 18 characters have been entered; bt_next
                // validates the number again regardless of length.
                if ((s.length() == 18)) {
                    if (!StringUtil.isIdentityCard(et_card.getText()
                            .toString().trim())) {
                        AppUtils.showToast(mContext, "身份证号格式错误");
                    }
                }
            }
        });
        // Runs on each layout pass of the name row and measures the distance from the visible
        // window frame's bottom to the root view's height, e.g. 1920 - 1200 = 720 pixels when a
        // keyboard covers the lower part.
        rl_employee_name.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rl_employee_name.getWindowVisibleDisplayFrame(r);
                int screenHeight = rl_employee_name.
                        getRootView().getHeight();
                int heightDifference = screenHeight - (r.bottom);
            }
        });
        // Caps the name at 10 characters, shows the given toast when the cap is exceeded, and
        // reports to mHandler under WHAT_CONTENT.
        et_employee_name.addTextChangedListener(new
                MaxLengthWatcher(mContext, 10, et_employee_name,
                "姓名不能大于10个字符", mHandler, WHAT_CONTENT));


    }

    /**
     * Click target wired by the AbIocView click attributes; only the back, head image and next ids
     * have cases, so taps on the other wired views do nothing here.
     */
    public void mOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_head:
                // The picker opens only if all three permissions are already granted; otherwise
                // this tap just requests them under request code 100.
                int chk1 = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int chk2 = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                int chk4 = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                if (chk1 == PackageManager.PERMISSION_GRANTED && chk2 == PackageManager.PERMISSION_GRANTED && chk4 == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(this, ImageSelectActivity.class), HEAD_IMAGE);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 100);
                }
                break;
            case R.id.bt_next:
                ident = et_card.getText().toString().trim();
                if (Constant.isLogin && !isRegister) {// 登录状态且不是从注册过来
                    // If the HEAD_IMAGE reply has not arrived yet, hasParent is still false and
                    // the link request goes out.
                    if (hasParent) {
                        AppUtils.showToast(this, "已存在上级!");
                    } else {
                        settingFindParent(parentId);
                    }
                } else {
                    // Checks run in order (empty name, name format, empty ID, ID format) and the
                    // first failure shows its toast; getCheckIdent runs only when all of them
                    // pass.
                    employeName = et_employee_name.getText().toString().trim();
                    if(StringUtil.isEmpty(employeName)){
                        AppUtils.showToast(mContext, "请输入员工姓名");
                    } else if (!StringUtil.isPassword5(employeName)){
                        AppUtils.showToast(mContext, "姓名最多输入10位字母与汉字");
                    }else if (StringUtil.isEmpty(ident)) {
                        AppUtils.showToast(mContext, "请输入身份证号");
                    } else if (!StringUtil.isIdentityCard(ident)) {
                        AppUtils.showToast(mContext, "身份证号格式错误");
                    } else if (!StringUtil.isEmpty(ident)) {
                        getCheckIdent(ident,employeName);
                    }
                }
                break;
        }
    }


    /**
     * Fills the superior's header; employeeSn is kept for the RegisterBean, and the department
     * text is changed only when a department name is present.
     */
    protected void setData(AppScanCardRegisterBean info) {
        if (info == null) {
            return;
        }
        employeeSn = info.getEmployeeSn();
        ImageManagerUtil.displayHead(iv_touxiang, info.getHeadImage());
        tv_staffId.setText(info.getEmployeeNo());
        tv_staffName.setText(info.getName());
        tv_registration_value.setText(info.getRegisterNo());
        tv_job_name.setText(info.getPostName());
        if (info.getAppDepartments() != null && !StringUtil.isEmpty(info.getAppDepartments().getName())) {
            tv_product_name.setText(info.getAppDepartments().getName());
        }
    }

    /**
     * Copies the state gathered so far into the bean; qrcodeSn comes straight from the launch
     * intent and can be null if that extra was absent.
     */
    private void Register() {
        RegisterBean registerBean = new RegisterBean();
        registerBean.setHeadImage(imageName);
        registerBean.setName(employeName);
        registerBean.setParentId(parentId);
        registerBean.setQrtype(qrtype);
        registerBean.setIdent(ident);
        registerBean.setEmployeeSn(employeeSn);
        registerBean.setQrcodeSn(qrcodeSn);
        Intent intent = new Intent(this, VerificationActivity.class);
        intent.putExtra("registerBean", registerBean);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or empty results are ignored entirely, including the super call.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case HEAD_IMAGE:
                    imageName = data.getStringExtra("head_image");
                    // Decodes the picked file directly; if decoding fails, createFromPath returns
                    // null and the head view is cleared.
                    iv_head.setImageDrawable(Drawable.createFromPath(imageName));
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 6:// 这个是查询注册人员信息
                    AppScanRegisterEntity info = (AppScanRegisterEntity) msg.obj;
                    if (info == null) {
                        return;
                    }
                    if (info.isSuccess()) {
                        // The bean is dereferenced without a null check as soon as isSuccess is
                        // true.
                        AppScanCardRegisterBean bean = info.getAppScanRegister();
                        employeeSn = bean.getEmployeeSn();
                        setData(bean);
                    } else {
                        finish();
                        startActivity(ScanErrorActivity.class);
                        AppUtils.showToast(mContext, info.getMsg());
                    }
                    break;
                // On success the server message is shown and the screen closes; on failure only
                // the message is shown, so the user can tap again.
                case HttpConstant.SETTING_FIND_PARENT:// 建立上级关系
                    BaseEntity entity = (BaseEntity) msg.obj;
                    if (entity == null) {
                        return;
                    }
                    AppUtils.showToast(EmployeeInformationActivity.this,
                            entity.getMsg());
                    if (entity.isSuccess()) {
                        finish();
                    }
                    break;
                case HttpConstant.HEAD_IMAGE:
                    AppHeadImageEntity otherEntiy = (AppHeadImageEntity) msg.obj;
                    if (otherEntiy == null) {
                        return;
                    }

                    if (otherEntiy.isSuccess()) {
                        // hasParent is changed only by a successful reply; a failed reply leaves
                        // it false.
                        hasParent = otherEntiy.getResult().getHasParent();
                    }
                    break;
                case HttpConstant.CHECK_IDENT:
                    AppCheckIdentEntity checkIdentEntity=(AppCheckIdentEntity)msg.obj;
                    if(checkIdentEntity==null){
                        return;
                    }
                    if(checkIdentEntity.isSuccess()){
                        // Status 0 and 2 show a refusal, and 1 proceeds only once a head image has
                        // been picked; any other status, or an unsuccessful reply, shows nothing.
                        identStatus=checkIdentEntity.getIdentStatus();
                        if(identStatus==0){
                            AppUtils.showToast(mContext, "该身份证号不能注册");
                        }else if(identStatus==2){
                            AppUtils.showToast(mContext, "该身份证号已被注册");
                        }else if(identStatus==1){
                            if(StringUtil.isEmpty(imageName)){
                                AppUtils.showToast(mContext,"请上传头像");
                            }else {
                                Register();
                            }

                        }
                    }
                    break;
            }
        }
    };

    /**
     * The reply arrives under HttpConstant.SETTING_FIND_PARENT; the fourth argument is sent as an
     * empty string.
     */
    private void settingFindParent(String id) {
        new HttpResult(mContext, mHandler, "加载中...").settingFindParent(
                Constant.sign, Constant.access_token, id, "", qrcodeSn);
    }

    /**
     * Calls the head-image endpoint, whose reply (HttpConstant.HEAD_IMAGE) supplies hasParent.
     */
    private void getChildrenCount() {
        new HttpResult(mContext, mHandler, "加载中...").getHeadImage(
                Constant.sign, Constant.access_token);
    }

    /**
     * parentEmployeeSn is empty on the ScanResultInfo path and whenever the scanned bean had no
     * employee number.
     */
    private void getCheckIdent(String identNo,String employeeName) {
        new HttpResult(mContext, mHandler, "加载中...").getCheckIdent(
                identNo, Constant.sign, employeeName,parentEmployeeSn,"");
    }
}

/*
 * Shows the system settings screen: init fills the labels, app version, cache size, push switch
 * and bound-device warning from local data, then mOnClick reacts to taps. Logout and the push
 * switch go to the server through HttpResult, and the replies come back to mHandler as messages
 * keyed by HttpConstant codes. The about, help and service-agreement rows set urlType before
 * calling setUrl, which reads it to pick the title and page for WebViewActivity; mHandler's case
 * 145 reads the same field. The push choice is kept in shared preferences under "isPush".
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppEmployeeBean;
import com.solrora.dotdoublehr_v1.entity.AppInstruction;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.CleanCacheUtil;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DialogUtils;
import com.solrora.dotdoublehr_v1.util.FileCache;
import com.solrora.dotdoublehr_v1.util.SharedPreferencesUtil;

/**
 * <p>
 * 描述:系统设置
 * </p>
 */
public class SystemSettingActivity extends MyBaseActivity {

    @AbIocView(id = R.id.iv_back, click = "mOnClick")
    private ImageView bt_back;
    @AbIocView(id = R.id.rl_remove, click = "mOnClick")
    private RelativeLayout rl_remove;
    @AbIocView(id = R.id.bt_exit, click = "mOnClick")
    private TextView bt_exit;
    @AbIocView(id = R.id.tv_num, click = "mOnClick")
    private TextView tv_num;
    @AbIocView(id = R.id.tv_about)
    private TextView tv_about;
    @AbIocView(id = R.id.tv_help)
    private TextView tv_help;
    @AbIocView(id = R.id.bt_togBtn, click = "mOnClick")
    private ToggleButton bt_togBtn;
    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    @AbIocView(id = R.id.ll_close)
    private LinearLayout ll_close;
    @AbIocView(id = R.id.rl_system)
    private RelativeLayout rl_system;
    @AbIocView(id = R.id.rl_device, click = "mOnClick")
    private RelativeLayout rl_device;
    @AbIocView(id = R.id.tv_system_text)
    private TextView tv_system_text;
    @AbIocView(id = R.id.tv_device_text)
    private TextView tv_device_text;
    @AbIocView(id = R.id.iv_device_logo)
    private ImageView iv_device_logo;
    @AbIocView(id = R.id.rl_service_agreement, click = "mOnClick")
    private RelativeLayout rl_service_agreement;
    @AbIocView(id = R.id.rl_gongzimima, click = "mOnClick")
    private RelativeLayout rl_aboutUs;
    @AbIocView(id = R.id.rl_denglumima, click = "mOnClick")
    private RelativeLayout rl_helpandfeedback;
    /**
     * Selects the page that setUrl and mHandler open: 1 is about, 2 is help, 3 is the service
     * agreement. mOnClick sets it right before each setUrl call, and it stays 0 until a row is
     * tapped.
     */
    private int urlType = 0;
    /**
     * Holds the push choice read from preferences in init; the toggle listener uses its own
     * isChecked and does not update this field.
     */
    private boolean isPush;
    /**
     * Logged-in user read from preferences in init. While it is null, neither the device warning
     * icon nor the device alert can appear.
     */
    private AppEmployeeBean employeeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalsetting);
        init();
    }

    @Override
    protected void init() {
        ll_close.setVisibility(View.VISIBLE);
        tv_activity_title.setText("系统设置");
        tv_about.setText("关于我们");
        tv_help.setText("帮助与反馈");
        bt_exit.setVisibility(View.VISIBLE);
        rl_service_agreement.setVisibility(View.VISIBLE);
        rl_system.setVisibility(View.VISIBLE);
        rl_device.setVisibility(View.VISIBLE);
        employeeBean = SharedPreferencesUtil.getUser(this);
        tv_device_text.setText(AppUtils.phoneDevicename());
        // The warning icon appears only when the user has a bound device and getIsThisPhone
        // reports a different handset; otherwise the icon keeps the visibility set in the layout.
        if (employeeBean != null && employeeBean.getBindDevice() != null) {
            if (!employeeBean.getIsThisPhone()) {
                iv_device_logo.setImageDrawable(getResources().getDrawable(R.drawable.jinggao));
                iv_device_logo.setVisibility(View.VISIBLE);
            }
        }
        String versionName = "";
        // If the package lookup throws, the error is logged and the label gets the initial value.
        try {
            versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        tv_system_text.setText(versionName);
        // Defaults to true, so push shows as enabled until the user turns it off; the stored value
        // must be a Boolean for the cast.
        isPush = (Boolean) SharedPreferencesUtil.getData(mContext, "isPush", true);
        // The checked state is restored before the listener below is attached, so restoring it
        // sends no request to the server.
        if (isPush == true) {
            bt_togBtn.setChecked(true);
        } else {
            bt_togBtn.setChecked(false);
        }
        try {
            // If measuring the cache throws, the label keeps the text from the layout.
            String size = CleanCacheUtil.getTotalCacheSize(mContext);
            tv_num.setText(size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bt_togBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sends the new choice to the server and saves it locally at once, without waiting
                // for the reply; mHandler only shows the server message when the reply is a
                // success.
                if (isChecked) {
                    AllowPush("true");
                    SharedPreferencesUtil.saveData(mContext, "isPush", true);

                } else {
                    AllowPush("false");
                    SharedPreferencesUtil.saveData(mContext, "isPush", false);

                }

            }
        });

    }

    public void mOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_remove:
                // After clearing, the size is read again so the label shows what remains. The
                // image cache is cleared in the same try, after the size lookup, so an exception
                // from the lookup skips it.
                CleanCacheUtil.clearAllCache(mContext);
                try {
                    String size = CleanCacheUtil.getTotalCacheSize(mContext);
                    tv_num.setText(size);
                    FileCache.clearImgCash();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.bt_exit:
                exitLogin();
                break;
            case R.id.rl_gongzimima:
                urlType = 1;
                setUrl();
                break;
            case R.id.rl_denglumima:
                urlType = 2;
                setUrl();
                break;
            case R.id.rl_service_agreement:
                urlType = 3;
                setUrl();
                break;
            case R.id.rl_device:
                // Uses the same condition as the warning icon in init; the alert names both the
                // current and the bound device, and a tap with no mismatch does nothing.
                if (employeeBean != null && employeeBean.getBindDevice() != null) {
                    if (!employeeBean.getIsThisPhone()) {
                        DialogUtils.Alert(this, "提示", "当前设备是" + AppUtils.phoneDevicename() + "与绑定的设备" + employeeBean.getBindDevice().getPhoneName() + "不一致,未使用本人手机登录");
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Opens WebViewActivity with a title and a fixed page address chosen by urlType; the about and
     * help titles are read from their labels, which init sets.
     */
    public void setUrl() {
        Intent intent = new Intent(this, WebViewActivity.class);
        if (urlType == 1) {
            intent.putExtra("title", tv_about.getText().toString());
            intent.putExtra("URL", "http://notice-img.example/app/web/notice/content/31.html");
        } else if (urlType == 2) {
            intent.putExtra("title", tv_help.getText().toString());
            intent.putExtra("URL", "http://notice-img.example/app/web/notice/content/28.html");
        } else if (urlType == 3) {
            intent.putExtra("title", "服务协议");
            intent.putExtra("URL", "https://notice-oss.example/app/web/notice/content/35.html");
        }

        startActivity(intent);
    }

    /**
     * Sends the logout request with the stored sign and token, showing a loading text; the reply
     * arrives on mHandler as HttpConstant.EXIT_LOGIN.
     */
    private void exitLogin() {
        new HttpResult(mContext, mHandler, "加载中...").exitLogin(Constant.sign,
                Constant.access_token);
    }

    /**
     * Created along with the activity on the main thread, so replies from HttpResult are handled
     * there and may touch views. Each case returns early when msg.obj is null.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // logout result
                case HttpConstant.EXIT_LOGIN:
                    BaseEntity zhanshuBaseEntity = (BaseEntity) msg.obj;
                    if (zhanshuBaseEntity == null) {
                        return;
                    }
                    if (zhanshuBaseEntity.isSuccess()) {
                        // All activities are closed before userLoginOut runs; a failed logout only
                        // shows the server message.
                        BaseApplication.getInstance().closeAll();
                        AppUtils.userLoginOut(SystemSettingActivity.this);
                    } else {
                        AppUtils.showToast(mContext, zhanshuBaseEntity.getMsg());
                    }
                    break;
                // URL lookup result
                case 145:

                    // Builds the same WebViewActivity intent as setUrl but takes the address from
                    // the reply, and sets a title only for urlType 1 or 2. Nothing opens when the
                    // reply is not a success.
                    AppInstruction urlEntity = (AppInstruction) msg.obj;
                    if (urlEntity == null) {
                        return;
                    }
                    if (urlEntity.isSuccess()) {
                        Intent intent = new Intent(SystemSettingActivity.this, WebViewActivity.class);
                        if (urlType == 1) {
                            intent.putExtra("title", tv_about.getText().toString());
                        } else if (urlType == 2) {
                            intent.putExtra("title", tv_help.getText().toString());
                        }
                        intent.putExtra("URL", urlEntity.getUrl());
                        startActivity(intent);
                    }
                    break;
                // push permission result
                case HttpConstant.ALLOWPUSH:
                    BaseEntity baseEntity = (BaseEntity) msg.obj;
                    if (baseEntity == null) {
                        return;
                    }
                    if (baseEntity.isSuccess()) {
                        AppUtils.showToast(mContext, baseEntity.getMsg());
                    }
                    break;
            }
        }
    };


    /**
     * Receives the text "true" or "false" from the toggle; the reply arrives on mHandler as
     * HttpConstant.ALLOWPUSH.
     */
    private void AllowPush(String isPush) {
        new HttpResult(mContext, mHandler, "加载中...").AllowPush(isPush);
    }


}

/*
 * Shows device and push details: the device name, the push client id from Constant.cid, the
 * serial, the system name and the telephony device id, all read once in init.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;

/**
 * 描述:显示设备与推送信息
 */

public class TextShowActivity extends MyBaseActivity implements View.OnClickListener {

    @AbIocView(id = R.id.tv_Platform)
    private TextView tv_Platform;
    @AbIocView(id = R.id.tv_cid)
    private TextView tv_cid;
    @AbIocView(id = R.id.tv_Device)
    private TextView tv_Device;
    @AbIocView(id = R.id.tv_device_id)
    private TextView tv_device_id;
    @AbIocView(id = R.id.tv_name)
    private TextView tv_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        // Clears the shared Constant.isPUSH flag before init runs, and does so each time this
        // screen is created.
        Constant.isPUSH = false;
        init();
    }

    @Override
    protected void init() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs the phone-state permission, and its result goes to tv_device_id as is.
        String device_id = tm.getDeviceId();
        tv_Platform.setText(AppUtils.phoneDevicename());
        tv_cid.setText(Constant.cid);
        tv_Device.setText(AppUtils.phoneDeviceSn(mContext));
        tv_name.setText(AppUtils.systemName());
        tv_device_id.setText(device_id);
    }

    @Override
    public void onClick(View v) {

    }
}

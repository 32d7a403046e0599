/*
 * Shows one leave-banking ("存假") or leave-taking ("取假") record passed in as the "appBean" extra,
 * with the employee's head image and a QR code built from its serial. Tapping tv_fashangji sends
 * an approval request for the record. On success, mHandler broadcasts "ISQUIT"; the receiver this
 * activity registers in onCreate catches it and finishes the page, and onDestroy unregisters that
 * receiver.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppVacateInfoBean;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;

public class CunjiaActivity extends MyBaseActivity {
    private MyReceiver mMyReceiver;

    @AbIocView(click = "mOnClick", id = R.id.iv_back)
    private ImageView iv_back;
    @AbIocView(click = "mOnClick", id = R.id.tv_fashangji)
    private TextView tv_fashangji;
    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    @AbIocView(id = R.id.tv_label1)
    private TextView tv_label1;
    @AbIocView(id = R.id.tv_label2)
    private TextView tv_label2;
    @AbIocView(id = R.id.tv_label3)
    private TextView tv_label3;
    @AbIocView(id = R.id.tv_label4)
    private TextView tv_label4;
    @AbIocView(id = R.id.label4)
    private TextView label4;
    @AbIocView(id = R.id.iv_touxiang)
    private RoundImageView iv_touxiang;
    @AbIocView(id = R.id.iv_erweima)
    private ImageView iv_erweima;
    @AbIocView(id = R.id.tv_staffName)
    private TextView tv_staffName;
    @AbIocView(id = R.id.tv_staffId)
    private TextView tv_staffId;
    @AbIocView(id = R.id.tv_cunjialeixing)
    private TextView tv_cunjialeixing;
    @AbIocView(id = R.id.tv_cunjiashichang)
    private TextView tv_cunjiashichang;
    @AbIocView(id = R.id.tv_cunjiashijian)
    private TextView tv_cunjiashijian;
    @AbIocView(id = R.id.tv_didian)
    private TextView tv_didian;

    /**
     * With the default 0, neither label branch runs and the layout's own label texts stay.
     */
    private int flag = 0;//标识是哪里跳转过来的-1调休存假、2调休取假
    private AppVacateInfoBean appOff;
    /**
     * Set to true only after a successful approval, and sent as the "quit" extra of the broadcast.
     */
    private boolean quit = false;//是否结束页面-false不结束，true结束

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cunjia);

        init();
        registerMyReceiver();
    }

    @Override
    protected void init() {
        flag = getIntent().getIntExtra("flag", 0);
        appOff = (AppVacateInfoBean) getIntent().getSerializableExtra("appBean");

        if (flag == 1) {
            tv_activity_title.setText("调休-存假");
            tv_label2.setText("存假时间:");
            tv_label3.setText("存假原因:");
            tv_label1.setText("存假工时:");
        } else if (flag == 2) {
            tv_activity_title.setText("调休-取假");
            tv_label2.setText("取假时间:");
            tv_label3.setText("取假原因:");
            tv_label1.setText("取假工时:");
        }


        // When a record is present, its name replaces the title set from flag above.
        if (appOff != null) {
            tv_activity_title.setText(appOff.getName());
            ImageManagerUtil.displayHead(iv_touxiang, appOff.getEmployeeInfo().getHeadImage());
            // The QR image encodes qrcodeSn, and the dd_logo bitmap is passed in with it.
            Bitmap temp = ImageManagerUtil
                    .createImage(appOff.qrcodeSn, 400, 400, BitmapFactory.decodeResource(getResources(), R.drawable.dd_logo));
            iv_erweima.setImageBitmap(temp);
            tv_staffId.setText(appOff.getEmployeeInfo().getNo());
            tv_staffName.setText(appOff.getEmployeeInfo().getName());
            tv_cunjialeixing.setText(appOff.getWorkingHours() + "小时");
            // Shows the period as begin~end.
            tv_cunjiashichang.setText(appOff.getBeginDate() + "~" + appOff.getEndDate());
            tv_cunjiashijian.setText(appOff.getReason());
            tv_didian.setText(appOff.getAddress());
        }
    }

    public void mOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_fashangji:
                // Ignores the tap when there is no record or when NoDoubleClickUtils reports a
                // repeated click, so one tap sends one approval.
                if (appOff == null || NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                attendanceApproval(appOff.getAuditTypeStr(), appOff.getVacationGlobalId());//同意

                break;
            default:
                break;
        }
    }

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // The server message is toasted whether or not the approval succeeded; only
                // success triggers the broadcast.
                case HttpConstant.ATTENDANCE_APPROVAL:// 审批返回--data
                    BaseEntity entity = (BaseEntity) msg.obj;

                    if (entity == null) {
                        return;
                    }
                    AppUtils.showToast(mContext, entity.getMsg());
                    if (entity.isSuccess()) {
                        quit = true;
                        sendBroadcast(new Intent("ISQUIT").putExtra("quit", quit));
                    }
            }
        }

    };

    /**
     * Registers a runtime receiver for "ISQUIT" with filter priority 1000; it has to be registered
     * before an approval can complete, so that the success broadcast reaches it.
     */
    public void registerMyReceiver() {
        mMyReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // 设置优先级
        intentFilter.setPriority(1000);
        intentFilter.addAction("ISQUIT");
        registerReceiver(mMyReceiver, intentFilter);
    }

    /**
     * Finishes this page on "ISQUIT". Any other receiver registered for that action gets the same
     * broadcast.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("ISQUIT".equals(action)) {
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        System.out.println("onDestroyView()");
        // The null check avoids unregistering a receiver that was never created.
        if (mMyReceiver != null) {
            unregisterReceiver(mMyReceiver);
        }
        super.onDestroy();
    }

    /**
     * 审批
     *
     * @param auditTypeStr
     * @param vacationGlobalId
     */
    private void attendanceApproval(String auditTypeStr, String vacationGlobalId) {
        // The reply comes back to mHandler as ATTENDANCE_APPROVAL while "加载中..." is shown.
        HttpResult result = new HttpResult(mContext, mHandler, "加载中...");
        result.attendanceApproval(auditTypeStr, vacationGlobalId, Constant.access_token, Constant.sign);
    }

}

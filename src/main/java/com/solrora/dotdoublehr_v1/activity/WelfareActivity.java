/*
 * Screen showing a social-insurance or housing-fund summary for one record, chosen by the "type"
 * extra (1 or 2) and the "id" extra. init sets the titles and labels for that type, then asks
 * HttpResult for the content, passing this activity's handler. The reply arrives as GETWELFARELIST
 * carrying an AppMonthWelfareEntity, which fills the total and account fields. The header's right
 * button opens WalfareRecordActivity with the same id and the type as a text label. A
 * BroadcastReceiver is registered in onCreate and unregistered in onDestroy.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.entity.AppMonthWelfareEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.StringUtil;

/**
 * 福利
 *
 */
public class WelfareActivity extends MyBaseActivity {

    private MyReceiver mMyReceiver;
    @AbIocView(click = "mOnClick", id = R.id.iv_back)
    private ImageView iv_back;
    @AbIocView(click = "mOnClick", id = R.id.tv_head_right)
    private TextView tv_head_right;
    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    @AbIocView(id = R.id.tv_total_amount)
    private TextView tv_total_amount;
    @AbIocView(id = R.id.tv_number)
    private TextView tv_number;
    @AbIocView(id = R.id.tv_label)
    private TextView tv_label;
    @AbIocView(id = R.id.tv_total)
    private TextView tv_total;
    @AbIocView(id = R.id.rl_total)
    private RelativeLayout rl_total;
    /**
     * Overwritten in init by the "type" extra, which defaults to 0. Any value other than 1 or 2
     * keeps the layout's default texts and sends no type to the record screen.
     */
    private int type = -1;
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare);
        init();
        registerMyReceiver();
    }

    @Override
    protected void init() {
        type = getIntent().getIntExtra("type", 0);
        // The launching intent must carry extras, because getExtras() is dereferenced directly.
        // The id is used both for the request and for the record screen.
        id = getIntent().getExtras().getString("id");
        tv_head_right.setVisibility(View.VISIBLE);
        tv_head_right.setText("缴纳记录");
        if (type == 1) {
            tv_activity_title.setText("社保");
            tv_label.setText("社保账号");
            tv_total.setText("社保金额合计");
        } else if (type == 2) {
            tv_activity_title.setText("公积金");
            tv_label.setText("公积金账号");
            tv_total.setText("公积金金额合计");

        }
        // The second argument is the fixed string "1", independent of the type field.
        getWelfareContent(id, "1");
    }

    public void mOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_head_right:
                Intent intent = new Intent(WelfareActivity.this, WalfareRecordActivity.class);
                // The record screen receives the type as a label string ("社保" or "公积金"), not as
                // the int used here.
                if (type == 1) {
                    intent.putExtra("type", "社保");
                } else if (type == 2) {
                    intent.putExtra("type", "公积金");
                }
                intent.putExtra("id", id);
                startActivity(intent);
                break;
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case HttpConstant.GETWELFARELIST:

                    AppMonthWelfareEntity entity = (AppMonthWelfareEntity) msg.obj;
                    if (entity == null) {
                        return;
                    }
                    // 访问成功
                    if (entity.isSuccess()) {
                        if (entity.getResult() != null) {
                            // The total row is shown only when StringUtil.isNull reports a value,
                            // prefixed with the yen sign; for example, "1200" displays "￥1200".
                            // Otherwise the row is hidden.
                            if (!StringUtil.isNull(entity.getResult().getTotal())) {
                                tv_total_amount.setText("￥" + entity.getResult().getTotal());
                                rl_total.setVisibility(View.VISIBLE);
                            } else {
                                rl_total.setVisibility(View.GONE);
                            }
                            // The account text is only replaced when the reply has one, so the
                            // layout's text stays otherwise.
                            if (!StringUtil.isNull(entity.getResult().getAccount())) {
                                tv_number.setText(entity.getResult().getAccount());
                            }
                        }

                    }

                    break;
                default:
                    break;
            }
        }
    };

    public void registerMyReceiver() {
        mMyReceiver = new MyReceiver();
        IntentFilter mFilter = new IntentFilter();
        mFilter.setPriority(1000);
        registerReceiver(mMyReceiver, mFilter);

    }

    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

        }

    }

    @Override
    protected void onDestroy() {
        // The null check guards the unregister call, pairing it with the registration done in
        // onCreate.
        if (mMyReceiver != null) {
            unregisterReceiver(mMyReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 获取福利内容
     */
    private void getWelfareContent(String id, String type) {
        // 网络连接
        HttpResult result = new HttpResult(mContext,
                mHandler, "加载中...");
        // The reply is handled in mHandler under GETWELFARELIST.
        result.getWelfareContent(id, type);
    }

}

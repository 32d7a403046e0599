/*
 * Shows the detail of one salary award and lets the user phone the employer about it. init reads
 * the salaryAwardId extra and starts a request through HttpResult, handing it mHandler. The reply
 * is handled in mHandler's REWARD_DETAIL case, which toasts the server message and, on success,
 * passes the award to setViewData. setViewData fills the item list and the amount rows and stores
 * the contact number in TEL. The contact button and the dial confirmation both read TEL, so
 * neither does anything until a successful reply has set it.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyListView;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppSalaryAwardInfoBean;
import com.solrora.dotdoublehr_v1.entity.AppSalaryAwardInfo;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.DialogUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

public class RewardDetailActivity extends MyBaseActivity {

    /**
     * 所属模块：按钮操作
     */
    @AbIocView(id = R.id.iv_back, click = "mOnClick")//返回按钮
    private ImageView iv_back;
    @AbIocView(id = R.id.tv_activity_title)//标题
    private TextView tv_activity_title;
    @AbIocView(id = R.id.view_null)
    private LinearLayout view_null;

    /**
     * Rebuilt on every successful load from the award's item list and attached to lv_reward.
     */
    private InfoWageChangeAdapter wageChangeAdapter;//薪资变动详情

    /**
     * Starts empty and is set only by setViewData, so tapping the contact button before data
     * arrives has no effect.
     */
    private String TEL = "";//单位联系电话
    @AbIocView(id = R.id.tv_send, click = "mOnClick")//联系客服按钮
    private TextView tv_send;
    @AbIocView(id = R.id.rl_send)//底部联系客服布局
    private RelativeLayout rl_send;

    /**
     * Taken from the launching Intent's "salaryAwardId" extra and used once, as the key of the
     * detail request.
     */
    private String salaryAwardId = "";

    // 基本信息
    @AbIocView(id = R.id.rl_value3)
    private RelativeLayout rl_value3;
    @AbIocView(id = R.id.tv_name3)
    private TextView tv_name3;//月份
    @AbIocView(id = R.id.tv_value3)
    private TextView tv_value3;
    // 基本信息
    @AbIocView(id = R.id.rl_value4)
    private RelativeLayout rl_value4;
    @AbIocView(id = R.id.tv_name4)
    private TextView tv_name4;//总额
    @AbIocView(id = R.id.tv_value4)
    private TextView tv_value4;
    // 基本信息
    @AbIocView(id = R.id.rl_value5)
    private RelativeLayout rl_value5;
    @AbIocView(id = R.id.tv_name5)
    private TextView tv_name5;//应扣税额
    @AbIocView(id = R.id.tv_value5)
    private TextView tv_value5;
    // 基本信息
    @AbIocView(id = R.id.rl_value6)
    private RelativeLayout rl_value6;
    @AbIocView(id = R.id.tv_name6)
    private TextView tv_name6;//代扣个税
    @AbIocView(id = R.id.tv_value6)
    private TextView tv_value6;
    // 基本信息
    @AbIocView(id = R.id.rl_value7)
    private RelativeLayout rl_value7;
    @AbIocView(id = R.id.tv_name7)
    private TextView tv_name7;//实发
    @AbIocView(id = R.id.tv_value7)
    private TextView tv_value7;
    // 基本信息
    @AbIocView(id = R.id.tv_value1)
    private TextView tv_value1;
    @AbIocView(id = R.id.lv_reward)
    private MyListView lv_reward;
    @AbIocView(id = R.id.view1)
    private View view1;
    @AbIocView(id = R.id.null_text)
    private TextView null_text;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init writes the title into one of its views.
        setContentView(R.layout.activity_rewarddetail);
        init();
    }

    @Override
    protected void init() {
        tv_activity_title.setText("奖励明细");

        // The id comes only from the launching Intent, so the caller must put a "salaryAwardId"
        // extra.
        salaryAwardId = getIntent().getStringExtra("salaryAwardId");
        getRewardDetail(salaryAwardId);
    }


    /**
     * 按钮控制
     */
    public void mOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                RewardDetailActivity.this.finish();
                break;
            case R.id.tv_send:


                // Guards against TEL still being empty; the dialog it opens reports a confirmation
                // back to mHandler, which the DIALOG_SURE case turns into a call.
                if (!StringUtil.isNull(TEL)) {
                    DialogUtils.showWages(mContext, mHandler, TEL, "");
                }
                break;
        }
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DialogUtils.DIALOG_SURE://拨打电话
                    if (!StringUtil.isNull(TEL)) {
                        // Dashes are stripped before dialing, for example "010-1234" becomes the
                        // URI "tel:0101234".
                        String tel = TEL.replace("-", "");
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                        startActivity(intent);
                    }
                    break;
                case HttpConstant.REWARD_DETAIL:
                    AppSalaryAwardInfo appSalaryAwardInfo = (AppSalaryAwardInfo) msg.obj;
                    // A missing reply object ends handling silently, with no toast and no view
                    // update.
                    if (appSalaryAwardInfo == null) {
                        return;
                    }
                    // The server message is shown for both success and failure; only a success
                    // goes on to fill the screen.
                    AppUtils.showToast(mContext,
                            appSalaryAwardInfo.getMsg());
                    if (appSalaryAwardInfo.isSuccess()) {
                        AppSalaryAwardInfoBean awardInfo = appSalaryAwardInfo.getAppSalaryAwardInfo();
                        setViewData(awardInfo);
                    }
                    break;


                default:
                    break;
            }
        }
    };


    /**
     * Each amount row follows the same rule: a non-empty value is shown with "元" appended and its
     * row made visible, otherwise the row is hidden. For example a total of "1200" shows as
     * "1200元".
     */
    public void setViewData(AppSalaryAwardInfoBean awardInfo) {

        // Saving the number here is what enables the contact button and the dial handler.
        TEL = awardInfo.getTel();

        wageChangeAdapter = new InfoWageChangeAdapter(mContext, awardInfo.getData().getItems());
        lv_reward.setAdapter(wageChangeAdapter);

        // Shows the item count, for example three items gives "(3件)".
        tv_value1.setText("(" + awardInfo.getData().getItems().size() + "件)");

        if (!StringUtil.isNull(awardInfo.getData().getMonth())) {// 月份
            tv_value3.setText(awardInfo.getData().getMonth());
            rl_value3.setVisibility(View.VISIBLE);
        } else {
            rl_value3.setVisibility(View.GONE);
        }

        if (!StringUtil.isNull(awardInfo.getData().getTotalPayAmount())) {// 总额
            tv_value4.setText(awardInfo.getData().getTotalPayAmount() + "元");
            rl_value4.setVisibility(View.VISIBLE);
        } else {
            rl_value4.setVisibility(View.GONE);
        }

        if (!StringUtil.isNull(awardInfo.getData().getTaxAmount())) {// 应扣税额
            tv_value5.setText(awardInfo.getData().getTaxAmount() + "元");
            rl_value5.setVisibility(View.VISIBLE);
        } else {
            rl_value5.setVisibility(View.GONE);
        }

        if (!StringUtil.isNull(awardInfo.getData().getIndividualIncomeTax())) {// 代扣个税
            tv_value6.setText(awardInfo.getData().getIndividualIncomeTax() + "元");
            rl_value6.setVisibility(View.VISIBLE);
        } else {
            rl_value6.setVisibility(View.GONE);
        }

        if (!StringUtil.isNull(awardInfo.getData().getActualSalary())) {// 实发
            tv_value7.setText(awardInfo.getData().getActualSalary() + "元");
            rl_value7.setVisibility(View.VISIBLE);
            // view1 is shown and hidden together with the take-home row.
            view1.setVisibility(View.VISIBLE);
        } else {
            rl_value7.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
        }

    }


    /**
     * 奖励明细
     */
    private void getRewardDetail(String salaryAwardId) {
        // The HttpResult gets this activity's mHandler, which is where the reply is expected as a
        // REWARD_DETAIL message, plus "加载中..." as the loading text.
        HttpResult httpResult = new HttpResult
                (mContext, mHandler, "加载中...");
        httpResult.getRewardDetail(salaryAwardId);
    }
}

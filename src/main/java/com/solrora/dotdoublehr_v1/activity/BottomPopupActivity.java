/*
 * Bottom sheet where the user picks a reason from a server-loaded list, or a "record as normal" or
 * late/early option, optionally with a duration. init reads the intent extras, shows the extra
 * options that fit them and requests the reason list. The shared mHandler fills the adapter from
 * that response and checks durations typed into the dialogs that mOnClick opens. List clicks, the
 * radio options and the duration dialog each write to the shared fields reason, mTime and appBean.
 * Confirm reads them to build the activity result and a "RESAONNAME" broadcast that adds flag,
 * then closes with the slide-out animation.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyListView;
import com.solrora.dotdoublehr_v1.adapter.VacatePopAdapter;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppCategory;
import com.solrora.dotdoublehr_v1.entity.AppRefuseReasons;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DialogUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.List;

public class BottomPopupActivity extends MyBaseActivity {


    @AbIocView(id = R.id.tv_cotent)
    private TextView tv_cotent;

    @AbIocView(id = R.id.lv_approval)
    private MyListView lv_approval;

    @AbIocView(id = R.id.tv_confirm, click = "mOnClick")
    private TextView tv_confirm;

    @AbIocView(id = R.id.empty_view, click = "mOnClick")
    private View empty_view;

    @AbIocView(id = R.id.ll_early, click = "mOnClick")
    private LinearLayout ll_early;

    @AbIocView(id = R.id.ll_normal, click = "mOnClick")
    private LinearLayout ll_normal;

    @AbIocView(id = R.id.tv_normal)
    private TextView tv_normal;

    @AbIocView(id = R.id.rb_check, click = "mOnClick")
    private RadioButton rb_check;

    @AbIocView(id = R.id.rb_check1, click = "mOnClick")
    private RadioButton rb_check1;

    private VacatePopAdapter myAdapter;
    /**
     * Only the value 100 matters: it makes the "record as normal" option visible in init.
     */
    private int index;
    /**
     * Passed unchanged into every "RESAONNAME" broadcast, so receivers get back the value they
     * sent.
     */
    private int flag;
    private String reasonType = "";
    /**
     * Reason text returned on confirm. A list click, either radio option, or the confirm fallback
     * to appBean's name sets it.
     */
    private String reason = "";
    /**
     * Duration text from the dialog. mHandler empties it again whenever it rejects the input, so
     * confirm sees either an accepted value or empty.
     */
    private String mTime = "";

    /**
     * Label of the late or early option chosen in init from type; it is copied into reason when
     * that option is tapped.
     */
    private String refultReason = "";
    private String type = "";
    /**
     * Last list row clicked; confirm falls back to the first row when none was clicked.
     */
    private AppCategory appBean;

    //默认的最大时长
    private String lateMinute = "";
    /**
     * Upper bound for the duration, parsed from lateMinute. It stays 0 when that extra is empty,
     * so any positive duration then fails the check in mHandler.
     */
    private int mMinute = 0;

    public final static int REFUSE_CODE = 1000;

    private double time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bottompopup);
        init();
    }

    @Override
    protected void init(){
        reasonType = getIntent().getStringExtra("reasonType");
        type = getIntent().getStringExtra("type");
        flag = getIntent().getIntExtra("flag", 0);
        index = getIntent().getIntExtra("index", 0);
        lateMinute = getIntent().getStringExtra("lateMinute");
        if(!StringUtil.isEmpty(lateMinute)){
            mMinute = Integer.valueOf(lateMinute);
        }

        myAdapter = new VacatePopAdapter(mContext);
        // The extra options need both reasonType and type. With only reasonType the list is still
        // fetched; without reasonType nothing is requested and the list stays empty.
        if(StringUtil.isEmpty(reasonType) || StringUtil.isNull(type)){
            if(!StringUtil.isEmpty(reasonType)){
                refuseReason(Constant.companyId,reasonType);
            }
        }else{
            if(index == 100){
                ll_normal.setVisibility(View.VISIBLE);
                refultReason = "记为正常";
            }
            // Open-type records get a "record as late" option and close-type ones a "record as
            // left early" option; every branch requests the same reason list.
            if(type.equals("AttendanceOpen") || type.equals("AttendOverTimeOpen")){
                ll_early.setVisibility(View.VISIBLE);
                tv_cotent.setText("记为迟到");
                refultReason = "记为迟到";
                refuseReason(Constant.companyId,reasonType);
            }else if(type.equals("AttendanceClose") || type.equals("AttendOverTimeClose")){
                ll_early.setVisibility(View.VISIBLE);
                tv_cotent.setText("记为早退");
                refultReason = "记为早退";
                refuseReason(Constant.companyId,reasonType);
            }else{
                refuseReason(Constant.companyId,reasonType);
            }
        }
        lv_approval.setAdapter(myAdapter);
        lv_approval.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Choosing a list row unchecks both radio options, so only one kind of choice
                // looks selected; an earlier mTime is kept.
                rb_check.setChecked(false);
                rb_check1.setChecked(false);
                appBean = (AppCategory) lv_approval.getItemAtPosition(position);
                myAdapter.checked(position);
                if(appBean!=null){
                    reason = appBean.getName();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back is consumed here: it closes the sheet with the slide-out animation. Other
        // keys reach default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void mOnClick(View v){
        switch (v.getId()){
            case R.id.empty_view:
                finish();
                overridePendingTransition(R.anim.slide_in_from_top,R.anim.slide_out_to_bottom);
                break;
            // "Record as normal" sets reason directly and clears the list selection through
            // checked(-1).
            case R.id.ll_normal:
            case R.id.rb_check1:
                refultReason = "记为正常";
                reason = "记为正常";
                rb_check1.setChecked(true);
                rb_check.setChecked(false);
                myAdapter.checked(-1);
                break;
            case R.id.ll_early:
            case R.id.rb_check:
                // The late or early option opens a duration dialog capped at mMinute. Its answer
                // arrives later in mHandler as DIALOG_YES or DIALOG_SURE.
                reason = refultReason;
                rb_check.setChecked(true);
                rb_check1.setChecked(false);
                myAdapter.checked(-1);
                if(type.equals("AttendanceOpen") || type.equals("AttendOverTimeOpen")){
                    DialogUtils.showAttendance(mContext, mHandler, "", "",mMinute);
                }else if(type.equals("AttendanceClose") || type.equals("AttendOverTimeClose")){
                    DialogUtils.showAlterGroup(mContext, mHandler, "", "",mMinute);
                }
                break;
            case R.id.tv_confirm:
                // Defaults to the first row when the user confirms without tapping one; it stays
                // null if the list is empty.
                if(appBean == null){
                    appBean = (AppCategory) lv_approval.getItemAtPosition(0);
                }
                // Branches in order: with no reason yet, the row's name is used. An accepted
                // duration or the normal choice returns reason and mTime as set. Anything else,
                // such as a list row or a late option whose duration was rejected, returns only
                // appBean. With an empty list nothing is returned, yet the sheet still closes
                // below.
                if(StringUtil.isEmpty(reason)){
                    if(appBean != null){
                        reason = appBean.getName();
                        setResult(RESULT_OK, new Intent().putExtra("appBean", appBean).putExtra("mTime", mTime).putExtra("reason",reason));
                        sendBroadcast(new Intent("RESAONNAME").putExtra("appBean", appBean).putExtra("mTime", mTime).putExtra("reason",reason).putExtra("flag", flag));
                    }
                }else if(!StringUtil.isEmpty(mTime)){
                    setResult(RESULT_OK, new Intent().putExtra("appBean", appBean).putExtra("mTime", mTime).putExtra("reason",reason));
                    sendBroadcast(new Intent("RESAONNAME").putExtra("appBean", appBean).putExtra("mTime", mTime).putExtra("reason",reason).putExtra("flag", flag));
                }else if(reason.equals("记为正常")){
                    setResult(RESULT_OK, new Intent().putExtra("appBean", appBean).putExtra("mTime", mTime).putExtra("reason",reason));
                    sendBroadcast(new Intent("RESAONNAME").putExtra("appBean", appBean).putExtra("mTime", mTime).putExtra("reason",reason).putExtra("flag", flag));
                }else{
                    if(appBean != null){
                        reason = appBean.getName();
                        setResult(RESULT_OK, new Intent().putExtra("appBean", appBean));
                        sendBroadcast(new Intent("RESAONNAME").putExtra("appBean", appBean).putExtra("flag", flag));
                    }
                }
                finish();
                overridePendingTransition(R.anim.slide_in_from_top,R.anim.slide_out_to_bottom);
                break;
        }
    }

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DialogUtils.DIALOG_YES:
                case DialogUtils.DIALOG_SURE:
                    // Worked example with mMinute 30: "12.5" is kept; "45" and "-1" are emptied
                    // with a toast. "abc" throws in Double.valueOf and is emptied by the catch. An
                    // empty answer only shows a prompt.
                    mTime = (String) msg.obj;
                    try {
                        if (!StringUtil.isEmpty(mTime)){
                            time = Double.valueOf(mTime);
                            if(time < 0){
                                mTime = "";
                                AppUtils.showToast(mContext, "输入的时长不能小于0！");
                            }else if(time > mMinute){
                                mTime = "";
                                AppUtils.showToast(mContext, "输入的时长不能大于默认最大时长");
                            }
                        }else {
                            AppUtils.showToast(mContext, "请输入时长");
                        }
                    }catch(Exception e){
                        mTime = "";
                        AppUtils.showToast(mContext, "您输入内容不合法!");
                    }
                    break;
                // On success a non-empty list replaces the adapter data, and an empty one leaves
                // it as it was. On failure the server message is shown, and a null body is
                // ignored.
                case HttpConstant.REFUSE_REASON:
                    AppRefuseReasons bean = (AppRefuseReasons) msg.obj;
                    if(bean == null){
                        return;
                    }
                    if(bean.isSuccess()){
                        List<AppCategory> list = bean.getAppCategories();
                        if(list != null && list.size()>0)
                            myAdapter.setLocalList(list,true);
                    }else{
                        AppUtils.showToast(mContext,bean.getMsg());
                    }
                    break;
                // This result is only reported through its message; a null body is ignored.
                case 147:
                    BaseEntity base = (BaseEntity) msg.obj;
                    if(base == null){
                        return;
                    }
                    base.isSuccess();
                    AppUtils.showToast(mContext, base.getMsg());
                    break;
            }
        }
    };

    /**
     * 审批拒绝原因
     * @param companyId
     * @param reasonType
     */
    private void refuseReason(String companyId,String reasonType){
        // Shows a loading message while the request runs; mHandler's REFUSE_REASON case handles
        // the reply.
        new HttpResult(mContext, mHandler, "加载中...").refuseReason(companyId, reasonType, Constant.access_token, Constant.sign);
    }

}

/*
 * Shows one pending shift-plan change, passed in as an AppShiftPlanPostBean under the "appResult"
 * extra, and lets the user send it for approval. init fills the employee header and, based on the
 * param's adjustType ("update", "create" or "delete"), shows or hides the extra rows and sets the
 * action label. Tapping send_superior posts the audit type and id saved in init. The reply reaches
 * mHandler, which on success closes this screen and the related shift screens, then broadcasts
 * "SHIFTPLANPOST" with the "refresh" value this screen was started with.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.RoundImageView;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppShiftPlanPostBean;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DialogUtils;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

public class ClassesERCodeActivity extends MyBaseActivity {

    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    @AbIocView(id = R.id.iv_head_img)
    private RoundImageView iv_head_img;
    @AbIocView(id = R.id.tv_information_name)
    private TextView tv_information_name;
    @AbIocView(id = R.id.tv_information_number)
    private TextView tv_information_number;

    @AbIocView(id = R.id.code_time)
    private TextView code_time;

    @AbIocView(id = R.id.tv_label1)
    private TextView tv_label1;
    /**
     * Clicks go to mOnClick. This link is made visible only when the people list in tv_label1
     * wraps past two lines.
     */
    @AbIocView(click = "mOnClick", id = R.id.tv_label1_view)
    private TextView tv_label1_view;
    @AbIocView(id = R.id.tv_label2)
    private TextView tv_label2;
    @AbIocView(id = R.id.tv_label3)
    private TextView tv_label3;
    @AbIocView(id = R.id.tv_label4)
    private TextView tv_label4;

    @AbIocView(id = R.id.tv_label5)
    private TextView tv_label5;
    @AbIocView(id = R.id.tv_label6)
    private TextView tv_label6;

    @AbIocView(id = R.id.tv_work_space)
    private TextView tv_work_space;


    @AbIocView(click = "mOnClick", id = R.id.send_superior)
    private TextView send_superior;
    @AbIocView(click = "mOnClick", id = R.id.iv_back)
    private ImageView iv_back;

    @AbIocView(id = R.id.ll_label4)
    private LinearLayout ll_label4;
    @AbIocView(id = R.id.ll_label5)
    private LinearLayout ll_label5;
    @AbIocView(id = R.id.rl_label6)
    private RelativeLayout rl_label6;


    /**
     * Both are copied from the bean in init. If no bean arrives, approval is sent with an empty
     * type and a null id.
     */
    private String checkId;
    private String auditTypeStr = "";

    /**
     * Kept only to feed the full-list dialog. It stays null when the bean has no param.
     */
    private String employeeNames;
    /**
     * Read from the intent with default 0 and echoed in the success broadcast. ClassesListActivity
     * reloads only when it receives 1.
     */
    private int refresh;

    private AppShiftPlanPostBean appBean;

    /**
     * Receives the HttpResult reply for the approval call. Any message with another what value is
     * ignored.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==HttpConstant.ATTENDANCE_APPROVAL){
                BaseEntity entity= (BaseEntity) msg.obj;
                if (entity==null){
                    return;
                }
                // The server message is shown before the success check, so it appears for both
                // outcomes.
                AppUtils.showToast(mContext,entity.getMsg());
                if (entity.isSuccess()){
                    finish();
                    ClassesMangerActivity.closeActivity();
                    ClassesViewActivity.closeActivity();
                    ClassesPeopleActivity.closeActivity();
                    // ClassesListActivity's receiver listens for this action. With refresh 1, that
                    // list fetches its data again.
                    sendBroadcast(new Intent("SHIFTPLANPOST").putExtra("refresh", refresh));
                }else {
                    AppUtils.showToast(mContext,entity.getMsg());
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classesercode);
        BaseApplication.getInstance().add(this);

        init();
    }

    @Override
    protected void init() {

        refresh=getIntent().getIntExtra("refresh",0);
        // May be null. In that case every field keeps its layout default.
        appBean= (AppShiftPlanPostBean) getIntent().getSerializableExtra("appResult");

        tv_activity_title.setText("排班管理");


        //人员超过两行时折叠为两行并显示查看按钮
        tv_label1.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                tv_label1.getViewTreeObserver().removeOnPreDrawListener(this);
                if (tv_label1.getLineCount() > 2) {
                    tv_label1_view.setVisibility(View.VISIBLE);
                    tv_label1.setMaxLines(2);
                    tv_label1.setEllipsize(TextUtils.TruncateAt.END);
                } else {
                    tv_label1_view.setVisibility(View.GONE);
                }

                return false;
            }
        });

        if (appBean!=null){
            checkId=appBean.getAuditId();
            auditTypeStr=appBean.getAuditTypeStr();

            tv_information_name.setText(appBean.getName());

            ImageManagerUtil.displayHead(iv_head_img, appBean.getHeadImage());

            tv_information_number.setText(appBean.getNo());

            code_time.setText(appBean.getSendDate());

            tv_work_space.setText(appBean.getAddress());

            if (appBean.getParam()!=null){
                employeeNames=appBean.getParam().getEmployeeNames();

                tv_label1.setText(appBean.getParam().getEmployeeNames());
                tv_label3.setText(appBean.getParam().getDay());

                // For "update", rows 4–6 are shown: tv_label2 gets the old shift names, tv_label5
                // the new ones, and tv_label6 the day.
                if (appBean.getParam().getAdjustType().equals("update")){ //修改
                    ll_label4.setVisibility(View.VISIBLE);
                    ll_label5.setVisibility(View.VISIBLE);
                    rl_label6.setVisibility(View.VISIBLE);

                    if (appBean.getParam().getOldValue()!=null) {
                        tv_label2.setText(appBean.getParam().getOldValue().getShiftNames());
                    }
                    if (appBean.getParam().getNewValue()!=null) {
                        tv_label5.setText(appBean.getParam().getNewValue().getShiftNames());
                    }
                    tv_label4.setText("修改排班");
                    tv_label6.setText(appBean.getParam().getDay());


                }else if(appBean.getParam().getAdjustType().equals("create")){ //新建
                    // Create and delete hide the new-value rows. tv_label2 is set only when the
                    // shift names are non-empty; otherwise it keeps its layout text. Any other
                    // adjustType leaves visibility as laid out.
                    ll_label4.setVisibility(View.VISIBLE);
                    ll_label5.setVisibility(View.GONE);
                    rl_label6.setVisibility(View.GONE);

                    if (!StringUtil.isNull(appBean.getParam().getShiftNames())){
                        tv_label2.setText(appBean.getParam().getShiftNames());
                    }
                    tv_label4.setText("添加排班");

                }else if (appBean.getParam().getAdjustType().equals("delete")){ //删除
                    ll_label4.setVisibility(View.VISIBLE);
                    ll_label5.setVisibility(View.GONE);
                    rl_label6.setVisibility(View.GONE);

                    if (!StringUtil.isNull(appBean.getParam().getShiftNames())){
                        tv_label2.setText(appBean.getParam().getShiftNames());
                    }
                    tv_label4.setText("删除排班");
                }

            }

        }

    }




    public void mOnClick(View view){
         int id=view.getId();

         switch (id){
             case R.id.iv_back:
                 finish();
                 break;

             case R.id.tv_label1_view:
                 if (!StringUtil.isNull(employeeNames)) {
                     // The dialog gets mHandler, but the handler reacts only to
                     // ATTENDANCE_APPROVAL.
                     DialogUtils.showShiftPeople(mContext, mHandler, employeeNames);
                 }
                 break;
             case R.id.send_superior:
                 // A rapid second tap is dropped, so the same approval is not submitted twice.
                 if (NoDoubleClickUtils.isDoubleClick()) {
                     return;
                 }
                 attendanceApproval(auditTypeStr,checkId);
                 break;
         }

    }


    /**
     * 提交审批请求
     * @param type 审批类型
     * @param checkId 审批条目id
     */
    private void attendanceApproval(String type,String checkId){
        // The reply is delivered to mHandler. The token and sign come from the global Constant
        // fields.
        new HttpResult(mContext,mHandler,"加载中...").attendanceApproval(type,checkId,Constant.access_token, Constant.sign);
    }


}

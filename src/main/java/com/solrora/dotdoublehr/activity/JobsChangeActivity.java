package com.solrora.dotdoublehr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.AppCheckInfoBean;
import com.solrora.dotdoublehr.bean.AppRefuseReasonBean;
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.ImageManagerUtil;
import com.solrora.dotdoublehr.util.StringUtil;
import com.solrora.dotdoublehr.view.RoundImageView;

/**
 * Shows one department or post change request passed in as "infoBean" and lets the user agree,
 * refuse, or forward it to a superior or to personnel.
 */
public class JobsChangeActivity extends MyBaseActivity {
    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    @AbIocView(click = "mOnClick",id = R.id.iv_back)
    private ImageView iv_back;
    @AbIocView(id = R.id.iv_head_img)
    private RoundImageView iv_head_img;//头像
    @AbIocView(id = R.id.tv_information_number)
    private TextView tv_information_number;//单号
    @AbIocView(id = R.id.tv_information_name)
    private TextView tv_information_name;//申请人
    @AbIocView(id = R.id.department_number)
    private TextView department_number;//部门工号
    @AbIocView(id = R.id.tv_change_name)
    private TextView tv_change_name;

    @AbIocView(id = R.id.tv_change_number)
    private TextView tv_change_number;
    @AbIocView(id = R.id.original_job)
    private TextView original_job;//原岗位
    @AbIocView(id = R.id.new_job)
    private TextView new_job;//新岗位
    @AbIocView(id = R.id.change_cause)
    private TextView change_cause;//变动原因


    @AbIocView(id = R.id.bt_bottom)
    private View bt_bottom;
    @AbIocView(click = "mOnClick",id = R.id.bt_refuse)
    private Button bt_refuse;//拒绝
    @AbIocView(click = "mOnClick",id = R.id.bt_send_personnel)
    private Button bt_send_personnel;//发人事
    @AbIocView(click = "mOnClick",id = R.id.bt_send_superior)
    private Button bt_send_superior;//发上级
    @AbIocView(click = "mOnClick",id = R.id.bt_sure)
    private Button bt_sure;//同意

    @AbIocView(id = R.id.tv_label1)
    private TextView tv_label1;
    @AbIocView(id = R.id.tv_label2)
    private TextView tv_label2;


    @AbIocView(id = R.id.rl_approval)
    private RelativeLayout rl_approval;
    @AbIocView(id = R.id.tv_approval)
    private TextView tv_approval;

    @AbIocView(id = R.id.tv_memo)
    private TextView tv_memo;
    @AbIocView(id = R.id.rl_memo)
    private RelativeLayout rl_memo;


    /**
     * Request code that tells the refusal reason picker's result apart in onActivityResult.
     */
    private final int REFUSE_CODE=6665;


    private AppCheckInfoBean infoBean=null;
    private String checkId="";
    private int type=-1;
    private boolean isDeal =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jobs_change);
        init();
    }

    @Override
    protected void init() {
        // A missing "type" counts as 1 (department labels), and 2 switches to post labels. Any
        // other value keeps the labels from the layout.
        type=getIntent().getIntExtra("type",1);
        isDeal=getIntent().getBooleanExtra("isDeal",false);
        // A request that has already been handled hides the action bar and shows its approval
        // status instead.
        if(isDeal){
            bt_bottom.setVisibility(View.GONE);
            rl_approval.setVisibility(View.VISIBLE);
        }else{
            rl_approval.setVisibility(View.GONE);
        }

        if(type==1){
            tv_label1.setText("原部门:");
            tv_label2.setText("新部门:");
        }else if(type==2){
            tv_label1.setText("原岗位:");
            tv_label2.setText("新岗位:");

        }
        infoBean=(AppCheckInfoBean)getIntent().getSerializableExtra("infoBean");
        if(infoBean!=null){
            // Without "infoBean", checkId stays "" and every field keeps its layout text.
            checkId=infoBean.getId();
            tv_activity_title.setText(infoBean.getInfoName());
            ImageManagerUtil.displayHead(iv_head_img,infoBean.getHeadImage());
            tv_information_number.setText(infoBean.getNo());//单号
            tv_information_name.setText(infoBean.getApplicantName());//申请人
            department_number.setText(infoBean.getDepartment());//部门工号
            tv_change_name.setText(infoBean.getEmployeeName());
            tv_change_number.setText(infoBean.getEmployeeId());//工号
            original_job.setText(infoBean.getOldValue());//原岗位
            new_job.setText(infoBean.getNewValue());
            change_cause.setText(infoBean.getReason());//变动原因




            if(!StringUtil.isEmpty(infoBean.getMemo())){
                rl_memo.setVisibility(View.VISIBLE);
                tv_memo.setText(infoBean.getMemo());
            }else{
                rl_memo.setVisibility(View.GONE);
            }

            // Status codes 0 to 4 map to a label. Any other code hides the status row, even for a
            // handled request.
            if(infoBean.getStatusNum()== 0){
                tv_approval.setText("未处理");
            }else if(infoBean.getStatusNum()== 1){
                tv_approval.setText("已发上级");
            }else if(infoBean.getStatusNum()== 2){
                tv_approval.setText("已发人事");
            }else if(infoBean.getStatusNum()== 3){
                tv_approval.setText("已同意");
            }else if(infoBean.getStatusNum()== 4){
                tv_approval.setText("已拒绝");
            }else{
                rl_approval.setVisibility(View.GONE);
            }
        }
    }

    public void mOnClick(View v) {
        switch (v.getId()) {
            case R.id.bt_sure:
                // Agreeing always sends an empty replacerId.
                checkInfoAgree(checkId,"");
                break;
            case R.id.bt_refuse:
                // Refusing first asks for a reason. The request is sent only after the picker
                // returns one.
                Intent intent01=new Intent(this,BottomPopupActivity.class);
                intent01.putExtra("reasonType","postChange");
                startActivityForResult(intent01,REFUSE_CODE);
                break;
            case R.id.bt_send_superior:
                // true forwards to the superior and false forwards to personnel. Both calls use
                // the same checkId.
                checkInfoToForward(checkId,true);
                break;
            case R.id.bt_send_personnel:
                checkInfoToForward(checkId,false);
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, missing data or a null "appBean" sends nothing, so no refusal goes
        // out without a reason.
        if(resultCode==RESULT_OK&&data!=null){
            if(requestCode==REFUSE_CODE){
                AppRefuseReasonBean appBean=(AppRefuseReasonBean)data.getSerializableExtra("appBean");
                if(appBean!=null){
                    checkInfoToRefused(checkId,appBean.getName());
                }
            }
        }
    }
    private void checkInfoAgree(String id, String replacerId) {
        // Each call builds a new HttpResult bound to mHandler, so the reply comes back as a
        // message on the main thread.
        HttpResult httpResult=new HttpResult(mContext,mHandler,"加载中...");
        httpResult.checkInfoAgree(Constant.access_token,Constant.sign,id,replacerId);
    }
    private void checkInfoToRefused(String id,String reason) {
        HttpResult httpResult=new HttpResult(mContext,mHandler,"加载中...");
        httpResult.checkInfoToRefused(Constant.access_token,Constant.sign,id,reason);
    }
    private void checkInfoToForward(String id, boolean isToParent) {
        HttpResult httpResult=new HttpResult(mContext,mHandler,"加载中...");
        httpResult.checkInfoToForward(Constant.access_token,Constant.sign,id,isToParent);
    }


    /**
     * 拒绝 同意 等信息回调
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The agree, refuse and forward replies share this branch. Each one shows the
                // server message as a toast.
                case 30:
                case 31:
                case 32:
                    BaseEntity baseEntity = (BaseEntity)msg.obj;
                    if (baseEntity != null){
                        AppUtils.showToast(mContext, baseEntity.getMsg());
                        // Only on success does it return isChanged=true and close. On failure the
                        // screen stays open so the user can retry.
                        if(baseEntity.isSuccess()){
                            Intent intent= new Intent();
                            intent.putExtra("isChanged",true);
                            setResult(RESULT_OK,intent);
                            finish();
                        }
                    }
                    break;
            }
        }
    };
}

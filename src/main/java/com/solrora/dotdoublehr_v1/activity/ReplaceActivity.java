/*
 * Lets a user pick one employee from a given employee's child list and submit either a "replace"
 * or a "change" between the two. init reads the first employee from the Intent, shows them and
 * requests their child list. Every HttpResult request is given mHandler, whose switch fills the
 * lists, shows toasts and reacts to the submit and approval replies. Tapping a row records the
 * second employee and preselects an operation from both hasChild flags. Submitting goes through a
 * confirmation dialog, and when type is "info" a successful change is followed by checkInfoAgree.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullListView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.adapter.XiajiGuanliAdapter;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppChildEmployee;
import com.solrora.dotdoublehr_v1.entity.AppChildEmployeeEntity;
import com.solrora.dotdoublehr_v1.entity.AppEmployeeInfosEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 换下级
 *
 */
public class ReplaceActivity extends MyBaseActivity {
    /**
     * Built only when flag is 1, holding just the child rows whose getHasChild() is false.
     */
    private List<AppChildEmployee> appChildEmployees;
    private XiajiGuanliAdapter adapter;
    /**
     * Sent as the first id both in the child-list query and in Replace_and_Change.
     */
    private String id1 = null;
    private String name = null;
    private String headImage = null;
    /**
     * id2, name2, headImage2 and hasChild2 are set only by the row click listener; the submit
     * button stays hidden until that listener runs, so id2 is filled before any submit.
     */
    private String id2 = null;
    private String name2 = null;
    private String headImage2 = null;
    /**
     * Set in mOnClick from the radio state just before the confirmation dialog opens.
     */
    private String operating = null; //操作类型 replace-换下级，change-对调职
    private boolean isPers;
    private boolean hasChild1 = false;//第一个人有没有下级
    private boolean hasChild2 = false;//第二个人有没有下级
    private String auditId;
    /**
     * Read with a default of -1, so a missing extra takes the non-1 path.
     */
    private int flag = 0;//若是flag=1，则只显示并只能点击没有下级的员工，若是flag！=1则可以点击所有下级，点击后出现判断
    /**
     * Null or empty type makes the success dialog finish this screen; any value other than "info"
     * only closes the dialog and leaves the screen open.
     */
    private String type; //若是 info 则更换成功后调用 checkInfoAgree 接口

    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    @AbIocView(id = R.id.tv_staff_name1)
    private TextView tv_staff_name1;

    @AbIocView(click = "mOnClick", id = R.id.iv_back)
    private ImageView bt_back;

    @AbIocView(id = R.id.lv_staff)
    private AbPullListView lv_staff;

    //下属员工的
    @AbIocView(id = R.id.search_staff)
    private ListView search_staff;
    @AbIocView(id = R.id.tv_staff_name2)
    private TextView tv_staff_name2;
    @AbIocView(id = R.id.iv_staff2)
    private ImageView iv_staff2;
    @AbIocView(id = R.id.iv_staff1)
    private ImageView iv_staff1;

    @AbIocView(id = R.id.tv_label)
    private TextView tv_label;
    @AbIocView(id = R.id.tv_beitihuan)
    private TextView tv_beitihuan;
    @AbIocView(id = R.id.tv_tihuanzhe)
    private TextView tv_tihuanzhe;
    @AbIocView(click = "mOnClick", id = R.id.iv_operation)
    private ImageView iv_operation;//操作按钮

    @AbIocView(click = "mOnClick", id = R.id.bt_submit)
    private TextView bt_submit;

    @AbIocView(click = "mOnClick", id = R.id.danxuan1)
    private RadioButton rButton1;
    @AbIocView(click = "mOnClick", id = R.id.danxuan2)
    private RadioButton rButton2;
    @AbIocView(id = R.id.ll_list)
    private LinearLayout ll_list;
    @AbIocView(id = R.id.ll_danxuan)
    private LinearLayout ll_danxuan;
    @AbIocView(id = R.id.et_search)
    private EditText et_search;

    @AbIocView(id = R.id.null_text)
    private TextView null_text;
    @AbIocView(id = R.id.view_null)
    private LinearLayout view_null;

    private AlertDialog myDialog;

    @AbIocView(click = "mOnClick", id = R.id.tv_cancel)
    private TextView tv_cancel; // 取消按钮

    /**
     * A null msg.obj in any reply branch returns without touching the UI.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -254:
                    finish();
                    break;

                // Opens ChoosePeopleActivity with the current auditId and flag 5, then closes this
                // screen.
                case -251:
                    Intent intent = new Intent(ReplaceActivity.this, ChoosePeopleActivity.class);
                    intent.putExtra("auditId", auditId);
                    intent.putExtra("flag", 5);
                    startActivity(intent);
                    finish();
                    break;

                // Shows the reply's message whether or not it succeeded; on success a new adapter
                // is bound to search_staff, not lv_staff, and on failure both lists and the radio
                // row are hidden.
                case HttpConstant.SEARCH_EMPLOYEE:
                    AppEmployeeInfosEntity appEmployeeInfosEntity = (AppEmployeeInfosEntity) msg.obj;
                    if (appEmployeeInfosEntity == null)
                        return;
                    AppUtils.showToast(mContext, appEmployeeInfosEntity.getMsg());
                    if (appEmployeeInfosEntity.isSuccess()) {
                        lv_staff.setVisibility(View.VISIBLE);
                        search_staff.setVisibility(View.VISIBLE);
                        if (adapter != null)
                            adapter.clear();
                        adapter = new XiajiGuanliAdapter(ReplaceActivity.this, 6);
                        adapter.setLocalList(appEmployeeInfosEntity.getAppEmployeeInfos(), true);
                        search_staff.setAdapter(adapter);
                        view_null.setVisibility(View.GONE);
                    } else {
                        search_staff.setVisibility(View.GONE);
                        lv_staff.setVisibility(View.GONE);
                        ll_danxuan.setVisibility(View.GONE);

                    }
                    break;

                // Reuses the adapter that init bound to lv_staff, clearing it before loading the
                // new rows so a repeated query replaces rather than appends.
                case HttpConstant.CHILD_LIST_ALL:
                    AppChildEmployeeEntity appChildEmployeeEntity = (AppChildEmployeeEntity) msg.obj;
                    if (appChildEmployeeEntity == null)
                        return;
                    if (appChildEmployeeEntity.isSuccess()) {
                        lv_staff.setVisibility(View.VISIBLE);
                        if (adapter != null)
                            adapter.clear();
                        // flag为1时只显示没有下级的员工
                        if (flag == 1) {
                            appChildEmployees = new ArrayList<>();
                            for (AppChildEmployee e : appChildEmployeeEntity.getAppChildEmployees()) {
                                if (!e.getHasChild()) {
                                    appChildEmployees.add(e);
                                }
                            }
                            adapter.setLocalList(appChildEmployees, true);
                        } else {
                            adapter.setLocalList(appChildEmployeeEntity.getAppChildEmployees(), true);
                        }
                    } else {
                        lv_staff.setVisibility(View.GONE);
                        ll_danxuan.setVisibility(View.GONE);
                        AppUtils.showToast(mContext, appChildEmployeeEntity.getMsg());
                    }
                    break;

                case HttpConstant.REPLACE_AND_CHANGE:
                    BaseEntity baseEntity = (BaseEntity) msg.obj;
                    if (baseEntity == null)
                        return;

                    // The confirm button of the success dialog decides what happens next from
                    // type.
                    if (baseEntity.isSuccess()) {
                        myDialog = new AlertDialog.Builder(ReplaceActivity.this).create();
                        myDialog.show();
                        Window window = myDialog.getWindow();
                        window.setContentView(R.layout.dialog_jiema);
                        TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
                        tv_message.setText("已成功更换下级!");
                        TextView tv_sure = (TextView) window.findViewById(R.id.tv_sure);
                        tv_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (StringUtil.isNull(type)) {
                                    finish();
                                } else {
                                    if (type.equals("info")) {
                                        // A null or empty id2 is sent as "" for
                                        // potentialSubOrdinateId.
                                        if(!StringUtil.isNull(id2)){
                                            checkInfoAgree(auditId, id2);
                                        }else{
                                            checkInfoAgree(auditId, "");
                                        }
                                    }
                                }
                                // Runs in every branch, including after finish() has been called.
                                myDialog.cancel();
                            }
                        });
                    } else {
                        AppUtils.showToast(mContext, baseEntity.getMsg());
                    }
                    break;

                // The message is shown in both outcomes; on success three other screens are closed
                // through their static closeActivity, this one finishes, and an "updatalist"
                // broadcast with type "info" goes out for receivers to act on.
                case HttpConstant.INFO_CHECK_INFO_AGREE:
                    BaseEntity appCheckInfoAgree = (BaseEntity) msg.obj;
                    if (appCheckInfoAgree == null)
                        return;

                    AppUtils.showToast(mContext, appCheckInfoAgree.getMsg());
                    if (appCheckInfoAgree.isSuccess()) {
                        LeaveApplicationActivity.closeActivity();
                        DecodingApplicationActivity.closeActivity();
                        ResignApprovalActivity.closeActivity();
                        finish();
                        sendBroadcast(new Intent("updatalist").putExtra("type", "info"));
                    }
                    break;

            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace);
        init();
    }

    @Override
    protected void init() {
        id1 = getIntent().getStringExtra("id"); //传过来的要换下级的人员的id
        name = getIntent().getStringExtra("name"); //传过来的要换下级的人员的姓名
        headImage = getIntent().getStringExtra("headImage"); //传过来的要换下级的人员的头像
        // Defaults to false when the extra is missing; used only by the row click listener to
        // choose an operation.
        hasChild1 = getIntent().getBooleanExtra("hasChild", false);
        flag = getIntent().getIntExtra("flag", -1);
        isPers = getIntent().getBooleanExtra("isPers", false);
        auditId = getIntent().getStringExtra("auditId");
        type = getIntent().getStringExtra("type");

        tv_activity_title.setText("换下级");

        tv_staff_name1.setText(name);
        ImageManagerUtil.displayHead(iv_staff1, headImage);
        // With pull-to-refresh and load-more off, the list only changes through this first request
        // and the search box.
        lv_staff.setPullLoadEnable(false);
        lv_staff.setPullRefreshEnable(false);
        // Created and bound before the request so the CHILD_LIST_ALL reply has an adapter on
        // lv_staff to fill.
        adapter = new XiajiGuanliAdapter(ReplaceActivity.this, 6);
        lv_staff.setAdapter(adapter);
        // An empty keyword asks for the children of id1 without filtering by name.
        getChild_list_all("", pageNumber + "", id1);
        rButton1.setChecked(true);
        rButton2.setChecked(false);
        // Hidden until a row is picked, so no submit can be made with id2 unset.
        bt_submit.setVisibility(View.GONE);

        // 选择要更换的下级
        lv_staff.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppChildEmployee appChildEmployee = (AppChildEmployee) lv_staff.getItemAtPosition(position);
                id2 = appChildEmployee.getId() + "";
                name2 = appChildEmployee.getName();
                headImage2 = appChildEmployee.getHeadImage();
                hasChild2 = appChildEmployee.getHasChild();

                ImageManagerUtil.displayHead(iv_staff2, headImage2);

                // Switches from the list view to the comparison view showing both employees, with
                // cancel and submit visible.
                ll_list.setVisibility(View.GONE);
                ll_danxuan.setVisibility(View.VISIBLE);
                tv_staff_name2.setText(name2);
                tv_staff_name2.setTextColor(ReplaceActivity.this.getResources().getColor(R.color.text_black));
                tv_cancel.setVisibility(View.VISIBLE);
                bt_submit.setVisibility(View.VISIBLE);
                // Both radios are cleared first so the branch below alone decides the
                // preselection.
                rButton1.setChecked(false);
                rButton2.setChecked(false);
                // With flag 1 only "replace" is allowed: rButton2 is made unclickable and the
                // radio row is hidden; the list here holds only employees without children, so
                // hasChild2 is false anyway.
                if(flag==1){
                    rButton1.setClickable(true);
                    rButton2.setClickable(false);
                    rButton1.setChecked(true);
                    ll_danxuan.setVisibility(View.GONE);
                } else if (!hasChild1 && !hasChild2) {
                    rButton1.setChecked(true);
                    rButton1.setClickable(true);
                    iv_operation.setBackgroundResource(R.drawable.replace);
                } else if (!hasChild1 && hasChild2) {
                    rButton1.setClickable(false);
                    rButton2.setChecked(true);
                    iv_operation.setBackgroundResource(R.drawable.duihuan);
                } else if (hasChild1 && !hasChild2) {
                    rButton1.setChecked(true);
                    rButton1.setClickable(true);
                    iv_operation.setBackgroundResource(R.drawable.replace);
                } else if (hasChild1 && hasChild2) {
                    rButton1.setClickable(false);
                    rButton2.setChecked(true);
                    iv_operation.setBackgroundResource(R.drawable.duihuan);
                }
            }
        });

        // Every edit to the search box re-queries the child list with the typed text.
        et_search.addTextChangedListener(new EditChangedListener());
    }

    /**
     * Bound through the AbIocView click attribute on back, submit, both radio buttons and cancel.
     */
    public void mOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_submit:
                // rButton1 maps to "replace" and rButton2 to "change"; with neither checked a
                // toast is shown and no dialog opens.
                if (rButton1.isChecked()) {
                    operating = "replace";
                } else if (rButton2.isChecked()) {
                    operating = "change";
                }
                if (!rButton1.isChecked() && !rButton2.isChecked()) {
                    AppUtils.showToast(this, "请选择操作!");
                    return;
                }

                // Nothing is sent until the user confirms in this dialog.
                myDialog = new AlertDialog.Builder(this).create();
                myDialog.show();
                Window window = myDialog.getWindow();
                window.setContentView(R.layout.dialog_for_delete);
                TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
                tv_message.setText("是否确定更换下级");


                // The view with id sure sends the request using the id1, id2 and operating values
                // current at the moment of the tap, then closes the dialog.
                TextView cancel = (TextView) window.findViewById(R.id.sure);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Replace_and_Change(id1, id2, operating);
                        myDialog.dismiss();
                    }
                });
                // The view with id cancel only closes the dialog, leaving the selection as it was.
                TextView sure = (TextView) window.findViewById(R.id.cancel);
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                    }
                });

                break;
            // The two radios are kept exclusive by hand: checking one unchecks the other and swaps
            // the icon between the two operations.
            case R.id.danxuan1:
                System.out.println("rButton1" + rButton1.isChecked());
                if (rButton1.isChecked()) {
                    rButton2.setChecked(false);
                    iv_operation.setBackgroundResource(R.drawable.replace);
                }
                break;
            case R.id.danxuan2:
                System.out.println("rButton2" + rButton2.isChecked());
                // Also shows the two role labels; choosing rButton1 afterwards does not hide them
                // again.
                if (rButton2.isChecked()) {
                    rButton1.setChecked(false);
                    tv_beitihuan.setVisibility(View.VISIBLE);
                    tv_tihuanzhe.setVisibility(View.VISIBLE);
                    iv_operation.setBackgroundResource(R.drawable.duihuan);
                }
                break;
            // Returns to the list view and resets the second slot's display; id2 and the other
            // fields keep their old values, but submit is hidden until a new row sets them again.
            case R.id.tv_cancel:
                bt_submit.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.GONE);
                ll_list.setVisibility(View.VISIBLE);
                ll_danxuan.setVisibility(View.GONE);
                tv_staff_name2.setText("未选择");
                iv_operation.setBackgroundResource(R.drawable.replace);
                iv_staff2.setImageResource(R.drawable.morentouxiang);
                break;
        }
    }

    /**
     * 审核通过接口
     */
    private void checkInfoAgree(String auditId, String potentialSubOrdinateId) {
        // The reply comes back to mHandler as INFO_CHECK_INFO_AGREE.
        new HttpResult(mContext, mHandler, "加载中...").checkInfoAgree(Constant.access_token, Constant.sign, auditId, potentialSubOrdinateId);
    }

    /**
     * 获取下级列表，name 为搜索关键字
     */
    private void getChild_list_all(String name, String pageNumber, String id) {
        // The keyword is passed through, and an empty string goes in the position after it instead
        // of the pageNumber argument; the reply is handled as CHILD_LIST_ALL.
        new HttpResult(mContext, mHandler, "加载中...")
                .getChild_list_all(name, "", Constant.access_token, Constant.sign, id);
    }

    /**
     * Its reply is handled in the SEARCH_EMPLOYEE branch, which fills search_staff.
     */
    private void search_employee(String name) {
        new HttpResult(mContext, mHandler, "加载中...")
                .search_employee(name, Constant.access_token, Constant.sign);
    }


    /**
     * 替换或对调职
     */
    private void Replace_and_Change(String employeeId1, String employeeId2, String operation) {
        // The reply is handled in the REPLACE_AND_CHANGE branch, which shows the success dialog or
        // the error message.
        new HttpResult(mContext, mHandler, "加载中...")
                .Replace_and_Change(employeeId1, employeeId2, operation, Constant.access_token, Constant.sign);
    }

    /**
     * Only afterTextChanged acts; the other two callbacks are required by TextWatcher.
     */
    private class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each keystroke, including a delete down to empty text, sends a new request; the
            // reply that arrives last clears and refills the list, so it is the one left shown.
            getChild_list_all(s.toString(), pageNumber + "", id1); //利用关键字搜索
        }
    }
}

/*
 * Loads the employee's work areas from the server and lets the user pick which ones to submit for
 * change. getWorkAreaList starts the request; its reply reaches mHandler, which builds one
 * AddWorkAreaView row per entry, keeps a separate copy of the server list as oldList, and records
 * whether a change is already under review. Pressing send reads each row back, keeps the selected
 * entries as newList, and passes both lists with the employee info to WorkAreaSendActivity. A
 * static reference to the live instance lets other screens close it through closeActivity.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.AddWorkAreaView;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppEmployeesBean;
import com.solrora.dotdoublehr_v1.bean.AppWorkAreaListBean;
import com.solrora.dotdoublehr_v1.entity.AppWorkAreaEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkAreaActivity extends MyBaseActivity {

    @AbIocView(id = R.id.sv_list)
    private ScrollView sv_list;
    @AbIocView(id = R.id.view_null)
    private LinearLayout view_null;

    //标题
    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    /**
     * Starts empty so it is never null, and is replaced by the handler with a copy of the server
     * list.
     */
    private List<AppWorkAreaListBean> oldList = new ArrayList<>();
    /**
     * Rebuilt on every send press from the rows' current state.
     */
    private List<AppWorkAreaListBean> newList;

    @AbIocView(id = R.id.ll_view)
    private LinearLayout ll_view;

    @AbIocView(click = "mOnClick", id = R.id.iv_back)
    private ImageView iv_back;

    @AbIocView(click = "mOnClick", id = R.id.bt_send)
    private Button bt_send;

    @AbIocView(id = R.id.null_text)
    private TextView null_text;

    /**
     * Set from the server reply; while true, send shows a toast instead of moving on.
     */
    private boolean isChecking;

    /**
     * Holds the most recently created instance so closeActivity can finish it from elsewhere.
     */
    private static Activity mActivity;
    /**
     * One row per server entry, in server order, filled by the handler.
     */
    private List<AddWorkAreaView> views = new ArrayList<>();
    /**
     * Stays null if the reply carries no employee info, and is then passed on as null.
     */
    private AppEmployeesBean appEmployeeInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workarea);
        mActivity = this;

        init();
    }

    public static void closeActivity(){
        if (mActivity != null)
            mActivity.finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points here, so a newer instance is not
        // forgotten when an older one is destroyed.
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }
    @Override
    protected void init() {
        tv_activity_title.setText("工作区域");
        null_text.setText("暂时没有工作区域信息");
        getWorkAreaList();
    }

    public void mOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.bt_send:
                if (!isChecking) {
                    newList = new ArrayList<>();
                    // Each row reports its bean through getData, and only entries whose selected
                    // flag is set go into newList.
                    for (int i = 0; i < views.size(); i++) {
                        AppWorkAreaListBean addWorkAreaBean = new AppWorkAreaListBean();
                        addWorkAreaBean = views.get(i).getData();
                        if (addWorkAreaBean.getSelected()) {
                            newList.add(addWorkAreaBean);
                        }
                    }
                    // With nothing selected, or before any rows exist, the user is told to choose
                    // an area and stays here.
                    if (newList == null || newList.size() <= 0) {

                        AppUtils.showToast(mActivity, "请选择工作区域");
                        return;
                    }

                    Intent workperiodsend = new Intent(this, WorkAreaSendActivity.class);
                    // Both lists are ArrayLists, so they can travel as Serializable extras.
                    workperiodsend.putExtra("oldList", (Serializable) oldList);
                    workperiodsend.putExtra("newList", (Serializable) newList);
                    workperiodsend.putExtra("appEmployeeInfo",appEmployeeInfo);
                    startActivity(workperiodsend);

                } else {

                    AppUtils.showToast(mContext, "正在审核中");
                    return;
                }

        }
    }


    private void getWorkAreaList() {
        new HttpResult(mContext, mHandler, "加载中...").getWorkAreaList();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Other message codes are ignored, and a null reply is dropped without any message.
            if (msg.what == HttpConstant.GETWORKAREALIST) {
                AppWorkAreaEntity entity = (AppWorkAreaEntity) msg.obj;
                if (entity == null) {
                    return;
                }
                if (entity.isSuccess()) {
                    isChecking = entity.getAppResult().getChecking();
                    // These two lists are separate containers holding the same bean objects, and
                    // newlist's beans go to the row views.
                    List<AppWorkAreaListBean> newlist = new ArrayList<>(entity.getAppResult().getList());
                    List<AppWorkAreaListBean> oldlist = new ArrayList<>(entity.getAppResult().getList());

                    // An empty list shows the placeholder and hides both the list and the send
                    // button.
                    if (newlist.size() > 0) {
                        for (int i = 0; i < newlist.size(); i++) {
                            AddWorkAreaView view = new AddWorkAreaView(mContext, newlist.get(i), isChecking);
                            views.add(view);
                            ll_view.addView(view.getView());
                        }
                    } else {
                        view_null.setVisibility(View.VISIBLE);
                        sv_list.setVisibility(View.GONE);
                        bt_send.setVisibility(View.GONE);
                    }
                    // Builds new beans field by field, so any change the rows make to the shared
                    // beans does not reach oldList.
                    oldList = new ArrayList<AppWorkAreaListBean>();
                    for (AppWorkAreaListBean listbean : oldlist
                    ) {
                        AppWorkAreaListBean bean = new AppWorkAreaListBean();
                        bean.setName(listbean.getName());
                        bean.setMeter(listbean.getMeter());
                        bean.setRangeId(listbean.getRangeId());
                        bean.setSelected(listbean.getSelected());

                        oldList.add(bean);
                    }
                    // A pending review turns send into a grey, unclickable label.
                    if (isChecking) {
                        bt_send.setText("审核中...");
                        bt_send.setClickable(false);
                        bt_send.setBackgroundResource(R.drawable.tijiaoweixuanzhong);
                    }

                    // Keeps any earlier employee info if this reply lacks one.
                    if (entity.getAppResult().getAppEmployeeInfo() != null) {
                        appEmployeeInfo = entity.getAppResult().getAppEmployeeInfo();
                    }
                } else {
                    AppUtils.showToast(mContext, entity.getMsg());
                }
            }
        }
    };

}

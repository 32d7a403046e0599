/*
 * Lists an employee's shift plans and, in manage mode, lets the user delete one. The "type" extra
 * picks the mode: 1 shows the add button and gives the adapter mHandler, while 2 is a read-only
 * "my shifts" view. A delete request arrives on mHandler as what 1000 with the row bean, then a
 * confirm dialog follows. Confirming sets mLocation and starts a location fix. onReceiveLocation
 * saves the position in Constant and posts a "delete" adjustment. A successful reply opens
 * ClassesERCodeActivity, whose "SHIFTPLANPOST" broadcast with refresh 1 makes MyReceiver reload
 * the list.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyListView;
import com.solrora.dotdoublehr_v1.adapter.ClassesListAdapter;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppShiftPlanDataBean;
import com.solrora.dotdoublehr_v1.entity.AppShiftPlanEntity;
import com.solrora.dotdoublehr_v1.entity.AppShiftPlanPostEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DialogUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排班列表
 */

public class ClassesListActivity extends MyBaseActivity implements BDLocationListener{

    @AbIocView(click = "mOnClick", id = R.id.tv_head_right)
    private TextView tv_head_right;

    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    @AbIocView(id = R.id.view_null)
    private LinearLayout view_null;
    @AbIocView(id = R.id.null_text)
    private TextView null_text;
    @AbIocView(id = R.id.msl_news1)
    private MyListView msl_news1;

    @AbIocView(click = "mOnClick", id = R.id.iv_back)
    private ImageView iv_back;

    private int REQUEST_CODE=11;

    private ClassesListAdapter mAdapter = null;

    /**
     * Replaced by the server map on each non-empty successful load.
     */
    private Map<String, List<AppShiftPlanDataBean>> dataMap = new HashMap<>();

    private int type;

    private String employeeSn="";

    /**
     * Set from the bean chosen for deletion. They are read later, when the location fix arrives.
     */
    private String ids;
    private String day;

    private String employeeName;

    /**
     * Only a fix started from the delete confirmation submits anything. The flag is reset after
     * every fix.
     */
    private int mLocation =0;//为1时定位完成后提交删除排班

    private MyReceiver myReceiver =null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classes_list);

        // Registered before the first load so a refresh broadcast from the approval screen is not
        // missed. It is unregistered in onDestroy.
        rigiterBroadcast();

        init();
        update();
    }

    @Override
    protected void init() {
        // Registered on the application's shared client. onDestroy removes it so callbacks stop
        // reaching a finished activity.
        BaseApplication.localClient.registerLocationListener(this); //注册位置回调监听者
        null_text.setText("暂无排班列表~");

        tv_head_right.setText("新增排班");

        type=getIntent().getIntExtra("type",0);
        employeeSn=getIntent().getStringExtra("employeeSn");
        employeeName=getIntent().getStringExtra("employeeName");

        // Any other type value leaves the title and button as laid out.
        if (type==1){
            tv_activity_title.setText("排班管理");
            tv_head_right.setVisibility(View.VISIBLE);
        }else if(type==2){
            tv_activity_title.setText("我的班次");
            tv_head_right.setVisibility(View.GONE);
        }

    }
    public void mOnClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_head_right:
                Intent inte = new Intent(this, ClassesMangerActivity.class);
                inte.putExtra("employeeName", employeeName);
                inte.putExtra("employeeSn", employeeSn);
                inte.putExtra("type", 2);
                startActivity(inte);
                break;
        }
    }

    @Override
    public void update() {
        // Old rows are cleared before the reload. A successful reply then replaces the adapter
        // entirely.
        if (mAdapter != null) {
            mAdapter.clear();
        }
        getShiftPlanList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }



    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action= intent.getAction();

            if (action.equals("SHIFTPLANPOST")){
                int refresh= intent.getIntExtra("refresh",0);
                // Only refresh 1 triggers a reload. This screen always sends 1 when it opens the
                // approval screen.
                if (refresh==1){
                    update();
                }

            }

        }
    }

    private void rigiterBroadcast() {
        myReceiver =new MyReceiver();
        IntentFilter filter =new IntentFilter();
        // Priority matters only for ordered broadcasts.
        filter.setPriority(1000);
        filter.addAction("SHIFTPLANPOST");
        registerReceiver(myReceiver,filter);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onDestroy() {
        if (myReceiver !=null){
            unregisterReceiver(myReceiver);
        }
        BaseApplication.localClient.unRegisterLocationListener(this);
        super.onDestroy();
    }

    private Handler mHandler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){

                case HttpConstant.SHIFTPLANLIST:
                    //排班列表
                    AppShiftPlanEntity shiftBean= (AppShiftPlanEntity) msg.obj;
                    if (shiftBean==null){
                        return;
                    }
                    if (shiftBean.isSuccess()){

                        // A null or empty map shows the empty view, just as a failed reply does.
                        if (shiftBean.getAppResult().getDataMap()!=null &&shiftBean.getAppResult().getDataMap().size()>0){
                            view_null.setVisibility(View.GONE);
                            msl_news1.setVisibility(View.VISIBLE);
                            dataMap=shiftBean.getAppResult().getDataMap();
                            // Only the manage-mode adapter gets mHandler and the employee details.
                            // The read-only adapter gets neither.
                            if (type==1){
                                mAdapter=new ClassesListAdapter(ClassesListActivity.this,dataMap,mHandler,type,employeeName,employeeSn);
                                msl_news1.setAdapter(mAdapter);
                            }else if(type==2) {
                                mAdapter=new ClassesListAdapter(ClassesListActivity.this,dataMap,type);
                                msl_news1.setAdapter(mAdapter);
                            }

                        }else{
                            msl_news1.setVisibility(View.GONE);
                            view_null.setVisibility(View.VISIBLE);
                        }


                    }else{
                        msl_news1.setVisibility(View.GONE);
                        view_null.setVisibility(View.VISIBLE);
                    }

                    break;

                case 1000:
                    //删除排班
                    if (type==2){
                        return;
                    }

                    AppShiftPlanDataBean bean= (AppShiftPlanDataBean) msg.obj;
                    if (bean!=null){
                        ids=bean.getId();
                        day=bean.getDay();

                        // The dialog posts DIALOG_SURE back to mHandler when confirmed.
                        DialogUtils.showDelShiftPlan(mContext,mHandler,"");
                    }

                    break;

                case DialogUtils.DIALOG_SURE:

                    // The flag is set before starting location so the callback knows this fix
                    // should submit the delete.
                    mLocation =1;
                    BaseApplication.getInstance().startLocation(mContext); //手动调起定位
                    break;

                case HttpConstant.SHIFTPLANPOST:
                    //提交排班调整
                    AppShiftPlanPostEntity postBean= (AppShiftPlanPostEntity) msg.obj;
                    if (postBean==null){
                        return;
                    }
                    AppUtils.showToast(mContext,postBean.getMsg());

                    // A successful reply with a result opens the approval screen with refresh 1,
                    // which later leads back to update().
                    if (postBean.isSuccess()){
                        if (postBean.getAppResult() !=null){
                            Intent intt=new Intent(ClassesListActivity.this, ClassesERCodeActivity.class);
                            intt.putExtra("refresh",1);
                            intt.putExtra("appResult",postBean.getAppResult());
                            startActivity(intt);
                        }

                    }

                    break;

            }
        }
    };



    /**
     * 获取排班列表接口
     */
    private void getShiftPlanList(){
        // The list is requested for employeeSn, passing an empty string and "false" as the other
        // two arguments.
        new HttpResult(mContext,mHandler,"加载中...").getShiftPlanList(employeeSn,"","false");
    }

    @Override
    public void onReceiveLocation(BDLocation location) {

        // Stored in the global Constant fields so other requests can read the latest position.
        Constant.latitude = location.getLatitude();
        Constant.longitude = location.getLongitude();
        Constant.address = location.getAddress().address;

        // The "中国" country prefix is removed. An empty address becomes "定位失败" ("location failed").
        if (!StringUtil.isEmpty( Constant.address)) {
            Constant. address =  Constant.address.replace("中国", "");
        } else {
            Constant.address = "定位失败";
        }


        if (mLocation ==1){

            // The delete uses the id and day saved from the confirmed row, with an empty name.
            postShiftPlan("delete",ids,"",employeeSn,day);


        }
        // Location is stopped and the flag cleared after every fix, so a later fix cannot post the
        // delete again.
        BaseApplication.getInstance().stopLocation(); //关闭定位
        mLocation=0;     //定位停止

    }

    /**
     * 提交排班调整接口
     */
    private void postShiftPlan(String adjustType,String id,String name,String employeeSn, String day){
        // The reply comes back to mHandler as HttpConstant.SHIFTPLANPOST.
        new HttpResult(mContext,mHandler,"加载中...").postShiftPlan(adjustType,id,name,employeeSn,day);

    }
}

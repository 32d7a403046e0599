/*
 * Shows the items of one record in a swipe list and lets the user edit, delete or submit them.
 * Items come either from an AppRecordNewBean passed as the "appBean" extra or from the server,
 * looked up by the record id saved in preferences. Tapping a row opens RecordActivity for a
 * result. Swiping deletes a row through the server. The submit button first asks for a location
 * fix, and onReceiveLocation then sends the record for approval. Each network reply reaches
 * mHandler, which redraws the list, toggles the empty view and keeps Constant.recordId in step
 * with the "recordId" preference.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.listener.AbOnListViewListener;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MySwipeList;
import com.solrora.dotdoublehr_v1.adapter.RecordNewAdapter;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppNewRecordBean;
import com.solrora.dotdoublehr_v1.bean.AppRecordNewBean;
import com.solrora.dotdoublehr_v1.bean.AppSendRecordListBean;
import com.solrora.dotdoublehr_v1.entity.AppNewRecordEntity;
import com.solrora.dotdoublehr_v1.entity.AppRecordListEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.SharedPreferencesUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

/**
 * 记录
 * @Package com.solrora.dotdoublehr_v1.activity
 * @ClassName: RecordListActivity
 **/
public class RecordListActivity extends MyBaseActivity implements BDLocationListener {

    @AbIocView(click = "mOnClick", id = R.id.iv_back)
    private ImageView iv_back;
    @AbIocView(click = "mOnClick", id = R.id.iv_head_right)
    private ImageView iv_head_right;//+添加
    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    @AbIocView(id = R.id.null_text)
    private TextView null_text;
    @AbIocView(id = R.id.view_null)
    private LinearLayout view_null;
    @AbIocView(id = R.id.msl_news)
    private MySwipeList msl_news;//列表
    @AbIocView(click = "mOnClick", id = R.id.bt_complete)
    private Button bt_complete;//提交

    /**
     * Reused by the row click listener for each edit launch; mOnClick builds its own local intents
     * instead.
     */
    Intent intent;
    private RecordNewAdapter mAdapter = null;
    /**
     * Read from the "isRefult" extra; when true, init fetches the list from the server.
     */
    private boolean isRefult = false;
    /**
     * Id of the row the user last asked to delete, kept as a string. The delete reply compares
     * each item id against it, so it must be set before deleteRecordItem runs.
     */
    private String productionItemId = "";
    /**
     * Tells the delete reply which bean holds the shown items: 1 means appProBean from the server,
     * 2 means appProduction from the intent, 0 means neither.
     */
    private int flag = 0;
    /**
     * Set to 1 only while a submit waits for a location fix. onReceiveLocation resets it to 0, so
     * fixes asked for elsewhere on the shared client do not submit.
     */
    private int mLocation = 0;
    /**
     * Record from the last successful GETRECORDLIST reply; it is the delete source when flag is 1.
     */
    private AppRecordNewBean appProBean;
    /**
     * Record passed in as the "appBean" extra; it is the delete source when flag is 2.
     */
    private AppRecordNewBean appProduction;
    /**
     * onActivityResult reacts only to results carrying this code, i.e. returns from the row edit
     * screen.
     */
    private static final int REQUEST_CODE = 1000;//跳转请求码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_list);
        rigiterBroadcast();
        init();
    }

    @Override
    protected void init() {
        // Every fix from the shared client reaches onReceiveLocation until onDestroy unregisters
        // this listener.
        BaseApplication.localClient.registerLocationListener(this);//声明定位监听
        BaseApplication.getInstance().closeExistActivity(MessageActivity.class);//关闭首页消息提醒页面
        initPullListView(msl_news);
        tv_activity_title.setText("记录");
        null_text.setText("暂无数据列表~");
        iv_head_right.setVisibility(View.VISIBLE);
        appProduction = (AppRecordNewBean) getIntent().getSerializableExtra("appBean");
        // The adapter gets the list's right view width so the swipe-revealed delete area matches
        // the list.
        mAdapter = new RecordNewAdapter(this, msl_news.getRightViewWidth());
        isRefult = getIntent().getBooleanExtra("isRefult", false);
        // The server fetch is asynchronous; the list only becomes visible when the GETRECORDLIST
        // reply arrives in mHandler.
        if (isRefult) {
            flag = 1;
            Constant.recordId = (String) SharedPreferencesUtil.getData(mContext, "recordId", "");
            getRecordListView(Constant.recordId);
        }
        // This check runs after the isRefult one, so when both sources are present flag ends as 2.
        // A non-empty record id is stored in Constant and preferences so later fetches and submits
        // use it.
        if (appProduction != null) {
            flag = 2;
            if (!StringUtil.isNull(appProduction.getRecordId())) {
                Constant.recordId = appProduction.getRecordId();
                SharedPreferencesUtil.saveData(mContext, "recordId", appProduction.getRecordId());
            }
            // When the bean's item list is null, the list and empty view keep the visibility the
            // layout gives them.
            if (appProduction.getRecordItems() != null) {
                mAdapter.setLocalList(appProduction.getRecordItems(), true);
                msl_news.setVisibility(View.VISIBLE);//列表
                view_null.setVisibility(View.GONE);
            }
        }else {
            // With no intent bean the empty view shows, unless a later server reply makes the list
            // visible.
            msl_news.setVisibility(View.GONE);
            view_null.setVisibility(View.VISIBLE);
        }
        msl_news.setAdapter(mAdapter);
        msl_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The item is read through the list view at the position this listener receives,
                // not through mAdapter.
                AppNewRecordBean recordBean = (AppNewRecordBean) msl_news.getItemAtPosition(position);
                intent = new Intent(RecordListActivity.this, RecordActivity.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("appBean", recordBean);
                // A RESULT_OK reply with data calls update(), which clears the list; it does not
                // reload it by itself; the list is then loaded again from the server.
                startActivityForResult(intent,REQUEST_CODE);//请求跳转
            }
        });
        //删除
        mAdapter.setOnRightItemClickListener(new MyBaseAdapter.onRightItemClickListener() {
            @Override
            public void onRightItemClick(View v, int position) {
                // Only the delete button inside a swiped row acts. The id is turned into a string
                // (42 becomes "42") so the reply handler can match it.
                if (v.getId() == R.id.item_right_delete) {
                    AppNewRecordBean entity = (AppNewRecordBean) mAdapter.getItem(position);
                    productionItemId = entity.getRecordItemId() + "";
                    deleteRecordItem(productionItemId);
                }
            }
        });
    }

    /**
     * Bound to the back, add and submit views through their AbIocView click attributes.
     */
    public void mOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head_right:
                // Adding starts RecordActivity without a result code, so onActivityResult does not
                // reload this list when it returns.
                Intent intent = new Intent(RecordListActivity.this, RecordActivity.class);
                intent.putExtra("isEdit", false);
                startActivity(intent);
                break;
            case R.id.iv_back:
                // Leaving via the back icon sets isNoLogin, opens MainActivity with NoJump, closes
                // the message page and finishes; onKeyDown does the same for the hardware back
                // key.
                Constant.isNoLogin = true;
                Intent it = new Intent(RecordListActivity.this, MainActivity.class);
                it.putExtra("NoJump", true);
                startActivity(it);
                BaseApplication.getInstance().closeExistActivity(MessageActivity.class);//关闭消息提醒页面
                finish();
                break;
            case R.id.bt_complete:
                // Submitting only starts location here; the approval request is sent from
                // onReceiveLocation once the coordinates are in Constant.
                mLocation = 1;
                BaseApplication.getInstance().startLocation(mContext);
                break;
        }
    }

    /**
     * 定位
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        // Every fix updates the shared Constant coordinates and address, whatever mLocation holds.
        // "中国" is removed from the address, and an empty address becomes the "定位失败" text.
        Constant.latitude = location.getLatitude();
        Constant.longitude = location.getLongitude();
        Constant.address = location.getAddress().address;
        if (!StringUtil.isEmpty(Constant.address)) {
            Constant.address = Constant.address.replace("中国", "");
        } else {
            Constant.address = "定位失败";
        }
        // The record id is reread from preferences because delete and list replies may have
        // changed or cleared it since init.
        if (mLocation == 1) {
            Constant.recordId = (String) SharedPreferencesUtil.getData(mContext, "recordId", "");
            getRecordApproval(Constant.recordId);
        }
        // Location stops after the first fix and mLocation returns to 0, so one press sends at
        // most one approval request.
        BaseApplication.getInstance().stopLocation();
        mLocation = 0;
    }

    /**
     * 监控/拦截/响应系统返回事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key gets the same navigation as the back icon: MainActivity with NoJump, then
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Constant.isNoLogin = true;
            Intent it = new Intent(RecordListActivity.this, MainActivity.class);
            it.putExtra("NoJump", true);
            startActivity(it);
            BaseApplication.getInstance().closeExistActivity(MessageActivity.class);//关闭消息提醒页面
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 刷新显示列表
     *
     * @param mListView
     */
    protected void initPullListView(MySwipeList mListView) {
        // Pull-to-refresh and load-more are both disabled, and the listener below does nothing;
        // the header and footer are still given the gray background and spinner.
        mListView.setPullRefreshEnable(false);//不可刷新
        mListView.setPullLoadEnable(false);//禁用加载更多
        mListView.getHeaderView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
        mListView.getHeaderView().setHeaderProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
        mListView.getFooterView().setFooterProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
        mListView.getFooterView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
        mListView.setAbOnListViewListener(new AbOnListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    @Override
    public void update() {
        // Resets the inherited pageNumber and empties the adapter; callers must fetch again
        // themselves, as onActivityResult does.
        pageNumber = 1;
        if (mAdapter != null) {
            mAdapter.clear();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful return with data from the row edit screen triggers a reload.
        if (resultCode == RESULT_OK && intent != null && requestCode == REQUEST_CODE) {
            update();
            // After an edit the server copy becomes the source (flag 1), fetched by the current
            // Constant.recordId.
            flag = 1;
            getRecordListView(Constant.recordId);
        }
    }

    /**
     * 广播接收器
     **/
    private MyReceiver myReceiver = null;

    private void rigiterBroadcast() {
        //实例化
        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // The receiver is registered at runtime for the "ISSENDQUIT" action and unregistered in
        // onDestroy.
        intentFilter.setPriority(1000);//设置意图过滤器的优先级。
        intentFilter.addAction("ISSENDQUIT");
        //注册BroadcastReceiver
        registerReceiver(myReceiver, intentFilter);
    }

    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //取得广播中的Action
            String action = intent.getAction();
            // An "ISSENDQUIT" broadcast only empties the shown list through update(); nothing is
            // fetched again.
            if ("ISSENDQUIT".equals(action)) {
                update();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
        }
        // Detaches from the application-wide location client so it stops calling into this
        // finished activity.
        BaseApplication.localClient.unRegisterLocationListener(this);
        super.onDestroy();
    }

    /**
     * 接口
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Reply to deleteRecordItem. The deleted row is removed from whichever bean flag
                // selects, then the adapter is refilled from what remains. Example: with flag 2
                // and productionItemId "42", the item with id 42 leaves appProduction's list.
                case HttpConstant.DELETERECORDLIST:
                    BaseEntity baseEntity = (BaseEntity) msg.obj;
                    if (baseEntity == null) {
                        return;
                    }
                    if (baseEntity.isSuccess()) {
                        AppUtils.showToast(mContext, baseEntity.getMsg());
                        if (appProduction != null && flag == 2) {
                            try {
                                for (AppNewRecordBean listEntity : appProduction.getRecordItems()) {
                                    if (("" + listEntity.getRecordItemId()).equals(productionItemId)) {
                                        appProduction.getRecordItems().remove(listEntity);
                                        mAdapter.clear();
                                        mAdapter.setLocalList(appProduction.getRecordItems(), true);
                                    }
                                }
                            } catch (Exception e) {
                            }
                            if (!StringUtil.isNull(appProduction.getRecordId())) {
                                Constant.recordId = appProduction.getRecordId();
                                SharedPreferencesUtil.saveData(mContext, "recordId", appProduction.getRecordId());
                            }
                        }else if (appProBean != null && flag == 1) {
                            try {
                                for (AppNewRecordBean listEntity : appProBean.getRecordItems()) {
                                    if (("" + listEntity.getRecordItemId()).equals(productionItemId)) {
                                        appProBean.getRecordItems().remove(listEntity);
                                        mAdapter.clear();
                                        mAdapter.setLocalList(appProBean.getRecordItems(), true);
                                    }
                                }
                            } catch (Exception e) {
                            }
                            if (!StringUtil.isNull(appProBean.getRecordId())) {
                                Constant.recordId = appProBean.getRecordId();
                                SharedPreferencesUtil.saveData(mContext, "recordId", appProBean.getRecordId());
                            }
                        }
                        // Once the last row is gone, the list and submit button are hidden and the
                        // record id is cleared in Constant and preferences.
                        if (mAdapter.getSize() <= 0 ) {
                            msl_news.setVisibility(View.GONE);
                            view_null.setVisibility(View.VISIBLE);
                            bt_complete.setVisibility(View.GONE);
                            Constant.recordId = "";
                            SharedPreferencesUtil.saveData(mContext, "recordId", Constant.recordId);
                        }
                    }
                    // This runs whatever the reply's success. An empty list after any delete reply
                    // also opens MainActivity with NoJump, without finishing this activity.
                    if (mAdapter.getSize() <= 0 ) {
                        msl_news.setVisibility(View.GONE);
                        view_null.setVisibility(View.VISIBLE);
                        bt_complete.setVisibility(View.GONE);
                        Constant.recordId = "";
                        SharedPreferencesUtil.saveData(mContext, "recordId", Constant.recordId);
                        Intent intent = new Intent(RecordListActivity.this, MainActivity.class);
                        intent.putExtra("NoJump",true);
                        startActivity(intent);
                    }
                    break;
                // Reply to getRecordListView. On success the server record replaces appProBean,
                // and its items replace the adapter contents.
                case HttpConstant.GETRECORDLIST:
                    AppNewRecordEntity recordEntity = (AppNewRecordEntity) msg.obj;
                    if (recordEntity == null) {
                        return;
                    }
                    if (recordEntity.isSuccess()) {
                        msl_news.setVisibility(View.VISIBLE);
                        view_null.setVisibility(View.GONE);
                        bt_complete.setVisibility(View.VISIBLE);
                        appProBean =  recordEntity.getAppRecord();
                        if (!StringUtil.isNull(appProBean.getRecordId())) {
                            Constant.recordId = appProBean.getRecordId();
                            SharedPreferencesUtil.saveData(mContext, "recordId", appProBean.getRecordId());
                        }
                        mAdapter.setLocalList(recordEntity.getAppRecord().getRecordItems(), true);
                    }
                    // A reply that leaves no rows hides the list and submit button and clears the
                    // saved record id.
                    if (mAdapter.getSize() <= 0 ) {
                        msl_news.setVisibility(View.GONE);
                        view_null.setVisibility(View.VISIBLE);
                        bt_complete.setVisibility(View.GONE);
                        Constant.recordId = "";
                        SharedPreferencesUtil.saveData(mContext, "recordId", Constant.recordId);
                    }
                    if (!recordEntity.isSuccess() && mAdapter.getSize() <= 0 ) {
                        msl_news.setVisibility(View.GONE);
                        view_null.setVisibility(View.VISIBLE);
                        bt_complete.setVisibility(View.GONE);
                        Constant.recordId = "";
                        SharedPreferencesUtil.saveData(mContext, "recordId", Constant.recordId);
                    }
                    break;
                // Reply to getRecordApproval. On success PieceworkCodeActivity opens with the
                // returned bean and type 2; on failure nothing happens here.
                case HttpConstant.RECORDNEWAPPROVAL:
                    AppRecordListEntity approvalEntity = (AppRecordListEntity) msg.obj;
                    if (approvalEntity == null) {
                        return;
                    }
                    if (approvalEntity.isSuccess()) {
                        AppSendRecordListBean appBean = approvalEntity.getResult();
                        startActivity(new Intent(mContext, PieceworkCodeActivity.class)
                                .putExtra("appBean", appBean)
                                .putExtra("type", 2));
                    }
                    break;
            }
        }
    };

    /**
     * 删除记录项
     *
     * @param itemId
     */
    private void deleteRecordItem(String itemId) {
        // Each request builds its own HttpResult bound to mHandler and showing "加载中..."; the
        // handler's switch shows replies come back as messages tagged with HttpConstant codes.
        HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
        httpResult.deleteRecordItem(itemId);
    }

    //获取记录列表
    private void getRecordListView(String recordId) {
        HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
        // The reply arrives as GETRECORDLIST; an empty recordId is still sent as given.
        httpResult.getRecordListView(recordId);
    }

    //提交记录
    private void getRecordApproval(String recordId) {
        HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
        // The reply arrives as RECORDNEWAPPROVAL and is handled only on success.
        httpResult.getRecordApproval(recordId);
    }

}

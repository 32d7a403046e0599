/*
 * Screen for picking employees to receive a message, then forwarding an existing message (flag
 * 999) or sending a batch message (flag 888) to them. searchEmployee starts an HttpResult request,
 * and the reply comes back through mHandler. Result codes 182 and 194 rebuild isCheckList and the
 * adapter and clear every selection. Row taps toggle entries in isCheckList, and State keeps the
 * header button label in step with the selection. Pressing the confirm label joins the selected
 * ids and sends the request, and a successful 279 or 280 reply broadcasts ISSENDQUIT and closes
 * the screen.
 */
package com.solrora.dotdoublehr.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullListView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.adapter.SelectRecipientsAdapter;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.AppChildEmployee;
import com.solrora.dotdoublehr.entity.AppEmployeeInfosEntity;
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.StringUtil;

import java.util.List;

/**
 * 选择接收人页面
 *
 */
public class SelectRecipientsActivity extends MyBaseActivity {

    @AbIocView(id = R.id.null_text)
    private TextView null_text;

    @AbIocView(id = R.id.list_select_recipients)
    private AbPullListView list_select_recipients;

    @AbIocView(id = R.id.iv_back, click = "mOnClick")
    private ImageView iv_back;

    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;

    @AbIocView(id = R.id.et_select_recipients)
    private EditText et_select_recipients;

    @AbIocView(id = R.id.view_null)
    private LinearLayout view_null;

    @AbIocView(id = R.id.tv_head_right, click = "mOnClick")
    private TextView tv_head_right;

    private SelectRecipientsAdapter myAdapter = null;

    /**
     * Holds the list from the last successful load. The same list is handed to the adapter, so
     * selection flags are changed in place and both sides see them. It stays null until a
     * non-empty load arrives and is set back to null when a load returns no employees.
     */
    private List<AppChildEmployee> isCheckList;

    //消息转发：999  群发消息：888
    private int flag = 0;

    /**
     * Scratch counter used only inside State, which sets it back to 0 after each use.
     */
    private int j = 0;//已选人数

    private String messageId = "";//消息id

    private String messageContent = "";//消息内容

    private String imageTempId = "";//照片ids

    private boolean isAll = false;

    public static boolean isCheck = false;

    private MyReceiver myReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_recipients);

        init();

        registerBroadcast();
    }

    @Override
    protected void init() {

        null_text.setText("暂无接收人列表~");

        tv_activity_title.setText("选择接收人");
        tv_head_right.setVisibility(View.VISIBLE);
        tv_head_right.setText("全选");

        // Defaults to 0 when the extra is missing, and then the confirm press matches neither
        // branch and sends nothing.
        flag = getIntent().getIntExtra("flag", 0);
        messageId = getIntent().getStringExtra("messageId");
        // An empty name asks for the unfiltered list on first show.
        searchEmployee("");

        //通过输入框搜索接收人
        et_select_recipients.addTextChangedListener(new EditChangedListener());

        // Pull-to-refresh and load-more are both off, so the list changes only through
        // searchEmployee results.
        list_select_recipients.setPullRefreshEnable(false);
        list_select_recipients.setPullLoadEnable(false);
    }

    public void mOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_head_right:
                // 列表尚未加载
                if (isCheckList == null) {
                    break;
                }
                // The button label doubles as state. 全选 means nothing is selected yet, so the
                // first press ticks every row and switches the label to 确定. Any later press sends
                // the request.
                if (tv_head_right.getText().toString().equals("全选")) {
                    SelectAll();
                    tv_head_right.setText("确定");
                } else {

                    myAdapter.notifyDataSetChanged();

                    StringBuffer stringBuffer = new StringBuffer();

                    for (int i = 0; i < isCheckList.size(); i++) {
                        if (isCheckList.get(i).getIsSelected()) {
                            stringBuffer.append(isCheckList.get(i).getEmpId() + ",");
                        }
                    }

                    String xiajiId = "";
                    if (stringBuffer.length() > 0) {

                        // Drops the trailing comma. For selected ids 3 and 7 the buffer holds
                        // "3,7," and this yields "3,7". With nothing selected the request gets an
                        // empty string.
                        xiajiId = stringBuffer.substring(0, stringBuffer.length() - 1);
                    }

                    if (flag == 999 && tv_head_right.getText().toString().equals("确定")) {

                        //消息转发
                        getMessageForward(xiajiId);
                    } else if (flag == 888 && tv_head_right.getText().toString().equals("确定")) {
                        //群发消息
                        messageContent = getIntent().getStringExtra("messageContent");
                        imageTempId = getIntent().getStringExtra("imageTempId");
                        getSendLower(xiajiId);
                    }
                }

                break;

        }
    }

    /**
     * 多选点击操作
     */
    public void onCheck() {

        list_select_recipients.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The tapped item is read through the list view, but the update goes through
                // isCheckList at position - 1. This assumes one header row ahead of the data, so
                // tapping position 1 changes index 0.
                AppChildEmployee employeeBean = (AppChildEmployee) list_select_recipients.getItemAtPosition(position);

                if (employeeBean.getIsSelected()) {

                    isCheckList.get(position - 1).setIsSelected(false);
                } else {
                    isCheckList.get(position - 1).setIsSelected(true);
                }
                // Passes the same list back so the adapter redraws the toggled row.
                myAdapter.updateListView(isCheckList);

                // Recomputes the header label after every toggle. Unticking the last selected row
                // brings back 全选.
                State();

            }
        });
    }

    /**
     * 全选
     */
    public void SelectAll() {

        for (AppChildEmployee contact : isCheckList) {
            contact.setIsSelected(true);
        }
        myAdapter.notifyDataSetChanged();
    }


    public void State() {
        for (AppChildEmployee contact : isCheckList) {

            // For example, with 2 of 5 rows ticked, j reaches 2 and the label becomes 确定.
            if (contact.getIsSelected()) {
                j++;
            }
        }
        if (j == 0) {
            tv_head_right.setText("全选");

        } else {
            tv_head_right.setText("确定");
        }
        j = 0;
    }

    // 输入框 监听变化
    private class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            // Every text change starts a new search with the full current text. The reply replaces
            // the list and clears earlier selections.
            isAll = true;
            searchEmployee(editable.toString());
        }
    }


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Codes 279 and 280 are handled the same way: the server message is shown as a
                // toast, and only on success is the broadcast sent and the screen closed.
                case 279:

                    BaseEntity bstEntity = (BaseEntity) msg.obj;

                    if (bstEntity != null) {

                        AppUtils.showToast(mContext, bstEntity.getMsg());

                        if (bstEntity.isSuccess()) {

                            // The broadcast reaches every receiver registered for ISSENDQUIT,
                            // including this activity's own MyReceiver.
                            Intent intent = new Intent("ISSENDQUIT");
                            sendBroadcast(intent);

                            finish();
                        }
                    }

                    break;

                case 280:

                    BaseEntity bsoEntity = (BaseEntity) msg.obj;

                    if (bsoEntity != null) {

                        AppUtils.showToast(mContext, bsoEntity.getMsg());

                        if (bsoEntity.isSuccess()) {

                            Intent intent = new Intent("ISSENDQUIT");
                            sendBroadcast(intent);

                            finish();
                        }
                    }

                    break;

                // Both codes carry an AppEmployeeInfosEntity, so one branch serves both of them.
                case 182:
                case 194:

                    AppEmployeeInfosEntity infoEntity = (AppEmployeeInfosEntity) msg.obj;

                    if (infoEntity != null) {
                        AppUtils.showToast(mContext, infoEntity.getMsg());

                        if (infoEntity.isSuccess()) {

                            if (infoEntity.getAppEmployeeInfos() != null && infoEntity.getAppEmployeeInfos().size() > 0) {

                                list_select_recipients.setVisibility(View.VISIBLE);
                                view_null.setVisibility(View.GONE);

                                isCheckList = infoEntity.getAppEmployeeInfos();

                                // Clears any selected state the beans may carry, so a fresh load
                                // always starts with nothing ticked.
                                for (AppChildEmployee appBean : isCheckList) {
                                    appBean.setIsSelected(false);
                                }

                                // A new adapter is built for each load, and onCheck then registers
                                // the row click listener again for the new data.
                                myAdapter = new SelectRecipientsAdapter(mContext, isCheckList);
                                list_select_recipients.setAdapter(myAdapter);

                                myAdapter.setLocalList(isCheckList, true);

                                onCheck();
                            } else {
                                list_select_recipients.setVisibility(View.GONE);
                                view_null.setVisibility(View.VISIBLE);
                                // Nulling the list makes the header button ignore presses while
                                // the empty view is showing.
                                isCheckList = null;
                            }

                            // Every reload clears the selections, so the label goes back to 全选.
                            tv_head_right.setText("全选");
                        }

                        if (!infoEntity.isSuccess()) {

                            list_select_recipients.setVisibility(View.GONE);
                            view_null.setVisibility(View.VISIBLE);
                        }
                    }

                    break;
            }
        }
    };

    //自定义广播接收消息
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if ("ISSENDQUIT".equals(intent.getAction())) {
                SelectRecipientsActivity.this.finish();
            }
        }
    }


    private void registerBroadcast() {

        myReceiver = new MyReceiver();

        IntentFilter filter = new IntentFilter();
        //设置广播接收的优先级
        filter.setPriority(1000);
        filter.addAction("ISSENDQUIT");
        // Registered on mContext, and onDestroy unregisters it through the same context.
        mContext.registerReceiver(myReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // The null check and reset keep a second onDestroy pass from unregistering the receiver
        // twice.
        if (myReceiver != null) {
            mContext.unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * 搜索加载
     */
    private void searchEmployee(String name) {
        // Each request gets its own HttpResult bound to mHandler, and its loading text is passed
        // in as 加载中....
        HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
        httpResult.search_employee(name, Constant.access_token, Constant.sign);
    }

    private void getEmployeeList() {
        HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
        httpResult.getEmployeeList(Constant.access_token, Constant.sign);
    }

    /**
     * 批量发送消息
     *
     * @param xiajiId
     */
    private void getSendLower(String xiajiId) {

        HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
        // Uses messageId from the launching intent together with the content and image ids read in
        // mOnClick.
        httpResult.getSendLower(xiajiId, messageId, messageContent, imageTempId, Constant.access_token, Constant.sign);
    }

    /**
     * 消息转发
     *
     * @param xiafaId
     */
    private void getMessageForward(String xiafaId) {
        HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
        // This wrapper takes sign and token first, unlike the other request calls in this class.
        httpResult.getMessageForward(Constant.sign, Constant.access_token, xiafaId, messageId);
    }
}

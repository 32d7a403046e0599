/*
 * Shows a searchable, sectioned list of staff under a parent id, with back navigation through a
 * shared stack of parent ids. The first id comes from the launching intent. Each load goes through
 * HttpResult, whose reply arrives on mHandler and swaps in a new list adapter. Back presses and
 * the back icon pop the shared stack and reload its new top until one entry remains, then the
 * screen closes. A broadcast can switch the current id, typing in the search box reloads that same
 * parent filtered by the text, and destroying the activity clears the stack and unregisters the
 * receiver.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.adapter.PinnedHeaderListView;
import com.solrora.dotdoublehr_v1.adapter.RightSectionedAdapter;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.entity.AppListDataEntity;
import com.solrora.dotdoublehr_v1.global.SingleList;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;

import java.util.List;

/**
 * 查看下级
 */
public class JuniorStaffListActivty extends MyBaseActivity {
    @AbIocView(click = "mOnClick", id = R.id.iv_back)
    private ImageView iv_back;
    @AbIocView(click = "mOnClick", id = R.id.tv_head_right)
    private TextView tv_head_right;
    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    @AbIocView(id = R.id.et_searchStaff)
    private EditText et_searchStaff;
    @AbIocView(id = R.id.lv_search)
    private PinnedHeaderListView lv_search;
    /**
     * Parent id whose subordinates are shown; every load, search and back step reads or rewrites
     * it.
     */
    private String id = null;
    private MyReceiver myReceiver = null;
    /**
     * Shared through SingleList, and used here as a stack whose last element is the current
     * parent; this activity only removes from it and clears it.
     */
    private List<String> parentIdList;
    private RightSectionedAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_juniorstafflist);
        init();
        rigiterBroadcast();
    }

    @Override
    protected void init() {
        tv_activity_title.setText("查看下级");
        id = getIntent().getStringExtra("id");
        parentIdList = SingleList.getucInstance();
        getDataList("", "", id);
        et_searchStaff.addTextChangedListener(new EditChangedListener());

    }

    public void mOnClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                // With a stack of [A, B, C], a press removes C and reloads B; with only [A] left,
                // the screen finishes instead.
                if (parentIdList.size() <= 1) {
                    finish();
                } else {
                    parentIdList.remove(parentIdList.size() - 1);
                    id = parentIdList.get(parentIdList.size() - 1);
                    getDataList("", "", id);
                }
                break;
            case R.id.tv_head_right:
                // Closes at once without popping the stack; onDestroy clears the stack anyway.
                finish();
                break;
        }
    }


    @Override
    public void onBackPressed() {

        // Same stack-popping rule as the back icon, so the hardware key and the icon behave alike.
        if (parentIdList.size() <= 1) {
            super.onBackPressed();
        } else {
            parentIdList.remove(parentIdList.size() - 1);
            id = parentIdList.get(parentIdList.size() - 1);
            getDataList("", "", id);
        }
    }

    private class EditChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit sends a new request, and the search stays inside the current parent id.
            getDataList("", s.toString(), id);
        }
    }

    private void rigiterBroadcast() {

        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter(Constant.CheckStaff);
        intentFilter.setPriority(1000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 on, the not-exported flag limits this receiver to broadcasts sent from
            // inside the app.
            mContext.registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(myReceiver, intentFilter);
        }
    }

    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Constant.CheckStaff.equals(intent.getAction())) {
                // Only id changes here, not parentIdList, so a later back step goes by the stack
                // and not by the id shown before.
                id = intent.getStringExtra("id");
                getDataList("", "", id);
            }
        }
    }

    private void getDataList(String lastId, String searchText, String parentId) {
        // A new HttpResult per call reports back through mHandler, so the list changes only when a
        // reply is handled there.
        new HttpResult(mContext, mHandler, "加载中...").getDataList(Constant.sign, Constant.access_token, lastId, searchText, parentId);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HttpConstant.SHUJUTONG_LIST: // 下属查询列表

                    AppListDataEntity listData = (AppListDataEntity) msg.obj;
                    // A missing reply is ignored and the current list stays on screen.
                    if (listData == null) {
                        return;
                    }
                    if (listData.isSuccess()) {
                        if (adapter != null) {
                            adapter = null;
                        }
                        lv_search.setVisibility(View.VISIBLE);
                        // A new adapter is built for each successful reply, so no sections from
                        // the previous parent or search remain.
                        adapter = new RightSectionedAdapter(JuniorStaffListActivty.this, listData.getAppData(), 2, "", null);
                        lv_search.setAdapter(adapter);
                    } else {
                        // On failure the list is hidden and the server's message is shown as a
                        // toast.
                        lv_search.setVisibility(View.GONE);
                        AppUtils.showToast(mContext, listData.getMsg());
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (parentIdList != null) {
            // Emptying the shared stack means the next opening of this screen does not inherit old
            // parent ids.
            parentIdList.clear();
        }

        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
        }
    }
}

/*
 * Lists employees from a child-list request so the user can pick one and carry its details to a
 * follow-up screen. init reads the "isPers" extra once, and that flag decides the title, which
 * getChild_list overload runs and which screen a tapped row opens. Requests come from init, from
 * each edit of the search box and from onRestart, and each one hands mHandler to a new HttpResult.
 * mHandler then refills the adapter or shows the empty view. The static mActivity lets other code
 * finish this screen through closeActivity.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullListView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.adapter.XiajiGuanliAdapter;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppChildEmployee;
import com.solrora.dotdoublehr_v1.entity.AppChildEmployeeEntity;
import com.solrora.dotdoublehr_v1.entity.AppEmployeeInfosEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;

/**
 * 选择下级/选择下属员工
 *
 */
public class XuanzexiajiActivity extends MyBaseActivity {
    @AbIocView(id = R.id.et_search)
    private EditText et_search;
    @AbIocView(id = R.id.lv_staff)
    private AbPullListView lv_staff;
    private XiajiGuanliAdapter adapter;
    @AbIocView(click = "mOnClick", id = R.id.iv_back)
    private ImageView iv_back;
    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    @AbIocView(id = R.id.search_staff)
    private ListView search_staff;
    @AbIocView(id = R.id.view_null)
    private LinearLayout view_null;
    @AbIocView(id = R.id.null_text)
    private TextView null_text;
    /**
     * Latest created instance, set in onCreate and read only by closeActivity, so another screen
     * can finish this one without holding a reference to it.
     */
    private static Activity mActivity;
    /**
     * Read once in init from the "isPers" extra. Every later load, search and tap branches on it,
     * so the mode stays fixed for the life of the screen.
     */
    private boolean isPers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuanzexiaji);
        mActivity = this;
        init();
    }

    @Override
    protected void init() {
        // Both pull gestures are off, so each search key is loaded in one request and the list is
        // never paged or refreshed by gesture.
        lv_staff.setPullLoadEnable(false);
        lv_staff.setPullRefreshEnable(false);
        isPers = getIntent().getBooleanExtra("isPers", false);
        /************************** 初始化 ********************************/
        adapter = new XiajiGuanliAdapter(this,6);
        if(isPers){
            tv_activity_title.setText("选择员工");
            // The three-argument overload appends "true" as isPersonal. Both modes start with an
            // empty key and flowId so the first load uses no search text.
            getChild_list("", "", "true");
        }else {
            tv_activity_title.setText("选择下级");
            getChild_list("", "");
        }

        /******************************** 设置Item点击监听 *******************************************/
        lv_staff.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppChildEmployee entity = (AppChildEmployee) lv_staff.getItemAtPosition(position);
                Intent i;
                if(isPers) {
                    i = new Intent(XuanzexiajiActivity.this, PerExchangeActivity.class);
                }else {
                    i = new Intent(XuanzexiajiActivity.this, ReplaceActivity.class);
                }
                // The id is concatenated with "" so the extra is sent as a String whatever type
                // getId returns.
                i.putExtra("id", entity.getId() + "");//下属id
                i.putExtra("name", entity.getName());
                i.putExtra("headImage", entity.getHeadImage());
                i.putExtra("hasChild", entity.getHasChild());
                i.putExtra("employeeSn", entity.getSn());
                if(!isPers) {
                    startActivity(i);
                }else {
                    // In personal mode, an employee whose getAuditTransfer is true gets a toast
                    // instead of opening PerExchangeActivity. In the other mode a tap always opens
                    // ReplaceActivity.
                    if(!entity.getAuditTransfer()) {
                        startActivity(i);
                    }else {
                        AppUtils.showToast(mContext,"该员工已被替换");
                    }
                }
            }
        });
        /********************************************* 输入框搜索 ***********************************/

        et_search.addTextChangedListener(new EditChangedListener());
    }

    /**
     * 搜索的编辑框改变监听
     */
    private class EditChangedListener implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit sends a full request with the whole text as key. Typing "ab" sends one
            // for "a" and then one for "ab", and clearing the box sends an empty key again.
            if (isPers) {
                getChild_list(s.toString(), "", "true");
            } else {
                getChild_list(s.toString(), "");
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * The list reloads each time the screen returns to the foreground, using any text still in
     * et_search as the key for that reload.
     */
    @Override
    protected void onRestart() {
        /**************** 每次重新运行时,更新该界面 **********************/
        if(isPers){
            getChild_list(et_search.getText().toString(), "", "true");
        }else {
            getChild_list(et_search.getText().toString(), "");
        }

        super.onRestart();
    }

    public void mOnClick(View v) {
        finish();
    }

    /**
     * 关闭当前的Activity
     */
    public static void closeActivity() {
        // The null check covers a call made before any instance has been created.
        if (null != mActivity) {
            mActivity.finish();
        }
    }

    /**
     * Non-personal form: a fresh HttpResult with a loading message is built per call, and "" is
     * passed as the fifth argument.
     */
    private void getChild_list(String search_key, String flowId) {
        HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
        httpResult.getChild_list(search_key, Constant.access_token, Constant.sign, flowId, "");
    }

    /**
     * Same request as the two-argument form with isPersonal added as a final argument; init and
     * the search paths pass "true" here.
     */
    private void getChild_list(String search_key, String flowId,String isPersonal) {
        HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
        httpResult.getChild_list(search_key, Constant.access_token, Constant.sign, flowId, "", isPersonal);
    }


//  执行回调
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Object obj = null;
            // CHILD_LIST carries an AppChildEmployeeEntity and code 182 an AppEmployeeInfosEntity.
            // A null obj or any other code returns and leaves the views unchanged.
            switch (msg.what) {
                case HttpConstant.CHILD_LIST:
                    obj = msg.obj;
                    if (obj == null) {
                        return;
                    }
                    AppChildEmployeeEntity get_child_list_result = (AppChildEmployeeEntity) obj;

                    if(get_child_list_result.isSuccess()){
                        //搜索到下级
                        if (null != adapter) {
                            // Old rows are cleared before setLocalList so a new search result
                            // replaces the previous one rather than being added to it.
                            adapter.clear();
                        }
                        lv_staff.setVisibility(View.VISIBLE);
                        view_null.setVisibility(View.GONE);
                        adapter.setLocalList(get_child_list_result.getAppChildEmployees(),true);
                        lv_staff.setAdapter(adapter);
                    }else {
                        //搜索不到下属
                        search_staff.setVisibility(View.GONE);
                        lv_staff.setVisibility(View.GONE);
                        view_null.setVisibility(View.VISIBLE);
                        null_text.setText(R.string.no_down_contact);
                    }
                    break;
                case 182:
                    obj = msg.obj;
                    if (obj == null) {
                        return;
                    }
                    AppEmployeeInfosEntity get_child_list_result2 = (AppEmployeeInfosEntity) obj;

                    // The server message is toasted whether or not the request succeeded.
                    AppUtils.showToast(mContext, get_child_list_result2.getMsg());
                    if(get_child_list_result2.isSuccess()){
                        //搜索到下级
                        adapter =  new XiajiGuanliAdapter(XuanzexiajiActivity.this,6);
                        lv_staff.setAdapter(adapter);
                        if (null != get_child_list_result2.getAppEmployeeInfos() && get_child_list_result2.getAppEmployeeInfos().size() > 0) {
                            lv_staff.setVisibility(View.VISIBLE);
                            view_null.setVisibility(View.GONE);
                            adapter.setLocalList(get_child_list_result2.getAppEmployeeInfos(),true);
                        } else {
                            //搜索不到下级
                            search_staff.setVisibility(View.GONE);
                            lv_staff.setVisibility(View.GONE);
                            view_null.setVisibility(View.VISIBLE);
                            null_text.setText(R.string.no_down_contact);
                        }
                    }else {
                        //搜索不到下级
                        search_staff.setVisibility(View.GONE);
                        lv_staff.setVisibility(View.GONE);
                        view_null.setVisibility(View.VISIBLE);
                        null_text.setText(R.string.no_down_contact);
                    }
                    break;
            }
        }

    };

}

/*
 * Shows one category of company documents, chosen by flag, as a paged pull-to-refresh list, and
 * opens a tapped row's URL in WebViewActivity. Page requests go through getCompanyNotices. Its
 * results come back to mHandler as ZHENGCETONG_LIST messages, and mHandler fills the adapter and
 * records whether the last page was reached. Pull-to-refresh and a matching category broadcast
 * both reset pageNumber to 1 and clear the rows before reloading, while load-more moves pageNumber
 * forward until lastPage is set. The receiver is registered in onCreateView and unregistered in
 * onDestroyView.
 */
package com.solrora.dotdoublehr_v1.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.WebViewActivity;
import com.solrora.dotdoublehr_v1.adapter.WagesAdapter;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.bean.AppCompanyFilesBean;
import com.solrora.dotdoublehr_v1.entity.AppCompanyFilesEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.StringUtil;

public class Zhengcetong2Fragment extends BaseFragment {

    @ViewInject(R.id.lv_files)
    private AbPullListView lv_files;

    @ViewInject(R.id.view_null)
    private LinearLayout view_null;
    @ViewInject(R.id.null_text)
    private TextView null_text;

    private WagesAdapter adapter;

    /**
     * Category key checked against EmployeeHandbook, RulesAndRegulations and CompanyFile; left
     * empty, init sends no request.
     */
    private String flag = "";
    private int mark;
    
    /**
     * One-based number of the page last requested; it is changed before each request is sent.
     */
    private int pageNumber = 1;
    
    /**
     * Set only from a successful server response; it decides whether onLoadMore requests another
     * page.
     */
    private boolean lastPage = false;

    /**
     * Stores flag in both the field and the arguments Bundle, so when onCreateView re-reads the
     * arguments it gets the same value.
     */
    public static Zhengcetong2Fragment Instance(String flag) {
        Zhengcetong2Fragment fragment = new Zhengcetong2Fragment();
        fragment.flag = flag;
        Bundle args = new Bundle();
        args.putString("flag", flag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets no arguments, so flag lives only in the field; onCreateView keeps it because
     * getArguments() returns null.
     */
    public static Zhengcetong2Fragment Instance(String flag,int mark) {
        Zhengcetong2Fragment fragment = new Zhengcetong2Fragment();
        fragment.flag = flag;
        fragment.mark = mark;
        return fragment;
    }

    private View view = null;
    private MyReceiver myReceiver = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_zhengcetong2, null);
        mContext = getActivity();
        // When arguments exist, their flag replaces the field value.
        if (getArguments() != null) {
            flag = getArguments().getString("flag");
        }
        // Injection has to come before rigiterBroadcast and init, because init writes to null_text
        // and lv_files.
        ViewUtils.inject(this, view);
        rigiterBroadcast();
        init();
        return view;
    }

    private void init() {
        // With an empty flag, no request is sent and no empty-state text is set.
        if (!StringUtil.isEmpty(flag)) {
            if (flag.equals("EmployeeHandbook")) {
                null_text.setText("暂无员工手册列表~");
            } else if (flag.equals("RulesAndRegulations")) {
                null_text.setText("暂无规章制度列表~");
            } else if (flag.equals("CompanyFile")) {
                null_text.setText("暂无公司文件列表~");
            }
            
            // pageNumber + "" turns the int page into the string form the request takes, e.g. 1
            // becomes "1".
            getCompanyNotices(pageNumber + ""); 
        } 
         
         
        adapter = new WagesAdapter(mContext,5);
        lv_files.setAdapter(adapter); 

        initPullListView(lv_files);       
        
        lv_files.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view1,int position, long id) {
                // The tapped row is read back as an AppCompanyFilesBean, and its title and url are
                // passed to WebViewActivity as the "title" and "URL" extras.
                AppCompanyFilesBean template = (AppCompanyFilesBean)lv_files.getItemAtPosition(position);
                Intent intent = new Intent(mContext,WebViewActivity.class);
                intent.putExtra("title", template.getTitle());
                intent.putExtra("URL", template.getUrl());
                startActivity(intent);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * 设置监听器 触摸刷新和加载更多
     */
        @Override
        protected void initPullListView(final AbPullListView listview) {
            // 设置可下拉
            listview.setPullRefreshEnable(true);
            // 设置可以加载更多
            listview.setPullLoadEnable(true);
            // 设置进度条的样式
            listview.getHeaderView().setBackgroundColor(
                    mContext.getResources().getColor(R.color.bg_gray));
            listview.getHeaderView().setHeaderProgressBarDrawable(
                    mContext.getResources().getDrawable(
                            R.drawable.progress_circular));
            listview.getFooterView().setFooterProgressBarDrawable(
                    mContext.getResources().getDrawable(
                            R.drawable.progress_circular));
            listview.getFooterView().setBackgroundColor(
                    mContext.getResources().getColor(R.color.bg_gray));
            listview.setAbOnListViewListener(new AbOnListViewListener() {
                @Override
                public void onRefresh() {
                    // Resetting to page 1 and clearing first keeps reloaded rows from being added
                    // after the stale ones.
                    pageNumber = 1;
                    if (adapter != null) {
                        adapter.clear();
                    }
                    getCompanyNotices(pageNumber + "");
                    // stopRefresh runs right after the request is issued, not when the handler
                    // receives the result.
                    listview.stopRefresh();
                }
                @Override
                public void onLoadMore() { 
                    // Example: if the response for page 3 reported lastPage true, the next pull
                    // shows the "到底了" toast and pageNumber stays 3.
                    if(!lastPage){
                    	pageNumber++;
                    	getCompanyNotices(pageNumber + ""); 
                    }else{
                        AppUtils.showToast(mContext, "到底了");
                    }
                    listview.stopLoadMore(); 
                }
            });
        }
        
    	
    	
        /**
         * 注册广播
         */
        private void rigiterBroadcast() {
            IntentFilter filter = null;
            myReceiver = new MyReceiver();
            
            // equals is called on flag, so flag must be non-null here; RulesAndRegulations listens
            // on Constant.RegulatoryFramework.
            if (flag.equals("EmployeeHandbook")) {
                filter = new IntentFilter(Constant.EmployeeHandbook);
            } else if (flag.equals("RulesAndRegulations")) {
                filter = new IntentFilter(Constant.RegulatoryFramework);
            } else if (flag.equals("CompanyFile")) {
                filter = new IntentFilter(Constant.CompanyFiles);
            } 

            // For any other flag, nothing is registered and myReceiver is set to null, so
            // onDestroyView skips unregistering.
            if (filter == null) {
                myReceiver = null;
                return;
            }

            // Priority only affects the order in which receivers get an ordered broadcast.
            filter.setPriority(1000); // 设置优先级，数字越大，优先级越高
            mContext.registerReceiver(myReceiver, filter);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Pairs with the registration made each time onCreateView builds the view.
            if (myReceiver != null) {
                mContext.unregisterReceiver(myReceiver);
            }
        }

        /**
         * A matching broadcast clears the rows and reloads page 1.
         */
        private class MyReceiver extends BroadcastReceiver { 
            @Override
            public void onReceive(Context context, Intent intent) {
                pageNumber = 1;
                if (adapter != null) {
                    adapter.clear();
                }
                getCompanyNotices(pageNumber + ""); 
            }
        }
        
        /**
         * A Handler built with no Looper argument is bound to the looper of the thread that
         * creates the fragment, and handleMessage runs on that thread.
         */
        private Handler mHandler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                // 181: company policy list result
                if (msg.what == HttpConstant.ZHENGCETONG_LIST) {
                    AppCompanyFilesEntity info = (AppCompanyFilesEntity) msg.obj;
                    // A null result is ignored, leaving the list, the empty view and lastPage
                    // unchanged.
                    if (info == null)
                        return;
                    
                    if (info.isSuccess()) {
                        lv_files.setVisibility(View.VISIBLE);
                        view_null.setVisibility(View.GONE);
                        // Overwritten by every successful response, so it always reflects the most
                        // recent page received.
                        lastPage = info.getResult().getPage().getLastPage();
                        adapter.setLocalList(info.getResult().getAppCompanyPolicies(), true);
                    } else {
                        // On failure the list is hidden, but the adapter's rows and lastPage stay
                        // as they were.
                        lv_files.setVisibility(View.GONE);
                    }
                    // Runs after both branches and is given the adapter's current row count.
                    AppUtils.showNoMessage(lv_files, view_null, adapter.getSize());
                } 
            }
        };
        
        
    private void getCompanyNotices(String pageNumber) {
        HttpResult result = new HttpResult(mContext, mHandler, "加载中...");
        // CompanyFile is sent as the "OtherType" type and every other flag is sent as it is; this
        // check ignores case, unlike the equals checks elsewhere.
        if(flag.equalsIgnoreCase("CompanyFile")){
            result.getCompanyNotices(Constant.sign, Constant.access_token, "OtherType", pageNumber);
        }else{
            result.getCompanyNotices(Constant.sign, Constant.access_token, flag,pageNumber);
        }
    }
}

/*
 * Shows the company's welfare items in a pull-to-refresh list, fetched page by page through
 * HttpResult, with replies arriving on mHandler. pageNumber and lastPage are shared state: refresh
 * and the MY_WELFARE broadcast go back to page 1, load-more advances while lastPage is false, and
 * the handler clears the adapter for page 1 before appending. An empty or failed reply swaps the
 * list for the rl_weikaitong panel. Tapping an item opens WelfareActivity or ShebaoActivity
 * depending on the item's id.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.activity.ShebaoActivity;
import com.solrora.dotdoublehr_v1.activity.WelfareActivity;
import com.solrora.dotdoublehr_v1.adapter.WagesAdapter;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.bean.AppWelfareConBean;
import com.solrora.dotdoublehr_v1.entity.AppCategoriesEntity;
import com.solrora.dotdoublehr_v1.entity.AppWelfareEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.StringUtil;

/**
 * @ClassName: WelfareFragment
 * @Description: 福利fragment
 */
public class WelfareFragment extends BaseFragment {
    private View view;
    @ViewInject(R.id.lv_welfare)
    private AbPullListView lv_welfare;
    // 标志位，标志已经初始化完成
    private boolean isPrepared;
    /**
     * Created in init and shared with the handler, which clears and fills it.
     */
    private WagesAdapter adapter;
    /**
     * Page requested most recently; it is sent as text, so page 3 goes out as "3".
     */
    private int pageNumber = 1;
    /**
     * Taken from the page info of the last non-empty successful reply; while it is true, load-more
     * only shows a toast.
     */
    private boolean lastPage = false;
    @ViewInject(R.id.rl_weikaitong)
    private RelativeLayout rl_weikaitong;
    @ViewInject(R.id.tv_weikaitong)
    private TextView tv_weikaitong;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_welfare, null);
        mContext = getActivity();
        ViewUtils.inject(this, view);
        rigiterBroadcast();
        isPrepared = true;
        lazyLoad();
        init();
        return view;
    }

    /*
    * Description: 这里的是预加载的方法
	* @see com.solrora.dotdoublehr_v1.base.BaseFragment#lazyLoad()
	*/
    @Override
    protected void lazyLoad() {
        // When the fragment is prepared and visible, the list restarts from page 1; the handler's
        // page-1 check then clears the old items before adding the new ones.
        if (!isPrepared || !isVisible) {
            return;
        }
        pageNumber = 1;
        getWelfareList(pageNumber + "");
    }

    private void init() {
        adapter = new WagesAdapter(mContext,7);
        lv_welfare.setAdapter(adapter);
        initPullListView(lv_welfare);
        lv_welfare.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppWelfareConBean mWelfare = (AppWelfareConBean) lv_welfare.getItemAtPosition(position);
                Intent intent = new Intent();
                // Items whose id StringUtil.isNull reports as absent open nothing. Id "-1" opens
                // WelfareActivity with type 1, "-2" opens it with type 2, and any other id opens
                // ShebaoActivity with the item's name as the type extra; for example, id "12"
                // sends type set to the name and id "12".
                if (!StringUtil.isNull(mWelfare.getCompanyWelfareItemId())){
                    if (mWelfare.getCompanyWelfareItemId().equalsIgnoreCase("-1")) {
                        intent.setClass(mContext, WelfareActivity.class).putExtra("type",1);
                    }else if (mWelfare.getCompanyWelfareItemId().equalsIgnoreCase("-2")) {
                        intent.setClass(mContext, WelfareActivity.class).putExtra("type",2);
                    }else {
                        intent.setClass(mContext, ShebaoActivity.class).putExtra("type",mWelfare.getName());
                    }
                }else {
                    return;
                }
                // The id extra is added for every target, including "-1" and "-2".
                intent.putExtra("id", mWelfare.getCompanyWelfareItemId() + "");
                startActivity(intent);
            }
        });
    }


    @Override
    protected void initPullListView(final AbPullListView listview) {
        // Both pull directions are enabled, and each one is answered by a listener below that
        // changes pageNumber before requesting.
        listview.setPullRefreshEnable(true);
        listview.setPullLoadEnable(true);
        listview.getHeaderView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
        listview.getHeaderView().setHeaderProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
        listview.getFooterView().setFooterProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
        listview.getFooterView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
        // 设置下拉刷新和加载更多的监听器
        listview.setAbOnListViewListener(new AbOnListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to page 1 and empties the adapter at once, so the old rows vanish
                // before the new page arrives; stopRefresh closes the header as soon as the
                // request is issued.
                pageNumber = 1;
                if (adapter != null){
                    adapter.clear();
                }
                getWelfareList(pageNumber + "");
                listview.stopRefresh();
            }

            @Override
            public void onLoadMore() {
                if (!lastPage){
                    // Example: with pageNumber 2 and lastPage false, a pull requests "3"; if that
                    // reply marks the last page, the next pull only shows the toast and pageNumber
                    // stays 3.
                    pageNumber++;
                    getWelfareList(pageNumber + "");
                }else{
                    AppUtils.showToast(mContext, "到底了");
                }
                // The footer closes whether or not a request was sent.
                listview.stopLoadMore();
            }
        });
    }

    private MyReceiver myReceiver = null;
    private void rigiterBroadcast() {

        myReceiver = new MyReceiver();
        // Only the MY_WELFARE action is listened for; the receiver is registered on the hosting
        // context.
        IntentFilter filter = new IntentFilter(Constant.MY_WELFARE); //接收福利刷新广播
        filter.setPriority(1000);
        mContext.registerReceiver(myReceiver, filter);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the superclass call, pairing with the registration made in each
        // onCreateView.
        if (null != myReceiver){
            mContext.unregisterReceiver(myReceiver);
        }
        super.onDestroyView();
    }

    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Constant.MY_WELFARE.equals(intent.getAction())){
                // Unlike pull-to-refresh, the broadcast keeps the current rows until the reply
                // arrives, when the page-1 check clears them.
                pageNumber = 1;
                getWelfareList(pageNumber + "");
            }
        }
    }

    /**
     * @Title: getWelfareList
     * @Description:查询福利
     * @return void
     */
    private void getWelfareList(String order) {
        // Each call builds a new HttpResult with the loading text; order carries the page number
        // as text.
        HttpResult httpResult = new HttpResult(mContext,mHandler,"加载中...");
        httpResult.getWelfareList(order);
    }

    //请求结果处理
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case HttpConstant.GETWELFARE: //查询福利成功
                    AppWelfareEntity mEntityWelfare = (AppWelfareEntity) msg.obj;
                    // A null payload leaves the list and the paging state untouched.
                    if (mEntityWelfare == null){
                        return;
                    }
                    if (mEntityWelfare.isSuccess()){
                        // A successful reply with items shows the list, records lastPage, clears
                        // the adapter only on page 1 so that later pages append, and then adds the
                        // items.
                        if (null != mEntityWelfare.getResult().getCompanyWelfareItems() && mEntityWelfare.getResult().getCompanyWelfareItems().size() > 0) {
                            lv_welfare.setVisibility(View.VISIBLE);
                            rl_weikaitong.setVisibility(View.GONE);
                            lastPage = mEntityWelfare.getResult().getPage().getLastPage();
                            if (adapter != null && pageNumber == 1){
                                adapter.clear();
                            }
                            adapter.setLocalList(mEntityWelfare.getResult().getCompanyWelfareItems(), true);
                        }else{
                            // An empty item list hides the whole list behind rl_weikaitong even
                            // when earlier pages are loaded, and a failed reply below does the
                            // same.
                            rl_weikaitong.setVisibility(View.VISIBLE);
                            lv_welfare.setVisibility(View.GONE);
                        }
                    }else {
                        rl_weikaitong.setVisibility(View.VISIBLE);
                        lv_welfare.setVisibility(View.GONE);
                    }
                    break;
                // Messages with what 5 carry an AppCategoriesEntity; a non-empty success replaces
                // the adapter's contents outright and leaves pageNumber and lastPage unchanged.
                case 5: //查询社保或公积金
				    AppCategoriesEntity mAppCategories = (AppCategoriesEntity) msg.obj;
				    if (mAppCategories == null){
				        return;
				    }
				    if (mAppCategories.isSuccess()){
				        if (null != mAppCategories.getAppCategories() && mAppCategories.getAppCategories().size() > 0) {
                            lv_welfare.setVisibility(View.VISIBLE);
                            rl_weikaitong.setVisibility(View.GONE);
                            if (adapter != null){
                                adapter.clear();
                            }
                            adapter.setLocalList(mAppCategories.getAppCategories(), true);
                        }
				    }else{
                        // Only a failed reply shows the placeholder here; a successful but empty
                        // reply leaves visibility as it was.
                        rl_weikaitong.setVisibility(View.VISIBLE);
                        lv_welfare.setVisibility(View.GONE);
				    }
			        break;
            }
        }
    };
}

/*
 * Shows the notices the user has sent as a paged swipe list. Pull-down reloads from page 1,
 * pull-up requests the next page, a swipe's delete button removes a notice, and a tap opens its
 * details. Every server call goes through HttpResult with mHandle, whose cases update the list or
 * open YetMsgDetailActivity. pageNumber, lastPage, mesList and mseId are shared between the
 * request methods and those cases. mesList keeps every loaded message so a local delete can
 * rebuild the adapter. A Constant.SendMessage broadcast triggers the same reload as pull-down.
 */
package com.solrora.dotdoublehr_v1.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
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
import com.solrora.dotdoublehr.view.MySwipeList;
import com.solrora.dotdoublehr_v1.activity.YetMsgDetailActivity;
import com.solrora.dotdoublehr_v1.adapter.YetMessageAdapter;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.base.MyBaseAdapter;
import com.solrora.dotdoublehr_v1.bean.AppMessageBean;
import com.solrora.dotdoublehr_v1.entity.AppMessageListEntity;
import com.solrora.dotdoublehr_v1.entity.AppSendMessageListEntity;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: YetMessageFragment.java
 * @Description: 发送的通知显示页面
 */
public class YetMessageFragment extends BaseFragment {
    /**
     * 发通知Adpater
     */
    private YetMessageAdapter newsAdapter = null;

    /**
     * 界面布局
     */
    private View view = null;
    /**
     * 控件SwipeTListView
     */
    @ViewInject(R.id.msl_news1)
    private MySwipeList msl_news1;
    /**
     * Hidden in init; the swipe list msl_news1 shows the data instead.
     */
    @ViewInject(R.id.msl_news)
    private AbPullListView msl_news;
    /**
     * Stays 0 until update sets it to 1; each load-more adds 1 before requesting.
     */
    private int pageNumber = 0;
    /**
     * Taken from the page info of the last successful list reply; once true, load-more sends no
     * request.
     */
    private boolean lastPage = false;
    private MyReceiver myReceiver = null;
    /**
     * Id of the notice whose delete is in flight; deleteMse finds the row by it after the server
     * confirms.
     */
    private String mseId = "";
    /**
     * Every message loaded since page 1, while the adapter is handed one page per reply.
     */
    private List<AppMessageBean> mesList;
    /**
     * Set once the view is inflated and injected, so lazyLoad never requests before the widgets
     * exist.
     */
    private boolean isPrepared;
    @ViewInject(R.id.view_null)
    private LinearLayout view_null;

    @ViewInject(R.id.null_text)
    private TextView null_text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_systemnews, null);
        mContext = getActivity();
        ViewUtils.inject(this, view);
        // Registered per created view and unregistered in onDestroyView.
        rigiterBroadcast();
        isPrepared = true;
        // Runs before init, so update may find newsAdapter still null and then skips clearing it.
        lazyLoad();
        init();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Loads only when the view is ready and isVisible is true; otherwise nothing is requested
        // here.
        if (!isPrepared || !isVisible) {
            return;
        }
        update();
    }

    private void init() {
        null_text.setText("暂无已发通知列表~");
        msl_news.setVisibility(View.GONE);
        msl_news1.setVisibility(View.VISIBLE);
        initPullListView(msl_news1);
        newsAdapter = new YetMessageAdapter(mContext,
                msl_news1.getRightViewWidth());
        newsAdapter
                .setOnRightItemClickListener(new MyBaseAdapter.onRightItemClickListener() {

                    @Override
                    public void onRightItemClick(View v, int position) {
                        // Only the delete button acts; mseId is saved first because deleteMse
                        // later matches the row against it.
                        if (v.getId() == R.id.item_right_delete) {
                            AppMessageBean bean = (AppMessageBean) newsAdapter.getItem(position);
                            mseId = bean.getMsgId();
                            getDelSendMess(bean.getMsgId());
                        }
                    }
                });
        msl_news1.setAdapter(newsAdapter);
        msl_news1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Details come from the server by id; the LOOKSENDMSG case opens the detail
                // screen.
                AppMessageBean bean = (AppMessageBean) msl_news1.getItemAtPosition(position);
                getSendMsgView(bean.getMsgId());
            }
        });

    }

    protected void initPullListView(final MySwipeList listview) {
        // 设置可刷新
        listview.setPullRefreshEnable(true);
        // 设置可加载
        listview.setPullLoadEnable(true);
        // 设置头布局颜色
        listview.getHeaderView().setBackgroundColor(
                mContext.getResources().getColor(R.color.bg_gray));
        // 设置头布局进度条Drawable
        listview.getHeaderView().setHeaderProgressBarDrawable(
                mContext.getResources().getDrawable(R.drawable.progress_circular));
        // 设置底布局进度条Drawable
        listview.getFooterView().setFooterProgressBarDrawable(
                mContext.getResources().getDrawable(R.drawable.progress_circular));
        // 设置底布局颜色
        listview.getFooterView().setBackgroundColor(
                mContext.getResources().getColor(R.color.bg_gray));
        listview.setAbOnListViewListener(new AbOnListViewListener() {

            // 下拉刷新
            @Override
            public void onRefresh() {
                // stopRefresh runs as soon as the request starts, not when the reply arrives.
                update();
                listview.stopRefresh();
            }

            // 上拉加载更多
            @Override
            public void onLoadMore() {
                // The counter rises before the lastPage test, so after page 1 the next request
                // asks for page 2.
                pageNumber += 1;
                if (!lastPage) {
                    getSendMessage(pageNumber + "");
                } else {
                    AppUtils.showToast(mContext, "到底了");
                }

                listview.stopLoadMore();
            }
        });

    }

    public void update() {
        /**
         * 页面为1
         */
        pageNumber = 1;
        // Each reload restarts at page 1: the adapter is cleared here, and the list reply rebuilds
        // mesList because pageNumber is 1.
        if (newsAdapter != null) {
            newsAdapter.clear();
        }
        getSendMessage(pageNumber + "");
    }

    private void rigiterBroadcast() {
        myReceiver = new MyReceiver();
        // Listens only for Constant.SendMessage; priority 1000 only affects ordered broadcasts.
        IntentFilter filter = new IntentFilter(Constant.SendMessage);
        filter.setPriority(1000);
        // On Android 13 and later the receiver is flagged not exported; older versions register it
        // without a flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(myReceiver, filter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (myReceiver != null) {
            mContext.unregisterReceiver(myReceiver);
        }
    }

    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 刷新广播
            if (Constant.SendMessage.equals(intent.getAction())) {
                update();
            }
        }

    }

    /**
     * Removes the notice whose id equals mseId from mesList and refills the adapter from the rest;
     * ids are compared after string concatenation, so a null id becomes the text null.
     */
    private void deleteMse(){
        try {
            for(AppMessageBean bean:mesList){
                if((bean.getMsgId()+"").equals(mseId)){
                    mesList.remove(bean);
                    newsAdapter.clear();
                    newsAdapter.setLocalList(mesList,true);
                    // Leaving the loop right after remove avoids the
                    // ConcurrentModificationException the next iteration would throw.
                    break;
                }
            }
            // With no rows left, the empty view replaces the list.
            if(newsAdapter.getSize()<=0) {
                msl_news1.setVisibility(View.GONE);
                view_null.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){

        }
    }

    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case HttpConstant.DEL_SENDMESS:// 删除
                    BaseEntity entity = (BaseEntity) msg.obj;
                    // Null replies end handling; a failed delete changes nothing on screen.
                    if (entity == null)
                        return;
                    if (entity.isSuccess()) {
                        deleteMse();
                    }
                    break;
                case HttpConstant.SENDMESSAGE_LIST:// 已发通知列表
                    AppMessageListEntity entity1 = (AppMessageListEntity) msg.obj;
                    if (entity1 == null)
                        return;

                    if (entity1.isSuccess()) {
                        msl_news1.setVisibility(View.VISIBLE);
                        view_null.setVisibility(View.GONE);
                        // mesList holds the messages of all pages loaded since page 1, so a delete
                        // rebuilds the whole list. lastPage comes from that reply's page info.
                        if (pageNumber == 1 || mesList == null) {
                            mesList = new ArrayList<AppMessageBean>();
                        }
                        // A null message list leaves mesList unchanged.
                        if (entity1.getResult().getMessages() != null) {
                            mesList.addAll(entity1.getResult().getMessages());
                        }
                        lastPage = entity1.getResult().getPage().getLastPage();
                        // Only this page's messages are passed; the adapter is cleared solely in
                        // update and deleteMse.
                        newsAdapter.setLocalList(entity1.getResult().getMessages(), true);
                    } else {
                        // On failure, 到底了 appears only when rows already exist and the state is
                        // one of the two tested codes.
                        if (newsAdapter.getSize() > 0
                                && (entity1.getStates() == -100 || entity1
                                .getStates() == -104)) {
                            AppUtils.showToast(mContext, "到底了");
                        }
                    }
                    // Whatever the reply, an empty adapter switches the screen to the empty view.
                    if (newsAdapter.getSize() <= 0) {
                        msl_news1.setVisibility(View.GONE);
                        view_null.setVisibility(View.VISIBLE);
                    }
                    if (!entity1.isSuccess() && newsAdapter.getSize() <= 0) {
                        msl_news.setVisibility(View.GONE);
                        view_null.setVisibility(View.VISIBLE);
                    }
                    break;

                case HttpConstant.LOOKSENDMSG:// 通知详情
                    AppSendMessageListEntity entity5 = (AppSendMessageListEntity) msg.obj;
                    if (entity5 == null)
                        return;

                    // A failed detail lookup opens nothing and shows no message.
                    if (entity5.isSuccess()) {
                        Intent intent = new Intent(mContext,
                                YetMsgDetailActivity.class);
                        intent.putExtra("appBean", entity5.getMessageSend());
                        startActivity(intent);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * @param pageNumber
     * @Title: getSendMessage
     * @Description:获取已发通知列表(上拉加载更多)
     */
    private void getSendMessage(String pageNumber) {
        // The page number travels as a string; the SENDMESSAGE_LIST case handles the reply.
        new HttpResult(mContext, mHandle, "加载中...").getSendMessage(pageNumber,
                Constant.sign, Constant.access_token);
    }

    /**
     * @param msgId
     * @Title: getDelSendMess
     * @Description:删除已发通知
     */
    private void getDelSendMess(String msgId) {
        // On success the DEL_SENDMESS case calls deleteMse.
        new HttpResult(mContext, mHandle, "加载中...").getDelSendMess(Constant.sign,
                Constant.access_token, msgId);
    }

    /**
     * @param msgId
     * @Title: getSendMsgView
     * @Description:获取已发通知详情
     */
    private void getSendMsgView(String msgId) {
        new HttpResult(mContext, mHandle, "加载中...").getSendMsgView(
                Constant.sign, Constant.access_token, msgId);
    }

}

/*
 * Lists the user's adviser records in a pull-to-refresh list topped by a header that shows a
 * count. onCreate builds the header and adapter in init, then update requests page 1. Pulling down
 * reruns update. Pulling up raises pageNumber and requests that page unless the last response
 * marked the last page. Each response reaches mHandler under MYCOMPANY, which fills the count,
 * records lastPage and passes the list to the adapter. When a response carries no list, mHandler
 * swaps in an empty-state view.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.adapter.PointTimeLineAdapter;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.entity.AppPointSalesEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

/***
 * 点点好顾问 申请记录
 * 
 */

public class PointTimelineActivity extends MyBaseActivity {

    @AbIocView(id = R.id.lv_timeline)
    private AbPullListView lv_timeline;
    @AbIocView(id = R.id.iv_back, click = "mOnClick")
    private ImageView iv_back;
    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    @AbIocView(id = R.id.view_null)
    private LinearLayout view_null;
    @AbIocView(id = R.id.null_text)
    private TextView null_text;

    /**
     * Header box holding the count; hidden until a successful response with a non-null result
     * arrives.
     */
    private LinearLayout ll_point_round;

    private TextView tv_number;
    private PointTimeLineAdapter mAdapter;
    /**
     * Page index counted from 1, sent to the server as text; update resets it.
     */
    private int pageNumber;
    /**
     * Copied from each response's page info and read by onLoadMore to decide whether to ask for
     * another page.
     */
    private boolean lastPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_timeline);
        init();
        update();
    }

    @Override
    protected void init() {
        tv_activity_title.setText("点点好顾问");
        // The header is inflated without a parent; its count text and box are looked up inside it
        // before it is attached to the list.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_point_timeline, null);
        tv_number = (TextView) headView.findViewById(R.id.tv_number);
        ll_point_round = (LinearLayout) headView.findViewById(R.id.ll_point_round);
        ll_point_round.setVisibility(View.GONE);
        lv_timeline.addHeaderView(headView);
        mAdapter = new PointTimeLineAdapter(mContext);
        lv_timeline.setAdapter(mAdapter);
        initPullListView(lv_timeline);
    }
    
    public void mOnClick(View View) {
        switch (View.getId()) {
            case R.id.iv_back:
                finish();
            break;
        }
    }

    @Override
    protected void initPullListView(final AbPullListView listview) {
        listview.setPullRefreshEnable(true);
        listview.setPullLoadEnable(true);
        listview.getHeaderView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
        listview.getHeaderView().setHeaderProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
        listview.getFooterView().setFooterProgressBarDrawable(mContext.getResources().getDrawable(R.drawable.progress_circular));
        listview.getFooterView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));

        listview.setAbOnListViewListener(new AbOnListViewListener() {

            @Override
            public void onRefresh() {
                // 刷新监听.
                update();
                // stopRefresh runs right after the request is sent, not when the reply arrives, so
                // the pull indicator closes before the data appears.
                listview.stopRefresh();
            }

            @Override
            public void onLoadMore() {
                // 加载更多监听.
                pageNumber++;
                if (!lastPage) {
                    getMyCompany(pageNumber + "");
                } else {
                    AppUtils.showToast(mContext, "到底了");
                }
                listview.stopLoadMore();
            }

        });
    }

    @Override
    public void update() {
        // Resetting to page 1 and emptying the adapter first makes a refresh rebuild the list from
        // scratch; the null check covers a call made before init has created the adapter.
        pageNumber = 1;
        if (mAdapter != null) {
            mAdapter.clear();
        }
        getMyCompany(pageNumber + "");
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {

                case HttpConstant.MYCOMPANY:
                    AppPointSalesEntity entity = (AppPointSalesEntity) msg.obj;
                    // A null entity, a failed response or a null result all leave the screen as it
                    // was.
                    if (entity == null) {
                        return;
                    }
                    if (entity.isSuccess()) {
                        if (entity.getResult() != null) {
                            ll_point_round.setVisibility(View.VISIBLE);
                            // The count is written only when StringUtil.isNull rejects it;
                            // appending "" turns the value into text for setText.
                            if (!StringUtil.isNull(entity.getResult().getAdviserCount())) {
                                tv_number.setText(entity.getResult().getAdviserCount() + "");
                            }
                            lastPage = entity.getResult().getPage().getLastPage();
                            // Each response's list goes to the adapter; for page 1 the adapter was
                            // emptied by update just before the request.
                            mAdapter.setLocalList(entity.getResult().getAppCompanies(), true);
                            // This check runs on every response. An empty or missing list on any
                            // page shows the placeholder text and hides the header count again,
                            // and a non-empty page hides the placeholder.
                            if(entity.getResult().getAppCompanies() == null || entity.getResult().getAppCompanies().size() == 0){
                                view_null.setVisibility(View.VISIBLE);
                                null_text.setText("暂无顾问列表~");
                                ll_point_round.setVisibility(View.GONE);
                            }else{
                                view_null.setVisibility(View.GONE);
                            }
                        }
                    }
                break;
            }
        }
    };

    private void getMyCompany(String pageNumber) {

        // Every list request goes through HttpResult with mHandler, so all pages are handled by
        // the MYCOMPANY case.
        new HttpResult(mContext, mHandler, "加载中...").getMyCompany(pageNumber);
    }

}

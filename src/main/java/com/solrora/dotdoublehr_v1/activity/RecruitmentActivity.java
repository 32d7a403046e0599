/*
 * Lists recruitment assessments in a paged pull-to-refresh list. update resets to page 1, clears
 * the adapter and requests that page. Pulling up increments the inherited pageNumber and requests
 * the next page until lastPage is set. mHandler passes each reply's list to the adapter, records
 * lastPage and switches to the empty view when no rows exist. Tapping a row opens
 * RecruitManageActivity for that assessment, and a "recruitment" broadcast triggers a fresh
 * update.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.adapter.RecruitmenAdapter;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppRecruitBean;
import com.solrora.dotdoublehr_v1.entity.AppRecruitmentEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.StringUtil;

public class RecruitmentActivity extends MyBaseActivity {
    // 返回
    @AbIocView(id = R.id.iv_back, click = "mOnClick")
    private ImageView iv_back;
    // 头标题
    @AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
    @AbIocView(id = R.id.msl_news)
    private AbPullListView msl_news;
    // 当前页是否是最后一页
    private boolean lastPage = false;
    private RecruitmenAdapter myAdapter = null;
    // 无数据背景
    @AbIocView(id = R.id.view_null)
    private LinearLayout view_null;
    @AbIocView(id = R.id.null_text)
    private TextView null_text;
    private MyReceiver myReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruitment);
        // init runs first because it creates the adapter that update clears. The receiver is
        // registered before the first load so a broadcast during loading still triggers a reload.
        init();
        rigiterBroadcast();
        update();
    }

    @Override
    protected void init() {
        tv_activity_title.setText("招聘管理");
        null_text.setText("暂无招聘管理列表~");
        initPullListView(msl_news);
        myAdapter = new RecruitmenAdapter(mContext);
        msl_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Rows that yield no item are ignored.
                AppRecruitBean item = (AppRecruitBean) msl_news
                        .getItemAtPosition(position);
                if (item != null) {
                    // An empty completion value counts as not complete. For example, a completed
                    // item sends type 1, which makes RecruitManageActivity hide its next button.
                    boolean isCompelete = StringUtil.isNull(item.getIsComplete() + "") ? false : item.getIsComplete();
                    if (isCompelete) {
                        Intent intent = new Intent(RecruitmentActivity.this,
                                RecruitManageActivity.class);
                        intent.putExtra("id",
                                item.getAssessmentId());
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(RecruitmentActivity.this,
                                RecruitManageActivity.class);
                        intent.putExtra("id",
                                item.getAssessmentId());
                        // No type extra is sent, so RecruitManageActivity reads 0 and keeps the
                        // next button visible.
                        startActivity(intent);
                    }
                }
            }
        });
        msl_news.setAdapter(myAdapter);
    }

    public void mOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void initPullListView(final AbPullListView listview) {
        // Both pull down to refresh and pull up to load more are enabled.
        listview.setPullRefreshEnable(true);
        listview.setPullLoadEnable(true);
        // 列表刷新样式初始化
        listview.getHeaderView().setBackgroundColor(
                mContext.getResources().getColor(R.color.bg_gray));
        listview.getHeaderView().setHeaderProgressBarDrawable(
                mContext.getResources()
                        .getDrawable(R.drawable.progress_circular));
        listview.getFooterView().setFooterProgressBarDrawable(
                mContext.getResources()
                        .getDrawable(R.drawable.progress_circular));
        listview.getFooterView().setBackgroundColor(
                mContext.getResources().getColor(R.color.bg_gray));
        // 列表刷新监听
        listview.setAbOnListViewListener(new AbOnListViewListener() {
            @Override
            public void onRefresh() {
                update();
                // The header indicator is stopped right after update returns, not from mHandler
                // when the reply arrives.
                listview.stopRefresh();
            }

            @Override
            public void onLoadMore() {
                // pageNumber grows even when lastPage is already true. For example, on page 3 with
                // lastPage set, two pulls leave pageNumber at 5 and send no request, until update
                // resets it to 1.
                pageNumber++;
                if (!lastPage) {
                    getRecruitment(pageNumber + "");
                } else {
                    AppUtils.showToast(mContext, "到底了");
                }
                listview.stopLoadMore();
            }
        });

    }

    @Override
    public void update() {
        // pageNumber is declared outside this class; resetting it here makes a later load-more
        // continue from page 2.
        pageNumber = 1;
        if (myAdapter != null) {
            // The adapter is emptied before the request, so the list is rebuilt from the page-1
            // reply.
            myAdapter.clear();
        }
        getRecruitment("" + pageNumber);
    }

    // 注册广播
    private void rigiterBroadcast() {

        myReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction("recruitment");
        // Registered on mContext; onDestroy unregisters it on the same context.
        mContext.registerReceiver(myReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        if (myReceiver != null) {
            mContext.unregisterReceiver(myReceiver);
            // Nulling the field means a repeated onDestroy skips the unregister call.
            myReceiver = null;
        }
        super.onDestroy();
    }

    // 获取招聘管理
    private void getRecruitment(String pageNumber) {
        HttpResult result = new HttpResult(mContext, mHandler, "加载中...");
        result.getRecruitment(Constant.sign, Constant.access_token, pageNumber);
    }

    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // RecruitManageActivity sends this action after a successful save, so the list reloads
            // from page 1.
            if ("recruitment".equalsIgnoreCase(action)) {
                update();
            }
        }
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 招聘管理列表返回
                case HttpConstant.RECRUITMENT_SERVICE:
                    AppRecruitmentEntity appRecruitmentEntity = (AppRecruitmentEntity) msg.obj;
                    if (appRecruitmentEntity == null) {
                        return;
                    }
                    if (appRecruitmentEntity.isSuccess()) {
                        if (appRecruitmentEntity.getAppResult() != null
                                && appRecruitmentEntity.getAppResult().getPage() != null) {
                            // lastPage changes only when the reply carries page info; otherwise
                            // the previous value stays.
                            lastPage = appRecruitmentEntity.getAppResult()
                                    .getPage().getLastPage();
                        }
                        if (appRecruitmentEntity.getAppResult() != null) {
                            myAdapter.setLocalList(appRecruitmentEntity.getAppResult()
                                    .getList(), true);
                        }
                    } else {
                        AppUtils.showToast(mContext, appRecruitmentEntity.getMsg());
                        // On a failed reply, states -100 or -104 add a second "到底了" toast, but
                        // only when rows are already shown.
                        if (myAdapter.getSize() > 0
                                && (appRecruitmentEntity.getStates() == -100 || appRecruitmentEntity
                                .getStates() == -104)) {
                            // 到底了
                            AppUtils.showToast(mContext, "到底了");
                        }
                    }
                    // Runs after success and failure alike, so an empty adapter always switches
                    // the screen to the empty-state view.
                    if (myAdapter.getSize() <= 0) {
                        msl_news.setVisibility(View.GONE);
                        view_null.setVisibility(View.VISIBLE);
                    }
                    AppUtils.showNoMessage(msl_news, view_null, myAdapter.getSize());
                    break;
            }
        }
    };
}

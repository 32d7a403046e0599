/*
 * Abstract base for activities: it registers each instance with the application instance on create
 * and removes it on destroy, and keeps paging state that a pull-to-refresh list drives through
 * update and loadMore. It also hides the soft keyboard when a touch lands outside the focused
 * field, shows one reusable loading dialog, builds JSON request bodies for Retrofit and reports
 * request errors as toasts. Subclasses that override update or loadMore must call super, or the
 * page counters never change.
 */
package com.solrora.dotdoublehr_v1.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.ab.activity.AbActivity;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.SafeProgressDialog;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.BaseUtil;
import com.solrora.dotdoublehr_v1.util.JsonUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class MyBaseActivity extends AbActivity {
    /**
     * Set to this in onCreate, so it is null before that.
     */
    protected Activity mContext = null;
    /**
     * pageNumber starts at 1; update resets it to 1 with isLoad false, and loadMore adds one with
     * isLoad true. After a refresh and two load-more pulls, pageNumber is 3 and isLoad is true,
     * which lets a subclass tell a next-page load from a refresh.
     */
    protected int pageNumber = 1;
    protected boolean isLoad = false;
    private SafeProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every activity built on this class registers itself with the application instance when
        // it is created, and onDestroy removes it again.
        BaseApplication.getInstance().add(this);
        mContext = this;
    }

    /**
     * This class never calls init itself; each subclass decides when to run it.
     */
    protected abstract void init();

    protected void update() {
        pageNumber = 1;
        isLoad = false;
    }

    protected void loadMore() {
        pageNumber++;
        isLoad = true;
    }

    protected void initPullListView(final AbPullListView listview) {
        listview.setPullRefreshEnable(true);
        listview.setPullLoadEnable(true);
        // 设置进度条的样式
        listview.getHeaderView().setBackgroundColor(getResources().getColor(R.color.bg_gray));
        listview.getHeaderView().setHeaderProgressBarDrawable(
                getResources().getDrawable(R.drawable.progress_circular));
        listview.getFooterView().setFooterProgressBarDrawable(
                getResources().getDrawable(R.drawable.progress_circular));
        listview.setAbOnListViewListener(new AbOnListViewListener() {

            @Override
            public void onRefresh() {
                update();
                // stopRefresh is called right after update returns, without waiting for any data
                // that update requests.
                listview.stopRefresh();
            }

            @Override
            public void onLoadMore() {
                // A page is only advanced when the list already holds at least 10 rows; with 7
                // rows, for example, pageNumber stays unchanged and the footer is simply stopped.
                if (listview.getCount() >= 10){
                    loadMore();
                }
                listview.stopLoadMore();
            }

        });

    }

    /**
     * 解决EditText点击外部隐藏软键盘
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard is hidden at most once per touch, and the
        // event still goes on to super so the tap reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (BaseUtil.isShouldHideKeyboard(v, ev)) {
                BaseUtil.hideKeyboard(v.getWindowToken(),this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * showToastLong and showToastShort both call AppUtils.showToast with no duration argument, so
     * they behave alike.
     */
    public void showToastLong(String msg) {
        AppUtils.showToast(mContext, msg);
    }

    public void showToastShort(String msg) {
        AppUtils.showToast(mContext, msg);
    }

    /**
     * 打开指定的Activity
     *
     * @param className
     */
    public void startActivity(Class<?> className) {
        Intent intent = new Intent(MyBaseActivity.this, className);
        startActivity(intent);
    }


    /**
     * 打开指定的Activity并传入参数
     *
     * @param className
     * @param flags
     *            字段数组
     * @param values
     *            字段值数组
     */
    public void startActivity(Class<?> className, String[] flags,
                              String[] values) {
        Intent intent = new Intent(MyBaseActivity.this, className);
        // As in the fragment version, values must be at least as long as flags; null or empty
        // flags start the activity with no extras.
        if (flags != null && flags.length > 0) {
            for (int i = 0; i < flags.length; i++) {
                intent.putExtra(flags[i], values[i]);
            }
        }
        startActivity(intent);
    }

    /**
     * 返回按钮(@AbIocView click = "back")：关闭本页
     */
    public void back(View v) {
        finish();
    }

    /**
     * 显示/关闭加载中的进度框
     */
    protected void showLoading(boolean show) {
        // The dialog is created once and then reused: repeated showLoading(true) calls show the
        // same instance, and showLoading(false) before any show does nothing.
        if (show) {
            if (loadingDialog == null) {
                loadingDialog = new SafeProgressDialog(this, "加载中...");
                loadingDialog.setCanceledOnTouchOutside(false);
            }
            loadingDialog.show();
        } else if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Retrofit请求体：对象转成JSON
     */
    protected RequestBody json(Object param) {
        // Serializes param with JsonUtils and labels the body as UTF-8 JSON for Retrofit.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.toJson(param));
    }

    /**
     * Retrofit请求出错：提示出错信息(ResponsePredicate以服务器的msg抛出)
     */
    protected void onError(Throwable e) {
        // Prints the stack trace, then toasts the throwable's message; a throwable without a
        // message passes null to the toast helper.
        e.printStackTrace();
        showToastShort(e.getMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().remove(this);
    }

}

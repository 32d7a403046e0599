/*
 * Base fragment for ViewPager pages: it records whether the page is visible and calls lazyLoad
 * when it becomes visible, and it offers helpers that style a pull-to-refresh list, show toasts
 * and start activities with string extras. Subclasses override lazyLoad and onInvisible to react
 * to page switches.
 */
package com.solrora.dotdoublehr_v1.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.ab.view.pullview.AbPullListView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.util.AppUtils;

public class BaseFragment extends Fragment {
    /**
     * mContext and resources are not assigned in this class; initPullListView dereferences
     * mContext, so a subclass must set it before calling that method.
     */
    protected Activity mContext;
    protected Resources resources;
    /** 当前对用户是否可见(ViewPager中的页) */
    protected boolean isVisible;

    /**
     * ViewPager切换页面时调用：可见时onVisible()，否则onInvisible()
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back through getUserVisibleHint after super stores it. The pager may
        // call this before the fragment's view exists, so lazyLoad overrides should check their
        // views are created.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * 可见时加载数据
     */
    protected void onVisible() {
        lazyLoad();
    }

    /**
     * 延迟加载：子类在视图已创建且可见时加载数据
     */
    protected void lazyLoad() {
    }

    protected void onInvisible() {
    }



    /**
     * This variant styles the header and footer but attaches no refresh listener, so the subclass
     * must register its own.
     */
    protected void initPullListView(AbPullListView listview){
        listview.setPullRefreshEnable(true);
        listview.setPullLoadEnable(true);
        // 设置进度条的样式
        listview.getHeaderView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
        listview.getHeaderView().setHeaderProgressBarDrawable(
                mContext.getResources().getDrawable(R.drawable.progress_circular));
        listview.getFooterView().setFooterProgressBarDrawable(
                mContext.getResources().getDrawable(R.drawable.progress_circular));
        listview.getFooterView().setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
    }

    /**
     * This calls Toast directly with LENGTH_LONG, while showToast goes through AppUtils; both use
     * getActivity, so call them only while the fragment is attached.
     */
    public void showToastLong(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    public void showToast(String msg) {
        AppUtils.showToast(getActivity(), msg);
    }

    // 打开指定的Activity
    public void startActivity(Class<?> className) {
        Intent intent = new Intent(getActivity(), className);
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
        Intent intent = new Intent(getActivity(), className);
        // Each flag is paired with the value at the same index, so values must be at least as long
        // as flags or values[i] throws; a null or empty flags array starts the activity with no
        // extras.
        if (flags != null && flags.length > 0) {
            for (int i = 0; i < flags.length; i++) {
                intent.putExtra(flags[i], values[i]);
            }
        }
        startActivity(intent);
    }
}

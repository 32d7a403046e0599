/*
 * Hosts a ViewPager of child fragments under two tab labels, attendance and leave, with an
 * underline that follows the swipe and a text color that marks the selected tab. Tapping a label
 * moves the pager; each page change recolors the labels and records currentIndex, which
 * onPageScrolled uses to place the underline. The class also declares three callback interfaces
 * whose listeners are stored through public setters. When the view is torn down, it clears the
 * support Fragment's child fragment manager by reflection.
 */
package com.solrora.dotdoublehr_v1.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: WorkAndLeaveFragment
 * @Description: 考勤管理
 *
 */
public class WorkAndLeaveFragment extends BaseFragment {
    @ViewInject(R.id.tv_attendance)
    private TextView tv_attendance;
    private View view = null;
    @ViewInject(R.id.tv_piece)
    private TextView tv_piece;
    @ViewInject(R.id.tv_leave)
    private TextView tv_leave;
    @ViewInject(R.id.vp_content)
    private ViewPager vp_content;
    @ViewInject(R.id.tv_line)
    private TextView tv_line;
    /**
     * Backing list for the pager adapter; getItem and getCount read it directly, so it must be
     * filled before the adapter is attached.
     */
    private List<Fragment> contentFragments = new ArrayList<Fragment>();
    private FragmentPagerAdapter mPagerAdapter;
    private SetOverTimeFragment maFrament;
    private AppLeaveFragment erFragment;
    /**
     * Pixel width of the display, read once in initTabLine; each tab is treated as half of it.
     */
    private int screenWidth;
    /**
     * Page last reported by onPageSelected; onPageScrolled compares it with the scroll position to
     * tell the direction of the swipe.
     */
    private int currentIndex = 0;
    public RetireCallBack mlistener;
    public InformationCallBack mlistener1;
    public LoadImageCallBack mlistener2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_workandleave, null);
        mContext = getActivity();
        ViewUtils.inject(this, view);
        init();
        return view;
    }

    private void init() {
        // initTabLine needs the injected tv_line and fills screenWidth, and initMainPager must
        // build mPagerAdapter before setAdapter uses it.
        initTabLine();
        initMainPager();
        vp_content.setAdapter(mPagerAdapter);
        // Keeps up to two pages on each side of the current one alive instead of destroying their
        // views.
        vp_content.setOffscreenPageLimit(2);
        vp_content.setCurrentItem(0);
        // The listener is attached after setCurrentItem(0), so that initial call does not reach
        // ViewPagerImpl or recolor the labels.
        vp_content.setOnPageChangeListener(new ViewPagerImpl());

    }

    /**
     * @Title: initMainPager
     * @Description:初始化页面及适配器
     * @return void
     */
    private void initMainPager() {
        maFrament = SetOverTimeFragment.Instance(1);
        erFragment = AppLeaveFragment.Instance(1);
        // Clearing first keeps a repeated call from adding the same fragment twice.
        contentFragments.clear();
        contentFragments.add(maFrament);
        // Built on the child fragment manager, so the pages belong to this fragment rather than to
        // the activity.
        mPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return contentFragments.get(position);
            }

            @Override
            public int getCount() {
                return contentFragments.size();
            }
        };
    }

    /**
     * @Title: initTabLine
     * @Description:获取屏幕宽度,并设置tabline宽度
     * @return void
     */
    private void initTabLine() {
        DisplayMetrics metrics = new DisplayMetrics();
        mContext.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_line.getLayoutParams();
        // The underline starts as wide as the whole screen, while onPageScrolled positions it in
        // steps of half that width.
        lp.width = screenWidth;
        tv_line.setLayoutParams(lp);
    }

    /**
     * 头标滑动监听
     *
     */
    private class ViewPagerImpl implements ViewPager.OnPageChangeListener {
        // 当页面发生滑动时执行
        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            // Example with a 1080-pixel screen: itemWidth is 540. Swiping from page 0 toward 1
            // reports position 0 with currentIndex 0, so an offset of 0.5 gives leftMargin 270.
            // Swiping back from page 1 reports position 0 with currentIndex 1, giving 540 minus
            // 0.5 times 540, also 270. A position above currentIndex leaves the margin unchanged.
            float itemWidth = (float) (screenWidth / 2.0);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_line.getLayoutParams();
            if (currentIndex > position) {
                lp.leftMargin = (int) (currentIndex * itemWidth - (1 - positionOffset) * itemWidth);
            } else if (currentIndex == position) {
                lp.leftMargin = (int) (positionOffset * itemWidth + currentIndex * itemWidth);
            }
            tv_line.setLayoutParams(lp);
        }

        // 当新的页面被显示时执行
        @Override
        public void onPageSelected(int position) {
            // Only pages 0 and 1 recolor the labels; currentIndex is updated last, so
            // onPageScrolled measures from the new page from then on.
            switch (position) {
                case 0:
                    setPitchOn(0);
                    break;
                case 1:
                    setPitchOn(1);
                    break;
                default:
                    break;
            }
            currentIndex = position;
        }

        // 当滑动状态改变时执行
        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }

    /**
     * @Title: setPitchOn
     * @Description: 设置当前页标的选中颜色
     * @param i 当前页
     * @return void
     */
    public void setPitchOn(int i) {
        // Each label is set on its own, so any value other than 0 or 1 turns both labels black.
        if (i == 0) {
            tv_attendance.setTextColor(getResources().getColor(R.color.text_blue));
        } else {
            tv_attendance.setTextColor(getResources().getColor(R.color.text_black));
        }
        if (i == 1) {
            tv_leave.setTextColor(getResources().getColor(R.color.text_blue));
        } else {
            tv_leave.setTextColor(getResources().getColor(R.color.text_black));
        }
    }

    /*
     * Description: 这里的是预加载的方法
	 * @see com.solrora.dotdoublehr_v1.base.BaseFragment#lazyLoad()
	 */
    @Override
    protected void lazyLoad() {

    }

    @OnClick({R.id.tv_attendance, R.id.tv_leave})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_attendance: // 考勤
                // Jumping with setCurrentItem still fires onPageSelected, which recolors the
                // labels and updates currentIndex.
                vp_content.setCurrentItem(0);
                break;
            case R.id.tv_leave: // 请假
                vp_content.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    /**
     * @ClassName: RetireCallBack
     * @Description: 替换下fragment的回调
     *
     */
    public interface RetireCallBack {
        /**
         * @param categoryId   类型id
         * @param categoryName 类型名称
         * @param recoder_type 记录类型
         */
        public void onRetireCategory(String categoryId, String categoryName, int recoder_type);

        /**
         * @param dateTime 带过来的时段
         */
        public void onRetireTime(String dateTime);


    }


    public void setRetireCallBack(RetireCallBack listener) {
        // Replaces any earlier listener; passing null clears it.
        mlistener = listener;
    }

    /**
     * @ClassName: InformationCallBack
     * @Description: 完善信息的回调
     *
     */
    public interface InformationCallBack {


        /**
         * @param type 人员信息、还是证件信息
         */
        public void onInformation(int type, String image);
    }


    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setInformationCallBack(InformationCallBack listener) {
        mlistener1 = listener;
    }

    /**
     * @ClassName: LoadImageCallBack
     * @Description: 加载图片的回调
     *
     */
    public interface LoadImageCallBack {


        /**
         * @param url 图片路径
         */
        public void onImageUrl(String url);
    }


    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setLoadImageCallBack(LoadImageCallBack listener) {
        mlistener2 = listener;
    }

    /*
    * Description: 这里处理mChildFragmentManager的问题
	* @see android.support.v4.app.Fragment#onDestroyView()
	*/
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Sets the support Fragment's private mChildFragmentManager to null after the view is
            // destroyed, so the old manager is not kept by this fragment. If the field lookup or
            // the write fails, the checked exception is rethrown as a RuntimeException from
            // onDestroyView.
            Field childFragmentManager = Fragment.class
                    .getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

}

/*
 * Builds a five-tab screen: a row of tab labels, an indicator line beneath them and a ViewPager of
 * child fragments. A tap on a label or a swipe selects a page. onPageSelected then colors the
 * matching label through setPitchOn and stores currentIndex, which onPageScrolled uses to slide
 * the indicator in steps of one fifth of the screen width measured by initTabLine. A receiver is
 * registered when the view is created and unregistered in onDestroyView; while the fragment is
 * visible, it returns the pager to the first page and sends a MY_ATTENDANCE broadcast.
 */
package com.solrora.dotdoublehr_v1.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment {
    @ViewInject(R.id.tv_attendance)
    private TextView tv_attendance;
    @ViewInject(R.id.tv_pieceWork)
    private TextView tv_pieceWork;
    @ViewInject(R.id.tv_wages)
    private TextView tv_wages;
    @ViewInject(R.id.tv_welfare)
    private TextView tv_welfare;
    @ViewInject(R.id.tv_record)
    private TextView tv_record;
    @ViewInject(R.id.tv_line)
    private TextView tv_line;
    @ViewInject(R.id.rline)
    private View rline;
    @ViewInject(R.id.ll_record)
    private RelativeLayout ll_record;

    /**
     * Display width in pixels, set by initTabLine; one fifth of it is both the tab width and the
     * indicator width.
     */
    private int screenWidth;
    /**
     * Index of the last selected page, starting at 0; onPageScrolled measures the indicator offset
     * from it.
     */
    private int currentIndex;

    @ViewInject(R.id.vp_content)
    private ViewPager vp_content;
    private FragmentPagerAdapter mPagerAdapter;

    /**
     * fm5 is added third to contentFragments, so its page index is 2 even though it is numbered
     * fifth.
     */
    private ChuQinFragment fm1 = null;
    private JiLiangFragment fm2 = null;
    private WagesFragment fm3 = null;
    private WelfareFragment fm4 = null;
    private RecordFragment fm5 = null;
    private View view = null;
    private List<Fragment> contentFragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container passed in is not used.
        view = inflater.inflate(R.layout.fragment_mymessage, null);
        // Must be set before init, because initTabLine and rigiterBroadcast both use mContext.
        mContext = getActivity();
        // Fills the @ViewInject fields and binds the @OnClick handler from this view; init reads
        // those fields, so it must run after this.
        ViewUtils.inject(this, view);

        init();
        rigiterBroadcast();
        return view;
    }

    private void init() {
        tv_attendance.setText("出勤");
        tv_pieceWork.setText("数据");
        tv_wages.setText("工资");
        tv_welfare.setText("福利");
        tv_record.setText("记录");

        rline.setVisibility(View.VISIBLE);
        ll_record.setVisibility(View.VISIBLE);

        initTabLine();
        // Creates mPagerAdapter, so it must run before setAdapter.
        initMainPager();

        vp_content.setAdapter(mPagerAdapter);
        // With five pages, a limit of 5 keeps every page alive once it is created.
        vp_content.setOffscreenPageLimit(5);
        vp_content.setCurrentItem(0);
        // The listener is attached after setCurrentItem(0), so the initial page does not pass
        // through onPageSelected or setPitchOn.
        vp_content.setOnPageChangeListener(new ViewPagerImpl());
    }

    @Override
    protected void lazyLoad() {

    }


    private void initMainPager() {

        // The attendance, data and record pages get an empty string and the date from
        // DateUtil.getDateString; the wages and welfare pages take no arguments.
        fm1 = ChuQinFragment.Instance("", DateUtil.getDateString());
        fm2 = JiLiangFragment.Instance("", DateUtil.getDateString());
        fm3 = new WagesFragment();
        fm4 = new WelfareFragment();
        fm5 = RecordFragment.Instance("", DateUtil.getDateString());
        // contentFragments outlives the view, so it is cleared first; otherwise a recreated view
        // would append a second set of pages.
        contentFragments.clear();
        // The order of adds fixes the page indexes used by OnClick, setPitchOn and onPageSelected:
        // 0 attendance, 1 data, 2 record, 3 wages, 4 welfare.
        contentFragments.add(fm1);
        contentFragments.add(fm2);
        contentFragments.add(fm5);
        contentFragments.add(fm3);
        contentFragments.add(fm4);


        // Uses the child fragment manager because the pages are nested inside this fragment.
        mPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public int getCount() {
                return contentFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return contentFragments.get(position);
            }

        };
    }

    private class ViewPagerImpl implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int index) {
            // An index outside 0–4 changes no color but still updates currentIndex.
            switch (index) {
                case 0:
                    setPitchOn(0);
                    break;
                case 1:
                    if (Constant.isProduction) {

                    }
                    setPitchOn(1);
                    break;
                case 2:
                    if (Constant.isRecord) {

                    }
                    setPitchOn(2);
                    break;
                case 3:
                    setPitchOn(3);
                    break;
                case 4:
                    setPitchOn(4);
                    break;
                default:
                    break;
            }
            currentIndex = index;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // For example, a width of 1080 gives a tab width of 216.0.
            float tabWidth = (float) (screenWidth / 5.0);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_line.getLayoutParams();

            // When dragging toward a lower page, position is below currentIndex and the offset
            // falls from 1 to 0. For example, with currentIndex 2 at position 1 and offset 0.25,
            // the margin is 432 - 0.75*216 = 270.
            if (currentIndex > position) {
                layoutParams.leftMargin = (int) (currentIndex * tabWidth - (1 - positionOffset) * tabWidth);
            } else if (currentIndex == position) {
                layoutParams.leftMargin = (int) (currentIndex * tabWidth + positionOffset * tabWidth);
            }
            tv_line.setLayoutParams(layoutParams);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Reads the width through the activity window. tv_line's layout params are cast to
     * LinearLayout.LayoutParams, so its parent must be a LinearLayout.
     */
    private void initTabLine() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        mContext.getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_line.getLayoutParams();
        // Uses integer division: 1082 / 5 gives 216, and the remaining pixels are dropped.
        layoutParams.width = screenWidth / 5;
        tv_line.setLayoutParams(layoutParams);
    }

    /**
     * Colors the label for this page index blue and all the other labels black; a value outside
     * 0–4 turns all five black.
     */
    public void setPitchOn(int pager) {
        if (pager == 0) {
            tv_attendance.setTextColor(getResources().getColor(R.color.text_blue));
        } else {
            tv_attendance.setTextColor(getResources().getColor(R.color.text_black));
        }

        if (pager == 1) {
            tv_pieceWork.setTextColor(getResources().getColor(R.color.text_blue));
        } else {
            tv_pieceWork.setTextColor(getResources().getColor(R.color.text_black));
        }

        if (pager == 2) {
            tv_record.setTextColor(getResources().getColor(R.color.text_blue));
        } else {
            tv_record.setTextColor(getResources().getColor(R.color.text_black));
        }

        if (pager == 3) {
            tv_wages.setTextColor(getResources().getColor(R.color.text_blue));
        } else {
            tv_wages.setTextColor(getResources().getColor(R.color.text_black));
        }

        if (pager == 4) {
            tv_welfare.setTextColor(getResources().getColor(R.color.text_blue));
        } else {
            tv_welfare.setTextColor(getResources().getColor(R.color.text_black));
        }
    }

    /**
     * Only selects the page; setCurrentItem fires onPageSelected, which recolors the labels.
     */
    @OnClick({R.id.tv_attendance, R.id.tv_pieceWork, R.id.tv_wages, R.id.tv_welfare, R.id.tv_record})
    public void OnClick(View view) {

        switch (view.getId()) {
            case R.id.tv_attendance:
                vp_content.setCurrentItem(0);
                break;
            case R.id.tv_pieceWork:
                vp_content.setCurrentItem(1);
                break;
            case R.id.tv_record:
                vp_content.setCurrentItem(2);
                break;
            case R.id.tv_wages:
                vp_content.setCurrentItem(3);
                break;
            case R.id.tv_welfare:
                vp_content.setCurrentItem(4);
                break;

            default:
                break;
        }
    }

    /**
     * Stays null until rigiterBroadcast runs; onDestroyView unregisters the receiver only when it
     * is set.
     */
    private MyReceiver myReceiver = null;

    private void rigiterBroadcast() {
        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter(Constant.Calendar);
        // A priority only orders delivery among the receivers of an ordered broadcast.
        intentFilter.setPriority(1000);
        // Registration is on mContext rather than the fragment, and every onCreateView registers a
        // new receiver; the unregister call in onDestroyView pairs with it.
        mContext.registerReceiver(myReceiver, intentFilter);
    }

    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only while the user-visible hint is true; that hint is true unless a host pager
            // has set it otherwise.
            if (getUserVisibleHint()) {
                if (Constant.Calendar.equals(intent.getAction())) {
                    mContext.sendBroadcast(new Intent(Constant.MY_ATTENDANCE));
                    // setPitchOn is called directly because setCurrentItem(0) fires no
                    // onPageSelected when page 0 is already current.
                    setPitchOn(0);
                    vp_content.setCurrentItem(0);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (myReceiver != null)
            mContext.unregisterReceiver(myReceiver);
    }

}

/*
 * Shows a four-tab pager whose header labels, child pages and broadcasts depend on a flag passed
 * in through the fragment arguments. onCreateView injects the views, reads the flag and calls
 * init, which sizes an underline to a quarter of the screen width, builds the page list and wires
 * the adapter and listener. When a page is selected, the listener recolours the labels through
 * setPitchOn and, for flag 1, sends a broadcast. During a swipe it slides the underline from
 * currentIndex. Tapping a label selects its page, which drives the same listener.
 */
package com.solrora.dotdoublehr_v1.fragment;

import android.content.Intent;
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

public class MyMessageFragment extends BaseFragment {
    @ViewInject(R.id.tv_attendance)
    private TextView tv_attendance;
    @ViewInject(R.id.tv_pieceWork)
    private TextView tv_pieceWork;
    @ViewInject(R.id.tv_wages)
    private TextView tv_wages;
    @ViewInject(R.id.tv_welfare)
    private TextView tv_welfare;
    @ViewInject(R.id.tv_line)
    private TextView tv_line;
    @ViewInject(R.id.rline)
    private View rline;
    @ViewInject(R.id.ll_record)
    private RelativeLayout ll_record;

    /**
     * Set once in initTabLine; onPageScrolled divides it by four to get each tab's width.
     */
    private int screenWidth;
    /**
     * Index of the last selected page, starting at 0; onPageScrolled uses it as the underline's
     * starting tab.
     */
    private int currentIndex;

    @ViewInject(R.id.vp_content)
    private ViewPager vp_content;
    private FragmentPagerAdapter mPagerAdapter;

    private MarkFragment mFragment1, mFragment2, mFragment3, mFragment4;

    private ChuQinFragment fm1 = null;
    private JiLiangFragment fm2 = null;
    private WagesFragment fm3 = null;
    private WelfareFragment fm4 = null;

    private View view = null;
    /**
     * The adapter reads this list directly. When flag is neither 1 nor 2 it stays empty, so the
     * pager shows no pages.
     */
    private List<Fragment> contentFragments = new ArrayList<>();

    /**
     * 1 builds the attendance, piece-work, wages and welfare pages; 2 builds four MarkFragment
     * pages; any other value builds none.
     */
    private int flag = 0;

    /**
     * The flag is stored in the arguments as well as the field because the framework recreates
     * fragments through the no-argument constructor, and onCreateView reads the arguments copy
     * back.
     */
    public static MyMessageFragment Instance(int flag) {
        MyMessageFragment m = new MyMessageFragment();
        m.flag = flag;
        Bundle args = new Bundle();
        args.putInt("flag", flag);
        m.setArguments(args);
        return m;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mymessage, null);
        mContext = getActivity();
        // Injection must come before init, since initTabLine and initMainPager use tv_line and the
        // label views.
        ViewUtils.inject(this, view);
        if (getArguments() != null) {
            // If the key is absent, the current field value is kept as the default.
            flag = getArguments().getInt("flag", flag);
        }

        init();
        return view;
    }

    @Override
    protected void lazyLoad() {

    }

    private void init() {
        initTabLine();
        initMainPager();

        vp_content.setAdapter(mPagerAdapter);
        // A limit of 4 keeps every one of the at most four pages alive instead of destroying pages
        // off screen.
        vp_content.setOffscreenPageLimit(4);
        // The listener is attached only after this call, so the initial page sends no broadcast
        // and does not call setPitchOn.
        vp_content.setCurrentItem(0);
        vp_content.setOnPageChangeListener(new ViewPagerImpl());
    }

    private void initMainPager() {
        contentFragments.clear();
        if (flag == 1) {

            fm1 = ChuQinFragment.Instance("", DateUtil.getDateString());
            fm2 = JiLiangFragment.Instance(Constant.employeeId, DateUtil.getDateString());
            fm3 = new WagesFragment();
            fm4 = new WelfareFragment();


            contentFragments.add(fm1);
            contentFragments.add(fm2);
            contentFragments.add(fm3);
            contentFragments.add(fm4);

        } else if (flag == 2) {
            // Under flag 2 the layout's four labels are replaced so they match the MarkFragment
            // pages below.
            tv_attendance.setText("人事变更");
            tv_pieceWork.setText("薪资变更");
            tv_wages.setText("评分");
            tv_welfare.setText("辞退");

            // The argument values 3, 2, 0, 1 do not follow page order: page 0 gets 3, page 3 gets
            // 1.
            mFragment1 = MarkFragment.Instance(3);
            mFragment2 = MarkFragment.Instance(2);
            mFragment3 = MarkFragment.Instance(0);
            mFragment4 = MarkFragment.Instance(1);

            contentFragments.add(mFragment1);
            contentFragments.add(mFragment2);
            contentFragments.add(mFragment3);
            contentFragments.add(mFragment4);
        }
        // getItem returns the prebuilt instances; FragmentPagerAdapter asks for an item only when
        // it has no fragment for that position yet.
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
            // Page 2 never broadcasts, and with flag 2 no page does; every page from 0 to 3 still
            // updates the label colours.
            switch (index) {
                case 0:

                    if (flag == 1)
                        mContext.sendBroadcast(new Intent(Constant.MY_ATTENDANCE));

                    setPitchOn(0);

                    break;
                case 1:

                    if (flag == 1)
                        mContext.sendBroadcast(new Intent(Constant.MY_PIECEWORK));

                    setPitchOn(1);
                    break;
                case 2:

                    setPitchOn(2);
                    break;
                case 3:

                    if (flag == 1)
                        mContext.sendBroadcast(new Intent(Constant.MY_WELFARE));

                    setPitchOn(3);
                    break;
                default:
                    break;
            }
            // This is set after the switch, so the next onPageScrolled measures from the newly
            // selected tab.
            currentIndex = index;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // For example, a screenWidth of 1080 gives a tabWidth of 270.
            float tabWidth = (float) (screenWidth / 4.0);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_line.getLayoutParams();

            // position is the page on the left of the swipe. From currentIndex 2, dragging back to
            // page 1 gives position 1; at offset 0.25 the margin is 540 - 0.75*270 = 337.
            if (currentIndex > position) {
                layoutParams.leftMargin = (int) (currentIndex * tabWidth - (1 - positionOffset) * tabWidth);
            } else if (currentIndex == position) {
                // Dragging forward from page 1 at offset 0.5 gives a margin of 270 + 0.5*270 =
                // 405.
                layoutParams.leftMargin = (int) (currentIndex * tabWidth + positionOffset * tabWidth);
            }
            tv_line.setLayoutParams(layoutParams);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private void initTabLine() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        // This relies on mContext having been set to the activity in onCreateView before init
        // runs.
        mContext.getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_line.getLayoutParams();
        // Integer division gives the width, so 1080 becomes 270, and any remainder pixels are
        // dropped.
        layoutParams.width = screenWidth / 4;
        tv_line.setLayoutParams(layoutParams);
    }

    //设置选中，传入选中的position,其余的取消选择
    public void setPitchOn(int pager) {
        // Exactly one label turns blue for values 0 to 3; any other value leaves all four black.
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
            tv_wages.setTextColor(getResources().getColor(R.color.text_blue));
        } else {
            tv_wages.setTextColor(getResources().getColor(R.color.text_black));
        }

        if (pager == 3) {
            tv_welfare.setTextColor(getResources().getColor(R.color.text_blue));
        } else {
            tv_welfare.setTextColor(getResources().getColor(R.color.text_black));
        }

    }

    @OnClick({R.id.tv_attendance, R.id.tv_pieceWork, R.id.tv_wages, R.id.tv_welfare})
    public void OnClick(View view) {

        // Each label maps to its page index; the resulting page change then recolours the labels
        // through the listener.
        switch (view.getId()) {
            case R.id.tv_attendance:
                vp_content.setCurrentItem(0);
                break;
            case R.id.tv_pieceWork:
                vp_content.setCurrentItem(1);
                break;
            case R.id.tv_wages:
                vp_content.setCurrentItem(2);
                break;
            case R.id.tv_welfare:
                vp_content.setCurrentItem(3);
                break;
            default:
                break;
        }
    }


}

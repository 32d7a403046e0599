/*
 * Shows an employee's summary data for one month as six pages in a ViewPager, each a
 * SummaryDataFragment built from a type number 1 to 6 plus the employeeSn, month and year read
 * from the launching intent. Tapping a tab label or its surrounding row moves the pager to that
 * page. The page-change listener then recolours the labels through setPitchOn and slides the
 * underline tv_line, whose width initTabLine sets to one sixth of the screen. currentIndex holds
 * the last selected page, and onPageScrolled measures the underline position from it. initView
 * builds a focusable popup that closes itself on focus loss, and dismissPop closes it if it
 * exists.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.fragment.SummaryDataFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 汇总数据
 */

public class OverTimeHoursActivity extends MyBaseActivity {

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_head_name;

	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;

	@AbIocView(click = "mOnClick", id = R.id.rl_attendance)
	private RelativeLayout rl_attendance;

	@AbIocView(click = "mOnClick", id = R.id.rl_overtime)
	private RelativeLayout rl_overtime;

	@AbIocView(click = "mOnClick", id = R.id.rl_late)
	private RelativeLayout rl_late;

	@AbIocView(click = "mOnClick", id = R.id.rl_early_leave)
	private RelativeLayout rl_early_leave;

	@AbIocView(click = "mOnClick", id = R.id.rl_leave)
	private RelativeLayout rl_leave;

	@AbIocView(click = "mOnClick", id = R.id.rl_abnormal)
	private RelativeLayout rl_abnormal;

	@AbIocView(click = "mOnClick", id = R.id.tv_attendance)
	private TextView tv_attendance;

	@AbIocView(click = "mOnClick", id = R.id.tv_overtime)
	private TextView tv_overtime;

	@AbIocView(click = "mOnClick", id = R.id.tv_late)
	private TextView tv_late;

	@AbIocView(click = "mOnClick", id = R.id.tv_early_leave)
	private TextView tv_early_leave;

	@AbIocView(click = "mOnClick", id = R.id.tv_leave)
	private TextView tv_leave;

	@AbIocView(click = "mOnClick", id = R.id.tv_abnormal)
	private TextView tv_abnormal;

	@AbIocView(id = R.id.tv_line)
	private TextView tv_line;
	
	@AbIocView(id = R.id.viewpager_content)
	private ViewPager viewpager_content;
	
	/**当前选项卡*/
	private int currentIndex;
	
	/**PopupWindow*/
	private PopupWindow pop;
	/**
	 * Both stay null until initView runs; dismissPop checks pop for that reason.
	 */
	private View pop_view = null;
	private FragmentPagerAdapter mPagerAdapter;
	
	/** 内容Fragment列表 */
	private List<Fragment> contentFragments = new ArrayList<Fragment>();
	/** 选项卡切换Fragment */
	private SummaryDataFragment fragment1, fragment2,fragment3,fragment4,
								fragment5,fragment6;

	/** 屏幕宽度 */
	private int screenWidth;

	/**
	 * Empty defaults that init overwrites with whatever the intent carries.
	 */
	private String employeeSn = "";
	private String month = "";
	private String year = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_overtime_hours);

		BaseApplication.getInstance().add(this);
		
		init();
	}
	
	@Override
	protected void init() {
		tv_head_name.setText("汇总数据");
		/** 接收intent数据 */
		employeeSn = getIntent().getStringExtra("employeeSn");
		month = getIntent().getStringExtra("month");
		year = getIntent().getStringExtra("year");

		initMainPager();
		initTabLine();
	}
	
	/**
	 * 初始化选项卡
	 */
	private void initMainPager() {
		// Fragment type numbers start at 1 while pager positions start at 0. Page 0 holds type 1,
		// page 5 holds type 6.
		fragment1 = SummaryDataFragment.Instance(1, employeeSn, month, year);
		fragment2 = SummaryDataFragment.Instance(2, employeeSn, month, year);
		fragment3 = SummaryDataFragment.Instance(3, employeeSn, month, year);
		fragment4 = SummaryDataFragment.Instance(4, employeeSn, month, year);
		fragment5 = SummaryDataFragment.Instance(5, employeeSn, month, year);
		fragment6 = SummaryDataFragment.Instance(6, employeeSn, month, year);

		contentFragments.add(fragment1);
		contentFragments.add(fragment2);
		contentFragments.add(fragment3);
		contentFragments.add(fragment4);
		contentFragments.add(fragment5);
		contentFragments.add(fragment6);

		// Pages come straight from contentFragments in insertion order, so the list order must
		// match the tab order that mOnClick and setPitchOn assume.
		mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return contentFragments.size();
			}

			@Override
			public Fragment getItem(int position) {
				return contentFragments.get(position);
			}
		};
		viewpager_content.setAdapter(mPagerAdapter);
		viewpager_content.setOffscreenPageLimit(6);// 预加载全部6页
		// The initial page is set before the listener is attached, so onPageSelected does not run
		// for it. The labels keep their layout colours until the first page change.
		viewpager_content.setCurrentItem(0);
		viewpager_content.setOnPageChangeListener(new ViewPagerImpl());

	}

	public void initView() {
		pop_view = LayoutInflater.from(mContext).inflate(
				R.layout.view_for_pop, null);
		pop_view.setFocusableInTouchMode(true);
		// The last argument makes the popup focusable from creation, which the focus listener
		// below relies on to see focus being lost.
		pop = new PopupWindow(pop_view, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		pop.getContentView().setOnFocusChangeListener(
				new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (!hasFocus)
							pop.dismiss();
					}
				});
		pop.setFocusable(true);
		// A background drawable is set because a PopupWindow on older Android versions only
		// dismisses on outside touches when it has one.
		pop.setBackgroundDrawable(new BitmapDrawable());
	}

	private void dismissPop() {
		if (pop != null) {
			pop.dismiss();
		}
	}

	/**
	 * 初始化选项卡横线
	 */
	private void initTabLine() {
		// Reads the display width in pixels; both the underline width and the scroll offsets
		// divide it by six.
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_line
				.getLayoutParams();
		// For example, a 1080 px wide screen gives a 180 px underline, one tab's width.
		lp.width = screenWidth / 6;
		tv_line.setLayoutParams(lp);
	}

	/**
	 * Each tab label and its row map to the same page. Changing the page fires onPageSelected,
	 * which does the recolouring, so this method only moves the pager.
	 */
	public void mOnClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;

		case R.id.tv_attendance:
		case R.id.rl_attendance:
			viewpager_content.setCurrentItem(0);
			break;

		case R.id.tv_overtime:
		case R.id.rl_overtime:
			viewpager_content.setCurrentItem(1);
			break;

		case R.id.tv_late:
		case R.id.rl_late:
			viewpager_content.setCurrentItem(2);
			break;

		case R.id.tv_early_leave:
		case R.id.rl_early_leave:
			viewpager_content.setCurrentItem(3);
			break;

		case R.id.tv_leave:
		case R.id.rl_leave:
			viewpager_content.setCurrentItem(4);
			break;

		case R.id.tv_abnormal:
		case R.id.rl_abnormal:
			viewpager_content.setCurrentItem(5);
			break;
		}
	}

	/**
	 * Colours the label at index blue and the other five black. An index outside 0 to 5 matches no
	 * branch and leaves all colours unchanged.
	 */
	public  void setPitchOn(int index) {

		if (index == 0) {
			tv_attendance.setTextColor(getResources().getColor(
					R.color.text_blue));
			tv_overtime.setTextColor(getResources().getColor(R.color.text_black));
			tv_late.setTextColor(getResources().getColor(R.color.text_black));
			tv_early_leave.setTextColor(getResources().getColor(R.color.text_black));
			tv_leave.setTextColor(getResources().getColor(R.color.text_black));
			tv_abnormal.setTextColor(getResources().getColor(R.color.text_black));
			
		} else if (index == 1) {
			tv_attendance.setTextColor(getResources().getColor(R.color.text_black));
			tv_overtime.setTextColor(getResources().getColor(R.color.text_blue));
			tv_late.setTextColor(getResources().getColor(R.color.text_black));
			tv_early_leave.setTextColor(getResources().getColor(R.color.text_black));
			tv_leave.setTextColor(getResources().getColor(R.color.text_black));
			tv_abnormal.setTextColor(getResources().getColor(R.color.text_black));
		} else if (index == 2) {
			tv_attendance.setTextColor(getResources().getColor(R.color.text_black));
			tv_overtime.setTextColor(getResources().getColor(R.color.text_black));
			tv_late.setTextColor(getResources().getColor(R.color.text_blue));
			tv_early_leave.setTextColor(getResources().getColor(R.color.text_black));
			tv_leave.setTextColor(getResources().getColor(R.color.text_black));
			tv_abnormal.setTextColor(getResources().getColor(R.color.text_black));
		} else if (index == 3) {
			tv_attendance.setTextColor(getResources().getColor(R.color.text_black));
			tv_overtime.setTextColor(getResources().getColor(R.color.text_black));
			tv_late.setTextColor(getResources().getColor(R.color.text_black));
			tv_early_leave.setTextColor(getResources().getColor(R.color.text_blue));
			tv_leave.setTextColor(getResources().getColor(R.color.text_black));
			tv_abnormal.setTextColor(getResources().getColor(R.color.text_black));
		} else if (index == 4) {
			tv_attendance.setTextColor(getResources().getColor(R.color.text_black));
			tv_overtime.setTextColor(getResources().getColor(R.color.text_black));
			tv_late.setTextColor(getResources().getColor(R.color.text_black));
			tv_early_leave.setTextColor(getResources().getColor(R.color.text_black));
			tv_leave.setTextColor(getResources().getColor(R.color.text_blue));
			tv_abnormal.setTextColor(getResources().getColor(R.color.text_black));
		} else if (index == 5) {
			tv_attendance.setTextColor(getResources().getColor(R.color.text_black));
			tv_overtime.setTextColor(getResources().getColor(R.color.text_black));
			tv_late.setTextColor(getResources().getColor(R.color.text_black));
			tv_early_leave.setTextColor(getResources().getColor(R.color.text_black));
			tv_leave.setTextColor(getResources().getColor(R.color.text_black));
			tv_abnormal.setTextColor(getResources().getColor(R.color.text_blue));
		}

	}

	/**
	 * ViewPager切换监听事件
	 */
	class ViewPagerImpl implements ViewPager.OnPageChangeListener {

		/**
		 * Only page 0 also sends a SUMMARY_DATA broadcast carrying index 1, the fragment type
		 * shown on that page. currentIndex is updated last, after the colours change.
		 */
		@Override
		public void onPageSelected(int arg0) {

			switch (arg0) {
			case 0:
				sendBroadcast( new Intent("SUMMARY_DATA").putExtra("index",1));
				setPitchOn(0);
				break;
			case 1:
				setPitchOn(1);
				break;

			case 2:
				setPitchOn(2);
				break;

			case 3:
				setPitchOn(3);
				break;

			case 4:
				setPitchOn(4);
				break;

			case 5:
				setPitchOn(5);
				break;
			}

			currentIndex = arg0;
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			// One tab's width in pixels. arg0 is the leftmost visible page and arg1 the fraction
			// scrolled past it.
			float tagerX =   (float) (screenWidth/6.0);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_line
					.getLayoutParams();
			
			// When dragging back toward a lower page, arg0 is below currentIndex. With a tab width
			// of 180, currentIndex 2, arg0 1 and arg1 0.25, the margin is 360 − 0.75·180 = 225.
			// When dragging forward from the current page, arg0 equals currentIndex: with
			// currentIndex 2 and arg1 0.25 the margin is 0.25·180 + 360 = 405. In other cases the
			// margin is left as it was.
			if (currentIndex > arg0) {
				lp.leftMargin =(int) ( currentIndex*tagerX - (1 - arg1) * tagerX);
			} else if (currentIndex == arg0) {
				lp.leftMargin = (int) (arg1 * tagerX + currentIndex * tagerX);
			}
			
			tv_line.setLayoutParams(lp);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

}

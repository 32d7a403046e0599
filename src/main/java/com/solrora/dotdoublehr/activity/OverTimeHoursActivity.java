/*
 * Shows five summary-data pages for one employee and month in a swipeable ViewPager with a tab bar
 * above it. init reads the employee id and month from the intent, sizes the underline to one fifth
 * of the screen, builds five SummaryDataFragment pages numbered 1 to 5, and wires the pager.
 * Tapping a tab label or its container jumps to the matching page. ViewPagerImpl keeps the
 * underline and tab colours in step with the pager: onPageScrolled slides the underline by the
 * scroll offset, and onPageSelected recolours the tabs and records currentIndex, which the next
 * scroll uses as its starting point.
 */
package com.solrora.dotdoublehr.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.BaseApplication;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.fragment.SummaryDataFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description：汇总数据
 */
public class OverTimeHoursActivity extends MyBaseActivity{

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_head_name;
	@AbIocView(id = R.id.tv_line)
	private TextView tv_line;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(click = "mOnClick", id = R.id.tv_attendance)
	private TextView tv_attendance;
	@AbIocView(click = "mOnClick", id = R.id.tv_overtime)
	private TextView tv_overtime;
	@AbIocView(click = "mOnClick", id = R.id.tv_late)
	private TextView tv_late;
	@AbIocView(click = "mOnClick", id = R.id.tv_early_leave)
	private TextView tv_early_leave;
	@AbIocView(click = "mOnClick", id = R.id.tv_unrecorded)
	private TextView tv_unrecorded;

	@AbIocView(click = "mOnClick", id = R.id.rl_attendance)
	private RelativeLayout rl_attendance;
	@AbIocView(click = "mOnClick", id = R.id.rl_overtime)
	private RelativeLayout rl_overtime;
	@AbIocView(click = "mOnClick", id = R.id.rl_late)
	private RelativeLayout rl_late;
	@AbIocView(click = "mOnClick", id = R.id.rl_early_leave)
	private RelativeLayout rl_early_leave;
	@AbIocView(click = "mOnClick", id = R.id.rl_unrecorded)
	private RelativeLayout rl_unrecorded;

	@AbIocView(id = R.id.viewpager_content)
	private ViewPager viewpager_content;

	private FragmentPagerAdapter mPagerAdapter;
	/**
	 * Order here is the page order: index 0 to 4 must line up with the tab indices used in
	 * mOnClick and setPitchOn.
	 */
	private List<Fragment> contentFragments = new ArrayList<Fragment>();
	private SummaryDataFragment fragment1, fragment2, fragment3, fragment4, fragment5;

	/**
	 * Width in pixels, set in initTabLine before any scroll callback can read it.
	 */
	private int screenWidth;
	/**
	 * Index of the last selected page; starts at 0 to match setCurrentItem(0) in init.
	 */
	private int currentIndex;

	private String employeeId = "";
	private String month = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_overtime_hours);

		BaseApplication.getInstance().add(this);
		init();
	}
	
	protected void init() {
		tv_head_name.setText("汇总数据");

		// Either extra may be null if the caller omits it; the value is passed straight to every
		// fragment.
		employeeId = getIntent().getStringExtra("employeeId");
		month = getIntent().getStringExtra("month");

		// Runs before the adapter is set, so screenWidth is known when the first scroll callback
		// fires.
		initTabLine();
		initMainPager();

		viewpager_content.setAdapter(mPagerAdapter);
		// A limit of 5 covers all four neighbours of any page, so the five fragments stay alive
		// instead of being recreated on each swipe.
		viewpager_content.setOffscreenPageLimit(5);
		viewpager_content.setCurrentItem(0);
		viewpager_content.setOnPageChangeListener(new ViewPagerImpl());
	}

	/**
	 * 初始化滑动viewpager
	 */
	private void initMainPager() {
		// Each page gets its own category number 1 to 5, one higher than its pager index, with the
		// same employee and month.
		fragment1 = new SummaryDataFragment(1,employeeId,month);
		fragment2 = new SummaryDataFragment(2,employeeId,month);
		fragment3 = new SummaryDataFragment(3,employeeId,month);
		fragment4 = new SummaryDataFragment(4,employeeId,month);
		fragment5 = new SummaryDataFragment(5,employeeId,month);
		contentFragments.add(fragment1);
		contentFragments.add(fragment2);
		contentFragments.add(fragment3);
		contentFragments.add(fragment4);
		contentFragments.add(fragment5);
		// Pages come straight from contentFragments, so getCount is 5 and getItem returns the
		// prebuilt instances.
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
	}

	/**
	 * 初始化tab标签导航线
	 */
	private void initTabLine() {
		// 获取 屏幕宽高
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay()
				.getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_line
				.getLayoutParams();
		// Integer division, e.g. a 1080 px screen gives a 216 px underline.
		lp.width = screenWidth / 5;
		tv_line.setLayoutParams(lp);
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		// Each label and its surrounding layout fall through to the same case, so tapping either
		// moves the pager to the same page.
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

		case R.id.tv_unrecorded:

		case R.id.rl_unrecorded:
			viewpager_content.setCurrentItem(4);
			break;

		default:
			break;
		}
	}

	/**
	 * onPageSelected updates currentIndex after recolouring the tabs; onPageScrolled reads that
	 * value to decide where the underline starts.
	 */
	class ViewPagerImpl implements ViewPager.OnPageChangeListener {

		/*
		 * 页卡更新
		 */
		public void onPageSelected(int position) {
			switch (position) {
			case 0:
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
			}
			// Must be stored after each selection; otherwise onPageScrolled would keep measuring
			// from the old page.
			currentIndex = position;
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			// Floating-point division so the margin keeps its fraction until the final cast, e.g.
			// 216.0 px per tab on a 1080 px screen.
			float scollWidth = (float) (screenWidth / 5.0);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_line
					.getLayoutParams();
			// Swiping back: position is the page to the left, so the line starts one tab left and
			// moves right as the offset grows, e.g. currentIndex 1, offset 0.25 gives 216 - 0.75 *
			// 216 = 54 px.
			if (currentIndex > position) {
				lp.leftMargin = (int) (currentIndex * scollWidth - (1 - positionOffset)
						* scollWidth);
			} else if (currentIndex == position) {
				// Swiping forward from the current page, e.g. currentIndex 1, offset 0.5 gives 216
				// + 0.5 * 216 = 324 px; other cases leave the margin unchanged.
				lp.leftMargin = (int) (currentIndex * scollWidth + positionOffset
						* scollWidth);
			}
			tv_line.setLayoutParams(lp);
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	}

	/**
	 * 设置选中标签的文字颜色
	 */
	public void setPitchOn(int pos) {
		// Marks the tab at pos in blue and the other four in black; a pos outside 0 to 4 changes
		// no colours.
		if (pos == 0) {
			tv_attendance.setTextColor(getResources().getColor(
					R.color.text_blue));
			tv_overtime.setTextColor(getResources().getColor(R.color.text_black));
			tv_late.setTextColor(getResources().getColor(R.color.text_black));
			tv_early_leave.setTextColor(getResources().getColor(R.color.text_black));
			tv_unrecorded.setTextColor(getResources().getColor(R.color.text_black));
		} else if (pos == 1) {
			tv_attendance.setTextColor(getResources().getColor(R.color.text_black));
			tv_overtime.setTextColor(getResources().getColor(R.color.text_blue));
			tv_late.setTextColor(getResources().getColor(R.color.text_black));
			tv_early_leave.setTextColor(getResources().getColor(R.color.text_black));
			tv_unrecorded.setTextColor(getResources().getColor(R.color.text_black));
		} else if (pos == 2) {
			tv_attendance.setTextColor(getResources().getColor(R.color.text_black));
			tv_overtime.setTextColor(getResources().getColor(R.color.text_black));
			tv_late.setTextColor(getResources().getColor(R.color.text_blue));
			tv_early_leave.setTextColor(getResources().getColor(R.color.text_black));
			tv_unrecorded.setTextColor(getResources().getColor(R.color.text_black));
		} else if (pos == 3) {
			tv_attendance.setTextColor(getResources().getColor(R.color.text_black));
			tv_overtime.setTextColor(getResources().getColor(R.color.text_black));
			tv_late.setTextColor(getResources().getColor(R.color.text_black));
			tv_early_leave.setTextColor(getResources().getColor(R.color.text_blue));
			tv_unrecorded.setTextColor(getResources().getColor(R.color.text_black));
		} else if (pos == 4) {
			tv_attendance.setTextColor(getResources().getColor(R.color.text_black));
			tv_overtime.setTextColor(getResources().getColor(R.color.text_black));
			tv_late.setTextColor(getResources().getColor(R.color.text_black));
			tv_early_leave.setTextColor(getResources().getColor(R.color.text_black));
			tv_unrecorded.setTextColor(getResources().getColor(R.color.text_blue));
		}
	}

}

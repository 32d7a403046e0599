/*
 * Shows five staff-list pages in a ViewPager under a row of five text tabs, each page a
 * MarkFragment built with one Constant.StaffList_Type value. Tapping a tab moves the pager, and
 * page changes recolor the tabs through setPitchOn() and slide an underline one fifth of the
 * screen wide, with currentIndex as the last settled page. A receiver for the Constant.Calendar
 * action is registered in onCreateView and unregistered in onDestroyView. It resets the view to
 * the first page and sends a MY_ATTENDANCE broadcast.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 下级管理
 * 
 * 
 */
public class LowerManageFragment extends BaseFragment {
	@ViewInject(R.id.tv_attendance)
	private TextView tv_attendance;// 人事变更
	@ViewInject(R.id.tv_pieceWork)
	private TextView tv_pieceWork;// 薪资变更
	@ViewInject(R.id.tv_record)
	private TextView tv_record;// 评分
	@ViewInject(R.id.tv_wages)
	private TextView tv_wages;// 辞退
	@ViewInject(R.id.tv_welfare)
	private TextView tv_welfare;// 补考勤
	@ViewInject(R.id.tv_line)
	private TextView tv_line;
	@ViewInject(R.id.rline)
	private View rline;
	@ViewInject(R.id.ll_record)
	private RelativeLayout ll_record;
	@ViewInject(R.id.vp_content)
	private ViewPager vp_content;

	private View view = null;

	private FragmentPagerAdapter mPagerAdapter;
	private List<Fragment> contentFragments = new ArrayList<Fragment>();
	private MarkFragment mFragment1;// 人事变更
	private MarkFragment mFragment2;
	private MarkFragment mFragment3;
	private MarkFragment mFragment4;
	private MarkFragment mFragment5;

	/**
	 * Last selected page; onPageScrolled measures the underline from it, and only onPageSelected
	 * updates it.
	 */
	private int currentIndex;
	/**
	 * Screen width in pixels, set by initTabLine() before any scroll callback can run.
	 */
	private int screenWidth;
	private MyReceiver myReceiver = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_mymessage, null);
		mContext = getActivity();
		ViewUtils.inject(this, view);
		init();
		rigiterBroadcast();
		return view;

	}

	private void init() {

		// The tab labels and sizes are set in code, overriding whatever text the layout holds.
		tv_attendance.setText("人事变更");
		tv_pieceWork.setText("薪资变更");
		tv_record.setText("评分");
		tv_wages.setText("辞退");
		tv_welfare.setText("补考勤");

		tv_attendance.setTextSize(16);
		tv_pieceWork.setTextSize(16);
		tv_record.setTextSize(16);
		tv_wages.setTextSize(16);
		tv_welfare.setTextSize(16);

		rline.setVisibility(View.VISIBLE);
		ll_record.setVisibility(View.VISIBLE);
		// Must run first, since the underline math in onPageScrolled divides screenWidth.
		initTabLine();
		initMainPager();
		vp_content.setAdapter(mPagerAdapter);
		// A limit of 5 with five pages keeps every page's fragment alive instead of re-creating it
		// on a swipe.
		vp_content.setOffscreenPageLimit(5);
		vp_content.setCurrentItem(0);
		vp_content.setOnPageChangeListener(new ViewPagerImpl());
	}

	private void initMainPager() {
		mFragment1 = MarkFragment.Instance(Constant.StaffList_Type.personnel.toString(), "");
		mFragment2 = MarkFragment.Instance(Constant.StaffList_Type.salary.toString(), "");
		mFragment3 = MarkFragment.Instance(Constant.StaffList_Type.score.toString(), "");
		mFragment4 = MarkFragment.Instance(Constant.StaffList_Type.dismiss.toString(), "");
		mFragment5 = MarkFragment.Instance(Constant.StaffList_Type.fill.toString(), "");
		// The list is a field that outlives the view, so clearing it keeps it at five entries when
		// the view is rebuilt.
		contentFragments.clear();
		contentFragments.add(mFragment1);
		contentFragments.add(mFragment2);
		contentFragments.add(mFragment3);
		contentFragments.add(mFragment4);
		contentFragments.add(mFragment5);

		// Uses the child fragment manager because the pages are nested in this fragment; getItem
		// hands back the instances built above.
		mPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
			@Override
			public int getCount() {
				return contentFragments.size();
			}

			@Override
			public Fragment getItem(int arg0) {

				return contentFragments.get(arg0);
			}
		};

	}

	private void initTabLine() {
		DisplayMetrics dm = new DisplayMetrics();
		mContext.getWindow().getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		screenWidth = dm.widthPixels;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_line
				.getLayoutParams();
		// Integer division: a 1080-pixel screen gives 216 pixels, and any remainder is dropped.
		lp.width = screenWidth / 5;
		tv_line.setLayoutParams(lp);
	}

	/**
	 * For indices 0 to 4 exactly one tab turns blue; any other index leaves all five black.
	 */
	public void setPitchOn(int index) {
		if (index == 0) {
			tv_attendance.setTextColor(this.getResources().getColor(
					R.color.text_blue));
		} else {
			tv_attendance.setTextColor(this.getResources().getColor(
					R.color.text_black));
		}

		if (index == 1) {
			tv_pieceWork.setTextColor(this.getResources().getColor(
					R.color.text_blue));
		} else {
			tv_pieceWork.setTextColor(this.getResources().getColor(
					R.color.text_black));
		}
		if (index == 2) {
			tv_record.setTextColor(this.getResources().getColor(
					R.color.text_blue));
		} else {
			tv_record.setTextColor(this.getResources().getColor(
					R.color.text_black));
		}

		if (index == 3) {
			tv_wages.setTextColor(this.getResources().getColor(
					R.color.text_blue));
		} else {
			tv_wages.setTextColor(this.getResources().getColor(
					R.color.text_black));
		}

		if (index == 4) {
			tv_welfare.setTextColor(this.getResources().getColor(
					R.color.text_blue));
		} else {
			tv_welfare.setTextColor(this.getResources().getColor(
					R.color.text_black));
		}
	}

	@OnClick({ R.id.tv_attendance, R.id.tv_wages, R.id.tv_pieceWork,
			R.id.tv_welfare, R.id.tv_record })
	public void OnClick(View v) {
		// Each tab moves to the page index of its fragment in initMainPager's order.
		switch (v.getId()) {
		// 人事变更
		case R.id.tv_attendance:
			vp_content.setCurrentItem(0);
			break;
		// 辞退
		case R.id.tv_wages:
			vp_content.setCurrentItem(3);
			break;
		// 薪资变更
		case R.id.tv_pieceWork:
			vp_content.setCurrentItem(1);
			break;
		// 补考勤
		case R.id.tv_welfare:
			vp_content.setCurrentItem(4);
			break;

		// 评分
		case R.id.tv_record:
			vp_content.setCurrentItem(2);
			break;

		}

	}

	/*************************************************************************************** 监听事件 ******************************************************************************************/
	private class ViewPagerImpl implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			// Example: 1080 / 5.0 = 216. Dragging right from page 1 with offset 0.5 gives 216 +
			// 108 = 324. Dragging left from page 2, position 1 and offset 0.25 give 432 − 162 =
			// 270.
			float tabWidth = (float) (screenWidth / 5.0);
			float moveDistance = tabWidth;
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_line.getLayoutParams();
			// When position is above currentIndex, as while setCurrentItem skips across pages,
			// neither branch runs and the margin stays as it is for that callback.
			if (currentIndex > position) {
				// 向左滑动
				layoutParams.leftMargin = (int) (currentIndex * moveDistance - (1 - positionOffset)
						* tabWidth);

			} else if (currentIndex == position) {
				// 向右滑动
				layoutParams.leftMargin = (int) (currentIndex * moveDistance + positionOffset
						* tabWidth);
			}
			tv_line.setLayoutParams(layoutParams);
		}

		@Override
		public void onPageSelected(int position) {
			switch (position) {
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
			}
			// Updated after recoloring, so the next scroll is measured from this page.
			currentIndex = position;
		}
	};

	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		// Listens only for Constant.Calendar.
		IntentFilter filter = new IntentFilter(Constant.Calendar);
		filter.setPriority(1000);
		mContext.registerReceiver(myReceiver, filter);
	}

	@Override
	protected void lazyLoad() {
	}

	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Ignored unless this fragment is visible to the user.
			if (getUserVisibleHint()) {
				if (Constant.Calendar.equals(intent.getAction())) {
					// Sends MY_ATTENDANCE first, then moves to the first tab and page.
					mContext.sendBroadcast(new Intent(Constant.MY_ATTENDANCE));
					setPitchOn(0);
					vp_content.setCurrentItem(0);
				}
			}
		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Matches the registration in onCreateView.
		if (myReceiver != null) {
			mContext.unregisterReceiver(myReceiver);
		}
	}

}

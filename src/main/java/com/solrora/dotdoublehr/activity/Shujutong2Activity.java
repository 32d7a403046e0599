/*
 * Hosts two swipeable tabs for one employee and date: attendance in ChuQinFragment and records in
 * RecordFragment, under an underline bar tv_bar that tracks the swipe. init reads the extras,
 * builds the fragments and pager adapter, and sizes the bar to half the screen width. It then
 * picks the start tab: type 1 shows page 0, while type 3 posts message 1, which moves to page 1
 * and shifts the bar. ViewPagerImpl recolors the tabs on selection and moves the bar's left margin
 * while scrolling. initMainPager must run before setAdapter, and initTabLine before message 1,
 * which reads screenWidth.
 */
package com.solrora.dotdoublehr.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.fragment.ChuQinFragment;
import com.solrora.dotdoublehr.fragment.RecordFragment;

import java.util.ArrayList;
import java.util.List;

public class Shujutong2Activity extends MyBaseActivity {

	@AbIocView(id = R.id.viewpager_content)
	private ViewPager viewpager_content;
	@AbIocView(id = R.id.tv_bar)
	private TextView tv_bar;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.tv_my_attendance, click = "mOnClick")
	private TextView tv_my_attendance;
	@AbIocView(id = R.id.tv_my_record, click = "mOnClick")
	private TextView tv_my_record;
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	private FragmentPagerAdapter mPagerAdapter;
	private int screenWidth;
	/**
	 * Last selected page; onPageScrolled compares it with the scrolled position to work out the
	 * swipe direction.
	 */
	private int currentIndex;
	private int type;
	private ChuQinFragment attendance = null;
	private RecordFragment record = null;
	private String id = null;
	private String date = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shujutong2);
		init();
	}

	@Override
	protected void init() {
		String name = getIntent().getStringExtra("name");
		id = getIntent().getStringExtra("employeeId");
		date = getIntent().getStringExtra("date");
		// Defaults to 1. Values other than 1 and 3 leave the pager on its default first page.
		type = getIntent().getIntExtra("type", 1);
		tv_activity_title.setText(name);
		initMainPager();
		initTabLine();
		viewpager_content.setAdapter(mPagerAdapter);
		// With only two pages, a limit of 2 keeps both fragments alive instead of recreating them
		// on swipes.
		viewpager_content.setOffscreenPageLimit(2);
		if (type == 1) {
			viewpager_content.setCurrentItem(0);
		} else if (type == 3) {
			// A zero delay still queues the message, so it runs after init returns and after the
			// page listener below is registered. The resulting page selection therefore also
			// recolors the tabs.
			mHadler.sendEmptyMessageDelayed(1, 0);
		}
		viewpager_content.setOnPageChangeListener(new ViewPagerImpl());
	}

	/**
	 * Initialized at construction, so the list exists before init calls initMainPager.
	 */
	private List<Fragment> contentFragments = new ArrayList<Fragment>();

	private void initMainPager() {
		attendance = new ChuQinFragment(id, date);
		record = new RecordFragment(id, date);

		contentFragments.add(attendance);
		contentFragments.add(record);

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

	private Handler mHadler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				viewpager_content.setCurrentItem(1);
				Shujutong2Activity.this.currentIndex = 1;
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_bar.getLayoutParams();
				lp.rightMargin = 0;
				// Places the bar over the right-hand tab; for example, a 1080-pixel-wide screen
				// gives leftMargin 540.
				lp.leftMargin = screenWidth / 2;
				tv_bar.setLayoutParams(lp);
				break;
			}
		}
	};

	private void initTabLine() {
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_bar.getLayoutParams();
		lp.width = screenWidth / 2;
		tv_bar.setLayoutParams(lp);
	}

	/**
	 * Colors tab 0 or tab 1 blue and the other black; any other index leaves both black.
	 */
	public void setPitchOn(int index) {
		if (index == 0) {
			tv_my_attendance.setTextColor(getResources().getColor(R.color.text_blue));
		} else {
			tv_my_attendance.setTextColor(getResources().getColor(R.color.text_black));
		}
		if (index == 1) {
			tv_my_record.setTextColor(getResources().getColor(R.color.text_blue));
		} else {
			tv_my_record.setTextColor(getResources().getColor(R.color.text_black));
		}
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_my_attendance:
			// Tab taps only change the page; the listener then updates the colors and
			// currentIndex.
			viewpager_content.setCurrentItem(0);
			break;
		case R.id.tv_my_record:
			viewpager_content.setCurrentItem(1);
			break;
		default:
			break;
		}
	}

	// ViewPager切换监听方法
	class ViewPagerImpl implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			switch (position) {
			case 0:
				setPitchOn(0);
				break;
			case 1:
				setPitchOn(1);
				break;
			}
			currentIndex = position;
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// For example, with screenWidth 1080 each step is 540. Swiping left from page 0
			// (currentIndex 0, position 0, offset 0.5) gives 0 + 0.5·540 = 270. Swiping right from
			// page 1 (currentIndex 1, position 0, offset 0.25) gives 540 − 0.75·540 = 135.
			float scollWidth = (float) (screenWidth / 2.0);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_bar.getLayoutParams();
			if (currentIndex > position) {
				// 右滑动
				lp.leftMargin = (int) (currentIndex * scollWidth - (1 - positionOffset) * scollWidth);
			} else if (currentIndex == position) {
				// 左滑动
				lp.leftMargin = (int) (currentIndex * scollWidth + positionOffset * scollWidth);
			}
			// When position is beyond currentIndex, neither branch applies and the margin is
			// reapplied unchanged.
			tv_bar.setLayoutParams(lp);

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

	}
}

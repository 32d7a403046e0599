/*
 * Shows a two-page scheduling screen: a people page and a schedule page built from the employee
 * serial in the launching intent and today's date string. Header tabs and pager swipes switch
 * between the two pages. A tab underline, half the screen wide, slides with the pager using the
 * screen width measured in init and the last selected page index. The right header button opens
 * the class list with type 2, and a receiver for one broadcast action lives from onCreate to
 * onDestroy.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.fragment.PeopleFragment;
import com.solrora.dotdoublehr_v1.fragment.SchedulingFragment;
import com.solrora.dotdoublehr_v1.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 排班管理
 */
public class SchedulingActivity extends MyBaseActivity {
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;

	@AbIocView(id = R.id.viewpager_content)
	private ViewPager viewpager_content;

	@AbIocView(id = R.id.tv_line)
	private TextView tv_line;

	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;

	@AbIocView(click = "mOnClick", id = R.id.tv_head_right)
	private TextView tv_head_right;

	@AbIocView(click = "mOnClick", id = R.id.tv_people)
	private TextView tv_people;

	@AbIocView(click = "mOnClick", id = R.id.tv_class)
	private TextView tv_class;

	@AbIocView(click = "mOnClick", id = R.id.rl_people)
	private RelativeLayout rl_people;

	@AbIocView(click = "mOnClick", id = R.id.rl_class)
	private RelativeLayout rl_class;

	/**
	 * Last page chosen in onPageSelected; onPageScrolled measures the underline offset from it.
	 */
	private int currentIndex;
	/**
	 * Screen width in pixels, set by initTabLine before any scroll callback can read it.
	 */
	private int screenWidth;
	private List<Fragment> contentFragments = new ArrayList<Fragment>();

	private FragmentPagerAdapter mPagerAdapter;

	private MyReceiver myReceiver = null;
	
	private String employeeSn;
	
	private PeopleFragment fragment1;
	
	private SchedulingFragment fragment2;
	
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			int what = msg.what;
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scheduling);

		// init runs first so the views and pager exist before broadcasts can arrive.
		init();
		
		registerBroadcast();
	}

	@Override
	protected void init() {
		// Must be read before initMainPager, because the schedule fragment is created with this
		// serial.
		employeeSn = getIntent().getStringExtra("employeeSn");
		initTabLine();
		tv_activity_title.setText("排班管理");
		tv_head_right.setVisibility(View.VISIBLE);
		tv_head_right.setTextSize(13);
		tv_head_right.setText("查看我的");

		initMainPager();
		viewpager_content.setAdapter(mPagerAdapter);
		// A limit of 2 covers both pages, so neither fragment is torn down when the other is
		// shown.
		viewpager_content.setOffscreenPageLimit(2);
		viewpager_content.setCurrentItem(0);
		viewpager_content.setOnPageChangeListener(new ViewPagerImpl());
	}

	private void initMainPager() {

		fragment1 = new PeopleFragment();

		fragment2 = SchedulingFragment.Instance(employeeSn, DateUtil.getDateString());

		// List order fixes the page indices: 0 is people and 1 is schedule, matching mOnClick and
		// onPageSelected.
		contentFragments.add(fragment1);
		contentFragments.add(fragment2);

		mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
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

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.rl_people:
		// The tab label and its container both route here, so a tap anywhere on the tab switches
		// the page.
		case R.id.tv_people:
			viewpager_content.setCurrentItem(0);
			break;
		case R.id.rl_class:
		case R.id.tv_class:
			viewpager_content.setCurrentItem(1);
			break;
		case R.id.tv_head_right:
			Intent intent = new Intent(this, ClassesListActivity.class);
			// Type 2 tells ClassesListActivity which mode to open in for the "view mine" button.
			intent.putExtra("type", 2);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private void initTabLine() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;

		// The cast needs tv_line's parent to be a LinearLayout; any other parent type throws
		// ClassCastException.
		LayoutParams lp = (LayoutParams) tv_line.getLayoutParams();
		// Each of the two tabs gets half the screen, for example 1080 px gives a 540 px underline.
		lp.width = screenWidth / 2;
		tv_line.setLayoutParams(lp);
	}

	public void setPitchOn(int i) {
	};

	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
		}
	}

	class ViewPagerImpl implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int i) {
			switch (i) {
			case 0:
				setPitchOn(0);
				break;
			case 1:
				setPitchOn(1);
				break;
			default:
				break;
			}
			// Stored after handling so later scroll offsets are measured from the newly selected
			// tab.
			currentIndex = i;
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			float tabWidth = (float) (screenWidth / 2.0);
			LayoutParams layoutParams = (LayoutParams) tv_line.getLayoutParams();
			// Swiping back toward a lower page: with 1080 px, currentIndex 1, arg0 0 and arg1
			// 0.25, leftMargin is 540 minus 0.75 times 540, which is 135.
			if (currentIndex > arg0) {
				layoutParams.leftMargin = (int) ((currentIndex * tabWidth) - ((1 - arg1) * tabWidth));
			} else if (currentIndex == arg0) {
				layoutParams.leftMargin = (int) ((currentIndex * tabWidth) + (arg1 * tabWidth));
			}
			tv_line.setLayoutParams(layoutParams);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}

	private void registerBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		// Priority 1000 puts this receiver ahead of lower-priority receivers for an ordered
		// broadcast.
		filter.setPriority(1000);
		filter.addAction("ATTENDANCEISFAST");
		mContext.registerReceiver(myReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		// The null check skips unregistering when registerBroadcast never ran.
		if (myReceiver != null) {
			unregisterReceiver(myReceiver);
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	};
}

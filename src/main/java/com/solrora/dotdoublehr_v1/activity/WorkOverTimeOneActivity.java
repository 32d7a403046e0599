/*
 * Two-tab overtime screen: a ViewPager holds two WorkOverTimeOneFragment instances created with 1
 * and 2, and the tab labels and a sliding underline follow the page. Tapping a tab label or its
 * layout changes the page. onPageSelected recolours the labels and records currentIndex, which
 * onPageScrolled uses to place the underline. A WORKOVERTIME broadcast finishes the screen; the
 * receiver registered in onCreate is unregistered in onDestroy, and location starts again whenever
 * the screen restarts.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.fragment.WorkOverTimeOneFragment;

import java.util.ArrayList;
import java.util.List;

/** 加班管理 */
public class WorkOverTimeOneActivity extends MyBaseActivity {

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_head_name;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	 @AbIocView(id = R.id.tv_normal, click = "mOnClick")
	private TextView tv_normal;
	 @AbIocView(id = R.id.tv_sunday, click = "mOnClick")
	private TextView tv_sunday;
	 @AbIocView(id = R.id.tv_line)
	private TextView tv_line;
	 @AbIocView(id = R.id.viewpager_content)
	private ViewPager viewpager_content;
	 @AbIocView(id = R.id.rl_normal, click = "mOnClick")
	private RelativeLayout rl_normal;
	 @AbIocView(id = R.id.rl_sunday, click = "mOnClick")
	private RelativeLayout rl_sunday;
	
	private WorkOverTimeOneFragment fragment1,fragment2;
	private FragmentPagerAdapter mPagerAdapter;
	private List<Fragment> contentFragments = new ArrayList<Fragment>();
	
	/**
	 * The page selected last; it is compared with the scroll position to tell which way the
	 * underline moves.
	 */
	private int currentIndex;
	private int screenWidth;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_workovertime_one);
		BaseApplication.getInstance().add(this);
		init();
		registerMyReceiver();
	}
	
	@Override
	protected void init() {
		tv_head_name.setText("加班");
		initTabLine();
		initMainPager();
		viewpager_content.setAdapter(mPagerAdapter);
		// A limit of 2 covers both pages, so neither fragment is destroyed while the other is
		// shown.
		viewpager_content.setOffscreenPageLimit(2);
		viewpager_content.setCurrentItem(0);
		viewpager_content.setOnPageChangeListener(new ViewPagerImpl());
	}
	
	private void initMainPager() {
		 fragment1 = WorkOverTimeOneFragment.Instance(1);
		 fragment2 = WorkOverTimeOneFragment.Instance(2);
		 contentFragments.add(fragment1);
		 contentFragments.add(fragment2);
		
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
	
	@Override
	protected void onRestart() {
		BaseApplication.getInstance().startLocation(mContext);
		super.onRestart();
	}

	/**
	 * The underline is half the screen width, one tab wide, since there are two tabs.
	 */
	private void initTabLine() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) tv_line.getLayoutParams();
		mParams.width = screenWidth / 2;
		tv_line.setLayoutParams(mParams);
	}
	
	public void mOnClick(View v){
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.rl_normal:
		// The label and its surrounding layout share a case, so tapping either one switches the
		// page.
		case R.id.tv_normal:
			viewpager_content.setCurrentItem(0);
			break;
		case R.id.rl_sunday:
		case R.id.tv_sunday:
			viewpager_content.setCurrentItem(1);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Colours the chosen tab label blue and the other black; any index other than 0 or 1 changes
	 * nothing.
	 */
	public void setPitchOn(int index) {
		if (index == 0) {
			tv_normal.setTextColor(getResources().getColor(R.color.text_blue));
			tv_sunday.setTextColor(getResources().getColor(R.color.text_black));
		} else if (index == 1) {
			tv_normal.setTextColor(getResources().getColor(R.color.text_black));
			tv_sunday.setTextColor(getResources().getColor(R.color.text_blue));
		} 
	}
	
	class ViewPagerImpl implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		public void onPageSelected(int index) {

			switch (index) {
			case 0:
				setPitchOn(0);
				break;
			case 1:
				setPitchOn(1);
				break;
			}
			currentIndex = index;
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// The margin follows the swipe. On a 1080-pixel screen mMove is 540. Dragging from
			// page 0 at offset 0.5 gives 0*540+0.5*540 = 270. Once page 1 is selected, position is
			// still 0, so the first branch gives 1*540-(1-0.5)*540 = 270 as well.
			float mMove = screenWidth / 2f;
			LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) tv_line.getLayoutParams();
			if (currentIndex > position) {
				mParams.leftMargin = (int) (currentIndex * mMove - ((1 - positionOffset) * mMove));
			} else if (currentIndex == position) {
				mParams.leftMargin = (int) (currentIndex * mMove + (positionOffset * mMove));
			}
			tv_line.setLayoutParams(mParams);
		}
	}
	
	public class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String ACTION=intent.getAction();
			if("WORKOVERTIME".equals(ACTION)){
				finish();
			}
		}
	}
	private MyReceiver mMyReceiver;
	/** 注册广播 */
	public void registerMyReceiver() {
		mMyReceiver = new MyReceiver();
		IntentFilter mFilter = new IntentFilter();
		// Priority only affects the order among receivers of ordered broadcasts.
		mFilter.setPriority(1000);
		mFilter.addAction("WORKOVERTIME");
		registerReceiver(mMyReceiver, mFilter);
	}
	
	@Override
	protected void onDestroy() {
		if (mMyReceiver != null) {
			unregisterReceiver(mMyReceiver);
		}
		super.onDestroy();
	}
}

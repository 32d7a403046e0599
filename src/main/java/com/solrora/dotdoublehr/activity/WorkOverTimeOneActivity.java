/*
 * Hosts the overtime screen: three WorkOverTimeOneFragment pages (built with 1, 2 and 3) in a
 * ViewPager, under three tab labels. Tapping a tab or its row calls setCurrentItem. ViewPagerImpl
 * slides an indicator line, one third of the screen wide, in step with the swipe, and on page
 * selection recolours the tabs and records currentIndex, which the next scroll calculation uses. A
 * receiver registered in onCreate and unregistered in onDestroy closes the screen whenever a
 * "WORKOVERTIME" broadcast arrives.
 */
package com.solrora.dotdoublehr.activity;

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
import com.solrora.dotdoublehr.base.BaseApplication;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.fragment.WorkOverTimeOneFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 加班
 */
public class WorkOverTimeOneActivity extends MyBaseActivity {

	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_head_name;

	@AbIocView(click = "mOnClick", id = R.id.rl_normal)
	private RelativeLayout rl_normal;
	@AbIocView(click = "mOnClick", id = R.id.tv_normal)
	private TextView tv_normal;
	@AbIocView(click = "mOnClick", id = R.id.rl_sunday)
	private RelativeLayout rl_sunday;
	@AbIocView(click = "mOnClick", id = R.id.tv_sunday)
	private TextView tv_sunday;
	@AbIocView(click = "mOnClick", id = R.id.rl_holiday)
	private RelativeLayout rl_holiday;
	@AbIocView(click = "mOnClick", id = R.id.tv_holiday)
	private TextView tv_holiday;
	@AbIocView(id = R.id.tv_line)
	private TextView tv_line;

	@AbIocView(id = R.id.viewpager_content)
	private ViewPager viewpager_content;

	private List<Fragment> contentFragments = new ArrayList<Fragment>();
	private FragmentPagerAdapter mPagerAdapter;
	private int screenWidth;
	/**
	 * Last selected page, set in onPageSelected; onPageScrolled measures the indicator offset from
	 * it.
	 */
	private int currentIndex;
	private WorkOverTimeOneFragment fragment1, fragment2, fragment3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_workovertime_one);
		// Hands this activity to the application object's add method before the pages are built.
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
		// A limit of 3 with three pages keeps every fragment alive, so switching tabs never
		// rebuilds a page.
		viewpager_content.setOffscreenPageLimit(3);
		viewpager_content.setCurrentItem(0);// 设置当前页面
		viewpager_content.setOnPageChangeListener(new ViewPagerImpl());

	}

	/*
	 * 添加三个fragment到view
	 */
	private void initMainPager() {

		fragment1 = new WorkOverTimeOneFragment(1);
		fragment2 = new WorkOverTimeOneFragment(2);
		fragment3 = new WorkOverTimeOneFragment(3);
		contentFragments.add(fragment1);
		contentFragments.add(fragment2);
		contentFragments.add(fragment3);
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

	/*
	 * 初始化指示线宽度
	 */
	private void initTabLine() {
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay()
				.getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		// The cast requires the indicator's parent to be a LinearLayout; width and leftMargin are
		// both set through these params.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_line.getLayoutParams();
		lp.width = screenWidth / 3;// tabfragment个数
		tv_line.setLayoutParams(lp);
	}

	/*
	 * 点击事件监听
	 */
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.rl_normal:
		case R.id.tv_normal:
			viewpager_content.setCurrentItem(0);
			break;
		case R.id.rl_sunday:
		case R.id.tv_sunday:
			viewpager_content.setCurrentItem(1);
			break;
		case R.id.rl_holiday:
		case R.id.tv_holiday:
			viewpager_content.setCurrentItem(2);
			break;
		default:
			break;
		}
	}

	class ViewPagerImpl implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int position, float arg1, int arg2) {
			// Each tab is one third of the screen; on a 1080-pixel-wide screen scollWidth is 360.
			float scollWidth = (float) (screenWidth / 3.0);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_line
					.getLayoutParams();
			// position is the leftmost visible page. Swiping back from page 1 to page 0 with
			// offset 0.25 gives 1*360 - 0.75*360 = 90, so the line moves left as the offset
			// shrinks.
			if (currentIndex > position) { // 向左滑动
				lp.leftMargin = (int) (currentIndex * scollWidth - (1 - arg1)
						* scollWidth);
			} else if (currentIndex == position) {
				lp.leftMargin = (int) (arg1 * scollWidth + currentIndex
						* scollWidth);
			}
			tv_line.setLayoutParams(lp);
		}

		@Override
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

			default:
				break;
			}
			// Updated only after the recolouring, and used as the baseline for the next
			// onPageScrolled calls.
			currentIndex = position;
		}
	}

	/*
	 * 选中item颜色
	 */
	public void setPitchOn(int index) {
		if (index == 0) {
			tv_normal.setTextColor(getResources().getColor(R.color.text_blue));
			tv_sunday.setTextColor(getResources().getColor(R.color.text_black));
			tv_holiday.setTextColor(getResources().getColor(R.color.text_black));
		} else if (index == 1) {
			tv_normal
					.setTextColor(getResources().getColor(R.color.text_black));
			tv_sunday.setTextColor(getResources().getColor(R.color.text_blue));
			tv_holiday
					.setTextColor(getResources().getColor(R.color.text_black));
		} else if (index == 2) {
			tv_normal
					.setTextColor(getResources().getColor(R.color.text_black));
			tv_sunday
					.setTextColor(getResources().getColor(R.color.text_black));
			tv_holiday.setTextColor(getResources().getColor(R.color.text_blue));
		}
	}

	public void registerMyReceiver() {
		mMyReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		// The high priority orders this receiver ahead of lower-priority receivers for ordered
		// broadcasts of the same action.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction("WORKOVERTIME");
		registerReceiver(mMyReceiver, filter);
	}

	private MyReceiver mMyReceiver;

	@Override
	protected void onDestroy() {
		// Guards against unregistering when registerMyReceiver never ran; calling
		// unregisterReceiver with a receiver that was never registered throws.
		if (mMyReceiver != null) {
			unregisterReceiver(mMyReceiver);
		}
		super.onDestroy();
	}

	public class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context mContext, Intent intent) {
			if ("WORKOVERTIME".equals(intent.getAction())) {
				finish();
			}
		}
	}
}

/*
 * Shows an employee's statistics in two swipeable tabs, attendance and metering, each a fragment
 * built from the employee id and date passed in the intent. initMainPager creates the fragments
 * and adapter, initTabLine sizes the indicator bar to half the screen width, and init then picks
 * the starting tab from the "type" extra. The page-change listener keeps currentIndex, the tab
 * text colours and the indicator's left margin in step while the user swipes or taps a tab.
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
import com.solrora.dotdoublehr.fragment.JiLiangFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计数据
 */

public class ApprovalDataOneActivity extends MyBaseActivity
{
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;// 返回
	@AbIocView(id = R.id.tv_my_attendance, click = "mOnClick")
	private TextView tv_my_attendance;// 出勤数据
	@AbIocView(id = R.id.tv_my_record, click = "mOnClick")
	private TextView tv_my_record;// 计量数据
	@AbIocView(id = R.id.tv_bar)
	private TextView tv_bar;
	/** 当前Tab索引 **/
	private int currentIndex;
	/************* viewPager数据 ***************/
	@AbIocView(id = R.id.viewpager_content)
	private ViewPager viewpager_content;

	private ChuQinFragment attendance = null; // 出勤
	private JiLiangFragment record = null; // 计量
	/** tab页面adapter **/
	private FragmentPagerAdapter mPagerAdapter;
	private int type;
	private String id = null;
	private String date = null;
	private int screenWidth;
	private List<Fragment> contentFragments = new ArrayList<Fragment>();
	/**
	 * Jumps to the second tab and places the indicator at half the screen width by hand, setting
	 * currentIndex to match.
	 */
	private Handler mHadler = new Handler()
	{
		public void handleMessage(android.os.Message msg)
		{
			if (msg.what == 1)
			{
				viewpager_content.setCurrentItem(1);
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_bar.getLayoutParams();
				lp.rightMargin = 0;
				lp.leftMargin = screenWidth / 2;
				currentIndex = 1;// 下标
				tv_bar.setLayoutParams(lp); // 令改变位置生效
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shujutong2);
		init();
	}

	@Override
	protected void init()
	{
		tv_my_record.setText("计量数据");
		String name = getIntent().getStringExtra("name");
		id = getIntent().getStringExtra("employeeId");
		date = getIntent().getStringExtra("date");
		// Defaults to 1, the attendance tab; type 3 opens the metering tab, and any other value
		// keeps the pager's default first page.
		type = getIntent().getIntExtra("type", 1);

		tv_activity_title.setText(name);
		initMainPager();
		initTabLine();

		viewpager_content.setAdapter(mPagerAdapter);
		// 缓存两个界面
		viewpager_content.setOffscreenPageLimit(2);

		if (type == 1)
		{
			viewpager_content.setCurrentItem(0); // 设置viewPager要跳转的页面
		}
		else if (type == 3)
		{
			// With a delay of 0 the switch still runs on a later pass of the message loop, after
			// init has returned, so the listener attached below is already in place when the page
			// changes.
			mHadler.sendEmptyMessageDelayed(1, 0);

		}
		viewpager_content.setOnPageChangeListener(new ViewPagerImpl());
	}

	/************************************ viewPager-adapter数据处理 *****************************************/

	/**
	 * 
	 * 绑定ViewPager
	 */
	private void initMainPager()
	{
		// Both fragments get the same id and date; contentFragments order fixes page 0 as
		// attendance and page 1 as metering.
		attendance = new ChuQinFragment(id, date);
		record = new JiLiangFragment(id, date);

		contentFragments.add(attendance);
		contentFragments.add(record);

		mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager())
		{
			@Override
			public int getCount()
			{
				return contentFragments.size();
			}

			@Override
			public Fragment getItem(int arg0)
			{
				return contentFragments.get(arg0);
			}
		};
	}

	/**
	 * 初始化Tab滑动线
	 */
	private void initTabLine()
	{
		// The screen width read here drives both the indicator width and every margin computed
		// while scrolling.
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_bar.getLayoutParams();
		lp.width = screenWidth / 2;
		tv_bar.setLayoutParams(lp);
	}

	/****************************************************** 滑动改变监听 ****************************************************/

	/** 滑动事件监听器 **/
	class ViewPagerImpl implements ViewPager.OnPageChangeListener
	{

		/* 页面选中状态 */
		@Override
		public void onPageSelected(int position)
		{
			switch (position)
			{
			case 0:
				setPitchOn(0); // 对应方法中的id
				break;
			case 1:
				setPitchOn(1); // 对应方法中的id
				break;
			}
			currentIndex = position;
		}

		/* 滑动过程 */
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
		{
			// One tab is half the screen wide; e.g. with width 1080, scrolling right from page 0
			// at offset 0.5 gives 0.5*540 + 0 = 270, and scrolling left from index 1 to position 0
			// at offset 0.25 gives 540 - 0.75*540 = 135.
			float scollWidth = (float) (screenWidth / 2.0);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_bar.getLayoutParams();
			if (currentIndex > position)
			{ // 向左滑动
				lp.leftMargin = (int) (currentIndex * scollWidth - (1 - positionOffset) * scollWidth);
			}
			else if (currentIndex == position)
			{ // 向右滑动
				lp.leftMargin = (int) (positionOffset * scollWidth + currentIndex * scollWidth);
			}

			tv_bar.setLayoutParams(lp); // 令改变位置生效
		}

		/* 滑动状态 */
		@Override
		public void onPageScrollStateChanged(int arg0)
		{

		}

	}

	/**
	 * 设置id的文本样式
	 * 
	 * @param id
	 */
	public void setPitchOn(int id)
	{
		// Exactly one label is coloured blue and the other black; any id other than 0 or 1 turns
		// both black.
		if (id == 0)
		{
			tv_my_attendance.setTextColor(getResources().getColor(R.color.text_blue)); // 数据出勤设置
		}
		else
		{
			tv_my_attendance.setTextColor(getResources().getColor(R.color.text_black));
		}

		if (id == 1)
		{
			tv_my_record.setTextColor(getResources().getColor(R.color.text_blue)); // 数据计量设置
		}
		else
		{
			tv_my_record.setTextColor(getResources().getColor(R.color.text_black));
		}

	}

	/*************************************** click-onClick监听 **************************************/

	public void mOnClick(View v)
	{
		// Tapping a tab label only moves the pager; colours and the indicator follow from the
		// page-change listener.
		switch (v.getId())
		{
		case R.id.iv_back:
			// 返回
			finish();
			break;
		case R.id.tv_my_attendance: // 切换出勤数据
			viewpager_content.setCurrentItem(0); // 设置viewPager要跳转的页面
			break;
		case R.id.tv_my_record: // 切换计量数据
			viewpager_content.setCurrentItem(1); // 设置viewPager要跳转的页面
			break;
		}
	}

}

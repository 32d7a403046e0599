/*
 * Shows one employee's data on two swipeable pages, attendance and data, under a tab row with a
 * sliding indicator bar. init reads the employee number, date, name and flags from the intent,
 * builds both fragments for that employee and date, sizes the bar to half the screen and picks the
 * start page. The page listener moves the bar while swiping and recolors the tabs, sharing
 * currentIndex and screenWidth with the handler that opens the second page.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.fragment.ChuQinFragment;
import com.solrora.dotdoublehr_v1.fragment.JiLiangFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：查看员工维度数据界面
 */
public class ApprovalDataOneActivity extends MyBaseActivity {

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
    @AbIocView(id = R.id.iv_head_right, click="mOnClick")
	private ImageView iv_head_right;
	@AbIocView(id = R.id.tv_bar)
	private TextView tv_bar;
	@AbIocView(id = R.id.tv_my_attendance, click = "mOnClick")
	private TextView tv_my_attendance;
	@AbIocView(id = R.id.tv_my_record, click = "mOnClick")
	private TextView tv_my_record;
	@AbIocView(id = R.id.viewpager_content)
	private ViewPager viewpager_content;

	private FragmentPagerAdapter mPagerAdapter;
	private ChuQinFragment attendance = null;
	private JiLiangFragment record = null;
	private String id = null;
	private String date = null;
	private boolean isShow;
	/**
	 * 当前页卡编号
	 */
	private int currentIndex;
	/**
	 * 屏幕宽度
	 */
	private int screenWidth;

	private List<Fragment> contentFragments = new ArrayList<Fragment>();

	/**
	 * Message 1 jumps to the data page and places the bar directly, setting currentIndex so later
	 * scroll math starts from page 1; on a 1080-pixel screen the left margin becomes 540.
	 */
	private Handler mHadler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				viewpager_content.setCurrentItem(1);
				LayoutParams lp = (LayoutParams) tv_bar.getLayoutParams();
				lp.rightMargin = 0;
				lp.leftMargin = screenWidth / 2;
				currentIndex = 1;
				tv_bar.setLayoutParams(lp);
			}
		}
	};

	/**
	 * 页面标注
	 */
	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shujutong2);
		init();
	}

	@Override
	protected void init() {

		tv_my_record.setText("数据");
		String name = getIntent().getStringExtra("name");
		
		id = getIntent().getStringExtra("employeeSn");
		
		date = getIntent().getStringExtra("date");
		
		isShow = getIntent().getBooleanExtra("isShow", false);
		if (isShow) {
			iv_head_right.setVisibility(View.VISIBLE);
			iv_head_right.setImageResource(R.drawable.newdaishenpi);
		} else {
			iv_head_right.setVisibility(View.GONE);
		}

		// 接受页面标识
		type = getIntent().getIntExtra("type", 1);

		tv_activity_title.setText(name);
		initMainPager();
		initTabLine();
		viewpager_content.setAdapter(mPagerAdapter);
		// A limit of 2 covers both pages, so neither fragment's view is dropped while the other
		// shows.
		viewpager_content.setOffscreenPageLimit(2);
		// Type 1, the default, opens attendance; type 3 goes through the handler, so the switch
		// runs after init returns and the listener is attached; other values stay on the first
		// page.
		if (type == 1) {
			viewpager_content.setCurrentItem(0);
		} else if (type == 3) {
			mHadler.sendEmptyMessageDelayed(1, 0);
		}
		/**
		 * ViewPager的滑动监听事件
		 */
		viewpager_content.setOnPageChangeListener(new ViewPagerImpl());
	}

	/**
	 * 初始化ViewPager
	 */
	private void initMainPager() {

		// List order fixes the page indexes: attendance 0, data 1.
		attendance = ChuQinFragment.Instance(id, date);
		record = JiLiangFragment.Instance(id, date);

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

	/**
	 * 初始化滚动条，根据实际修改，每个Tab显示等比例的滚动条
	 */
	private void initTabLine() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		LayoutParams lp = (LayoutParams) tv_bar.getLayoutParams();
		lp.width = screenWidth / 2;
		tv_bar.setLayoutParams(lp);
	}

	/**
	 * Colors the matching tab blue and the other black; any index but 0 or 1 turns both black.
	 */
	public void setPitchOn(int id) {
		if (id == 0) {
			tv_my_attendance.setTextColor(getResources().getColor(
					R.color.text_blue));
		} else {
			tv_my_attendance.setTextColor(getResources().getColor(
					R.color.text_black));
		}

		if (id == 1) {
			tv_my_record.setTextColor(getResources().getColor(
					R.color.text_blue));
		} else {
			tv_my_record.setTextColor(getResources().getColor(
					R.color.text_black));
		}
	}

	public void mOnClick(View v) {
		switch (v.getId()) {

		case R.id.iv_back:
			ApprovalDataOneActivity.this.finish();
			break;

		case R.id.iv_head_right:
			Intent intent = new Intent(ApprovalDataOneActivity.this, MyApprovalActivity.class);
			intent.putExtra("employeeSn", id);
			startActivity(intent);
			break;
		case R.id.tv_my_attendance:
			viewpager_content.setCurrentItem(0);
			break;

		case R.id.tv_my_record:
			viewpager_content.setCurrentItem(1);
			break;

		}
	}

	/**
	 * 页卡切换监听
	 */
	class ViewPagerImpl implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			// Each tab is half the screen wide, so the margin is the tab index times half-width,
			// shifted by the swipe fraction.
			float tagerX = (float) (screenWidth / 2.0);
			LayoutParams lp = (LayoutParams) tv_bar.getLayoutParams();
			// Swiping back, arg0 is the page to the left and arg1 falls from 1 to 0: on a
			// 1080-pixel screen, leaving page 1 at arg1 0.25 gives 540 - 0.75*540 = 135.
			if (currentIndex > arg0) {
				lp.leftMargin = (int) (currentIndex * tagerX - (1 - arg1)
						* tagerX);
			} else if (currentIndex == arg0) {
				// Swiping forward from page 0 at arg1 0.5 gives 0.5*540 + 0 = 270, halfway to the
				// second tab.
				lp.leftMargin = (int) (arg1 * tagerX + currentIndex * tagerX);
			}

			tv_bar.setLayoutParams(lp);

		}

		@Override
		public void onPageSelected(int arg0) {
			switch (arg0) {
			case 0:
				setPitchOn(0);
				break;
			case 1:
				setPitchOn(1);
				break;
			}
			// Set only on selection, so during a drag the branches in onPageScrolled compare
			// against the last selected page.
			currentIndex = arg0;
		}
	}
}

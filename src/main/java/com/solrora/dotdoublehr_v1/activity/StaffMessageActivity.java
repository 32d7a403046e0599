/*
 * Shows one employee's data on two swipeable pages: an attendance fragment at index 0 and a
 * piece-work fragment at index 1, both built from the "id" and "date" intent extras, while "name"
 * becomes the title. Two tab labels jump to their page when clicked. onPageSelected recolors the
 * labels through setPitchOn and records currentIndex. A line under the tabs is sized by
 * initTabLine to half the screen width and moved by onPageScrolled from screenWidth and
 * currentIndex.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.os.Bundle;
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
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.fragment.AttendanceFragment;
import com.solrora.dotdoublehr_v1.fragment.PieceWorkFragment;

import java.util.ArrayList;
import java.util.List;

public class StaffMessageActivity extends MyBaseActivity{

	@AbIocView(id = R.id.viewpager_content)
	private ViewPager viewpager_content;
	
	@AbIocView(id = R.id.tv_line)
	private TextView tv_line;
	
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	
	@AbIocView(click = "mOnClick", id = R.id.tv_chiqinshuju)
	private TextView tv_chiqinshuju;
	
	@AbIocView(click = "mOnClick", id = R.id.tv_jijianshuju)
	private TextView tv_jijianshuju;
	
	private FragmentPagerAdapter mPagerAdapter;

	// 当前页卡编号
	private int currentIndex;
	// 页卡总数
	private static final int pageSize = 2;
	// 屏幕宽度
	private int screenWidth;
	private AttendanceFragment fm1 = null;
	private PieceWorkFragment fm2 = null;
	private String title = null;
	/**
	 * Its order fixes the page positions that getItem and setCurrentItem use: the attendance
	 * fragment first, the piece-work fragment second.
	 */
	private List<Fragment> contentFragments = new ArrayList<Fragment>();
	/**	查询员工id */
	private String id = null;
	/** 时间 */
	private String date = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_staffmessage);
		init();
	}
	
	@Override
	protected void init() {
		title = getIntent().getStringExtra("name");
		id = getIntent().getStringExtra("id");
		date = getIntent().getStringExtra("date");
		tv_activity_title.setText(title);
		// initMainPager must come first because it creates mPagerAdapter; otherwise setAdapter
		// would receive null.
		initMainPager();
		// initTabLine fills screenWidth, which onPageScrolled needs to place the line, so it runs
		// before the page listener is attached.
		initTabLine();
		viewpager_content.setAdapter(mPagerAdapter);
		// With only two pages, a limit of two keeps the other page's fragment view alive instead
		// of rebuilding it on every switch.
		viewpager_content.setOffscreenPageLimit(pageSize);
		viewpager_content.setCurrentItem(0);
		viewpager_content.setOnPageChangeListener(new ViewPagerImpl());
	}
	
	/**
	 * 设置pager
	 */
	private void initMainPager(){
		fm1 = AttendanceFragment.Instance(id, date, false);
		fm2 = PieceWorkFragment.Instance(id, date, false);
		contentFragments.add(fm1);
		contentFragments.add(fm2);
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
	 * The click attributes of the view annotations name this method as "mOnClick", so renaming it
	 * or changing its View parameter breaks the tab and back clicks.
	 */
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_chiqinshuju:
			viewpager_content.setCurrentItem(0);
			break;
		case R.id.tv_jijianshuju:
			viewpager_content.setCurrentItem(1);
			break;
		default:
			break;
		}
		
	}
	
	
	/**
	 * 设置滚动条的宽度为屏幕的1/2(根据Tab的个数而定)
	 */
	private void initTabLine() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_line.getLayoutParams();
		// Half because pageSize is 2; for example, a 1080-pixel screen gives a 540-pixel line.
		lp.width = screenWidth / 2;
		tv_line.setLayoutParams(lp);
	}
	
	/**
	 * ViewPager切换监听方法
	 * 
	 */
	class ViewPagerImpl implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			
			float length = (float) (screenWidth / 2.0);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_line
					.getLayoutParams();
			// With length 540: from page 0 dragging forward, position equals currentIndex 0 and
			// offset 0.5 gives 270; from page 1 dragging back, position 0 and offset 0.25 give 540
			// - 0.75 * 540 = 135.
			if (currentIndex > position) {
				lp.leftMargin = (int) (currentIndex * length - (1 - positionOffset) * length);
			} else if (currentIndex == position) {
				lp.leftMargin = (int) (currentIndex * length + positionOffset * length);
			}
			tv_line.setLayoutParams(lp);
		}

		@Override
		public void onPageSelected(int index) {
			switch (index) {
			case 0:
				setPitchOn(0);
				break;
			case 1:
				setPitchOn(1);
				break;
			default:
				break;

			}
			// Set after the tabs are recolored; onPageScrolled compares positions against this
			// value, so it must hold the settled page.
			currentIndex = index;
		}

	}
	
	
	/**
	 * Index 0 highlights the first tab and 1 the second, with the other tab turning black; any
	 * other value leaves both black.
	 */
	public void setPitchOn(int p){
		if (p == 0) {
			tv_chiqinshuju.setTextColor(getResources().getColor(R.color.text_blue));
		}else{
			tv_chiqinshuju.setTextColor(getResources().getColor(R.color.text_black));
		}
		if (p == 1) {
			tv_jijianshuju.setTextColor(getResources().getColor(R.color.text_blue));
		}else{
			tv_jijianshuju.setTextColor(getResources().getColor(R.color.text_black));
		}
	}
	
	

}

/*
 * Shows one staff member's attendance data and piece-work data as two swipeable pages, with two
 * tab labels and an underline bar that follows the pager. The intent's "name", "id" and "date"
 * extras set the title and are passed to both fragments. The fragments are built once and served
 * by an adapter backed by a list. Tapping a label moves the pager, and the page-change listener
 * then slides the underline, recolours the labels and records the selected index.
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
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.fragment.AttendanceFragment;
import com.solrora.dotdoublehr.fragment.PieceWorkFragment;

import java.util.ArrayList;
import java.util.List;

public class StaffMessageActivity extends MyBaseActivity {

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	// 考勤数据
	@AbIocView(click = "mOnClick", id = R.id.tv_chiqinshuju)
	private TextView tv_chiqinshuju;
	@AbIocView(click = "mOnClick", id = R.id.tv_jijianshuju)
	private TextView tv_jijianshuju;
	@AbIocView(id = R.id.tv_line)
	private TextView tv_line;

	// 内容主体Pager
	@AbIocView(id = R.id.viewpager_content)
	private ViewPager viewpager_content;

	/**
	 * Index of the last selected page, starting at 0 to match setCurrentItem(0); onPageScrolled
	 * compares the scroll position with it to decide which way the underline is moving.
	 */
	private int currentIndex;
	
	/**
	 * Set in initTabLine and used both for the underline width (half of it) and as the scroll step
	 * per page.
	 */
	private int screenWidth; // 屏幕宽度
	
	private FragmentPagerAdapter mPagerAdapter;
	
	private AttendanceFragment fm1 = null;// 出勤数据
	private PieceWorkFragment fm2 = null;// 计件数据
	
	private String title = null;

	/**
	 * Order here is the pager order: index 0 is attendance and index 1 is piece-work, which
	 * mOnClick and setPitchOn both rely on.
	 */
	private List<Fragment> contentFragments = new ArrayList<Fragment>();
	
	private String id = null;
	private String date = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_staffmessage);
		init();
	}

	@Override
	protected void init() {
		// The extras must be read before initMainPager, because the fragments are constructed with
		// id and date.
		title = getIntent().getStringExtra("name");
		id = getIntent().getStringExtra("id");
		date = getIntent().getStringExtra("date");
		tv_activity_title.setText(title);
		
		initMainPager();
		// Must run before the listener is attached, since onPageScrolled uses screenWidth.
		initTabLine();
		
		viewpager_content.setAdapter(mPagerAdapter);
		// With two pages, a limit of 2 keeps the page that is not visible loaded as well.
		viewpager_content.setOffscreenPageLimit(2);
		viewpager_content.setCurrentItem(0);
		viewpager_content.setOnPageChangeListener(new ViewPagerImpl());
	}

	private void initMainPager() {
		fm1 = new AttendanceFragment(id, date,false);// 出勤数据
		fm2 = new PieceWorkFragment(id, date,false);// 计件数据
		contentFragments.add(fm1);
		contentFragments.add(fm2);
		
		mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public int getCount() {
				return contentFragments.size();
			}

			@Override
			public Fragment getItem(int arg0) {
				// Returns the same instance from the list each time rather than creating a new
				// fragment.
				return contentFragments.get(arg0);
			}
		};
	}
	
	/**
	 * 点击事件
	 */
	public void mOnClick(View v){
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_chiqinshuju :
			viewpager_content.setCurrentItem(0);
			break;
		case R.id.tv_jijianshuju:
			viewpager_content.setCurrentItem(1);
			break;
		}
	}
	/**
	 * 初始化动画
	 */
	private void initTabLine() {
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay()
				.getMetrics(outMetrics);

		screenWidth = outMetrics.widthPixels;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_line
				.getLayoutParams();
		// Each of the two tabs takes half the screen, so the underline spans exactly one tab.
		lp.width = screenWidth / 2;
		tv_line.setLayoutParams(lp);
	}
	

	class ViewPagerImpl implements ViewPager.OnPageChangeListener {
		
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			// One tab step; for example, a 1080 px wide screen gives 540 px.
			float scollWidth = (float) (screenWidth/ 2.0);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_line.getLayoutParams();
			
			// Dragging back from page 1 to page 0 gives arg0 = 0 with arg1 falling from 1 toward
			// 0, so at 0.25 the margin is 1*540 - 0.75*540 = 135. Dragging forward from page 0
			// gives arg0 == currentIndex, so at 0.5 the margin is 0.5*540 + 0 = 270.
			if (currentIndex > arg0) {
				lp.leftMargin = (int) (currentIndex * scollWidth - (1.0f - arg1)* scollWidth);
			} else if (currentIndex == arg0) {
				lp.leftMargin = (int) (arg1 * scollWidth + currentIndex* scollWidth);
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
			}
			// Updated only after recolouring, so the next scroll is measured from the newly
			// selected page.
			currentIndex = position;
			
		}

	}
	
	/**
	 * 设置页卡选中
	 */
	public void setPitchOn(int position){
		
		// Each label is coloured separately, so for position 0 or 1 exactly one label is blue, and
		// any other position leaves both black.
		if (position == 0) {
			tv_chiqinshuju.setTextColor(getResources().getColor(R.color.text_blue));
		}else{
			tv_chiqinshuju.setTextColor(getResources().getColor(R.color.text_black));
		}
		if (position == 1) {
			tv_jijianshuju.setTextColor(getResources().getColor(R.color.text_blue));
		}else{
			tv_jijianshuju.setTextColor(getResources().getColor(R.color.text_black));
		}
		
	}

}

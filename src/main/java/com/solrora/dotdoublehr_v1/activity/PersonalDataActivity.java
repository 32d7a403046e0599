/*
 * Shows one employee's data in three swipeable pages: attendance, piece work and records. Each
 * page is a fragment built from the employeeSn and date extras. A tab underline one third of the
 * screen wide slides under the titles: onPageScrolled moves it with the drag relative to
 * currentIndex, and onPageSelected recolours the titles and updates currentIndex. Tab clicks only
 * switch pages. The type extra picks the starting page, with the second and third pages reached
 * through mHadler, and an optional header icon opens the employee's approvals.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.solrora.dotdoublehr_v1.fragment.ChuQinFragment;
import com.solrora.dotdoublehr_v1.fragment.JiLiangFragment;
import com.solrora.dotdoublehr_v1.fragment.RecordFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工个人信息-包括考勤，计件，记录
 */
public class PersonalDataActivity extends MyBaseActivity {
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(click = "mOnClick",id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(click = "mOnClick",id = R.id.tv_my_attendance)
	private TextView tv_my_attendance;
	@AbIocView(click = "mOnClick",id = R.id.tv_my_piece)
	private TextView tv_my_piece;
	@AbIocView(click = "mOnClick",id = R.id.tv_my_record)
	private TextView tv_my_record;
	@AbIocView(id = R.id.viewpager_content)
	private ViewPager viewpager_content;
	@AbIocView(id = R.id.tv_bar)
	private TextView tv_bar;
	@AbIocView(click = "mOnClick",id=R.id.iv_head_right)
	private ImageView iv_head_right;

	private ChuQinFragment attendance = null; // 考勤

	private JiLiangFragment pieceWork = null; // 计件

	private RecordFragment record = null; // 记录
	
	private FragmentPagerAdapter mPagerAdapter;
	
	/**
	 * Screen width in pixels, set by initTabLine; every bar position is a multiple of one third of
	 * it.
	 */
	private int screenWidth;
	/**
	 * The page the bar is anchored to; onPageScrolled measures the drag from it and onPageSelected
	 * updates it.
	 */
	private int currentIndex;
	private boolean isShow;
	private String id = null ;
	private String date = null ;
	/**
	 * Starting tab: 1 (the default) is the first page, 2 the second, 3 the third; any other value
	 * leaves the pager on page 0.
	 */
	private int type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_data);
		init();
	}

	@Override
	protected void init() {
		String name = getIntent().getStringExtra("name") ;
		id = getIntent().getStringExtra("employeeSn") ;
		date = getIntent().getStringExtra("date");
		// isShow reveals the header icon that opens MyApprovalActivity for this employee.
		isShow = getIntent().getBooleanExtra("isShow",false) ;
		if(isShow){
			iv_head_right.setVisibility(View.VISIBLE);
			iv_head_right.setImageResource(R.drawable.newdaishenpi);
		}else{
			iv_head_right.setVisibility(View.GONE);
		}
		type = getIntent().getIntExtra("type",1);
		tv_activity_title.setText(name);
		// initMainPager must run before setAdapter because it builds mPagerAdapter. initTabLine
		// must run before any bar move because it sets screenWidth.
		initMainPager();
		initTabLine();
		viewpager_content.setAdapter(mPagerAdapter);
		// With three pages, a limit of 3 keeps every fragment attached while switching.
		viewpager_content.setOffscreenPageLimit(3);
		if(type == 1){
			viewpager_content.setCurrentItem(0);
		}else if(type == 2){
			// The message is handled only after init returns, when the page-change listener below
			// is registered, so onPageSelected also recolours the titles.
			mHadler.sendEmptyMessageDelayed(1, 0);
		}else if(type==3){
			mHadler.sendEmptyMessageDelayed(2, 0);
		}
		viewpager_content.setOnPageChangeListener(new ViewPagerImpl());
	}
	
	private Handler mHadler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			if(msg.what == 1){
			viewpager_content.setCurrentItem(1);
			LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) tv_bar
					.getLayoutParams();
			ll.rightMargin = 0;
			// For example, a screenWidth of 1080 puts the bar at 360, under the second tab.
			// currentIndex is set so later drag tracking starts from this page.
			ll.leftMargin = screenWidth / 3;
			currentIndex = 1;
			tv_bar.setLayoutParams(ll);
			}else if(msg.what == 2){
			viewpager_content.setCurrentItem(2);
			LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) tv_bar
					.getLayoutParams();
			ll.rightMargin = 0;
			// On a 1080-pixel screen this is 720, under the third tab.
			ll.leftMargin = screenWidth * 2 / 3;
			currentIndex = 2;
			tv_bar.setLayoutParams(ll);
			}
		};
	};


	
	/**
	 * List order sets the page index: 0 attendance, 1 piece work, 2 record. Tab clicks, setPitchOn
	 * and the bar offsets all rely on these three positions.
	 */
	private List<Fragment> contentFragments = new ArrayList<Fragment>();
	private void initMainPager() {
		attendance = ChuQinFragment.Instance(id,date);
		pieceWork = JiLiangFragment.Instance(id,date);
		record = RecordFragment.Instance(id,date);


		contentFragments.add(attendance);
		contentFragments.add(pieceWork);
		contentFragments.add(record);
		mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public Fragment getItem(int arg0) {
				return contentFragments.get(arg0);
			}

			@Override
			public int getCount() {
				return contentFragments.size();
			}
		};
	}
	
	private void initTabLine() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_bar
				.getLayoutParams();
		// The bar spans one tab, e.g. 360 px on a 1080 px screen.
		lp.width = screenWidth / 3;
		tv_bar.setLayoutParams(lp);
	}
	
	/**
	 * The tab at index turns blue and the others black; an index outside 0..2 turns all three
	 * black.
	 */
	public void setPitchOn(int index){
		if(index == 0){						
			tv_my_attendance.setTextColor(getResources().getColor(R.color.text_blue));
		}else{
			tv_my_attendance.setTextColor(getResources().getColor(R.color.text_black));
		}
		if(index == 1){
			tv_my_piece.setTextColor(getResources().getColor(R.color.text_blue));
		}else{
			tv_my_piece.setTextColor(getResources().getColor(R.color.text_black));
		}
		if(index == 2){
			tv_my_record.setTextColor(getResources().getColor(R.color.text_blue));
		}else{
			tv_my_record.setTextColor(getResources().getColor(R.color.text_black));
		}
	}

	/**
	* 点击事件
	*/
	public void mOnClick(View view) {
		switch (view.getId()) {
		case R.id.iv_head_right:
			Intent intent = new Intent(this,MyApprovalActivity.class) ;
			intent.putExtra("employeeSn", id) ;
			startActivity(intent);
			break;	
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_my_attendance:
			viewpager_content.setCurrentItem(0);
			break;
		case R.id.tv_my_piece:
			viewpager_content.setCurrentItem(1);
			break;
		case R.id.tv_my_record:
			viewpager_content.setCurrentItem(2);
			break;
		default:
			break;
		}
	}
	
	class ViewPagerImpl implements ViewPager.OnPageChangeListener{
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			// Each tab is one third of the screen, and the margin follows the finger between the
			// anchored page and its neighbour.
			float tagerWidth = (float) ((screenWidth * 1.0 / 3));
			LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) tv_bar
					.getLayoutParams();
			// Dragging back: position is the page to the left and positionOffset falls from 1. For
			// example, currentIndex 1, offset 0.25 and width 360 give 360 - 0.75*360 = 90.
			if (currentIndex > position) {
				ll.leftMargin = (int) (currentIndex * tagerWidth - (1 - positionOffset)
						* tagerWidth);
			} else if (currentIndex == position) {
				ll.leftMargin = (int) (currentIndex * tagerWidth + positionOffset
						* tagerWidth);
			}
			tv_bar.setLayoutParams(ll);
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
			// Updated after the recolouring, so the next drag measures from the newly selected
			// page.
			currentIndex = position;
		}

	}
}

/*
 * Shows three policy document pages in a swipeable pager under three tab labels, with a line one
 * third of the screen wide that slides under the tabs as pages scroll. Tapping a tab jumps the
 * pager to that tab's page. When a page settles, setPitchOn recolors the tabs, and the second and
 * third pages also send a broadcast with a page-specific action. The intent extra "flag" chooses
 * the start page.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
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
import com.solrora.dotdoublehr_v1.base.BaseApplication;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.fragment.GongsiwenjiaFragment;
import com.solrora.dotdoublehr_v1.fragment.Zhengcetong2Fragment;
import com.solrora.dotdoublehr_v1.util.Constant;

import java.util.ArrayList;
import java.util.List;

public class ZhengcetongActivity extends MyBaseActivity{
	
	@AbIocView(id = R.id.viewpager_content)
	private ViewPager viewpager_content;
	@AbIocView(click = "mOnClick", id = R.id.tv_gongsiwenjian)
	private TextView tv_gongsiwenjian;
	@AbIocView(click = "mOnClick", id = R.id.tv_guizhangzhidu)
	private TextView tv_guizhangzhidu;
	@AbIocView(click = "mOnClick", id = R.id.tv_yuangongshouce)
	private TextView tv_yuangongshouce;
	@AbIocView(id = R.id.tv_line)
	private TextView tv_line;
	@AbIocView(id = R.id.ll_first)
	private LinearLayout ll_first;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id=R.id.tv_content)
	private TextView tv_content;
	
	
	/**
	 * Pixel width of the display, read in initTabLine. Both the tab line's width and its scroll
	 * offset are one third of it.
	 */
	private int screenWidth;
	
	/**
	 * Start page index from the launching intent's "flag" extra, 0 when absent. The handler reads
	 * it when message 1001 arrives.
	 */
	private int flag =0;
	
	private  GongsiwenjiaFragment fragment1;
	private  Zhengcetong2Fragment fragment2;
	private  Zhengcetong2Fragment fragment3;
	/**
	 * Pager pages in tab order: index 0 is the GongsiwenjiaFragment, 1 the "EmployeeHandbook" page
	 * and 2 the "RulesAndRegulations" page. mOnClick and onPageSelected use these same indexes.
	 */
	private List<Fragment> contentFragments = new ArrayList<Fragment>();
	private FragmentPagerAdapter mPagerAdapter;
	
	/**
	 * Moves the pager to flag when message 1001 arrives. Posting the move makes it run on a later
	 * turn of the main thread's message loop instead of inside init.
	 */
	private Handler mHandler= new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1001){
				viewpager_content.setCurrentItem(flag);
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhengcetong);
		init();
	}

	@Override
	protected void init() {
		flag=getIntent().getIntExtra("flag", 0);
		
		BaseApplication.getInstance().closeExistActivity(WelcomeActivity.class);
		tv_activity_title.setText("政策通");
		
		// The adapter must exist before setAdapter below, and the line's width is set here before
		// any scroll callback moves it.
		initMainPager();
		initTabLine();
		
		viewpager_content.setAdapter(mPagerAdapter);
		// A limit of 3 with only three pages keeps every page's fragment alive, so swiping never
		// rebuilds one.
		viewpager_content.setOffscreenPageLimit(3);
		viewpager_content.setOnPageChangeListener(new ViewPagerImpl());
		
		// A zero flag selects the first page at once; any other value goes through the handler.
		if (flag==0){
			viewpager_content.setCurrentItem(0);
		}else{
			mHandler.sendEmptyMessage(1001);
		}
		
	}
	private void initMainPager(){
		
		fragment1 =new GongsiwenjiaFragment();
		fragment2 =Zhengcetong2Fragment.Instance("EmployeeHandbook");
		fragment3 =Zhengcetong2Fragment.Instance("RulesAndRegulations");
		contentFragments.add(fragment1);
		contentFragments.add(fragment2);
		contentFragments.add(fragment3);
	
		// Serves the prebuilt fragments by position, and the count is the list size, 3.
		mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return contentFragments.get(position);
			}
			@Override
			public int getCount() {
				return contentFragments.size();
			}
		};
	};
	
		
	/**
	 * Click handler bound to the back image and the three tabs through their AbIocView
	 * annotations. Each tab sets the page whose index matches its fragment in contentFragments.
	 */
	public void mOnClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_gongsiwenjian:
				viewpager_content.setCurrentItem(0);
				break;
			case R.id.tv_yuangongshouce:
				viewpager_content.setCurrentItem(1);
				break;
			case R.id.tv_guizhangzhidu:
				viewpager_content.setCurrentItem(2);
				break;
		}
	}
	
	@SuppressWarnings("deprecation")
	private void initTabLine() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		
        // The cast requires tv_line's parent to be a LinearLayout. Integer division: a 1080-pixel
        // screen gives a 360-pixel line.
        android.widget.LinearLayout.LayoutParams  lp = (LinearLayout.LayoutParams) tv_line.getLayoutParams();
        lp.width = screenWidth/3;
        tv_line.setLayoutParams(lp);
	}
	
    /**
     * Colors the tab at index blue and the other two black. An index outside 0 to 2 leaves all
     * three black.
     */
    public void setPitchOn(int index){
    	if (index==0) tv_gongsiwenjian.setTextColor(this.getResources().getColor(R.color.text_blue));
    	else tv_gongsiwenjian.setTextColor(this.getResources().getColor(R.color.text_black));
    	if (index==1) tv_yuangongshouce.setTextColor(this.getResources().getColor(R.color.text_blue));
    	else tv_yuangongshouce.setTextColor(this.getResources().getColor(R.color.text_black));
    	if (index==2) tv_guizhangzhidu.setTextColor(this.getResources().getColor(R.color.text_blue));
    	else tv_guizhangzhidu.setTextColor(this.getResources().getColor(R.color.text_black));
    }
	
    
    /**
     * Keeps the tab line and the tab colors in step with the pager.
     */
    class ViewPagerImpl implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            android.widget.LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams)tv_line.getLayoutParams();
            float  sc = (float)(screenWidth/3.0);
            // The line follows the scroll: with sc 360, arg0 0 and arg1 0.25, the margin is 90.
            lp.leftMargin = (int) ((arg0 + arg1) * sc);
            tv_line.setLayoutParams(lp);
        }

        @Override
        public void onPageSelected(int arg0) {
        	// Page 0 sends no broadcast. Pages 1 and 2 each send an intent that has only an action
        	// set.
        	Intent intent = new Intent();
        	switch (arg0) {
			case 0:
				setPitchOn(0);
				break;
			case 1:
				intent.setAction(Constant.EmployeeHandbook);
				sendBroadcast(intent);
				setPitchOn(1);
				break;
			case 2:
				intent.setAction(Constant.RegulatoryFramework);
				sendBroadcast(intent);
				setPitchOn(2);
				break;
			}
        }
    }
}

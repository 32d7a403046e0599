/*
 * Shows three DatadetailsFragment pages, created with arguments 1, 2 and 3, in a ViewPager under
 * three tabs. The tab colors and a sliding indicator line follow the current page. Clicks on a
 * tab's layout or text jump to its page, and the third tab sends a broadcast first. onCreate sets
 * the layout, stores the instance in a static field for closeActivity, builds the pager, then
 * registers a receiver that onDestroy unregisters. The indicator is one third of the screen wide,
 * and its left margin is recomputed on every scroll from currentIndex.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.app.Activity;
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
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.fragment.DatadetailsFragment;
import com.solrora.dotdoublehr_v1.util.Constant;

import java.util.ArrayList;
import java.util.List;

public class DataDetailsActivity extends MyBaseActivity {

	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(click = "mOnClick", id = R.id.ll_count)
	private RelativeLayout ll_count;
	@AbIocView(click = "mOnClick", id = R.id.ll_account)
	private RelativeLayout ll_account;
	@AbIocView(click = "mOnClick", id = R.id.ll_notes)
	private RelativeLayout ll_note;
	@AbIocView(id = R.id.vp_content)
	private ViewPager viewpager_content;
	/**
	 * Last page selected, written in onPageSelected. onPageScrolled compares it with the scrolled
	 * position to tell the swipe direction.
	 */
	private int currentIndex;
	
	@AbIocView(id = R.id.tv_line)
	private TextView tv_line;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	
	@AbIocView(click = "mOnClick", id = R.id.tv_count)
	private TextView tv_count;
	@AbIocView(click = "mOnClick", id = R.id.tv_account)
	private TextView tv_account;
	@AbIocView(click = "mOnClick", id = R.id.tv_notes)
	private TextView tv_note;
	
	/**
	 * Static so closeActivity can reach the latest instance. onDestroy clears it only if it still
	 * points to the instance being destroyed.
	 */
	private static Activity mActivity;
	
	/**
	 * The list position of each fragment is its page index, and that index matches the tab index 0
	 * to 2 used by setPitchOn and mOnClick.
	 */
	private List<Fragment> contentFragments = new ArrayList<Fragment>();
    private FragmentPagerAdapter mPagerAdapter;
    
    private DatadetailsFragment fragment1,fragment2,fragment3;
    
    private MyReceiver myReceiver = null;

    private int screenWidth;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_datadetails);
		// Assigned before init, so closeActivity works as soon as onCreate has run.
		mActivity=this;
		init();
		registerBroadcast();
	}

	@Override
	protected void init() {
		initTabLine();
		
		tv_activity_title.setText("数据详情");
       
        initMainPager();
        // mPagerAdapter only exists after initMainPager, so the two calls must stay in this order.
        viewpager_content.setAdapter(mPagerAdapter);
        // With a limit of 3 and only three pages, every fragment stays alive off-screen, so
        // switching tabs does not rebuild them.
        viewpager_content.setOffscreenPageLimit(3);
        viewpager_content.setCurrentItem(0);
        viewpager_content.setOnPageChangeListener(new ViewPagerImpl());
	}
	
	
	private void initMainPager() {
		
		fragment1 = DatadetailsFragment.Instance(1);
		fragment2 = DatadetailsFragment.Instance(2);
		fragment3 = DatadetailsFragment.Instance(3);
		
		contentFragments.add(fragment1);
		contentFragments.add(fragment2);
		contentFragments.add(fragment3);
		
		// getCount and getItem read contentFragments directly, so the adapter serves the same
		// three instances built above.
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
	 * Wired by the click attributes of the AbIocView annotations. A tab's layout and its text view
	 * fall through to the same case.
	 */
	public void mOnClick(View v) {
		switch (v.getId()) {

		case R.id.iv_back:
			finish();
			break;
		case R.id.ll_count:
		case R.id.tv_count:
			viewpager_content.setCurrentItem(0);
			
			break;
		case R.id.ll_account:
		case R.id.tv_account:
			viewpager_content.setCurrentItem(1);

			break;
		case R.id.ll_notes:
		case R.id.tv_notes:
			
			// The broadcast goes out before the page switch, so it is sent on every click, even
			// when page 2 is already showing.
			Intent intent=new Intent(Constant.pieceFast_one);
			
			sendBroadcast(intent);
			viewpager_content.setCurrentItem(2);

			break;

		default:
			break;
		}
	}
	
	
	 public static void closeActivity(){
		 // Does nothing when no instance is alive.
		 if(mActivity!=null){
			 mActivity.finish();
		 }
	 } 
	 
	 // The tab indicator line takes one third of the screen width
	 private void initTabLine() {
	        DisplayMetrics dm = new DisplayMetrics();
	        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);

	        screenWidth = dm.widthPixels;
	        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_line
	                .getLayoutParams();
	        // For example, a 1080 px wide screen gives a 360 px line.
	        lp.width = screenWidth / 3;
	        tv_line.setLayoutParams(lp);
	    }
	 
	 /**
	  * Colors the selected tab blue and the other two black. An index outside 0 to 2 leaves all
	  * colors unchanged.
	  */
	 public void setPitchOn(int index) {
	        if (index == 0) {
	        	tv_count.setTextColor(getResources()
	                    .getColor(R.color.text_blue));
	        	tv_account.setTextColor(getResources()
	                    .getColor(R.color.text_black));
	        	tv_note.setTextColor(getResources()
	                    .getColor(R.color.text_black));
	            
	        } else if (index == 1) {
	        	tv_count.setTextColor(getResources()
	                    .getColor(R.color.text_black));
	        	tv_account.setTextColor(getResources()
	                    .getColor(R.color.text_blue));
	        	tv_note.setTextColor(getResources()
	                    .getColor(R.color.text_black));
	        } else if (index == 2) {
	        	tv_count.setTextColor(getResources()
	                    .getColor(R.color.text_black));
	        	tv_account.setTextColor(getResources()
	                    .getColor(R.color.text_black));
	        	tv_note.setTextColor(getResources()
	                    .getColor(R.color.text_blue));
	        }
	    }
	 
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
	                case 2:
	                	setPitchOn(2);
	                    break;
	            }
	            // Updated after recoloring, so later scroll events measure from the new page.
	            currentIndex = position;
	        }

	        @Override
	        public void onPageScrolled(int arg0, float arg1, int arg2) {
	            // For example, with screenWidth 1080, tagerX is 360. Swiping right from page 0
	            // (arg0 0, arg1 0.5) gives 0.5*360 + 0 = 180. Swiping left from page 1 (arg0 0,
	            // arg1 0.25) gives 1*360 - 0.75*360 = 90. If arg0 exceeds currentIndex, neither
	            // branch runs and the margin stays as it was.
	            float tagerX = (float) (screenWidth / 3.0);
	            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_line
	                    .getLayoutParams();
	            if (currentIndex > arg0) {// currentIndex大于arg0，说明是左滑屏幕
	                lp.leftMargin = (int) (currentIndex * tagerX - (1 - arg1) * tagerX);
	            } else if (currentIndex == arg0) {// currentIndex等于arg0，说明是右滑屏幕
	                lp.leftMargin = (int) (arg1 * tagerX + currentIndex * tagerX);
	            }

	            tv_line.setLayoutParams(lp);
	        }

	        @Override
	        public void onPageScrollStateChanged(int state) {
	        }
	    }
	 
	 private void registerBroadcast() {
	        myReceiver = new MyReceiver();
	     IntentFilter intentFilter = new IntentFilter();
	         // Priority only changes delivery order for ordered broadcasts.
	         intentFilter.setPriority(1000);
	        intentFilter.addAction("MYAPPROVAL");
	        // Registered through mContext, which comes from MyBaseActivity.
	        mContext.registerReceiver(myReceiver, intentFilter);
	    }
	 
	 private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            
        }
        
    }

	@Override
	protected void onDestroy() {
		// myReceiver stays null if registerBroadcast never ran, and this check skips unregistering
		// in that case.
		if(myReceiver != null){
            unregisterReceiver(myReceiver);
        }
		if(mActivity == this){
			mActivity = null;
		}
		super.onDestroy();
	}

	
}

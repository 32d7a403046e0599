/*
 * Hosts three document pages (company files, employee handbook, rules) in a ViewPager under a row
 * of tab texts with a sliding underline. Tapping a tab text moves the pager. Selecting a page
 * sends a broadcast with that page's action constant and recolours the tabs through setPitchOn.
 * Scrolling slides the underline by one third of the screen width per page. init must call
 * initMainPager before setAdapter, because mPagerAdapter is created there, and initTabLine stores
 * the screenWidth that onPageScrolled later reads.
 */
package com.solrora.dotdoublehr.activity;

import android.content.Intent;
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
import com.solrora.dotdoublehr.base.BaseApplication;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.fragment.GongsiwenjiaFragment;
import com.solrora.dotdoublehr.fragment.Zhengcetong2Fragment;
import com.solrora.dotdoublehr.util.Constant;

import java.util.ArrayList;
import java.util.List;

public class ZhengcetongActivity extends MyBaseActivity {
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.ll_first)
	private LinearLayout ll_first;
	@AbIocView(id = R.id.tv_gongsiwenjian,click="mOnClick")
	private TextView tv_gongsiwenjian;
	@AbIocView(id = R.id.tv_yuangongshouce, click="mOnClick")
	private TextView tv_yuangongshouce;
	@AbIocView(id = R.id.tv_guizhangzhidu, click="mOnClick")
	private TextView tv_guizhangzhidu;
	@AbIocView(id = R.id.tv_content)
	private TextView tv_content;
	@AbIocView(id = R.id.viewpager_content)
	private ViewPager viewpager_content;
	@AbIocView(id = R.id.tv_line)
	private TextView tv_line;
	/**
	 * Width of the default display in pixels, set in initTabLine. The underline and each page step
	 * take one third of it.
	 */
	private int screenWidth;
	private int flag = 0;
	
	private GongsiwenjiaFragment fragment1; // 公司文件
	private Zhengcetong2Fragment fragment2;//员工手册
	private Zhengcetong2Fragment fragment3;// 规章制度
	
	/**
	 * The order of this list fixes the pager indices 0 to 2 that mOnClick, setPitchOn and
	 * onPageSelected all rely on.
	 */
	private List<Fragment> contentFragments = new ArrayList<Fragment>();

	private FragmentPagerAdapter mPagerAdapter;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhengcetong);
		init();
	}

	@Override
	protected void init() {
		BaseApplication.getInstance().closeExistActivity(WelcomeActivity.class);
		tv_activity_title.setText("政策通");

		
		initMainPager();
		initTabLine();

		viewpager_content.setAdapter(mPagerAdapter);
		// A limit of 3 is more than the two offscreen pages that three pages can have, so all
		// fragments stay alive while switching tabs.
		viewpager_content.setOffscreenPageLimit(3);
		// The listener is attached only after this call, so no broadcast is sent and no tab is
		// recoloured for the first page at start-up.
		viewpager_content.setCurrentItem(0);
		viewpager_content.setOnPageChangeListener(new ViewPagerImpl());
	}
	
	/**
	 * 初始化主界面
	 */
	private void initMainPager() {
		fragment1 = new GongsiwenjiaFragment();
		// Both later pages use the same fragment class and differ only in the string passed to it.
		fragment2 = new Zhengcetong2Fragment("handbook");
		fragment3 = new Zhengcetong2Fragment("rules");

		contentFragments.add(fragment1);
		contentFragments.add(fragment2);
		contentFragments.add(fragment3);

		// getItem hands back the instances held in contentFragments instead of building new ones.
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
		case R.id.tv_gongsiwenjian://公司文件
			viewpager_content.setCurrentItem(0);
			break;
		case R.id.tv_yuangongshouce://员工手册
			viewpager_content.setCurrentItem(1);
			break;
		case R.id.tv_guizhangzhidu://规章制度
			viewpager_content.setCurrentItem(2);
			break;

		default:
			break;	
		}
	}
	
	 private void initTabLine() {
		  DisplayMetrics outMetrics = new DisplayMetrics(); 
         getWindow().getWindowManager().getDefaultDisplay() 
                 .getMetrics(outMetrics); 
         screenWidth = outMetrics.widthPixels;
         LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_line
                .getLayoutParams();
        // Each tab slot is one third wide, for example 360 px on a 1080 px screen.
        lp.width = screenWidth/3;
        tv_line.setLayoutParams(lp);
	 }
	 /**
	  * Only the tab at index turns blue and the others turn black. An index outside 0 to 2 leaves
	  * all three black.
	  */
	 public void setPitchOn(int index) {
			if (index == 0) {
				tv_gongsiwenjian.setTextColor(getResources().getColor(R.color.text_blue));
			} else {
				tv_gongsiwenjian.setTextColor(getResources().getColor(R.color.text_black));
			}
			if (index == 1) {
				tv_yuangongshouce.setTextColor(getResources().getColor(R.color.text_blue));
			} else {
				tv_yuangongshouce.setTextColor(getResources().getColor(R.color.text_black));
			}

			if (index == 2) {
				tv_guizhangzhidu.setTextColor(getResources().getColor(R.color.text_blue));
			} else {
				tv_guizhangzhidu.setTextColor(getResources().getColor(R.color.text_black));
			}
	 }
	     class ViewPagerImpl implements ViewPager.OnPageChangeListener {
		    @Override
        public void onPageSelected(int position) {
				// A fresh Intent is built for each selection, and only its action differs by page,
				// so receivers registered for that action can react.
				Intent intent= new Intent();
            switch (position) {
            case 0:
					intent.setAction(Constant.CompanyFiles);// 设置自定义的接收广播的过虑器
					sendBroadcast(intent);// 发送广播
					setPitchOn(0);
                break;

            case 1:
					intent.setAction(Constant.EmployeeHandbook);// 设置自定义的接收广播的过虑器
					sendBroadcast(intent);// 发送广播
					setPitchOn(1);
                break;
            case 2:
					intent.setAction(Constant.RegulatoryFramework);// 设置自定义的接收广播的过虑器
					sendBroadcast(intent);// 发送广播
					setPitchOn(2);
                break;
            }
       }
 
       @Override
        public void onPageScrolled(int position, float positionOffset,
                int positionOffsetPixels) {
			// With screenWidth 1080 the step is 360. From page 1 dragging right with offset 0.5:
			// 1.5*360 = 540. Dragging back to page 0 with offset 0.7: 0.7*360 = 252.
			float scollWidth = (float) (screenWidth / 3.0);
           LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_line
                    .getLayoutParams();
            // position is the page on the left of the current scroll and positionOffset runs from
            // 0 up to 1, so the margin moves smoothly between tab slots. The int cast drops the
            // fraction.
            lp.leftMargin = (int) ((position + positionOffset) * scollWidth);
            tv_line.setLayoutParams(lp);  
       }
       
       @Override
       public void onPageScrollStateChanged(int arg0) {
       }
    }
}

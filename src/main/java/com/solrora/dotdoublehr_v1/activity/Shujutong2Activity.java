/*
 * Shows two swipeable pages for one employee: an attendance fragment and a record fragment, both
 * built from the employeeSn and date extras. Above the pages sit two tab labels and an underline
 * bar, tv_bar, which is sized to half the screen width. Scrolling slides the bar by changing its
 * left margin, and selecting a page recolors the labels. A type extra of 3 opens on the second
 * page through a message posted to mHadler. The isShow extra controls a header icon that opens
 * MyApprovalActivity for the same employee.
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
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.fragment.ChuQinFragment;
import com.solrora.dotdoublehr_v1.fragment.RecordFragment;

import java.util.ArrayList;
import java.util.List;

public class Shujutong2Activity extends MyBaseActivity {

	private ChuQinFragment attendance = null;
	private RecordFragment record = null;
	private FragmentPagerAdapter mPagerAdapter;
	/**
	 * Set in initTabLine; the handler and onPageScrolled both read it, so initTabLine must run
	 * before either.
	 */
	private int screenWidth;
	/**
	 * The page the bar is anchored to. Scroll offsets are measured from it; it is updated on page
	 * selection and by the handler.
	 */
	private int currentIndex;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.iv_head_right, click = "mOnClick")
	private ImageView iv_head_right;
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.viewpager_content)
	private ViewPager viewpager_content;
	@AbIocView(id = R.id.tv_bar)
	private TextView tv_bar;

	@AbIocView(id = R.id.tv_my_attendance, click = "mOnClick")
	private TextView tv_my_attendance;// 考勤记录

	@AbIocView(id = R.id.tv_my_record, click = "mOnClick")
	private TextView tv_my_record;

	private String id = null;
	private String date = null;
	private boolean isShow;
    /**
     * 1 (the default) shows the first page and 3 switches to the second; any other value leaves
     * the pager on its default first page.
     */
    private int type;
	/**
	 * Index 0 is attendance and index 1 is record, matching the tab indices used in setPitchOn and
	 * mOnClick.
	 */
	private List<Fragment> contentFragments = new ArrayList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shujutong2);
		init();
	}

	@Override
	protected void init() {
		String name = getIntent().getStringExtra("name");
		id = getIntent().getStringExtra("employeeSn");
		date = getIntent().getStringExtra("date");
		// Defaults to false, which hides the approval icon.
		isShow = getIntent().getBooleanExtra("isShow", false);
		if (isShow) {
			iv_head_right.setVisibility(View.VISIBLE);
			iv_head_right.setImageResource(R.drawable.newdaishenpi);
		} else {
			iv_head_right.setVisibility(View.GONE);
		}
		type = getIntent().getIntExtra("type", 1);
		tv_activity_title.setText(name);
		// initMainPager has to run before setAdapter, because it creates mPagerAdapter.
		initMainPager();
		initTabLine();
		viewpager_content.setAdapter(mPagerAdapter);
		// With only two pages, a limit of 2 keeps both fragments alive while swiping.
		viewpager_content.setOffscreenPageLimit(2);
		if (type == 1) {
			viewpager_content.setCurrentItem(0);
		}else if (type == 3) {
			// The message is posted rather than the page being switched directly. It is handled
			// after init returns, by which time the page-change listener below is installed.
			mHadler.sendEmptyMessageDelayed(1, 0);
		}
		viewpager_content.setOnPageChangeListener(new ViewPagerImpl());
	}

	/**
	 * Handles only message 1. For a 1080-pixel screen it selects page 1 and puts the bar at
	 * leftMargin 540, the right half.
	 */
	private Handler mHadler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				viewpager_content.setCurrentItem(1);
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_bar
						.getLayoutParams();
				lp.rightMargin = 0;
				lp.leftMargin = screenWidth / 2;
				currentIndex = 1;
				tv_bar.setLayoutParams(lp);
			}
		}
	};

	private void initMainPager() {
		// Both fragments receive the same employee id and date.
		attendance = ChuQinFragment.Instance(id, date);
		record = RecordFragment.Instance(id, date);
		contentFragments.add(attendance);
		contentFragments.add(record);
		// Count and items are read from contentFragments on every call, so the pager always has
		// exactly the two fragments added above.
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
	 * The bar becomes one tab wide: a 1080-pixel screen gives a width of 540.
	 */
	private void initTabLine() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_bar
				.getLayoutParams();
		lp.width = screenWidth / 2;
		tv_bar.setLayoutParams(lp);
	}

	/**
	 * Index 0 makes attendance blue and record black, and index 1 does the reverse; any other
	 * index leaves both black.
	 */
	public void setPitchOn(int index) {
		if (index == 0) {
			tv_my_attendance
					.setTextColor(getResources().getColor(R.color.text_blue));
		} else {
			tv_my_attendance
					.setTextColor(getResources().getColor(R.color.text_black));
		}
		if (index == 1) {
			tv_my_record
					.setTextColor(getResources().getColor(R.color.text_blue));
		} else {
			tv_my_record
					.setTextColor(getResources().getColor(R.color.text_black));
		}
	}

	/**
	 * 点击事件
	 * 
	 * @param view
	 */
	public void mOnClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_head_right:
			// This icon is only visible when isShow was true, and it passes on the same
			// employeeSn.
			Intent intentmore = new Intent(this, MyApprovalActivity.class);
			intentmore.putExtra("employeeSn", id);
			startActivity(intentmore);
			break;
		case R.id.tv_my_attendance:
			// setCurrentItem triggers ViewPagerImpl, which recolors the labels and moves the bar.
			viewpager_content.setCurrentItem(0);
			break;
		case R.id.tv_my_record:
			viewpager_content.setCurrentItem(1);
			break;
		default:
			break;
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
			default:
				break;
			}
			// Updated after recoloring, so later scroll callbacks measure from the new page.
			currentIndex = position;
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			// Half the screen, which is one tab's width and therefore the distance the bar travels
			// per page.
			float tagetX = (float) (screenWidth / 2.0);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_bar
					.getLayoutParams();
			// The finger is dragging back toward the left page, at index position. For example,
			// currentIndex 1, position 0, offset 0.25 and tab width 540 give 540 - 0.75 × 540 =
			// 135.
			if (currentIndex > position) {
				lp.leftMargin = (int) (currentIndex * tagetX - (1 - positionOffset)
						* tagetX);
			} else if (currentIndex == position) {
				// Dragging right from the current page, for example currentIndex 0 and offset 0.5
				// with width 540 give 270. When currentIndex is below position, the margin is left
				// unchanged and simply reapplied.
				lp.leftMargin = (int) (currentIndex * tagetX + positionOffset
						* tagetX);
			}
			tv_bar.setLayoutParams(lp);

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	}
}

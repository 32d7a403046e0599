/*
 * Shows a person's data as three swipeable pages, built from ChuQinFragment, JiLiangFragment and
 * RecordFragment, each given the id and date extras from the intent. Three tab labels and an
 * indicator bar one third of the screen wide track the current page. The "type" extra picks the
 * starting page: 1 selects page 0 directly, while 2 and 3 post a message to mHadler that selects
 * the page and places the bar. After that the page listener recolours the tabs and slides the bar
 * while swiping, sharing currentIndex and screenWidth with the handler.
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
import com.solrora.dotdoublehr.fragment.RecordFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人资料
 */
public class PersonalDataActivity extends MyBaseActivity {

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;

	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;

	@AbIocView(click = "mOnClick", id = R.id.tv_my_attendance)
	private TextView tv_my_attendance;
	@AbIocView(click = "mOnClick", id = R.id.tv_my_piece)
	private TextView tv_my_piece;
	@AbIocView(click = "mOnClick", id = R.id.tv_my_record)
	private TextView tv_my_record;

	@AbIocView(id = R.id.viewpager_content)
	private ViewPager viewpager_content;
	@AbIocView(id = R.id.tv_bar)
	private TextView tv_bar;

	private FragmentPagerAdapter mPagerAdapter;
	/**
	 * Index of the page the bar last settled on; written by the page listener and by mHadler, and
	 * read by onPageScrolled to decide which way the bar moves.
	 */
	private int currentIndex;
	/**
	 * Screen width in pixels, measured in initTabLine; the bar is one third of it and its left
	 * margin steps by one third per page.
	 */
	private int screenWidth;

	private ChuQinFragment attendance = null;
	private JiLiangFragment pieceWork = null;
	private RecordFragment record = null;

	/**
	 * Passed unchanged to each of the three fragments when they are built.
	 */
	private String id = null;
	private String date = null;

	private List<Fragment> contentFragments = new ArrayList<Fragment>();



	private int type;// 表明从那种页面跳来，我的考勤，我的计件还是我的流水

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_data);
		init();
	}

	@Override
	protected void init() {
		String name = getIntent().getStringExtra("name");
		id = getIntent().getStringExtra("id");
		date = getIntent().getStringExtra("date");
		// 表明从那种页面跳来，我的考勤，我的计件还是我的流水
		type = getIntent().getIntExtra("type", 1);
		tv_activity_title.setText(name);

		initMainPager();
		initTabLine();
		viewpager_content.setAdapter(mPagerAdapter);
		// A limit of 3 exceeds the neighbours any page has, so all three fragments stay loaded
		// while switching.
		viewpager_content.setOffscreenPageLimit(3);
		if (type == 1) {
			viewpager_content.setCurrentItem(0);
		} else if (type == 2) {
			// Posting with zero delay runs the page switch and bar move after init has returned
			// rather than inside it.
			mHadler.sendEmptyMessageDelayed(1, 0);
		} else if (type == 3) {
			mHadler.sendEmptyMessageDelayed(2, 0);
		}

		viewpager_content.setOnPageChangeListener(new ViewPagerImpl());
	}


	private Handler mHadler = new Handler() {
		public void handleMessage(Message msg) {

			if (msg.what == 1) {
				viewpager_content.setCurrentItem(1);
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_bar
						.getLayoutParams();
				lp.rightMargin = 0;
				// With screenWidth 1080 the bar starts at 360 for page 1 and at 720 for page 2;
				// integer division drops any remainder.
				lp.leftMargin = (int) ((screenWidth / 3));
				currentIndex = 1;
				tv_bar.setLayoutParams(lp);
			} else if (msg.what == 2) {
				viewpager_content.setCurrentItem(2);
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_bar
						.getLayoutParams();
				lp.rightMargin = 0;
				lp.leftMargin = (int) ((screenWidth * 2 / 3));
				currentIndex = 2;
				tv_bar.setLayoutParams(lp);
			}
		};
	};

	/**
	 *
	 * 初始化ViewPage数据.
	 */
	private void initMainPager() {

		// List order fixes page indexes 0, 1 and 2, which the tabs, setPitchOn and the bar offsets
		// all assume.
		attendance = new ChuQinFragment(id, date);
		pieceWork = new JiLiangFragment(id, date);
		record = new RecordFragment(id, date);

		contentFragments.add(attendance);
		contentFragments.add(pieceWork);
		contentFragments.add(record);

		// ViewPager的适配器.
		mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			public int getCount() {
				return contentFragments.size();
			}

			public Fragment getItem(int position) {
				return contentFragments.get(position);
			}
		};
	}

	/**
	 * 初始化tab线条移动.
	 */
	private void initTabLine() {
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_bar
				.getLayoutParams();
		// One third of the screen, so the bar covers exactly one of the three tabs.
		lp.width = screenWidth / 3;
		tv_bar.setLayoutParams(lp);
	}

	/**
	 * Colours the tab for index blue and the other two black; an index outside 0 to 2 turns all
	 * three black.
	 */
	public void setPitchOn(int index) {
		if (index == 0) {
			tv_my_attendance
					.setTextColor(getResources().getColor(R.color.text_blue));
		} else {
			tv_my_attendance.setTextColor(getResources().getColor(
					R.color.text_black));
		}
		if (index == 1) {
			tv_my_piece.setTextColor(getResources().getColor(R.color.text_blue));
		} else {
			tv_my_piece.setTextColor(getResources()
					.getColor(R.color.text_black));
		}
		if (index == 2) {
			tv_my_record.setTextColor(getResources()
					.getColor(R.color.text_blue));
		} else {
			tv_my_record.setTextColor(getResources().getColor(
					R.color.text_black));
		}
	}


	/**
	 * Tab clicks only change the page; recolouring and bar movement follow from the page listener.
	 */
	public void mOnClick(View v) {
		switch (v.getId()) {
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

	class ViewPagerImpl implements ViewPager.OnPageChangeListener {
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

			// Updated after recolouring so the next scroll measures from the newly selected page.
			currentIndex = position;
		}

		public void onPageScrolled(int position, float positionOffset,
								   int positionOffsetPixels) {
			// Example with screenWidth 1080, one step being 360: moving forward from page 1 at
			// offset 0.5 gives 360 + 180 = 540; moving back from page 1 (position 0, offset 0.25)
			// gives 360 - 270 = 90.
			float scollWidth = (float) (screenWidth / 3.0);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_bar
					.getLayoutParams();
			// When currentIndex is less than position neither branch runs and the bar keeps its
			// margin.
			if (currentIndex > position) {
				lp.leftMargin=(int) ((currentIndex * scollWidth)-((1 - positionOffset) * scollWidth ) );
			} else if (currentIndex == position) {
				lp.leftMargin=(int) ((positionOffset * scollWidth)+currentIndex * scollWidth) ;
			}
			tv_bar.setLayoutParams(lp);
		}

		public void onPageScrollStateChanged(int arg0) {
		}

	}
}

/*
 * Shows four leave-related fragment pages in a swipeable ViewPager, under a row of four tab labels
 * and a sliding underline. init sets the title, reads the "flag" extra, sizes the underline, then
 * builds the pager. initTabLine must run first because onPageScrolled reads screenWidth. Tapping a
 * label or swiping changes the page; the page listener then moves the underline, recolors the
 * labels through setPitchOn and records currentIndex. A nonzero flag is posted to mHandler, which
 * picks the starting page.
 */
package com.solrora.dotdoublehr_v1.activity;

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
import com.solrora.dotdoublehr_v1.fragment.DaixinqingjiaFragment;
import com.solrora.dotdoublehr_v1.fragment.KouxinqingjiaFragment;
import com.solrora.dotdoublehr_v1.fragment.TiaoxiuFragment;
import com.solrora.dotdoublehr_v1.fragment.XiaojiaFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 假期通
 */
public class JiaqitongActivity extends MyBaseActivity {

	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.tv_daixinqingjia, click = "mOnClick")
	private TextView tv_daixinqingjia;
	@AbIocView(id = R.id.tv_kouxinqingjia, click = "mOnClick")
	private TextView tv_kouxinqingjia;
	@AbIocView(id = R.id.tv_xiaojia, click = "mOnClick")
	private TextView tv_xiaojia;// 销假
	@AbIocView(id = R.id.tv_tiaoxiu, click = "mOnClick")
	private TextView tv_tiaoxiu;// 调休
	/**
	 * Index of the last selected page, set in onPageSelected; onPageScrolled compares it with the
	 * scroll position to tell which way the swipe goes.
	 */
	private int currentIndex;
	@AbIocView(id = R.id.tv_line)
	private TextView tv_line;
	private int screenWidth;

	@AbIocView(id = R.id.viewpager_content)
	private ViewPager viewpager_content;
	private FragmentPagerAdapter mPagerAdapter = null;
	/**
	 * Pages in tab order; the adapter reads its count and items from this list, so the order must
	 * match the indexes used in mOnClick and setPitchOn.
	 */
	private List<Fragment> contentFragments = new ArrayList<Fragment>();

	private DaixinqingjiaFragment fragment1;
	private KouxinqingjiaFragment fragment2;
	private XiaojiaFragment fragment3;//销假
	private TiaoxiuFragment fragment4;//调休
	
	private int flag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jiaqitong);
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("假期通");
		flag = getIntent().getIntExtra("flag", 0);
		initTabLine();
		initMainPager();
	}

	/**
	 * 主页滑动
	 */
	private void initMainPager() {
		fragment1 = new DaixinqingjiaFragment();
		fragment2 = new KouxinqingjiaFragment();
		fragment3 = new XiaojiaFragment();
		fragment4 = new TiaoxiuFragment();		

		contentFragments.add(fragment1);
		contentFragments.add(fragment2);
		contentFragments.add(fragment3);
		contentFragments.add(fragment4);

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
		viewpager_content.setAdapter(mPagerAdapter);
		// A limit of 4 is more than the three other pages, so every fragment stays attached while
		// the user switches tabs.
		viewpager_content.setOffscreenPageLimit(4);
		viewpager_content.setOnPageChangeListener(new ViewPagerImpl());
		
		// With a nonzero flag, mHandler chooses the page: 1002, 1003 and 1004 select pages 1 to 3,
		// and any other value leaves the pager on page 0.
		if (flag == 0) {
			viewpager_content.setCurrentItem(0);
		} else
			mHandler.sendEmptyMessage(flag);
		
	}

	class ViewPagerImpl implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			float tabWidth = (float) (screenWidth / 4.0);
			LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) tv_line
					.getLayoutParams();
			// Example with a 1080-pixel screen, so tabWidth is 270: on page 1 dragging toward page
			// 2 at offset 0.5, position equals currentIndex and the margin is 0.5*270 + 270 = 405;
			// dragging back toward page 0 at offset 0.25, position is 0 and the margin is 270 -
			// 0.75*270 = 67.
			if (currentIndex > position) {
				params.leftMargin = (int) (currentIndex * tabWidth - (1 - positionOffset) * tabWidth);
			} else if (currentIndex == position) {
				params.leftMargin = (int) (positionOffset * tabWidth + currentIndex
						* tabWidth);
			}

			tv_line.setLayoutParams(params);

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
			case 3:
				setPitchOn(3);
				break;
			default:
				break;
			}
			// Stored after the recoloring so that the next scroll measures the underline from the
			// new page.
			currentIndex = position;
		}
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_daixinqingjia:
			viewpager_content.setCurrentItem(0);
			break;
		case R.id.tv_kouxinqingjia:
			viewpager_content.setCurrentItem(1);
			break;
		case R.id.tv_xiaojia:
			viewpager_content.setCurrentItem(2);
			break;
		case R.id.tv_tiaoxiu:
			viewpager_content.setCurrentItem(3);
			break;
		default:
			break;
		}
	}
	
	private void initTabLine() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		LinearLayout.LayoutParams cursor_Params = (LinearLayout.LayoutParams) tv_line
				.getLayoutParams();	
		// One tab wide: a quarter of the screen width.
		cursor_Params.width = (int) (screenWidth / 4.0);
		tv_line.setLayoutParams(cursor_Params);
		
	}
	
	/**
	 * Colors the label at index item blue and the other three black; an index outside 0 to 3 turns
	 * all four black.
	 */
	public void setPitchOn(int item) {
		if (item == 0) {
			tv_daixinqingjia.setTextColor(getResources().getColor(R.color.text_blue));
		} else {
			tv_daixinqingjia.setTextColor(getResources().getColor(R.color.text_black));
		}
		
		if (item == 1) {
			tv_kouxinqingjia.setTextColor(getResources().getColor(R.color.text_blue));
		} else {
			tv_kouxinqingjia.setTextColor(getResources().getColor(R.color.text_black));
		}
		
		if (item == 2) {
			tv_xiaojia.setTextColor(getResources().getColor(R.color.text_blue));
		} else {
			tv_xiaojia.setTextColor(getResources().getColor(R.color.text_black));
		}
		
		if (item == 3) {
			tv_tiaoxiu.setTextColor(getResources().getColor(R.color.text_blue));
		} else {
			tv_tiaoxiu.setTextColor(getResources().getColor(R.color.text_black));
		}
	}
	

	/**
	 * Handles the flag posted from initMainPager; the message runs after init returns, once the
	 * pager already has its adapter.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			case 1002:
				viewpager_content.setCurrentItem(1);
				break;
			case 1003:
				viewpager_content.setCurrentItem(2);
				break;
			case 1004:
				viewpager_content.setCurrentItem(3);
				break;
			default:
				break;
			}
		};
	};

}

/*
 * Hosts a five-page ViewPager for an employee's attendance, piecework, record, wages and welfare
 * pages, with a row of tab labels and a sliding underline above it. onCreateView injects the
 * views, builds the pages and adapter, and then registers a receiver. Tab clicks move the pager.
 * The pager listener then recolours the tabs, moves the underline and sends refresh broadcasts.
 * The pager positions, the colours in setPitchOn and the click targets all share one order, in
 * which the record page sits at index 2, ahead of wages and welfare.
 */
package com.solrora.dotdoublehr.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.BaseFragment;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的信息模块
 */
public class MyInformationFragment extends BaseFragment {

	/**
	 * Fields marked with ViewInject stay null until ViewUtils.inject runs in onCreateView, so
	 * nothing may touch them before that call.
	 */
	@ViewInject(R.id.tv_attendance)
	private TextView tv_attendance;// 出勤
	@ViewInject(R.id.tv_pieceWork)
	private TextView tv_pieceWork;// 计量
	@ViewInject(R.id.tv_wages)
	private TextView tv_wages;// 工资
	@ViewInject(R.id.tv_welfare)
	private TextView tv_welfare;// 福利

	@ViewInject(R.id.tv_record)
	private TextView tv_record;// 记录

	@ViewInject(R.id.tv_line)
	private TextView tv_line;// 下划线

	@ViewInject(R.id.vp_content)
	private ViewPager vp_content;
	@ViewInject(R.id.ll_record)
	private RelativeLayout ll_record;// 记录标签

	@ViewInject(R.id.rline)
	private View rline;// 标签间隔

	/**
	 * The page fragments are built anew on each initMainPager call; fm1, fm2 and fm5 receive the
	 * employee id and today's date string when they are constructed.
	 */
	private ChuQinFragment fm1 = null; // 出勤Fragment
	private JiLiangFragment fm2 = null; // 计量Fragment
	private WagesFragment fm3 = null; // 工资Fragment
	private WelfareFragment fm4 = null; // 福利Fragment
	private RecordFragment fm5 = null; // 记录Fragment

	private View view = null;
	/**
	 * Pages in display order; an item's index here is its pager position.
	 */
	private List<Fragment> contentFragments = new ArrayList<Fragment>();
	private FragmentPagerAdapter mPagerAdapter;

	private int screenWidth; // 屏幕宽度

	/**
	 * Last page reported by onPageSelected; onPageScrolled compares it with the scroll position to
	 * tell which way the user is dragging.
	 */
	private int currentIndex; // 当前显示的Fragment

	private MyReceiver myReceiver = null; // 广播接受者

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_mymessage, null);
		// mContext must be set before init, because initTabLine reads the window from it and the
		// pager listener sends broadcasts through it.
		mContext = getActivity();
		ViewUtils.inject(this, view);

		init();

		// The receiver is registered after init because onReceive moves vp_content, which must
		// already have its adapter.
		rigiterBroadcast();

		return view;
	}

	/**
	 * 控件初始化
	 */
	private void init() {
		tv_attendance.setText("出勤");
		tv_pieceWork.setText("计量");
		tv_wages.setText("工资");
		tv_welfare.setText("福利");
		tv_record.setText("记录");
		// Makes the record tab and its separator visible, so that five labels line up with the
		// five pages.
		rline.setVisibility(View.VISIBLE);
		ll_record.setVisibility(View.VISIBLE);

		initTabLine();

		initMainPager();
		vp_content.setAdapter(mPagerAdapter);
		// A limit of 5 is at least the page count minus one, so each page stays created once
		// loaded rather than being destroyed when it scrolls out of view.
		vp_content.setOffscreenPageLimit(5);
		// The listener is attached only after this call, so this first selection sends no
		// broadcast and does not recolour any tab.
		vp_content.setCurrentItem(0);
		vp_content.setOnPageChangeListener(new ViewPagerImpl());
	}

	/**
	 * 主ViewPager初始化
	 */
	private void initMainPager() {
		fm1 = new ChuQinFragment(Constant.employeeId,
				DateUtil.getDateString());
		fm2 = new JiLiangFragment(Constant.employeeId,
				DateUtil.getDateString());
		fm3 = new WagesFragment();
		fm4 = new WelfareFragment();
		fm5 = new RecordFragment(Constant.employeeId, DateUtil.getDateString());
		// The order of the adds sets the pager positions: attendance 0, piecework 1, record 2,
		// wages 3 and welfare 4, the same order used by setPitchOn and OnClick.
		contentFragments.clear();
		contentFragments.add(fm1);
		contentFragments.add(fm2);
		contentFragments.add(fm5);
		contentFragments.add(fm3);
		contentFragments.add(fm4);

		// The adapter reads contentFragments each time it is asked, so its count is the list size
		// at that moment.
		mPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

			public int getCount() {
				return contentFragments.size();
			}

			public Fragment getItem(int position) {
				return contentFragments.get(position);
			}
		};
	}

	/**
	 * 下划线初始化
	 */
	private void initTabLine() {
		// 获取屏幕宽度
		DisplayMetrics outMetrics = new DisplayMetrics();
		mContext.getWindow().getWindowManager().getDefaultDisplay()
				.getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;

		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_line.getLayoutParams();
		// The underline is one fifth of the screen wide, using integer division; for example, 1080
		// pixels gives 216.
		lp.width = screenWidth / 5;// 设置下划线长度
		tv_line.setLayoutParams(lp);
	}

	/**
	 * 设置选中状态
	 * 
	 * @param index
	 */
	public void setPitchOn(int index) {

		// Exactly one tab turns blue for an index from 0 to 4, and the other tabs turn black; any
		// other index leaves all five tabs black.
		if (index == 0) {
			tv_attendance.setTextColor(getResources().getColor(R.color.text_blue));
		} else {
			tv_attendance.setTextColor(getResources().getColor(R.color.text_black));
		}

		if (index == 1) {
			tv_pieceWork.setTextColor(getResources().getColor(R.color.text_blue));
		} else {
			tv_pieceWork.setTextColor(getResources().getColor(R.color.text_black));
		}
		if (index == 2) {
			tv_record.setTextColor(getResources().getColor(R.color.text_blue));
		} else {
			tv_record.setTextColor(getResources().getColor(R.color.text_black));
		}

		if (index == 3) {
			tv_wages.setTextColor(getResources().getColor(R.color.text_blue));
		} else {
			tv_wages.setTextColor(getResources().getColor(R.color.text_black));
		}

		if (index == 4) {
			tv_welfare.setTextColor(getResources().getColor(R.color.text_blue));
		} else {
			tv_welfare.setTextColor(getResources().getColor(R.color.text_black));
		}

	}

	/**
	 * 为控件绑定事件
	 */
	@OnClick({ R.id.tv_attendance, R.id.tv_record, R.id.tv_pieceWork,
			R.id.tv_wages, R.id.tv_welfare })
	public void OnClick(View v) {
		// Record maps to position 2 because its page sits between piecework and wages.
		switch (v.getId()) {
		case R.id.tv_attendance:
			vp_content.setCurrentItem(0);
			break;
		case R.id.tv_record:
			vp_content.setCurrentItem(2);
			break;
		case R.id.tv_pieceWork:
			vp_content.setCurrentItem(1);
			break;
		case R.id.tv_wages:
			vp_content.setCurrentItem(3);
			break;
		case R.id.tv_welfare:
			vp_content.setCurrentItem(4);
			break;
		default:
			break;
		}
	}

	/**
	 * 主任务内容 MainPager的监听事件
	 */
	private class ViewPagerImpl implements ViewPager.OnPageChangeListener {

		public void onPageSelected(int position) {

			// The piecework and record broadcasts go out only when Constant.isProduction or
			// Constant.isRecord is set; the wages page sends no broadcast.
			switch (position) {
			case 0:
				mContext.sendBroadcast(new Intent(Constant.MY_ATTENDANCE));
				setPitchOn(0);
				break;
			case 1:
				if (Constant.isProduction) {
					mContext.sendBroadcast(new Intent(Constant.MY_PIECEWORK));
				}
				setPitchOn(1);
				break;
			case 2:
				if (Constant.isRecord) {
					mContext.sendBroadcast(new Intent(Constant.MY_RECORD));
				}
				setPitchOn(2);
				break;
			case 3:
				setPitchOn(3);
				break;
			case 4:
				mContext.sendBroadcast(new Intent(Constant.MY_WELFARE));
				setPitchOn(4);
				break;

			default:
				break;
			}
			// currentIndex is updated only here, so scroll callbacks before a selection still
			// measure from the previous page.
			currentIndex = position;
		}

		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			// Width of one tab as a float, so fractional offsets move the line smoothly; a screen
			// width of 1080 gives 216.0.
			float scollWidth = (float) (screenWidth / 5.0);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_line
					.getLayoutParams();

			/**
			 * 利用currentIndex(当前所在页面)和position(下一个页面)以及offset来 设置tv_line的左边距
			 * 滑动场景： 记3个页面,
			 * 从左到右分别为0,1,2 0->1;
			 * 1->2 1->0 2->1 当前在0, 0->1 offset:0->1 当前在1, 1->2 offset:0->1 1->0
			 * offset :1->0 当前在2, 2->1 offset:1->0
			 */

			if (currentIndex > position) {
				// Dragging back to a lower page: with currentIndex 2, position 1, offset 0.25 and
				// a step of 216, the margin is 432 - 0.75*216 = 270, and it reaches 216 as the
				// offset falls to 0.
				lp.leftMargin = (int) (currentIndex * scollWidth - (1 - positionOffset)
						* scollWidth);

			} else if (currentIndex == position) {
				// Dragging forward from the current page: with index 1, offset 0.5 and a step of
				// 216, the margin is 108 + 216 = 324. When position is greater than currentIndex,
				// neither branch runs and the margin keeps its last value.
				lp.leftMargin = (int) (positionOffset * scollWidth + currentIndex
						* scollWidth);


			}

			tv_line.setLayoutParams(lp);

		}

		public void onPageScrollStateChanged(int state) {
		}

	}

	/**
	 * 广播注册
	 */
	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter(Constant.Calendar);
		// Priority affects only where this receiver sits among receivers of an ordered broadcast
		// with the same action.
		filter.setPriority(1000);
		mContext.registerReceiver(myReceiver, filter);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The null check and the reset stop a second onDestroyView from unregistering the receiver
		// twice, which the platform rejects with an exception.
		if (myReceiver != null) {
			mContext.unregisterReceiver(myReceiver);
			myReceiver = null;
		}
	}

	/**
	 * 广播接受者
	 *
	 */
	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Returns to the attendance page, refreshes it and highlights its tab. If the pager
			// was on another page, setCurrentItem also fires onPageSelected, which sends the
			// attendance broadcast a second time.
			if (Constant.Calendar.equals(intent.getAction())) {
				mContext.sendBroadcast(new Intent(Constant.MY_ATTENDANCE));
				setPitchOn(0);
				vp_content.setCurrentItem(0);
			}
		}

	}

}

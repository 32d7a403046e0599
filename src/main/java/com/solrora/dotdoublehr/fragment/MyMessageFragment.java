/*
 * Shows a four-page ViewPager with tab labels and a sliding underline, and its content depends on
 * a flag given at construction. With flag 1 it holds the employee's attendance, piecework, wages
 * and welfare pages and sends refresh broadcasts when a page is selected. With flag 2 it relabels
 * the tabs, holds four MarkFragment pages and sends no broadcasts. The flag is carried in the
 * arguments Bundle and read back in onCreateView before init builds the underline, the pages and
 * the adapter.
 */
package com.solrora.dotdoublehr.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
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

public class MyMessageFragment extends BaseFragment {

	@ViewInject(R.id.tv_attendance)
	private TextView tv_attendance;// 出勤
	@ViewInject(R.id.tv_pieceWork)
	private TextView tv_pieceWork;// 计量
	@ViewInject(R.id.tv_wages)
	private TextView tv_wages;// 工资
	@ViewInject(R.id.tv_welfare)
	private TextView tv_welfare;// 福利

	@ViewInject(R.id.tv_line)
	private TextView tv_line;// 下划线

	@ViewInject(R.id.vp_content)
	private ViewPager vp_content;
	@ViewInject(R.id.ll_record)
	private RelativeLayout ll_record;// 记录标签

	@ViewInject(R.id.rline)
	private View rline;// 标签间隔

	private ChuQinFragment fm1 = null; // 出勤Fragment
	private JiLiangFragment fm2 = null; // 计量Fragment
	private WagesFragment fm3 = null; // 工资Fragment
	private WelfareFragment fm4 = null; // 福利Fragment

	/**
	 * These pages are used only when flag is 2.
	 */
	private MarkFragment mFragment1, mFragment2, mFragment3, mFragment4; // 标记

	/**
	 * 1 selects the personal pages and 2 the MarkFragment pages; any other value leaves the pager
	 * with no pages.
	 */
	private int flag = 0; // 标志

	private View view = null;
	private List<Fragment> contentFragments = new ArrayList<Fragment>();
	private FragmentPagerAdapter mPagerAdapter;

	private int screenWidth; // 屏幕宽度

	private int currentIndex; // 当前显示的Fragment

	/**
	 * The framework uses this no-argument constructor when it recreates the fragment; the flag
	 * then comes from the saved arguments.
	 */
	public MyMessageFragment() {

	}

	public MyMessageFragment(int flag) {
		this.flag = flag;
		// Storing the flag in the arguments lets it survive recreation, which would otherwise
		// reset the field to 0.
		Bundle args = new Bundle();
		args.putInt("flag", flag);
		setArguments(args);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_mymessage, null);
		mContext = getActivity();
		ViewUtils.inject(this, view);
		if (getArguments() != null) {
			// Falls back to the current field value when no flag key is stored.
			flag = getArguments().getInt("flag", flag);
		}

		init();
		return view;
	}

	/**
	 * 控件初始化
	 */
	private void init() {
		initTabLine();

		initMainPager();
		vp_content.setAdapter(mPagerAdapter);
		// A limit of 4 keeps each of the four pages created once it has loaded.
		vp_content.setOffscreenPageLimit(4);
		vp_content.setCurrentItem(0);
		vp_content.setOnPageChangeListener(new ViewPagerImpl());
	}

	/**
	 * 主ViewPager初始化
	 */
	private void initMainPager() {
		contentFragments.clear();
		// With flag 1 the tab labels keep their text from the layout; only flag 2 overwrites them.
		if (flag == 1) {
			fm1 = new ChuQinFragment(Constant.employeeId,
					DateUtil.getDateString());
			fm2 = new JiLiangFragment(Constant.employeeId,
					DateUtil.getDateString());
			fm3 = new WagesFragment();
			fm4 = new WelfareFragment();
			contentFragments.add(fm1);
			contentFragments.add(fm2);
			contentFragments.add(fm3);
			contentFragments.add(fm4);
		} else if (flag == 2) {

			tv_attendance.setText("人事变更");
			tv_pieceWork.setText("薪资变更");
			tv_wages.setText("评分");
			tv_welfare.setText("辞退");

			// The pages at positions 0 to 3 receive 3, 2, 0 and 1, in that order.
			mFragment1 = new MarkFragment(3);
			mFragment2 = new MarkFragment(2);
			mFragment3 = new MarkFragment(0);
			mFragment4 = new MarkFragment(1);

			contentFragments.add(mFragment1);
			contentFragments.add(mFragment2);
			contentFragments.add(mFragment3);
			contentFragments.add(mFragment4);

		}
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
		// The underline is a quarter of the screen wide; for example, 1080 pixels gives 270.
		lp.width = screenWidth / 4;// 设置下划线长度
		tv_line.setLayoutParams(lp);
	}

	/**
	 * 设置选中状态
	 * 
	 * @param index
	 */
	public void setPitchOn(int index) {

		// An index from 0 to 3 highlights one tab; any other index leaves all four black.
		if (index == 0) {
			tv_attendance.setTextColor(getResources()
					.getColor(R.color.text_blue));
		} else {
			tv_attendance.setTextColor(getResources().getColor(
					R.color.text_black));
		}

		if (index == 1) {
			tv_pieceWork.setTextColor(getResources()
					.getColor(R.color.text_blue));
		} else {
			tv_pieceWork.setTextColor(getResources().getColor(
					R.color.text_black));
		}
		if (index == 2) {
			tv_wages.setTextColor(getResources().getColor(R.color.text_blue));
		} else {
			tv_wages.setTextColor(getResources().getColor(R.color.text_black));
		}

		if (index == 3) {
			tv_welfare.setTextColor(getResources().getColor(R.color.text_blue));
		} else {
			tv_welfare.setTextColor(getResources().getColor(R.color.text_black));
		}

	}

	/**
	 * 为控件绑定事件
	 */
	@OnClick({ R.id.tv_attendance, R.id.tv_pieceWork, R.id.tv_wages,
			R.id.tv_welfare })
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.tv_attendance:
			vp_content.setCurrentItem(0);
			break;
		case R.id.tv_pieceWork:
			vp_content.setCurrentItem(1);
			break;
		case R.id.tv_wages:
			vp_content.setCurrentItem(2);
			break;
		case R.id.tv_welfare:
			vp_content.setCurrentItem(3);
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

			switch (position) {
			case 0:
				// Broadcasts are sent only with flag 1; position 2 sends none under either flag.
				if (flag == 1) {
					mContext.sendBroadcast(new Intent(Constant.MY_ATTENDANCE));
				}
				setPitchOn(0);
				break;
			case 1:
				if (flag == 1) {
					mContext.sendBroadcast(new Intent(Constant.MY_PIECEWORK));
				}
				setPitchOn(1);
				break;
			case 2:
				setPitchOn(2);
				break;
			case 3:
				if (flag == 1) {
					mContext.sendBroadcast(new Intent(Constant.MY_WELFARE));
				}
				setPitchOn(3);
				break;

			default:
				break;
			}
			// Updated after the switch, so scroll callbacks before a selection still measure from
			// the previous page.
			currentIndex = position;
		}

		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			// The step is a quarter of the screen; a screen width of 1080 gives 270.0.
			float scollWidth = (float) (screenWidth / 4.0);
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
				// Dragging back: with currentIndex 3, position 2 and offset 0.5, the margin is 810
				// - 135 = 675.
				lp.leftMargin = (int) (currentIndex * scollWidth - (1 - positionOffset)
						* scollWidth);

			} else if (currentIndex == position) {
				// Dragging forward: with currentIndex 1 and offset 0.25, the margin is 67.5 + 270
				// = 337.5, which the int cast truncates to 337.
				lp.leftMargin = (int) (positionOffset * scollWidth + currentIndex
						* scollWidth);

			}

			tv_line.setLayoutParams(lp);

		}

		public void onPageScrollStateChanged(int state) {
		}

	}
}

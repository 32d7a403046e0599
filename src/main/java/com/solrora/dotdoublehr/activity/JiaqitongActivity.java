/*
 * Hosts four leave-related fragment pages in a ViewPager, with a tab row above it and an underline
 * bar beneath the tabs. Tapping a tab moves the pager to that index. When a page is selected,
 * setPitchOn colours that tab blue and the rest black, and while the pager scrolls, the
 * underline's left margin tracks the scroll position. The tab ids in mOnClick, the fragment list
 * order and the setPitchOn indices all share the same 0 to 3 ordering. The underline's width and
 * step both come from a quarter of the screen width, measured once at init.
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
import com.solrora.dotdoublehr.fragment.DaixinqingjiaFragment;
import com.solrora.dotdoublehr.fragment.KouxinqingjiaFragment;
import com.solrora.dotdoublehr.fragment.TiaoxiuFragment;
import com.solrora.dotdoublehr.fragment.XiaojiaFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 假期通：带薪请假、扣薪请假、销假、调休四个分页
 */
public class JiaqitongActivity extends MyBaseActivity {
	
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.tv_daixinqingjia,click = "mOnClick")
    private TextView tv_daixinqingjia;
	@AbIocView(id = R.id.tv_kouxinqingjia,click="mOnClick")
    private TextView tv_kouxinqingjia;
	@AbIocView(id = R.id.tv_xiaojia,click="mOnClick")
    private TextView tv_xiaojia;
	@AbIocView(id = R.id.tv_tiaoxiu,click="mOnClick")
    private TextView tv_tiaoxiu;
	@AbIocView(id = R.id.iv_back,click="mOnClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_line)
	private TextView tv_line;
	@AbIocView(id = R.id.viewpager_content)
	private ViewPager viewpager_content;
	
	
	
	/**
	 * Set by initTabLine and read on every scroll callback; it is zero until then.
	 */
	private int screenWidth;// 屏幕宽度
	
	private FragmentPagerAdapter mPagerAdapter = null;
	
	private DaixinqingjiaFragment fragment1;// 带薪请假
	private KouxinqingjiaFragment fragment2;// 扣薪请假
	private XiaojiaFragment fragment3;// 销假
	private TiaoxiuFragment fragment4;// 调休
	/**
	 * The order of this list fixes each page's index, and indices 0 to 3 must match mOnClick and
	 * setPitchOn.
	 */
	private List<Fragment> contentFragments = new ArrayList<Fragment>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jiaqitong);
		init();
	}
	@Override
	protected void init() {
		tv_activity_title.setText("假期通");
		// initTabLine runs first, so screenWidth is set before any scroll callback reads it.
		initTabLine();
		initMainPager();
	}
	
	private void initMainPager() {
		
		fragment1 = new DaixinqingjiaFragment();
		fragment2 = new KouxinqingjiaFragment();
		fragment3 = new XiaojiaFragment();
		fragment4 = new TiaoxiuFragment();
		contentFragments.add(fragment1);
		contentFragments.add(fragment2);
		contentFragments.add(fragment3);
		contentFragments.add(fragment4);
		
		// The adapter hands out the prebuilt fragments by index rather than creating a new one for
		// each position.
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
		viewpager_content.setAdapter(mPagerAdapter);
		// A limit of 4 covers the other three pages, so all four fragments stay attached while the
		// user swipes between them.
		viewpager_content.setOffscreenPageLimit(4);
		viewpager_content.setCurrentItem(0);
		// Page selection and scroll events come back through ViewPagerImpl.
		viewpager_content.setOnPageChangeListener(new ViewPagerImpl());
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
	

	@SuppressWarnings("deprecation")
	private void initTabLine() {
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		LinearLayout.LayoutParams lp =(LinearLayout.LayoutParams) tv_line.getLayoutParams();
		// One quarter per tab, using integer division: a 1082 px screen gives 270, and the two
		// spare pixels are dropped.
		lp.width = screenWidth / 4;
		tv_line.setLayoutParams(lp);
	}
	
	/**
	 * Each tab is tested on its own, so an index outside 0 to 3 leaves every tab black.
	 */
	public void setPitchOn(int index){
		if(index==0){
			tv_daixinqingjia.setTextColor(getResources().getColor(R.color.text_blue));
		}else{
			tv_daixinqingjia.setTextColor(getResources().getColor(R.color.text_black));
		}
		if(index==1){
			tv_kouxinqingjia.setTextColor(getResources().getColor(R.color.text_blue));
		}else{
			tv_kouxinqingjia.setTextColor(getResources().getColor(R.color.text_black));
		}
		if(index==2){
			tv_xiaojia.setTextColor(getResources().getColor(R.color.text_blue));
		}else{
			tv_xiaojia.setTextColor(getResources().getColor(R.color.text_black));
		}
		if(index==3){
			tv_tiaoxiu.setTextColor(getResources().getColor(R.color.text_blue));
		}else{
			tv_tiaoxiu.setTextColor(getResources().getColor(R.color.text_black));
		}
	}
	
	
	class ViewPagerImpl implements android.support.v4.view.ViewPager.OnPageChangeListener{
		// 页面被选中
		@Override
		public void onPageSelected(int position) {
				// Positions 0 to 3 pass through unchanged; any other position changes nothing.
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
		}
		
		// 页面正在滚动
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			// The left margin follows the finger. At 1080 px, a drag from page 0 (position 0,
			// offset 0.5) gives 0.5*270 = 135. A drag back from page 1 (position 0, offset 0.7)
			// gives 0.7*270 = 189.
			float scollWidth = (float) (screenWidth / 4.0);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_line.getLayoutParams();
			// position plus positionOffset runs from 0 to 3, so the margin spans from 0 to three
			// quarter-widths.
			lp.leftMargin = (int) ((position + positionOffset) * scollWidth);
			tv_line.setLayoutParams(lp);
		}
		// 页面滚动状态被改变
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}
	}

}

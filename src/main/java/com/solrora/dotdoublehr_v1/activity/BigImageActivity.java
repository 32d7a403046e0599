/*
 * Shows a swipeable full-screen gallery of the images in the static mDatas, starting at the index
 * passed as NUM. The caller has to fill mDatas before starting this screen; when it is null, no
 * adapter or listener is attached.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.adapter.ImgAdapter;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;

import java.util.List;

/**
 * 功能：查看大图界面
 */

public class BigImageActivity extends MyBaseActivity
{

	public static List<String> mDatas;
    private ViewPager theme_pager = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_big_image);

		init();

	}

	@Override
	protected void init() {
		
		Intent mintent=getIntent();
		int position = mintent.getIntExtra("NUM",0);
		initViewPager();
		theme_pager.setCurrentItem(position);
	}
	
	private void initViewPager() {

		theme_pager = (ViewPager) findViewById(R.id.theme_pager);
		if(mDatas != null && mDatas.size()>=0)
		{
			theme_pager.setAdapter(new ImgAdapter(this, mDatas));
			theme_pager.setOnPageChangeListener(new GuidePageChangeListener());
		}
	}
	
	/**
	 * ViewPager滑动监听
	 *
	 */
	private final class GuidePageChangeListener implements OnPageChangeListener
	{
		boolean isScrolled = false;
		@Override
		
		public void onPageScrollStateChanged(int state)
		{
			// States 1, 2 and 0 match ViewPager's dragging, settling and idle. A drag that ends
			// without settling means the page did not move, so reaching idle on the last or first
			// page then shows a toast; with three images, dragging past the third one shows
			// 已是最后一张.
			switch (state) {
			case 1:
				isScrolled = false;
				break;
			case 2:
				isScrolled = true;
				break;
			case 0:
				if (theme_pager.getCurrentItem() == theme_pager.getAdapter().getCount() - 1 && !isScrolled) {
					showToast("已是最后一张");
				} else if (theme_pager.getCurrentItem() == 0 && !isScrolled) {
					showToast("已是第一张");
				}
				break;
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2)
		{
		}

		@Override
		public void onPageSelected(int arg0)
		{
		}

	}
}

/*
 * Shows full-size images in a pager, using the URL list in the static mDatas and opening at the
 * "NUM" index from the intent. A page-change listener shows a toast when a drag at the first or
 * last image ends without the page settling elsewhere.
 */
package com.solrora.dotdoublehr.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.adapter.ImgAdapter;
import com.solrora.dotdoublehr.base.MyBaseActivity;

import java.util.List;

/**
 * 
 * 显示大图
 */
public class BigImageActivity extends MyBaseActivity
{
	private ViewPager theme_pager = null;
	/**
	 * Static and read in init, so callers must set it before starting this activity; when it is
	 * null the pager gets no adapter.
	 */
	public static List<String> mDatas = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_big_image);
		init();
	}

	@Override
	protected void init()
	{
		int num = getIntent().getIntExtra("NUM", 0);
		initViewPager();
		theme_pager.setCurrentItem(num);

	}

	private void initViewPager()
	{
		theme_pager = (ViewPager) findViewById(R.id.theme_pager);
		if (mDatas == null || mDatas.size() < 0)
			return;

		theme_pager.setAdapter(new ImgAdapter(this, mDatas));
		theme_pager.setOnPageChangeListener(new GuidePageChangeListener());
	}

	private final class GuidePageChangeListener implements
			ViewPager.OnPageChangeListener {
		/**
		 * Reset on each drag and set once the pager starts settling, so at IDLE it tells whether
		 * the drag actually moved to another page.
		 */
		boolean isScrolled = false;

		@Override
		public void onPageScrollStateChanged(int arg0) {
			switch (arg0) {
			case ViewPager.SCROLL_STATE_DRAGGING:
				isScrolled = false;
				break;
			case ViewPager.SCROLL_STATE_SETTLING:
				isScrolled = true;
				break;
			case ViewPager.SCROLL_STATE_IDLE:
				// E.g. with 3 images, dragging further at index 2 returns to IDLE without
				// settling, so the "last image" toast appears; a successful swipe passes through
				// SETTLING and shows nothing.
				if (theme_pager.getCurrentItem() == theme_pager.getAdapter()
						.getCount() - 1 && !isScrolled) {

					showToast("已是最后一张");
				}
				else if (theme_pager.getCurrentItem() == 0 && !isScrolled) {
					showToast("已是第一张");
				}
				break;
			}
		}

		@Override
		public void onPageScrolled(int index, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
		}
	}

}

/*
 * Shows the signed-in user's subordinates as one page per tag returned by the employee-list
 * request, with a scrollable row of tab buttons above a ViewPager. init fires the request, and
 * mHandler fills titleList from the tags and then builds the tabs (initGroup) and the pages
 * (initMainPager), in that order. Tabs and pages stay in step through shared ids: button id is _id
 * plus the page index. A tab change moves the underline image, scrolls the strip and switches the
 * page, and a page swipe clicks the matching tab.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.TagBean;
import com.solrora.dotdoublehr_v1.entity.AppInfEmployeeListEntity;
import com.solrora.dotdoublehr_v1.fragment.MarkFragment;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LowerManagamentActivity extends MyBaseActivity {
	 @AbIocView(id = R.id.tv_activity_title)
	 private TextView tv_activity_title;
	 @AbIocView(id = R.id.iv_back, click="mOnClick")
	 private ImageView iv_back;
	 @AbIocView(id = R.id.lay)
	 private LinearLayout layout;
	 @AbIocView(id = R.id.horizontalScrollView)
	 private HorizontalScrollView mHorizontalScrollView;
    /**
     * Pixel width of each tab, set in initGroup and reused in initMainPager for the underline
     * width, so initGroup must run first.
     */
    private     int item_width = 0;   
   @AbIocView(id = R.id.img1)
	private	 ImageView mImageView;
   @AbIocView(id = R.id.vp_list)
   private    ViewPager vp_list;
   private	 FragmentPagerAdapter mPagerAdapter;
   /**
    * X position the underline animation starts from; 0 until a tab is first chosen, then the left
    * edge of the last chosen tab.
    */
   private	 float mCurrentCheckedRadioLeft;
	private	 RadioGroup myRadioGroup;
	private	 ArrayList<View> mViews;
	/**
	 * One map per tag, holding its title under "title" and 0 under "id"; each map becomes the tag
	 * of its tab button.
	 */
	private List<Map<String, Object>> titleList=new ArrayList<Map<String, Object>>();
private	List<TagBean> tagList;
	/**
	 * Base for tab button ids, so the button for page i has id 1000 + i and the page index is id
	 * minus _id.
	 */
	private	int _id=1000;
	/**
	 * Id of the tab currently drawn in blue, so the next change can turn it back to black; -1
	 * until initGroup runs.
	 */
	private int pre_id=-1;
	 private List<Fragment> contentFragments = new ArrayList<Fragment>();
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lowermanagement);
		init();
    }

	/*
	 * 初始化
	 */
	@Override
	protected void init() {
		tv_activity_title.setText("下级管理");
		getEmployee_list1();
	}
	private void initGroup() {
		
		// At most five tabs share the screen width; more tabs overflow into the horizontal scroll
		// view. For a 1080 px screen, six tabs give 216 px each and three tabs give 360 px each.
		// titleList is never empty here because mHandler only calls this after adding at least one
		// title.
		if(titleList.size()>=5){
			item_width = getWidth(mContext) / 5; 
		}else{
			item_width = getWidth(mContext) / titleList.size();  
		}
		
        layout = (LinearLayout) findViewById(R.id.lay);
        
    	//RadioGroup中有与要展示的内容数目相同的RadioButton  
        myRadioGroup = new RadioGroup(this);  
        myRadioGroup.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));  
        myRadioGroup.setOrientation(RadioGroup.HORIZONTAL); 
        layout.addView(myRadioGroup);
        //RadioGroup里面填充满RadioButton  
        for (int i = 0; i < titleList.size(); i++) { 
        	final Map<String, Object> map=titleList.get(i);
            RadioButton rdo = new RadioButton(this);  
            rdo.setButtonDrawable(android.R.color.transparent); 
            rdo.setLayoutParams(new LayoutParams(item_width,  
            		LayoutParams.MATCH_PARENT,17));  
            rdo.setGravity(Gravity.CENTER);  
            rdo.setPadding(0, 20, 0, 20);  
            // Ids follow page order, so button 1002 stands for page 2.
            rdo.setId(_id+i);
            rdo.setText(map.get("title")+"");
            if(i==0){
            	// The first tab starts highlighted and is recorded as the previous one for the
            	// first change.
            	pre_id=_id+i;
            	rdo.setTextColor(getResources().getColor(R.color.text_blue));
            }else{
            	rdo.setTextColor(getResources().getColor(R.color.text_black));
            }
            rdo.setTag(map);
            myRadioGroup.addView(rdo);  
        }  
        myRadioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
				int rdo_id=group.getCheckedRadioButtonId();
				RadioButton rdo=(RadioButton)findViewById(rdo_id);
				// The previously highlighted tab is found by pre_id and reset to black.
				RadioButton rdo_pre=(RadioButton)findViewById(pre_id);
				rdo.setTextColor(getResources().getColor(R.color.text_blue));
				rdo_pre.setTextColor(getResources().getColor(R.color.text_black));
			
			Map<String, Object> tag = (Map<String, Object>) rdo.getTag();
				
			// Slides the underline from the last tab's left edge to the new one; fill-after keeps
			// it at the end position after the 300 ms run.
			AnimationSet animationSet = new AnimationSet(true);  
	        TranslateAnimation translateAnimation = new TranslateAnimation(  
	                mCurrentCheckedRadioLeft,rdo.getLeft(), 0f, 0f);  
	        
	        animationSet.addAnimation(translateAnimation);  
	        animationSet.setFillBefore(true);  
	        animationSet.setFillAfter(true);  
	        animationSet.setDuration(300);  
	        mImageView.startAnimation(animationSet);
	        // Page index comes from the button id, e.g. id 1003 selects page 3.
	        vp_list.setCurrentItem(rdo_id-_id);
			mCurrentCheckedRadioLeft = rdo.getLeft();
			 // Scrolls so the chosen tab sits the rdo2 dimension in from the left edge instead of
			 // flush against it.
			 int x = (int) mCurrentCheckedRadioLeft - (int) getResources().getDimension(R.dimen.rdo2);  
		     mHorizontalScrollView.smoothScrollTo(x, 0);
		    // Underline width matches the chosen tab's width, with a height of 4.
		    mImageView.setLayoutParams(new LayoutParams(rdo.getRight() - rdo.getLeft(),4));
		    // Recorded last, after the old tab has been recoloured, so the next change resets this
		    // tab.
		    pre_id=rdo_id;
			}
		});
	}
	private void initMainPager() {
		for (int i = 0; i < tagList.size(); i++) {


			// One MarkFragment per tag, built from that tag's type and params, in the same order
			// as the tab buttons.
			MarkFragment Fragment = com.solrora.dotdoublehr_v1.fragment.MarkFragment.Instance(tagList.get(i).getType(),tagList.get(i).getParams());
			contentFragments.add(Fragment);
		}
			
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

			vp_list.setAdapter(mPagerAdapter);  
			// Limit equals the page count, so every page stays alive while the user switches tabs.
			vp_list.setOffscreenPageLimit(tagList.size());
			vp_list.setCurrentItem(0);
			vp_list.setOnPageChangeListener(new ViewPagerImpl());
			// Gives the underline the first tab's width before any tab change.
			mImageView.setLayoutParams(new LayoutParams(item_width,4));

	}

    /**
     * Keeps the tabs in step with swipes: selecting page n clicks button _id + n, which runs the
     * checked-change listener.
     */
    private  class ViewPagerImpl implements OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			RadioButton rdo=(RadioButton)findViewById(_id+arg0);
			rdo.performClick();
		}

	}

	/**
	 * Bound to the back icon via the click attribute of its injection annotation; quick repeat
	 * taps are ignored.
	 */
	public void mOnClick(View view) {
		if (NoDoubleClickUtils.isDoubleClick()) {
			return;
		}
			switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;

			default:
				break;
			}
	}
	/**
	 * Width in pixels of the activity's default display, used to size the tabs.
	 */
	public int  getWidth(Activity mActivity){
		Display defaultDisplay = mActivity.getWindowManager().getDefaultDisplay();
		 return defaultDisplay.getWidth();
	}
	/*
	 * 联网获取数据
	 */
	private void getEmployee_list1() {
		// Requests the employee list with the stored sign and access token; the reply is handled
		// in mHandler.
		new HttpResult(mContext, mHandler,"加载中...").getEmployee_list2(Constant.sign, Constant.access_token,
				"personnel", "");
	}
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.INFORMATION_EMPLOYEE_LIST:
				AppInfEmployeeListEntity appInfEmployeeListEntity = (AppInfEmployeeListEntity) msg.obj;

				// A null result leaves the screen with no tabs or pages.
				if (appInfEmployeeListEntity == null) {
					return;
				}
				if (appInfEmployeeListEntity.isSuccess()) {
					tagList = appInfEmployeeListEntity.getAppResult().getTagList();

					// Tabs and pages are built only when at least one tag arrives; a failed or
					// empty reply builds nothing.
					if(tagList!=null&&tagList.size()>0)
					{
						for (TagBean menu : tagList) {
							Map<String, Object> map=new HashMap<String, Object>();
							map.put("id", 0);
							map.put("title", menu.getTitle());
							titleList.add(map);
						}
						initGroup();
						initMainPager();
					}
					
				}
				break;

			default:
				break;
			}
		}
	};
}

/*
 * Hosts a personal-management screen made of four tab labels over a ViewPager with four child
 * pages, plus an underline view that slides as the pager scrolls. Tab clicks and page changes keep
 * the pager, the highlighted label and currentIndex in step. Results of activities started by
 * child pages arrive here and are forwarded through three single-slot callback interfaces. A
 * picked head image is uploaded first, and its URL then goes to the LoadImageCallBack and to the
 * server. A broadcast receiver, registered with each view and removed in onDestroyView, sends the
 * pager back to the first page.
 */
package com.solrora.dotdoublehr.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.BaseFragment;
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.entity.UpLoadImageEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * @描述 个人管理
 */
public class GerenguanliFragment extends BaseFragment {
	@ViewInject(R.id.tv_attendance)
	private TextView tv_attendance;
	@ViewInject(R.id.tv_pieceWork)
	private TextView tv_pieceWork;
	@ViewInject(R.id.tv_wages)
	private TextView tv_wages;
	@ViewInject(R.id.tv_welfare)
	private TextView tv_welfare;
	
	@ViewInject(R.id.tv_line)
	private TextView tv_line;//底下线
	@ViewInject(R.id.vp_content)
	private ViewPager vp_content;

	private FragmentPagerAdapter mPagerAdapter;
	
	private MyApplyFragment maFrament;
	private E_RecordFragment erFragment;
	private MarkManageFragment mmFragment;
	private RetireApplyFragment raFragment;

	private View view = null;
	private List<Fragment> contentFragments = new ArrayList<Fragment>();
	/**
	 * Page last reported by onPageSelected; onPageScrolled positions the underline relative to it.
	 */
	private int currentIndex = 0;
	/**
	 * Display width in pixels, read in initTabLine; each tab spans a quarter of it.
	 */
	private int screenWidth;
	/**
	 * Codes 1 and 2 route results to RetireCallBack, 1001 to InformationCallBack, and 256 to the
	 * head image upload. HEAD_IMAGE must match the code E_RecordFragment uses.
	 */
	private final int REQUEST_CODE1 = 1;
	private final int REQUEST_CODE2 = 2;
	private final int REQUEST_CODE3 = 1001;
	private final int HEAD_IMAGE = 256;
	private String seletedItem = "";//选择项目
	private int position1;// 第一个类别item
	private String headImg_url = "";
	/**
	 * Recreated on each view build and unregistered in onDestroyView, so each registration has a
	 * matching removal.
	 */
	private MyReceiver myReceiver = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_gerenguanli, null);
		mContext = getActivity();
		ViewUtils.inject(this, view);
		init();
		rigiterBroadcast();
		return view;
	}
	/**
	 * 初始化
	 */
	private void init() {
		tv_attendance.setText("我的申请");
		tv_pieceWork.setText("电子档案");
		tv_wages.setText("评分管理");
		tv_welfare.setText("辞职申请");
		// Must run before any scrolling, because onPageScrolled divides the screenWidth set here.
		initTabLine();
		initMainPager();
		vp_content.setAdapter(mPagerAdapter);
		// With four pages, a limit of 4 keeps every page alive, so each child's view is not
		// destroyed when the user swipes away from it.
		vp_content.setOffscreenPageLimit(4);
		vp_content.setCurrentItem(0);
		// The listener is attached after setCurrentItem(0), so setPitchOn is not called for the
		// initial page at this point.
		vp_content.setOnPageChangeListener(new ViewPagerImpl());
	}
	/**加载各个内容页**/
    private void initMainPager(){
    	// New page instances are made on each view build. Clearing the list keeps it at exactly
    	// four entries, in tab order.
    	maFrament = new MyApplyFragment();
	    erFragment = new E_RecordFragment();
	    mmFragment = new MarkManageFragment();
	    raFragment = new RetireApplyFragment();
		contentFragments.clear();
		contentFragments.add(maFrament);
		contentFragments.add(erFragment);
		contentFragments.add(mmFragment);
		contentFragments.add(raFragment);
		// Backed by the child manager, which onDestroyView resets, so a rebuilt pager adds these
		// new instances instead of finding earlier ones.
		mPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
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
	/**
	 * @描述 设置底下的宽
	 */
	private void initTabLine() {
		DisplayMetrics outMetrics = new DisplayMetrics(); 
		mContext.getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		// The parent of tv_line must be a LinearLayout for this cast to work. On a 1080-pixel-wide
		// screen the line is 270 pixels wide.
		android.widget.LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) tv_line.getLayoutParams();
		lp.width = screenWidth / 4;
		tv_line.setLayoutParams(lp);
	}

	/**
	 * @描述 设置按钮颜色
	 */
	public void setPitchOn(int index) {
		// For index 0 to 3, exactly one label turns blue; any other index leaves all four black.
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

	@OnClick({ R.id.tv_attendance, R.id.tv_pieceWork, R.id.tv_wages,R.id.tv_welfare})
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
		}
	}

	private class ViewPagerImpl implements ViewPager.OnPageChangeListener {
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
			}
			currentIndex = position;
		}
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// The underline's left margin follows the drag. With scollWidth 270 and currentIndex
			// 1, dragging toward page 2 gives position 1 and offset 0.5, so the margin is
			// 0.5*270+1*270=405. Dragging toward page 0 gives position 0 and offset 0.5, so the
			// margin is 1*270-0.5*270=135. A position above currentIndex leaves the margin
			// unchanged.
			float scollWidth = (float) (screenWidth / 4.0);
			android.widget.LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) tv_line.getLayoutParams();

			if (currentIndex > position) {
				lp.leftMargin = (int) (currentIndex * scollWidth - (1 - positionOffset) * scollWidth);
			} else if (currentIndex == position) {
				lp.leftMargin = (int) (positionOffset * scollWidth + currentIndex * scollWidth);
			}
			tv_line.setLayoutParams(lp);
		}
		
		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}
	//////////////////////////////////////////////////////接口回调
	public RetireCallBack mlistener;
	public InformationCallBack mlistener1;
	public LoadImageCallBack mlistener2;
	public interface RetireCallBack {
		public void onRetireCategory(String fruitsId,String seletedFruits,int position1);
		public void onRetireTime(String seletedDate);
	}
	public interface InformationCallBack {
		public void onInformation(int type,String information);
	}
	public interface LoadImageCallBack {
		public void onImageUrl(String headImg_url);
	}
	/**
	 * Each callback interface has one slot, so a later set call replaces the earlier listener.
	 */
	public void setRetireCallBack(RetireCallBack listener) {
		mlistener = listener;
	}
	public void setInformationCallBack(InformationCallBack listener) {
		mlistener1 = listener;
	}
	public void setLoadImageCallBack(LoadImageCallBack listener) {
		mlistener2 = listener;
	}
	//////////////////////////////////////////////////////////回调返回值
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Cancelled results and results without data are ignored; missing int extras fall back
			// to 0.
			if(resultCode == Activity.RESULT_OK && data != null) {
				switch (requestCode) {
				case REQUEST_CODE1:
					seletedItem = data.getStringExtra("seletedItem");
					position1 = data.getIntExtra("position1", 0);
					String categoryId = data.getStringExtra("categoryId");
					if(mlistener != null) {
						mlistener.onRetireCategory(categoryId, seletedItem, position1);
					}
					break;
				case REQUEST_CODE2:
					seletedItem = data.getStringExtra("seletedItem");
					if(mlistener != null) {
						mlistener.onRetireTime(seletedItem);
					}
					break;
				case REQUEST_CODE3:
					String information = data.getStringExtra("information");
					int type = data.getIntExtra("type", 0);
					if(mlistener1 != null) {
						mlistener1.onInformation(type,information);
					}
					break;
					
				// Triggered by the head image tap in E_RecordFragment. The picked image name is
				// uploaded, and the reply is handled under what 7 in mHandler.
				case HEAD_IMAGE:
					//更换头像
					String imageName = data.getStringExtra("head_image");
					AppUtils.upLoadImage(mHandler, imageName, 7); 
					break;
				}
			}
		}
		//////////////////////////////////监听广播
		private void rigiterBroadcast() {
			myReceiver = new MyReceiver();
			IntentFilter filter = new IntentFilter(Constant.isSwitch);
			// Priority only affects the delivery order of ordered broadcasts.
			filter.setPriority(1000);
			mContext.registerReceiver(myReceiver, filter);
		}
		private class MyReceiver extends BroadcastReceiver {
			@Override
			public void onReceive(Context context, Intent intent) {
			    // When the pager actually changes page, onPageSelected then updates the highlight
			    // and currentIndex.
			    vp_content.setCurrentItem(0);
			}
		}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if(myReceiver != null) {
			mContext.unregisterReceiver(myReceiver);
		}
		try {
				// This is the same child-manager reset as in E_RecordFragment, so the next view
				// build gives the new pager adapter an empty manager.
				Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
				childFragmentManager.setAccessible(true);
				childFragmentManager.set(this, null);

			} catch (NoSuchFieldException e) {
				throw new RuntimeException(e);
			} catch (IllegalAccessException e){
				throw new RuntimeException(e);
			}
		}
/////////////////////////////////////////////////////////////////////////////////////////////////////////////数据访问
	/**
	 * 更换头像
	 */
	private void update_head_image(String headimage) {
		// Sends the uploaded URL to the server; the reply is posted to mHandler.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.update_head_image(Constant.sign, Constant.access_token, headimage); 
	}
	// ///////////////////////////////////////////////////////////Handler
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 7:{//上传图片
				UpLoadImageEntity entity = new UpLoadImageEntity();
				// msg.obj is a raw String parsed by UpLoadImageEntity.getResult. On success, the
				// first returned URL becomes the new head image.
				UpLoadImageEntity bEntity = (UpLoadImageEntity) entity.getResult((String) msg.obj);
				if (bEntity != null &&bEntity.isSuccess()) {
					headImg_url = bEntity.getUrls().get(0);
					// The URL is shown and saved to the server only while a LoadImageCallBack is
					// registered.
					if(mlistener2 != null) {
						mlistener2.onImageUrl(headImg_url);
						update_head_image(headImg_url);
					}
				}
			}
				break;
			case 153:// 更换头像
				 BaseEntity bEntity = (BaseEntity) msg.obj;
				if (bEntity != null) {
					if (bEntity.isSuccess()) {
						
					}
				}
				break;
			default:
				break;
			}
		}
	};
}

/*
 * Runs a four-page personal-management screen: a ViewPager of child fragments under a row of four
 * tab labels, with an underline bar a quarter of the screen wide. Tab clicks and swipes both go
 * through the pager. Its listener slides the underline while a page scrolls and recolors the
 * labels once a page settles. Activity results with request codes 1, 2 and 1001 go to the
 * registered callbacks. Head-image paths that arrive by activity result or by broadcast are
 * uploaded, and the first URL of a successful upload goes to the image callback and to the server.
 */
package com.solrora.dotdoublehr_v1.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.solrora.dotdoublehr.Manifest;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.entity.BaseEntity;
import com.solrora.dotdoublehr_v1.entity.UpLoadImageEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.Constant;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人管理
 */
public class GerenguanliFragment extends BaseFragment {

	@ViewInject(R.id.vp_content)
	private ViewPager vp_content;
	
	@ViewInject(R.id.tv_line)
	private TextView tv_line;
	@ViewInject(R.id.tv_attendance)//我的申请
	private TextView tv_attendance;
	@ViewInject(R.id.tv_pieceWork)//电子档案
	private TextView tv_pieceWork;
	@ViewInject(R.id.tv_wages)//评分管理
	private TextView tv_wages;
	@ViewInject(R.id.tv_welfare)//辞职申请
	private TextView tv_welfare;
	@ViewInject(R.id.ll_welfare)
	private RelativeLayout ll_welfare;
	
	private View view = null;
	private MyApplyFragment maFrament;//我的申请
	private E_RecordFragment erFragment;//电子档案
	private MarkManageFragment mmFragment;//评分考核
	private RetireApplyFragment raFragment;//辞职申请
	
	/**
	 * The order of this list fixes the page indices used by OnClick, setPitchOn and
	 * onPageSelected: 0 my applications, 1 electronic record, 2 rating, 3 resignation.
	 */
	private List<Fragment> contentFragments = new ArrayList<Fragment>();//页面集合 
	private FragmentPagerAdapter mPagerAdapter;
	/**
	 * Filled by initTabLine and read by onPageScrolled to place the underline; it stays 0 until
	 * initTabLine has run.
	 */
	private int screenWidth;
	/**
	 * Holds the last settled page, set in onPageSelected; onPageScrolled compares the scroll
	 * position against it.
	 */
	private int currentIndex = 0;
	/**
	 * The value "erecord" makes init open page 1 instead of page 0.
	 */
	private String flag = "";
	
	//标识
	private final int REQUEST_CODE1 = 1;//辞职申请
	private final int REQUEST_CODE2 = 2;//离职申请
	/**
	 * Also used as a handler message code, which makes the pager jump to the electronic-record
	 * page.
	 */
	private final int REQUEST_CODE3 = 1001;//修改电子档案，返回初始值
	private final int HEAD_IMAGE = 0X100;//上传头像
	/**
	 * 辞职、离职类别
	 */
	private int position1;
	private String seletedItem = "";
	public RetireCallBack mlistener;
	private String headImg_url = "";
	
	/**
	 * Stores the flag on the field and in the arguments; onCreateView reads it back from the
	 * arguments, so it survives the fragment being recreated with its arguments restored.
	 */
	public static GerenguanliFragment Instance(String flag){
		GerenguanliFragment fragment = new GerenguanliFragment();
		fragment.flag = flag;
		Bundle args = new Bundle();
		args.putString("flag", flag);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the root's own layout params from XML are not applied
		// against the container.
		view = inflater.inflate(R.layout.fragment_gerenguanli, null);
		mContext = getActivity();
		if (getArguments() != null) {
			flag = getArguments().getString("flag");
		}
		// Injection has to come before init, because init and initTabLine use the injected views.
		ViewUtils.inject(this, view);
		init();
		// Registers again on every view creation; onDestroyView unregisters it.
		rigiterBroadcast();
		return view;
	}

	private void init(){
		tv_attendance.setText("我的申请");
		tv_pieceWork.setText("电子档案");
		tv_wages.setText("评分管理");
		tv_welfare.setText("辞职申请");

		// Sizes the underline before any scroll callback uses screenWidth.
		initTabLine();
		initMainPager();
		vp_content.setAdapter(mPagerAdapter);
		// With four pages and a limit of 4, every page stays attached whichever one is shown.
		vp_content.setOffscreenPageLimit(4);
		vp_content.setOnPageChangeListener(new ViewPagerImpl());
		
		if("erecord".equals(flag)){
			// Sent through the handler, so the switch to page 1 and the ER_RECORD broadcast run
			// after init returns.
			mHandler.sendEmptyMessage(REQUEST_CODE3);
		}else{
			vp_content.setCurrentItem(0);
		}
	}
	
	private void initMainPager() {
		maFrament = new MyApplyFragment();//我的申请
		erFragment = new E_RecordFragment();//电子档案
		mmFragment = new MarkManageFragment();//评分管理
		raFragment = new RetireApplyFragment();//辞职申请
		
		// Cleared first so that building the pager again on a recreated view does not add a second
		// set of pages.
		contentFragments.clear();
		contentFragments.add(maFrament);
		contentFragments.add(erFragment);
		contentFragments.add(mmFragment);
		contentFragments.add(raFragment);

		// Uses the child fragment manager, so the pages are owned by this fragment rather than by
		// the activity.
		mPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

			@Override
			public int getCount() {
				return contentFragments.size();
			}

			@Override
			public Fragment getItem(int index) {
				return contentFragments.get(index);
			}
		};
	}
	
	
	/**
	 * 初始化tab栏
	 */
	private void initTabLine() {
		DisplayMetrics outMetrics = new DisplayMetrics();
		mContext.getWindow().getWindowManager().getDefaultDisplay()
				.getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		// The cast requires tv_line's parent to be a LinearLayout; under any other parent it
		// throws ClassCastException.
		LayoutParams lp = (LayoutParams) tv_line.getLayoutParams();
		// For example, a 1080 px wide screen gives an underline 270 px wide.
		lp.width = screenWidth / 4;
		tv_line.setLayoutParams(lp);
	}

	/**
	 * Colors the label at index 0–3 blue and the other three black; any other value turns all four
	 * black.
	 */
	public void setPitchOn(int flag) {
		if (flag == 0) {
			tv_attendance.setTextColor(getResources().getColor(
					R.color.text_blue));
		} else {
			tv_attendance
					.setTextColor(getResources().getColor(R.color.text_black));
		}
		if (flag == 1) {
			// Each time page 1 is marked, the ER_RECORD broadcast with tag 1 is sent.
			mContext.sendBroadcast(new Intent("ER_RECORD").putExtra("tag", 1));
			tv_pieceWork.setTextColor(getResources()
					.getColor(R.color.text_blue));
		} else {
			tv_pieceWork.setTextColor(getResources().getColor(
					R.color.text_black));
		}
		if (flag == 2) {
			tv_wages.setTextColor(getResources().getColor(R.color.text_blue));
		} else {
			tv_wages.setTextColor(getResources().getColor(R.color.text_black));
		}
		if (flag == 3) {
			tv_welfare
					.setTextColor(getResources().getColor(R.color.text_blue));
		} else {
			tv_welfare.setTextColor(getResources()
					.getColor(R.color.text_black));
		}
	}

	
	@OnClick({R.id.tv_pieceWork,R.id.tv_wages,R.id.tv_welfare,R.id.tv_attendance})
	public void OnClick(View v){
		switch(v.getId()){
		case R.id.tv_pieceWork:
			vp_content.setCurrentItem(1);
			break;
		case R.id.tv_wages:
			vp_content.setCurrentItem(2);
			break;
		case R.id.tv_welfare:
			vp_content.setCurrentItem(3);
			break;
		case R.id.tv_attendance:
			vp_content.setCurrentItem(0);
			break;
		}
	}
	
	public interface RetireCallBack{
		public void onRetireCategory(String categoryId, String name, int position1);
		public void onRetireTime(String fd_retiretime1);
	}
	
	public InformationCallBack mlistener1;
	
	public interface InformationCallBack{
		public void onInformation(int id, String note);
	}
	
	public LoadImageCallBack mlistener2;
	
	public interface LoadImageCallBack{
		public void onImageUrl(String url);
	}
	
	public void setRetireCallBack(RetireCallBack retireCallBack) {
		this.mlistener = retireCallBack;
	}
	
	public void setInformationCallBack(InformationCallBack informationCallBack) {
		this.mlistener1 = informationCallBack;
	}
	
	public void setLoadImageCallBack(LoadImageCallBack loadImageCallBack) {
		this.mlistener2 = loadImageCallBack;
	}
	
	//接受数据
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results and results without data are dropped.
		if(resultCode == Activity.RESULT_OK && data != null){
			switch (requestCode) {
			case REQUEST_CODE1://辞职申请
				seletedItem = data.getStringExtra("seletedItem");
				// A missing extra gives position 0.
				position1 = data.getIntExtra("position1", 0);
				String categoryId = data.getStringExtra("categoryId");
			    if (mlistener != null) {
					mlistener.onRetireCategory(categoryId, seletedItem,position1);
				}
				break;
			case REQUEST_CODE2://离职申请
				seletedItem = data.getStringExtra("seletedItem");
				if (mlistener != null) {
					// The selected item string is passed on as the retirement time.
					mlistener.onRetireTime(seletedItem);
				}
				break;
			case REQUEST_CODE3://修改个人信息
				String note = data.getStringExtra("information");
				int what = data.getIntExtra("type", 0);
				if (mlistener1 != null) {
					mlistener1.onInformation(what, note);
				}
				break;
			case HEAD_IMAGE:
				String image = data.getStringExtra("head_image");
				// The upload reply comes back to mHandler as an UPLOAD_IMAGES message.
				AppUtils.upLoadImage(mHandler, image, HttpConstant.UPLOAD_IMAGES);
				break;
			}
		}
	}
	private class ViewPagerImpl implements OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			// Example with a 1080 px screen, so one = 270. Going from page 1 toward 2 (arg0 1,
			// offset 0.5) gives 270 + 135 = 405. Going from page 1 back toward 0 (arg0 0, offset
			// 0.5) gives 270 − 135 = 135. When arg0 is above currentIndex, the margin is left
			// unchanged.
			double variable = screenWidth / 4.0;
			float one = (float) variable;  //求出滑动条下滑的每一单位的动画  
			LayoutParams lp = (LayoutParams) tv_line.getLayoutParams();  
	          if (currentIndex > arg0){  
	                lp.leftMargin = (int) (currentIndex * one - one * (1 - arg1)); //currentIndex * one 求出改变之前的x轴坐标  
	          }else if (currentIndex == arg0){  
	                lp.leftMargin = (int) (currentIndex * one + one * arg1); //结束改变之后的x坐标  
	          }  
	           tv_line.setLayoutParams(lp);//滑动条随着手势移动改变x轴的对应坐标值  
		}

		@Override
		public void onPageSelected(int arg0) {
			switch(arg0){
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
			// Updated for any index, even one outside 0–3 that caused no recolor.
			currentIndex = arg0;
		}
		
	}
	
	/**
	 * 注册广播
	 */
	private MyReceiver myReceiver = null;
	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		// Listens for both the Constant.isSwitch action and "head_image"; the priority only
		// matters for ordered broadcasts.
		IntentFilter intentFilter = new IntentFilter(Constant.isSwitch);
		intentFilter.setPriority(1000);
		intentFilter.addAction("head_image");
		//注册broadcast receiver
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(myReceiver, intentFilter, Manifest.permission.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, null);
		}
	}
	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context arg0, Intent intent) {
			// The two action checks are independent, so each intent is tested against both.
			if(Constant.isSwitch.equals(intent.getAction())){
				vp_content.setCurrentItem(0);
			}
			if("head_image".equals(intent.getAction())){
				String image_url = intent.getStringExtra("head_image");
				AppUtils.upLoadImage(mHandler, image_url, HttpConstant.UPLOAD_IMAGES);
			}
		}
	} 
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (myReceiver != null) {
			mContext.unregisterReceiver(myReceiver);
		}
		try {
			// Uses reflection to set the support Fragment's private mChildFragmentManager field to
			// null; if that field cannot be found or set, a RuntimeException is thrown.
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
	
	@Override
	protected void lazyLoad() {
		
	}
	
	/**
	 * Handles both the internal page-jump message and the HTTP replies on the thread that created
	 * the fragment.
	 */
	private Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REQUEST_CODE3:
				//返回到个人档案
				vp_content.setCurrentItem(1);
				mContext.sendBroadcast(new Intent("ER_RECORD").putExtra("tag", 1));
				break;
			case HttpConstant.UPDATE_HEAD_IMAGE://更新、上传头像
				BaseEntity baseEntity = (BaseEntity)msg.obj;
				if(baseEntity == null){
					return;
				}
				baseEntity.isSuccess();
				break;
			case HttpConstant.UPLOAD_IMAGES://上传图片结果
				UpLoadImageEntity uploadImageEntity = new UpLoadImageEntity();
				// Parses the JSON string in msg.obj; a null parse result stops handling.
				uploadImageEntity = (UpLoadImageEntity) uploadImageEntity.getResult((String)msg.obj);
				if(uploadImageEntity == null){
					return;
				}
				if(uploadImageEntity.isSuccess()){
					// Takes only the first URL, so a successful reply must contain at least one.
					headImg_url = uploadImageEntity.getUrls().get(0);
					if (mlistener2 != null) {
						mlistener2.onImageUrl(headImg_url);
						// The server update runs only when an image callback has been set.
						update_head_image(headImg_url);//更新图片
					}
				}
				break;
			}
		}
		
	};
	
	/**
	 * 更新头像
	 */
	private void update_head_image(String image_url){
		// Shows a loading prompt while the request runs and reports the reply to mHandler.
		new HttpResult(mContext,mHandler, "加载中...")
		     .update_head_image(Constant.sign, Constant.access_token, image_url);
	}

}

/*
 * Shows a five-tab approval screen (attendance, leave, piece work, work records, personnel info)
 * as a ViewPager of fragments, with an underline that slides under the tabs and red badges of
 * pending counts. Tab taps and page swipes both lead to setPitchOn, which recolours the tab
 * titles, sets isAttendance to pick which agree-all request the header button sends, and
 * broadcasts a Constant action for tabs 0, 2 and 3. MyReceiver takes broadcasts whose flags show
 * or hide that button, and refreshes the counts on MYAPPROVAL. Network calls go through
 * HttpResult, and their results come back as messages to mHandler, which shows toasts, updates
 * badges and broadcasts data-refresh actions after a successful agree-all.
 */
package com.solrora.dotdoublehr.activity;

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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.entity.AppWaitCheckNumEntity;
import com.solrora.dotdoublehr.entity.BaseEntity;
import com.solrora.dotdoublehr.fragment.AttendanceOneFragment;
import com.solrora.dotdoublehr.fragment.InformationFragment;
import com.solrora.dotdoublehr.fragment.PRecordFragment;
import com.solrora.dotdoublehr.fragment.PieceFragment;
import com.solrora.dotdoublehr.fragment.VacateFragment;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的审批
 *
 */
public class MyApprovalActivity extends MyBaseActivity {
	
	@AbIocView(id = R.id.rl_attendance, click = "mOnClick")
	private RelativeLayout rl_attendance;//考勤Layout
	@AbIocView(id = R.id.rl_vacate, click = "mOnClick")
	private RelativeLayout rl_vacate;//请假Layout
	@AbIocView(id = R.id.rl_piece, click = "mOnClick")
	private RelativeLayout rl_piece;//计件Layout
	@AbIocView(id = R.id.rl_record, click = "mOnClick")
	private RelativeLayout rl_record;//工作记录Layout
	@AbIocView(id = R.id.rl_information, click = "mOnClick")
	private RelativeLayout rl_information;//人事信息Layout
	
	@AbIocView(id = R.id.tv_attendance, click = "mOnClick")
	private TextView tv_attendance;//考勤
	@AbIocView(id = R.id.tv_vacate, click = "mOnClick")
	private TextView tv_vacate;//请假
	@AbIocView(id = R.id.tv_piece, click = "mOnClick")
	private TextView tv_piece;//计件
	@AbIocView(id = R.id.tv_record, click = "mOnClick")
	private TextView tv_record;//工作记录
	@AbIocView(id = R.id.tv_information, click = "mOnClick")
	private TextView tv_information;//人事信息
	@AbIocView(id = R.id.tv_line)
	private TextView tv_line;//线
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;//标题
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;//返回
	@AbIocView(id = R.id.tv_head_right, click = "mOnClick")
	private TextView tv_head_right;//一键同意
	
	@AbIocView(id = R.id.viewpager_content)
	private ViewPager viewpager_content;//内容的ViewPager
	
	/**
	 * Display width in pixels, set by initTabLine; the underline and each tab's slot are one fifth
	 * of it.
	 */
	private int screenWidth;
	/**
	 * Page index last reported by onPageSelected; onPageScrolled compares the scroll position
	 * against it to place the underline.
	 */
	private int currentIndex;
	private FragmentPagerAdapter mPagerAdapter;//Fragment  Adapter
	/**
	 * The five pages, held both here and in contentFragments in the same order as the tabs.
	 */
	private AttendanceOneFragment fragment1;
	private VacateFragment fragment2;
	private PieceFragment fragment3;
	private PRecordFragment fragment4;
	private InformationFragment fragment5;
	
	@AbIocView(id = R.id.tv_attendance_red)
	private TextView tv_attendance_red;//考勤未处理数
	@AbIocView(id = R.id.tv_vacate_red)
	private TextView tv_vacate_red;//请假未处理数
	@AbIocView(id = R.id.tv_piece_red)
	private TextView tv_piece_red;//计件未处理数
	@AbIocView(id = R.id.tv_information_red)
	private TextView tv_information_red;//人事未处理数
	@AbIocView(id = R.id.tv_record_red)
	private TextView tv_record_red;//记录未处理数
	
	
	/**
	 * Last pending counts from the server, each shown as a badge by mHandler.
	 */
	private int attendanceNum,leaveNum,infoNum,productionNum,recordNum;
	/**
	 * Set only by setPitchOn for tabs 0, 2 and 3; tabs 1 and 4 keep the previous value and only
	 * hide the button.
	 */
	private int isAttendance = 1;//1是考勤 2是计件 3记录
	/**
	 * Flags from the latest MyReceiver broadcast; every broadcast overwrites all three, with an
	 * absent extra read as false. Of the three, only isFast is read again later, by setPitchOn(0).
	 */
	private boolean isFast = false;
	private boolean productionIsFast = false;
	private boolean RecordFast = false;
	/**
	 * Backs mPagerAdapter; its order is the page index used by the tabs, setPitchOn and
	 * onPageSelected.
	 */
	private List<Fragment> contentFragments = new ArrayList<Fragment>();
	private MyReceiver myReceiver = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// init uses the views named by the AbIocView annotations, so the layout must be in place
		// before it runs.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myapproval);
		init();
		registerBroadcast();
	}

	@Override
	protected void init() {
		// Starts the pending-count request; the badges fill in when its message reaches mHandler.
		getWaitChckNum();
		// Must run before paging starts, because onPageScrolled divides screenWidth.
		initTabLine();
		tv_head_right.setText("一键同意");
		tv_activity_title.setText("我的审批");
		initMainPager();
		viewpager_content.setAdapter(mPagerAdapter);
		// With five pages, a limit of 5 keeps every fragment attached, so none is recreated when
		// switching tabs.
		viewpager_content.setOffscreenPageLimit(5);
		viewpager_content.setCurrentItem(0);
		// setCurrentItem(0) runs before the listener is attached and does not change the page, so
		// setPitchOn(0) is not called for the first page; its starting colours and button state
		// are whatever the layout sets.
		viewpager_content.setOnPageChangeListener(new ViewPagerImpl());
	}
	
	/**
	 * 初始化分页
	 */
	private void initMainPager() {
		fragment1 = new AttendanceOneFragment(false);
		fragment2 = new VacateFragment();
		fragment3 = new PieceFragment(false);
		fragment4 = new PRecordFragment(false);
		fragment5 = new InformationFragment();
		
		contentFragments.add(fragment1);
		contentFragments.add(fragment2);
		contentFragments.add(fragment3);
		contentFragments.add(fragment4);
		contentFragments.add(fragment5);
		// getItem hands back instances from the list instead of creating them, so the adapter
		// returns the same fragments each time.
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
	}
	
	/**
	 * mOnClick
	 * @param v
	 */
	public void mOnClick(View v){
		// Each tab wires both its layout and its title here, so either tap moves to the same page;
		// if the page actually changes, ViewPagerImpl then calls setPitchOn.
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_head_right:
			// Values other than 1 to 3 do nothing; isAttendance starts at 1.
			if (isAttendance == 1) {
				attendanceAgreeAll();
			}else if (isAttendance == 2) {
				productionAgreeAll();
			}else if(isAttendance == 3){
				recordAgreeAll();
			}
			break;
		case R.id.rl_attendance:
		case R.id.tv_attendance:
			viewpager_content.setCurrentItem(0);
			// Broadcast here as well because tapping tab 0 while already on page 0 does not
			// trigger onPageSelected.
			sendBroadcast(new Intent(Constant.attendanceFast));
			break;
		case R.id.rl_vacate:
		case R.id.tv_vacate:
			viewpager_content.setCurrentItem(1);
			break;
		case R.id.rl_piece:
		case R.id.tv_piece:
			// Hidden before the page switch; only a MyReceiver broadcast with the matching flag
			// set shows it again.
			tv_head_right.setVisibility(View.GONE);
			viewpager_content.setCurrentItem(2);
			sendBroadcast(new Intent(Constant.pieceFast));
			break;
		case R.id.rl_record:
		case R.id.tv_record:
			tv_head_right.setVisibility(View.GONE);
			viewpager_content.setCurrentItem(3);
			sendBroadcast(new Intent(Constant.recordFast));
			break;
		case R.id.rl_information:
		case R.id.tv_information:
			viewpager_content.setCurrentItem(4);
			break;
		}
	}
	
	/**
	 * 初始化上面横线的宽度
	 */
	private void initTabLine() {
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		// The cast requires tv_line to sit inside a LinearLayout; onPageScrolled later moves the
		// same params' leftMargin.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_line.getLayoutParams();
		// Example: a 1080-pixel-wide screen gives a 216-pixel underline, one tab's width.
		lp.width = screenWidth / 5;
		tv_line.setLayoutParams(lp);
	}
	
	/**
	 * setPitchOn
	 * @param index
	 */
	public void setPitchOn(int index){
		// Each branch colours exactly one title blue and the rest black. Only page 0 can leave the
		// header button visible, and only if the last broadcast set isFast. Indexes outside 0 to 4
		// change nothing.
		if (index == 0) {
			sendBroadcast(new Intent(Constant.attendanceFast));
			tv_attendance.setTextColor(getResources().getColor(R.color.text_blue));
			tv_vacate.setTextColor(getResources().getColor(R.color.text_black));
			tv_piece.setTextColor(getResources().getColor(R.color.text_black));
			tv_record.setTextColor(getResources().getColor(R.color.text_black));
			tv_information.setTextColor(getResources().getColor(R.color.text_black));
			if (isFast) {
				tv_head_right.setVisibility(View.VISIBLE);
			}else{
				tv_head_right.setVisibility(View.GONE);
			}
			isAttendance = 1;
		}else if (index == 1) {
			tv_attendance.setTextColor(getResources().getColor(R.color.text_black));
			tv_vacate.setTextColor(getResources().getColor(R.color.text_blue));
			tv_piece.setTextColor(getResources().getColor(R.color.text_black));
			tv_record.setTextColor(getResources().getColor(R.color.text_black));
			tv_information.setTextColor(getResources().getColor(R.color.text_black));
			tv_head_right.setVisibility(View.GONE);
		}else if (index == 2) {
			sendBroadcast(new Intent(Constant.pieceFast));
			tv_attendance.setTextColor(getResources().getColor(R.color.text_black));
			tv_vacate.setTextColor(getResources().getColor(R.color.text_black));
			tv_record.setTextColor(getResources().getColor(R.color.text_black));
			tv_piece.setTextColor(getResources().getColor(R.color.text_blue));
			tv_information.setTextColor(getResources().getColor(R.color.text_black));
			tv_head_right.setVisibility(View.GONE);
			isAttendance = 2;
		}else if (index == 3) {
			sendBroadcast(new Intent(Constant.recordFast));
			tv_attendance.setTextColor(getResources().getColor(R.color.text_black));
			tv_vacate.setTextColor(getResources().getColor(R.color.text_black));
			tv_piece.setTextColor(getResources().getColor(R.color.text_black));
			tv_record.setTextColor(getResources().getColor(R.color.text_blue));
			tv_information.setTextColor(getResources().getColor(R.color.text_black));
			tv_head_right.setVisibility(View.GONE);
			isAttendance = 3;
		}else if (index == 4) {
			tv_attendance.setTextColor(getResources().getColor(R.color.text_black));
			tv_vacate.setTextColor(getResources().getColor(R.color.text_black));
			tv_piece.setTextColor(getResources().getColor(R.color.text_black));
			tv_record.setTextColor(getResources().getColor(R.color.text_black));
			tv_information.setTextColor(getResources().getColor(R.color.text_blue));
			tv_head_right.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 注册广播
	 */
	private void registerBroadcast(){
		myReceiver = new MyReceiver();
		IntentFilter filter=new IntentFilter();
        // Priority only orders delivery of ordered broadcasts; the four actions are matched by
        // string in MyReceiver.
        filter.setPriority(1000);
        filter.addAction("ATTENDANCEISFAST");
        filter.addAction("productionattendanceisfast");
        filter.addAction("RECORDFASE");
        filter.addAction("MYAPPROVAL");
		mContext.registerReceiver(myReceiver, filter);
	}
	
	@Override
	protected void onDestroy() {
		if (myReceiver != null) {
			// Releases the receiver registered in registerBroadcast so that it does not outlive
			// the activity.
			unregisterReceiver(myReceiver);
		}
		super.onDestroy();
	}

	/**
	 * 接受一键同意广播
	 *
	 */
	private class MyReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// All three extras are read whatever the action. For example, a MYAPPROVAL broadcast
			// with no extras leaves isFast false, and a later return to tab 0 then hides the
			// button.
			isFast = intent.getBooleanExtra("isFast", false);
			productionIsFast = intent.getBooleanExtra("productionIsFast", false);
			RecordFast = intent.getBooleanExtra("RecordFast", false);
			// Each of the three button actions sets the button's visibility no matter which tab is
			// showing.
			if ("ATTENDANCEISFAST".equals(intent.getAction())) {
				if (isFast) {//考勤一键同意
					tv_head_right.setVisibility(View.VISIBLE);
				}else{
					tv_head_right.setVisibility(View.GONE);
				}
			}else if ("productionattendanceisfast".equals(intent.getAction())) {
				if (productionIsFast) {//计件一键同意
					tv_head_right.setVisibility(View.VISIBLE);
				}else{
					tv_head_right.setVisibility(View.GONE);
				}
			}else if ("MYAPPROVAL".equals(intent.getAction())) {//刷新待办
				getWaitChckNum();
			}else if ("RECORDFASE".equals(intent.getAction())) {
				if (RecordFast) {//记录一键同意
					tv_head_right.setVisibility(View.VISIBLE);
				}else{
					tv_head_right.setVisibility(View.GONE);
				}
			}
		}
		
	}
	
	/**
	 * ViewPagerImpl 
	 *
	 */
	class ViewPagerImpl implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int state) {
			
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// One tab's slot width as a float; with screenWidth 1080 it is 216.
			float scollWidth = (float) (screenWidth / 5.0);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)tv_line.getLayoutParams();
			// Moving back (position below currentIndex): margin = currentIndex*216 - (1 -
			// offset)*216, so currentIndex 2, position 1 and offset 0.25 give 432 - 162 = 270.
			// From the current page: margin = offset*216 + currentIndex*216, so offset 0.5 at
			// index 2 gives 540. When position is above currentIndex the margin is left as it was.
			if (currentIndex > position) {
				lp.leftMargin = (int) (currentIndex * scollWidth - (1 - positionOffset) * scollWidth); 
			} else if(currentIndex == position) {
				lp.leftMargin = (int) (positionOffset * scollWidth + currentIndex * scollWidth);
			}
			tv_line.setLayoutParams(lp);
		}

		@Override
		public void onPageSelected(int position) {
			// Each case passes the position straight through; a position outside 0 to 4 skips
			// setPitchOn but still updates currentIndex.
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
			case 4:
				setPitchOn(4);
				break;
			}
			// Updated after setPitchOn, so later scroll callbacks measure from the newly selected
			// page.
			currentIndex = position;
		}
		
	}
	
	/**
	 * Created without an explicit Looper, so it uses the looper of the thread that constructs the
	 * activity. Each case casts msg.obj to the entity type its request returns.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 33://考勤一键同意
				BaseEntity agreeEntity = (BaseEntity) msg.obj;
				// A null result is ignored. Otherwise the server message is always shown, but the
				// pages are told to reload their data only on success.
				if (agreeEntity != null) {
					AppUtils.showToast(mContext, agreeEntity.getMsg());
					if (agreeEntity.isSuccess()) {
						sendBroadcast(new Intent("update_attendance_data"));
					}
				}
				break;
			case 35://计件一键同意
				BaseEntity productionAgreeEntity = (BaseEntity) msg.obj;
				if (productionAgreeEntity != null) {
					AppUtils.showToast(mContext, productionAgreeEntity.getMsg());
					if (productionAgreeEntity.isSuccess()) {
						sendBroadcast(new Intent("update_production_data"));
					}
				}
				break;
			case 255://记录一键同意
				BaseEntity recordAgreeEntity = (BaseEntity) msg.obj;
				if (recordAgreeEntity != null) {
					AppUtils.showToast(mContext, recordAgreeEntity.getMsg());
					if (recordAgreeEntity.isSuccess()) {
						sendBroadcast(new Intent("update_record_data"));
					}
				}
				break;
			case 274://待办
				AppWaitCheckNumEntity appNumEntity = (AppWaitCheckNumEntity) msg.obj;
				if (appNumEntity != null) {
					// On failure the badges keep their previous state.
					if (appNumEntity.isSuccess()) {
						// Each badge is hidden when its count is 0 or less, and is otherwise shown
						// capped at 99: 150 shows "99", 7 shows "7".
						attendanceNum = appNumEntity.getAppWaitCheckNums().getAttendanceNum();//考勤
						leaveNum = appNumEntity.getAppWaitCheckNums().getLeaveNum();//请假
						infoNum = appNumEntity.getAppWaitCheckNums().getInfoNum();//信息
						productionNum = appNumEntity.getAppWaitCheckNums().getProductionNum();//计件
						recordNum = appNumEntity.getAppWaitCheckNums().getRecordNum();//记录
						
						//考勤待办数
						if (attendanceNum > 0) {
							tv_attendance_red.setVisibility(View.VISIBLE);
							if (attendanceNum > 99) {
								tv_attendance_red.setText("99");
							}else{
								tv_attendance_red.setText(attendanceNum +"");
							}
						}else{
							tv_attendance_red.setVisibility(View.GONE);
						}
						
						//请假待办数
						if (leaveNum > 0) {
							tv_vacate_red.setVisibility(View.VISIBLE);
							if (leaveNum > 99) {
								tv_vacate_red.setText("99");
							}else{
								tv_vacate_red.setText(leaveNum +"");
							}
						}else{
							tv_vacate_red.setVisibility(View.GONE);
						}
						//计件
						if(Constant.isProduction){//计件显示
							// The piece badge appears only when Constant.isProduction is true;
							// otherwise it stays hidden whatever the count.
							if (productionNum > 0) {
								tv_piece_red.setVisibility(View.VISIBLE);
								if (productionNum > 99) {
									tv_piece_red.setText("99");
								}else{
									tv_piece_red.setText(productionNum +"");
								}
							}else{
								tv_piece_red.setVisibility(View.GONE);
							}
						}else{
							tv_piece_red.setVisibility(View.GONE);
						}
						

						//信息待办数
						if (infoNum > 0) {
							tv_information_red.setVisibility(View.VISIBLE);
							if (infoNum > 99) {
								tv_information_red.setText("99");
							}else{
								tv_information_red.setText(infoNum +"");
							}
						}else{
							tv_information_red.setVisibility(View.GONE);
						}
						//记录
						if(Constant.isRecord){
							// Likewise, the record badge depends on Constant.isRecord.
							if (recordNum > 0) {
								tv_record_red.setVisibility(View.VISIBLE);
								if (recordNum > 99) {
									tv_record_red.setText("99");
								}else{
									tv_record_red.setText(recordNum +"");
								}
							}else{
								tv_record_red.setVisibility(View.GONE);
							}
						}else{
							tv_record_red.setVisibility(View.GONE);
						}
						
					}
				}
				break;
			}
		};
	};
	
	/**
	 * 考勤一键同意
	 */
	private void attendanceAgreeAll(){
		// Sends the ids in Constant.ids with the token and signature. The outcome reaches
		// mHandler, whose attendance case shows it and broadcasts update_attendance_data on
		// success.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.attendanceAgreeAll(Constant.ids, Constant.access_token, Constant.sign);
	}
	
	/**
	 * 计件一键同意
	 */
	private void productionAgreeAll(){
		// Same as the attendance call, but with Constant.productionids; on success
		// update_production_data is broadcast.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.productionAgreeAll(Constant.productionids, Constant.access_token, Constant.sign);
	}
	
	/**
	 * 记录一键同意
	 */
	private void recordAgreeAll(){
		// Uses Constant.recordids; on success update_record_data is broadcast.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.recordAgreeAll(Constant.recordids, Constant.access_token, Constant.sign);
	}
	
	/**
	 * 获取待办数
	 */
	private void getWaitChckNum(){
		// Called from init and on each MYAPPROVAL broadcast; mHandler's pending-count case applies
		// the result to the badges.
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getWaitChckNum(Constant.access_token, Constant.sign);
	}
	
}

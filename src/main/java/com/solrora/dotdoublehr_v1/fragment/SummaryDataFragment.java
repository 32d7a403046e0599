/*
 * Shows one tab of an employee's monthly attendance summary. The integer flag (1 to 6) picks the
 * header labels, the adapter mode, the request endpoint and the empty-state text. onCreateView
 * reads the arguments, injects the views, then calls lazyLoad and init in that order, and
 * registers a broadcast receiver. Flags 2–6 request data from lazyLoad; flag 1 requests from init
 * or when an "SUMMARY_DATA" broadcast arrives. HttpResult hands its reply to mHandler, which fills
 * the employee header and the list adapter, then passes the totals to setData.
 */
package com.solrora.dotdoublehr_v1.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.MyListView;
import com.solrora.dotdoublehr_v1.adapter.OverHoursAdapter;
import com.solrora.dotdoublehr_v1.base.BaseFragment;
import com.solrora.dotdoublehr_v1.bean.AppAttendanceMapsBean;
import com.solrora.dotdoublehr_v1.bean.AppEmployeesBean;
import com.solrora.dotdoublehr_v1.bean.AppSummaryAttBean;
import com.solrora.dotdoublehr_v1.bean.AppVacationMapsBean;
import com.solrora.dotdoublehr_v1.entity.AppSummaryEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.ImageManagerUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * A fragment holding a single summary tab; create it with Instance so that flag, employeeSn, month
 * and year survive re-creation through the arguments Bundle.
 */
public class SummaryDataFragment extends BaseFragment{
	
	private View view = null;
	@ViewInject(R.id.sv_list)
	private ScrollView sv_list;		
	//头部布局
	//adapter中头像
	@ViewInject(R.id.iv_head)
	private ImageView iv_head;
	//adapter中姓名
	@ViewInject(R.id.tv_name)
	private TextView tv_name;		
	//工作时长文字提示
	@ViewInject(R.id.tv_hours_state)
	private TextView tv_hours_state;
	//无数据时显示的布局
	@ViewInject(R.id.rl_show)
	private RelativeLayout rl_show;
	//无数据提示文字
	@ViewInject(R.id.tv_show)
	private TextView tv_show;
	//页面标识
	private int flag = 1;
	//adapter 标题
	@ViewInject(R.id.tv_type)
	private TextView tv_type;
	//标题右侧小时时长
	@ViewInject(R.id.tv_hours)
	private TextView tv_hours;
	//标题右侧单位小时
	@ViewInject(R.id.tv_h)
	private TextView tv_h;
	//加班时桔红色线
	@ViewInject(R.id.line)
	private View line;
	//加班时分类总时长布局 
	@ViewInject(R.id.rl_overtime)
	private RelativeLayout rl_overtime;
	/**
	 * Weekday overtime total from getWorkOvertime; its layout rl_overtime is visible only when
	 * flag is 3.
	 */
	@ViewInject(R.id.tv_work_hours)
	private TextView tv_work_hours;
	/**
	 * Rest-day overtime total from getWeekendOvertime, shown only when flag is 3.
	 */
	@ViewInject(R.id.tv_rest_hours)
	private TextView tv_rest_hours;
	/**
	 * Holiday overtime total from getHolidayOvertime, shown only when flag is 3.
	 */
	@ViewInject(R.id.tv_holiday_hours)
	private TextView tv_holiday_hours;		
	//调休或添加时布局
	@ViewInject(R.id.rl_off_add)
	private RelativeLayout rl_off_add;	
	/**
	 * Off-add hours from getOffAddHours, rounded to two decimals; its layout rl_off_add is visible
	 * only when flag is 3.
	 */
	@ViewInject(R.id.tv_off_hours)
	private TextView tv_off_hours;
	@ViewInject(R.id.view_null)
	private LinearLayout view_null;
	//没有数据提示
	@ViewInject(R.id.null_text)
	private TextView null_text;
	//标头第一项文字
	@ViewInject(R.id.tv_length)
	private TextView tv_length;
	//adapter标头右侧几次
	@ViewInject(R.id.tv_num)
	private TextView tv_num;
	//日期
	@ViewInject(R.id.tv_day)
	private TextView tv_day;	
	/**
	 * Detail list driven by mAdapter; the adapter's mode number matches flag except that flag 2
	 * uses mode 3 and flag 3 uses mode 2.
	 */
	@ViewInject(R.id.lv_hours)
	private MyListView lv_hours;	
	//Adapter
	private OverHoursAdapter mAdapter;	
	//员工编号
	private String employeeSn = "";
	/**
	 * An empty month blocks every request, because each fetch path checks
	 * StringUtil.isEmpty(month) first; the request sends it with year and employeeSn.
	 */
	private String month = "";		
	private String year = "";
	private AppEmployeesBean EmpBean;	
	//出勤
	private List<AppAttendanceMapsBean> attBean;
	//假期
	private List<AppVacationMapsBean> vacBean ;
	/**
	 * Last monthly statistics map received; setData draws the header totals from it.
	 */
	private AppSummaryAttBean topBean;
	private MyReceiver myReceiver = null;
	/**
	 * Set only after the views are injected, so a lazyLoad call that comes before onCreateView
	 * does nothing.
	 */
	private boolean isPrepared;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_summary_data, null);
		mContext = getActivity();
		// The arguments override the fields that Instance set directly, since after the fragment
		// is re-created only the Bundle still holds them.
		if (getArguments() != null) {
			flag = getArguments().getInt("index");
			employeeSn = getArguments().getString("employeeSn");
			month = getArguments().getString("month");
			year = getArguments().getString("year");
		}
		// Injection has to come before init, setData and show, because all of them use the
		// @ViewInject fields.
		ViewUtils.inject(this,view);
		isPrepared = true;
		lazyLoad();
		// init runs after lazyLoad and is the method that creates mAdapter, which the response
		// handler fills.
		init();
		registerBroadcast();
		return view;
	}
	@Override
	protected void lazyLoad() {
		// Needs both prepared views and the inherited isVisible flag; when either is false the
		// load waits for a later call.
		if(!isPrepared||!isVisible){
			return;
		}
		// Maps each tab to its endpoint name; for example flag 3 requests "list_overtime". Flag 1
		// has no branch here and loads "list" from init or from the receiver.
		if(flag == 2){
			if (!StringUtil.isEmpty(month)) {
				getSummaryData("vacation");
			}				
		}else if(flag == 3){
			if (!StringUtil.isEmpty(month)) {
				getSummaryData("list_overtime");
			}				
		}else if(flag == 4){
			if (!StringUtil.isEmpty(month)) {
				getSummaryData("list_late");
			}				
		}else if(flag == 5){
			if (!StringUtil.isEmpty(month)) {
				getSummaryData("list_leave_early");
			}				
		}else if(flag == 6){
			if (!StringUtil.isEmpty(month)) {
				getSummaryData("abnormal");
			}				
		}	
	}
	/**
	 * 创建实例
	 * @param index
	 * @param employeeSn
	 * @param month
	 * @param year
	 */
	public static SummaryDataFragment Instance(int index,String employeeSn,String month,String year){
		// The fields are set directly and also copied into the Bundle; onCreateView reads them
		// back from the Bundle.
		SummaryDataFragment dataFragment = new SummaryDataFragment();
		dataFragment.flag=index;
		dataFragment.employeeSn=employeeSn;
		dataFragment.month=month;
		dataFragment.year = year;
		Bundle args = new Bundle();
		args.putInt("index", index);
		args.putString("employeeSn", employeeSn);
		args.putString("month", month);
		args.putString("year", year);
		dataFragment.setArguments(args);
		return dataFragment;
	}
	private void init() {
		// The count badge starts hidden; setData shows it again only for flags 4 and 5.
		tv_num.setVisibility(View.GONE);
		if (flag == 1) {
			tv_hours_state.setText("本月累计工作时长");
			tv_type.setText("类型");
			line.setVisibility(View.GONE);
			rl_overtime.setVisibility(View.GONE);
			rl_off_add.setVisibility(View.GONE);
			mAdapter = new OverHoursAdapter(mContext,1);
			lv_hours.setAdapter(mAdapter);
	        // Tab 1 requests data only while the user can see it and a month is set.
	        if (!StringUtil.isEmpty(month)&&getUserVisibleHint()) {
	        	getSummaryData("list");
			}
		}else if (flag == 2) {
			tv_type.setText("类型");
			tv_hours_state.setText("本月累计请假时长");
			line.setVisibility(View.GONE);
			rl_overtime.setVisibility(View.GONE);
			rl_off_add.setVisibility(View.GONE);
			mAdapter = new OverHoursAdapter(mContext,3);
			lv_hours.setAdapter(mAdapter);	
		}else if(flag == 3){
			tv_hours_state.setText("本月累计加班时长");
			tv_type.setText("加班种类");
			line.setVisibility(View.VISIBLE);
			rl_off_add.setVisibility(View.VISIBLE);
			rl_overtime.setVisibility(View.VISIBLE);
			mAdapter = new OverHoursAdapter(mContext,2);
			lv_hours.setAdapter(mAdapter);		
		}else if (flag == 4) {
			tv_type.setText("类型");
			tv_hours_state.setText("本月累计迟到时长");
			line.setVisibility(View.GONE);
			rl_overtime.setVisibility(View.GONE);
			rl_off_add.setVisibility(View.GONE);
			mAdapter = new OverHoursAdapter(mContext,4);
			lv_hours.setAdapter(mAdapter);	
		}else if(flag == 5){
			tv_type.setText("类型");
			tv_hours_state.setText("本月累计早退时长");
			tv_length.setText("累计时长");
			line.setVisibility(View.GONE);
			rl_overtime.setVisibility(View.GONE);
			rl_off_add.setVisibility(View.GONE);
			mAdapter = new OverHoursAdapter(mContext,5);
			lv_hours.setAdapter(mAdapter);	
		}else if(flag == 6){
			tv_type.setText("类型");
			tv_hours_state.setText("本月累计异常天数");
			tv_h.setText("天");
			tv_length.setText("累计天数");
			line.setVisibility(View.GONE);
			rl_off_add.setVisibility(View.GONE);
			rl_overtime.setVisibility(View.GONE);
			mAdapter = new OverHoursAdapter(mContext,6);
			lv_hours.setAdapter(mAdapter);	
		}
	}
	//注册广播接收器 进行fragment之间或着与activity之间的通信
	private void registerBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter intentFilter = new IntentFilter();
		// The priority only affects ordered broadcasts. The receiver is registered on mContext, so
		// onDestroyView must unregister it from the same context.
		intentFilter.setPriority(1000);
		intentFilter.addAction("SUMMARY_DATA");
		mContext.registerReceiver(myReceiver, 	intentFilter);				
	}
	@Override
	public void onDestroyView() {
		// myReceiver is null only if registerBroadcast never ran, and then there is nothing to
		// unregister.
		if (null!=myReceiver) {
			mContext.unregisterReceiver(myReceiver);
		}
		super.onDestroyView();
	}	
	/**
	 * 接收广播，改变数据；
	 */
	private class MyReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only a fragment the user can see reacts. Of the index values, only 1 sends a
			// request, to the "list" endpoint.
			if (getUserVisibleHint()&&"SUMMARY_DATA".equals(intent.getAction())) {
				int index = intent.getIntExtra("index", 0);
				if (index ==1) {
					if (!StringUtil.isEmpty(month)) {
						getSummaryData("list");
					}					
				}else if (index == 2) {
					if (!StringUtil.isEmpty(month)) {
					}					
				}else if (index == 3) {
					if (!StringUtil.isEmpty(month)) {
					}					
				}else if (index == 4) {
					if (!StringUtil.isEmpty(month)) {
					}					
				}else if (index == 5) {
					if (!StringUtil.isEmpty(month)) {
					}					
				}else if (index == 6) {
					if (!StringUtil.isEmpty(month)) {
					}					
				}
			}	

		}		
	}
	//为头部赋值
	protected void setData(AppSummaryAttBean topBean2) {
		// A null map leaves every header value as it was.
		if (null==topBean2) {
			return;
		}
		if(flag == 1){
			if (!StringUtil.isNull(topBean2.getAttendTime())) {
				// The value is rounded to at most two decimals, for example "7.456" shows "7.46"
				// and "8.0" shows "8".
				double v = Double.parseDouble(topBean2.getAttendTime()); 
		        DecimalFormat df = new DecimalFormat("#.##"); 
		        String results =df.format(v);	
				tv_hours.setText(results);	
			}else {
				tv_hours.setText("0");
			}			
		}else if (flag == 2) {
			tv_hours.setTextSize(20);
			if (!StringUtil.isNull(topBean2.getVacationDay())
					&&!StringUtil.isNull(topBean2.getVacationWorkingHours())) {
				// Shows days and working hours together, for example day "2" and hours "16" give
				// "2天/16". If either value is missing, both show as zero.
				tv_hours.setText(topBean2.getVacationDay() +"天/"+topBean2.getVacationWorkingHours());	
			}else {
				tv_hours.setText("0天/0");
			}
			tv_hours.setTextSize(19);
		}else if (flag == 3) {
			if (!StringUtil.isNull(topBean2.getWorkOvertime())) {
				tv_work_hours.setText(topBean2.getWorkOvertime());	
			}else {
				tv_work_hours.setText("0");
			}
			if (!StringUtil.isNull(topBean2.getWeekendOvertime())) {
				tv_rest_hours.setText(topBean2.getWeekendOvertime());	
			}else {
				tv_rest_hours.setText("0");
			}		
			if (!StringUtil.isNull(topBean2.getHolidayOvertime())) {
				tv_holiday_hours.setText(topBean2.getHolidayOvertime());;	
			}else {
				tv_holiday_hours.setText("0");
			}							
			// The total is built only when all three parts are present: "2", "4.5" and "0" give
			// "6.5", while "2", "4" and "0" give "6.0" because a float is concatenated. A parse
			// error is swallowed and tv_hours keeps its earlier text.
			if (!StringUtil.isNull(topBean2.getWorkOvertime()) 
					&&!StringUtil.isNull(topBean2.getWeekendOvertime())
					&&!StringUtil.isNull(topBean2.getHolidayOvertime())) {
				try {
					float work = Float.parseFloat(topBean2.getWorkOvertime());
					float WeekendOvertime = Float.parseFloat(topBean2.getWeekendOvertime());
					float HolidayOvertime = Float.parseFloat(topBean2.getHolidayOvertime());
					float sumFloat = work+WeekendOvertime+HolidayOvertime;
					tv_hours.setText(sumFloat+"");
				} catch (Exception e) {					
				}
				
			}else {
				tv_hours.setText("0");
			}	
			if (!StringUtil.isNull(topBean2.getOffAddHours())) {
				double v = Double.parseDouble(topBean2.getOffAddHours()); 
		        DecimalFormat df = new DecimalFormat("#.##"); 
		        String results =df.format(v);	
		        tv_off_hours.setText(results);		
			}else {
				tv_off_hours.setText("0");
			}			
		}else if(flag == 4){
			tv_num.setVisibility(View.VISIBLE);
			tv_num.setTextColor(mContext.getResources().getColor(R.color.text_red));
			tv_num.setBackgroundResource(R.drawable.app_text_bg3);
			// The count is turned into a string before the check, so it is the text form that is
			// tested.
			if (!StringUtil.isNull(topBean2.getLateCount()+"")) {
				tv_num.setText(topBean2.getLateCount()+"次");		
			}else {
				tv_num.setText("0次");
			}
			if (!StringUtil.isNull(topBean2.getLateMinute())) {
				// Late minutes become hours, for example 95 minutes gives 1.5833, which shows as
				// "1.58".
				double v = Double.parseDouble(topBean2.getLateMinute());
				v = v/60;
				DecimalFormat df = new DecimalFormat("#.##"); 
				String results =df.format(v);
				tv_hours.setText(results+"");	
			}else {
				tv_hours.setText("0");
			}			
		}else if (flag == 5) {
			tv_num.setVisibility(View.VISIBLE);
			tv_num.setTextColor(mContext.getResources().getColor(R.color.orange));
			tv_num.setBackgroundResource(R.drawable.app_text_bg2);
			if (!StringUtil.isNull(topBean2.getEarlyLeaveCount()+"")) {
				tv_num.setText(topBean2.getEarlyLeaveCount()+"次");			
			}else {
				tv_num.setText("0次");
			}
			if (!StringUtil.isNull(topBean2.getEarlyLeaveMinute())) {
				double v = Double.parseDouble(topBean2.getEarlyLeaveMinute());
				v = v/60;
				DecimalFormat df = new DecimalFormat("#.##"); 
				String results =df.format(v);
				tv_hours.setText(results+"");
			}else {
				tv_hours.setText("0");
			}						
		}else if(flag == 6){
			// Tab 6 gives a day count instead of hours and has no count badge, so tv_num stays
			// hidden.
			tv_num.setVisibility(View.GONE);
			tv_num.setTextColor(mContext.getResources().getColor(R.color.text_hint));
			tv_num.setBackgroundResource(R.drawable.app_text_bg4);
			if (!StringUtil.isNull(topBean2.getAbnormalDayCount())) {
				tv_hours.setText(topBean2.getAbnormalDayCount());				
			}else {
				tv_hours.setText("0");
			}									
		}
		
	}
	/**
	 * Empty state: hides the list and shows rl_show with a message matching the current flag.
	 */
	private void show(){
		sv_list.setVisibility(View.GONE);
		rl_show.setVisibility(View.VISIBLE);
		if(flag == 1){
			tv_show.setText("暂无出勤汇总数据~");	
		}else if (flag == 2) {
			tv_show.setText("暂无假期汇总数据~");	
		}else if (flag == 3) {
			tv_show.setText("暂无加班汇总数据~");	
		}else if(flag == 4){
			tv_show.setText("暂无迟到汇总数据~");	
		}else if (flag == 5) {
			tv_show.setText("暂无早退汇总数据~");	
		}else if(flag == 6){
			tv_show.setText("暂无异常汇总数据~");	
		}
	}	
	@SuppressWarnings("unchecked")
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Messages with any other what value are ignored.
			if (msg.what == HttpConstant.SUMMARY_DATA) {					
					AppSummaryEntity entity = (AppSummaryEntity) msg.obj;
					if (null == entity ) {
						return;						
					}
					if (entity.isSuccess()) {
						// The employee avatar and name are updated only when the reply includes
						// employee info; otherwise the earlier values stay.
						if (null != entity.getResult().getAppEmployeeInfo()) {
							EmpBean = entity.getResult().getAppEmployeeInfo();
							ImageManagerUtil.displayHead(iv_head, EmpBean.getHeadImage());
							tv_name.setText(EmpBean.getName());
						}
						if (null!=entity.getResult().getAttendanceMaps()) {
							attBean  = entity.getResult().getAttendanceMaps();
							sv_list.setVisibility(View.VISIBLE);
							rl_show.setVisibility(View.GONE);
							// Tabs other than 2 list the attendance maps. Tab 2 lists the vacation
							// maps in the next block.
							if(flag != 2){
								if (null != mAdapter) {
									mAdapter.clear();
								}
								mAdapter.setLocalList(attBean, true);	
								// An empty attendance list switches to the empty state with the
								// flag's message.
								if (mAdapter.getSize()<=0) {
									
									show();
								}
							}					
						}else {
							show();
						}	
						// This block runs after the attendance block. When vacation maps are
						// present, its visibility changes are the ones that remain.
						if (null != entity.getResult().getVacationMaps()) {
							sv_list.setVisibility(View.VISIBLE);
							rl_show.setVisibility(View.GONE);
							vacBean  = entity.getResult().getVacationMaps();
							if(flag == 2){
								if (null != mAdapter) {
									mAdapter.clear();
								}
								mAdapter.setLocalList(vacBean, true);	
							}		
							// Checks the adapter size for every flag. For a tab other than 2 with
							// an empty list, the message set earlier by show() stays.
							if (mAdapter.getSize()<=0) {
								sv_list.setVisibility(View.GONE);
								rl_show.setVisibility(View.VISIBLE);
								if(flag == 2){
									tv_show.setText("暂无假期汇总数据~");
								}
							}
						}else if(flag == 2){
							sv_list.setVisibility(View.GONE);
							rl_show.setVisibility(View.VISIBLE);
							tv_show.setText("暂无假期汇总数据~");
						}
						// The totals are refreshed only when the statistics map is present;
						// otherwise the header keeps its earlier values.
						if (null != entity.getResult().getAttendStatisticMonthMap()) {
							topBean = entity.getResult().getAttendStatisticMonthMap();
							setData(topBean);
						}
					}else {
						// A reply that is not successful shows the empty state for the current
						// tab.
						show();
					}
			}
		}
	};
	//默认加载获得数据
	private void getSummaryData(String url) {
		// url is the endpoint name chosen by the caller, such as "list" or "abnormal"; mHandler
		// acts on the result only when its what equals HttpConstant.SUMMARY_DATA.
		new HttpResult(mContext, mHandler, "加载中...").getSummaryData(url,year,month,employeeSn);
	}	
}

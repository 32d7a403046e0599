/*
 * Lets the user mark leave days on a paged calendar and turns the marks into a leave summary that
 * is passed on. init reads the intent extras, fills vacationMap and the AddVacateView rows from
 * any preselected dateJson days, and initView installs the cell adapter and the tap listener. A
 * tap saves the cell into cBean and view, then getValidate asks the server about that date. The
 * reply reaches mHandler, which moves the day to its next mark, updates vacationMap and rebuilds
 * every row. The bt_next branch of mOnClick checks the rows, totals the days and hours, and then
 * either returns the result or opens JiaqitongActivity1.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.view.AddVacateView;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.bean.AppDateJson;
import com.solrora.dotdoublehr_v1.bean.AppPostVacateBean;
import com.solrora.dotdoublehr_v1.bean.AppPostVacateListBean;
import com.solrora.dotdoublehr_v1.calendar.CaledarAdapter;
import com.solrora.dotdoublehr_v1.calendar.CalendarBean;
import com.solrora.dotdoublehr_v1.calendar.CalendarDateView;
import com.solrora.dotdoublehr_v1.calendar.CalendarLayout;
import com.solrora.dotdoublehr_v1.calendar.CalendarUtil;
import com.solrora.dotdoublehr_v1.calendar.CalendarView;
import com.solrora.dotdoublehr_v1.entity.AppVacateDaysEntity;
import com.solrora.dotdoublehr_v1.http.HttpConstant;
import com.solrora.dotdoublehr_v1.http.HttpResult;
import com.solrora.dotdoublehr_v1.util.AppDateUtil;
import com.solrora.dotdoublehr_v1.util.AppUtils;
import com.solrora.dotdoublehr_v1.util.NoDoubleClickUtils;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VacateCalendarActivity extends MyBaseActivity {
	@AbIocView(id = R.id.calendarDateView)
	private CalendarDateView mCalendarDateView;
	/**
	 * The click attribute names mOnClick as the handler that receives taps on this view, as it
	 * does for bt_next and tv_now.
	 */
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.bt_next, click = "mOnClick")
	private TextView bt_next;
	@AbIocView(id = R.id.tv_date)
	private TextView tv_date;
	@AbIocView(id = R.id.tv_now, click = "mOnClick")
	private TextView tv_now;
	@AbIocView(id = R.id.my_list)
	private ListView mList;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_head_name;
	private View view;
	/**
	 * Today's date, taken in init; cMonth is 1-based because init adds one to Calendar.MONTH.
	 */
	private int cYear, cMonth, cDay;
	/**
	 * Holds the most recently created instance until it is destroyed, so closeActivity can finish it
	 * from another screen.
	 */
	private static Activity mActivity;
	/**
	 * The last tapped cell, set by the click listener and read later in mHandler, so a reply that
	 * arrives after a newer tap is applied to the newer cell.
	 */
	private CalendarBean cBean;
	/**
	 * Read from the intent, passed to each AddVacateView, required to have hours per day when it
	 * is 2, and forwarded to the next screen when it is 1 or 2.
	 */
	private int type;
	/**
	 * Holds the last validation code from the server; mHandler's branches for 0, 1, 2 and 3 decide
	 * how a tapped day changes.
	 */
	private int code = 4;
	private String globalId="";
	private View headView;
	private List<AddVacateView> views = new ArrayList<>();
	/**
	 * Keyed by the display date string; a LinkedHashMap keeps insertion order, so the rebuilt rows
	 * follow the order in which days were first added.
	 */
	private Map<String,AppPostVacateListBean> vacationMap=new LinkedHashMap<String,AppPostVacateListBean>();
	private List<AppPostVacateListBean> appListStar = new ArrayList<>();
	private LinearLayout ll_view;
	private String dateStr;
	private String applyType, categoryId;
	/**
	 * When 1, bt_next returns the summary to the caller instead of starting the next screen.
	 */
	private  int marking;
	private List<AppDateJson> dateJson;
	private String days, hours,vacateName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xiaomi);
		mActivity = this;
		// Resets CalendarLayout's static type field before the calendar views are set up.
		CalendarLayout.type = 0;
		init();
		initView();
	}

	/**
	 * Static so another screen can finish this one; it does nothing when no instance is alive.
	 */
	public static void closeActivity() {
		if (mActivity != null) {
			mActivity.finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Clears the reference only if it still points to this instance, so destroying an older
		// instance does not drop a newer one.
		if (mActivity == this) {
			mActivity = null;
		}
		super.onDestroy();
	}

	@Override
	protected void init() {
		Calendar ca = Calendar.getInstance();
		cYear = ca.get(Calendar.YEAR);
		cMonth = ca.get(Calendar.MONTH) + 1;
		cDay = ca.get(Calendar.DAY_OF_MONTH);
		// Not zero-padded (month 3, day 5 ends in "-3-5"), to match the unpadded year-moth-day
		// string that the cell adapter builds for comparison.
		dateStr = cYear + "-" + cMonth + "-" + cDay;
		Intent intent=getIntent();
		type =intent.getIntExtra("type", 0);
		applyType=getIntent().getStringExtra("applyType");
		marking=getIntent().getIntExtra("marking",0);
		categoryId=getIntent().getStringExtra("CategoryId");
		globalId=getIntent().getStringExtra("globalId");
		dateJson=(List<AppDateJson>)getIntent().getSerializableExtra("dateJson");
		days=getIntent().getStringExtra("days");
		hours=getIntent().getStringExtra("hours");
		vacateName=getIntent().getStringExtra("vacateName");
		// With a vacation name, a positive days value adds a day-count suffix, while an unparsable
		// or non-positive value shows the name alone; hours are shown only when days is empty.
		if(!StringUtil.isNull(vacateName)){
			if(!StringUtil.isNull(days)){
				double day=0.00;
				try{
					day=Double.parseDouble(days);
				}catch (Exception e){
					
				}
				if(day>0){
					tv_head_name.setText(vacateName+"("+days+"天)");
				}else{
					tv_head_name.setText(vacateName);
				}
			}else if(!StringUtil.isNull(hours)){
				tv_head_name.setText(vacateName+"("+hours+"小时)");
			}else{
				tv_head_name.setText(vacateName);
			}
		}else{
			tv_head_name.setText("请假");
		}
		
		tv_date.setText(cYear + "年" + cMonth + "月");
		// The header holds ll_view, where one AddVacateView row per selected day is added; the
		// list itself shows only this header and one placeholder item.
		headView = View.inflate(VacateCalendarActivity.this, R.layout.item_for_calentar, null);
		ll_view = (LinearLayout) headView.findViewById(R.id.ll_view);
		mList.addHeaderView(headView);
		// Each preselected day becomes a bean keyed by its setDateTime display form, so later taps
		// that produce the same key replace it in vacationMap.
		if (dateJson != null && dateJson.size() > 0) {
			for (int i = 0; i < dateJson.size(); i++) {
				AppPostVacateListBean appVacateListBean = new AppPostVacateListBean();
				if(!StringUtil.isNull(dateJson.get(i).getDay())){
					appVacateListBean.setDay(dateJson.get(i).getDay());
					appVacateListBean.setDate(setDateTime(dateJson.get(i).getDay()));
				}

				if(!StringUtil.isNull(dateJson.get(i).getDayType())){
					appVacateListBean.setDayType(dateJson.get(i).getDayType());
				}
				
				if(!StringUtil.isNull(dateJson.get(i).getHours())){
					appVacateListBean.setHours(dateJson.get(i).getHours());
				}
				
				
				
				appListStar.add(appVacateListBean);
				vacationMap.put(appVacateListBean.getDate(), appVacateListBean);
			}
		}
		if (appListStar != null && appListStar.size() > 0) {
			for (int i = 0; i < appListStar.size(); i++) {
				AddVacateView vacateView = new AddVacateView(mContext, appListStar.get(i), i, type);
				views.add(vacateView);
				ll_view.addView(vacateView.getView());
			}
		}

		// A single placeholder item, so the list has an item below the header row container.
		mList.setAdapter(new BaseAdapter() {

			@Override
			public View getView(int position, View arg1, ViewGroup arg2) {
				View view = LayoutInflater.from(mContext).inflate(R.layout.item_null_view, null);
				return view;
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public int getCount() {
				return 1;
			}
		});

	}
	/**
	 * Builds the year/month/day display form from AppDateUtil parts; empty input gives "".
	 */
	private String setDateTime(String date) {
		if (StringUtil.isNull(date)) {
			return "";
		}
		
		return AppDateUtil.getYear(date) + "年" + AppDateUtil.getMonths1(date) + "月"
				+ AppDateUtil.getDays1(date)+"日";
		
	}
	private void initView() {
		// Colours today, hides cells whose mothFlag is non-zero, and restores marks from dateJson
		// by setting bean.state to 1 for all, 2 for am and 3 for pm. A new ViewHolder is built on
		// each call instead of being cached on the view.
		mCalendarDateView.setAdapter(new CaledarAdapter() {
			@Override
			public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
				ViewHolder viewHolder = null;
				if (convertView == null) {
					convertView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_xiaomi, null);
				}
				viewHolder = new ViewHolder(convertView);
				viewHolder.tv_date.setText("" + bean.day);
				// Today is coloured only if bean.toString yields this same year/month/day slash
				// form.
				String dateString = cYear + "/" + (cMonth) + "/" + cDay;
				if (dateString.equals(bean.toString())) {
					viewHolder.tv_date.setTextColor(mContext.getResources().getColor(R.color.dialog_text));
				} else {
					viewHolder.tv_date.setTextColor(mContext.getResources().getColor(R.color.text_black));
				}

				if (bean.mothFlag != 0) {
					viewHolder.tv_date.setVisibility(View.GONE);
					convertView.setVisibility(View.GONE);
				} else {
					viewHolder.tv_date.setVisibility(View.VISIBLE);
					convertView.setVisibility(View.VISIBLE);
				}
				convertView.setBackground(null);
				// Runs after the colour above, so a cell equal to today's unpadded dateStr ends up
				// calendar_blue.
				if (dateStr.equals(bean.year + "-" + bean.moth + "-" + bean.day)) {
					viewHolder.tv_date.setTextColor(getResources().getColor(R.color.calendar_blue));
				}
				String time = getTime(bean.year, bean.moth, bean.day);
				if (dateJson!=null && dateJson.size() > 0) {
					for (AppDateJson dateJson1 : dateJson) {
						// dateJson days are compared with getTime's zero-padded form, so they
						// match only if stored as yyyy-MM-dd.
						if (dateJson1.getDay().equals(time)) {
							if (dateJson1.getDayType().equals("all")) {
								bean.state = 1;
								viewHolder.tv_date.setBackground(getResources().getDrawable(R.drawable.tuoyuan));
							} else if (dateJson1.getDayType().equals("am")) {
								bean.state = 2;
								viewHolder.tv_date.setBackground(getResources().getDrawable(R.drawable.shangbanyuan));
							} else if (dateJson1.getDayType().equals("pm")) {
								bean.state = 3;
								viewHolder.tv_date.setBackground(getResources().getDrawable(R.drawable.xiabanyuan));

							}
						}
					}
				}

				return convertView;
			}
			
			

		});
		// The title follows the tapped month even on a rejected quick repeat tap, because it is
		// set before the double-click guard returns.
		mCalendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
			@Override
			public void onItemClick(View v, int position, CalendarBean bean) {
				tv_date.setText(bean.year + "年" + bean.moth + "月");
				if (NoDoubleClickUtils.isQuickClick()) {// 防重复点击
					return;
				}
				// cBean and view are kept in fields because the server reply is handled later in
				// mHandler, not in this callback.
				cBean=bean;
				view = v.findViewById(R.id.text);
				if (bean.state == 0) {
					view.setBackground(null);
				}
				int m, d;
				m = bean.moth;
				d = bean.day;
				String month = m + "";
				String day = d + "";
				if (m < 10) {
					month = "0" + m;
				}
				if (d < 10) {
					day = "0" + d;
				}
				// Zero-pads month and day, so month 3 and day 5 give "-03-05" in the validated
				// date.
				String validateDate = bean.year + "-" + month + "-" + day;
				getValidate(validateDate);
			}

			@Override
			public void onItemPage(CalendarBean bean) {
				tv_date.setText(bean.year + "年" + bean.moth + "月");
			}
		});
		// Shows the current month until the user pages or taps.
		int[] ymd = CalendarUtil.getYMD(new Date());
		tv_date.setText(ymd[0] + "年" + ymd[1] + "月");

	}

	static class ViewHolder {
		TextView tv_date;

		public ViewHolder(View view) {
			tv_date = (TextView) view.findViewById(R.id.text);
		}
	}

	
	public void setDateTitle(long timeInMillis) {

	}

	/**
	 * Zero-padded form, for example (y, 3, 5) gives "y-03-05"; it is stored as each bean's day and
	 * compared with dateJson days.
	 */
	public String getTime(int year, int month, int day) {
		String yearStr = year + "";
		String monthStr = month + "";
		String dayStr = day + "";
		if (month < 10) {
			monthStr = "0" + month;
		}
		if (day < 10) {
			dayStr = "0" + day;
		}
		String date = yearStr + "-" + monthStr + "-" + dayStr;
		return date;
	}

	/**
	 * Unpadded display form, used as the vacationMap key in mHandler.
	 */
	public String getDate(int year, int month, int day) {
		String yearStr = year + "";
		String monthStr = month + "";
		String dayStr = day + "";
		String date = yearStr + "年" + monthStr + "月" + dayStr+"日";
		return date;
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.bt_next: {
			List<AppPostVacateListBean> list = new ArrayList<>();
			// A row with empty hours stops submission with a toast before any totals are computed.
			for (int i = 0; i < views.size(); i++) {
				AppPostVacateListBean bBean = new AppPostVacateListBean();
				bBean = views.get(i).getData();
				if(StringUtil.isNull(views.get(i).getHours())){
					AppUtils.showToast(mContext, "请填写时长");
					return;
				}
				bBean.setHours((views.get(i).getHours()));
				list.add(bBean);
			}
			// With no rows, nothing is sent and the user is asked to choose dates.
			if(list.isEmpty()){
				AppUtils.showToast(mContext, "请选择请假日期");
				return;
			}
			AppPostVacateBean appPostBean=new AppPostVacateBean();
			float days=0f;
			float hours=0;
			// A day typed all counts 1 and any other type counts 0.5, so one all day plus one am
			// day gives 1.5. Hours must lie in (0, 24] and be a multiple of 0.5: 7.5 passes, while
			// 7.3 fails because 7.3 % 0.5 is about 0.3.
			for(AppPostVacateListBean bBeans:list){
				if (bBeans.getDayType().equals("all")) {
					days+=1;
				}else {
					days+=0.5f;
				}
				if(!StringUtil.isNull(bBeans.getHours())){
					float hours1=Float.parseFloat(bBeans.getHours());
					if(hours1<=0||hours1>24){
						AppUtils.showToast(mContext, "工时为0.5到24小时");
						return;
					}
					if(hours1%0.5!=0){
						AppUtils.showToast(mContext, "请假工时需为0.5的倍数");
						return;
					}
					hours+=hours1;
				}else{
					if(type==2){
						AppUtils.showToast(mContext, "请输入请假工时");
						return;
					}
				}
			}
			appPostBean.setDays(days);
			appPostBean.setHours(hours);
			appPostBean.setApplyType(applyType);
			appPostBean.setCategoryId(categoryId);
			appPostBean.setAppList(list);
			if(!StringUtil.isNull(vacateName)){
				appPostBean.setVacateName(vacateName);
			}
			
			// marking 1 hands the summary back through setResult and closes; otherwise the next
			// screen is opened with flag 1, and type is added only when it is 1 or 2.
			if(marking==1){
				Intent intent=new Intent();
				intent.putExtra("appPostBean", appPostBean);
				setResult(RESULT_OK, intent);
				finish();
			}else{
				Intent intent = new Intent(mContext,JiaqitongActivity1.class);
				if(type==1){
					intent.putExtra("type", 1);
				}else if(type==2){
					intent.putExtra("type", 2);
				}
				intent.putExtra("flag", 1);
				intent.putExtra("appPostBean", appPostBean);
				mContext.startActivity(intent);
			}
			
		}
		
			break;
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_now: {
			// Resets the title to today's month together with the jump to pager item 100.
			tv_date.setText(cYear + "年" + cMonth + "月");
			mCalendarDateView.setCurrentItem(100, false);

		}
			break;

		default:
			break;
		}
	}

	/**
	 * The reply is posted to mHandler, which acts only on messages whose what is
	 * HttpConstant.GETVACATEDAY.
	 */
	private void getValidate(String dayStr) {
		HttpResult httpResult = new HttpResult(mContext, mHandler, "加载中...");
		httpResult.getValidate(dayStr, globalId);
	}

	/**
	 * The no-argument Handler binds to the creating thread's looper, here the UI thread, so the
	 * view updates below run on it.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == HttpConstant.GETVACATEDAY) {
				AppVacateDaysEntity vacateDaysEntity2 = (AppVacateDaysEntity) msg.obj;
				if (vacateDaysEntity2 == null) {
					return;
				}
				if (vacateDaysEntity2.isSuccess()) {
					if (!StringUtil.isNull("" + vacateDaysEntity2.getCode())) {
						code = vacateDaysEntity2.getCode();
						AppPostVacateListBean vacateListBean=new AppPostVacateListBean();
						List<AppPostVacateListBean> lists=null;
						try {
							// Server code selects the cycle: 0 rejects the day; 1 toggles between
							// none and am; 2 toggles between none and pm; 3 steps none, all, am,
							// pm, then back to none. Any other code returns before the rows are
							// rebuilt.
							if (code == 0) {
								AppUtils.showToast(mContext, "该天不能请假");
							} else if (code == 1) {
								String time = getTime(cBean.year, cBean.moth, cBean.day);
								if (cBean.state==0) {
									cBean.state ++;
									view.setBackground(getResources().getDrawable(R.drawable.shangbanyuan));
									vacateListBean.setDate(getDate(cBean.year, cBean.moth, cBean.day));
									vacateListBean.setDay(time);
									vacateListBean.setDayType("am");
									// put replaces any entry with the same display date, so each
									// day appears in the map at most once.
									vacationMap.put(vacateListBean.getDate(), vacateListBean);
								}else if(cBean.state==1){
									// With code 1, any non-zero state clears the day, including
									// states 2 and 3 that the cell adapter set from dateJson.
									cBean.state=0;
									vacateListBean.setDate(getDate(cBean.year, cBean.moth, cBean.day));
									vacateListBean.setDay(time);
									vacateListBean.setDayType("no");
									vacationMap.remove(vacateListBean.getDate());
									view.setBackground(null);
								}else {
									cBean.state=0;
									vacateListBean.setDate(getDate(cBean.year, cBean.moth, cBean.day));
									vacateListBean.setDay(time);
									vacateListBean.setDayType("no");
									vacationMap.remove(vacateListBean.getDate());
									view.setBackground(null);
								}
							} else if (code == 2) {
								String time = getTime(cBean.year, cBean.moth, cBean.day);
								if (cBean.state==0) {
									cBean.state ++;
									vacateListBean.setDate(getDate(cBean.year, cBean.moth, cBean.day));
									vacateListBean.setDay(time);
									vacateListBean.setDayType("pm");
									vacationMap.put(vacateListBean.getDate(), vacateListBean);
									view.setBackground(getResources().getDrawable(R.drawable.xiabanyuan));
								}else if(cBean.state==1){
									cBean.state=0;
									vacateListBean.setDate(getDate(cBean.year, cBean.moth, cBean.day));
									vacateListBean.setDay(time);
									vacateListBean.setDayType("no");
									vacationMap.remove(vacateListBean.getDate());
									view.setBackground(null);
								}else {
									cBean.state=0;
									vacateListBean.setDate(getDate(cBean.year, cBean.moth, cBean.day));
									vacateListBean.setDay(time);
									vacateListBean.setDayType("no");
									vacationMap.remove(vacateListBean.getDate());
									view.setBackground(null);
								}
							
							} else if (code == 3) {
								String time = getTime(cBean.year, cBean.moth, cBean.day);
								if (cBean.state==0) {
									cBean.state ++;
									vacateListBean.setDate(getDate(cBean.year, cBean.moth, cBean.day));
									vacateListBean.setDay(time);
									vacateListBean.setDayType("all");
									vacationMap.put(vacateListBean.getDate(), vacateListBean);
									view.setBackground(getResources().getDrawable(R.drawable.tuoyuan));
								}else if(cBean.state==1){
									cBean.state++;
									vacateListBean.setDate(getDate(cBean.year, cBean.moth, cBean.day));
									vacateListBean.setDay(time);
									vacateListBean.setDayType("am");
									vacationMap.put(vacateListBean.getDate(), vacateListBean);
									view.setBackground(getResources().getDrawable(R.drawable.shangbanyuan));
								}else if(cBean.state==2){
									cBean.state++;
									vacateListBean.setDate(getDate(cBean.year, cBean.moth, cBean.day));
									vacateListBean.setDay(time);
									vacateListBean.setDayType("pm");
									vacationMap.put(vacateListBean.getDate(), vacateListBean);
									view.setBackground(getResources().getDrawable(R.drawable.xiabanyuan));
								
								}else if(cBean.state==3){
									cBean.state=0;
									vacateListBean.setDate(getDate(cBean.year, cBean.moth, cBean.day));
									vacateListBean.setDay(time);
									vacateListBean.setDayType("no");
									vacationMap.remove(vacateListBean.getDate());
									view.setBackground(null);
								}
							} else {
								return;
							}
						}catch(Exception e){	
						}
						
						// For a row whose date matches a key, typed hours are carried over when
						// the check finds the day type unchanged; otherwise the default is 8 for
						// all and 4 for am or pm.
						if(!vacationMap.isEmpty()){
							for(int i=0;i<views.size();i++){
								for (String key : vacationMap.keySet()) {
									if(key.equals(views.get(i).getDate())){
										if(vacationMap.get(key).getDayType()==views.get(i).appBean.getDayType()){
											vacationMap.get(key).setHours(views.get(i).getHours());
										}else{
											if(vacationMap.get(key).getDayType().equalsIgnoreCase("all")){
												vacationMap.get(key).setHours("8");
											}else if(vacationMap.get(key).getDayType().equalsIgnoreCase("am")){
												vacationMap.get(key).setHours("4");
											}else if(vacationMap.get(key).getDayType().equalsIgnoreCase("pm")){
												vacationMap.get(key).setHours("4");
											}
										}
									}
								}
							}
							// Values keep insertion order; when the map is empty, lists stays null
							// and every row is removed below.
							lists=new ArrayList<>(vacationMap.values());
						}
						// Rows are rebuilt from scratch, so the index of each entry in views
						// matches its position in the map order.
						ll_view.removeAllViews();
						if (views != null) {
							views.clear();
						}
						if(lists!=null){
							for (int i = 0; i <lists.size(); i++) {
								AddVacateView vacateView = new AddVacateView(mContext, lists.get(i), i, type);
								views.add(vacateView);
								ll_view.addView(vacateView.getView());
							}
						}
					}
				}

			}
		}
	};
}

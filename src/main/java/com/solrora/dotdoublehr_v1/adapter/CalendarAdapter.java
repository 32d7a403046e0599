/*
 * Lays out one month as a fixed 42-cell grid of day numbers and decorates each cell with a
 * lunar-calendar label, weekend coloring and per-day status markers. A constructor resolves the
 * year and month to show and calls getCalendar, which asks SpecialCalendar for the month length
 * and first weekday and then fills dayNumber through getweek. getView reads those fields, so
 * getCalendar must run before the grid is drawn. Which marker data getView uses depends on type:
 * setData feeds type 0, setPieceData type 1 and setRecordData type 2, and each setter redraws.
 * updateTextView moves the selection highlight, which is tracked apart from today's cell.
 */
package com.solrora.dotdoublehr_v1.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.bean.AppDaysBean;
import com.solrora.dotdoublehr_v1.bean.AttendStatisticDayBean;
import com.solrora.dotdoublehr_v1.util.AppDateUtil;
import com.solrora.dotdoublehr_v1.util.CalendarUtilNew;
import com.solrora.dotdoublehr_v1.util.SpecialCalendar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CalendarAdapter extends BaseAdapter {
	private boolean isLeapyear = false; // 是否为闰年
	private int daysOfMonth = 0; // 某月的天数
	private int dayOfWeek = 0; // 某月第一天是星期几
	private int lastDaysOfMonth = 0; // 上一个月的总天数
	private Context context;
	private String[] dayNumber = new String[42]; // 一个gridview中的日期存入此数组中
	private SpecialCalendar sc = null;
	private CalendarUtilNew calUtil;
	private String currentYear = "";
	private String currentMonth = "";
	private String currentDay = "";
	/**
	 * The pattern has no zero padding, so the split parts of sysDate match String.valueOf of a
	 * plain int in getweek; a padded month such as "03" would never equal "3".
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
	/**
	 * Grid index of today's cell, assigned by getweek only when the shown month holds the system
	 * date; at -1 no cell is drawn as today.
	 */
	private int currentFlag = -1; // 用于标记当天
	private String showYear = ""; // 用于在头部显示的年份
	private String showMonth = ""; // 用于在头部显示的月份
	private String animalsYear = "";
	private String sysDate = ""; // 当前年月日
	private String sys_year  = "";
	private String sys_month = "";
	private String sys_day = "";

	/**
	 * Grid index of the cell chosen through updateTextView; at -1 no cell is drawn as selected.
	 */
	private int sele_postion=-1;

	public CalendarAdapter() {
		// Captures the system date once, at construction, as unpadded year, month and day strings;
		// an adapter kept past midnight keeps the earlier date.
		sysDate = sdf.format(new Date()); // 当期日期
		sys_year = sysDate.split("-")[0];
		sys_month = sysDate.split("-")[1];
		sys_day = sysDate.split("-")[2];
		calUtil = new CalendarUtilNew();
	}


	private List<AttendStatisticDayBean> datas;
	private List<AppDaysBean> pieceDatas;
	private List<AppDaysBean> recordDatas;
	/**
	 * Chooses the marker source in getView: 0 for attendance statistics in datas, 1 for
	 * pieceDatas, 2 for recordDatas. Only the seven-argument constructor sets it, so other
	 * instances stay at 0.
	 */
	private int type  =0;
	public void setData(List<AttendStatisticDayBean> datas) {
		this.datas = datas;
		notifyDataSetChanged();
	}

	public void setPieceData(List<AppDaysBean> datas) {
		this.pieceDatas = datas;
		notifyDataSetChanged();
	}

	public void setRecordData(List<AppDaysBean> datas) {
		this.recordDatas = datas;
		notifyDataSetChanged();
	}

	/**
	 * jumpMonth is an offset from month_c that may cross year boundaries; the code below folds the
	 * sum back into a month of 1 to 12 and adjusts the year to match.
	 */
	public CalendarAdapter(Context context, int jumpMonth, int jumpYear, int year_c, int month_c, int day_c, int type) {
		this();
		this.context = context;
		this.type = type;
		sc = new SpecialCalendar();
		int stepYear = year_c;
		int stepMonth = month_c+jumpMonth;
		// Worked cases: month_c 11 with jumpMonth 13 gives 24, a multiple of 12, so the year rises
		// by 24/12-1 = 1 and the month is 12. Month_c 3 with jumpMonth -5 gives -2, so the year
		// drops by 1 and the month is 12 + (-2 % 12) = 10. A sum of 0 gives December of the
		// previous year.
		if (stepMonth > 0){
			if (stepMonth % 12 == 0){
				stepYear = year_c + stepMonth / 12-1;
				stepMonth = 12;
			}else{
				stepYear = year_c + stepMonth / 12;
				stepMonth = stepMonth % 12;
			}
		}else{
			stepYear = year_c - 1 + stepMonth / 12;
			stepMonth = 12 + stepMonth % 12;
		}

			// Only year and month feed getCalendar; currentDay is stored as given.
			currentYear = String.valueOf(stepYear); // 得到当前的年份
			currentMonth = String.valueOf(stepMonth); // 得到本月
			currentDay = String.valueOf(day_c); // 得到当前日期是哪天
			getCalendar(Integer.parseInt(currentYear),
					Integer.parseInt(currentMonth));

		}

	/**
	 * Stores the tapped grid index and redraws; getView then paints that cell with
	 * calendar_item_bg1 unless it is also today's cell.
	 */
	public void updateTextView(int position){
		sele_postion = position;
		notifyDataSetChanged();
	}

	public CalendarAdapter(Context context,Resources rs, int year, int month, int day) {
		this();
		this.context = context;
		sc = new SpecialCalendar();
		currentYear = String.valueOf(year); // 得到当前的年份
		currentMonth = String.valueOf(month); // 得到本月
		currentDay = String.valueOf(day); // 得到当前日期是哪天
		getCalendar(Integer.parseInt(currentYear),
				Integer.parseInt(currentMonth));
	}
	@Override
	public int getCount() {

		// Always 42 cells, six rows of seven, whatever the month length; cells outside the month
		// show days of the neighbouring months.
		return dayNumber.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not a date; getDateByClickItem maps a position to its day
		// text.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.calendar_item, null);
		}
		LinearLayout date_select = (LinearLayout) view.findViewById(R.id.ll_date);
		LinearLayout rl = (LinearLayout) view.findViewById(R.id.ll_label);
		ImageView chidao = (ImageView)view.findViewById(R.id.iv_chidao);
		ImageView zaotui = (ImageView)view.findViewById(R.id.iv_zhaotui);
		ImageView qingjia =(ImageView) view.findViewById(R.id.iv_qingjia);
		ImageView lable1 =(ImageView) view.findViewById(R.id.iv_lable1);
		ImageView lable2 =(ImageView) view.findViewById(R.id.iv_lable2);
		ImageView lable3 =(ImageView) view.findViewById(R.id.iv_lable3);
		TextView tv_date1= (TextView) view.findViewById(R.id.tv_date1);
		TextView tv_date2= (TextView) view.findViewById(R.id.tv_date2);
		tv_date1.setText(dayNumber[position]);

		// Hidden by default, so cells from the previous or next month show only their number; the
		// in-month branch below turns both back on.
		rl.setVisibility(View.INVISIBLE);
		date_select.setVisibility(View.INVISIBLE);

		// Cells dayOfWeek through dayOfWeek + daysOfMonth - 1 belong to the shown month; with
		// dayOfWeek 3 and 30 days that is positions 3 to 32.
		if (position < daysOfMonth + dayOfWeek && position >= dayOfWeek) {
			rl.setVisibility(View.VISIBLE);
			date_select.setVisibility(View.VISIBLE);
			tv_date1.setTextColor(context.getResources().getColor(R.color.text_black));
			tv_date2.setTextColor(context.getResources().getColor(R.color.text_black));
			// On the first day of a lunar month the lunar day name is swapped for the lunar month
			// name, so that cell shows which month begins.
			String solarDay = calUtil.getChineseDay(Integer.parseInt(currentYear),
					Integer.parseInt(currentMonth),
					Integer.parseInt(dayNumber[position]));
			solarDay=solarDay.equals("初一")?calUtil.getChineseMonth(Integer.parseInt(currentYear),
					Integer.parseInt(currentMonth),
					Integer.parseInt(dayNumber[position])):solarDay;
			tv_date2.setText(solarDay);

			// Columns 0 and 6 of the seven-column grid are grayed; this follows the column, not
			// the date.
			int weekday = position%7;
			if(weekday==6 || weekday==0){
				tv_date1.setTextColor(context.getResources().getColor(R.color.text_gray));
				tv_date2.setTextColor(context.getResources().getColor(R.color.text_gray));
			}

			chidao.setVisibility(View.GONE);
			zaotui.setVisibility(View.GONE);
			qingjia.setVisibility(View.GONE);

			lable1.setVisibility(View.GONE);
			lable2.setVisibility(View.GONE);
			lable3.setVisibility(View.GONE);


			// Type 0 matches each statistic to the cell by comparing its day of month with the
			// cell text. If several entries share a day, the last one's flags win, because each
			// match sets all six markers to visible or gone.
			if(datas!=null&&type==0){
				rl.setVisibility(View.VISIBLE);
				for (AttendStatisticDayBean data  : datas) {
					int days = AppDateUtil.getDays(data.getDay());

					if(tv_date1.getText().toString().equals(""+days)){
						if(data.getHasLeave()){
							chidao.setVisibility(View.VISIBLE);
						}else{
							chidao.setVisibility(View.GONE);
						}

						if(data.getHasLeaveAdjust()){
							zaotui.setVisibility(View.VISIBLE);
						}else{
							zaotui.setVisibility(View.GONE);
						}

						if (data.getHasOverTime()){
							qingjia.setVisibility(View.VISIBLE);
						}else{
							qingjia.setVisibility(View.GONE);
						}

						if(data.getHasLate()){
							lable1.setVisibility(View.VISIBLE);
						}else{
							lable1.setVisibility(View.GONE);
						}
						if(data.getHasLeaveEarly()){
							lable2.setVisibility(View.VISIBLE);
						}else{
							lable2.setVisibility(View.GONE);
						}
						if(data.getHasAbsenteeism()){
							lable3.setVisibility(View.VISIBLE);
						}else{
							lable3.setVisibility(View.GONE);
						}
					}

				}
			}else if(datas==null && type==0){
				rl.setVisibility(View.INVISIBLE);
			}
            //计件
			if(pieceDatas!=null&&type==1){
				// Types 1 and 2 only turn lable1 on for days listed by getDays and never turn it
				// off, so the reset of every marker to GONE above is what clears a recycled cell.
				rl.setVisibility(View.VISIBLE);
				for (AppDaysBean d : pieceDatas) {
					String day =d.getDays();
					if(tv_date1.getText().toString().equals(day)){
					    lable1.setVisibility(View.VISIBLE);

					}
				}
			}else if(pieceDatas==null && type==1){
				rl.setVisibility(View.INVISIBLE);
			}
			if(recordDatas!=null&&type==2){
				rl.setVisibility(View.VISIBLE);
				for (AppDaysBean d : recordDatas) {
					String day =d.getDays();
					if(tv_date1.getText().toString().equals(day)){
						lable1.setVisibility(View.VISIBLE);

					}
				}
			}else if(recordDatas==null && type==2){
				rl.setVisibility(View.INVISIBLE);
			}

		}
		// Selection styling wins over today's styling, except when the selected cell is today
		// itself, which keeps calendar_item_bg2. Every other cell gets a white background, so a
		// recycled view drops an earlier highlight.
		if( currentFlag!=sele_postion && position== sele_postion){
			date_select.setBackgroundResource(R.drawable.calendar_item_bg1);
			tv_date1.setTextColor(context.getResources().getColor(R.color.white));
			tv_date2.setTextColor(context.getResources().getColor(R.color.white));
		}else{
			if(currentFlag == position){
				tv_date1.setTextColor(context.getResources().getColor(R.color.white));
				tv_date2.setTextColor(context.getResources().getColor(R.color.white));
				date_select.setBackgroundResource(R.drawable.calendar_item_bg2);
			}else{
				date_select.setBackgroundResource(R.color.white);
			}
		}
		return view;
	}
	/**
	 * Order matters: these four fields must be set before getweek builds the grid from them.
	 */
	public void getCalendar(int year, int month) {
		isLeapyear = sc.isLeapYear(year); // 是否为闰年
		daysOfMonth = sc.getDaysOfMonth(isLeapyear, month); // 某月的总天数
		dayOfWeek = sc.getWeekdayOfMonth(year, month); // 某月第一天为星期几
		lastDaysOfMonth = sc.getDaysOfMonth(isLeapyear, month - 1); // 上一个月的总天数
		getweek(year, month);
	}

	/**
	 * 将一个月中的每一天的值添加入数组dayNuber中
	 *
	 * @param month
	 */
	private void getweek(int year, int month) {
		int j = 1;
		// 得到当前月的所有日程日期(这些日期需要标记)
		for (int i = 0; i < dayNumber.length; i++) {
			if (i < dayOfWeek) { // 前一个月
				// temp is the previous month's day shown in cell 0: with 30 days last month and
				// dayOfWeek 3, cells 0 to 2 read 28, 29 and 30.
				int temp = lastDaysOfMonth - dayOfWeek + 1;
				dayNumber[i] = (temp + i) + "";
			} else if (i < daysOfMonth + dayOfWeek) { // 本月
				String day = String.valueOf(i - dayOfWeek + 1); // 得到的日期
				dayNumber[i] = (i - dayOfWeek + 1) + ""; // 对于当前月才去标记当前日期
				// Only a cell whose year, month and day all equal the system date sets
				// currentFlag.
				if (sys_year.equals(String.valueOf(year)) && sys_month.equals(String.valueOf(month)) && sys_day.equals(day)) {
					currentFlag = i;
				}
				// Zero-pads the header month, so 3 becomes "03"; this runs for every in-month cell
				// with the same result.
				if (month < 10) {
					setShowMonth("0" + month);
				} else {
					setShowMonth(String.valueOf(month));
				}
				setShowYear(String.valueOf(year));
			} else { // 下一个月
				// j counts the next month from 1 for the remaining cells; when the month ends at
				// position 32, positions 33 to 41 read 1 to 9.
				dayNumber[i] = j + "";
				j++;
			}
		}
		// Joins all 42 entries with ':' for the debug log under tag DAYNUMBER.
		String dayNumberText = "";
		for (int i = 0; i < dayNumber.length; i++) {
			dayNumberText = dayNumberText + dayNumber[i] + ":";
		}
		Log.d("DAYNUMBER", dayNumberText);
	}
	public int getDayOfWeek(){
		return dayOfWeek;
	}

	/**
	 * 点击每一个item时返回item中的日期
	 *
	 * @param position
	 * @return
	 */
	public String getDateByClickItem(int position) {
		// Parses the cell text, so getCalendar must have filled dayNumber first. Days below 10 get
		// a leading zero, 5 becoming "05". Cells of the neighbouring months return their own day
		// numbers as well.
		int number=Integer.parseInt(dayNumber[position]);
		String date = number<10?"0"+dayNumber[position]:dayNumber[position];
		return date;
	}

	/**
	 * 在点击gridView时，得到这个月中第一天的位置
	 *
	 * @return
	 */
	public int getStartPositon() {
		// Returns the first in-month index plus 7, one row of seven beyond the positions getView
		// uses; with dayOfWeek 3 the result is 10.
		return dayOfWeek + 7;
	}


	/**
	 * 在点击gridView时，得到这个月中最后一天的位置
	 *
	 * @return
	 */
	public int getEndPosition() {
		// Last in-month index plus the same 7-cell shift: dayOfWeek 3 and 31 days give 3 + 31 + 7
		// - 1 = 40.
		return (dayOfWeek + daysOfMonth + 7) - 1;
	}

	public String getShowYear() {
		return showYear;
	}

	public void setShowYear(String showYear) {
		this.showYear = showYear;
	}

	public String getShowMonth() {
		return showMonth;
	}

	public void setShowMonth(String showMonth) {
		this.showMonth = showMonth;
	}

	public String getAnimalsYear() {
		return animalsYear;
	}

	public void setAnimalsYear(String animalsYear) {
		this.animalsYear = animalsYear;
	}

}

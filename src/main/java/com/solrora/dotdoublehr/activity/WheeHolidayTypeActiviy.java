/*
 * Shows one to four wheel pickers for a value the caller asks for: a fixed list, half-step
 * amounts, a date, an hour and minute, or a category list fetched from a server. The integer extra
 * "type" selects the mode in init, which fills the wheels and restores positions the caller saved
 * from an earlier pick. Server lists arrive in mHandler, which keeps the beans in fields and puts
 * their names on the middle wheel. In the date modes, onItemSelected keeps the length of the day
 * wheel in step with the chosen year and month. On confirm, onClick maps the wheel positions back
 * to strings or beans and hands them over through setResult or a broadcast, together with the
 * positions so the picker can reopen on the same item. Confirm, cancel, the back key and taps on
 * the empty area all close the picker through mAnim.
 */
package com.solrora.dotdoublehr.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.base.MyBaseActivity;
import com.solrora.dotdoublehr.bean.AppCategory;
import com.solrora.dotdoublehr.bean.AppChildrenCategory;
import com.solrora.dotdoublehr.bean.AppDepartment1;
import com.solrora.dotdoublehr.bean.AppLeaveListBean;
import com.solrora.dotdoublehr.bean.AppWageChangeCategories;
import com.solrora.dotdoublehr.entity.AppCategoriesEntity;
import com.solrora.dotdoublehr.entity.AppDepartmentListEntity;
import com.solrora.dotdoublehr.entity.AppLeaveListEntity;
import com.solrora.dotdoublehr.entity.AppWagesCategoriesEntity;
import com.solrora.dotdoublehr.http.HttpResult;
import com.solrora.dotdoublehr.util.AppUtils;
import com.solrora.dotdoublehr.util.Constant;
import com.solrora.dotdoublehr.wheel.WheelPicker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WheeHolidayTypeActiviy extends MyBaseActivity implements
		View.OnClickListener,WheelPicker.OnItemSelectedListener {
	/**
	 * Current month from Calendar.MONTH, so it is 0-based (January is 0). It also serves as the
	 * month wheel index for today.
	 */
	private int cMonth;
	/**
	 * Current day of the month, 1-based. The day wheel index for today is cDay - 1.
	 */
	private int cDay;
	private int cYear;
	public static final int RESULT_CODE = 1;
	/**
	 * Year wheel in the date modes, which make it visible.
	 */
	@AbIocView(id = R.id.wv_content1)
	private WheelPicker wv_content1;
	/**
	 * Middle wheel, used by every mode except 0. It holds the single list in the list modes, the
	 * month in the date modes and the hour in mode 102.
	 */
	@AbIocView(id = R.id.wv_content2)
	private WheelPicker wv_content2;
	/**
	 * Day wheel in the date modes and minute wheel in mode 102. In the date modes its list is
	 * replaced in onItemSelected.
	 */
	@AbIocView(id = R.id.wv_content3)
	private WheelPicker wv_content3;
	/**
	 * Morning/afternoon wheel, shown and filled only in mode 2 when isPm is set.
	 */
	@AbIocView(id = R.id.wv_content4)
	private WheelPicker wv_content4;
	/**
	 * Tapping this view closes the picker without setting a result, the same as cancel.
	 */
	@AbIocView(id = R.id.empty_view, click = "onClick")
	private View empty_view;
	@AbIocView(id = R.id.tv_ensure)
	private TextView tv_ensure;
	@AbIocView(id = R.id.tv_cancel)
	private TextView tv_cancel;
	/**
	 * Category beans from the AppCategoriesEntity branch of mHandler. onClick indexes this list
	 * with the middle wheel position, so the list and the wheel must keep the same order.
	 */
	private List<AppCategory> listAppCategory=null;
	/**
	 * Department beans from the AppDepartmentListEntity branch, in the same order as the wheel
	 * labels.
	 */
	private List<AppDepartment1> departmentList;
	/**
	 * Names built from whichever server list arrived, shown on the middle wheel.
	 */
	private List<String> holidayTytpList;
	/**
	 * First-level wage change categories, filled when isFirst is true.
	 */
	private List<AppWageChangeCategories> appCategories=null;
	/**
	 * Children of the first-level category at index position, filled when isFirst is false.
	 */
	private List<AppChildrenCategory> children=null;
	/**
	 * Leave beans from the AppLeaveListEntity branch, read back by wheel index in mode 100.
	 */
	private List<AppLeaveListBean> appleaves=null;
	private List<String> list1;// 用于存放年份
	private List<String> list2;// 用于存放月份
	private List<String> list3;// 用于存放日
	private List<String> list4;// 用于存放上下午
	/**
	 * List for the modes that build their entries in init. onClick reads the chosen string from it
	 * by wheel position.
	 */
	private List<String> sList;// 用于存放信息
	/**
	 * Day labels rebuilt for the current year and month, replaced on each selection in the date
	 * modes.
	 */
	private List<String> dList;// 用于存放日
	/**
	 * Mode chosen by the caller. 0 shows a toast and closes at once.
	 */
	private int type = 0;
	/**
	 * In mode 5, true picks a first-level wage category and false picks among the children of the
	 * category at position. The handler uses it to choose which level to show.
	 */
	private boolean isFirst=true;
	private int position=0;
	private boolean isPm = false;
	/**
	 * Returned unchanged in the broadcasts for modes 14 and 103.
	 */
	private int what=0;
	/**
	 * Returned unchanged in the results for modes 13, 17 and 66.
	 */
	private String flagindex=null;
	/**
	 * year is the first year on the year wheel, so year plus the wheel index gives the calendar
	 * year. days is the length of the first day list.
	 */
	private int year, month, days;
	/**
	 * Positions the caller saved from an earlier pick. position1 is the middle wheel in the list
	 * modes. position2 to position4 are year, month and day, or hour and minute in mode 102.
	 * position5 is the half-day wheel.
	 */
	private int position1 = 0;
	private int position2 = 0;
	private int position3 = 0;
	private int position4 = 0;
	private int position5=0;
	/**
	 * A non-zero first restores the saved date positions instead of today. Modes 16 and 103 check
	 * first1 instead.
	 */
	private int first = 0;
	private int first1 = 0;
	/**
	 * Today as year-month-day without zero padding, e.g. 2024-3-5.
	 */
	private String date;
	/**
	 * Running half-day total used to label the mode 3 entries.
	 */
	private double mDay = 0;
	/**
	 * Running half-hour total used to label the mode 8 entries.
	 */
	private double hours = 0;
	private int minute = 0;
	/**
	 * Zero-padded hour and minute labels, rewritten while the mode 102 lists are built.
	 */
	private String hours1 = "00";
	private String minute1 = "00";
	/**
	 * Minutes since midnight for the chosen mode 102 time; for example, 13:30 gives 810.
	 */
	private double min = 0.0;
	/**
	 * Whole-hour counter: it gives the whole-hour labels in mode 8 and the hours from 10 up in
	 * mode 102.
	 */
	private int hours2;
	/**
	 * When set to 66, modes 2 and 14 do not allow a date before today; the wheels are moved back
	 * to today.
	 */
	private int vacuse=0;
	/**
	 * Keeps the last value returned by compare_date.
	 */
	private int i = 0;
	/**
	 * Step counter for mode 8. Even values produce a whole-hour label.
	 */
	private int j = 1;
	/**
	 * Passed in by the caller and returned in the mode 16 broadcast.
	 */
	private int temp=-1;
	/**
	 * Month numbers (1-based) before and after the latest selection. A difference between them
	 * resets the day wheel to the first day.
	 */
	private int mChange=-1;
	private int mChange1=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init reads and fills the wheel views, so the layout has to be in place first.
		setContentView(R.layout.wheel_jiaqileixing);
		init();
	}

	@Override
	protected void init() {
		// Today's date is read once. The date modes and the clamp in onItemSelected compare
		// against these values.
		Calendar c = Calendar.getInstance();
		cMonth = c.get(Calendar.MONTH);
		cDay = c.get(Calendar.DATE);
		cYear = c.get(Calendar.YEAR);
		month = cMonth+1;
		date = cYear + "-" + month + "-" + cDay;
		type = getIntent().getIntExtra("type", 0);
		what=getIntent().getIntExtra("what", 0);
		flagindex=getIntent().getStringExtra("flagindex");
		vacuse = getIntent().getIntExtra("vacuse", 0);
		temp = getIntent().getIntExtra("temp",-1);
		isPm = getIntent().getBooleanExtra("isPm", false);
		tv_ensure.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
		// Created before the switch so that the list modes can append to it. Modes that use a
		// server list leave it empty.
		sList = new ArrayList<String>();
		position1 = getIntent().getIntExtra("position1", 0);
		position2 = getIntent().getIntExtra("position2", 0);
		position3 = getIntent().getIntExtra("position3", 0);
		position4 = getIntent().getIntExtra("position4", 0);
		position5 = getIntent().getIntExtra("position5", 0);
		first = getIntent().getIntExtra("first", 0);
		first1 = getIntent().getIntExtra("first1", 0);
		switch (type) {
		case 0:
			Toast.makeText(getApplicationContext(), "没有数据!!!", Toast.LENGTH_SHORT)
					.show();
			mAnim();
			break;

		case 1:// 假期类型
			sList.add("产假");
			sList.add("探亲假");
			sList.add("公休假");
			sList.add("陪产假");
			wv_content2.setData(sList);
			wv_content2.setOnItemSelectedListener(this);
			wv_content2.setSelectedItemPosition(position1);
			break;
		case 2:// 年月日

			// The year wheel runs from 2016 to 2036, 21 entries. The index for today, cYear -
			// 2016, lies on the list only while the current year is within that range.
			year = 2016;
			list1 = new ArrayList<String>();
			list2 = new ArrayList<String>();
			list3 = new ArrayList<String>();
			list4 = new ArrayList<String>();
			for (int i = 2016; i <= 2036; i++) {
				list1.add(i + "年");
			}
			for (int j = 1; j <= 12; j++) {
				list2.add(j + "月");
			}
			// Month 1 always has 31 days, so the leap flag has no effect and the first day list
			// holds 31 entries. onItemSelected rebuilds it when a wheel changes.
			days = getDaysOfMonth(isLeapYear(2016), 1);
			for (int m = 1; m <= days; m++) {
				list3.add(m + "日");
			}
			if (isPm) {
				wv_content4.setVisibility(View.VISIBLE);
				list4.add("上午");
				list4.add("下午");
			} else {
				wv_content4.setVisibility(View.GONE);
			}
			wv_content1.setData(list1);
			wv_content2.setData(list2);
			wv_content3.setData(list3);
			if (isPm) {
				wv_content4.setData(list4);
			}
			// Month and day wrap around at their ends; the year wheel does not.
			wv_content2.setCyclic(true);
			wv_content3.setCyclic(true);
			wv_content1.setVisibility(View.VISIBLE);
			wv_content3.setVisibility(View.VISIBLE);
			// The current year is selected, counted from 2016, the first year on this wheel. With
			// a non-zero first, the caller's saved positions are restored instead.
			if (first == 0) {
				wv_content1.setSelectedItemPosition(cYear - year);
				wv_content2.setSelectedItemPosition(cMonth);
				wv_content3.setSelectedItemPosition(cDay - 1);
				if (isPm) {
					wv_content4.setSelectedItemPosition(0);
				}
			} else {
				wv_content1.setSelectedItemPosition(position2);
				wv_content2.setSelectedItemPosition(position3);
				wv_content3.setSelectedItemPosition(position4);
				if (isPm) {
					wv_content4.setSelectedItemPosition(position5);
				}
			}
			// Records the starting month (1-based) so that the first onItemSelected can tell
			// whether the month changed.
			mChange1 = wv_content2.getCurrentItemPosition() + 1;
			wv_content1.setOnItemSelectedListener(this);
			wv_content2.setOnItemSelectedListener(this);
			wv_content3.setOnItemSelectedListener(this);
			if (isPm) {
				wv_content4.setOnItemSelectedListener(this);
			}
			break;
		case 3: // 调休
			// Builds sixty entries in half-day steps: 0.5天, 1.0天 … 30.0天. A double keeps its
			// decimal part when joined to a string, so whole days show as 1.0.
			for (int i = 0; i <=59 ; i++) {
				mDay=mDay+0.5;
				sList.add(mDay+"天");
				wv_content2.setData(sList);
				wv_content2.setOnItemSelectedListener(this);
			}
			wv_content2.setSelectedItemPosition(position1);
			break;
		case 4:// 异动
			sList.add("部门变更");
			sList.add("岗位变更");
			wv_content2.setData(sList);
			wv_content2.setOnItemSelectedListener(this);
			wv_content2.setSelectedItemPosition(position1);
			break;
		case 5://工资变更类型
			// isFirst and position are read before the request because the wage branch of mHandler
			// uses both to choose which level to list.
			isFirst=getIntent().getBooleanExtra("isFirst", true);
			position=getIntent().getIntExtra("position", 0);
			salary_form();
			wv_content2.setSelectedItemPosition(position1);
			break;
		case 6://留言类型
			// The category kind string selects the list requested. mHandler is handed to the
			// request; its AppCategoriesEntity branch fills listAppCategory and the wheel.
			categoryList(Constant.companyId,"message");
			wv_content2.setSelectedItemPosition(position1);
			break;
		case 7://加班
			categoryList(Constant.companyId,"overWork");
			wv_content2.setSelectedItemPosition(position1);
			break;
		case 8:// 小时
			// Builds 48 entries from 0.5 to 24 hours. With j starting at 1: i=0 gives "0.5小时", i=1
			// gives hours2=(1+1)/2=1 and "1小时", and i=2 gives "1.5小时". Whole hours therefore show
			// without a decimal.
			for (int i = 0; i <= 47; i++) {
				if (j%2==0) {
					hours2=(i+1)/2;
					sList.add(hours2+"小时");
					hours=hours+0.5;
				}else {
					hours=hours+0.5;
					sList.add(hours+"小时");
				}
					j++;
				wv_content2.setData(sList);
				wv_content2.setOnItemSelectedListener(this);
			}
			wv_content2.setSelectedItemPosition(position1);
			break;
		case 9://离职
			categoryList(Constant.companyId,"quit");
			wv_content2.setSelectedItemPosition(position1);
			break;
		case 10://辞退
			categoryList(Constant.companyId,"dismiss");
			wv_content2.setSelectedItemPosition(position1);
			break;
		case 11:
			categoryList(Constant.companyId,"unit");
			wv_content2.setSelectedItemPosition(position1);
			break;
		case 12://性别
			sList.add("男");
			sList.add("女");
			wv_content2.setData(sList);
			wv_content2.setOnItemSelectedListener(this);
			wv_content2.setSelectedItemPosition(position1);
			break;
		case 13:
			categoryList(Constant.companyId,"unit");
			wv_content2.setSelectedItemPosition(position1);
			break;
		case 14://出生年月日
			// A local year that shadows the temp field. The wheel holds 101 years ending with this
			// year, so index 100 is the current year.
			int temp=c.get(Calendar.YEAR);
			list1 = new ArrayList<String>();
			list2 = new ArrayList<String>();
			list3 = new ArrayList<String>();
			year = temp-100;
			for (int i = year; i <= temp; i++) {
				list1.add(i + "年");
			}
			for (int j = 1; j <= 12; j++) {
				list2.add(j + "月");
			}
			// January again, so the first list has 31 days whatever the year.
			days = getDaysOfMonth(isLeapYear(year), 1);
			for (int m = 1; m <= days; m++) {
				list3.add(m + "日");
			}
			wv_content1.setData(list1);
			wv_content2.setData(list2);
			wv_content3.setData(list3);
			wv_content2.setCyclic(true);
			wv_content3.setCyclic(true);
			wv_content1.setVisibility(View.VISIBLE);
			wv_content3.setVisibility(View.VISIBLE);
			if (first == 0) {
				wv_content1.setSelectedItemPosition(100);
				wv_content2.setSelectedItemPosition(cMonth);
				wv_content3.setSelectedItemPosition(cDay - 1);
			} else {
				wv_content1.setSelectedItemPosition(position2);
				wv_content2.setSelectedItemPosition(position3);
				wv_content3.setSelectedItemPosition(position4);
			}
			mChange1 = wv_content2.getCurrentItemPosition() + 1;
			wv_content1.setOnItemSelectedListener(this);
			wv_content2.setOnItemSelectedListener(this);
			wv_content3.setOnItemSelectedListener(this);
			break;
			case 15://入职日期
				// 21 years centred on this year, so index 10 is the current year.
				int temp1=c.get(Calendar.YEAR);
				list1 = new ArrayList<String>();
				list2 = new ArrayList<String>();
				list3 = new ArrayList<String>();
				year = temp1-10;
				for (int i = year; i <= temp1+10; i++) {
					list1.add(i + "年");
				}
				for (int j = 1; j <= 12; j++) {
					list2.add(j + "月");
				}
				// Month 1 gives 31 days here too, so the cYear leap check does not change the
				// count.
				days = getDaysOfMonth(isLeapYear(cYear), 1);
				for (int m = 1; m <= days; m++) {
					list3.add(m + "日");
				}
				wv_content1.setData(list1);
				wv_content2.setData(list2);
				wv_content3.setData(list3);
				wv_content2.setCyclic(true);
				wv_content3.setCyclic(true);
				wv_content1.setVisibility(View.VISIBLE);
				wv_content3.setVisibility(View.VISIBLE);
				if (first == 0) {
					wv_content1.setSelectedItemPosition(10);
					wv_content2.setSelectedItemPosition(cMonth);
					wv_content3.setSelectedItemPosition(cDay - 1);
				} else {
					wv_content1.setSelectedItemPosition(position2);
					wv_content2.setSelectedItemPosition(position3);
					wv_content3.setSelectedItemPosition(position4);
				}
				wv_content1.setOnItemSelectedListener(this);
				wv_content2.setOnItemSelectedListener(this);
				wv_content3.setOnItemSelectedListener(this);
				break;
			case 16://合同到期日期
				// 101 years centred on this year, so index 50 is the current year. The saved
				// positions are restored when first1, not first, is non-zero.
				int temp2=c.get(Calendar.YEAR);
				list1 = new ArrayList<String>();
				list2 = new ArrayList<String>();
				list3 = new ArrayList<String>();
				year = temp2-50;
				for (int i = year; i <= temp2+50; i++) {
					list1.add(i + "年");
				}
				for (int j = 1; j <= 12; j++) {
					list2.add(j + "月");
				}
				days = getDaysOfMonth(isLeapYear(year), 1);
				for (int m = 1; m <= days; m++) {
					list3.add(m + "日");
				}
				wv_content1.setData(list1);
				wv_content2.setData(list2);
				wv_content3.setData(list3);
				wv_content2.setCyclic(true);
				wv_content3.setCyclic(true);
				wv_content1.setVisibility(View.VISIBLE);
				wv_content3.setVisibility(View.VISIBLE);
				if (first1 == 0) {
					wv_content1.setSelectedItemPosition(50);
					wv_content2.setSelectedItemPosition(cMonth);
					wv_content3.setSelectedItemPosition(cDay - 1);
				} else {
					wv_content1.setSelectedItemPosition(position2);
					wv_content2.setSelectedItemPosition(position3);
					wv_content3.setSelectedItemPosition(position4);
				}
				wv_content1.setOnItemSelectedListener(this);
				wv_content2.setOnItemSelectedListener(this);
				wv_content3.setOnItemSelectedListener(this);
				break;
		case 17://员工类型
			categoryList(Constant.companyId,"production");
			wv_content2.setSelectedItemPosition(position1);
			break;
		case 18://部门
			// An empty filter value is passed. The department branch of mHandler fills
			// departmentList and the wheel.
			department_list("");
			wv_content2.setSelectedItemPosition(position1);
			break;
		case 19://小时
			// Plain labels 0 to 23, so the chosen index equals the hour.
			for (int i = 0; i <= 23; i++) {
				sList.add(i+"");
			}
			wv_content2.setData(sList);
			wv_content2.setOnItemSelectedListener(this);
			wv_content2.setSelectedItemPosition(position1);
			break;
		case 20://分钟
			// Plain labels 0 to 59, so the chosen index equals the minute.
			for (int i = 0; i <= 59; i++) {
				sList.add(i+"");
			}
			wv_content2.setData(sList);
			wv_content2.setOnItemSelectedListener(this);
			wv_content2.setSelectedItemPosition(position1);
			break;
		case 66://记录类型
			categoryList(Constant.companyId,"record");
			wv_content2.setSelectedItemPosition(position1);
			break;
		case 99://请假类型
			categoryList(Constant.companyId,"leave");
			wv_content2.setSelectedItemPosition(position1);
			break;
		case 100://请假类型列表
			getLeaveList();
			wv_content2.setSelectedItemPosition(position1);
			break;
		case 101://带薪假
			categoryList(Constant.companyId,"paidLeave");
			wv_content2.setSelectedItemPosition(position1);
			break;
		case 102://时分
			// Both lists start with the "00" labels from the field defaults. Hours 1 to 9 are
			// padded as "01时" to "09时", and from 10 the counter hours2, which is still 0 when this
			// mode starts, has also reached 10. The result is 24 entries, "00时" to "23时", so each
			// index equals the hour.
			list2 = new ArrayList<String>();
			list3 = new ArrayList<String>();
			list2.add(hours1+"时");
			list3.add(minute1+"分");
			for (int i = 1; i <= 23; i++) {
				if (i<10) {
					hours1="0"+i;
					hours2++;
					list2.add(hours1+"时");
				}else if (i>=10) {
					hours2++;
					list2.add(hours2+"时");
				}
			}
			// Built in the same way: 60 entries, "00分" to "59分", with index equal to the minute.
			for (int i = 1; i <= 59; i++) {
				if (i<10) {
					minute1="0"+i;
					minute++;
					list3.add(minute1+"分");
				}else if (i>=10) {
					minute++;
					list3.add(minute+"分");
				}
			}
			//设置间距
			wv_content3.setX(50);
			wv_content2.setData(list2);
			wv_content3.setData(list3);
			wv_content3.setVisibility(View.VISIBLE);
			wv_content2.setOnItemSelectedListener(this);
			wv_content3.setOnItemSelectedListener(this);
			// position3 and position4 are reused here for the hour and the minute.
			wv_content2.setSelectedItemPosition(position3);
			wv_content3.setSelectedItemPosition(position4);
			break;
		case 103://合同到期日期
			// Same wheels as mode 16 (101 years, index 50 is the current year), but the confirm
			// path sends a different broadcast.
			int temp3=c.get(Calendar.YEAR);
			list1 = new ArrayList<String>();
			list2 = new ArrayList<String>();
			list3 = new ArrayList<String>();
			year = temp3-50;
			for (int i = year; i <= temp3+50; i++) {
				list1.add(i + "年");
			}
			for (int j = 1; j <= 12; j++) {
				list2.add(j + "月");
			}
			days = getDaysOfMonth(isLeapYear(year), 1);
			for (int m = 1; m <= days; m++) {
				list3.add(m + "日");
			}
			wv_content1.setData(list1);
			wv_content2.setData(list2);
			wv_content3.setData(list3);
			wv_content2.setCyclic(true);
			wv_content3.setCyclic(true);
			wv_content1.setVisibility(View.VISIBLE);
			wv_content3.setVisibility(View.VISIBLE);
			if (first1 == 0) {
				wv_content1.setSelectedItemPosition(50);
				wv_content2.setSelectedItemPosition(cMonth);
				wv_content3.setSelectedItemPosition(cDay - 1);
			} else {
				wv_content1.setSelectedItemPosition(position2);
				wv_content2.setSelectedItemPosition(position3);
				wv_content3.setSelectedItemPosition(position4);
			}
			wv_content1.setOnItemSelectedListener(this);
			wv_content2.setOnItemSelectedListener(this);
			wv_content3.setOnItemSelectedListener(this);
			break;
		}
	}

	public void mAnim() {
		// finish comes first; overridePendingTransition then replaces the default exit animation
		// for that finish.
		this.finish();
		WheeHolidayTypeActiviy.this.overridePendingTransition(
				R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
	}

	// 退出时的动画
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed (true is returned) so that closing always uses mAnim's slide.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			mAnim();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.empty_view:
			mAnim();
			break;
		case R.id.tv_ensure:
			// Each mode puts its own extras here. Result code -1 equals Activity.RESULT_OK. If a
			// mode's list has not loaded, no result is set and the picker just closes.
			Intent intent = new Intent();
			// Locally built lists: the label and its index are returned.
			if (type == 1 || type == 3 || type==4||type==8) {
				if (sList.get(wv_content2.getCurrentItemPosition())!=null) {					
					intent.putExtra("seletedItem", sList.get(wv_content2.getCurrentItemPosition()));		
					intent.putExtra("position1", wv_content2.getCurrentItemPosition());		
					setResult(-1, intent);
				}
			}else if (type==6||type==7||type==9||type==10||type==99||type==101) {
				if (listAppCategory!=null) {
						AppCategory appCategory=listAppCategory.get(wv_content2.getCurrentItemPosition());
						if (appCategory!=null) {
							intent.putExtra("seletedItem", appCategory.getName());		
							intent.putExtra("categoryId", appCategory.getId()+"");		
							intent.putExtra("position1", wv_content2.getCurrentItemPosition());		
							setResult(-1, intent);
						}
				}
			}else if (type == 2) {
				// The formatted date plus the raw wheel positions, so the caller can reopen the
				// picker on the same date.
				intent.putExtra("seletedItem", getStringDate());
				 intent.putExtra("position2",wv_content1.getCurrentItemPosition());
				 intent.putExtra("position3",wv_content2.getCurrentItemPosition());
				 intent.putExtra("position4",wv_content3.getCurrentItemPosition());
				 if (isPm) {
					 intent.putExtra("position5",wv_content4.getCurrentItemPosition());
				}
				setResult(-1, intent);
			}else if (type==11) {
				if (listAppCategory!=null) {					
					AppCategory salaryGrade=listAppCategory.get(wv_content2.getCurrentItemPosition());
					if (salaryGrade!=null) {
						intent.putExtra("seletedItem", salaryGrade.getName());		
						intent.putExtra("categoryId", salaryGrade.getId()+"");		
						intent.putExtra("position1", wv_content2.getCurrentItemPosition());		
						setResult(-1, intent);
					}
				}
			}else if (type ==5) {
				// The wage category chosen at the first level, or one of its children when isFirst
				// is false.
				if (isFirst) {					
					if (appCategories!=null) {
						AppWageChangeCategories wageChangeCategory=appCategories.get(wv_content2.getCurrentItemPosition());
						intent.putExtra("seletedItem", wageChangeCategory.getCategoryName());		
						intent.putExtra("categoryId", wageChangeCategory.getCategoryId()+"");		
						intent.putExtra("isDefault", wageChangeCategory.getIsDefault());		
						intent.putExtra("position", wv_content2.getCurrentItemPosition());		
						intent.putExtra("position1", wv_content2.getCurrentItemPosition());		
						//如果有二级联动时，如果二级列表为空，则提示用户
						if (!wageChangeCategory.getIsDefault()) {//为true时,传给工资变更类型一级列表！！
							// A non-default category also returns its first child. If it has no
							// children, a toast is shown but the parent is still returned.
							if (wageChangeCategory.getChildren().size() > 0) {//二级列表不为空
								intent.putExtra("child", wageChangeCategory.getChildren().get(0).getCategoryName());
								intent.putExtra("childId", wageChangeCategory.getChildren().get(0).getCategoryId() + "");
							}else {
								AppUtils.showToast(this, "暂无"+wageChangeCategory.getCategoryName()+"类型");
							}
						}
								}
				}else {
					if (children!=null) {
						AppChildrenCategory child=children.get(wv_content2.getCurrentItemPosition());
						intent.putExtra("position1", wv_content2.getCurrentItemPosition());		
						intent.putExtra("seletedItem", child.getCategoryName());		
						intent.putExtra("categoryId", child.getCategoryId()+"");		
					}
				}
				// A result is set only when the list for the current level has loaded.
				if (isFirst ? appCategories!=null : children!=null) {
					setResult(-1, intent);
				}
			}else if (type == 100) {
				if (appleaves!=null) {					
					AppLeaveListBean leaveList=appleaves.get(wv_content2.getCurrentItemPosition());
					intent.putExtra("seletedItem", leaveList.getName());		
					intent.putExtra("categoryId", leaveList.getId()+"");		
					intent.putExtra("days", leaveList.getDays()+"");	
					intent.putExtra("isInfinite", leaveList.getIsInfinite());	
					intent.putExtra("position1", wv_content2.getCurrentItemPosition());		
					setResult(-1, intent);
				}
			}else if (type==12) {
				// Mode 12 reports the choice through a broadcast instead of a result, then closes.
				if (sList!=null) {
					if (sList.get(wv_content2.getCurrentItemPosition())!=null) {
						sendBroadcast(new Intent("modifyinfo_success1").putExtra("type", 3).putExtra("information", sList.get(wv_content2.getCurrentItemPosition())).putExtra("position1",wv_content2.getCurrentItemPosition()).putExtra("mtype", 1));
					finish();
				}	
				}
			}else if (type==14||type==15||type==16||type==103) {
				// Modes 14, 16 and 103 broadcast the date and positions, each with its own action
				// and extras. Mode 15 returns them as the activity result.
				if (type==14) {
					sendBroadcast(new Intent("modifyinfo_success1").putExtra("type", 5).putExtra("what", what).putExtra("information", getStringDate()).putExtra("position2",wv_content1.getCurrentItemPosition())
							  .putExtra("position3",wv_content2.getCurrentItemPosition()).putExtra("position4",wv_content3.getCurrentItemPosition()).putExtra("mtype", 2));
				}else if (type==15) {
					new Intent().putExtra("type", 31).putExtra("date", getStringDate()).putExtra("position2",wv_content1.getCurrentItemPosition())
							  .putExtra("position3",wv_content2.getCurrentItemPosition()).putExtra("position4",wv_content3.getCurrentItemPosition());
					setResult(-1, new Intent().putExtra("date", getStringDate()).putExtra("position2",wv_content1.getCurrentItemPosition())
							  .putExtra("position3",wv_content2.getCurrentItemPosition()).putExtra("position4",wv_content3.getCurrentItemPosition()));
				}else if (type==16) {
					sendBroadcast(new Intent("modifyinfo_success2").putExtra("temp", temp).putExtra("date", getStringDate()).putExtra("position2",wv_content1.getCurrentItemPosition())
							  .putExtra("position3",wv_content2.getCurrentItemPosition()).putExtra("position4",wv_content3.getCurrentItemPosition()).putExtra("mtime", 2));
				}else if (type==103) {
					sendBroadcast(new Intent("modifyinfo_success4").putExtra("type", 33).putExtra("what", what).putExtra("information", getStringDate()).putExtra("position2",wv_content1.getCurrentItemPosition())
							  .putExtra("position3",wv_content2.getCurrentItemPosition()).putExtra("position4",wv_content3.getCurrentItemPosition()).putExtra("mtime", 3));
				}
			}else if (type==17||type==66) {
				// These modes return the whole bean and the caller's flagindex instead of a name
				// and id.
				if (listAppCategory!=null) {					
					AppCategory appCategory=listAppCategory.get(wv_content2.getCurrentItemPosition());
					if (appCategory!=null) {
						intent.putExtra("appCategory", appCategory);
						intent.putExtra("flagindex", flagindex);
						setResult(-1, intent);
					}
				}
			}else if (type==13) {
				if (listAppCategory!=null) {					
					AppCategory appCategory=listAppCategory.get(wv_content2.getCurrentItemPosition());
					if (appCategory!=null) {
						intent.putExtra("appCategory", appCategory);
						intent.putExtra("flagindex", flagindex);
						setResult(-1, intent);
					}
				}
			}else if (type==18) {
				// Returns the department name and id with the wheel index.
				if (departmentList!=null) {					
					AppDepartment1 department=departmentList.get(wv_content2.getCurrentItemPosition());
					intent.putExtra("seletedItem", department.getName());		
					intent.putExtra("departmentId", department.getDepartmentId()+"");		
					intent.putExtra("position1", wv_content2.getCurrentItemPosition());		
					setResult(-1, intent);
				}
			}else if (type==102) {//结束时间
				 // Because index equals value on both wheels, hour 13 and minute 30 give 13*60+30
				 // = 810.
				 min=wv_content2.getCurrentItemPosition()*60+wv_content3.getCurrentItemPosition();
				intent.putExtra("information", getItemDate());
				intent.putExtra("min", min);
				intent.putExtra("position3", wv_content2.getCurrentItemPosition());
				intent.putExtra("position4", wv_content3.getCurrentItemPosition());
				setResult(-1, intent);
			}
			// Every confirm path ends here, so the picker closes even when nothing was set.
			mAnim();
			break;
		case R.id.tv_cancel:
			mAnim();
			break;
		}
	}

	/**
	 * 获取选中日期
	 */
	public String getStringDate() {

		// The wheel index plus the first year of the wheel gives the year. On the 2016 wheel, year
		// index 8, month index 2 and day index 4 give 2024-03-05.
		int year =wv_content1.getCurrentItemPosition() + this.year;
		int month = wv_content2.getCurrentItemPosition() + 1;

		int day = wv_content3.getCurrentItemPosition() + 1;
		String strInfo = "";
		// Month and day are padded to two digits, giving the yyyy-MM-dd form.
		if (month < 10) {
			strInfo = year + "-0" + month;
		} else {
			strInfo = year + "-" + month;
		}
		if (day < 10) {
			strInfo += "-0" + day;
		} else {
			strInfo += "-" + day;
		}
		return strInfo;
	}

	/**
	 * 比较时间大小
	 * 
	 * @param DATE1
	 *            后一个日期
	 * @param DATE2
	 *            前一个日期
	 * @return 1 DATE1不早于DATE2，2 DATE1早于DATE2，解析失败返回0
	 * */
	public int compare_date(String DATE1, String DATE2) {

		// Both strings must be in yyyy-MM-dd form. A parse error is printed and falls through to
		// return 0. A successful comparison also stores its result in the field i.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date dt1 = df.parse(DATE1);
			Date dt2 = df.parse(DATE2);
			if (dt1.getTime() >= dt2.getTime()) { 
				i=1;
				return i;
			} else if (dt1.getTime() < dt2.getTime()) {
				i=2;
				return i;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return 0;
	}
	

	/**
	 * 获取时间结束时间
	 */
	public String getItemDate() {

		// In mode 102 these are the hour and minute indexes, joined by a space without padding;
		// for example, 9 and 5 give "9 5".
		int month = wv_content2.getCurrentItemPosition();
		int day = wv_content3.getCurrentItemPosition();
		String strInfo = "";
		strInfo =  month+" "+day;
		return strInfo;
	}

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
		if (type==2||type==14) {
			// Rebuilds the day labels for the chosen year and month. For example, year index 8 on
			// the 2016 wheel and month index 1 give February 2024, which has 29 days.
			dList = new ArrayList<String>();
			// mChange takes the previous month and mChange1 the new one, both 1-based.
			mChange=mChange1;
			mChange1=wv_content2.getCurrentItemPosition()+1;
			int p1=wv_content1.getCurrentItemPosition();
			int p2=wv_content2.getCurrentItemPosition();
			int temp1=p1+year;
			int temp2=p2+1;
			int days=getDaysOfMonth(isLeapYear(temp1), temp2);
			for (int i = 1; i <= days; i++) {
				 dList.add(i + "日");
			}
			wv_content3.setData(dList);
			// The day resets to the 1st only when the month changed. A change of year or day keeps
			// the day index.
			if (mChange!=temp2) {					
				wv_content3.setSelectedItemPosition(0);
			}
			// With vacuse 66, a date in an earlier year is pulled forward to today, as is a date in
			// the current year when the month is before the current month, or when it is the
			// current month and the day is before today. The 2016 here matches the first year of
			// the type 2 wheel.
			if (vacuse==66) {
				if (wv_content1.getCurrentItemPosition() + 2016<cYear) {
					wv_content1.setSelectedItemPosition(cYear - 2016);
					wv_content2.setSelectedItemPosition(cMonth);
					wv_content3.setSelectedItemPosition(cDay - 1);
					return;
				}
				if (wv_content1.getCurrentItemPosition() + 2016<=cYear) {//当前年
					if (wv_content2.getCurrentItemPosition()<cMonth) {//当前月
						wv_content2.setSelectedItemPosition(cMonth);
						wv_content3.setSelectedItemPosition(cDay - 1);
						return;
					}
					if (wv_content2.getCurrentItemPosition()<cMonth&&wv_content3.getCurrentItemPosition()<cDay-1) {//当前月
						wv_content2.setSelectedItemPosition(cMonth);
						wv_content3.setSelectedItemPosition(cDay - 1);
						return;
					}
					if (wv_content2.getCurrentItemPosition()==cMonth&&wv_content3.getCurrentItemPosition()<cDay-1) {//当前月
						wv_content2.setSelectedItemPosition(cMonth);
						wv_content3.setSelectedItemPosition(cDay - 1);
						return;
					}
				}	
			}
		}else if (type==15) {
			// Mode 15 only adjusts the number of days. It never resets the day position or clamps
			// the date to today.
			dList = new ArrayList<String>();
			int p1=wv_content1.getCurrentItemPosition();
			int p2=wv_content2.getCurrentItemPosition();
			int temp1=p1+year;
			int temp2=p2+1;
			int days=getDaysOfMonth(isLeapYear(temp1), temp2);
			for (int i = 1; i <= days; i++) {
				 dList.add(i + "日");
			}
			wv_content3.setData(dList);
		}else if (type==103||type==16) {
			// Same adjustment for modes 16 and 103, also without a reset or clamp.
			dList = new ArrayList<String>();
			int p1=wv_content1.getCurrentItemPosition();
			int p2=wv_content2.getCurrentItemPosition();
			int temp1=p1+year;
			int temp2=p2+1;
			int days=getDaysOfMonth(isLeapYear(temp1), temp2);
			for (int i = 1; i <= days; i++) {
				 dList.add(i + "日");
			}
			wv_content3.setData(dList);
		}
    }

    /**
     * Gregorian rule: 2000 passes the first test (true), 1900 fails the second (false), 2023 is
     * not divisible by 4 (false), and 2024 reaches the end (true).
     */
    public boolean isLeapYear(int year) {
		if (year % 100 == 0 && year % 400 == 0)
			return true;
		else if (year % 100 == 0 || year % 4 != 0)
			return false;
		return true;
	}

	/**
	 * @param month
	 *            1~12
	 */
	public int getDaysOfMonth(boolean isleapyear, int month) {
		// A month outside 1–12 matches no case and gives 0, which yields an empty day list.
		int daysOfMonth = 0;
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			daysOfMonth = 31;
			break;
		case 2:
			if (isleapyear)
				daysOfMonth = 29;
			else
				daysOfMonth = 28;
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			daysOfMonth = 30;
		}
		return daysOfMonth;
	}
	
	/**
	 * Created without a looper argument during activity construction, so it uses the main thread
	 * and can set wheel data directly.
	 */
	@SuppressLint("HandlerLeak")
	private  Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			// Each what value is paired with the entity class that msg.obj is cast to. A null
			// object is ignored, and a failed response shows the server message. A successful but
			// empty list leaves the wheel unchanged, except in the wage branch, which closes the
			// picker.
			switch (msg.what) {
			case 144:
				AppDepartmentListEntity dpEntity=(AppDepartmentListEntity)msg.obj;
				if (dpEntity!=null) {
					if (dpEntity.isSuccess()) {
						if (dpEntity.getAppDepartmentList()!=null&&dpEntity.getAppDepartmentList().size()>0) {	
							// The bean list is kept so that onClick can map the wheel index back
							// to a department.
							departmentList = dpEntity.getAppDepartmentList();
							holidayTytpList=new ArrayList<String>();
							for (AppDepartment1 department : departmentList) {
								holidayTytpList.add(department.getName());
							}
							wv_content2.setData(holidayTytpList);
						}
					}else {
						AppUtils.showToast(mContext, dpEntity.getMsg());
					}
				}
				break;
			case 294:
				AppLeaveListEntity alEntity=(AppLeaveListEntity)msg.obj;
				if (alEntity!=null) {
					if (alEntity.isSuccess()) {
						if (alEntity.getAppleaves()!=null&&alEntity.getAppleaves().size()>0) {	
							// Kept so that onClick can return the name, id, days and isInfinite of
							// the chosen leave.
							appleaves = alEntity.getAppleaves();
							holidayTytpList=new ArrayList<String>();
							for (AppLeaveListBean app : appleaves) {
								holidayTytpList.add(app.getName());
							}
							wv_content2.setData(holidayTytpList);
						}
					}else {
						AppUtils.showToast(mContext, alEntity.getMsg());
					}
				}
				break;
			case 162:
				AppWagesCategoriesEntity wagesList=(AppWagesCategoriesEntity)msg.obj;
				if (wagesList!=null) {
					if (wagesList.isSuccess()) {
						if (wagesList.getAppCategories()!=null&&wagesList.getAppCategories().size()>0) {	
							holidayTytpList=new ArrayList<String>();
							if (isFirst) {
								appCategories = wagesList.getAppCategories();
								for (AppWageChangeCategories wage : appCategories) {
									holidayTytpList.add(wage.getCategoryName());
								}
							}else {
								// position comes from the caller and selects which first-level
								// category's children are listed.
								children = wagesList.getAppCategories().get(position).getChildren();
								for (AppChildrenCategory child : children) {
									holidayTytpList.add(child.getCategoryName());
								}
							}
							wv_content2.setData(holidayTytpList);
						}else {//为空时则代表无变更类型
							finish();
						}
					}else {
						AppUtils.showToast(mContext, wagesList.getMsg());
					}
				}
				break;
			case 5:
				AppCategoriesEntity categoriesEntity=(AppCategoriesEntity)msg.obj;
				if (categoriesEntity!=null) {
					if (categoriesEntity.isSuccess()) {
						if (categoriesEntity.getAppCategories()!=null&&categoriesEntity.getAppCategories().size()>0) {	
							// Kept so that onClick can map the wheel index back to a category
							// bean.
							listAppCategory = categoriesEntity.getAppCategories();
							holidayTytpList=new ArrayList<String>();
							for (AppCategory appCategory : listAppCategory) {
								holidayTytpList.add(appCategory.getName());
							}
							wv_content2.setData(holidayTytpList);
						}
					}else {
						AppUtils.showToast(mContext, categoriesEntity.getMsg());
					}
				}
				break;
			}	
		};
	};
	private void getLeaveList() {
		// Each request helper builds a new HttpResult with a loading text and hands it mHandler,
		// whose branches read the response entities.
		HttpResult httpResult=new HttpResult(mContext, mHandler,"加载中...");
		httpResult.getLeaveList(Constant.access_token,Constant.sign);
	}

	private void categoryList(String companyId,String categoryType) {
		HttpResult httpResult=new HttpResult(mContext, mHandler,"加载中...");
		// The company id and category kind go to the request along with the sign.
		httpResult.categoryList(companyId,categoryType,Constant.sign);
	}

	private void salary_form() {
		HttpResult httpResult=new HttpResult(mContext, mHandler,"加载中...");
		// The wage category request takes the sign and the access token; the wage branch of
		// mHandler reads the response.
		httpResult.salary_form(Constant.sign,Constant.access_token);
	}

	private void department_list(String value) {
		HttpResult httpResult=new HttpResult(mContext, mHandler,"加载中...");
		// The department request passes the filter value through unchanged, an empty string from
		// mode 18.
		httpResult.department_list(Constant.sign,Constant.access_token,value);
	}
}

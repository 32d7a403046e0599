/*
 * Full-screen picker that lets the user choose a date and time on five wheels (year, month, day,
 * hour, minute) and returns it as a "yyyy-MM-dd HH:mm" string. init reads the launch extras and
 * fills the wheel lists. With flag 0 the wheels cover 1900–2100 and start on the current time.
 * With flag 1 they offer only dates around the mBeginTime extra. While flag is 0, onItemSelected
 * keeps the day wheel matched to the chosen month. Ensure builds the string and returns it with
 * flagindex as the activity result, and each exit goes through mAnim.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr.wheel.WheelPicker;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.util.DateUtil;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The activity registers itself as the item listener of all five wheels, so any wheel change runs
 * onItemSelected.
 */
public class WorkTimeViewActivity extends MyBaseActivity implements WheelPicker.OnItemSelectedListener {

    @AbIocView(id = R.id.empty_view, click = "mOnClick")
    private View empty_view;
    @AbIocView(id = R.id.tv_cancel, click = "mOnClick")
    private TextView tv_cancel;
    @AbIocView(id = R.id.tv_ensure, click = "mOnClick")
    private TextView tv_ensure;
    @AbIocView(id = R.id.wv_content1)
    private WheelPicker wv_content1;
    @AbIocView(id = R.id.wv_content2)
    private WheelPicker wv_content2;
    @AbIocView(id = R.id.wv_content3)
    private WheelPicker wv_content3;
    @AbIocView(id = R.id.wv_content4)
    private WheelPicker wv_content4;
    @AbIocView(id = R.id.wv_content5)
    private WheelPicker wv_content5;
    /**
     * Current date and time, read once in init; cMonth is zero-based as Calendar returns it, so it
     * doubles as the month-wheel index.
     */
    private int cYear, cMonth, cDay, cHour, cMinute;
    /**
     * Launch value that is only echoed back, unchanged, in the result intent.
     */
    private String flagindex = null;
    /**
     * sYear is the year at wheel position 0 (1900), so position = year - sYear; type 1 or 2 makes
     * ensure also send the WORKTIME_OVER broadcast.
     */
    private int sYear = 0, type = 0;// 左边起始值
    /**
     * Only the value 111 enables the snap-back to the current time in onItemSelected.
     */
    private int leave = 0;// 请假新增
    /**
     * Passed unchanged in the WORKTIME_OVER broadcast.
     */
    private int tag = 0;
    /**
     * Milliseconds since the epoch of the beginTime extra, or 0 when that extra is empty.
     */
    private long beginData = 0;// 请假开始时间
    private int flag = 0;// 0---表示可选全部; 1---表示只可选开始时间及其前后一天

    //请假
    private String mBeginTime; // 开始时间
    private int mBeginYear = 0; // 开始时间年
    private int mBeginMonth = 0; // 开始时间月
    private int mBeginDay = 0; // 开始时间日

    private int mEndYear = 0; // 结束时间年
    private int mEndMonth = 0; // 结束时间月
    private int mEndDay = 0; // 结束时间日
    /**
     * Wheel contents in the order year, month, day, hour, minute; with flag 1 the date positions
     * no longer map to values, so ensure parses these texts instead.
     */
    private List<String> list1;
    private List<String> list2;
    private List<String> list3;
    private List<String> list4;
    private List<String> list5;
    /**
     * Day list, rebuilt on every wheel change while flag is 0.
     */
    private List<String> dList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen is requested before the layout is set; init comes after setContentView
        // because it configures the wheels of that layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.view_worktime);
        init();

    }

    @Override
    protected void init() {
        flagindex = getIntent().getStringExtra("flagindex");
        type = getIntent().getIntExtra("type", 0);
        tag = getIntent().getIntExtra("tag", 0); //新加字段标志选择的时间编辑条目
        mBeginTime=getIntent().getStringExtra("mBeginTime");
        flag = getIntent().getIntExtra("flag", 0);
        Calendar ca = Calendar.getInstance();// 得到当前的日期及时间
        cYear = ca.get(Calendar.YEAR);// 获取年份
        cMonth = ca.get(Calendar.MONTH);// 获取月份
        cDay = ca.get(Calendar.DAY_OF_MONTH);// 获取日
        cHour = ca.get(Calendar.HOUR_OF_DAY);
        cMinute = ca.get(Calendar.MINUTE);

        leave = getIntent().getIntExtra("leave", 0);
        // beginTime must match "yyyy-MM-dd HH:mm"; it is only used for the comparison in
        // onItemSelected.
        if (!StringUtil.isEmpty(getIntent().getStringExtra("beginTime"))) {
            beginData = DateUtil.getStrToDate(getIntent().getStringExtra("beginTime"), "yyyy-MM-dd HH:mm").getTime();
        }

        sYear = 1900;

        list1 = new ArrayList<>();
        list2 = new ArrayList<>();
        list3 = new ArrayList<>();
        list4 = new ArrayList<>();
        list5 = new ArrayList<>();

        if (flag == 0) {

            // 201 years; a year's index is year - sYear, e.g. 2024 sits at position 124.
            for (int i = 1900; i <= 2100; i++) {
                String time = String.valueOf(i) + "年";
                list1.add(time);
            }

            for (int i = 1; i <= 12; i++) {
                String time = String.valueOf(i) + "月";
                list2.add(time);
            }

            // The first day list follows the current month, e.g. 29 entries in February of a leap
            // year; onItemSelected rebuilds it once a wheel moves.
            int day = getDaysOfMonth(isLeapYear(cYear), cMonth + 1);
            for (int i = 1; i <= day; i++) {
                String time = String.valueOf(i) + "日";
                list3.add(time);
            }

            // Hour and minute lists start at 0, so their positions equal their values in every
            // mode.
            for (int i = 0; i <= 23; i++) {
                String time = String.valueOf(i) + "时";
                list4.add(time);
            }

            for (int i = 0; i <= 59; i++) {
                String time = String.valueOf(i) + "分";
                list5.add(time);
            }
        } else {

            if (1 == flag) {
                String nextDay = "";
                String lastDay = "";
                String mYear = null;
                String mMonth = null;
                String mDay = null;
                String eYear = null;
                String eMonth = null;
                String eDay = null;
                // The date wheels come from mBeginTime and the two dates DateUtil.getLastDay and
                // getNextDay derive from it; with a null mBeginTime every date list stays empty.
                if (!StringUtil.isNull(mBeginTime)) {
                    lastDay = DateUtil.getLastDay(mBeginTime);
                    nextDay = DateUtil.getNextDay(mBeginTime);
                    mYear = DateUtil.getYear(mBeginTime);
                    mMonth = DateUtil.getMonth(mBeginTime);
                    mDay = DateUtil.getDay(mBeginTime);
                }
                if (!StringUtil.isNull(lastDay)) {

                    eYear = DateUtil.getYear(lastDay);
                    eMonth = DateUtil.getMonth(lastDay);
                    eDay = DateUtil.getDay(lastDay);

                    // A neighbouring date adds a year or month entry only when it differs from
                    // mBeginTime's. The year and month wheels therefore hold one or two entries
                    // and the day wheel up to three, in the order lastDay, mBeginTime, nextDay,
                    // and each wheel is picked independently.
                    if (!eYear.equals(mYear)) {
                        list1.add(eYear + "年");
                    }
                    if (!eMonth.equals(mMonth)) {
                        list2.add(eMonth + "月");
                    }
                    list3.add(eDay + "日");
                }
                if (!StringUtil.isNull(mYear)) {
                    list1.add(mYear + "年");
                    list2.add(mMonth + "月");
                    list3.add(mDay + "日");
                }
                if (!StringUtil.isNull(nextDay)) {

                    eYear = DateUtil.getYear(nextDay);
                    eMonth = DateUtil.getMonth(nextDay);
                    eDay = DateUtil.getDay(nextDay);

                    if (!eYear.equals(mYear)) {
                        list1.add(eYear + "年");
                    }
                    if (!eMonth.equals(mMonth)) {
                        list2.add(eMonth + "月");
                    }
                    list3.add(eDay + "日");
                }
                for (int i = 0; i <= 23; i++) {
                    String time = String.valueOf(i) + "时";
                    list4.add(time);
                }
                for (int i = 0; i <= 59; i++) {
                    String time = String.valueOf(i) + "分";
                    list5.add(time);
                }

            }
        }

        // The year wheel never wraps; the other four wrap while flag is 0.
        wv_content2.setCyclic(true);
        wv_content3.setCyclic(true);
        wv_content4.setCyclic(true);
        wv_content5.setCyclic(true);
        wv_content1.setData(list1);
        wv_content2.setData(list2);
        wv_content3.setData(list3);
        wv_content4.setData(list4);
        wv_content5.setData(list5);

        // Start positions follow the value layout, e.g. the 5th of the month is day position 4;
        // flag 1 sets no start position.
        if (flag == 0) {
            wv_content1.setSelectedItemPosition((cYear - sYear));
            wv_content2.setSelectedItemPosition(cMonth);
            wv_content3.setSelectedItemPosition((cDay - 1));
            wv_content4.setSelectedItemPosition(cHour);
            wv_content5.setSelectedItemPosition(cMinute);
        } else if (1 == flag) {
            // With flag 1 the short lists of one to three entries are made non-wrapping.
            wv_content2.setCyclic(false);
            wv_content3.setCyclic(false);
            wv_content4.setCyclic(false);
            wv_content5.setCyclic(false);
        }
        wv_content1.setOnItemSelectedListener(this);
        wv_content2.setOnItemSelectedListener(this);
        wv_content3.setOnItemSelectedListener(this);
        wv_content4.setOnItemSelectedListener(this);
        wv_content5.setOnItemSelectedListener(this);
    }

    public void mOnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ensure:
                int year = 0;
                // With flag 0 every value is its wheel position plus an offset; with flag 1 the
                // year stays 0 here and is taken from the selected text below.
                if (flag == 0) {
                    year = wv_content1.getCurrentItemPosition() + sYear;
                }
                int month = wv_content2.getCurrentItemPosition() + 1;
                int day = wv_content3.getCurrentItemPosition() + 1;
                int hour = wv_content4.getCurrentItemPosition();
                int minute = wv_content5.getCurrentItemPosition();

                if (flag == 1) {
                    // With no mBeginTime the date lists are empty and there is no date to return.
                    if (list1.isEmpty()) {
                        mAnim();
                        break;
                    }
                    // The selected entry's text is parsed after its unit suffix is removed, e.g.
                    // "2024年" gives 2024, because with flag 1 the first entry need not be January
                    // or the 1st.
                    if (list1 != null && !StringUtil.isNull(list1.get(wv_content1.getCurrentItemPosition())))
                        year = Integer.parseInt(list1.get(wv_content1.getCurrentItemPosition()).replaceAll("年", ""));
                    if (list2 != null && !StringUtil.isNull(list2.get(wv_content2.getCurrentItemPosition())))
                        month = Integer.parseInt(list2.get(wv_content2.getCurrentItemPosition()).replaceAll("月", ""));
                    if (list3 != null && !StringUtil.isNull(list3.get(wv_content3.getCurrentItemPosition())))
                        day = Integer.parseInt(list3.get(wv_content3.getCurrentItemPosition()).replaceAll("日", ""));
                }

                // Zero-pads to "yyyy-MM-dd HH:mm", e.g. 2024, 3, 5, 9, 7 gives "2024-03-05 09:07";
                // the year itself is not padded.
                String times = year + "";
                if (month < 10) {
                    times = times + "-0" + month;
                } else {
                    times = times + "-" + month;
                }
                if (day < 10) {
                    times = times + "-0" + day;
                } else {
                    times = times + "-" + day;
                }

                if (hour < 10) {
                    times = times + " 0" + hour;
                } else {
                    times = times + " " + hour;
                }
                if (minute < 10) {
                    times = times + ":0" + minute;
                } else {
                    times = times + ":" + minute;
                }

                // The result intent carries the flagindex launch value unchanged next to the time.
                Intent it = new Intent();
                it.putExtra("flagindex", flagindex);
                it.putExtra("time", times);
                setResult(RESULT_OK, it);
                // Types 1 and 2 send the same broadcast with the time and tag; other types deliver
                // the time through the activity result only.
                if (type == 1) {
                    sendBroadcast(new Intent("WORKTIME_OVER").putExtra("time", times).putExtra("tag", tag));

                } else if (type == 2) {
                    sendBroadcast(new Intent("WORKTIME_OVER").putExtra("time", times).putExtra("tag", tag));
                }
                mAnim();
                break;
            case R.id.tv_cancel:
                mAnim();
                break;
            case R.id.empty_view:
                mAnim();
                break;
        }
    }

    // 比较两个时间那个在前
    public static int compare_date(String DATE1, String DATE2) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Compares an epoch time with a "yyyy-MM-dd HH:mm" string; here equal times return 1, the same
     * as later, and a parse failure returns 0.
     */
    public static int compare_date(long dataTime, String DATE2) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date dt1 = new Date(dataTime);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() >= dt2.getTime()) {
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so leaving uses the same slide animation as cancel.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mAnim();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * overridePendingTransition is called right after finish so the closing screen uses these
     * slide animations.
     */
    public void mAnim() {
        this.finish();
        overridePendingTransition(R.anim.slide_in_from_top,
                R.anim.slide_out_to_bottom);
    }

    /**
     * Builds the time purely from wheel positions (year = position + sYear, month and day =
     * position + 1), so it matches the wheel texts only in the flag 0 layout.
     */
    public String getTime() {
        int year = 0;
        year = wv_content1.getCurrentItemPosition() + sYear;

        int month = wv_content2.getCurrentItemPosition() + 1;

        int day = wv_content3.getCurrentItemPosition() + 1;

        int hour = wv_content4.getCurrentItemPosition();

        int minute = wv_content5.getCurrentItemPosition();

        String times = year + "";
        if (month < 10) {
            times = times + "-0" + month;
        } else {
            times = times + "-" + month;
        }
        if (day < 10) {
            times = times + "-0" + day;
        } else {
            times = times + "-" + day;
        }
        if (hour < 10) {
            times = times + " 0" + hour;
        } else {
            times = times + " " + hour;
        }
        if (minute < 10) {
            times = times + ":0" + minute;
        } else {
            times = times + ":" + minute;
        }
        return times;
    }

    /**
     * 判断是否是闰年(366天)
     */
    public boolean isLeapYear(int year) {
        // Gregorian rule: 2000 is a leap year, 1900 is not, 2024 is.
        if (year % 100 == 0 && year % 400 == 0) {
            return true;
        } else if (year % 100 != 0 && year % 4 == 0) {
            return true;
        }
        return false;
    }

    // 判断当前的年份是不是闰年，每个月各有几天
    public int getDaysOfMonth(boolean isLeapyear, int month) {
        int daysOfMonth = 0;// 某月的天数
        // month is 1-based; any value outside 1–12 matches no case and yields 0.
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
            case 4:
            case 6:
            case 9:
            case 11:
                daysOfMonth = 30;
                break;
            case 2:
                if (isLeapyear) {
                    daysOfMonth = 29;
                } else {
                    daysOfMonth = 28;
                }
        }
        return daysOfMonth;
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // Flag 1 lists are fixed, so nothing is rebuilt or checked there.
        if (flag == 1) {
            return;
        }
        dList = new ArrayList<>();
        int year_num = wv_content1.getCurrentItemPosition();
        int month_num = wv_content2.getCurrentItemPosition();
        // The day count comes from the selected year and month, e.g. year position 0 (1900) and
        // month position 1 give February 1900 with 28 days.
        int days = getDaysOfMonth(isLeapYear(year_num + sYear),
                month_num + 1);
        for (int i = 1; i <= days; i++) {
            String weekday = String.valueOf(i) + "日";
            dList.add(weekday);
        }
        wv_content3.setData(dList);

        // With leave 111, a picked time at or before beginData (the long overload returns 1 for
        // equal) resets all wheels to the time captured in init.
        String curTime = getTime();
        int curValue = 0;
        if (!StringUtil.isEmpty(curTime)) {
            // 当前时间和开始时间比对
            curValue = compare_date(beginData, curTime);
        }
        if (curValue == 1 && leave == 111) {
            wv_content1.setSelectedItemPosition((cYear - 1900));
            wv_content2.setSelectedItemPosition(cMonth);
            wv_content3.setSelectedItemPosition((cDay - 1));
            wv_content4.setSelectedItemPosition(cHour);
            wv_content5.setSelectedItemPosition(cMinute);
        }
    }

}

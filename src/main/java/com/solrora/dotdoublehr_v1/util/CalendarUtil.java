/*
 * Builds a six-week, Monday-first grid of day numbers for a month view and keeps track of which
 * month is shown. The constructors set curDate. calculateDate fills the shared 42-cell array and
 * records where the shown month starts and ends, so isLastMonth and isNextMonth give meaningful
 * answers only after it has run. clickLeftMonth and clickRightMonth move curDate by one month and
 * recalculate, while today keeps the starting date.
 */
package com.solrora.dotdoublehr_v1.util;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 日历管理类
 * 
 */
public class CalendarUtil {

    private Calendar calendar;
    private Date today;
    /**
     * Month being shown; each method resets calendar from this before reading it, so calendar
     * carries no state that a later call relies on.
     */
    private Date curDate;
    /**
     * 42 cells cover the worst case: a 31-day month that starts on Sunday fills indexes 6 to 36.
     * The same array is overwritten and returned on every calculation.
     */
    private int[] date = new int[42]; // 日历gridview中的日期
    private String appointDate = null;// 指定日期
    
    private int curStartIndex; // 开始的下标
    private int curEndIndex;   // 结束的下标
    
    /**
     * Indexed by Calendar.MONTH, which starts at 0, so January maps to "01".
     */
    public String[] monthText = new String[] {
            "01", "02", "03", "04", "05", "06",
            "07", "08", "09", "10", "11", "12" };
    
    public CalendarUtil() {
    	today = new Date();
        curDate = today;// 获取当前日期
    
        calendar = Calendar.getInstance();
        calendar.setTime(curDate);
    }

    
    public CalendarUtil(String date) {
    	this.appointDate = date;
    	// TextUtils.isEmpty is also true for null, so both cases fall back to the current moment;
    	// any other text is parsed as yyyy-MM-dd.
    	if(date == null || TextUtils.isEmpty(date)) {
    		today = new Date();
    		curDate = today;// 获取当前日期
    	} else {
    		today = DateUtil.getStrToDate(date, "yyyy-MM-dd");
    		curDate = today;
    	}
    
        calendar = Calendar.getInstance();
        calendar.setTime(curDate);
    }
    
    /**
     * 获取当前天
     * @return
     */
    public Date getToday() {
    	return today;
    }
    
    /**
     * 获取start的开始
     * @return
     */
    public int getCurStartIndex() {
    	return curStartIndex;
    }

    public String getAppointDate() {
        return appointDate;
    }

    /**
     * 计算日历上显示日期
     * @return
     */
    public int[] calculateDate () {

        calendar.setTime(curDate);
        calendar.set(Calendar.DATE, 1);// 设置指定到月初

        int week = calendar.get(Calendar.DAY_OF_WEEK);// 获取月初是那个星期
        /*
        DAY_OF_WEEK对应数看法：
            周日   周一    周二    周三    周四    周五    周六    
            1      2       3      4      5       6       7
         */
        if (week == 1) {
            // 周一对应下标0，所以减2
            // 如果 是周日 就变成-1了，设置为6
            week = 6;
        } else {
            // Monday (2) becomes index 0 and Saturday (7) becomes 5, which gives a Monday-first
            // grid.
            week -= 2;
        }
        
        curStartIndex = week;// 获取月初是在被中的位置
        date[week] = 1;
        //当日期为其它周时，月初／前的时间为上月日期
        if(week > 0){                       
            // Day 0 rolls back to the last day of the previous month. For a month starting on
            // Wednesday (week 2) after a 31-day month, cells 1 and 0 get 31 and 30.
            calendar.set(Calendar.DATE,0);
            int day = calendar.get(Calendar.DATE);      //获取日期 
            //获取上月日期，将上月日期放进date数组
            for(int i=week-1; i >=0; i--) {
                date[i] = day--;
            }
            //将日历设置为上月显示的第一天
            calendar.set(Calendar.DATE,date[0]);
        }
        
        calendar.setTime(curDate);
        calendar.add(Calendar.MONTH, 1);            // 进入到下月份
        // 日期设为0即为上个月的最后一天，也就是当月月末
        calendar.set(Calendar.DATE, 0);             // 进入到月末最后一天
        int day = calendar.get(Calendar.DATE);      // 获取当月天数
        // 设置2～月末时间到date对应位置
        for(int i = 1; i < day;i ++){
            date[week + i] = i + 1;                 // 直接传入对应起始位置
        }
        // Example: with week 2 and 30 days, cells 2..31 hold 1..30, curEndIndex is 32, and cells
        // 32..41 get 1..10 of the next month.
        curEndIndex = week+day;             // 标记月份结束线位置
        // 设置模式为空白模式（即下月模式）
        for(int j = week + day; j < date.length; j ++) {
            date[j] = j - curEndIndex + 1;
        }
        
        // week+day is at most 6+31=37, so this step always runs, and the next line leaves calendar
        // on the date of the last cell.
        if(curEndIndex < date.length) {
            calendar.add(Calendar.DATE, 1);         // 进入到下月第一天
        }
        calendar.set(Calendar.DATE, date[date.length - 1]);
        
        return date;
    }
    
    /**
     * 判断42格中的位置是否属于上个月
     * @param position
     * @return 是否属于上个月
     */
    public boolean isLastMonth(int position) {
        // Positions are grid indexes 0..41. Before the first calculateDate both indexes are 0, so
        // this returns false and isNextMonth returns true for every position.
        if(position < curStartIndex) {
            return true;
        }
        return false;
    }
    
    /**
     * 判断42格中的位置是否属于下个月
     * @param position
     * @return
     */
    public boolean isNextMonth(int position) {
        if(position >= curEndIndex) {
            return true;
        }
        return false;
    }
    
    /**
     * 获取当前月的今年月份
     * @return
     */
    public String getYearAndmonth() {
        calendar.setTime(curDate);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        
        return year + "-" + monthText[month];
    }
    
    /**
     * 点击上个月的时间：calendar记录当前日期，点击后将日期改变再复原后，重新填充
     */
    public void clickLeftMonth() {
        calendar.setTime(curDate);
        calendar.add(Calendar.MONTH, -1);
        // Calendar clamps the day, so March 31 becomes the last day of February, and that smaller
        // day is kept for later moves.
        curDate = calendar.getTime();
        calculateDate();
    }
    
    /**
     * 点击下个月的时间：calendar记录当前日期，点击后将日期改变再复原后，重新填充
     */
    public void clickRightMonth() {
        calendar.setTime(curDate);
        calendar.add(Calendar.MONTH,1);
        curDate = calendar.getTime();
        calculateDate();
    }
    
    /**
     * 获取系统当前的年月
     */
    public String getCurrentDate() {
        // Reads the system clock, not curDate, so the result stays the same while months are
        // paged.
        Calendar current = Calendar.getInstance();
        int year = current.get(Calendar.YEAR);
        int month = current.get(Calendar.MONTH);
        return year + "-" + monthText[month];
    }
    
    /**
     * 获取当天的【日】
     * @return
     */
    public int getCurrDayOfMonth() {
        Calendar current = Calendar.getInstance();
        return current.get(Calendar.DATE);
    }
    
    /**
     * 获取当前未修改对象中获取的【日】
     * @return
     */
    public int getDayOfMonth() {
        calendar.setTime(curDate);
        return calendar.get(Calendar.DATE);
    }
}

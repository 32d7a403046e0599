/*
 * Carries one day's attendance summary: a day string and boxed Boolean flags for absenteeism,
 * lateness, leave, leave adjustment, leaving early and overtime, set and read through plain
 * accessors.
 */
package com.solrora.dotdoublehr_v1.bean;

public class AttendStatisticDayBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * Kept as text; the bean does not parse or check the date.
     */
    private String day;        //日期
    /**
     * Flags are Boolean objects, not primitives, so each reads as null until set; a caller that
     * tests one directly in an if statement throws a NullPointerException when unboxing a null.
     */
    private Boolean hasAbsenteeism;        //是否有 旷工
    private Boolean hasLate;    //是否有 迟到
    private Boolean hasLeave;   //是否有 请假
    private Boolean hasLeaveAdjust;    //是否有 调休
    private Boolean hasLeaveEarly;//是否有早退
    private Boolean hasOverTime;//是否有加班
    public String getDay() {
        return day;
    }
    public void setDay(String day) {
        this.day = day;
    }
    public Boolean getHasAbsenteeism() {
        return hasAbsenteeism;
    }
    public void setHasAbsenteeism(Boolean hasAbsenteeism) {
        this.hasAbsenteeism = hasAbsenteeism;
    }
    public Boolean getHasLate() {
        return hasLate;
    }
    public void setHasLate(Boolean hasLate) {
        this.hasLate = hasLate;
    }
    public Boolean getHasLeave() {
        return hasLeave;
    }
    public void setHasLeave(Boolean hasLeave) {
        this.hasLeave = hasLeave;
    }
    public Boolean getHasLeaveAdjust() {
        return hasLeaveAdjust;
    }
    public void setHasLeaveAdjust(Boolean hasLeaveAdjust) {
        this.hasLeaveAdjust = hasLeaveAdjust;
    }
    public Boolean getHasLeaveEarly() {
        return hasLeaveEarly;
    }
    public void setHasLeaveEarly(Boolean hasLeaveEarly) {
        this.hasLeaveEarly = hasLeaveEarly;
    }
    public Boolean getHasOverTime() {
        return hasOverTime;
    }
    public void setHasOverTime(Boolean hasOverTime) {
        this.hasOverTime = hasOverTime;
    }

}

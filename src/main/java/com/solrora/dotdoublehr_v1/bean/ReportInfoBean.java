/*
 * Holds one attendance report row for an employee: report id, number, month, time, attendance
 * figures, identity and post details, a status text, an unfilled flag and a map of vacation days.
 * Figures such as attendance days and off hours are kept as strings, so no arithmetic or format
 * check happens here.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.HashMap;

public class ReportInfoBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String reportId;
    private String no;
    private String month;
    private String time;
    /**
     * These counts are text; a caller doing sums must parse them and handle null or non-numeric
     * values itself.
     */
    private String attendDays;
    private String offHours;
    private String noRecordDays;
    private String name;
    private String headImage;
    private String postName;
    private String departmentName;

    /**
     * Free status text; nothing here ties it to the unfilled flag.
     */
    private String statusStr;

    private Boolean unfilled;
    /**
     * Values are typed Object, so callers must check each value's type before casting; the map
     * itself is stored and returned by reference.
     */
    private HashMap<String, Object> vacationDays;

    public String getAttendDays() {
        return attendDays;
    }

    public void setAttendDays(String attendDays) {
        this.attendDays = attendDays;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getNoRecordDays() {
        return noRecordDays;
    }

    public void setNoRecordDays(String noRecordDays) {
        this.noRecordDays = noRecordDays;
    }

    public String getOffHours() {
        return offHours;
    }

    public void setOffHours(String offHours) {
        this.offHours = offHours;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Boolean getUnfilled() {
        // Reading replaces a null flag with false and writes it back, so the getter never returns
        // null; a later setUnfilled(null) makes the field null again until the next read.
        if (unfilled==null) {
            unfilled=false;
        }
        return unfilled;
    }

    public void setUnfilled(Boolean unfilled) {
        this.unfilled = unfilled;
    }

    public HashMap<String, Object> getVacationDays() {
        return vacationDays;
    }

    public void setVacationDays(HashMap<String, Object> vacationDays) {
        this.vacationDays = vacationDays;
    }


}

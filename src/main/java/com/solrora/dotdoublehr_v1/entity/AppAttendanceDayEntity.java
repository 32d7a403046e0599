/*
 * Extends BaseEntity with appAttendanceDay, a list of AppAttendanceDayItem; no copy is made on set
 * or get, and the field is null, not empty, until setAppAttendanceDay runs.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppAttendanceDayItem;

import java.util.List;

public class AppAttendanceDayEntity extends BaseEntity {

    private List<AppAttendanceDayItem> appAttendanceDay;

    public List<AppAttendanceDayItem> getAppAttendanceDay() {
        return appAttendanceDay;
    }

    public void setAppAttendanceDay(List<AppAttendanceDayItem> appAttendanceDay) {
        this.appAttendanceDay = appAttendanceDay;
    }
}

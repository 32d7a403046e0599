/*
 * Extends BaseEntity with one AppCalendarBean under the name result, stored as passed in and null
 * until set.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppCalendarBean;

public class AppAttendanceDataEntity extends BaseEntity {
    private AppCalendarBean result;

    public AppCalendarBean getResult() {
        return result;
    }

    public void setResult(AppCalendarBean result) {
        this.result = result;
    }
}

/*
 * Extends BaseEntity with one AppClassesBean held in a field named appAttendance, set and read as
 * is, and null until set.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppClassesBean;

public class AppAttendanceEntity extends BaseEntity {
    private AppClassesBean appAttendance;

    public AppClassesBean getAppAttendance() {
        return appAttendance;
    }

    public void setAppAttendance(AppClassesBean appAttendance) {
        this.appAttendance = appAttendance;
    }
}

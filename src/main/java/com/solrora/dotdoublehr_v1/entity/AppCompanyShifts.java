/*
 * Extends BaseEntity with appCompanyShifts, a list of AppCompanyShift that the setter stores
 * without copying, so it is null until set and shared with the caller afterwards.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppCompanyShift;

import java.util.List;

public class AppCompanyShifts extends BaseEntity {
    private List<AppCompanyShift> appCompanyShifts;

    public List<AppCompanyShift> getAppCompanyShifts() {
        return appCompanyShifts;
    }

    public void setAppCompanyShifts(List<AppCompanyShift> appCompanyShifts) {
        this.appCompanyShifts = appCompanyShifts;
    }
}

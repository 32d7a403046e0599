/*
 * Extends BaseEntity with one field of type AppCompanyNotices, kept by reference through its
 * setter and getter and null until set.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppCompanyNotices;

public class AppCompanyNoticesEntity extends BaseEntity{

    private AppCompanyNotices appCompanyNotices;

    public AppCompanyNotices getAppCompanyNotices() {
        return appCompanyNotices;
    }

    public void setAppCompanyNotices(AppCompanyNotices appCompanyNotices) {
        this.appCompanyNotices = appCompanyNotices;
    }
}

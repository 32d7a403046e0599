/*
 * Extends BaseEntity with one AppSalaryInfo object under appSalaryInfo, which stays null until
 * setAppSalaryInfo is called.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppSalaryInfo;

public class AppSalarysDetail extends BaseEntity {

    private AppSalaryInfo appSalaryInfo;

    public AppSalaryInfo getAppSalaryInfo() {
        return appSalaryInfo;
    }

    public void setAppSalaryInfo(AppSalaryInfo appSalaryInfo) {
        this.appSalaryInfo = appSalaryInfo;
    }
}

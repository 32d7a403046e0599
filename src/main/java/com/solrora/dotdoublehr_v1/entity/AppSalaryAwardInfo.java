/*
 * Extends BaseEntity with one AppSalaryAwardInfoBean stored under the property appSalaryAwardInfo.
 * It is null on a fresh instance until its setter runs.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppSalaryAwardInfoBean;

public class AppSalaryAwardInfo extends BaseEntity {

    private AppSalaryAwardInfoBean appSalaryAwardInfo;

    public AppSalaryAwardInfoBean getAppSalaryAwardInfo() {
        return appSalaryAwardInfo;
    }

    public void setAppSalaryAwardInfo(AppSalaryAwardInfoBean appSalaryAwardInfo) {
        this.appSalaryAwardInfo = appSalaryAwardInfo;
    }
}

/*
 * Extends BaseEntity with one AppShiftPlanViewBean under appResult, which stays null on a fresh
 * instance until setAppResult is called.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppShiftPlanViewBean;

public class AppShiftPlanViewEntity extends BaseEntity {

    private AppShiftPlanViewBean appResult;

    public AppShiftPlanViewBean getAppResult() {
        return appResult;
    }

    public void setAppResult(AppShiftPlanViewBean appResult) {
        this.appResult = appResult;
    }
}

/*
 * Extends BaseEntity with one AppShiftPlanListBean under appResult, which stays null on a fresh
 * instance until setAppResult is called.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppShiftPlanListBean;

public class AppShiftPlanListEntity extends BaseEntity {

    private AppShiftPlanListBean appResult;

    public AppShiftPlanListBean getAppResult() {
        return appResult;
    }

    public void setAppResult(AppShiftPlanListBean appResult) {
        this.appResult = appResult;
    }
}

/*
 * Extends BaseEntity with one AppShiftPlanPostBean under appResult, which stays null on a fresh
 * instance until setAppResult is called.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppShiftPlanPostBean;

public class AppShiftPlanPostEntity extends BaseEntity {

    private AppShiftPlanPostBean appResult;

    public AppShiftPlanPostBean getAppResult() {
        return appResult;
    }

    public void setAppResult(AppShiftPlanPostBean appResult) {
        this.appResult = appResult;
    }
}

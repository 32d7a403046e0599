/*
 * Extends BaseEntity with one AppShiftPlanBean under appResult, which is null until setAppResult
 * runs.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppShiftPlanBean;

public class AppShiftPlanEntity extends BaseEntity {

    private AppShiftPlanBean appResult;

    public AppShiftPlanBean getAppResult() {
        return appResult;
    }

    public void setAppResult(AppShiftPlanBean appResult) {
        this.appResult = appResult;
    }
}

/*
 * Extends BaseEntity with a list of AppShiftPlanItemBean under appResult. Unlike the other
 * shift-plan entities, appResult here is a list rather than a single bean.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppShiftPlanItemBean;

import java.util.List;

public class AppShiftPlanDayEntity extends BaseEntity {

    private List<AppShiftPlanItemBean> appResult;

    public List<AppShiftPlanItemBean> getAppResult() {
        return appResult;
    }

    public void setAppResult(List<AppShiftPlanItemBean> appResult) {
        this.appResult = appResult;
    }
}

/*
 * Extends BaseEntity with one AppRecruitBean under appAssessment. The property name differs from
 * the bean type, so the value is read under appAssessment.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppRecruitBean;

/**
 * 招聘面试详情：appAssessment 与招聘列表的条目同类
 */
public class AppRecritManageEntity extends BaseEntity {

    private AppRecruitBean appAssessment;

    public AppRecruitBean getAppAssessment() {
        return appAssessment;
    }

    public void setAppAssessment(AppRecruitBean appAssessment) {
        this.appAssessment = appAssessment;
    }
}

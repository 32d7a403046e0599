/*
 * Extends BaseEntity with one AppRecruitmentBean under appResult. Several other entities here use
 * the same property name for different bean types.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppRecruitmentBean;

public class AppRecruitmentEntity extends BaseEntity {

    private AppRecruitmentBean appResult;

    public AppRecruitmentBean getAppResult() {
        return appResult;
    }

    public void setAppResult(AppRecruitmentBean appResult) {
        this.appResult = appResult;
    }
}

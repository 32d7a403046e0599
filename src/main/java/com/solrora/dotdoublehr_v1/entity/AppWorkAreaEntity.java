/*
 * Extends BaseEntity with one AppWorkAreaBean under appResult, which stays null until setAppResult
 * runs.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppWorkAreaBean;

public class AppWorkAreaEntity extends BaseEntity {

    private AppWorkAreaBean appResult;

    public AppWorkAreaBean getAppResult() {
        return appResult;
    }

    public void setAppResult(AppWorkAreaBean appResult) {
        this.appResult = appResult;
    }
}

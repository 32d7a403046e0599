/*
 * Extends BaseEntity with one AppSummaryDataBean under result, which stays null until setResult is
 * called.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppSummaryDataBean;

public class AppSummaryEntity extends BaseEntity {

    private AppSummaryDataBean result;

    public AppSummaryDataBean getResult() {
        return result;
    }

    public void setResult(AppSummaryDataBean result) {
        this.result = result;
    }
}

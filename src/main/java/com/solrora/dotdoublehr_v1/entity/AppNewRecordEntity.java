/*
 * Extends BaseEntity with one AppRecordNewBean under appRecord, which stays null until
 * setAppRecord is called.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppRecordNewBean;

public class AppNewRecordEntity extends BaseEntity {

    private AppRecordNewBean appRecord;

    public AppRecordNewBean getAppRecord() {
        return appRecord;
    }

    public void setAppRecord(AppRecordNewBean appRecord) {
        this.appRecord = appRecord;
    }
}

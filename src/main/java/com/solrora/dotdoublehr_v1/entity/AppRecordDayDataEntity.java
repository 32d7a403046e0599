/*
 * Extends BaseEntity with one AppRecordDayBean under result, which stays null until setResult is
 * called.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppRecordDayBean;

public class AppRecordDayDataEntity extends BaseEntity {

    private AppRecordDayBean result;

    public AppRecordDayBean getResult() {
        return result;
    }

    public void setResult(AppRecordDayBean result) {
        this.result = result;
    }
}

/*
 * Extends BaseEntity with one AppSendRecordListBean under result, which stays null until setResult
 * is called.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppSendRecordListBean;

public class AppRecordListEntity extends BaseEntity {

    private AppSendRecordListBean result;

    public AppSendRecordListBean getResult() {
        return result;
    }

    public void setResult(AppSendRecordListBean result) {
        this.result = result;
    }
}

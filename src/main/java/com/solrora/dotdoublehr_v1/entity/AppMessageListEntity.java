/*
 * Extends BaseEntity with one AppNewMessageBean under result, which stays null until setResult is
 * called.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppNewMessageBean;

public class AppMessageListEntity extends BaseEntity {

    private AppNewMessageBean result;

    public AppNewMessageBean getResult() {
        return result;
    }

    public void setResult(AppNewMessageBean result) {
        this.result = result;
    }
}

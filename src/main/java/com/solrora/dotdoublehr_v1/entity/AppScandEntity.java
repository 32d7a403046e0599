/*
 * Extends BaseEntity with one AppScandBean under result, which stays null until setResult is
 * called.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppScandBean;

public class AppScandEntity extends BaseEntity {

    private AppScandBean result;

    public AppScandBean getResult() {
        return result;
    }

    public void setResult(AppScandBean result) {
        this.result = result;
    }
}

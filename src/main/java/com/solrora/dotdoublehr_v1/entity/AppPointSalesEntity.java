/*
 * Extends BaseEntity with one AppPointSalesBean under result, which stays null until setResult is
 * called.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppPointSalesBean;

public class AppPointSalesEntity extends BaseEntity {

    private AppPointSalesBean result;

    public AppPointSalesBean getResult() {
        return result;
    }

    public void setResult(AppPointSalesBean result) {
        this.result = result;
    }
}

/*
 * Extends BaseEntity with one AppNewProductionBean under result, which stays null until setResult
 * is called.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppNewProductionBean;

public class AppProductionListEntity extends BaseEntity {

    private AppNewProductionBean result;

    public AppNewProductionBean getResult() {
        return result;
    }

    public void setResult(AppNewProductionBean result) {
        this.result = result;
    }
}

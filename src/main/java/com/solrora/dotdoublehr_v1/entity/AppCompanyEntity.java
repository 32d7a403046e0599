/*
 * Extends BaseEntity with one AppCompanyBean named result, handed through its setter and getter
 * unchanged.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppCompanyBean;

public class AppCompanyEntity extends BaseEntity {

    private AppCompanyBean result;

    public AppCompanyBean getResult() {
        return result;
    }

    public void setResult(AppCompanyBean result) {
        this.result = result;
    }
}

/*
 * Extends BaseEntity with one AppPulicyBean named result, stored as given and null until setResult
 * is called.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppPulicyBean;

public class AppCompanyFilesEntity extends BaseEntity {

    private AppPulicyBean result;

    public AppPulicyBean getResult() {
        return result;
    }

    public void setResult(AppPulicyBean result) {
        this.result = result;
    }
}

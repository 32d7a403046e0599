/*
 * Extends BaseEntity with one AppSuperiorBean under result, which stays null until setResult is
 * called.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppSuperiorBean;

public class AppSuperiorEntity extends BaseEntity {

    private AppSuperiorBean result;

    public AppSuperiorBean getResult() {
        return result;
    }

    public void setResult(AppSuperiorBean result) {
        this.result = result;
    }
}

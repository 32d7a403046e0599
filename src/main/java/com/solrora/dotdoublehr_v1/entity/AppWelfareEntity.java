/*
 * Extends BaseEntity with one AppWelfareBean under result, which stays null until setResult is
 * called.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppWelfareBean;

public class AppWelfareEntity extends BaseEntity {

    private AppWelfareBean result;

    public AppWelfareBean getResult() {
        return result;
    }

    public void setResult(AppWelfareBean result) {
        this.result = result;
    }
}

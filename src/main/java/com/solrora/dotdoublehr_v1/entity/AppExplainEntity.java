/*
 * Extends BaseEntity with one AppExplanBean named result, stored and returned unchanged and null
 * until setResult runs.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppExplanBean;

/**
 * 申明
 */
public class AppExplainEntity extends BaseEntity {

    private AppExplanBean result;

    public AppExplanBean getResult() {
        return result;
    }

    public void setResult(AppExplanBean result) {
        this.result = result;
    }
}

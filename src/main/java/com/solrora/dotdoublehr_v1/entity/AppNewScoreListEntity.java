/*
 * Extends BaseEntity with a single AppNewScoreBean under result, which stays null until setResult
 * runs.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppNewScoreBean;

public class AppNewScoreListEntity extends BaseEntity {

    private AppNewScoreBean result;

    public AppNewScoreBean getResult() {
        return result;
    }

    public void setResult(AppNewScoreBean result) {
        this.result = result;
    }
}

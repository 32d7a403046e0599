/*
 * Extends BaseEntity with a single AppNewsListBean under result, which stays null until setResult
 * runs.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppNewsListBean;

public class AppNewsListEntity extends BaseEntity {

    private AppNewsListBean result;

    public AppNewsListBean getResult() {
        return result;
    }

    public void setResult(AppNewsListBean result) {
        this.result = result;
    }
}

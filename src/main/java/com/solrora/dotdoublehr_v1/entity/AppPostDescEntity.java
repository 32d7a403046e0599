/*
 * Extends BaseEntity with one AppPostBean. This is the same bean type that AppPostEntity returns
 * as a list under appPosts.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppPostBean;

/**
 * 岗位说明：result 为岗位名称与说明
 */
public class AppPostDescEntity extends BaseEntity {

    private AppPostBean result;

    public AppPostBean getResult() {
        return result;
    }

    public void setResult(AppPostBean result) {
        this.result = result;
    }
}

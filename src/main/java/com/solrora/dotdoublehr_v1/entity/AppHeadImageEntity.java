/*
 * Extends BaseEntity with one AppHeadImageBean named result, stored by reference and null until
 * setResult is called.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppHeadImageBean;

/**
 * 上传的头像信息
 */

public class AppHeadImageEntity extends BaseEntity {


    private AppHeadImageBean result;

    public AppHeadImageBean getResult() {
        return result;
    }

    public void setResult(AppHeadImageBean result) {
        this.result = result;
    }
}

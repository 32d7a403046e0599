/*
 * Extends BaseEntity with one AppIndexInfoBean named appIndex, passed through unchanged by its
 * setter and getter and null until set.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppIndexInfoBean;

public class AppIndexEntity extends BaseEntity {

    private AppIndexInfoBean appIndex;

    public AppIndexInfoBean getAppIndex() {
        return appIndex;
    }

    public void setAppIndex(AppIndexInfoBean appIndex) {
        this.appIndex = appIndex;
    }
}

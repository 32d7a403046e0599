/*
 * Extends BaseEntity with one AppCheckInfoBean named appCheckInfo, kept by reference through its
 * setter and getter and null until set.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppCheckInfoBean;

public class AppCheckInfoEntity extends BaseEntity {
    private AppCheckInfoBean appCheckInfo;

    public AppCheckInfoBean getAppCheckInfo() {
        return appCheckInfo;
    }

    public void setAppCheckInfo(AppCheckInfoBean appCheckInfo) {
        this.appCheckInfo = appCheckInfo;
    }
}

/*
 * Extends BaseEntity with one AppRemarkBean named appRemark, passed through its setter and getter
 * unchanged.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppRemarkBean;

public class AppFeedBackEntity extends BaseEntity {

    private AppRemarkBean appRemark;

    public AppRemarkBean getAppRemark() {
        return appRemark;
    }

    public void setAppRemark(AppRemarkBean appRemark) {
        this.appRemark = appRemark;
    }
}

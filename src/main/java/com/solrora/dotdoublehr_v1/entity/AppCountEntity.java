/*
 * Extends BaseEntity with one AppCountBean named appCount, passed through unchanged and null until
 * set.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppCountBean;

public class AppCountEntity extends BaseEntity {

    private AppCountBean appCount;

    public AppCountBean getAppCount() {
        return appCount;
    }

    public void setAppCount(AppCountBean appCount) {
        this.appCount = appCount;
    }
}

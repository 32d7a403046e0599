/*
 * Extends BaseEntity with one AppVersionBean under appVersion, which is null until setAppVersion
 * is called.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppVersionBean;

public class AppVersionEntity extends BaseEntity {

    private AppVersionBean appVersion;

    public AppVersionBean getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(AppVersionBean appVersion) {
        this.appVersion = appVersion;
    }
}

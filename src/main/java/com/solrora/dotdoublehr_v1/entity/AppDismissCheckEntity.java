/*
 * Extends BaseEntity with one AppDismissCheck named appDismissCheck; the setter stores the object
 * and the getter returns that same object, or null until one is set.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppDismissCheck;

public class AppDismissCheckEntity extends BaseEntity {
    private AppDismissCheck appDismissCheck;

    public AppDismissCheck getAppDismissCheck() {
        return appDismissCheck;
    }

    public void setAppDismissCheck(AppDismissCheck appDismissCheck) {
        this.appDismissCheck = appDismissCheck;
    }
}

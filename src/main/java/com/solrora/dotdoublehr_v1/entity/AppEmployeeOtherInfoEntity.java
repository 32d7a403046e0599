/*
 * Extends BaseEntity with one AppEmployeeOtherInfo named appEmployeeOtherInfo; the setter stores
 * the given object itself, and the getter returns it, or null if none was set.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppEmployeeOtherInfo;

public class AppEmployeeOtherInfoEntity extends BaseEntity {

    private AppEmployeeOtherInfo appEmployeeOtherInfo;

    public AppEmployeeOtherInfo getAppEmployeeOtherInfo() {
        return appEmployeeOtherInfo;
    }

    public void setAppEmployeeOtherInfo(AppEmployeeOtherInfo appEmployeeOtherInfo) {
        this.appEmployeeOtherInfo = appEmployeeOtherInfo;
    }
}

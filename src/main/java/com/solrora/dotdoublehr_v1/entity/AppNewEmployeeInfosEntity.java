/*
 * Extends BaseEntity with a list of AppNewEmployeeInfosBean items under appEmployeeInfos. With no
 * default value, the getter returns null rather than an empty list when nothing was set.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppNewEmployeeInfosBean;

import java.util.List;

public class AppNewEmployeeInfosEntity extends BaseEntity {

    private List<AppNewEmployeeInfosBean> appEmployeeInfos;

    public List<AppNewEmployeeInfosBean> getAppEmployeeInfos() {
        return appEmployeeInfos;
    }

    public void setAppEmployeeInfos(List<AppNewEmployeeInfosBean> appEmployeeInfos) {
        this.appEmployeeInfos = appEmployeeInfos;
    }
}

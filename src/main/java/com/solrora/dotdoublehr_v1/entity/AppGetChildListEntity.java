/*
 * Extends BaseEntity with appEmployeeInfos, a list of AppEmployeesBean; AppEmployeeInfosEntity
 * uses the same field name for a list of AppChildEmployee, so the two classes are not
 * interchangeable.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppEmployeesBean;

import java.util.List;

public class AppGetChildListEntity  extends BaseEntity{

    private List<AppEmployeesBean> appEmployeeInfos;

    public List<AppEmployeesBean> getAppEmployeeInfos() {
        return appEmployeeInfos;
    }

    public void setAppEmployeeInfos(List<AppEmployeesBean> appEmployeeInfos) {
        this.appEmployeeInfos = appEmployeeInfos;
    }
}

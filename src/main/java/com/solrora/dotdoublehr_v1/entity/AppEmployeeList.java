/*
 * Extends BaseEntity with appEmployeeList, a list of AppInfoCheckList, the same element type that
 * AppCheckListEntity holds; it is stored by reference and null until set.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppInfoCheckList;

import java.util.List;

public class AppEmployeeList extends BaseEntity {
    private List<AppInfoCheckList> appEmployeeList;

    public List<AppInfoCheckList> getAppEmployeeList() {
        return appEmployeeList;
    }

    public void setAppEmployeeList(List<AppInfoCheckList> appEmployeeList) {
        this.appEmployeeList = appEmployeeList;
    }
}

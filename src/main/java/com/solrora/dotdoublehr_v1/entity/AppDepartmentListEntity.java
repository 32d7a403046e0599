/*
 * Extends BaseEntity with appDepartmentList, a list of AppDepartment1 that is kept by reference,
 * so callers share it, and that is null until set.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppDepartment1;

import java.util.List;

public class AppDepartmentListEntity extends BaseEntity {

    private List<AppDepartment1> appDepartmentList;

    public List<AppDepartment1> getAppDepartmentList() {
        return appDepartmentList;
    }

    public void setAppDepartmentList(List<AppDepartment1> appDepartmentList) {
        this.appDepartmentList = appDepartmentList;
    }
}

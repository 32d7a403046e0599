/*
 * Extends BaseEntity with appData, a list of EmployeesBean that is stored and returned as the same
 * list, null until setAppData runs.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.EmployeesBean;

import java.util.List;

public class AppEmployeeDataList extends BaseEntity {
    private List<EmployeesBean> appData;

    public List<EmployeesBean> getAppData() {
        return appData;
    }

    public void setAppData(List<EmployeesBean> appData) {
        this.appData = appData;
    }
}

/*
 * Extends BaseEntity with one AppEmployeeBean named appEmployee, kept by reference through its
 * setter and getter and null until set.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppEmployeeBean;

public class AppEmployeeEntity extends BaseEntity {
    private AppEmployeeBean appEmployee;

    public AppEmployeeBean getAppEmployee() {
        return appEmployee;
    }

    public void setAppEmployee(AppEmployeeBean appEmployee) {
        this.appEmployee = appEmployee;
    }
}

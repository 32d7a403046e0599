/*
 * Extends BaseEntity with one AppEmployeeBean under appEmployee, which stays null until
 * setAppEmployee is called.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppEmployeeBean;

public class LoginEntity extends BaseEntity {

    private AppEmployeeBean appEmployee;

    public AppEmployeeBean getAppEmployee() {
        return appEmployee;
    }

    public void setAppEmployee(AppEmployeeBean appEmployee) {
        this.appEmployee = appEmployee;
    }
}

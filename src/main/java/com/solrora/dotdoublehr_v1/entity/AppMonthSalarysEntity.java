/*
 * Extends BaseEntity with a list of AppMonthSalary entries under appMonthSalarys. The list has no
 * default, so callers see null when it was never set.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppMonthSalary;

import java.util.List;

public class AppMonthSalarysEntity extends BaseEntity {

    private List<AppMonthSalary> appMonthSalarys;

    public List<AppMonthSalary> getAppMonthSalarys() {
        return appMonthSalarys;
    }

    public void setAppMonthSalarys(List<AppMonthSalary> appMonthSalarys) {
        this.appMonthSalarys = appMonthSalarys;
    }
}

/*
 * Extends BaseEntity with appChildEmployees, a list of AppChildEmployee; AppEmployeeInfosEntity
 * holds the same element type but also ignores unknown properties, which this class does not
 * declare.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppChildEmployee;

import java.util.List;

public class AppChildEmployeeEntity extends BaseEntity {
    private List<AppChildEmployee> appChildEmployees;

    public List<AppChildEmployee> getAppChildEmployees() {
        return appChildEmployees;
    }

    public void setAppChildEmployees(List<AppChildEmployee> appChildEmployees) {
        this.appChildEmployees = appChildEmployees;
    }
}

/*
 * Extends BaseEntity with a list of AppVacationGlobalBean items under vacations. The list is null
 * rather than empty until setVacations is called.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppVacationGlobalBean;

import java.util.List;

public class AppTerminateEntity extends BaseEntity {

    private List<AppVacationGlobalBean> vacations;

    public List<AppVacationGlobalBean> getVacations() {
        return vacations;
    }

    public void setVacations(List<AppVacationGlobalBean> vacations) {
        this.vacations = vacations;
    }
}

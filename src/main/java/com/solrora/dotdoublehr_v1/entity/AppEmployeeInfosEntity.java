/*
 * Extends BaseEntity with appEmployeeInfos, a list of AppChildEmployee, null until set.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.solrora.dotdoublehr_v1.bean.AppChildEmployee;

import java.util.List;

/**
 * Jackson skips any property it cannot map instead of failing, so extra fields in the input do not
 * stop binding to this class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppEmployeeInfosEntity extends BaseEntity {
    private List<AppChildEmployee> appEmployeeInfos;

    public List<AppChildEmployee> getAppEmployeeInfos() {
        return appEmployeeInfos;
    }

    public void setAppEmployeeInfos(List<AppChildEmployee> appEmployeeInfos) {
        this.appEmployeeInfos = appEmployeeInfos;
    }
}

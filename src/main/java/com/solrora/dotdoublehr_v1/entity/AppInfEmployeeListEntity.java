/*
 * Extends BaseEntity with one StaffListBean named appResult, null until set.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.solrora.dotdoublehr_v1.bean.StaffListBean;

/**
 * Jackson ignores unknown properties here rather than raising an error when it binds input to this
 * class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppInfEmployeeListEntity extends BaseEntity{

    private StaffListBean appResult;

    public StaffListBean getAppResult() {
        return appResult;
    }

    public void setAppResult(StaffListBean appResult) {
        this.appResult = appResult;
    }
}

/*
 * Extends BaseEntity with one AppCheckInfoBean under appSalaryChangeCheck. The value is null on a
 * fresh instance, so reading its id requires that the property was set first.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppCheckInfoBean;

/**
 * 薪资变更申请的返回：appSalaryChangeCheck 为生成的申请，调用者读取其 id
 */
public class AppSalaryChangeCheckEntity extends BaseEntity {

    private AppCheckInfoBean appSalaryChangeCheck;

    public AppCheckInfoBean getAppSalaryChangeCheck() {
        return appSalaryChangeCheck;
    }

    public void setAppSalaryChangeCheck(AppCheckInfoBean appSalaryChangeCheck) {
        this.appSalaryChangeCheck = appSalaryChangeCheck;
    }
}

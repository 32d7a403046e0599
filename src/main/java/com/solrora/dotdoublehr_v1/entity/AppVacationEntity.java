/*
 * Extends BaseEntity with one AppVacateInfoBean under appVacation. AppPaidLeaveEntity holds the
 * same bean type under appVacationGlobal.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppVacateInfoBean;

public class AppVacationEntity extends BaseEntity {

    private AppVacateInfoBean appVacation;

    public AppVacateInfoBean getAppVacation() {
        return appVacation;
    }

    public void setAppVacation(AppVacateInfoBean appVacation) {
        this.appVacation = appVacation;
    }
}

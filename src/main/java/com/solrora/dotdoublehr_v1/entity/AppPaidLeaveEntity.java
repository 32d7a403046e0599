/*
 * Extends BaseEntity with one AppVacateInfoBean under appVacationGlobal. AppVacationEntity carries
 * the same bean type under the name appVacation instead.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppVacateInfoBean;

public class AppPaidLeaveEntity extends BaseEntity {

    private AppVacateInfoBean appVacationGlobal;

    public AppVacateInfoBean getAppVacationGlobal() {
        return appVacationGlobal;
    }

    public void setAppVacationGlobal(AppVacateInfoBean appVacationGlobal) {
        this.appVacationGlobal = appVacationGlobal;
    }
}

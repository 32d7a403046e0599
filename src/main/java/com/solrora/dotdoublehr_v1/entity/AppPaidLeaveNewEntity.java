/*
 * Extends BaseEntity with one AppVacateListBean under appLeave, which stays null until setAppLeave
 * is called.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppVacateListBean;

public class AppPaidLeaveNewEntity extends BaseEntity {

    private AppVacateListBean appLeave;

    public AppVacateListBean getAppLeave() {
        return appLeave;
    }

    public void setAppLeave(AppVacateListBean appLeave) {
        this.appLeave = appLeave;
    }
}

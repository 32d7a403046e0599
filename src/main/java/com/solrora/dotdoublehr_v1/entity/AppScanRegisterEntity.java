/*
 * Extends BaseEntity with one AppScanCardRegisterBean under appScanRegister. It stays null on a
 * fresh instance until setAppScanRegister is called.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppScanCardRegisterBean;

public class AppScanRegisterEntity extends BaseEntity {

    private AppScanCardRegisterBean appScanRegister;

    public AppScanCardRegisterBean getAppScanRegister() {
        return appScanRegister;
    }

    public void setAppScanRegister(AppScanCardRegisterBean appScanRegister) {
        this.appScanRegister = appScanRegister;
    }
}

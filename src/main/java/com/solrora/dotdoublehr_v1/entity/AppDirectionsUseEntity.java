/*
 * Extends BaseEntity with one AppDirectionsUseBean stored under the name appHelp, set and read
 * unchanged, and null until assigned.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppDirectionsUseBean;

public class AppDirectionsUseEntity extends BaseEntity {

    private AppDirectionsUseBean appHelp;

    public AppDirectionsUseBean getAppHelp() {
        return appHelp;
    }

    public void setAppHelp(AppDirectionsUseBean appHelp) {
        this.appHelp = appHelp;
    }
}

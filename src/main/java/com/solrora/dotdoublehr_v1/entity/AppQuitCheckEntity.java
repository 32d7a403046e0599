/*
 * Extends BaseEntity with one AppQuitCheck object under appQuitCheck, which is null on a fresh
 * instance until it is set.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppQuitCheck;

public class AppQuitCheckEntity extends BaseEntity {

    private AppQuitCheck appQuitCheck;

    public AppQuitCheck getAppQuitCheck() {
        return appQuitCheck;
    }

    public void setAppQuitCheck(AppQuitCheck appQuitCheck) {
        this.appQuitCheck = appQuitCheck;
    }
}

/*
 * Extends BaseEntity with one AppPaidLeaveSendBean under appPaidLeaveSend, which is null on a
 * fresh instance until its setter runs.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppPaidLeaveSendBean;

public class AppPaidLeaveSendEntity extends BaseEntity {

    private AppPaidLeaveSendBean appPaidLeaveSend;

    public AppPaidLeaveSendBean getAppPaidLeaveSend() {
        return appPaidLeaveSend;
    }

    public void setAppPaidLeaveSend(AppPaidLeaveSendBean appPaidLeaveSend) {
        this.appPaidLeaveSend = appPaidLeaveSend;
    }
}

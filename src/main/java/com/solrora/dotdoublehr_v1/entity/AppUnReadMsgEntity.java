/*
 * Extends BaseEntity with one AppUnReadMsgBean under appUnReadMsg, which is null on a fresh
 * instance until its setter runs.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppUnReadMsgBean;

public class AppUnReadMsgEntity extends BaseEntity {

    private AppUnReadMsgBean appUnReadMsg;

    public AppUnReadMsgBean getAppUnReadMsg() {
        return appUnReadMsg;
    }

    public void setAppUnReadMsg(AppUnReadMsgBean appUnReadMsg) {
        this.appUnReadMsg = appUnReadMsg;
    }
}

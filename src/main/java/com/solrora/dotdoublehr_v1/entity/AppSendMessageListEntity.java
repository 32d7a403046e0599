/*
 * Extends BaseEntity with one AppMessageSendBean under messageSend. It is a single object rather
 * than a list and is null until set.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppMessageSendBean;

public class AppSendMessageListEntity extends BaseEntity {

    private AppMessageSendBean messageSend;

    public AppMessageSendBean getMessageSend() {
        return messageSend;
    }

    public void setMessageSend(AppMessageSendBean messageSend) {
        this.messageSend = messageSend;
    }
}

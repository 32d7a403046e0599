/*
 * Extends BaseEntity with one AppMessageViewBean held in the messageReceiver property. It stays
 * null on a fresh instance until its setter runs.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppMessageViewBean;

public class AppMessageViewEntity extends BaseEntity {

    private AppMessageViewBean messageReceiver;

    public AppMessageViewBean getMessageReceiver() {
        return messageReceiver;
    }

    public void setMessageReceiver(AppMessageViewBean messageReceiver) {
        this.messageReceiver = messageReceiver;
    }
}

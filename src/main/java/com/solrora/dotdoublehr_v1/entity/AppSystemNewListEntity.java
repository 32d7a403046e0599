/*
 * Extends BaseEntity with a list of AppContent items under appSystemMessages. The list has no
 * default, so it is null until setAppSystemMessages runs.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppContent;

import java.util.List;

public class AppSystemNewListEntity extends BaseEntity {

    private List<AppContent> appSystemMessages;

    public List<AppContent> getAppSystemMessages() {
        return appSystemMessages;
    }

    public void setAppSystemMessages(List<AppContent> appSystemMessages) {
        this.appSystemMessages = appSystemMessages;
    }
}

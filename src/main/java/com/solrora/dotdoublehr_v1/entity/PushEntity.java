/*
 * Holds four independent strings. Unlike the response entities, it does not extend BaseEntity, so
 * it has no success, states or msg fields and no getResult.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The ignoreUnknown setting is declared directly here because the class has no BaseEntity
 * superclass to carry it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PushEntity {

    private String appCmd;
    private String msgId;
    private String auditGroup;
    private String url;

    public String getAppCmd() {
        return appCmd;
    }

    public void setAppCmd(String appCmd) {
        this.appCmd = appCmd;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getAuditGroup() {
        return auditGroup;
    }

    public void setAuditGroup(String auditGroup) {
        this.auditGroup = auditGroup;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

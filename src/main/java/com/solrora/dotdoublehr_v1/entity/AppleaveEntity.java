/*
 * Extends BaseEntity with one AppNewAttencesBean under myAuditList. It is a single object despite
 * the property name and is null until set.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppNewAttencesBean;

public class AppleaveEntity extends BaseEntity {

    private AppNewAttencesBean myAuditList;

    public AppNewAttencesBean getMyAuditList() {
        return myAuditList;
    }

    public void setMyAuditList(AppNewAttencesBean myAuditList) {
        this.myAuditList = myAuditList;
    }
}

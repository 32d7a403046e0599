/*
 * Extends BaseEntity with one AppNewAttencesBean named myAuditList; AppAttendancesEntity carries
 * the same field name and type.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppNewAttencesBean;

public class AppAttendanceCheckList extends BaseEntity {

    private AppNewAttencesBean myAuditList;

    public AppNewAttencesBean getMyAuditList() {
        return myAuditList;
    }

    public void setMyAuditList(AppNewAttencesBean myAuditList) {
        this.myAuditList = myAuditList;
    }
}

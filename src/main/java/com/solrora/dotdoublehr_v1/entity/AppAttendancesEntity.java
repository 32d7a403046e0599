/*
 * Extends BaseEntity with one AppNewAttencesBean named myAuditList, the same field and type that
 * AppAttendanceCheckList carries; it is null until set.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppNewAttencesBean;

public class AppAttendancesEntity extends  BaseEntity{
    private AppNewAttencesBean myAuditList;


    public AppNewAttencesBean getMyAuditList() {
        return myAuditList;
    }

    public void setMyAuditList(AppNewAttencesBean myAuditList) {
        this.myAuditList = myAuditList;
    }
}

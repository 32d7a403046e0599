/*
 * Extends BaseEntity with one AppAuditResultBean named auditResult, passed through its setter and
 * getter unchanged and null until assigned.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppAuditResultBean;

public class AppAttendanceViewEntity extends BaseEntity {
    private AppAuditResultBean auditResult;

    public AppAuditResultBean getAuditResult() {
        return auditResult;
    }

    public void setAuditResult(AppAuditResultBean auditResult) {
        this.auditResult = auditResult;
    }
}

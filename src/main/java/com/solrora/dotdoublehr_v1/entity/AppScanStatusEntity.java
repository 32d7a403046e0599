/*
 * Extends BaseEntity with an int status, which reads as 0 until setStatus runs.
 */
package com.solrora.dotdoublehr_v1.entity;

public class AppScanStatusEntity extends BaseEntity {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

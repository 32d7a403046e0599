/*
 * Extends BaseEntity with one int identStatus, which reads as 0 until setIdentStatus is called.
 */
package com.solrora.dotdoublehr_v1.entity;

public class AppCheckIdentEntity extends BaseEntity {

    private int identStatus;

    public int getIdentStatus() {
        return identStatus;
    }

    public void setIdentStatus(int identStatus) {
        this.identStatus = identStatus;
    }
}

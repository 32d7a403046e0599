/*
 * Extends BaseEntity with an int code, which is 0 until setCode runs and is held apart from
 * states.
 */
package com.solrora.dotdoublehr_v1.entity;

public class AppVacateDaysEntity extends BaseEntity {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}

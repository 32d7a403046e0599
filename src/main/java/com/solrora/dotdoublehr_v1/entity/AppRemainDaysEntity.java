/*
 * Extends BaseEntity with offworkingHours kept as a String, so any arithmetic on it needs parsing
 * first.
 */
package com.solrora.dotdoublehr_v1.entity;

public class AppRemainDaysEntity extends BaseEntity {

    private String offworkingHours;

    public String getOffworkingHours() {
        return offworkingHours;
    }

    public void setOffworkingHours(String offworkingHours) {
        this.offworkingHours = offworkingHours;
    }
}

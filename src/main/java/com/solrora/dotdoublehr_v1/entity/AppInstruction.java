/*
 * Extends BaseEntity with a single url string that sits beside the common result fields.
 */
package com.solrora.dotdoublehr_v1.entity;

public class AppInstruction extends BaseEntity {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

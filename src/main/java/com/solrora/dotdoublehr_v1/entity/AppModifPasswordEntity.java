/*
 * Extends BaseEntity with a token string returned alongside the common result fields.
 */
package com.solrora.dotdoublehr_v1.entity;

public class AppModifPasswordEntity extends BaseEntity {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

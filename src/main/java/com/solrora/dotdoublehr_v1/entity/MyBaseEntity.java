/*
 * Extends BaseEntity with its own code and token strings.
 */
package com.solrora.dotdoublehr_v1.entity;

/**
 * 点点商城登录的返回：code 为 "20000" 时成功，token 用于打开商城页面
 */
public class MyBaseEntity extends BaseEntity {

    /**
     * code is a String held apart from the inherited int states field.
     */
    private String code;
    private String token;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

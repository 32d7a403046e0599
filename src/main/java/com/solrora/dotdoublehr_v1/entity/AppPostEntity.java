/*
 * Extends BaseEntity with a list of AppPostBean under appPosts. AppPostDescEntity carries a single
 * AppPostBean of the same type.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppPostBean;

import java.util.List;

public class AppPostEntity extends BaseEntity {

    private List<AppPostBean> appPosts;

    public List<AppPostBean> getAppPosts() {
        return appPosts;
    }

    public void setAppPosts(List<AppPostBean> appPosts) {
        this.appPosts = appPosts;
    }
}

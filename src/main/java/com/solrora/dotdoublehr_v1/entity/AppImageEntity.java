/*
 * Extends BaseEntity with appImage, a list of AppImageBean despite the singular name, kept by
 * reference and null until set.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppImageBean;

import java.util.List;

public class AppImageEntity extends BaseEntity {


    private List<AppImageBean> appImage;

    public List<AppImageBean> getAppImage() {
        return appImage;
    }

    public void setAppImage(List<AppImageBean> appImage) {
        this.appImage = appImage;
    }
}

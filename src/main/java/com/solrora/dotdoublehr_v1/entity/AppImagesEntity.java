/*
 * Extends BaseEntity with one AppERImages object named appImages, stored as given and null until
 * set.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppERImages;

public class AppImagesEntity extends BaseEntity {

    private AppERImages appImages;

    public AppERImages getAppImages() {
        return appImages;
    }

    public void setAppImages(AppERImages appImages) {
        this.appImages = appImages;
    }
}

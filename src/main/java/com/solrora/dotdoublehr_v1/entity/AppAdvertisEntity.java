/*
 * Wraps a list of AdBean items in a BaseEntity; the getter returns the stored list itself, or null
 * until set.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AdBean;

import java.util.List;

public class AppAdvertisEntity extends BaseEntity {

    private List<AdBean> ads;

    public List<AdBean> getAds() {
        return ads;
    }

    public void setAds(List<AdBean> ads) {
        this.ads = ads;
    }
}

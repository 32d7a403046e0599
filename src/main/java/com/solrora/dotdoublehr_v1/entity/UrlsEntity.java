/*
 * Response holder that adds a single AppERImages object, exposed as urls, to the status fields
 * inherited from BaseEntity.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppERImages;

/**
 * 图片上传的返回：urls 为附件临时 id 与上传后的图片
 */
public class UrlsEntity extends BaseEntity {

    private AppERImages urls;

    public AppERImages getUrls() {
        return urls;
    }

    public void setUrls(AppERImages urls) {
        this.urls = urls;
    }
}

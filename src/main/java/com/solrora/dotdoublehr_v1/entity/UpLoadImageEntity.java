/*
 * Response holder that adds a list of image URL strings to the status fields inherited from
 * BaseEntity.
 */
package com.solrora.dotdoublehr_v1.entity;

import java.util.List;

/**
 * 头像上传的返回：urls 为上传后的图片地址
 */
public class UpLoadImageEntity extends BaseEntity {

    private List<String> urls;

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}

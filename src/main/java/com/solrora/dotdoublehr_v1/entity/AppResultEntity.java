/*
 * Extends BaseEntity with one AppScanResultBean under appResult, which is null until setAppResult
 * runs on the instance.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppScanResultBean;

/**
 * 扫码处理的返回：appResult 为扫码结果
 */
public class AppResultEntity extends BaseEntity {

    private AppScanResultBean appResult;

    public AppScanResultBean getAppResult() {
        return appResult;
    }

    public void setAppResult(AppScanResultBean appResult) {
        this.appResult = appResult;
    }
}

/*
 * Extends BaseEntity with one AppTransferListBean under result, which stays null until setResult
 * is called.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppTransferListBean;

public class AppTransferEntity extends BaseEntity {

    private AppTransferListBean result;

    public AppTransferListBean getResult() {
        return result;
    }

    public void setResult(AppTransferListBean result) {
        this.result = result;
    }
}

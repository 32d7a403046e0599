/*
 * Extends BaseEntity with one AppContractListBean named result, stored and returned by reference
 * and null until assigned.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppContractListBean;

public class AppContractEntity extends BaseEntity {

    private AppContractListBean result;

    public AppContractListBean getResult() {
        return result;
    }

    public void setResult(AppContractListBean result) {
        this.result = result;
    }
}

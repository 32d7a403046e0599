/*
 * Extends BaseEntity with appAreaList, a list of AppAreaListBean; the setter keeps the caller's
 * list itself, so later changes to it show through the getter.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppAreaListBean;

import java.util.List;

public class AppAreaListEntity extends BaseEntity {

    private List<AppAreaListBean> appAreaList;

    public List<AppAreaListBean> getAppAreaList() {
        return appAreaList;
    }

    public void setAppAreaList(List<AppAreaListBean> appAreaList) {
        this.appAreaList = appAreaList;
    }
}

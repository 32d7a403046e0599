/*
 * Extends BaseEntity with one AppScoreList object under appScoreList, which stays null until its
 * setter runs.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppScoreList;

public class AppScoreListEntity extends BaseEntity {

    private AppScoreList appScoreList;

    public AppScoreList getAppScoreList() {
        return appScoreList;
    }

    public void setAppScoreList(AppScoreList appScoreList) {
        this.appScoreList = appScoreList;
    }
}

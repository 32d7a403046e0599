/*
 * Extends BaseEntity with one AppMyCard object under appMyCard, which stays null until its setter
 * runs.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppMyCard;

public class AppMyCardEntity extends BaseEntity {

    private AppMyCard appMyCard;

    public AppMyCard getAppMyCard() {
        return appMyCard;
    }

    public void setAppMyCard(AppMyCard appMyCard) {
        this.appMyCard = appMyCard;
    }
}

/*
 * Extends BaseEntity with one AppNewPieceBean. The property is named appProduction, not after the
 * bean type, so it is read under that key.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppNewPieceBean;

public class AppPieceEntity extends BaseEntity {

    private AppNewPieceBean appProduction;

    public AppNewPieceBean getAppProduction() {
        return appProduction;
    }

    public void setAppProduction(AppNewPieceBean appProduction) {
        this.appProduction = appProduction;
    }
}

/*
 * Extends BaseEntity with one AppPieceListBean under result, which stays null until setResult is
 * called.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppPieceListBean;

public class AppPieceListEntity extends BaseEntity {

    private AppPieceListBean result;

    public AppPieceListBean getResult() {
        return result;
    }

    public void setResult(AppPieceListBean result) {
        this.result = result;
    }
}

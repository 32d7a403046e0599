/*
 * Extends BaseEntity with one AppLifeInfoBean. Despite its name, the list field holds a single
 * object, not a collection.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppLifeInfoBean;

public class AppLifeInfoEntity extends BaseEntity {

    private AppLifeInfoBean list;

    public AppLifeInfoBean getList() {
        return list;
    }

    public void setList(AppLifeInfoBean list) {
        this.list = list;
    }
}

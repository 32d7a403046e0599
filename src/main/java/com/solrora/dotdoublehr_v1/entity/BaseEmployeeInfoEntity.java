/*
 * Extends BaseEntity with one AppEmployeeInfo. The field named list holds a single object, not a
 * collection.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppEmployeeInfo;

public class BaseEmployeeInfoEntity extends BaseEntity {

    private AppEmployeeInfo list;

    public AppEmployeeInfo getList() {
        return list;
    }

    public void setList(AppEmployeeInfo list) {
        this.list = list;
    }
}

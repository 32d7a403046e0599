/*
 * Extends BaseEntity with one AppEmployeeContactInfo held in a field named list, though it is a
 * single object, not a collection.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppEmployeeContactInfo;

public class AppEmployeeContactInfoEntity extends BaseEntity {

    private AppEmployeeContactInfo list;

    public AppEmployeeContactInfo getList() {
        return list;
    }

    public void setList(AppEmployeeContactInfo list) {
        this.list = list;
    }
}

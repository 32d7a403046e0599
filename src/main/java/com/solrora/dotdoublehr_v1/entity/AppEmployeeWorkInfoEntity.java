/*
 * Extends BaseEntity with one AppEmployeeWorkInfo in a field named list, a single object that is
 * null until set.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppEmployeeWorkInfo;

public class AppEmployeeWorkInfoEntity extends BaseEntity {
    private AppEmployeeWorkInfo list;

    public AppEmployeeWorkInfo getList() {
        return list;
    }

    public void setList(AppEmployeeWorkInfo list) {
        this.list = list;
    }
}

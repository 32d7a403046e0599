/*
 * Extends BaseEntity with one AppDataAccessBean held in a field named map, null until setMap is
 * called.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppDataAccessBean;

public class AppDataAccessEntity extends BaseEntity {

    private AppDataAccessBean map;

    public AppDataAccessBean getMap() {
        return map;
    }

    public void setMap(AppDataAccessBean map) {
        this.map = map;
    }
}

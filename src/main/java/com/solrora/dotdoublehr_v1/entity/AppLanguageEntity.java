/*
 * Extends BaseEntity with a list of AppLanguageType items under list. The list has no default
 * value, so it stays null until setList runs.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppLanguageType;

import java.util.List;

public class AppLanguageEntity extends BaseEntity {

    private List<AppLanguageType> list;

    public List<AppLanguageType> getList() {
        return list;
    }

    public void setList(List<AppLanguageType> list) {
        this.list = list;
    }
}

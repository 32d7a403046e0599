/*
 * Extends BaseEntity with a plain list of strings under list, which is null until set.
 */
package com.solrora.dotdoublehr_v1.entity;

import java.util.List;

public class DateListEntity extends BaseEntity {

    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}

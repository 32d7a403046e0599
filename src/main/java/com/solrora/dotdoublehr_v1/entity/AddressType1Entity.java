/*
 * Extends BaseEntity with one list of AddressType1Bean, stored and returned by reference; it stays
 * null until setList is called.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AddressType1Bean;

import java.util.List;

public class AddressType1Entity extends BaseEntity {
    private List<AddressType1Bean> list;

    public List<AddressType1Bean> getList() {
        return list;
    }

    public void setList(List<AddressType1Bean> list) {
        this.list = list;
    }
}

/*
 * Extends BaseEntity with a single AppResultBean named result, held as given by setResult and null
 * until set.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppResultBean;

public class AdvancePayEntity extends BaseEntity {

    private AppResultBean result;

    public AppResultBean getResult() {
        return result;
    }

    public void setResult(AppResultBean result) {
        this.result = result;
    }
}

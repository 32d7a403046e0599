/*
 * Response entity that adds a list of CorrectAttenBean items, held in appResult, to what it
 * inherits from BaseEntity.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.CorrectAttenBean;

import java.util.List;

public class CorrectAttenEntity extends BaseEntity {

    private List<CorrectAttenBean> appResult;

    public List<CorrectAttenBean> getAppResult() {
        return appResult;
    }

    public void setAppResult(List<CorrectAttenBean> appResult) {
        this.appResult = appResult;
    }
}

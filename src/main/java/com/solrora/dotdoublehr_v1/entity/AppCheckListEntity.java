/*
 * Extends BaseEntity with appCheckList, a list of AppInfoCheckList; AppEmployeeList holds the same
 * element type under another name, and this list is null until set.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppInfoCheckList;

import java.util.List;

public class AppCheckListEntity extends BaseEntity {

    private List<AppInfoCheckList> appCheckList;

    public List<AppInfoCheckList> getAppCheckList() {
        return appCheckList;
    }

    public void setAppCheckList(List<AppInfoCheckList> appCheckList) {
        this.appCheckList = appCheckList;
    }
}

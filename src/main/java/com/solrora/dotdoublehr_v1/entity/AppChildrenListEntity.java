/*
 * Extends BaseEntity with result, a map from string keys to lists of AppEmployeesBean; the map and
 * its lists are stored and returned as given, and the field is null until set.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppEmployeesBean;

import java.util.List;
import java.util.Map;

public class AppChildrenListEntity extends BaseEntity {
    private Map<String, List<AppEmployeesBean>> result;

    public Map<String, List<AppEmployeesBean>> getResult() {
        return result;
    }

    public void setResult(Map<String, List<AppEmployeesBean>> result) {
        this.result = result;
    }


}

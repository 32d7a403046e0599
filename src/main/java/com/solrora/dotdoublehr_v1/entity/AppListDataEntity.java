/*
 * Extends BaseEntity with a map whose values are lists of AppEmployeesBean.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppEmployeesBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下属列表：appData 以部门为键，值为该部门的员工；返回中没有 appData 时为空表
 */
public class AppListDataEntity extends BaseEntity {
    /**
     * The map starts as an empty HashMap, but setAppData replaces it outright. Passing null
     * therefore makes getAppData return null.
     */
    private Map<String, List<AppEmployeesBean>> appData = new HashMap<String, List<AppEmployeesBean>>();

    public Map<String, List<AppEmployeesBean>> getAppData() {
        return appData;
    }

    public void setAppData(Map<String, List<AppEmployeesBean>> appData) {
        this.appData = appData;
    }
}

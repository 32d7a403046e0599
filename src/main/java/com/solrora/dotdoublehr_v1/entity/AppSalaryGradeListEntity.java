/*
 * Extends BaseEntity with a list of AppSalaryGrade items under appSalaryGradeList. The list has no
 * default value, so the getter returns null until setAppSalaryGradeList runs.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppSalaryGrade;

import java.util.List;

public class AppSalaryGradeListEntity extends BaseEntity {

    private List<AppSalaryGrade> appSalaryGradeList;

    public List<AppSalaryGrade> getAppSalaryGradeList() {
        return appSalaryGradeList;
    }

    public void setAppSalaryGradeList(List<AppSalaryGrade> appSalaryGradeList) {
        this.appSalaryGradeList = appSalaryGradeList;
    }
}

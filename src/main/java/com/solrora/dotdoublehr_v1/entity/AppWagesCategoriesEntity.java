/*
 * Extends BaseEntity with a list of AppWageChangeCategories items under appCategories.
 * AppRefuseReasons uses the same property name for AppCategory items.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppWageChangeCategories;

import java.util.List;

public class AppWagesCategoriesEntity extends BaseEntity {

    private List<AppWageChangeCategories> appCategories;

    public List<AppWageChangeCategories> getAppCategories() {
        return appCategories;
    }

    public void setAppCategories(List<AppWageChangeCategories> appCategories) {
        this.appCategories = appCategories;
    }
}

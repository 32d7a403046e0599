/*
 * Extends BaseEntity with a list of AppCategory items under appCategories.
 * AppWagesCategoriesEntity uses the same property name for AppWageChangeCategories items instead.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppCategory;

import java.util.List;

public class AppRefuseReasons extends BaseEntity {

    private List<AppCategory> appCategories;

    public List<AppCategory> getAppCategories() {
        return appCategories;
    }

    public void setAppCategories(List<AppCategory> appCategories) {
        this.appCategories = appCategories;
    }
}

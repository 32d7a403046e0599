/*
 * Extends BaseEntity with a lazily created list of AppCategory.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppCategory;

import java.util.ArrayList;
import java.util.List;

public class AppCategoriesEntity extends BaseEntity {
    private List<AppCategory> appCategories = null;

    public List<AppCategory> getAppCategories() {
        // If the field was never set, or was set to null, it becomes a new empty ArrayList here,
        // so the getter never returns null.
        if (appCategories == null) {
            appCategories = new ArrayList<>();
        }
        return appCategories;
    }

    public void setAppCategories(List<AppCategory> appCategories) {
        this.appCategories = appCategories;
    }


}

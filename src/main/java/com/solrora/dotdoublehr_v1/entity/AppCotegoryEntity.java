/*
 * Extends BaseEntity with appCategories, a list of AppCotegoryBean; unlike AppCategoriesEntity,
 * its getter returns null rather than an empty list when nothing was set.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppCotegoryBean;

import java.util.List;

public class AppCotegoryEntity extends BaseEntity {

    private List<AppCotegoryBean> appCategories;

    public List<AppCotegoryBean> getAppCategories() {
        return appCategories;
    }

    public void setAppCategories(List<AppCotegoryBean> appCategories) {
        this.appCategories = appCategories;
    }
}

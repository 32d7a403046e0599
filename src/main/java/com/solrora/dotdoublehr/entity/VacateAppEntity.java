/*
 * Carries one AppVacateBean under the property name appHint, with a plain getter and setter.
 */
package com.solrora.dotdoublehr.entity;

import com.solrora.dotdoublehr.bean.AppVacateBean;

public class VacateAppEntity extends BaseEntity {
	private AppVacateBean appHint;

	public AppVacateBean getAppHint() {
		return appHint;
	}

	public void setAppHint(AppVacateBean appHint) {
		this.appHint = appHint;
	}
}

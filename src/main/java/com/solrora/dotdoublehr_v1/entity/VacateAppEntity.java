/*
 * Holds one AppVacateBean, under the name appHint, beside the BaseEntity fields, with a plain
 * getter and setter.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppVacateBean;

//销假的实体类
public class VacateAppEntity extends BaseEntity {

	private AppVacateBean appHint;

	public AppVacateBean getAppHint() {
		return appHint;
	}

	public void setAppHint(AppVacateBean appHint) {
		this.appHint = appHint;
	}

}

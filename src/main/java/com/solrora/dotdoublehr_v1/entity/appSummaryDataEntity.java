/*
 * Wraps one AppTotalBean as appTotal on top of the BaseEntity fields, exposed through a plain
 * getter and setter.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppTotalBean;

public class appSummaryDataEntity extends BaseEntity {

	private AppTotalBean appTotal;

	public AppTotalBean getAppTotal() {
		return appTotal;
	}

	public void setAppTotal(AppTotalBean appTotal) {
		this.appTotal = appTotal;
	}

}

/*
 * Wraps a single NoAttendanceBean as appResult on top of the BaseEntity fields, set and read
 * through a plain getter and setter.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.NoAttendanceBean;

/**
 * 漏签实体类Bean
 *
 */
public class NoAttendanceEntity extends BaseEntity {

	private NoAttendanceBean appResult;

	public NoAttendanceBean getAppResult() {
		return appResult;
	}

	public void setAppResult(NoAttendanceBean appResult) {
		this.appResult = appResult;
	}

}

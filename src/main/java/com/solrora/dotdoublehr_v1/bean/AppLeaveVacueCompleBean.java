/*
 * Carries only a nullable Long id through a getter and setter.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 请假（销假）申请
 */
public class AppLeaveVacueCompleBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}

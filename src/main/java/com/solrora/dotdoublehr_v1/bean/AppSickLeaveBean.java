/*
 * Declares only serialVersionUID, so an instance carries nothing beyond what BaseBean defines.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 病假
 */
public class AppSickLeaveBean extends BaseBean {
	private static final long serialVersionUID = 1L;
}

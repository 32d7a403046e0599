/*
 * Adds no fields or methods beyond what it inherits from BaseBean.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 请假
 */
public class AppLeaveBean extends BaseBean {
	private static final long serialVersionUID = 1L;
}

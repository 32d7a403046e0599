/*
 * An empty subclass of BaseBean that holds only a serialization version constant.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 请假审批
 */
public class AppLeaveChecksBean extends BaseBean {
	private static final long serialVersionUID = 1L;
}

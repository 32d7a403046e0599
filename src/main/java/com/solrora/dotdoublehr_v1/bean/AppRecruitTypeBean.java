/*
 * Declares no fields of its own beyond serialVersionUID.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 招聘类别
 */
public class AppRecruitTypeBean extends BaseBean {
	private static final long serialVersionUID = 1L;
}

/*
 * Declares no fields of its own beyond serialVersionUID.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 最新招聘
 */
public class AppRecruitment extends BaseBean {
	private static final long serialVersionUID = 1L;
}

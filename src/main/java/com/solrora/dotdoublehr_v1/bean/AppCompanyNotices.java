/*
 * Declares nothing beyond its serialVersionUID, so it carries only what BaseBean defines.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 公司公告
 */
public class AppCompanyNotices extends BaseBean {
	private static final long serialVersionUID = 1L;
}

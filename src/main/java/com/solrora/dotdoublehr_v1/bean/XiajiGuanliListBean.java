/*
 * Declares only a serial version id and adds no fields to BaseBean.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 下级员工
 */
public class XiajiGuanliListBean extends BaseBean {
	private static final long serialVersionUID = 1L;
}

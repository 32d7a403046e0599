/*
 * Adds nothing to AppNewContractBean except its own serialVersionUID.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 合同（列表里按 AppNewContractBean 显示）
 */
public class AppContractBean extends AppNewContractBean {
	private static final long serialVersionUID = 1L;
}

/*
 * An empty subclass of BaseBean; it adds only a serialization version constant.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 审核处理后返回的数据
 */
public class AppPaidLeaveSendBean extends BaseBean {
	private static final long serialVersionUID = 1L;
}

/*
 * An empty subclass of BaseBean; it declares only a serialization version constant.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 消息
 */
public class AppMessageListBean extends BaseBean {
	private static final long serialVersionUID = 1L;
}

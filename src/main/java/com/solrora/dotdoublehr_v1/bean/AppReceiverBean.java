/*
 * Describes a message recipient by display name, username and head image, each a string with its
 * own getter and setter. All three stay null until set.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 消息接收人
 */
public class AppReceiverBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String name;
	private String username; // 手机号
	private String headImage;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getHeadImage() {
		return headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}
}

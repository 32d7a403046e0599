/*
 * Exposes phone and password as public fields with no accessors.
 */
package com.solrora.dotdoublehr_v1.bean;

public class UserBean {

	// 电话号码
	public String phone;
	// 密码
	public String pwd;

}

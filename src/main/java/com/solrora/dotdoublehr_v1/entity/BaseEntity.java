/*
 * Holds the common response fields. On a fresh instance success reads false, states 0 and msg null
 * until the setters run.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.solrora.dotdoublehr_v1.util.JsonUtils;

/**
 * 服务器返回结果的公共部分：success 是否成功，states 状态码（-1011 登录超时），msg 提示信息。
 * 各接口的实体类继承本类，getResult 把返回的 JSON 解析成调用者自身的类。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseEntity {

	private boolean success;
	private int states;
	private String msg;

	/**
	 * 把 JSON 解析成与当前对象同一类的新实例，解析失败时返回 null
	 */
	public BaseEntity getResult(String json) {
		// getClass() picks the runtime subclass. Called on a LoginEntity, getResult yields a new
		// LoginEntity typed as BaseEntity, which the caller casts; the receiver itself is not
		// modified.
		return JsonUtils.toObject(json, getClass());
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public int getStates() {
		return states;
	}

	public void setStates(int states) {
		this.states = states;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}

/*
 * Plain data holder for one question: an identifier, its text, a numeric type code and a list of
 * option strings, each read and written through its own getter and setter.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

/**
 * 复试评价的题目
 */
public class AppQuestionListBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	/**
	 * An unset type reads 0, which is neither of the two codes.
	 */
	private int type; // 1选择，2填空
	private List<String> options;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Returns the stored list itself, so changes made through it change this bean; it is null
	 * until set.
	 */
	public List<String> getOptions() {
		return options;
	}

	public void setOptions(List<String> options) {
		this.options = options;
	}
}

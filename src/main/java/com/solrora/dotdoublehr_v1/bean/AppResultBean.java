/*
 * Holds a content string and a salary amount as a double.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 预支工资
 */
public class AppResultBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String content;
	/**
	 * Primitive double, so an unset salary reads 0.0, not null.
	 */
	private double salary;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public double getSalary() {
		return salary;
	}

	public void setSalary(double salary) {
		this.salary = salary;
	}
}

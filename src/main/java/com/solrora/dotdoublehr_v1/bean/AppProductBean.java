/*
 * Holds a product's string id, sn, name and price through plain accessors.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 产品
 */
public class AppProductBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String id;
	private String sn;
	private String name;
	/**
	 * A wrapper Double, so the price can be null; callers check before unboxing it into a
	 * primitive.
	 */
	private Double price;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}
}

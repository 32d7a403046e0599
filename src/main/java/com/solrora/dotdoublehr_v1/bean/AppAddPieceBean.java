/*
 * Holds one line of a piece-work entry, a product or a gift, with its name, unit, price, quantity
 * and amount, all through plain getters and setters.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 计件子项：产品或赠品
 */
public class AppAddPieceBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String name;
	/**
	 * Boxed Double, so amount and price can be null when the server omits them. Unboxing a null
	 * one in arithmetic throws a NullPointerException.
	 */
	private Double amount; // 金额
	private Double price; // 单价
	private String productId;
	/**
	 * Kept as text while price and amount are numbers, so callers must parse it before any
	 * arithmetic.
	 */
	private String quantity; // 数量
	private String sn;
	/**
	 * Boxed, so null means neither of the two title modes was sent.
	 */
	private Integer title; // 1=内容摘要;2=产品名称
	private String type; // product / gift
	private String typeId;
	private String unit;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public Integer getTitle() {
		return title;
	}

	public void setTitle(Integer title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}

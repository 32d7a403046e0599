/*
 * Holds one address split into province, city and district names, plus the street detail, the area
 * id and its tree path, with plain getters and setters.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 地址：省、市、区，详细地址，地区id与其路径
 */
public class AddressBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String provice;
	private String city;
	private String area;
	private String address;
	private String treePath;
	/**
	 * A primitive long, so an address with no area set reads as 0 rather than null, unlike the
	 * boxed Long id in AppAreaListBean.
	 */
	private long areaId;

	public String getProvice() {
		return provice;
	}

	public void setProvice(String provice) {
		this.provice = provice;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTreePath() {
		return treePath;
	}

	public void setTreePath(String treePath) {
		this.treePath = treePath;
	}

	public long getAreaId() {
		return areaId;
	}

	public void setAreaId(long areaId) {
		this.areaId = areaId;
	}
}

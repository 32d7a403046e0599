/*
 * Describes one person's shift on a day: an entry id, the day, sn, name, head image, shift id and
 * name, and a hasChild flag.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 排班（员工）
 */
public class AppShiftPlanItemBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String id;
	private String day;
	/**
	 * sn is kept as a string alongside id; the two are independent fields.
	 */
	private String sn;
	private String name;
	private String headImage;
	private String shiftId;
	private String shiftName;
	/**
	 * Boxed Boolean with three states: true, false, or null when unset. Unboxing null throws
	 * NullPointerException.
	 */
	private Boolean hasChild;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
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

	public String getHeadImage() {
		return headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public String getShiftId() {
		return shiftId;
	}

	public void setShiftId(String shiftId) {
		this.shiftId = shiftId;
	}

	public String getShiftName() {
		return shiftName;
	}

	public void setShiftName(String shiftName) {
		this.shiftName = shiftName;
	}

	public Boolean getHasChild() {
		return hasChild;
	}

	public void setHasChild(Boolean hasChild) {
		this.hasChild = hasChild;
	}
}

/*
 * Holds one employee's accumulated leave figures: an integer count, plus weekend, holiday,
 * offline-overtime and total amounts kept as strings. It also holds the employee's name, id and
 * head image.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * statisticsTotal
 * <p/>
 * 其他累计
 */
public class AppTotalBean extends BaseBean {
	private static final long serialVersionUID = 1L;

	/** 累积 */
	private int count;
	/** 员工名称 */
	private String name;
	/** 员工id */
	private String employeeId;
	/** 其他休假总时数，类型注意：为周末休假 */
	private String weekends;
	/** 其他休假总时数，类型注意：为总计 */
	private String total;
	/** 其他休假总时数，类型注意：为法定节假日 */
	private String holidays;
	/** 其他休假总时数，类型注意：为线下加班 */
	private String overWork;
	/** 员工头像 */
	private String headImage;

	/**
	 * Count is a primitive int, so it reads 0 when unset, while the string fields read null. A
	 * zero count therefore cannot be told apart from a missing one.
	 */
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getWeekends() {
		return weekends;
	}

	public void setWeekends(String weekends) {
		this.weekends = weekends;
	}

	/**
	 * Total is set on its own and is not computed here from weekends, holidays and overWork, so
	 * callers must keep them consistent.
	 */
	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getHolidays() {
		return holidays;
	}

	public void setHolidays(String holidays) {
		this.holidays = holidays;
	}

	public String getOverWork() {
		return overWork;
	}

	public void setOverWork(String overWork) {
		this.overWork = overWork;
	}

	public String getHeadImage() {
		return headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}
}

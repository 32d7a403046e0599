/*
 * Describes one work area by range id, name, meter and a selected flag.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 工作区域
 */
public class AppWorkAreaListBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String rangeId;
	private String name;
	/**
	 * meter is a string; parse it before any numeric comparison.
	 */
	private String meter;
	private boolean selected;

	public String getRangeId() {
		return rangeId;
	}

	public void setRangeId(String rangeId) {
		this.rangeId = rangeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMeter() {
		return meter;
	}

	public void setMeter(String meter) {
		this.meter = meter;
	}

	/**
	 * The boolean getter uses the get prefix rather than is; the field defaults to false.
	 */
	public boolean getSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}

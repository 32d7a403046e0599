/*
 * Holds one contract's id, name, path, signing status, start, expiry and probation end times, and
 * a scale factor. All of them use plain getters and setters with no checks.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 合同
 */
public class AppNewContractBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String contractId;
	private String name;
	private String path;
	/**
	 * A plain String, so a value outside the four listed is accepted unchanged.
	 */
	private String contractSignStatus; // UNSIGN / SIGNED / RENEWSIGNED / REFUSED
	/**
	 * All three times are strings; nothing here parses them or checks that the start comes before
	 * the expiry.
	 */
	private String contractStartTime;
	private String contractExrTime;
	private String probationaryEndTime;
	/**
	 * A wrapper Float, null until set; nothing here bounds its range.
	 */
	private Float scale;

	public String getContractId() {
		return contractId;
	}

	public void setContractId(String contractId) {
		this.contractId = contractId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getContractSignStatus() {
		return contractSignStatus;
	}

	public void setContractSignStatus(String contractSignStatus) {
		this.contractSignStatus = contractSignStatus;
	}

	public String getContractStartTime() {
		return contractStartTime;
	}

	public void setContractStartTime(String contractStartTime) {
		this.contractStartTime = contractStartTime;
	}

	public String getContractExrTime() {
		return contractExrTime;
	}

	public void setContractExrTime(String contractExrTime) {
		this.contractExrTime = contractExrTime;
	}

	public String getProbationaryEndTime() {
		return probationaryEndTime;
	}

	public void setProbationaryEndTime(String probationaryEndTime) {
		this.probationaryEndTime = probationaryEndTime;
	}

	public Float getScale() {
		return scale;
	}

	public void setScale(Float scale) {
		this.scale = scale;
	}
}

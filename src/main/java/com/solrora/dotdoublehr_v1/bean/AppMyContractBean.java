/*
 * Mutable data holder for contract fields, all kept as Strings: the id, start, probation end and
 * expiry times, a sign status and a path.
 */
package com.solrora.dotdoublehr_v1.bean;

public class AppMyContractBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String contractId;// 合同id

	/**
	 * Times are plain Strings with no format parsed or checked. Sorting or comparing them depends
	 * on the format callers use.
	 */
	private String contractExrTime;// 合同到期时间

	/**
	 * The status is a String code, so checks must compare text such as "1", not a number.
	 */
	private String contractSignStatus;// 合同签署状态 1已签 0 未签

	private String probationaryEndTime;// 合同试用到期时间

	private String contractStartTime;// 合同开始时间

	private String path;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getContractStartTime() {
		return contractStartTime;
	}

	public void setContractStartTime(String contractStartTime) {
		this.contractStartTime = contractStartTime;
	}

	public String getProbationaryEndTime() {
		return probationaryEndTime;
	}

	public void setProbationaryEndTime(String probationaryEndTime) {
		this.probationaryEndTime = probationaryEndTime;
	}

	public String getContractSignStatus() {
		return contractSignStatus;
	}

	public void setContractSignStatus(String contractSignStatus) {
		this.contractSignStatus = contractSignStatus;
	}

	public String getContractExrTime() {
		return contractExrTime;
	}

	public void setContractExrTime(String contractExrTime) {
		this.contractExrTime = contractExrTime;
	}

	public String getContractId() {
		return contractId;
	}

	public void setContractId(String contractId) {
		this.contractId = contractId;
	}
}

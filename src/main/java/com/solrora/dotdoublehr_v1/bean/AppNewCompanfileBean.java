/*
 * Holds a has-contract flag and a status string through plain accessors.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 合同的状态
 */
public class AppNewCompanfileBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * A wrapper Boolean, so null means not yet set, which is distinct from false.
	 */
	private Boolean hasContract;
	private String contractStatus;

	public Boolean getHasContract() {
		return hasContract;
	}

	public void setHasContract(Boolean hasContract) {
		this.hasContract = hasContract;
	}

	public String getContractStatus() {
		return contractStatus;
	}

	public void setContractStatus(String contractStatus) {
		this.contractStatus = contractStatus;
	}
}

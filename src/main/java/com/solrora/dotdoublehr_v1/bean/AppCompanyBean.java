/*
 * Holds one AppNewCompanfileBean under the contract property, with the same shape and accessors as
 * AppCompanfileBean.
 */
package com.solrora.dotdoublehr_v1.bean;

public class AppCompanyBean extends  BaseBean{
	
	private static final long serialVersionUID = 1L;
	private AppNewCompanfileBean contract;

	public AppNewCompanfileBean getContract() {
		return contract;
	}

	public void setContract(AppNewCompanfileBean contract) {
		this.contract = contract;
	}
	
	

}

/*
 * Wraps a single AppNewCompanfileBean, exposed as the contract property, with a plain getter and
 * setter; nothing is validated.
 */
package com.solrora.dotdoublehr_v1.bean;

public class AppCompanfileBean extends  BaseBean{
	
	private static final long serialVersionUID = 1L;
	private AppNewCompanfileBean contract;

	public AppNewCompanfileBean getContract() {
		return contract;
	}

	public void setContract(AppNewCompanfileBean contract) {
		this.contract = contract;
	}
	
	

}

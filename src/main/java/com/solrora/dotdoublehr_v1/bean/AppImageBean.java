/*
 * Holds one image string, mImgage, through getmImgage and setmImgage with no checks.
 */
package com.solrora.dotdoublehr_v1.bean;

public class AppImageBean extends  BaseBean{
	
	private static final long serialVersionUID = 1L;
	
	private String mImgage;

	public String getmImgage() {
		return mImgage;
	}

	public void setmImgage(String mImgage) {
		this.mImgage = mImgage;
	}
	
	

}

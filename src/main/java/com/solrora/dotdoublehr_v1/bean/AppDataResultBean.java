/*
 * Holds only a string-keyed map of AppDataListBean lists, the same shape AppDataAccessBean carries
 * under result.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;
import java.util.Map;

public class AppDataResultBean extends  BaseBean{
	private static final long serialVersionUID = 1L;
	private Map<String, List<AppDataListBean>> result;

	public Map<String, List<AppDataListBean>> getResult() {
		return result;
	}

	public void setResult(Map<String, List<AppDataListBean>> result) {
		this.result = result;
	}
	
}

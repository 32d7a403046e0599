/*
 * Carries the result of an update check: a log text, a Boolean saying whether to install, and a
 * download URL string.
 */
package com.solrora.dotdoublehr_v1.bean;

public class AppVersionBean extends BaseBean {
	private static final long serialVersionUID = 1L;

	/** 版本更新日志 */
	private String updateLog;
	/** 是否要更新 */
	private Boolean updateInstall;
	/** 如果强制要更新就取得下载地址 */
	private String downloadUrl;

	public String getUpdateLog() {
		return updateLog;
	}

	public void setUpdateLog(String updateLog) {
		this.updateLog = updateLog;
	}

	/**
	 * Can return null as well as true or false, so callers that test it directly in a condition
	 * need a null check first.
	 */
	public Boolean getUpdateInstall() {
		return updateInstall;
	}

	public void setUpdateInstall(Boolean updateInstall) {
		this.updateInstall = updateInstall;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

}

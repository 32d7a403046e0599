/*
 * Plain get/set holder for one ad's image path and the link it opens, extending BaseBean like the
 * other beans.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 广告：图片地址与点击跳转的链接
 */
public class AdBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String imagePath;
	private String url;

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}

/*
 * The result of an image upload: the uploaded image list plus an id, with the list stored and
 * returned by reference.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

/**
 * 上传后的图片
 */
public class AppERImages extends BaseBean {
	private static final long serialVersionUID = 1L;
	private List<AppImage> images;
	private String id;

	public List<AppImage> getImages() {
		return images;
	}

	public void setImages(List<AppImage> images) {
		this.images = images;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}

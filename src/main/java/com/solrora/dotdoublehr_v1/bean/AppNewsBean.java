/*
 * Holds one news item: a Long id, title, date string, display image, url and a read flag, each
 * through a plain accessor.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 点点新闻
 */
public class AppNewsBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * A nullable wrapper, so an unset id reads null.
	 */
	private Long newsId;
	private String title;
	private String date;
	private String showImage;
	private String url;
	/**
	 * A primitive field named isRead whose accessors are getIsRead and setIsRead, so bean tools
	 * see the property as isRead.
	 */
	private boolean isRead;

	public Long getNewsId() {
		return newsId;
	}

	public void setNewsId(Long newsId) {
		this.newsId = newsId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getShowImage() {
		return showImage;
	}

	public void setShowImage(String showImage) {
		this.showImage = showImage;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean getIsRead() {
		return isRead;
	}

	public void setIsRead(boolean isRead) {
		this.isRead = isRead;
	}
}

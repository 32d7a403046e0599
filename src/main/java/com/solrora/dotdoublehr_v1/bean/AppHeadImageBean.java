/*
 * Holds head-image display data: whether a parent exists, the image, a subordinate count and a
 * score type name. childrenCount is a primitive int starting at 0, while hasParent is a boxed
 * Boolean that reads null until set.
 */
package com.solrora.dotdoublehr_v1.bean;

public class AppHeadImageBean extends  BaseBean{
	
	private static final long serialVersionUID = 1L;
	
	private Boolean hasParent;// 是否有父亲
	private String headImage;// 头像
	private int childrenCount;// 有多少个下属
	private String scoreType;// 积分类型名称
	
	public Boolean getHasParent() {
		return hasParent;
	}
	public void setHasParent(Boolean hasParent) {
		this.hasParent = hasParent;
	}
	public String getHeadImage() {
		return headImage;
	}
	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}
	public int getChildrenCount() {
		return childrenCount;
	}
	public void setChildrenCount(int childrenCount) {
		this.childrenCount = childrenCount;
	}
	public String getScoreType() {
		return scoreType;
	}
	public void setScoreType(String scoreType) {
		this.scoreType = scoreType;
	}
	
}

/*
 * Keeps three local Boolean marks for one item: selected, blacklisted and collected. The only
 * constructor requires all three, so the false field defaults are always overwritten, and a null
 * argument leaves that mark null.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 本地混合数据
 *
 */
public class IsCheckBean extends BaseBean {

    private Boolean isSelected=false;//有勾没勾
    private Boolean isBlacked=false;//是否是黑名单
    private Boolean isCollected=false;//是否是收藏

    public IsCheckBean(Boolean isSelected, Boolean isBlacked, Boolean isCollected) {
        super();
        this.isSelected = isSelected;
        this.isBlacked = isBlacked;
        this.isCollected = isCollected;
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public Boolean getIsBlacked() {
        return isBlacked;
    }

    public void setIsBlacked(Boolean isBlacked) {
        this.isBlacked = isBlacked;
    }

    public Boolean getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(Boolean isCollected) {
        this.isCollected = isCollected;
    }

}

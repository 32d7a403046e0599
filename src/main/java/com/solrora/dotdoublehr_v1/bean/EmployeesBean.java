/*
 * Describes one employee row for attendance views: id, name and head image, primitive status
 * flags, a selection flag, a record-id string and a text detail. The no-argument constructor
 * leaves the selection false, while the other one takes it from the caller.
 */
package com.solrora.dotdoublehr_v1.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EmployeesBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private Long id;                //员工id
    private String name;                //员工姓名
    private String headImage;    //员工头像
    /**
     * The five status flags are primitive booleans, so they default to false, and nothing here
     * stops several of them from being true at once.
     */
    private boolean normal;	//正常
    private boolean off;	//缺卡
    private boolean late;	//迟到/早退
    private boolean leave;	//请假
    private boolean unrecorded;//未录入
    /**
     * Starts as false; the one-argument constructor overwrites it, and passing null there leaves
     * it null, which makes any caller that unboxes it throw.
     */
    private Boolean isSelected=false;//有勾没勾
	/**
	 * Stored as one string; the bean does not split or validate it.
	 */
	private String mIds; //记录id
    private String recordInfo;//记录详情（例：迟到5分钟）

	public EmployeesBean() {
		super();
	}

	public EmployeesBean(Boolean isSelected) {
		super();
		this.isSelected = isSelected;
	}

	public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getHeadImage() {
        return headImage;
    }
    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }
	public boolean isNormal() {
		return normal;
	}
	public void setNormal(boolean normal) {
		this.normal = normal;
	}
	public boolean isOff() {
		return off;
	}
	public void setOff(boolean off) {
		this.off = off;
	}
	public boolean isLate() {
		return late;
	}
	public void setLate(boolean late) {
		this.late = late;
	}
	public boolean isLeave() {
		return leave;
	}
	public void setLeave(boolean leave) {
		this.leave = leave;
	}
	public boolean isUnrecorded() {
		return unrecorded;
	}
	public void setUnrecorded(boolean unrecorded) {
		this.unrecorded = unrecorded;
	}
	public Boolean getIsSelected() {
		return isSelected;
	}
	public void setIsSelected(Boolean isSelected) {
		this.isSelected = isSelected;
	}
	public String getRecordInfo() {
		return recordInfo;
	}
	public void setRecordInfo(String recordInfo) {
		this.recordInfo = recordInfo;
	}
	public String getmIds() {
		return mIds;
	}
	public void setmIds(String mIds) {
		this.mIds = mIds;
	}
}

/*
 * Mutable data holder for one monthly entry: an id, a month string, the amount both as text and as
 * BigDecimal, and a review flag that reads false when unset. The class annotation makes Jackson
 * skip unknown JSON properties instead of failing deserialization.
 */
package com.solrora.dotdoublehr_v1.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.math.BigDecimal;

/**
 * <pre>
 * app--获得员工的工资列表
 * </pre>
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppMonthSalary extends BaseBean {

    private static final long serialVersionUID = 7623521610895101478L;

    private Long monthSalaryId;
    private String month;
    /**
     * amountStr and amount are set independently and nothing keeps them in step, so each must be
     * set on its own.
     */
    private String amountStr;
    private BigDecimal amount;
    private Boolean needCheck;

    public Long getMonthSalaryId() {
	return monthSalaryId;
    }

    public void setMonthSalaryId(Long monthSalaryId) {
	this.monthSalaryId = monthSalaryId;
    }

    public String getMonth() {
	return month;
    }

    public void setMonth(String month) {
	this.month = month;
    }

    public String getAmountStr() {
	return amountStr;
    }

    public void setAmountStr(String amountStr) {
	this.amountStr = amountStr;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }


    /**
     * A null field becomes false and is stored back, so reads never yield null.
     */
    public Boolean getNeedCheck() {
	    if (needCheck == null) needCheck = false;
        return needCheck;
    }

    public void setNeedCheck(Boolean needCheck) {
        this.needCheck = needCheck;
    }
}

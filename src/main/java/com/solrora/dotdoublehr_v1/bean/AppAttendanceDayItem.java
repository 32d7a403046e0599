/*
 * Represents one entry in a day's attendance timeline, holding a display time, a timestamp and an
 * extra time as longs, an address, a shift name, a status and a numeric type code, all filled
 * through plain setters.
 */
package com.solrora.dotdoublehr_v1.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AppAttendanceDayItem extends BaseBean {

    private static final long serialVersionUID = 3629600876521294144L;
    private String time;
    /**
     * Primitive longs default to 0, so when Jackson reads JSON lacking these keys the value is 0
     * and cannot be told apart from an explicit 0.
     */
    private long extraTime;
    private long timestemp;
    private String address;
    private String shift;

    private String status;
    /**
     * Integer wrapper, so an absent code stays null rather than 0.
     */
    private Integer typeCode;

    public Integer getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(Integer typeCode) {
        this.typeCode = typeCode;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getExtraTime() {
        return extraTime;
    }

    public void setExtraTime(long extraTime) {
        this.extraTime = extraTime;
    }

    public long getTimestemp() {
        return timestemp;
    }

    public void setTimestemp(long timestemp) {
        this.timestemp = timestemp;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getShift() {
        return shift;
    }

    public void setShift(String shift) {
        this.shift = shift;
    }
}

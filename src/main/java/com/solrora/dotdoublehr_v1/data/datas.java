/*
 * Mutable holder for five strings, each with its own getter and setter; no value is validated or
 * converted, so each keeps whatever form the caller set, and an unset field reads as null.
 */
package com.solrora.dotdoublehr_v1.data;

public class datas{
    private String tv_name;
    private String tv_class;
    private String code_time;
    private String code_time_hours;
    private String work_space;
    public String getTvName() {
        return this.tv_name;
    }

    public void setTvName(String tv_name) {
        this.tv_name = tv_name;
    }

    public String getTvClass() {
        return this.tv_class;
    }

    public void setTvClass(String tv_class) {
        this.tv_class = tv_class;
    }

    public String getCodeTime() {
        return this.code_time;
    }

    public void setCodeTime(String code_time) {
        this.code_time = code_time;
    }

    /**
     * The getter and setter for code_time_hours are named getCodeHours and setCodeHours, not after
     * the field.
     */
    public String getCodeHours() {
        return this.code_time_hours;
    }

    public void setCodeHours(String code_time_hours) {
        this.code_time_hours = code_time_hours;
    }

    public String getWorkSpace() {
        return this.work_space;
    }

    public void setWorkSpace(String work_space) {
        this.work_space = work_space;
    }
}

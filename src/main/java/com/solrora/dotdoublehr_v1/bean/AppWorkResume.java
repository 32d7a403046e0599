/*
 * Holds one work-history entry as a serializable bean: begin and end times, post, company,
 * department and a free-text description, each kept as a plain string, plus a list of
 * AppWorkResumeRecord items. Its getters and setters only store and return values, with no parsing
 * or checks.
 */
package com.solrora.dotdoublehr_v1.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Jackson skips JSON properties that have no matching field here instead of failing the whole
 * read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppWorkResume extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * Times are plain strings, so no date format is enforced and the bean does not check that
     * begin comes before end.
     */
    private String workBeginTime;//开始时间
    private String workEndTime;//结束时间
    private String workResumePost;//职务
    private String workResumeCompany;//公司
    private String workResumeDepartment;//部门
    private String workResumeWorkinfo;//描述
    /**
     * The list is stored and returned by reference, so a caller that changes it changes this
     * bean's contents; it stays null until set.
     */
    private List<AppWorkResumeRecord> workResumeRecord;//简历涉及记录
    public String getWorkBeginTime() {
        return workBeginTime;
    }
    public void setWorkBeginTime(String workBeginTime) {
        this.workBeginTime = workBeginTime;
    }
    public String getWorkEndTime() {
        return workEndTime;
    }
    public void setWorkEndTime(String workEndTime) {
        this.workEndTime = workEndTime;
    }
    public String getWorkResumePost() {
        return workResumePost;
    }
    public void setWorkResumePost(String workResumePost) {
        this.workResumePost = workResumePost;
    }
    public String getWorkResumeCompany() {
        return workResumeCompany;
    }
    public void setWorkResumeCompany(String workResumeCompany) {
        this.workResumeCompany = workResumeCompany;
    }
    public String getWorkResumeDepartment() {
        return workResumeDepartment;
    }
    public void setWorkResumeDepartment(String workResumeDepartment) {
        this.workResumeDepartment = workResumeDepartment;
    }
    public String getWorkResumeWorkinfo() {
        return workResumeWorkinfo;
    }
    public void setWorkResumeWorkinfo(String workResumeWorkinfo) {
        this.workResumeWorkinfo = workResumeWorkinfo;
    }
    public List<AppWorkResumeRecord> getWorkResumeRecord() {
        return workResumeRecord;
    }
    public void setWorkResumeRecord(List<AppWorkResumeRecord> workResumeRecord) {
        this.workResumeRecord = workResumeRecord;
    }
}

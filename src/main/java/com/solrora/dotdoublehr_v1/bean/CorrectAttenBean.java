/*
 * Pairs the id of the attendance entry to be corrected with an AppEmployeeInfoBean, both stored
 * and returned exactly as set, with no checks.
 */
package com.solrora.dotdoublehr_v1.bean;

public class CorrectAttenBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String attendanceId;        //要修改的考勤的id
    private AppEmployeeInfoBean employee;    //员工信息
    public String getAttendanceId() {
        return attendanceId;
    }
    public void setAttendanceId(String attendanceId) {
        this.attendanceId = attendanceId;
    }
    public AppEmployeeInfoBean getEmployee() {
        return employee;
    }
    public void setEmployee(AppEmployeeInfoBean employee) {
        this.employee = employee;
    }

}

/*
 * Carries one attendance record: who it belongs to and who checked it, the clock-in and clock-out
 * dates and times, the scheduled shift bounds and nature, and the late, early-leave and
 * working-time figures. Every value except shiftMinute (a Double) and canModify (a Boolean) is
 * held as a String and returned exactly as set, with no parsing or validation. The class does no
 * arithmetic of its own, so late or early minutes are not derived here from the shift and clock
 * times; whoever builds the bean must set them.
 */
package com.solrora.dotdoublehr_v1.bean;

public class AppAttendanceDataBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String name; //员工姓名
	private String checkEmployee;

	private String closeAddr;
	private String allowance; //补助金额

	private String attendanceId; //考勤ID
    private String attendanceState; //考勤状态


    /**
     * Nullable Double, unlike the string fields around it, so auto-unboxing an unset value to
     * double throws NullPointerException.
     */
    private Double shiftMinute;
    private String comeDatetime;
    private String leaveDatetime;

    /**
     * shiftBegin and shiftEnd sit beside the separate shiftBeginDatetime and shiftEndDatetime
     * fields. The bean keeps both pairs independently and never derives one from the other.
     */
    private String shiftBegin;
    private String shiftEnd;
    private String shiftBeginDatetime;
    private String shiftEndDatetime;

	private String addr;  //打卡地址
	private String attendanceType; //考勤类型
    private String comeDate; //上班日期
    private String leaveDate; //下班日期

    /**
     * Wrapper Boolean, so null is a third state distinct from false; check for null before using
     * it as a condition.
     */
    private Boolean canModify;

    private String shiftNature;
    private String shiftNatureId;

    /**
     * These three figures are strings, not numbers, so a value such as "15" must be parsed before
     * it is added or compared.
     */
    private String lateMinute; //迟到分钟
    private String earlyLeaveMinute; //早退分钟
    private String workingHours; //工作时长

    /**
     * The shift datetime accessors only pass the reference in and out, and no date or time format
     * is enforced on what is stored.
     */
    public String getShiftBeginDatetime() {
        return shiftBeginDatetime;
    }

    public void setShiftBeginDatetime(String shiftBeginDatetime) {
        this.shiftBeginDatetime = shiftBeginDatetime;
    }

    public String getShiftEndDatetime() {
        return shiftEndDatetime;
    }

    public void setShiftEndDatetime(String shiftEndDatetime) {
        this.shiftEndDatetime = shiftEndDatetime;
    }

    public Double getShiftMinute() {
        return shiftMinute;
    }

    public void setShiftMinute(Double shiftMinute) {
        this.shiftMinute = shiftMinute;
    }

    public String getComeDatetime() {
        return comeDatetime;
    }

    public void setComeDatetime(String comeDatetime) {
        this.comeDatetime = comeDatetime;
    }

    public String getLeaveDatetime() {
        return leaveDatetime;
    }

    public void setLeaveDatetime(String leaveDatetime) {
        this.leaveDatetime = leaveDatetime;
    }

    public Boolean getCanModify() {
        return canModify;
    }

    public void setCanModify(Boolean canModify) {
        this.canModify = canModify;
    }

    public String getShiftNatureId() {
        return shiftNatureId;
    }

    public void setShiftNatureId(String shiftNatureId) {
        this.shiftNatureId = shiftNatureId;
    }

    public String getShiftNature() {
        return shiftNature;
    }

    public void setShiftNature(String shiftNature) {
        this.shiftNature = shiftNature;
    }

    public String getCheckEmployee() {
        return checkEmployee;
    }

    public void setCheckEmployee(String checkEmployee) {
        this.checkEmployee = checkEmployee;
    }

    public String getCloseAddr() {
        return closeAddr;
    }

    public void setCloseAddr(String closeAddr) {
        this.closeAddr = closeAddr;
    }

    public String getAllowance() {
        return allowance;
    }

    public void setAllowance(String allowance) {
        this.allowance = allowance;
    }

    public String getAttendanceId() {
        return attendanceId;
    }

    public void setAttendanceId(String attendanceId) {
        this.attendanceId = attendanceId;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getAttendanceType() {
        return attendanceType;
    }

    public void setAttendanceType(String attendanceType) {
        this.attendanceType = attendanceType;
    }

    public String getLateMinute() {
        return lateMinute;
    }

    public void setLateMinute(String lateMinute) {
        this.lateMinute = lateMinute;
    }

    public String getComeDate() {
        return comeDate;
    }

    public void setComeDate(String comeDate) {
        this.comeDate = comeDate;
    }

    public String getEarlyLeaveMinute() {
        return earlyLeaveMinute;
    }

    public void setEarlyLeaveMinute(String earlyLeaveMinute) {
        this.earlyLeaveMinute = earlyLeaveMinute;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLeaveDate() {
        return leaveDate;
    }

    public void setLeaveDate(String leaveDate) {
        this.leaveDate = leaveDate;
    }

    public String getWorkingHours() {
        return workingHours;
    }

    public void setWorkingHours(String workingHours) {
        this.workingHours = workingHours;
    }

    public String getAttendanceState() {
        return attendanceState;
    }

    public void setAttendanceState(String attendanceState) {
        this.attendanceState = attendanceState;
    }

    public String getShiftBegin() {
        return shiftBegin;
    }

    public void setShiftBegin(String shiftBegin) {
        this.shiftBegin = shiftBegin;
    }

    public String getShiftEnd() {
        return shiftEnd;
    }

    public void setShiftEnd(String shiftEnd) {
        this.shiftEnd = shiftEnd;
    }
}

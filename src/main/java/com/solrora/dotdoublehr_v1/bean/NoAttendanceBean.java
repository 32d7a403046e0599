/*
 * Couples a ReportInfoBean with a fillUrl string, storing and returning each as given with no
 * checks on the URL text.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 未通报考勤异常bean
 */
public class NoAttendanceBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private  ReportInfoBean reportInfo;
    private  String fillUrl;

    public String getFillUrl() {
        return fillUrl;
    }

    public void setFillUrl(String fillUrl) {
        this.fillUrl = fillUrl;
    }

    public ReportInfoBean getReportInfo() {
        return reportInfo;
    }

    public void setReportInfo(ReportInfoBean reportInfo) {
        this.reportInfo = reportInfo;
    }
}

/*
 * Carries one resignation request: the applicant's id, number, name and head image, the reason, a
 * date string and a qrcodeSn value.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 离职申请
 */
public class AppQuitCheck extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Boxed Long, so an id that was never set is null rather than 0.
	 */
	private Long id;
	private String applicantHeadImage;
	private String applicantNo;
	private String applicantName;
	private String reason;
	private String date;
	/**
	 * Public and without a getter or setter, so callers read and write this field directly.
	 */
	public String qrcodeSn;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getApplicantHeadImage() {
		return applicantHeadImage;
	}

	public void setApplicantHeadImage(String applicantHeadImage) {
		this.applicantHeadImage = applicantHeadImage;
	}

	public String getApplicantNo() {
		return applicantNo;
	}

	public void setApplicantNo(String applicantNo) {
		this.applicantNo = applicantNo;
	}

	public String getApplicantName() {
		return applicantName;
	}

	public void setApplicantName(String applicantName) {
		this.applicantName = applicantName;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}

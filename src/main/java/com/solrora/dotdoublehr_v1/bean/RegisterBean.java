/*
 * Carries a registration form: account name and password, phone code, ident and employee number,
 * department and parent ids, head image, and the QR type and number. All eleven fields are strings
 * with plain getters and setters, so nothing is parsed or checked here, and any field left unset
 * stays null.
 */
package com.solrora.dotdoublehr_v1.bean;

/**
 * 注册信息
 */
public class RegisterBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String name;
	private String username;
	/**
	 * Stored exactly as set; this class applies no hashing or masking.
	 */
	private String password;
	private String phoneCode;
	private String ident;
	private String employeeSn;
	/**
	 * Both ids are strings like every other field, so numeric ids pass through unchanged as text.
	 */
	private String departmentId;
	private String parentId;
	private String headImage;
	private String qrtype;
	private String qrcodeSn;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPhoneCode() {
		return phoneCode;
	}

	public void setPhoneCode(String phoneCode) {
		this.phoneCode = phoneCode;
	}

	public String getIdent() {
		return ident;
	}

	public void setIdent(String ident) {
		this.ident = ident;
	}

	public String getEmployeeSn() {
		return employeeSn;
	}

	public void setEmployeeSn(String employeeSn) {
		this.employeeSn = employeeSn;
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getHeadImage() {
		return headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public String getQrtype() {
		return qrtype;
	}

	public void setQrtype(String qrtype) {
		this.qrtype = qrtype;
	}

	public String getQrcodeSn() {
		return qrcodeSn;
	}

	public void setQrcodeSn(String qrcodeSn) {
		this.qrcodeSn = qrcodeSn;
	}
}

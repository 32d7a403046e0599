package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

/**
 * Groups three lists for one response (contracts, contract templates and company policy files)
 * plus paging; each stays null until set.
 */
public class AppPulicyBean extends BaseBean {
	private static final long serialVersionUID = 1L;

	//"appContracts": [ // 合同列表
	// 	{
	// 	"createDate": // 创建日期 
	// 	"days": // 天数 
	// 	"endTime": // 结束日期
	// 	"fixedTerm": true,  // 是否固定期限
	// 	"startTime": // 开始日期 
	// 	"status":  // 0：保存,1:提交到员工,2:员工同意,3:员工拒绝//5：签署中，6解约中，7已解约，8即将到期，9已到期， 
	// 	"signCount":  // 合同签约份数
	// 	"validity": // 合同有效期
	// 	"view":   // 有效期查看 -1,未签,0,解約（同意）1,到期,2,可签 
	// 	"whetherView": // 是否可查看 
	// 	
	private List<AppContractBean> appContracts;
	// 附件
	// ]
	// "appContractTemplats": [ // 合同模板列表
	// 	{
	// 	"id":  // 模板ID
	// 	"name": // 合同文件名 
	// 	"match":  // 匹配点
	// 	"matchName":  // 匹配名称
	// 	"necessaryFill": // 是否必填 
	// 	"path":  // 路径 
	// 	"signCount": // 合同签约份数
	// 	"status":  // 0：保存,1:提交到员工,2:员工同意,3:员工拒绝//5：签署中，6解约中，7已解约，8即将到期，9已到期，
	// 	"targetType":  // 合同文件类型
	// 	"templateId": // 模板id，
	// 	}
	// ]
	private List<AppContractTemplateBean> appContractTemplats;
	// 企业合同列表
	private List<AppCompanyFilesBean> appCompanyPolicies;

	public List<AppContractBean> getAppContracts() {
		return appContracts;
	}

	public void setAppContracts(List<AppContractBean> appContracts) {
		this.appContracts = appContracts;
	}

	public List<AppContractTemplateBean> getAppContractTemplats() {
		return appContractTemplats;
	}

	/**
	 * The name keeps the spelling "Templats", so the property is "appContractTemplats"; changing
	 * the spelling changes the property name.
	 */
	public void setAppContractTemplats(
			List<AppContractTemplateBean> appContractTemplats) {
		this.appContractTemplats = appContractTemplats;
	}

	public List<AppCompanyFilesBean> getAppCompanyPolicies() {
		return appCompanyPolicies;
	}

	public void setAppCompanyPolicies(
			List<AppCompanyFilesBean> appCompanyPolicies) {
		this.appCompanyPolicies = appCompanyPolicies;
	}
	/**
	 * Declared after the accessors, but it is an ordinary field; its position has no effect.
	 */
	private AppPageBean page;

	public AppPageBean getPage() {
		return page;
	}

	public void setPage(AppPageBean page) {
		this.page = page;
	}


}

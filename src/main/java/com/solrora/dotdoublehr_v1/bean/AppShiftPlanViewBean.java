/*
 * Mutable holder that pairs one AppShiftPlanDataBean with a list of AppShiftPlanItemBean entries.
 * Both fields start null and are filled only through the setters.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

public class AppShiftPlanViewBean extends BaseBean {
	private static final long serialVersionUID = 1L;

	private AppShiftPlanDataBean appShiftPlan;

	private List<AppShiftPlanItemBean> employees;

	public AppShiftPlanDataBean getAppShiftPlan() {
		return appShiftPlan;
	}

	public void setAppShiftPlan(AppShiftPlanDataBean appShiftPlan) {
		this.appShiftPlan = appShiftPlan;
	}

	public List<AppShiftPlanItemBean> getEmployees() {
		return employees;
	}

	/**
	 * Keeps the caller's own list rather than a copy, so later changes to that list show through
	 * getEmployees.
	 */
	public void setEmployees(List<AppShiftPlanItemBean> employees) {
		this.employees = employees;
	}
}

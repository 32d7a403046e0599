/*
 * Extends BaseEntity with one result object of the nested AppMonthWelfareResult type. The
 * response's data therefore sits one level down, under result, rather than on the entity itself.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.solrora.dotdoublehr_v1.bean.AppPageBean;
import com.solrora.dotdoublehr_v1.bean.AppWelfDetailBean;

import java.util.List;

/**
 * 福利（社保、公积金）记录：result 为合计、账号、分页与每月明细
 */
public class AppMonthWelfareEntity extends BaseEntity {

    private AppMonthWelfareResult result;

    public AppMonthWelfareResult getResult() {
        return result;
    }

    public void setResult(AppMonthWelfareResult result) {
        this.result = result;
    }

    /**
     * This class carries its own ignoreUnknown setting because it is a static nested class and
     * does not extend BaseEntity. With it, unknown keys inside result are ignored when result is
     * parsed.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AppMonthWelfareResult {

        /**
         * total and account are kept as Strings, so any numeric use of total needs parsing first.
         */
        private String total;
        private String account;
        private AppPageBean page;
        private List<AppWelfDetailBean> employeeWelfares;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public AppPageBean getPage() {
            return page;
        }

        public void setPage(AppPageBean page) {
            this.page = page;
        }

        public List<AppWelfDetailBean> getEmployeeWelfares() {
            return employeeWelfares;
        }

        public void setEmployeeWelfares(List<AppWelfDetailBean> employeeWelfares) {
            this.employeeWelfares = employeeWelfares;
        }
    }
}

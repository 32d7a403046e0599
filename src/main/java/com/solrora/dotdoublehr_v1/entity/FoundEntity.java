/*
 * Extends BaseEntity with one nested AppProvidentFund object. The response's data therefore sits
 * one level down, under appProvidentFund, rather than on the entity itself.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 公积金转移：appProvidentFund 为公积金协议的标题、状态、地址、修改时间与比例
 */
public class FoundEntity extends BaseEntity {

    private AppProvidentFund appProvidentFund;

    public AppProvidentFund getAppProvidentFund() {
        return appProvidentFund;
    }

    public void setAppProvidentFund(AppProvidentFund appProvidentFund) {
        this.appProvidentFund = appProvidentFund;
    }

    /**
     * This class needs its own ignoreUnknown setting because, as a static nested class that does
     * not extend BaseEntity, it has no other source for it. Unknown keys inside appProvidentFund
     * are then ignored.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AppProvidentFund {

        private String title;
        /**
         * status and statusStr are separate string properties, and neither is derived from the
         * other here.
         */
        private String status;
        private String path;
        private String statusStr;
        private String modifyTime;
        /**
         * scale is a Float rather than a float, so an unset scale stays null and can be told apart
         * from 0.
         */
        private Float scale;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public void setStatusStr(String statusStr) {
            this.statusStr = statusStr;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public Float getScale() {
            return scale;
        }

        public void setScale(Float scale) {
            this.scale = scale;
        }
    }
}

/*
 * Wraps one AppDismissCheck in a BaseEntity; the getter returns the stored object itself, or null
 * until one is set.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.AppDismissCheck;

/**
 * 查看离职表信息（辞退）：appInfoCheck 为辞退类型、原因、日期与附件图片
 */
public class AppInfoCheckEntity extends BaseEntity {

    private AppDismissCheck appInfoCheck;

    public AppDismissCheck getAppInfoCheck() {
        return appInfoCheck;
    }

    public void setAppInfoCheck(AppDismissCheck appInfoCheck) {
        this.appInfoCheck = appInfoCheck;
    }
}

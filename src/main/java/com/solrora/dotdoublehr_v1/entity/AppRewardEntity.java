/*
 * Extends BaseEntity with a list of RewardBean entries under appMonthAwardSalarys. The list has no
 * default, so it reads as null when it was never set.
 */
package com.solrora.dotdoublehr_v1.entity;

import com.solrora.dotdoublehr_v1.bean.RewardBean;

import java.util.List;

public class AppRewardEntity extends BaseEntity {

    private List<RewardBean> appMonthAwardSalarys;

    public List<RewardBean> getAppMonthAwardSalarys() {
        return appMonthAwardSalarys;
    }

    public void setAppMonthAwardSalarys(List<RewardBean> appMonthAwardSalarys) {
        this.appMonthAwardSalarys = appMonthAwardSalarys;
    }
}

/*
 * Groups an AppMemberInfoBean, a list of AppMessageBean entries and an AppPageBean. Each is set
 * and read on its own, by reference.
 */
package com.solrora.dotdoublehr_v1.bean;

import java.util.List;

public class AppNewMessageBean extends BaseBean {

    /**
     * <pre>
     *     新版本消息列表
     * </pre>
     */

    private static final long serialVersionUID = 1L;

    /**
     * The counter getters of this member bean turn null counts into 0 and store that default.
     */
    private AppMemberInfoBean appMemberInfo;
    private List<AppMessageBean> messages;
    private AppPageBean page; // 分页

    public AppMemberInfoBean getAppMemberInfo() {
        return appMemberInfo;
    }

    public void setAppMemberInfo(AppMemberInfoBean appMemberInfo) {
        this.appMemberInfo = appMemberInfo;
    }

    public List<AppMessageBean> getMessages() {
        return messages;
    }

    public void setMessages(List<AppMessageBean> messages) {
        this.messages = messages;
    }

    public AppPageBean getPage() {
        return page;
    }

    public void setPage(AppPageBean page) {
        this.page = page;
    }
}

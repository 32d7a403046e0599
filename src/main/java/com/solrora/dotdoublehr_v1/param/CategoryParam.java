package com.solrora.dotdoublehr_v1.param;

/**
 * 字段配置列表的请求参数
 */
public class CategoryParam {
    /** 公司id */
    public String companyId;
    /** 类型，如 businessEntity（经营体） */
    public String categoryType;
}

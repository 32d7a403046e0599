package com.solrora.dotdoublehr_v1.param;

/**
 * 修改经营体的请求参数
 */
public class BusinessEntity {
    /** 员工id，多个以逗号分隔 */
    public String employeeId;
    /** 经营体名称 */
    public String businessEntity;
}

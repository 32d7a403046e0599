/*
 * Holds the reply of the field-option list call: the shared base response fields plus the list of
 * categories it returns.
 */
package com.solrora.dotdoublehr_v1.api;

import com.solrora.dotdoublehr_v1.bean.AppCategory;
import com.solrora.dotdoublehr_v1.response.BaseResponse;

import java.util.List;

/**
 * 字段配置列表的返回
 */
public class AppCategoryResponse {

    public static class Response extends BaseResponse.Response {
        /** 类型列表 */
        public List<AppCategory> appCategories;
    }
}

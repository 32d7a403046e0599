package com.solrora.dotdoublehr_v1.api;

import com.solrora.dotdoublehr_v1.response.BaseResponse;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 走 Retrofit（com.example.http.BuildFactory.getService）的接口，请求体为 JSON，
 * 路径相对于 HttpConstant.HOST。
 */
public interface Api {

    /**
     * 字段配置列表（如经营体），请求体见 CategoryParam
     */
    @POST("app/member/employee/option_category/list.do")
    Observable<AppCategoryResponse.Response> optionCategory(@Body RequestBody body);

    /**
     * 修改员工经营体，请求体见 BusinessEntity
     */
    @POST("app/member/employee/information/update_biz_entity.do")
    Observable<BaseResponse.Response> update_biz_entity(@Body RequestBody body);
}

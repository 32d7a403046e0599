/*
 * Declares the success flag, status code and message shared by server replies.
 */
package com.solrora.dotdoublehr_v1.response;

/**
 * 服务器返回结果的公共部分
 */
public class BaseResponse {

    public static class Response {
        /** 是否成功 */
        public boolean success;
        /** 状态码 */
        public int states;
        /** 提示信息 */
        public String msg;
    }
}

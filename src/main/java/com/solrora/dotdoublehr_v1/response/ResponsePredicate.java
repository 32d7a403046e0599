/*
 * RxJava predicate that passes replies whose success is true; any other reply ends the stream with
 * an Exception carrying its msg.
 */
package com.solrora.dotdoublehr_v1.response;

import io.reactivex.functions.Predicate;

/**
 * 只放过成功的返回；失败时以服务器的提示信息抛出，交给订阅者的 onError
 */
public class ResponsePredicate<T extends BaseResponse.Response> implements Predicate<T> {

    @Override
    public boolean test(T response) throws Exception {
        if (response.success) {
            return true;
        }
        throw new Exception(response.msg);
    }
}

/*
 * A relative url argument is resolved against the Retrofit base URL, while an absolute one
 * replaces it; the reply parses as BaseBean<String,Object>.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface UrlRequest {
    /**
     * 按完整地址发起GET请求
     * @param url
     * @return
     */
    @GET
    Call<BaseBean<String,Object>> getByUrl(@Url String url);
}

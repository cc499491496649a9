/*
 * Retrofit GET on the same reserveUpsPrePay endpoint as ReservePrepayRequest, but with
 * WeiXinPayBean instead of String as the first type argument, so the interface chosen decides how
 * the reply is parsed.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.WeiXinPayBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ReserveWeiXinPrepayRequest {
    @GET("j/crab/crabParking/reserveUpsPrePay")
    Call<BaseBean<WeiXinPayBean, Object>> reservePrepay(@Query("paytype") int paytype, @Query("upbsid") String upbsid);
}

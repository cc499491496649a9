/*
 * Retrofit GET for reservation prepayment by upsid and integer pay type, with a String reply;
 * ReserveWeiXinPrepayRequest parses this same endpoint as WeiXinPayBean.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ReservePrepayRequest {
    @GET("j/crab/crabParking/reserveUpsPrePay")
    Call<BaseBean<String, Object>> reservePrepay(@Query("paytype") int paytype, @Query("upbsid") String upbsid);
}

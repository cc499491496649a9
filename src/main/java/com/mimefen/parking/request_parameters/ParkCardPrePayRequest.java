/*
 * Retrofit GET that creates a park-card prepayment order from an integer pay type and a card id
 * sent as cid, replying with String and ParkVipCardOrderBean.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.ParkVipCardOrderBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ParkCardPrePayRequest {
    @GET("j/crab/crabParking/parkCardPrePay")
    Call<BaseBean<String, ParkVipCardOrderBean>> parkCardPrePay(@Query("paytype") int payType, @Query("cid") String id);
}

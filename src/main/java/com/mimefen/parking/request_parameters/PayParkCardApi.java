/*
 * Retrofit POST to getPayParkCard that sends a card id as cid and reads a BaseBean holding a
 * ParkVipCardOrderBean.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.ParkVipCardOrderBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PayParkCardApi {
    @POST("j/crab/crabParking/getPayParkCard")
    Call<BaseBean<ParkVipCardOrderBean,Object>> getPayParkCard(@Query("cid") String cardId);
}

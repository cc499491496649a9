/*
 * Retrofit GET that creates a recharge prepayment: the integer paytype and the amount, passed as a
 * String, go in the query, and the reply carries PrePaymentBean<String>.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.PrePaymentBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RechargePrepayRequest {
    @GET("j/crab/crabParking/recharge")
    Call<BaseBean<PrePaymentBean<String>, Object>> rechargePrepay(@Query("paytype") int paytype, @Query("payment") String payment);
}

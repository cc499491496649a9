/*
 * Retrofit GET on uParkingPrePay that sends sluicecode, a coupon as ucid and out along with
 * paytype and poid, and reads the reply's first type argument as String.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UParkingPrePayRequest {
    @GET("j/crab/crabParking/uParkingPrePay")
    Call<BaseBean<String, Object>> prePayUParking(@Query("paytype") int paytype, @Query("poid") String poid, @Query("sluicecode") String sluicecode, @Query("ucid") String coupon, @Query("out") String out);
}

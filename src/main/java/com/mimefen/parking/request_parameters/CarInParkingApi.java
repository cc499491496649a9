/*
 * Retrofit GET that sends paid and sluicecode, with no plate number, and reads the reply as a
 * BaseBean holding a ParkTripBean.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.ParkTripBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CarInParkingApi {
    @GET("j/crab/crabParkArea/carInParkingNoCarNo")
    Call<BaseBean<ParkTripBean,Object>> getCarInParkingNoCarNo(@Query("paid") String paid,
                                                  @Query("sluicecode") String sluicecode);
}

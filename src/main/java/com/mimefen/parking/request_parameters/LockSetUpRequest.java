/*
 * Retrofit GET that raises or lowers a ground lock, sending one serial number as the poid query
 * parameter and parsing a ParkTripBean reply.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.ParkTripBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LockSetUpRequest {
    @GET("j/crab/crabParking/lockSetUp")
    Call<BaseBean<ParkTripBean, Object>> lockSetUp(@Query("poid") String serialNumber);
}

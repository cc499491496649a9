/*
 * Retrofit GET that fetches one TripBean.ParkingordersBean, keyed by upbsid, the same query name
 * BespeakByIdApi uses.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.TripBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ParkingOrderByIdApi {
    @GET("j/crab/crabParking/getParkingOrdersById")
    Call<BaseBean<TripBean.ParkingordersBean,Object>> getParkingOrderById(@Query("upbsid") String upbsId);
}

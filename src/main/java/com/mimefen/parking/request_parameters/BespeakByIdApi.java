/*
 * Retrofit GET that fetches one TripBean.ParkingbespeakBean, keyed by upbsid, sent as a query
 * parameter.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.TripBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BespeakByIdApi {
    @GET("j/crab/crabParking/getUparkingbespeakById")
    Call<BaseBean<TripBean.ParkingbespeakBean,Object>> getBespeakById(@Query("upbsid") String upbsId);
}

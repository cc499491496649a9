/*
 * Retrofit POST to getUserParkingOrders for one page by pageNumber; ParkTripBean is BaseBean's
 * second type argument here, unlike CarInParkingApi, where it is the first.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.ParkTripBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserParkingOrdersApi {
    @POST("j/crab/crabParking/getUserParkingOrders")
    Call<BaseBean<Object,ParkTripBean> > getUserParkingOrders(@Query("pageNumber")int pageNumber);
}

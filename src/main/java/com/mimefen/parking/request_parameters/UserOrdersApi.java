/*
 * Retrofit GET with no parameters to getUserOrders, read as a BaseBean holding a TripBean.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.TripBean;

import retrofit2.Call;
import retrofit2.http.GET;

public interface UserOrdersApi {
    @GET("j/crab/crabParking/getUserOrders")
    Call<BaseBean<TripBean, Object>> getUserOrders();
}

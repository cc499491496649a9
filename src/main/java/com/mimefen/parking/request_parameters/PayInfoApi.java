/*
 * Retrofit POST to selPayInfo for the page chosen by pageNumber; ConsumptionBean is BaseBean's
 * second type argument and the first is Object.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.ConsumptionBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PayInfoApi {
    @POST("j/crab/crabParking/selPayInfo")
    Call<BaseBean<Object,ConsumptionBean>> getPayInfo(@Query("pageNumber")int pageNumber);
}

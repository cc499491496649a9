/*
 * Retrofit POST that sends fee_id in the query string and reads a BaseBean holding a FeeBean.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.FeeBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FeeApi {
    @POST("j/crab/crabParking/getFee")
    Call<BaseBean<FeeBean,Object>> getFee(@Query("fee_id") String feeId);
}

/*
 * Retrofit GET sending poid and sluicecode as query parameters.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OpenSluiceRequest {
    /**
     * The raw BaseBean return type leaves the reply payload untyped.
     */
    @GET("j/crab/crabParkArea/openSluice")
    Call<BaseBean> openSluice(@Query("poid") String poid,@Query("sluicecode")String code);
}

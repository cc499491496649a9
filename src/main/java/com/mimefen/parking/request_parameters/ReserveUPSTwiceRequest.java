/*
 * Retrofit GET sending a single upsid query parameter; the raw BaseBean leaves the reply payload
 * untyped.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ReserveUPSTwiceRequest {
    @GET("j/crab/crabParking/reserveUPSTwice")
    Call<BaseBean> reserveUPSTwice(@Query("upsid") String upsid);
}

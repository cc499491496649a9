/*
 * Retrofit POST to falldown carrying upsid, upbsid and lsid in the query string; the reply is a
 * raw BaseBean.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FallDownApi {
    @POST("j/crab/crabParking/falldown")
    Call<BaseBean> fallDown(@Query("upsid") String upsId,
                               @Query("upbsid") String upbsId,
                               @Query("lsid") String lsId);
}

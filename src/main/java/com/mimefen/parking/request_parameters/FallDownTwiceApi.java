/*
 * Retrofit POST to falldownTwice, keyed by a single upoid query parameter, returning a raw
 * BaseBean.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FallDownTwiceApi {
    @POST("j/crab/crabParking/falldownTwice")
    Call<BaseBean> fallDownTwice(@Query("upoid") String upoId);
}

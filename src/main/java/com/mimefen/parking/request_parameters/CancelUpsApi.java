/*
 * Retrofit GET to cancelUPS for one upbsid; the reply is read as a raw BaseBean with no typed
 * payload.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CancelUpsApi {
    @GET("j/crab/crabParking/cancelUPS")
    Call<BaseBean> cancelUps(@Query("upbsid") String upbsId);
}

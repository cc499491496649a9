/*
 * Retrofit GET for one upsid whose reply BaseBean carries an Integer as its first type argument.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UpsStatusApi {
    @GET("j/crab/crabParking/getUPSStatusByUPSid")
    Call<BaseBean<Integer,Object>> getUpsStatus(@Query("upsid") String upsId);
}

/*
 * Retrofit GET to clearBmemberCar; the Java argument carId goes out under the query name
 * bMembercarsId, and the reply is a raw BaseBean.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ClearBmemberCarApi {
    @GET("j/api/travelordermanag/clearBmemberCar")
    Call<BaseBean> clearBmemberCar(@Query("bMembercarsId") String carId);
}

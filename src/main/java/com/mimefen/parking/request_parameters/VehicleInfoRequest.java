/*
 * Retrofit GET that lists vehicles one page at a time; the user id goes as bMemberId and the page
 * as the capitalised Page parameter, with VehicleInfoBean results.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.VehicleInfoBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VehicleInfoRequest {
    @GET("j/api/travelordermanag/selectBmemberCar")
    Call<BaseBean<Object, VehicleInfoBean>> getBmemberCars(@Query("bMemberId") String userId, @Query("Page") int page);
}

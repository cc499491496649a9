/*
 * Retrofit GET to getParkingsByPaId sending pid and isFree; ParkSpaceBean sits in BaseBean's
 * second type argument.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.ParkSpaceBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ParkingsByPaIdApi {
    /**
     * isFree is a primitive int, so it is always present in the query string.
     */
    @GET("j/crab/crabParking/getParkingsByPaId")
    Call<BaseBean<Object,ParkSpaceBean>> getParkingsByPaId(@Query("pid") String pid, @Query("isFree") int isFree);
}

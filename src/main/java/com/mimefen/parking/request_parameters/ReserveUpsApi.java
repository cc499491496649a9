/*
 * Retrofit POST to reserveUPS that sends upsid and carNo and reads back a
 * TripBean.ParkingbespeakBean, the type BespeakByIdApi also fetches by upbsid.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.TripBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ReserveUpsApi {
    @POST("j/crab/crabParking/reserveUPS")
    Call<BaseBean<TripBean.ParkingbespeakBean,Object>> reserveUps(@Query("upsid") String upsId,
                                                                  @Query("carNo") String carNo);
}

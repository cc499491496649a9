/*
 * Retrofit POST to getUPSByUPSid that sends lsid and upsid as query parameters and reads a
 * BaseBean holding a ParkingDetailsBean.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.ParkingDetailsBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UpsDetailsApi {
    /**
     * The parameters are added to the URL in declaration order, lsid before upsid.
     */
    @POST("j/crab/crabParking/getUPSByUPSid")
    Call<BaseBean<ParkingDetailsBean,Object>> getUpsByUpsId(@Query("lsid") String lsId,
                                                           @Query("upsid") String upsId);
}

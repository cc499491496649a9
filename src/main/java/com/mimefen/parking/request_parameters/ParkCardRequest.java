/*
 * Retrofit GET that queries park cards; the userId and serviceId arguments are sent as pid and
 * svrid, and the results parse as ParkVipCardBean.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.ParkVipCardBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ParkCardRequest {
    @GET("j/crab/crabParking/getParkCards")
    Call<BaseBean<Object, ParkVipCardBean>> getParkCards(@Query("pid") String userId, @Query("svrid") String serviceId);

}

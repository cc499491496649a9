/*
 * Retrofit POST that uses the same pid and svrid query names as ParkCardRequest but parses
 * UserParkVipCardBean as the first type argument rather than the second.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.UserParkVipCardBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserParkVipCardRequest {
    @POST("j/crab/crabParking/getUserParkCard")
    Call<BaseBean<UserParkVipCardBean, Object>> getUserParkCard(@Query("pid") String pid, @Query("svrid") String svrid);
}

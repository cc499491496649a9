/*
 * Retrofit POST with no parameters that reads ParkVipCardForUserBean from BaseBean's second type
 * argument.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.ParkVipCardForUserBean;

import retrofit2.Call;
import retrofit2.http.POST;

public interface UserVipCardsApi {
    @POST("j/crab/crabParking/getUserVipCards")
    Call<BaseBean<Object,ParkVipCardForUserBean>> getUserVipCards();
}

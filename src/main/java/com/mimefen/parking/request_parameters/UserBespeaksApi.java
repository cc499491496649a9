/*
 * Retrofit POST to getUserUParkingbespeaks for the page given by pageNumber, reading BeSpeakBean
 * from BaseBean's second type argument.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.BeSpeakBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserBespeaksApi {
    @POST("j/crab/crabParking/getUserUParkingbespeaks")
    Call<BaseBean<Object,BeSpeakBean>> getUserBespeaks(@Query("pageNumber")int pageNumber);
}

/*
 * Retrofit POST with no parameters to checkLogin; the reply is parsed only as a raw BaseBean.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;

import retrofit2.Call;
import retrofit2.http.POST;

public interface CheckLoginApi {
    @POST("j/crab/crabParking/checkLogin")
    Call<BaseBean> checkLogin();
}

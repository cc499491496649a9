/*
 * Retrofit POST to memberAppForgetPwd sending code, userName and password as query parameters; the
 * reply is a raw BaseBean.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ForgetPasswordApi {
    @POST("j/api/userRegister/memberAppForgetPwd")
    Call<BaseBean> forgetPassword(@Query("code") String code,
                                 @Query("userName") String userName,
                                 @Query("password") String password);
}

/*
 * Retrofit POST that registers an account, sending the cookie header and code, mobile, captcha, dt
 * and dtk as query parameters; like login, it parses into LoginBean.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.LoginBean;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RegisterRequest {
    /**
     * The password argument is sent under the query name psw.
     */
    @POST("j/api/userRegister/memberRegister")
    Call<BaseBean<LoginBean, Object>> register(@Header("cookie") String cookie, @Query("code") String code, @Query("mobile") String mobile, @Query("psw") String password, @Query("captcha") String captcha, @Query("dt") int dt, @Query("dtk") String dtk);
}

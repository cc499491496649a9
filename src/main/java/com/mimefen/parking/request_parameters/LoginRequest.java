/*
 * Retrofit POST for login whose reply parses into a BaseBean carrying LoginBean; nothing is sent
 * until the returned Call is executed or enqueued.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.LoginBean;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginRequest {
    /**
     * Only the cookie goes in a header; userName, password, captcha, mdl, dt and dtk all travel as
     * URL query parameters, with mdl and dt sent as integers.
     */
    @POST("j/api/Login/Loginselect")
    Call<BaseBean<LoginBean,Object>> login(@Header("cookie") String cookie, @Query("userName") String phone, @Query("password") String password, @Query("captcha") String captcha, @Query("mdl") int mdl, @Query("dt") int dt, @Query("dtk") String dtk);
}

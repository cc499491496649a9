/*
 * Retrofit POST carrying phone and an integer type as query parameters; the raw BaseBean reply has
 * no typed payload.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SendRegMsgRequest {

    /**
     * 发送验证码
     * @param phone
     * @param type
     * @return
     */
    @POST("j/api/msg/sendRegMsg")
    Call<BaseBean> sendRegisterMessage(@Query("phone") String phone, @Query("type") int type);
}

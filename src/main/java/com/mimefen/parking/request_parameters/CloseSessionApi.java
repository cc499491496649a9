/*
 * Retrofit POST with no parameters to closeSession, whose reply is read as a raw BaseBean.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;

import retrofit2.Call;
import retrofit2.http.POST;

public interface CloseSessionApi {
    @POST("j/api/apps/superbuycar/closeSession")
    Call<BaseBean> closeSession();
}

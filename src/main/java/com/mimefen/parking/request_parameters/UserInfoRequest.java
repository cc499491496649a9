/*
 * Retrofit POST that fetches user information for the id sent as bMemberId, parsed into a BaseBean
 * whose first type argument is UserInfoBean.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.UserInfoBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserInfoRequest {
    @POST("j/api/apps/per/userinfo/selectUserInformation")
    Call<BaseBean<UserInfoBean, Object>> getUserInformation(@Query("bMemberId") String userId);
}

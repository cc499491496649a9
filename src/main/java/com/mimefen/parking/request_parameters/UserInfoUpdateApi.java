/*
 * Retrofit GET to updInformationById that sends a member id, fullname, sex and an image URL, then
 * reads a raw BaseBean.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UserInfoUpdateApi {
    /**
     * sex is a primitive int and so is always sent, while Retrofit omits any String argument
     * passed as null.
     */
    @GET("j/api/apps/per/userinfo/updInformationById")
    Call<BaseBean> updateUserInfo(@Query("bMemberId") String userId,
                                 @Query("fullname") String userName,
                                 @Query("sex") int sex,
                                 @Query("imgurl") String imgUrl);
}

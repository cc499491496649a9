/*
 * Retrofit GET that sends a member id, real name, ID card number and two image URLs to
 * updInforSmById and reads a raw BaseBean.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IdCardUpdateApi {
    /**
     * Only URL strings are sent here, not file data, and Retrofit drops any of the five arguments
     * that is null.
     */
    @GET("j/api/apps/per/userinfo/updInforSmById")
    Call<BaseBean> updateIdCardInfo(@Query("bMemberId") String userId,
                                      @Query("realname") String realName,
                                      @Query("idcardno") String idCardNum,
                                      @Query("idcardurl1") String url1,
                                   @Query("idcardurl2") String url2);
}

/*
 * Retrofit GET to versionUpdate that sends apptype and appmodle and reads a BaseBean holding a
 * VersionUpdateBean.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.VersionUpdateBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VersionUpdateApi {
    /**
     * The query name appmodle is what goes on the wire; renaming the Java parameter does not
     * change it.
     */
    @GET("j/api/apps/per/userinfo/versionUpdate")
    Call<BaseBean<VersionUpdateBean,Object>> getVersionUpdate(@Query("apptype") String appType,
                                                             @Query("appmodle") String appModle);
}

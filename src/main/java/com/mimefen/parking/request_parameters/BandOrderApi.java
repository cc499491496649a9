/*
 * Retrofit POST to bandOrderByCarNo that sends a plate number with sluicecode, paid and out, and
 * reads a BaseBean holding a BandOrderByCarNoBean.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.BandOrderByCarNoBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BandOrderApi {
    /**
     * All four arguments go into the URL query string even though this is a POST, so the request
     * has no body, and Retrofit leaves out any argument passed as null.
     */
    @POST("j/crab/crabParkArea/bandOrderByCarNo")
    Call<BaseBean<BandOrderByCarNoBean,Object>> bandOrderByCarNo(@Query("carNo") String carNo,
                                                                @Query("sluicecode") String sluicecode,
                                                                @Query("paid") String paid,
                                                                @Query("out") String out);
}

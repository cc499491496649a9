package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.StationBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The first argument is sent as lat and the second as lng.
 */
public interface VipParkingsRequest {

    /** 获取所有VIP车位信息
     * 根据上个界面传递的位置信息查询停车场（附近的停车场）
     * @param latitude
     * @param longitude
     * @return
     */
    @POST("j/crab/crabParking/vipParkings")
    Call<BaseBean<Object, StationBean>> getVipParkings(@Query("lat") double latitude, @Query("lng")double longitude);
}

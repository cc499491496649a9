/*
 * Retrofit GET that looks up parking stations near a point, parsing the reply as a BaseBean whose
 * second type argument is StationBean.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.StationBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The first double is sent as lat and the second as lng, so swapping them queries another place;
 * nearby is also sent as a double.
 */
public interface NearbyParkingRequest {

    /**
     * 根据上个界面传递的位置信息查询停车场（附近的停车场）
     * @param latitude
     * @param longitude
     * @param nearby
     * @return
     */
    @GET("j/crab/crabParking/getNearbyParking")
    Call<BaseBean<Object, StationBean>> getNearbyParking(@Query("lat") double latitude, @Query("lng") double longitude, @Query("nearby")double nearby);
}

package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Because {path} is URL-encoded, a slash is escaped: "a/b" is sent as "a%2Fb", not as two path
 * segments.
 */
public interface VehicleUpdateRequest {

    /**
     * 通过路径地址修改车辆
     * @param path
     * @param id
     * @param plateNumber
     * @param default_
     * @return
     */
    @POST("{path}")
    Call<BaseBean> addVehicleByPath(@Path("path") String path, @Query("bMemberId") String id, @Query("licenseplate") String plateNumber, @Query("istemp") int default_);
}

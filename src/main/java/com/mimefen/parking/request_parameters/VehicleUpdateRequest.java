package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * {path} is sent as given (encoded = true), so "a/b" stays two path segments.
 */
public interface VehicleUpdateRequest {

    /**
     * 通过路径地址修改车辆
     * @param path
     * @param id
     * @param plateNumber
     * @param vehicleType
     * @return
     */
    @POST("{path}")
    Call<BaseBean> addVehicleByPath(@Path(value = "path", encoded = true) String path, @Query("bMemberId") String id, @Query("licenseplate") String plateNumber, @Query("istemp") int vehicleType);
}

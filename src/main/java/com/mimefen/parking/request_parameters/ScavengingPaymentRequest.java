/*
 * Retrofit POST to scavengingPayment that sends paid, sluicecode and out as String query
 * parameters.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.TempLicensePlateBean;
import com.mimefen.parking.bean.VehicleInfoBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ScavengingPaymentRequest {

    /**
     * The reply carries TempLicensePlateBean and VehicleInfoBean as its two BaseBean type
     * arguments.
     */
    @POST("j/crab/crabParkArea/scavengingPayment")
    Call<BaseBean<TempLicensePlateBean,VehicleInfoBean>> scavengingPayment(@Query("paid")String paid, @Query("sluicecode")String sluicecode, @Query("out")String out);
}

/*
 * Retrofit GET with no parameters that lists coupons, parsed as a BaseBean whose second type
 * argument is CouponBean.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.CouponBean;

import retrofit2.Call;
import retrofit2.http.GET;

public interface CouponRequest {
    @GET("j/crab/crabParking/getUserCoupons")
    Call<BaseBean<Object, CouponBean>> getCoupons();
}

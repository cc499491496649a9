/*
 * Retrofit POST to getUsefalCoupons for one poid; both BaseBean type arguments are typed,
 * UseFalCouponBean first and CouponBean second.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.CouponBean;
import com.mimefen.parking.bean.UseFalCouponBean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UsefulCouponsApi {
    @POST("j/crab/crabParking/getUsefalCoupons")
    Call<BaseBean<UseFalCouponBean,CouponBean>> getUsefulCoupons(@Query("poid") String poId);
}

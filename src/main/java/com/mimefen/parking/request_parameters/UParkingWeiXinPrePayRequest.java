/*
 * Retrofit GET on the same uParkingPrePay endpoint that sends only paytype and poid and parses the
 * reply's first BaseBean type argument as WeiXinPayBean.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.WeiXinPayBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UParkingWeiXinPrePayRequest {
    @GET("j/crab/crabParking/uParkingPrePay")
    Call<BaseBean<WeiXinPayBean, Object>> prePayUParkingWeiXin(@Query("paytype") int paytype, @Query("poid") String poid);
}

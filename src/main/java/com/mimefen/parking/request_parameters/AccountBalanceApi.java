/*
 * Retrofit POST with no parameters whose reply is read as a BaseBean with Balance as its first
 * type argument.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.Balance;

import retrofit2.Call;
import retrofit2.http.POST;

public interface AccountBalanceApi {
    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's own path
     * rather than the host root.
     */
    @POST("j/api/apps/per/userinfo/accountBalance")
    Call<BaseBean<Balance,Object>> getAccountBalance();
}

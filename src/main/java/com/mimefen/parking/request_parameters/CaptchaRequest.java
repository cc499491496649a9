/*
 * Retrofit GET for the captcha image; the reply is returned as a raw, unparsed body.
 */
package com.mimefen.parking.request_parameters;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface CaptchaRequest {
    /**
     * The cookie argument is sent unchanged as the cookie header.
     */
    @GET("j/api/Login/captcha")
    Call<ResponseBody> getCaptcha(@Header("cookie") String cookie);
}

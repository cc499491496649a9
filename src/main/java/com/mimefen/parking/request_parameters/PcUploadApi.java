/*
 * Retrofit multipart POST that uploads one file part and reads a BaseBean whose first type
 * argument is String.
 */
package com.mimefen.parking.request_parameters;

import com.mimefen.parking.base.BaseBean;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface PcUploadApi {
    @Multipart
    @POST("j/pc/upload")
    Call<BaseBean<String, Object>> uploadFile(@Part MultipartBody.Part file);
}

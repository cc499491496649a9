/*
 * Builds one shared Retrofit client whose requests carry a fixed User-Agent and the stored login
 * cookie, and supplies a callback base that sorts responses by the body's code into overridable
 * hooks. Callers first call getInstance, which reloads the cookie, then create services from
 * getRetrofit and enqueue calls with a RemoteDataCallBack subclass. In both onResponse and
 * onFailure, requestEnd runs before any other hook.
 */
package com.mimefen.parking.data;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.mimefen.parking.AppConfig;
import com.mimefen.parking.R;
import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.utilscode.util.NetworkUtils;
import com.mimefen.parking.utilscode.util.PreferenceHelper;

import java.io.IOException;
import java.net.UnknownHostException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RemoteDataSourceByRetrofit {
    private static RemoteDataSourceByRetrofit INSTANCE;


    /**
     * Static and read by the interceptor at send time, so every request uses the cookie loaded by
     * the most recent getInstance call, not the one present when the client was built.
     */
    private static String cookie;
    private Retrofit retrofit;

    private RemoteDataSourceByRetrofit() {
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.BASE_URL)
                .client(new OkHttpClient.Builder()
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                return chain.proceed(chain.request()
                                        .newBuilder()
                                        .addHeader("User-Agent", "android_exampleapp")
                                        .addHeader("cookie", cookie)
                                        .build());
                            }
                        })
                        .build()
                )
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static RemoteDataSourceByRetrofit getInstance() {
        // Reloaded on every call, before the instance check, so a newly stored login cookie takes
        // effect on the next request without rebuilding Retrofit; the default "" yields an empty
        // cookie header.
        cookie = new PreferenceHelper("zw_park_service").getString("loginCookie", "");

        Log.i("qgswsg","cookie:"+(cookie == null || cookie.isEmpty() ? "empty" : "set"));
        if (INSTANCE == null) {
            INSTANCE = new RemoteDataSourceByRetrofit();
        }
        return INSTANCE;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public static abstract class RemoteDataCallBack<T extends BaseBean> implements Callback<T> {
        private Context context;

        protected RemoteDataCallBack(Context context) {
            this.context = context;
        }

        @Override
        public void onResponse(Call<T> call, retrofit2.Response<T> response) {
            // Runs first on every response path, so subclasses can end their loading state before
            // success, onUnLogin, fail or onDataNotAvailable fires.
            requestEnd();
            if (response.isSuccessful()) {
                T t = response.body();
                if (t != null) {
                    // Only an HTTP 2xx with a parsed body reaches here; codes 1, 178, 181, 189,
                    // 190, 193 and 222 all count as success, 20 goes to onUnLogin, and any other
                    // code, e.g. 0, goes to onDataNotAvailable.
                    switch (t.getCode()) {
                        case 1:
                        case 178:
                        case 181:
                        case 189:
                        case 190:
                        case 193:
                        case 222:
                            success(t);
                            break;
                        case 20:
                            onUnLogin();
                            break;
                        default:
                            onDataNotAvailable(t);
                    }
                } else {
                    fail(context.getString(R.string.server_error_msg));
                }
            } else {
                fail(context.getString(R.string.server_error_msg));
                Toast toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setText(context.getString(R.string.server_error_msg));
                toast.show();
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            requestEnd();
            // The network-error message is shown only when the host lookup failed and NetworkUtils
            // also reports no connection; any other throwable, such as a timeout, is reported as a
            // server error.
            if (t instanceof UnknownHostException && !NetworkUtils.isConnected()) {
                Toast toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setText(context.getString(R.string.net_error_msg));
                toast.show();
                fail(context.getString(R.string.net_error_msg));
            } else {
                fail(context.getString(R.string.server_error_msg));
                Toast toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setText(context.getString(R.string.server_error_msg));
                toast.show();
            }
        }

        /**
         * The hooks do nothing by default, so a subclass overrides only the outcomes it handles.
         */
        public void requestEnd() {

        }

        public void success(T t) {

        }

        public void onUnLogin() {

        }

        public void fail(String errorMsg) {

        }

        /**
         * Default handling for unrecognised codes shows the server's msg as a centred long toast,
         * and stays silent when msg is null or empty.
         */
        public void onDataNotAvailable(T t) {
            if (t.getMsg() != null && !t.getMsg().isEmpty()) {
                Toast toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setText(t.getMsg());
                toast.show();
            }
        }
    }

}

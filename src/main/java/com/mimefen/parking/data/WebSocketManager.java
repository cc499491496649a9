/*
 * Keeps one WebSocket connection open by first confirming the login over HTTP and then opening a
 * socket addressed by the token taken from the stored cookie. connect starts the cycle,
 * verifyLogin retries every 10 seconds on transport failures, and openSocket schedules a reconnect
 * check; server-side closes also call connect again. Incoming messages are routed by their code
 * field to the two listener lists, the single listener, or TripManager, and each is delivered on
 * the Android main thread. The connected flag and the client reference are shared between the
 * socket thread, timer threads and callers.
 */
package com.mimefen.parking.data;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimefen.parking.AppConfig;
import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.TripBean;
import com.mimefen.parking.request_parameters.CheckLoginApi;
import com.mimefen.parking.utilscode.util.NetworkUtils;
import com.mimefen.parking.utilscode.util.PreferenceHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebSocketManager {
    private static WebSocketManager instance;
    /**
     * Atomic so that close() can take the client and null it in one step; the reconnect timer
     * treats null as a deliberate close.
     */
    private AtomicReference<WebSocketClient> socketClient = new AtomicReference<>();
    /**
     * Volatile because the socket's own thread writes it in onOpen, onMessage, onClose and
     * onError, while the main and timer threads read it.
     */
    private volatile boolean connected;
    /**
     * Copy-on-write lists let listeners be added or removed while onMessage iterates them on the
     * socket thread.
     */
    private List<Consumer<String>> firstListeners = new CopyOnWriteArrayList<>();
    private List<Consumer<String>> secondListeners = new CopyOnWriteArrayList<>();
    private Consumer<String> singleListener;

    private WebSocketManager(){}

    public static WebSocketManager getInstance(){
        if (instance == null) {
            instance = new WebSocketManager();
        }
        return instance;
    }

    /**
     * Does nothing while connected or offline, and also when a client exists that is not yet
     * closed, for example one that is still handshaking.
     */
    public void connect(){
        if (connected || !NetworkUtils.isConnected()) {
            return;
        }

        if (socketClient.get() == null || socketClient.get().isClosed() ) {
            verifyLogin();
        }
    }

    private void openSocket(){
        if (connected) {
            return;
        }
        Log.i("qgswsg","长连接开始连接");
        String cookie = new PreferenceHelper("zw_park_service")
                .getString("loginCookie", "");
        if (cookie.isEmpty()) { //无令牌id则不开启长连接
            return;
        }

        // The token is the text between "TokenID=" and the first ";", so a cookie of
        // "TokenID=abc;Path=/" gives ".../tokenId/abc". A cookie with no ";" makes the end index
        // -1, and substring then throws.
        String api = "j/crab/websocket/tokenId/{tokenId}"
                .replace("{tokenId}",
                        cookie.substring(cookie.indexOf("TokenID=")+"TokenID=".length(),
                                cookie.indexOf(";")));

        String url = AppConfig.SOCKET_URL + api;
        try {
            socketClient.set(new ParkSocketClient(new URI(url)));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } finally {
            // The library's lost-connection check is set to 50 seconds before connect(), which
            // starts the handshake on the client's own thread.
            socketClient.get().setConnectionLostTimeout(50);
            socketClient.get().connect();
            // Ten seconds after opening, an unconnected client gets closeBlocking() and the whole
            // login-then-open cycle restarts.
            Observable.timer(10, TimeUnit.SECONDS).subscribe(aLong -> {
                if (!connected && socketClient.get() != null) { //断线重连, 调用方已 close 时不再重连
                    if (socketClient.get() != null){
                        try {
                            socketClient.get().closeBlocking();
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }
                    connect();
                }
            });
        }
    }

    private void verifyLogin(){
        RemoteDataSourceByRetrofit.getInstance().getRetrofit()
                .create(CheckLoginApi.class)
                .checkLogin().enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // Only code 1 opens the socket, and any other code ends the cycle with no retry. A
                // missing body, an HTTP error or a transport failure retries after 10 seconds.
                if (response.isSuccessful()) {
                    BaseBean bean = response.body();
                    if (bean != null) {
                        if (bean.getCode() == 1) {
                            openSocket();
                        }
                    } else {
                        Observable.timer(10, TimeUnit.SECONDS).subscribe(aLong -> {
                            verifyLogin();
                        });
                    }
                } else {
                    Observable.timer(10, TimeUnit.SECONDS).subscribe(aLong -> {
                        verifyLogin();
                    });
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Observable.timer(10, TimeUnit.SECONDS).subscribe(aLong -> {
                    verifyLogin();
                });
            }
        });
    }

    public void addFirstListener(Consumer<String> listener){
        firstListeners.add(listener);
    }

    public void addSecondListener(Consumer<String> listener){
        secondListeners.add(listener);
    }

    public void removeFirstListener(Consumer<String> listener){
        firstListeners.remove(listener);
    }

    public void removeSecondListener(Consumer<String> listener){
        secondListeners.remove(listener);
    }

    /**
     * Only one code-4 listener is held: setting a new one replaces the old, and close() does not
     * clear it.
     */
    public void setSingleListener(Consumer<String> listener){
        singleListener = listener;
    }

    public void close(){
        // getAndSet(null) detaches the client before closing it, so a pending 10-second timer
        // finds null and does not reconnect.
        WebSocketClient client = socketClient.getAndSet(null);
        if (client != null) {
            client.close();
        }
        clearListeners();
    }

    public void clearListeners(){
        if (firstListeners != null) {
            firstListeners.clear();
        }
        if (secondListeners != null) {
            secondListeners.clear();
        }
    }

    class ParkSocketClient extends WebSocketClient {

        ParkSocketClient(URI uri) {
            super(uri);
        }

        @Override
        public void onOpen(ServerHandshake handshakedata) {
            Log.i("qgswsg","服务器握手包"+handshakedata.getHttpStatusMessage());
            connected = true;
        }

        @Override
        public void onMessage(String message) {
            connected = true;
            Log.i("qgswsg","来自星星的消息："+message);
            Gson gson = new Gson();
            // Parsed as BaseBean only to read the code; listeners receive the raw JSON string, and
            // codes other than 1, 2, 4 and 5 are ignored.
            BaseBean socketBean = gson.fromJson(message, BaseBean.class);
            switch (socketBean.getCode()) {
                case 1:
                    for (Consumer<String> listener : firstListeners) {
                        Observable.just(message).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(listener);
                    }
                    break;
                case 2:
                    for (Consumer<String> listener : secondListeners) {
                        Observable.just(message).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(listener);
                    }
                    break;
                case 4:
                    if (singleListener != null) {
                        Observable.just(message).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(singleListener);
                    }
                    break;
                case 5: // 行程更新
                    // Code 5 is parsed a second time with the generic type, so getData() yields a
                    // TripBean, which is handed to TripManager on the main thread.
                    BaseBean<TripBean,Object> tripBean = gson.fromJson(message, new TypeToken<BaseBean<TripBean,Object>>() {}.getType());
                    Observable.just(tripBean.getData()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(trip->{
                                TripManager.getInstance().updateTrip(trip);
                            });
                    break;
            }

        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            connected = false;
            Log.i("qgswsg",(remote ? "服务器" : "客户端") + "断开连接,"
                    +"断开说明："+ reason +"断开代码："+code );
            // Only a close started by the server reconnects here; a local close, including the one
            // from close() or the timer's closeBlocking(), does not.
            if (remote) {
                // 此回调运行在连接自身的线程上, 客户端此时已关闭, 由管理器重新校验登录并连接
                WebSocketManager.this.connect();
            }
        }

        @Override
        public void onError(Exception ex) {
            Log.i("qgswsg","长连接发生错误了");
            ex.printStackTrace();
            // Errors only clear the flag; reconnection is left to other paths, such as onClose or
            // the pending timer.
            connected = false;
        }
    }
}

/*
 * Drives the main parking map screen: it keeps station markers, route overlays, trip timers and
 * the Bluetooth lock connection in step with the current trip and passes every visible change to
 * MainActivity. setView must run before anything else, and setupMap before any method that uses
 * the map. resumeIfLoggedIn registers this presenter as the TripManager listener and fetches the
 * trip, and TripManager then calls the callbacks from onNoTrip to onLeaveConfirmed, each of which
 * redraws the map and starts or stops the fee, countdown and BLE timers. Marker rebuilds run in
 * order on a single background executor. Network, Bluetooth and RouteSearch events feed back into
 * the same trip and map state.
 */
package com.mimefen.parking.presenter;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.mimefen.parking.BasePresenter;
import com.mimefen.parking.BaseView;
import com.mimefen.parking.BleConnector;
import com.mimefen.parking.R;
import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.FeeBean;
import com.mimefen.parking.bean.LoginBean;
import com.mimefen.parking.bean.ParkTripBean;
import com.mimefen.parking.bean.ParkVipCardBean;
import com.mimefen.parking.bean.StationBean;
import com.mimefen.parking.bean.TripBean;
import com.mimefen.parking.bean.UserInfoBean;
import com.mimefen.parking.bean.UserParkVipCardBean;
import com.mimefen.parking.config.Constants;
import com.mimefen.parking.data.RemoteDataSourceByRetrofit;
import com.mimefen.parking.data.TripManager;
import com.mimefen.parking.data.WebSocketManager;
import com.mimefen.parking.helper.AppUpdater;
import com.mimefen.parking.helper.ClickGuard;
import com.mimefen.parking.helper.DateUtils;
import com.mimefen.parking.helper.FeeCalculator;
import com.mimefen.parking.image.PhotoTransformation;
import com.mimefen.parking.overlay.DriveRouteOverlay;
import com.mimefen.parking.overlay.RouteOverlay;
import com.mimefen.parking.overlay.WalkRouteOverlay;
import com.mimefen.parking.request_parameters.CancelUpsApi;
import com.mimefen.parking.request_parameters.FallDownApi;
import com.mimefen.parking.request_parameters.FallDownTwiceApi;
import com.mimefen.parking.request_parameters.FeeApi;
import com.mimefen.parking.request_parameters.LockSetUpRequest;
import com.mimefen.parking.request_parameters.NearbyParkingRequest;
import com.mimefen.parking.request_parameters.ParkCardRequest;
import com.mimefen.parking.request_parameters.ReserveUPSTwiceRequest;
import com.mimefen.parking.request_parameters.UserOrdersApi;
import com.mimefen.parking.request_parameters.UserParkVipCardRequest;
import com.mimefen.parking.ui.MainActivity;
import com.mimefen.parking.ui.parking.NewCarportActivity;
import com.mimefen.parking.ui.parking.VipMonthlyPaymentActivity;
import com.mimefen.parking.ui.sideslip.BeingCertifiedActivity;
import com.mimefen.parking.ui.sideslip.CertificationActivity;
import com.mimefen.parking.ui.sideslip.CertificationNotPassActivity;
import com.mimefen.parking.utilscode.util.DensityUtils;
import com.mimefen.parking.utilscode.util.NetworkUtils;
import com.mimefen.parking.utilscode.util.PreferenceHelper;
import com.mimefen.parking.utilscode.util.ToastUtils;
import com.mimefen.parking.widget.MyBottomSheetBehavior;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Besides being the trip listener, one instance handles camera, marker, location and route-search
 * events from the map, and BleConnector callbacks. So the fields below are shared by all of these
 * entry points.
 */
public class ParkingMapPresenter extends TripManager.TripListener implements AMap.OnCameraChangeListener, AMap.OnMapLoadedListener,
        AMap.OnMarkerClickListener, AMap.OnMyLocationChangeListener,
        RouteSearch.OnRouteSearchListener, BasePresenter, BleConnector.BleCallback {

    /**
     * Zoom level applied once by setupMap when the map is first shown.
     */
    private static final int DEFAULT_ZOOM = 16;
    private MainActivity activity;
    /**
     * Anchor used by onCameraChangeFinish to measure camera movement. The 0,0 start is replaced by
     * the first valid location fix or by a station chosen from a list.
     */
    private LatLng lastCenter = new LatLng(0, 0);
    /**
     * Assigned in setupMap. loadNearbyStations uses it without a null check, so it must not run
     * before setupMap.
     */
    private AMap aMap;
    private RouteOverlay routeOverlay;

    /**
     * Fee rule for the current order. fetchFeeRule replaces it only with a rule whose feetype is
     * 2. While it is null, the timers show the calculating text instead of an amount.
     */
    private FeeBean feeRule;
    /**
     * RxJava timers. The fee timer ticks every 5 s and the minute fee timer every minute. The
     * countdown ticks every second, and the BLE delay fires once. Each timer is disposed only by
     * its matching cancel method.
     */
    private io.reactivex.disposables.Disposable feeSubscription, minuteFeeSubscription, countdownSubscription, bleDelaySubscription;
    /**
     * Non-null only while registered. releaseBleResources unregisters it and sets it back to null,
     * which lets registerBluetoothReceiver register it again.
     */
    private BluetoothStateReceiver bluetoothReceiver;
    private BleConnector bleHelper;
    private BroadcastReceiver networkReceiver;
    private ConnectivityManager.NetworkCallback networkCallback;
    /**
     * True until a fix with non-zero coordinates arrives. A zero fix sets it back to true, so the
     * next valid fix centres the map again.
     */
    private boolean awaitingFirstLocation = true;
    /**
     * Destination of the last route request. fitMyLocationAndTarget uses it when route planning
     * fails.
     */
    private LatLng targetLatLng;
    /**
     * Copy-on-write because the executor thread clears and rebuilds the list while the main thread
     * reads it. Iteration works on a snapshot and never throws ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<Marker> stationMarkers = new CopyOnWriteArrayList<>();
    /**
     * A single thread, so queued clears and rebuilds run one after another in the order they were
     * submitted.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Run when a marker whose object is a TripBean is tapped. fitMyLocationAndTarget sets it to
     * fit the camera to the user and the target again.
     */
    public Runnable tapCallback;

    @Override
    public void setView(BaseView baseView) {
        // Throws ClassCastException if the view is not a MainActivity.
        setActivity((MainActivity) baseView);
    }

    /**
     * From API 24 this uses a ConnectivityManager network callback; below that it registers a
     * CONNECTIVITY_ACTION receiver. unregisterNetworkReceiver removes either.
     */
    public void registerNetworkCallback() {
        // Shows the warning right away when offline, because neither path below reports the state
        // at the moment it registers.
        if (!NetworkUtils.isConnected()) {
            activity.showNetworkWarning();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Without a ConnectivityManager no callback is registered, and
            // unregisterNetworkReceiver then has nothing to remove.
            if (cm == null) return;
            cm.requestNetwork(new NetworkRequest.Builder().build(), networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    activity.showNetworkWarning();
                    // Losing the network pauses the trip quietly. onAvailable resumes it through
                    // resumeIfLoggedIn.
                    TripManager.getInstance().pauseTripSilently();
                }

                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    // Events that ClickGuard reports as a rapid repeat are dropped, so a burst of
                    // availability events triggers at most one fetch and reconnect.
                    if (!ClickGuard.isRapidRepeat()) {
                        resumeIfLoggedIn();
                        activity.hideNetworkWarning();
                    }
                }
            });
        } else {
            networkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {// 收到网络变化广播
                    // The same rapid-repeat guard covers the whole broadcast, so a repeated
                    // disconnect broadcast is dropped too.
                    if (!ClickGuard.isRapidRepeat()) {
                        if (NetworkUtils.isConnected()) {
                            resumeIfLoggedIn();
                            activity.hideNetworkWarning();
                        } else {
                            activity.showNetworkWarning();
                            TripManager.getInstance().pauseTripSilently();
                        }
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Registered on the activity, so unregisterNetworkReceiver must run before the
            // activity goes away.
            activity.registerReceiver(networkReceiver, intentFilter);
        }
    }

    /**
     * Does nothing unless the "is_login" flag is set, so logged-out users get no trip listener, no
     * trip fetch and no socket connection.
     */
    public void resumeIfLoggedIn() {
        if (!new PreferenceHelper("zw_park_service").getBoolean("is_login", false))
            return;
        // Subscribing before the fetch puts the listener in place before the trip response comes
        // back through TripManager.updateTrip.
        subscribeToUpdates();
        // 启动及回到地图时拉取当前行程; 已知无行程时不再拉取(空行程每次都会触发onInvalid, 地图会被移回当前位置)
        if (TripManager.getInstance().getTrip() == null || TripManager.getInstance().isActive())
            fetchCurrentTrip();
        // The socket is connected last, after its listeners have been replaced.
        WebSocketManager.getInstance().connect();
    }

    private void subscribeToUpdates() {
        // Sets this presenter as TripManager's listener; the callbacks from onNoTrip onward
        // receive every trip change.
        TripManager.getInstance().setListener(this);
        Consumer<String> loginSubscriber = ignored -> fetchCurrentTrip();
        Consumer<String> logoutSubscriber = ignored -> fetchCurrentTrip();

        // Clearing first means each call replaces the listeners it added before instead of adding
        // another pair. Both listeners refetch the trip whatever the message text is.
        WebSocketManager.getInstance().clearListeners();
        WebSocketManager.getInstance().addFirstListener(loginSubscriber);
        WebSocketManager.getInstance().addSecondListener(logoutSubscriber);
    }

    public void setActivity(MainActivity activity) {
        this.activity = activity;
    }

    public void fetchCurrentTrip() {
        // A successful response passes model.getData(), which may be null, to
        // TripManager.updateTrip. The trip callbacks below then redraw the screen. Both failure
        // paths show a retry dialog, and an unauthorised response logs the user out.
        RemoteDataSourceByRetrofit.getInstance().getRetrofit().create(UserOrdersApi.class).getUserOrders().enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<TripBean, Object>>(activity) {
            @Override
            public void success(BaseBean<TripBean, Object> model) {
                TripManager.getInstance().updateTrip(model.getData());
            }

            @Override
            public void onUnLogin() {
                activity.unLogin();
            }

            @Override
            public void onDataNotAvailable(BaseBean<TripBean, Object> model) {
                activity.showRetryDialog("获取用户订单失败，请稍后重试！");
            }

            @Override
            public void fail(String errorMsg) {
                activity.showRetryDialog(errorMsg);

            }
        });
    }

    /**
     * Removes every marker from the map before emptying the list. It runs on the executor thread,
     * in order with the marker rebuilds.
     */
    public void clearStationMarkers() {
        for (Marker marker : stationMarkers) {
            marker.remove();
        }
        stationMarkers.clear();
    }

    public void loadNearbyStations(double latitude, double longitude, double scale) {

        // The search radius is meters-per-pixel times the given span, sent in kilometres with a
        // floor of 1. For example, 0.5 m/px × 1080 = 540 m gives 1, and 2 m/px × 1080 = 2160 m
        // gives 2.16.
        double dis = aMap.getScalePerPixel() * scale;
        if (dis <= 1000) {
            dis = 1;
        } else {
            dis /= 1000;
        }
        RemoteDataSourceByRetrofit.getInstance().getRetrofit().create(NearbyParkingRequest.class).getNearbyParking(latitude, longitude, dis).enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<Object, StationBean>>(activity) {
            @Override
            public void success(BaseBean<Object, StationBean> model) {
                // The bottom sheet closes on every successful load, which is why
                // handleActivityResult avoids a reload after it opens a station panel.
                activity.closeBottomSheet();
                List<StationBean> stations = model.getList();
                if (null != stations && !stations.isEmpty()) {
                    // While a trip is active or a parking marker is shown, station markers are not
                    // drawn. Only the location marker is hidden.
                    if (TripManager.getInstance().isActive() || activity.isParkingMarkerVisible()) {
                        activity.hideLocationMarker();
                        return;
                    }

                    // Markers are cleared and rebuilt as one queued task, so an older response
                    // cannot leave its markers mixed with a newer one.
                    executor.execute(() -> {
                        clearStationMarkers();
                        // Sorted by StationBean's own ordering. Only the first station after
                        // sorting can move the camera.
                        Collections.sort(stations);
                        for (int i = 0; i < stations.size(); i++) {
                            final StationBean bean = stations.get(i);
                            Marker marker;
                            LatLng center = new LatLng(bean.getLat(), bean.getLng());//维度       经度
                            // Free counts above 99 are shown as "99+" so the label fits the marker
                            // layout. For example, 120 shows as "99+" and 42 as "42".
                            if (bean.getFreecounts() == 0) {// 无空闲车位时只显示图标
                                marker = aMap.addMarker(new MarkerOptions()
                                        .position(center)
                                        .icon(BitmapDescriptorFactory.fromResource(bean.getIsvip() == 0 ? R.mipmap.icon_park : R.mipmap.icon_park_vip))
                                );
                            } else {// 显示剩余车位数量
                                // The marker bitmap is taken from an inflated layout, so the icon
                                // and count are set before fromView renders it.
                                View markerView = View.inflate(activity, R.layout.marker_layout, null);
                                ImageView icon = markerView.findViewById(R.id.icon);
                                TextView freeCount = markerView.findViewById(R.id.freeCount);
                                String count = String.valueOf(bean.getFreecounts());
                                icon.setImageResource(bean.getIsvip() == 0 ? R.mipmap.ic_park_free : R.mipmap.ic_vip_park_free);
                                if (bean.getFreecounts() > 99) {
                                    count = "99+";
                                }
                                freeCount.setText(count);

                                marker = aMap.addMarker(new MarkerOptions()
                                        .position(center)
                                        .icon(BitmapDescriptorFactory.fromView(
                                                markerView))
                                );
                            }

                            // The first station counts as visible only if it and the four points
                            // 0.0005° away diagonally all lie in the visible region. Otherwise the
                            // camera fits both the station and the current camera target, with 90
                            // dp padding on the left, top and right.
                            if (i == 0) {
                                LatLngBounds latLngBounds = aMap.getProjection().getVisibleRegion().latLngBounds;
                                if (latLngBounds.contains(center)
                                        && latLngBounds.contains(new LatLng(center.latitude + 0.0005, center.longitude + 0.0005))
                                        && latLngBounds.contains(new LatLng(center.latitude - 0.0005, center.longitude - 0.0005))
                                        && latLngBounds.contains(new LatLng(center.latitude + 0.0005, center.longitude - 0.0005))
                                        && latLngBounds.contains(new LatLng(center.latitude - 0.0005, center.longitude + 0.0005))
                                ) {

                                } else {
                                    ArrayList<LatLng> pointList = new ArrayList<>();
                                    pointList.add(center);
                                    pointList.add(aMap.getCameraPosition().target);
                                    fitBounds(pointList, DensityUtils.dp2px(90f), DensityUtils.dp2px(90f), DensityUtils.dp2px(90f), 0);
                                }
                            }

                            // Every marker added here carries its StationBean. getStationsOnMap
                            // and onMarkerClick rely on that when they cast or check the object.
                            marker.setObject(bean);
                            stationMarkers.add(marker);
                        }
                    });
                } else {
                    // An empty or null list still clears the old markers, then tells the activity
                    // that no parking is nearby.
                    executor.execute(ParkingMapPresenter.this::clearStationMarkers);
                    activity.showNoParkingNearby();
                }
            }

            @Override
            public void onDataNotAvailable(BaseBean<Object, StationBean> model) {
                // A response with no data and a failed request both clear the markers too, so
                // stale stations never stay on the map.
                executor.execute(ParkingMapPresenter.this::clearStationMarkers);
            }

            @Override
            public void fail(String errorMsg) {
                executor.execute(ParkingMapPresenter.this::clearStationMarkers);

            }
        });
    }

    public void handleStationTap(StationBean station) {
        // Checks run in order: a missing fee description blocks first, then a missing login. Only
        // then is the station type checked.
        if (station.getFeememo() == null) {
            ToastUtils.showLong("停车场暂无收费标准，请稍后再试");
        } else if (!Constants.isLoggedIn(activity)) {
            ToastUtils.showShort("请先登录后操作");
            activity.unLogin();
        } else {
            if (station.getIsvip() == 0) {// 普通停车场
                startParkingFlow(station);
            } else {// 会员停车场，需验证会员卡状态
                activity.showLoadingDialog("正在加载...", true);
                // Looks up the user's member card for this area and service. The parking flow
                // starts only when the card's end date is later than now. A missing card and an
                // expired card both show the member-only dialog.
                RemoteDataSourceByRetrofit.getInstance().getRetrofit().create(UserParkVipCardRequest.class).getUserParkCard(station.getU_parkingarea_id(), station.getU_parkingsvr_id()).enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<UserParkVipCardBean, Object>>(activity) {
                    @Override
                    public void success(BaseBean<UserParkVipCardBean, Object> model) {
                        UserParkVipCardBean cardBean = model.getData();
                        if (null != cardBean) {
                            long endLong = DateUtils.parseMillis(cardBean.getEnddate());
                            if (endLong > System.currentTimeMillis()) {// 会员卡未过期
                                startParkingFlow(station);
                            } else {// 会员卡已过期
                                activity.showVipOnlyDialog();
                            }
                        } else {// 不是会员
                            activity.showVipOnlyDialog();
                        }


                    }

                    @Override
                    public void onUnLogin() {
                        activity.unLogin();
                    }

                    @Override
                    public void requestEnd() {
                        // requestEnd closes the loading dialog on any outcome.
                        activity.dismissLoadingDialog();
                    }
                });
            }
        }
    }

    /**
     * Reads the cached user info and falls back to the login info. With neither, certification is
     * -1. The stored isreal value then picks the status icon and what tapping it does.
     */
    public void refreshUserInfo() {
        Gson gson = new Gson();
        PreferenceHelper sharedPreferenceHelper = new PreferenceHelper("zw_park_service");
        int certification;
        String imgUrl = "";
        String name = "";
        String userInfoStr = sharedPreferenceHelper.getString("user_info", "");
        if (userInfoStr.isEmpty()) {
            String loginInfoStr = sharedPreferenceHelper.getString("login_info", "");
            if (loginInfoStr.isEmpty()) {
                activity.setUserInfo(imgUrl, name);
                certification = -1;
            } else {
                LoginBean loginInfo = gson.fromJson(loginInfoStr, LoginBean.class);
                certification = loginInfo.getIsreal();
                imgUrl = loginInfo.getImgurl();
                if (TextUtils.isEmpty(loginInfo.getFullname())) {
                    // Masks the middle four digits of an 11-digit number. For example, 12345678901
                    // becomes 123****8901. Other formats are left as they are.
                    name = loginInfo.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                } else {
                    name = loginInfo.getFullname();
                }
                activity.setUserInfo(imgUrl, name);
            }
        } else {
            UserInfoBean userInfo = gson.fromJson(userInfoStr, UserInfoBean.class);
            certification = userInfo.getIsreal();
            imgUrl = userInfo.getImgurl();
            if (TextUtils.isEmpty(userInfo.getFullname())) {
                name = userInfo.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            } else {
                name = userInfo.getFullname();
            }
            activity.setUserInfo(imgUrl, name);
        }
        // Certification values other than -1 to 3 match no case, so the status view is left
        // unchanged.
        switch (certification) {
            case -1:// 未登录
                activity.setUserStatus(View.GONE, R.mipmap.img_weidenglu, v -> activity.unLogin());
                break;

            case 0:// 未认证
                activity.setUserStatus(View.VISIBLE, R.mipmap.icon_weirenzheng, v -> {
                    Intent intent = new Intent(activity, CertificationActivity.class);
                    // Started for a result with request code 1 so that the activity hears when
                    // certification ends.
                    activity.startActivityForResult(intent, 1);
                });
                break;
            case 1: // 已认证
                activity.setUserStatus(View.VISIBLE, R.mipmap.icon_yirenzheng, null);
                break;
            case 2:// 认证中
                activity.setUserStatus(View.VISIBLE, R.mipmap.icon_weirenzheng, v -> {
                    Intent intent = new Intent(activity, BeingCertifiedActivity.class);
                    activity.startActivity(intent);
                });
                break;
            case 3:// 认证失败
                activity.setUserStatus(View.VISIBLE, R.mipmap.icon_weirenzheng, v -> {
                    Intent intent = new Intent(activity, CertificationNotPassActivity.class);
                    activity.startActivity(intent);
                });
                break;
        }
    }

    private void startParkingFlow(StationBean station) {
        // An unpaid booking or an unpaid finished order blocks a new booking and offers payment
        // instead. NewCarportActivity opens only when neither applies.
        if (TripManager.getInstance().isPending()) {
            activity.showBespeakDialog("您有一笔预约订单还未支付,是否立即支付?");
        } else if (TripManager.getInstance().isCompleted()) {
            activity.showOrderDetailsDialog("您有一笔停车订单还未支付,是否立即支付?");
        } else {
            Intent intent = new Intent(activity, NewCarportActivity.class);
            intent.putExtra("station", station);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onNoTrip() {
        Log.i("qgswsg", "停止所有计时器");
        cancelCountdown();
        cancelFeeTimer();
        cancelMinuteTimer();
    }

    @Override
    public void onInvalid() {// 无订单状态，需清空地图
        activity.dismissRetryDialog();
        activity.dismissLoadingDialog();
        cancelCountdown();
        cancelFeeTimer();
        cancelMinuteTimer();
        releaseBleResources();
        cancelBleTimer();
        activity.hideBleCard();
        activity.setOrderStatusVisible(false);
        removeRouteOverlay();
        activity.removeParkingMarker();
        activity.showLocationMarker();
        activity.moveToMyLocation();
        activity.removeBottomLayouts();
    }

    @Override
    public void onBooked(TripBean data) {
        activity.setOrderStatusVisible(true);
        removeRouteOverlay();
        // The booking's area becomes the route target that fitMyLocationAndTarget falls back to.
        targetLatLng = new LatLng(data.getBespeakArea().getLat(), data.getBespeakArea().getLng());
        drawRouteOverlay(1, targetLatLng);
        activity.showReservedMarker(data, targetLatLng);
        activity.showBookingInProgress(data);
    }

    @Override
    public void onParkingPrompt(TripBean data) {
        activity.dismissLoadingDialog();
        activity.setOrderStatusVisible(true);
        removeRouteOverlay();
        targetLatLng = new LatLng(data.getBespeakArea().getLat(), data.getBespeakArea().getLng());
        drawRouteOverlay(1, targetLatLng);
        activity.showReservedMarker(data, targetLatLng);
        // 显示预定成功界面
        activity.showBookingSuccess(data);
        // 设置倒计时
        long modifyTime = DateUtils.parseMillis(data.getParkingbespeak().getModifydate());
        // Only one countdown runs at a time. A repeated prompt keeps the first subscription and
        // the TripBean it captured.
        if (null == countdownSubscription || countdownSubscription.isDisposed()) {
            countdownSubscription = io.reactivex.Observable.interval(0, 1, TimeUnit.SECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(aLong -> {
                // Integer seconds left: delta 7400 ms gives "(13)", delta exactly 20000 ms gives
                // "(0)". Past 20000 ms the countdown stops, the text is cleared and cancelling is
                // no longer allowed (canOrderCancel false).
                long delta = System.currentTimeMillis() - modifyTime;
                if (delta > 20 * 1000) {// 大于20秒结束倒计时
                    cancelCountdown();
                    activity.canOrderCancel = false;
                    data.getParkingbespeak().setCountDown("");
                    activity.showBookingSuccess(data);
                } else {
                    activity.canOrderCancel = true;
                    data.getParkingbespeak().setCountDown(String.format("(%s)", 20 - delta / 1000));
                    activity.showBookingSuccess(data);
                }
            });
        }

        // When the stored setting turns BLE lowering off (it defaults to on), any connector is
        // stopped and BLE state is released, and no connection is attempted.
        if (!new PreferenceHelper("zw_park_service").getBoolean("spBleFalldown", true)) {
            if (null != bleHelper) {
                bleHelper.disconnect();
                bleHelper.stopConnect();
            }
            releaseBleResources();
            activity.hideBleCard();
            return;
        }
        // Registered before the delayed setup so that a STATE_ON broadcast, after enable() below,
        // can start the connection.
        registerBluetoothReceiver();
        // BLE setup waits 1 second and is abandoned if the trip status is no longer 3 by then. A
        // repeated prompt cancels the pending setup and stops the previous connector.
        cancelBleTimer();
        bleDelaySubscription = io.reactivex.Observable.timer(1, TimeUnit.SECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(aLong -> {
            if (TripManager.getInstance().getTrip().getStatus() != TripManager.ARRIVED_NOTICE) return;
            if (null != bleHelper) {
                bleHelper.stopConnect();
                bleHelper.disconnect();
                bleHelper.clearCallback();
            }
            // The connector is built with the lock's MAC address from the booking and reports back
            // to this presenter's BleCallback methods.
            bleHelper = new BleConnector(activity, data.getParkingbespeak().getMacaddress(), this);
            if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                activity.canBleOpen = activity.isUnlockBle = true;
                // 刷新显示
                activity.showBookingSuccess(data);
                // 显示蓝牙开始匹配界面
                activity.showBleUnlockHint();
                bleHelper.startConnect();
            } else {
                // If enable() does not start, the flags are set and the screen refreshed so the
                // user can turn Bluetooth on. If it does start, BluetoothStateReceiver connects on
                // STATE_ON.
                if (!BluetoothAdapter.getDefaultAdapter().enable()) {
                    activity.canBleOpen = activity.isUnlockBle = true;
                    // 刷新显示
                    activity.showBookingSuccess(data);
                }
            }
        });
    }

    @Override
    public void onOrderCreated(TripBean data) {
        activity.dismissLoadingDialog();
        activity.setOrderStatusVisible(true);
        removeRouteOverlay();
        // Only havesluice 0 updates the screen. Any other value leaves the previous state on
        // screen.
        switch (data.getParkingorders().getHavesluice()) {
            case 0:
                // The fee rule is fetched again only when there is none or the order's fee id
                // differs from the cached rule's.
                if (null == feeRule || !TextUtils.equals(data.getOrdersArea().getU_pfee_id(), feeRule.getU_pfee_id())) {
                    fetchFeeRule(data.getOrdersArea().getU_pfee_id());
                }

                targetLatLng = new LatLng(data.getOrdersArea().getLat(), data.getOrdersArea().getLng());

                // Clearing the countdown and BLE state here is needed because the booking-phase
                // timers and receiver would otherwise keep running into the order phase.
                cancelCountdown();
                cancelBleTimer();
                releaseBleResources();
                activity.hideBleCard();
                activity.showLockedParking(data, "正在计算", "正在计算");
                drawRouteOverlay(1, targetLatLng);
                activity.showReservedMarker(data, targetLatLng);
                break;
            default:
                break;
        }
    }

    @Override
    public void onOrderPaid(TripBean data) {

        activity.dismissLoadingDialog();

        if (null == feeRule || !TextUtils.equals(data.getOrdersArea().getU_pfee_id(), feeRule.getU_pfee_id())) {
            fetchFeeRule(data.getOrdersArea().getU_pfee_id());
        }
        cancelCountdown();
        cancelBleTimer();
        releaseBleResources();
        activity.hideBleCard();
        activity.setOrderStatusVisible(true);
        removeRouteOverlay();
        targetLatLng = new LatLng(data.getOrdersArea().getLat(), data.getOrdersArea().getLng());
        drawRouteOverlay(1, targetLatLng);
        activity.showReservedMarker(data, targetLatLng);
        // The first elapsed time is computed from a formatted current time and the lock time
        // string. An empty or null result shows as 0 minutes until the timer's first tick.
        String parkingTime = DateUtils.diffInUnitsText(DateUtils.formatMillis(System.currentTimeMillis()), data.getParkingorders().getLockdown(), 3);
        activity.showLockedParking(data, "正在计算", parkingTime == null || parkingTime.isEmpty() ? "0分钟" : parkingTime);
        //显示已落锁界面
        if (feeSubscription == null || feeSubscription.isDisposed()) {
            // Ticks every 5 s starting at once. Before the lock time it shows calculating text.
            // After it, it shows the elapsed time and, once feeRule has arrived, the fee from the
            // lock time to now.
            feeSubscription = io.reactivex.Observable.interval(0, 5, TimeUnit.SECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(aLong -> {
                Log.i("qgswsg", aLong + "");
                long lockTime = DateUtils.parseMillis(data.getParkingorders().getLockdown());
                if (System.currentTimeMillis() < lockTime) {
                    activity.showLockedParking(data, "正在计算", "正在计算");
                } else {
                    String parkingTime1 = DateUtils.diffInUnitsText(System.currentTimeMillis(), lockTime, 3);
                    parkingTime1 = parkingTime1 == null || parkingTime1.isEmpty() ? "0分钟" : parkingTime1;
                    if (feeRule == null) {
                        activity.showLockedParking(data, "正在计算", parkingTime1);
                    } else {
                        // Uses the feeRule field read at each tick, so a rule that arrives later
                        // is picked up by the running timer.
                        BigDecimal fee = new FeeCalculator().calculateFee(DateUtils.parseDate(data.getParkingorders().getLockdown()), new Date(System.currentTimeMillis()), feeRule, true);
                        activity.showLockedParking(data, String.format("￥%s", fee), parkingTime1);
                    }
                }
            });
        }
    }

    @Override
    public void onOrderClosed(TripBean data) {
        // The 5-second timer stops here and the minute timer below takes over the display.
        cancelFeeTimer();
        if (null == feeRule || !TextUtils.equals(data.getOrdersArea().getU_pfee_id(), feeRule.getU_pfee_id())) {
            fetchFeeRule(data.getOrdersArea().getU_pfee_id());
        }
        activity.setOrderStatusVisible(true);
        removeRouteOverlay();
        targetLatLng = new LatLng(data.getOrdersArea().getLat(), data.getOrdersArea().getLng());
        // Uses strategy 2 where the other trip states use 1.
        drawRouteOverlay(2, targetLatLng);
        activity.showReservedMarker(data, targetLatLng);
        String parkingTime = DateUtils.diffInUnitsText(DateUtils.formatMillis(System.currentTimeMillis()), data.getParkingorders().getLockdown(), 3);
        activity.showLockedParking(data, "正在计算", parkingTime == null || parkingTime.isEmpty() ? "0分钟" : parkingTime);
        // Ticks once a minute. While feeRule is null after the lock time, it does not update, and
        // the text shown before stays.
        if (minuteFeeSubscription == null || minuteFeeSubscription.isDisposed()) {
            minuteFeeSubscription = io.reactivex.Observable.interval(0, 1, TimeUnit.MINUTES).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(aLong -> {
                long lockTime = DateUtils.parseMillis(data.getParkingorders().getLockdown());
                if (System.currentTimeMillis() < lockTime) {
                    activity.showLockedParking(data, "正在计算", "正在计算");
                } else {
                    String parkingTime1 = DateUtils.diffInUnitsText(System.currentTimeMillis(), lockTime, 3);
                    parkingTime1 = parkingTime1 == null || parkingTime1.isEmpty() ? "0分钟" : parkingTime1;
                    if (feeRule != null) {
                        BigDecimal fee = new FeeCalculator().calculateFee(DateUtils.parseDate(data.getParkingorders().getLockdown()), new Date(System.currentTimeMillis()), feeRule, true);
                        activity.showLockedParking(data, String.format("￥%s", fee), parkingTime1);
                    }
                }
            });
        }
    }

    @Override
    public void onLeaveConfirmed(TripBean data) {
        // Both fee timers stop before the order details open, so no tick redraws the
        // locked-parking view afterwards.
        cancelFeeTimer();
        cancelMinuteTimer();
        activity.setOrderStatusVisible(true);
        removeRouteOverlay();
        activity.removeParkingMarker();
        activity.showLocationMarker();
        activity.moveToMyLocation();
        activity.removeBottomLayouts();
        // Opens the details for this order's id after the map has been reset.
        activity.openOrderDetails(data.getParkingorders().getU_parkingorders_id());
    }


    private void cancelBleTimer() {
        if (null != bleDelaySubscription && !bleDelaySubscription.isDisposed())
            bleDelaySubscription.dispose();
    }


    private void cancelMinuteTimer() {
        if (null != minuteFeeSubscription && !minuteFeeSubscription.isDisposed())
            minuteFeeSubscription.dispose();
    }

    private void cancelFeeTimer() {
        if (feeSubscription != null && !feeSubscription.isDisposed()) {
            feeSubscription.dispose();
        }
    }

    private void cancelCountdown() {
        if (countdownSubscription != null && !countdownSubscription.isDisposed()) {
            countdownSubscription.dispose();
        }
    }

    /**
     * Only a rule with feetype 2 is stored. Any other type, or a null rule, leaves feeRule as it
     * was.
     */
    private void fetchFeeRule(String feeId) {
        RemoteDataSourceByRetrofit.getInstance().getRetrofit().create(FeeApi.class).getFee(feeId).enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<FeeBean, Object>>(activity) {
            @Override
            public void success(BaseBean<FeeBean, Object> model) {
                FeeBean fee = model.getData();
                if (null != fee && fee.getFeetype() == 2) {
                    feeRule = fee;
                }
            }

            @Override
            public void onUnLogin() {
                activity.unLogin();
            }
        });
    }

    /**
     * Every outcome closes the loading dialog: the booking keeps its status, so no trip update
     * would close it.
     */
    public void confirmReservation(String orderId) {
        RemoteDataSourceByRetrofit.getInstance().getRetrofit().create(ReserveUPSTwiceRequest.class).reserveUPSTwice(orderId).enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean>(activity) {
            @Override
            public void success(BaseBean model) {
                activity.dismissLoadingDialog();
            }

            @Override
            public void fail(String errorMsg) {
                activity.dismissLoadingDialog();
            }

            @Override
            public void onDataNotAvailable(BaseBean model) {
                activity.dismissLoadingDialog();
            }

            @Override
            public void onUnLogin() {
                activity.unLogin();
                activity.dismissLoadingDialog();
            }
        });
    }

    public void cancelReservation(String orderId) {
        RemoteDataSourceByRetrofit.getInstance().getRetrofit().create(CancelUpsApi.class).cancelUps(orderId).enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean>(activity) {
            @Override
            public void success(BaseBean model) {
                // On success the trip is fetched again. The trip callbacks, for example onInvalid,
                // close the loading dialog.
                fetchCurrentTrip();
            }

            @Override
            public void fail(String errorMsg) {
                activity.dismissLoadingDialog();
            }

            @Override
            public void onDataNotAvailable(BaseBean model) {
                activity.dismissLoadingDialog();
                // A response with no data closes the dialog and shows a cancel-failed toast. A
                // network failure only closes the dialog.
                ToastUtils.showLong("取消失败");
            }

            @Override
            public void onUnLogin() {
                activity.unLogin();
                activity.dismissLoadingDialog();
            }
        });
    }

    /**
     * Sends FallDownApi.fallDown with the space id, the booking id and an empty third argument,
     * then refetches the trip on success.
     */
    public void lowerLock(String upsId, String upbsId) {
        RemoteDataSourceByRetrofit.getInstance().getRetrofit().create(FallDownApi.class).fallDown(upsId, upbsId, "").enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean>(activity) {
            @Override
            public void success(BaseBean model) {
                // Success refetches the trip, and the trip callbacks then redraw the screen. The
                // other outcomes only close the loading dialog.
                fetchCurrentTrip();
            }


            @Override
            public void onDataNotAvailable(BaseBean model) {
                activity.dismissLoadingDialog();
            }

            @Override
            public void fail(String errorMsg) {
                activity.dismissLoadingDialog();
            }

            @Override
            public void onUnLogin() {
                activity.unLogin();
                activity.dismissLoadingDialog();
            }
        });
    }

    public void finishParking(String orderId) {
        RemoteDataSourceByRetrofit.getInstance().getRetrofit().create(FallDownTwiceApi.class).fallDownTwice(orderId).enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean>(activity) {
            @Override
            public void success(BaseBean model) {
                // On success the trip state is fetched again. The resulting callback, such as
                // onOrderClosed or onLeaveConfirmed, redraws the screen.
                fetchCurrentTrip();
            }

            @Override
            public void onDataNotAvailable(BaseBean model) {
                activity.dismissLoadingDialog();
            }

            @Override
            public void fail(String errorMsg) {
                activity.dismissLoadingDialog();
            }

            @Override
            public void onUnLogin() {
                activity.unLogin();
                activity.dismissLoadingDialog();
            }
        });
    }

    public void lowerOrderLock(String orderId) {
        RemoteDataSourceByRetrofit.getInstance().getRetrofit().create(LockSetUpRequest.class).lockSetUp(orderId).enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<ParkTripBean, Object>>(activity) {
            @Override
            public void success(BaseBean<ParkTripBean, Object> model) {
                // The response body is not read. Success only triggers a fresh trip fetch, and
                // requestEnd closes the dialog.
                fetchCurrentTrip();
            }

            @Override
            public void onUnLogin() {
                activity.unLogin();
            }

            @Override
            public void requestEnd() {
                activity.dismissLoadingDialog();
            }
        });
    }

    private void registerBluetoothReceiver() {
        // Registers at most once. A second call does nothing until releaseBleResources clears the
        // field.
        if (null == bluetoothReceiver) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            bluetoothReceiver = new BluetoothStateReceiver();
            activity.registerReceiver(bluetoothReceiver, filter);
        }
    }

    // 蓝牙
    class BluetoothStateReceiver extends BroadcastReceiver {
        /**
         * Delay before reconnecting after Bluetooth turns on. It is disposed again on STATE_OFF or
         * on a new STATE_ON.
         */
        private io.reactivex.disposables.Disposable disposable;

        public void disposeTimer() {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 10)) {
                case BluetoothAdapter.STATE_ON:
                    // Ignored unless the trip is at the arrival-notice stage. The 3-second delay
                    // then gives the adapter time to come up before the connection starts.
                    if (TripManager.getInstance().getTrip().getStatus() != TripManager.ARRIVED_NOTICE) return;
                    disposeTimer();
                    disposable = io.reactivex.Observable.timer(3, TimeUnit.SECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(aLong -> {
                        // The connector may have been released during the delay, so it is checked
                        // again before connecting.
                        if (null != bleHelper) {
                            // 显示蓝牙开始匹配界面
                            activity.showBleUnlockHint();
                            bleHelper.startConnect();
                        }
                    });
                    break;
                case BluetoothAdapter.STATE_OFF:
                    // Turning Bluetooth off cancels any pending reconnect and stops the connector,
                    // but keeps the connector object. The flags are then set and the booking view
                    // redrawn.
                    disposeTimer();
                    if (null != bleHelper) {
                        bleHelper.disconnect();
                        bleHelper.stopConnect();
                    }
                    activity.hideBleCard();
                    activity.isUnlockBle = true;
                    activity.canBleOpen = true;
                    activity.showBookingSuccess(TripManager.getInstance().getTrip());
                    break;
                default:
                    break;
            }
        }
    }

    public void releaseBleResources() {
        // The receiver is unregistered and set to null, so registerBluetoothReceiver can register
        // a fresh one later.
        if (null != bluetoothReceiver) {
            activity.unregisterReceiver(bluetoothReceiver);
            bluetoothReceiver = null;
        }
        if (null != bleHelper) {
            // The callback is cleared last so a stopped connector no longer reports to this
            // presenter. The field is then set to null so the delayed BLE setup and the receiver
            // skip it.
            bleHelper.stopConnect();
            bleHelper.disconnect();
            bleHelper.clearCallback();
            bleHelper = null;
        }
    }

    public void checkAppUpdate() {
        AppUpdater updater = new AppUpdater();
        updater.checkUpdate(activity);
    }

    public void installDownloadedApk() {
        PreferenceHelper spf = new PreferenceHelper("zw_park_service");
        String downloadApkPath = spf.getString("download_ok", "");
        // Acts only on API 26 or later, with a stored download path, and when the app may request
        // package installs. Otherwise the path stays stored for a later call.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && !downloadApkPath.isEmpty()) {
            if (activity.getPackageManager().canRequestPackageInstalls()) {
                // The stored path is cleared before installing so the same package is not offered
                // again on the next call.
                spf.putString("download_ok", "");
                AppUpdater.installApk(activity, new File(downloadApkPath));
            }
        }
    }

    public void handleActivityResult(Intent data) {
        // A missing RESULT_CODE reads as -1 and reaches the default branch, so nothing happens.
        int code = data.getIntExtra("RESULT_CODE", -1);
        switch (code) {
            case 0:
                activity.closeBottomSheet();
                activity.hideLocationMarker();
                // Unlike the network callbacks, this clear runs on the calling thread and is not
                // queued on the executor.
                clearStationMarkers();
                fetchCurrentTrip();
                break;
            case 1:
                fetchCurrentTrip();
                break;
            case 3:
                activity.closeBottomSheet();
                activity.showLoadingDialog("正在落锁...", true);
                activity.hideLocationMarker();
                clearStationMarkers();
                fetchCurrentTrip();
                break;
            case 4:
                activity.handleSearchIntent(data);
                break;
            case 5:
                // Passes null to TripManager.updateTrip without any request.
                TripManager.getInstance().updateTrip(null);
                break;
            case 6:
                StationBean station = (StationBean) data.getSerializableExtra("station");
                if (null != station) {
                    // Waits 500 ms before showing the station. The existing comment explains why
                    // lastCenter is set first.
                    io.reactivex.Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(aLong -> {
                        // 以该停车场为新的中心点, 相机停下后不重新加载(加载成功会关闭刚显示的停车场面板)
                        lastCenter = new LatLng(station.getLat(), station.getLng());
                        activity.showStationInState(station, MyBottomSheetBehavior.STATE_COLLAPSED);
                        activity.moveCameraTo(station.getLat(), station.getLng());
                    });
                }
                break;
            default:
                break;
        }
    }

    public void setupMap(AMap aMap) {
        this.aMap = aMap;
        // The activity handles map clicks; this presenter handles load, camera, marker and
        // location events.
        aMap.setOnMapClickListener(activity);
        aMap.setOnMapLoadedListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMarkerClickListener(this);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setCompassEnabled(false);
        uiSettings.setRotateGesturesEnabled(true);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        activity.animateCamera(CameraUpdateFactory.zoomTo(DEFAULT_ZOOM));
        AMapLocationClient locationClient = new AMapLocationClient(activity);
        locationClient.setLocationListener(activity);
        AMapLocationClientOption locationClientOption = new AMapLocationClientOption();
        locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationClientOption.setNeedAddress(true);
        // One-shot, high-accuracy location with address lookup. The client starts only after both
        // location permissions are granted.
        locationClientOption.setOnceLocation(true);
        locationClient.setLocationOption(locationClientOption);
        RxPermissions permissions = new RxPermissions(activity);
        permissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(granted -> {
            if (granted) {
                locationClient.startLocation();
            } else {
                ToastUtils.showShort("您没有授权位置权限，无法完成定位");
            }
            // Runs whether or not permission was granted.
            activity.moveToMyLocation();
        });
        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_dingwei));// 设置小蓝点的图标
        locationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        int colorPrimary = activity.getResources().getColor(R.color.colorPrimary);
        // The accuracy circle uses the primary colour at alpha 25 out of 255, about 10% opacity,
        // with no border.
        locationStyle.radiusFillColor(Color.argb(25, Color.red(colorPrimary), Color.green(colorPrimary), Color.blue(colorPrimary)));// 设置圆形的填充颜色
        locationStyle.strokeWidth(0);
        locationStyle.myLocationType(6);
        aMap.setOnMyLocationChangeListener(this);
        aMap.setMyLocationStyle(locationStyle);
        aMap.setMyLocationEnabled(true);
    }

    public void zoomToRoute(int bottomPadding) {
        // Does nothing until a route overlay has been created.
        if (null == routeOverlay) return;
        fitBounds(routeOverlay.getAllLatLng(), DensityUtils.dp2px(90f), DensityUtils.dp2px(90f), DensityUtils.dp2px(90f), bottomPadding);
    }

    /**
     * Fits the camera to all given points with the given padding in pixels over 1000 ms. Any
     * failure while building or animating the update is printed and ignored.
     */
    private void fitBounds(List<LatLng> latLngs, int left, int top, int right, int bottom) {
        if (aMap == null) return;
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng latLng : latLngs) {
            builder.include(latLng);
        }
        LatLngBounds bounds = builder.build();
        try {
            aMap.animateCamera(CameraUpdateFactory
                    .newLatLngBoundsRect(bounds, left, right,
                            top, bottom), 1000, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void removeRouteOverlay() {
        if (routeOverlay != null) {
            routeOverlay.removeFromMap();
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        LatLng cameraTarget = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
        // lastCenter moves when the marker animates (and onto a station opened from a list). Small
        // pans add up until the camera is more than 500 m from the last anchor, or no station
        // markers exist.
        if (null == stationMarkers || stationMarkers.isEmpty() || AMapUtils.calculateLineDistance(lastCenter, cameraTarget) > 500f) {
            lastCenter = cameraTarget;
            activity.animateLocationMarker();
        }
        // These two checks run after every camera stop, whether or not the anchor moved.
        activity.clearSearchIfOutOfView();
        activity.checkStationInView();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Object tag = marker.getObject();
        if (tag instanceof StationBean) {
            activity.showStation((StationBean) tag);
        } else if (tag instanceof TripBean) {
            if (tapCallback != null)
                tapCallback.run();
        }
        // Returning true consumes every marker tap, so the map never runs its own marker
        // behaviour.
        return true;
    }

    @Override
    public void onMyLocationChange(Location location) {
        // A fix with a zero latitude or longitude counts as no fix. Only the first valid fix after
        // that moves lastCenter and recentres the map.
        if (location.getLatitude() != 0 && location.getLongitude() != 0) {
            if (awaitingFirstLocation) {
                lastCenter = new LatLng(location.getLatitude(), location.getLongitude());
                awaitingFirstLocation = false;
                activity.moveToMyLocation();
            }
        } else {
            awaitingFirstLocation = true;
        }
    }

    private void drawRouteOverlay(int strategy, LatLng endLatLng) {
        // Without a map or a current location fix, no route is requested and the old overlay
        // stays.
        if (null == aMap || aMap.getMyLocation() == null) return;
        removeRouteOverlay();
        // The activity plans the route; results arrive at onDriveRouteSearched or
        // onWalkRouteSearched.
        activity.planRoute(strategy, new LatLng(aMap.getMyLocation().getLatitude(), aMap.getMyLocation().getLongitude()), endLatLng);
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        if (rCode == 1000) {// 1000: 路线规划成功
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    DrivePath drivePath = result.getPaths().get(0);
                    if (drivePath == null) {
                        return;
                    }
                    // Node and waypoint icons are hidden and the route is drawn 35 wide with the
                    // arrow texture.
                    DriveRouteOverlay drivingRouteOverlay = new DriveRouteOverlay(
                            activity,
                            aMap, drivePath,
                            result.getStartPos(),
                            result.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);
                    drivingRouteOverlay.setThroughPointIconVisibility(false);
                    drivingRouteOverlay.setRouteWidth(35f);
                    drivingRouteOverlay.setArrowTexture(BitmapDescriptorFactory.fromResource(R.drawable.map_alr));
                    drivingRouteOverlay.addToMap();
                    // The new overlay is added before the old one is removed, and then it is
                    // stored as routeOverlay for zoomToRoute.
                    if (routeOverlay != null) {
                        routeOverlay.removeFromMap();
                    }
                    routeOverlay = drivingRouteOverlay;

                    activity.zoomToRoute();
                } else if (result.getPaths() == null) {
                    ToastUtils.showShort(R.string.no_result);
                    // When planning fails, the camera fits the user's location and targetLatLng
                    // instead of a route.
                    fitMyLocationAndTarget();
                }

            } else {
                ToastUtils.showShort(R.string.no_result);
                fitMyLocationAndTarget();
            }
        } else {
            ToastUtils.showShort(R.string.no_result);
            fitMyLocationAndTarget();

        }

    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int rCode) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
        if (rCode == 1000) {// 1000: 路线规划成功
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    WalkPath walkPath = result.getPaths().get(0);
                    if (walkPath == null) {
                        return;
                    }
                    // Built like the driving overlay, but with a different arrow texture and
                    // without the node icon settings.
                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(activity, aMap, walkPath,
                            result.getStartPos(),
                            result.getTargetPos());
                    walkRouteOverlay.setRouteWidth(35f);
                    walkRouteOverlay.setArrowTexture(BitmapDescriptorFactory.fromResource(R.drawable.map_alr_night));
                    walkRouteOverlay.addToMap();
                    if (routeOverlay != null) {
                        routeOverlay.removeFromMap();
                    }
                    routeOverlay = walkRouteOverlay;

                    activity.zoomToRoute();
                } else if (result.getPaths() == null) {
                    ToastUtils.showShort(R.string.no_result);
                    fitMyLocationAndTarget();

                }
            } else {
                ToastUtils.showShort(R.string.no_result);
                fitMyLocationAndTarget();

            }
        } else {
            ToastUtils.showShort(R.string.no_result);
            fitMyLocationAndTarget();

        }

    }

    private void fitMyLocationAndTarget() {
        // Fits only when the map, a location fix and a target all exist. Either way, the
        // tapCallback is set so that tapping the trip marker runs this fit again.
        if (aMap != null && aMap.getMyLocation() != null && targetLatLng != null) {
            ArrayList<LatLng> pointList = new ArrayList<>();
            pointList.add(new LatLng(aMap.getMyLocation().getLatitude(), aMap.getMyLocation().getLongitude()));
            pointList.add(targetLatLng);
            fitBounds(pointList, DensityUtils.dp2px(90f), DensityUtils.dp2px(90f), DensityUtils.dp2px(90f), activity.getBottomLayoutHeight());
        }
        tapCallback = () -> fitMyLocationAndTarget();
    }

    @Override
    public void onRssiRead(String rssi) {

    }

    @Override
    public void onConnected() {
        // BLE callbacks may arrive off the main thread, so each one is posted to the Android main
        // thread before it touches the activity.
        io.reactivex.Observable.just("").observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(m -> {
            activity.startBleMatching();
        });
    }

    @Override
    public void onError() {
        io.reactivex.Observable.just("").observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(m -> {
            activity.stopBleMatching();
        });
    }

    @Override
    public void onWriteSuccess() {
        io.reactivex.Observable.just("").observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(m -> {
            activity.onBleMatched();
        });
    }

    public void setViewVisible(View view, int visibility) {
        // Toggles visibility: when the passed value is VISIBLE the view becomes GONE, and for any
        // other value it becomes VISIBLE.
        view.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public List<ImageView> buildStationPhotos(StationBean station) {
        List<ImageView> photoList = new ArrayList<>();
        // Only photos 2 to 5 are used, in that order. Null or empty URLs are skipped, so the list
        // may be empty.
        List<String> pics = new ArrayList<>();
        pics.add(station.getPic2());
        pics.add(station.getPic3());
        pics.add(station.getPic4());
        pics.add(station.getPic5());
        int padding = DensityUtils.dp2px(10f);

        for (String url : pics) {
            if (url == null || url.isEmpty()) continue;
            ImageView picBanner = new ImageView(activity);
            // Each image is centre-cropped and then passed through PhotoTransformation, with both
            // the original and the transformed image kept in the disk cache.
            com.bumptech.glide.Glide.with(activity).load(url)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(activity), new PhotoTransformation(activity)})
                    .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(picBanner);
            picBanner.setPadding(padding, 0, padding, 0);
            photoList.add(picBanner);
        }

        return photoList;

    }

    public void openVipMonthlyPayment(@NonNull StationBean station) {
        activity.showLoadingDialog("正在加载...", true);
        // Loads the area's card list first. Only when it is non-empty does the app ask for the
        // user's own card and open the payment screen.
        RemoteDataSourceByRetrofit.getInstance().getRetrofit().create(ParkCardRequest.class).getParkCards(station.getU_parkingarea_id(), station.getU_parkingsvr_id()).enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<Object, ParkVipCardBean>>(activity) {
            @Override
            public void success(BaseBean<Object, ParkVipCardBean> model) {
                List<ParkVipCardBean> list = model.getList();
                if (list != null && !list.isEmpty()) {
                    RemoteDataSourceByRetrofit.getInstance().getRetrofit().create(UserParkVipCardRequest.class).getUserParkCard(station.getU_parkingarea_id(), station.getU_parkingsvr_id()).enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<UserParkVipCardBean, Object>>(activity) {
                        @Override
                        public void success(BaseBean<UserParkVipCardBean, Object> modelData) {
                            Intent intent = new Intent(activity, VipMonthlyPaymentActivity.class);
                            if (null != modelData.getData() && null != modelData.getData().getEnddate()) {
                                // Sends the user's current card end date when there is one, and an
                                // empty string otherwise. The card list travels as JSON.
                                intent.putExtra("endDate", modelData.getData().getEnddate());
                            } else {
                                intent.putExtra("endDate", "");
                            }
                            intent.putExtra("parkName", station.getParkingname());
                            intent.putExtra("parkAddress", station.getParkingaddress());
                            intent.putExtra("cardlist", new Gson().toJson(list));
                            intent.putExtra("from_status", 1);
                            activity.startActivity(intent);
                        }

                        @Override
                        public void onUnLogin() {
                            activity.unLogin();
                        }

                        @Override
                        public void requestEnd() {
                            activity.dismissLoadingDialog();
                        }
                    });
                } else ToastUtils.showLong("该停车场没有VIP卡");
            }

            @Override
            public void onUnLogin() {
                activity.unLogin();
            }

            @Override
            public void requestEnd() {
                activity.dismissLoadingDialog();
            }
        });
    }

    /**
     * Covers the receiver registered below API 24 and the network callback from API 24.
     */
    public void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            activity.unregisterReceiver(networkReceiver);
        }
        if (networkCallback != null) {
            ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
        }
    }

    /**
     * Returns StationBeans in marker order from a snapshot of the list. The cast holds because
     * every marker is given its StationBean before it is added.
     */
    public List<StationBean> getStationsOnMap() {
        List<StationBean> stations = new ArrayList<>();
        for (Marker marker : stationMarkers) {
            StationBean station = (StationBean) marker.getObject();
            stations.add(station);
        }
        return stations;
    }

    @Override
    public void start() {

    }

    @Override
    public void onMapLoaded() {
        // The location marker appears once the map has finished loading.
        activity.showLocationMarker();
    }
}

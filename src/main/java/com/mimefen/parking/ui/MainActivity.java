/*
 * Runs the main map screen: an AMap map with a bouncing centre pin and a single parking marker, a
 * bottom sheet for one nearby station, a bottom card that shows the active trip's stage, a side
 * drawer, and a card for the Bluetooth lock. A ParkingMapPresenter does the network and trip work
 * and calls back into the public show, hide and move methods here, while taps on these views are
 * forwarded to it. The views share state through fields and view tags: the station's lat/lng tags
 * on the sheet, a string tag on each trip card, and flags that gate the lock and cancel buttons.
 * The presenter must exist before initViews runs, because setupDrawer and initMap both call it.
 */
package com.mimefen.parking.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mimefen.parking.AppConfig;
import com.mimefen.parking.BaseView;
import com.mimefen.parking.R;
import com.mimefen.parking.adapter.ParkingLotImageViewPagerAdapter;
import com.mimefen.parking.base.BaseActivity;
import com.mimefen.parking.bean.StationBean;
import com.mimefen.parking.bean.TripBean;
import com.mimefen.parking.config.Constants;
import com.mimefen.parking.data.TripManager;
import com.mimefen.parking.helper.ClickGuard;
import com.mimefen.parking.helper.DateUtils;
import com.mimefen.parking.helper.NaviChooserDialog;
import com.mimefen.parking.image.AvatarTransformation;
import com.mimefen.parking.presenter.ParkingMapPresenter;
import com.mimefen.parking.ui.parking.MyMapActivity;
import com.mimefen.parking.ui.parking.NearParkingLotActivity;
import com.mimefen.parking.ui.parking.NearVipParkingActivity;
import com.mimefen.parking.ui.sideslip.BespeakHistoryDetailsActivity;
import com.mimefen.parking.ui.sideslip.MessageActivity;
import com.mimefen.parking.ui.sideslip.ParkTripActivity;
import com.mimefen.parking.ui.sideslip.ParkingOrderHistoryDetailsActivity;
import com.mimefen.parking.ui.sideslip.SearchActivity;
import com.mimefen.parking.ui.sideslip.SetActivity;
import com.mimefen.parking.ui.sideslip.VehicleActivity;
import com.mimefen.parking.ui.sideslip.WalletActivity;
import com.mimefen.parking.ui.zxing_module.CaptureActivity;
import com.mimefen.parking.utilscode.util.AppInitializer;
import com.mimefen.parking.utilscode.util.ConvertUtils;
import com.mimefen.parking.utilscode.util.DensityUtils;
import com.mimefen.parking.utilscode.util.IntentUtils;
import com.mimefen.parking.utilscode.util.LocationSettingsUtils;
import com.mimefen.parking.utilscode.util.ScreenUtils;
import com.mimefen.parking.utilscode.util.ToastUtils;
import com.mimefen.parking.widget.ComfirmDialog;
import com.mimefen.parking.widget.MyBottomSheetBehavior;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the view for ParkingMapPresenter and also receives AMap location fixes, map taps and pin
 * animation events. Only onLocationChanged, onMapClick and the two animation callbacks are
 * implemented here; attachPresenter is left empty because the presenter is created in initData.
 */
public class MainActivity extends BaseActivity implements BaseView<ParkingMapPresenter>, AMapLocationListener, AMap.OnMapClickListener, Animation.AnimationListener {
    /**
     * Tag strings are stored on the inflated bottom layouts, and inflateBottomLayout compares them
     * to decide whether the card already on screen can be reused. NEARBY_TAG marks the initial
     * sheet content instead.
     */
    private static final String NEARBY_TAG = "附近停车场";
    private static final String BOOKING_TAG = "正在预约";
    private static final String BOOKING_SUCCESS_TAG = "预约成功";
    private static final String LOCKED_TAG = "已落锁";
    /**
     * PARKED_TAG differs from LOCKED_TAG, so moving to ORDER_CLOSED inflates a new card, while the
     * earlier locking states share and reuse one card.
     */
    private static final String PARKED_TAG = "已停车";
    @BindView(R.id.near_parking_bottom_layout)
    RelativeLayout near_parking_bottom_layout;
    /**
     * Drives the nearby-station sheet through hidden, collapsed, anchor and expanded states. Its
     * state is read by onBackPressed, the drawer listener and checkStationInView.
     */
    private MyBottomSheetBehavior<RelativeLayout> bottomSheetBehavior;
    @BindView(R.id.mv_mapview)
    TextureMapView mv_mapview;
    @BindView(R.id.drawerToggle)
    ImageView drawerToggle;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.im_back)
    ImageView im_back;
    @BindView(R.id.ll_titlebar)
    LinearLayout ll_titlebar;
    /**
     * Found again in each freshly inflated station sheet; onSlide hides it once the sheet is
     * dragged past the anchor.
     */
    private View dragLine;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.include_drawer)
    LinearLayout include_drawer;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.icon_order_statue)
    ImageView icon_order_statue;
    /**
     * Set in showStationInState from the current sheet content and read by the sheet state
     * listener. That listener touches it on every state change, so it must already be assigned
     * when the sheet first moves.
     */
    private TextView chargeStandardHint;
    @BindView(R.id.other_main_bottom_layout)
    RelativeLayout main_bottom_layout;
    @BindView(R.id.tv_versionName)
    TextView tv_versionName;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.im_location)
    ImageView im_location;
    @BindView(R.id.iv_info)
    ImageView iv_info;
    @BindView(R.id.ll_titleBar)
    LinearLayout ll_titleBar;
    /**
     * Set to half the screen height in initData and passed to loadNearbyStations as the search
     * extent.
     */
    private double halfScreenHeight;
    @BindView(R.id.networkIsUnavailable)
    LinearLayout networkIsUnavailable;
    /**
     * Holds only the most recent retry dialog, so dismissRetryDialog can close it from outside the
     * click handler.
     */
    private ComfirmDialog retryDialog;
    /**
     * Coordinates of the last search result. Zero in either value means no search is active, and
     * clearSearchIfOutOfView uses that as its sentinel.
     */
    private double searchLongitude, searchLatitude;
    /**
     * At most one parking marker exists, for the active trip. While it is visible the centre pin
     * is kept hidden, and showLocationMarker and onAnimationEnd both check it.
     */
    private Marker parkingMarker, locationMarker;
    @BindView(R.id.ble_cardView)
    CardView ble_cardView;
    @BindView(R.id.ble_hint_tv)
    TextView ble_hint_tv;
    @BindView(R.id.ble_action)
    TextView ble_action;
    @BindView(R.id.ble_progressBar)
    ProgressBar ble_progressBar;
    @BindView(R.id.im_user_status)
    ImageView im_user_status;
    private AMap map;
    /**
     * The zoom level used by every camera jump and by handleSearchIntent.
     */
    private static final int DEFAULT_ZOOM = 16;
    /**
     * Time of the last back press that only showed the toast. onBackPressed compares the next
     * press against it.
     */
    private long lastBackPressTime;
    private ParkingMapPresenter presenter;// 业务类实例
    /**
     * Subscription that drives the matching progress bar. startBleMatching creates at most one
     * live subscription, and stopBleMatching and onBleMatched dispose it.
     */
    private Disposable bleDisposable;
    /**
     * Filled only by successful location fixes and sent to SearchActivity as cityName. The empty
     * default stays until a fix arrives.
     */
    private String city = "";
    /**
     * Area name from the last successful fix, passed as the origin label to every
     * NaviChooserDialog.
     */
    private String aoiName = "";
    /**
     * isUnlockBle enables the direct-lock button in the booking-success card, and canBleOpen
     * together with canOrderCancel enables its cancel button. startBleMatching clears both BLE
     * flags and stopBleMatching restores them.
     */
    public boolean isUnlockBle = true;
    public boolean canBleOpen = true;
    public boolean canOrderCancel = false;
    /**
     * True when no pin animation is running. onAnimationStart clears it and onAnimationEnd sets
     * it, so animateLocationMarker never starts a second bounce over a running one.
     */
    private boolean isCameraFreeze = true;
    /**
     * Set once a BLE match succeeds and never cleared here. After that, showBleUnlockHint shows
     * the hint again only in the ARRIVED_NOTICE state.
     */
    private boolean isBleSuccess = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_overall_interface;
    }

    /**
     * Runs once when the activity is built. The map view gets its saved state before initViews,
     * because initMap then calls getMap on it. The presenter is created and bound before
     * initViews, because setupDrawer and initMap call into it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        AppInitializer.getInstance().init();
        // 必须要实现mMapView.onCreate(savedInstanceState)
        mv_mapview.onCreate(savedInstanceState);
        halfScreenHeight = ScreenUtils.getScreenHeight() / 2;
        presenter = new ParkingMapPresenter();
        presenter.setActivity(this);
        presenter.registerNetworkCallback();
        presenter.checkAppUpdate();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 在activity执行onDestroy时必须调用mMapView.onDestroy()
        mv_mapview.onDestroy();
        presenter.unregisterNetworkReceiver();
        System.exit(0);
    }

    /**
     * Besides forwarding the map lifecycle, this refreshes the user info, lets the presenter
     * install a downloaded update and resume for a logged-in user, and replays the active trip, so
     * the bottom card is rebuilt after every return to the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 在activity执行onResume时必须调用mMapView.onResume ()
        mv_mapview.onResume();
        presenter.refreshUserInfo();
        presenter.installDownloadedApk();
        presenter.resumeIfLoggedIn();
        TripManager.getInstance().replayActiveTrip();
    }

    /**
     * Pauses trip tracking through TripManager without any UI feedback. onResume replays the trip
     * again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // 在activity执行onPause时必须调用mMapView.onPause ()
        mv_mapview.onPause();
        TripManager.getInstance().pauseTripSilently();
    }

    /**
     * 保存地图当前的状态
     *
     * @param outState Bundle
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)
        mv_mapview.onSaveInstanceState(outState);
    }

    /**
     * Back closes the open drawer first, then any sheet that is not hidden, and only after that
     * handles leaving. A second press within 2000 ms sends the user to the home screen without
     * finishing this activity. For example, presses at 0 ms and 1500 ms go home, while a second
     * press at 2500 ms shows the toast again and restarts the window.
     */
    @Override
    public void onBackPressed() {
        if (drawer_layout.isDrawerOpen(Gravity.START)) {
            closeDrawer();
        } else if (bottomSheetBehavior.getState() != MyBottomSheetBehavior.STATE_HIDDEN) {
            closeBottomSheet();
        } else {
            // 双击返回桌面，不退出程序
            if (System.currentTimeMillis() - lastBackPressTime < 2 * 1000) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            } else {
                ToastUtils.showShort(String.format("再按一次退出%s", getString(R.string.app_name)));
                lastBackPressTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * 已存在的Activity收到新的Intent时调用
     *
     * @param intent Intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent clears the search box text before the presenter handles the intent.
        super.onNewIntent(intent);
        tv_search.setText("");
        presenter.handleActivityResult(intent);
    }

    /**
     * 初始化控件据
     */
    private void initViews() {
        setupBottomSheet();
        showTestVersionDialog();
        setupDrawer();
        initMap();
    }

    /**
     * Puts the placeholder station layout into the sheet, starts hidden and hideable, and installs
     * a listener that keeps the title bar, the charge hint and the locate button in step with the
     * sheet. The gap values are fixed here at 15 dp above the sheet and 8 dp below the info icon.
     */
    private void setupBottomSheet() {
        bottomSheetBehavior = MyBottomSheetBehavior.from(near_parking_bottom_layout);
        View bottomLayout = View.inflate(this, R.layout.bottom_layout_near_parking_lot, null);
        bottomLayout.setTag(NEARBY_TAG);
        near_parking_bottom_layout.addView(bottomLayout);
        int gap = DensityUtils.dp2px(15);
        int infoIconGap = DensityUtils.dp2px(8);
        int mylocationHeight = DensityUtils.getViewHeight(im_location);
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(MyBottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.setStateListener(new MyBottomSheetBehavior.SheetStateListener() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    // Collapsed and any state not listed here hide the charge hint and show the
                    // main title bar.
                    case MyBottomSheetBehavior.STATE_COLLAPSED:
                        chargeStandardHint.setVisibility(View.GONE);
                        ll_titlebar.setVisibility(View.VISIBLE);
                        break;
                    // Fully expanded replaces the main title bar with the sheet's own title and
                    // back arrow at full opacity.
                    case MyBottomSheetBehavior.STATE_EXPANDED:// 完全展开
                        ll_titlebar.setVisibility(View.GONE);
                        title.setAlpha(1);
                        im_back.setAlpha(1);
                        break;
                    // At the anchor the main bar's items are back at full opacity and the
                    // charge-standard hint is shown.
                    case MyBottomSheetBehavior.STATE_ANCHOR:
                        drawerToggle.setAlpha(1);
                        logo.setAlpha(1);
                        tv_search.setAlpha(1);
                        chargeStandardHint.setVisibility(View.VISIBLE);
                        break;
                    default:
                        chargeStandardHint.setVisibility(View.GONE);
                        ll_titlebar.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // The locate button rides 15 dp above the sheet but never rises above 8 dp below
                // the info icon. For example, with the sheet top at 1200 px, a 100 px button and a
                // 45 px gap, maxY is 1055 and the button sits there. With the sheet top at 400 px,
                // maxY is 255, below a minY of 300, so the button stays at 300.
                int maxY = bottomSheet.getTop() - mylocationHeight - gap;
                int minY = iv_info.getBottom() + infoIconGap;
                // Once maxY drops under minY the button is moved only if it is still at or below
                // minY, which pins it at the clamp and stops further moves.
                if (maxY >= minY || im_location.getY() >= minY) {
                    im_location.setY(Math.max(maxY, minY));
                }
                // Past the anchor, the sheet title and back arrow fade in by the excess offset
                // scaled by getSlideRange, while the drawer toggle, logo and search box fade out
                // by the complementary amount. The drag line then gives way to the sheet's title
                // bar.
                if (slideOffset > bottomSheetBehavior.getAnchorOffset()) {
                    float alpha = ((slideOffset - bottomSheetBehavior.getAnchorOffset()) * bottomSheetBehavior.getSlideRange());
                    title.setAlpha(alpha);
                    im_back.setAlpha(alpha);
                    drawerToggle.setAlpha(1 - alpha);
                    logo.setAlpha(1 - alpha);
                    tv_search.setAlpha(1 - alpha);
                    dragLine.setVisibility(View.INVISIBLE);
                    ll_titleBar.setVisibility(View.VISIBLE);
                } else {
                    ll_titleBar.setVisibility(View.GONE);
                    dragLine.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void showTestVersionDialog() {
        // Shows a version notice only when the base URL contains "test.", so builds pointing at
        // other servers show nothing.
        if (AppConfig.BASE_URL.contains("test.")) {//测试服标签
            new AlertDialog.Builder(this).setMessage(String.format("测试版本%s", "1.2.000")).show();
        }
    }

    private void setupDrawer() {
        // Opening the drawer collapses an expanded sheet so that both do not cover the map
        // together. Other sheet states are left as they are.
        drawer_layout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                if (bottomSheetBehavior.getState() == MyBottomSheetBehavior.STATE_EXPANDED)
                    closeBottomSheet();
            }
        });
        tv_versionName.setText(String.valueOf("当前版本：1.2.000"));
        // Loads the avatar and phone number shown in the drawer header.
        presenter.refreshUserInfo();
    }

    /**
     * 设置用户头像与手机号
     */
    public void setUserInfo(String photo, String phone) {
        Glide.with(context)
                .load(photo)
                .placeholder(R.drawable.img_head)
                .dontAnimate()
                .error(R.drawable.img_head)
                .transform(new AvatarTransformation(context))
                .into(iv_head);
        tv_phone.setText(phone);
    }

    /**
     * 设置用户状态
     */
    public void setUserStatus(int visibility, int userStatus, View.OnClickListener listener) {
        tv_phone.setVisibility(visibility);
        im_user_status.setImageResource(userStatus);
        im_user_status.setOnClickListener(listener);
    }

    private void openDrawer() {
        // The open and close helpers check the drawer first, so calling either one in the matching
        // state does nothing.
        if (!drawer_layout.isDrawerOpen(Gravity.START)) {
            drawer_layout.openDrawer(Gravity.START);
        }
    }

    private void closeDrawer() {
        if (drawer_layout.isDrawerOpen(Gravity.START)) {
            drawer_layout.closeDrawer(include_drawer);
        }
    }

    /**
     * 初始化地图设置
     */
    public void initMap() {
        // Hands the map to the presenter, which sets it up. This must follow mv_mapview.onCreate
        // in initData.
        map = mv_mapview.getMap();
        presenter.setupMap(map);
    }

    public void setOrderStatusVisible(boolean visible) {
        icon_order_statue.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces any previous parking marker with one for the given trip. The icon starts as the
     * reserved one and the switch picks the parked icon for order states. For the exit states it
     * picks the parked icon only when the order's havesluice value is 1; otherwise the reserved
     * icon stays.
     */
    public void showReservedMarker(TripBean orderInfo, LatLng latLng) {
        removeParkingMarker();
        BitmapDescriptor parkSingBitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_park_yiyuding);
        switch (orderInfo.getStatus()) {
            case TripManager.ORDER_CREATED:
            case TripManager.ORDER_PAIED:
            case TripManager.ORDER_CLOSED:
                parkSingBitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_park_tingchezhong);
                break;
            case TripManager.SAS_OPENED:
            case TripManager.EXITING:
            case TripManager.EXITING_CONFIRMED:
            case TripManager.COMPLETED:
                if (orderInfo.getParkingorders().getHavesluice() == 1)
                    parkSingBitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_park_tingchezhong);
                break;
            case TripManager.BOOKED:
            case TripManager.ARRIVED_NOTICE:
                parkSingBitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_park_yiyuding);
                break;
        }
        // The marker gets the highest z-index so it draws above station markers, and carries the
        // trip as its object. The centre pin is hidden and station markers are cleared, so only
        // the trip's lot is shown.
        parkingMarker = map.addMarker(new MarkerOptions().zIndex(Integer.MAX_VALUE).position(latLng).icon(parkSingBitmap));
        parkingMarker.setObject(orderInfo);
        hideLocationMarker();
        presenter.clearStationMarkers();
    }

    public void removeParkingMarker() {
        if (parkingMarker != null)
            parkingMarker.remove();
    }

    public void showLocationMarker() {
        // While the trip marker is visible the centre pin is not shown at all.
        if (parkingMarker != null && parkingMarker.isVisible())
            return;
        if (locationMarker == null) {
            // Anchor (0.5, 1) puts the bottom centre of the pin icon on the point, so the tip
            // marks the location.
            locationMarker = map.addMarker(new MarkerOptions()
                    .zIndex(Integer.MAX_VALUE)
                    .anchor(0.5f, 1)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_weizhi)));
            // The pin is fixed at screen pixels at the map view's centre, which is where the
            // camera target sits, so onAnimationEnd finds it on the target.
            locationMarker.setPositionByPixels(mv_mapview.getWidth() / 2, mv_mapview.getHeight() / 2);
        } else if (!locationMarker.isVisible()) {
            locationMarker.setVisible(true);
        }
        // Each time the pin is shown or recreated it bounces once, and the end of that bounce
        // starts a nearby-station load.
        animateLocationMarker();
    }

    public void animateLocationMarker() {
        // Skips the bounce while another is running, when no pin exists, or when the pin is
        // hidden.
        if (!isCameraFreeze || locationMarker == null || !locationMarker.isVisible()) {
            return;
        }
        // The target is found by projecting the pin to screen pixels, moving 30 dp up, and
        // projecting back to a LatLng.
        LatLng latLng = locationMarker.getPosition();
        Point point = map.getProjection().toScreenLocation(latLng);
        point.y -= ConvertUtils.dp2px(30);
        LatLng target = map.getProjection().fromScreenLocation(point);
        Animation animation = new TranslateAnimation(target);
        animation.setAnimationListener(this);
        // The interpolator rises and then falls back, so the pin hops up and lands where it
        // started. Traced: input 0 gives 0, input 0.25 gives 0.375, input 0.5 gives 0.5, input
        // 0.75 gives about 0.067, and input 1 gives 0. The peak is therefore halfway to the
        // target, about 15 dp up.
        animation.setInterpolator(input -> {
            // 模拟重加速度的interpolator
            if (input <= 0.5) {
                return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
            } else {
                return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
            }
        });
        // 整个移动所需要的时间
        animation.setDuration(600);
        //设置动画
        locationMarker.setAnimation(animation);
        //开始动画
        locationMarker.startAnimation();
    }

    public void hideLocationMarker() {
        if (locationMarker != null)
            locationMarker.setVisible(false);
    }

    /**
     * Does nothing until the map has a location fix; otherwise the camera jumps without animation
     * to the fix at DEFAULT_ZOOM.
     */
    public void moveToMyLocation() {
        if (map == null || map.getMyLocation() == null) {
            return;
        }
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude()), DEFAULT_ZOOM));
    }

    public void moveCameraTo(double lat,double lng) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), DEFAULT_ZOOM));
    }

    /**
     * All animated camera moves here take 1000 ms and pass no completion callback.
     */
    public void animateCamera(CameraUpdate update) {
        map.animateCamera(update, 1000, null);
    }

    /**
     * Hideable is set before asking for STATE_HIDDEN, because showStationInState turns hideable
     * off while a station is shown.
     */
    public void closeBottomSheet() {
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(MyBottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Gives the first two children of the current card exit animations before removing every card,
     * then returns the locate button to 15 dp above the sheet's collapsed offset.
     */
    public void removeBottomLayouts() {
        if (main_bottom_layout.getChildCount() > 0) {
            View topLayout = main_bottom_layout.getChildAt(0);
            if (topLayout instanceof ViewGroup) {
                ViewGroup concreteLayout = (ViewGroup) topLayout;
                concreteLayout.getChildAt(0).setAnimation(AnimationUtils.loadAnimation(this, R.anim.leftup_anim));
                concreteLayout.getChildAt(1).setAnimation(AnimationUtils.loadAnimation(this, R.anim.pophidden_anim));
            }
            main_bottom_layout.removeAllViews();
        }
        im_location.setY(bottomSheetBehavior.getCollapsedOffset() - DensityUtils.getViewHeight(im_location) - DensityUtils.dp2px(15));
    }

    /**
     * 加载底部布局，已有相同tag的布局时直接复用
     */
    private View inflateBottomLayout(int layoutId, String tag) {
        closeBottomSheet();
        View returnValue = null;
        if (main_bottom_layout.getChildCount() > 1) {
            removeBottomLayouts();
        } else if (main_bottom_layout.getChildCount() == 1) {
            if (tag.equals(main_bottom_layout.getChildAt(0).getTag())) {
                returnValue = main_bottom_layout.getChildAt(0);
            } else {
                removeBottomLayouts();
            }
        }
        if (returnValue == null) {
            returnValue = View.inflate(this, layoutId, null);
            returnValue.setTag(tag);
            // Clearing the sheet's lat/lng tags makes checkStationInView stop following the
            // previously shown station once a trip card takes over.
            near_parking_bottom_layout.setTag(R.string.lat, null);
            near_parking_bottom_layout.setTag(R.string.lng, null);
            if (returnValue instanceof ViewGroup) {
                ViewGroup initLayout = (ViewGroup) returnValue;
                // Entry animations are applied only when the new root has exactly two children,
                // matching the exit animations in removeBottomLayouts.
                if (initLayout.getChildCount() == 2) {
                    initLayout.getChildAt(0).setAnimation(AnimationUtils.loadAnimation(this, R.anim.lefton_anim));
                    initLayout.getChildAt(1).setAnimation(AnimationUtils.loadAnimation(this, R.anim.popshow_anim));
                }
            }
            main_bottom_layout.addView(returnValue);
        }
        return returnValue;
    }

    public void showStation(StationBean stationBean) {
        showStationInState(stationBean, MyBottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * A null station does nothing. Otherwise the sheet content is rebuilt from scratch, the
     * station's coordinates are stored as tags for checkStationInView, and the sheet is moved to
     * the requested state once its children have been measured.
     */
    public void showStationInState(StationBean stationBean, int state) {
        if (stationBean == null)
            return;
        near_parking_bottom_layout.removeAllViews();
        View itemView = View.inflate(this, R.layout.bottom_layout_near_parking_lot, null);
        near_parking_bottom_layout.addView(itemView);
        near_parking_bottom_layout.setTag(R.string.lat, stationBean.getLat());
        near_parking_bottom_layout.setTag(R.string.lng, stationBean.getLng());
        TextView tv_parking = near_parking_bottom_layout.findViewById(R.id.tv_parking);
        TextView parkingLot_free = near_parking_bottom_layout.findViewById(R.id.tv_parkintLot_free);
        TextView tv_address = near_parking_bottom_layout.findViewById(R.id.tv_address);
        TextView tv_fee = near_parking_bottom_layout.findViewById(R.id.tv_fee);
        TextView tv_crossfee = near_parking_bottom_layout.findViewById(R.id.tv_crossfee);
        TextView tv_navigation = near_parking_bottom_layout.findViewById(R.id.navigation);
        LinearLayout detailsOfCharges = near_parking_bottom_layout.findViewById(R.id.detailsOfCharges);
        Button bn_select = near_parking_bottom_layout.findViewById(R.id.bn_select_parking_lot);
        ImageView isvip = near_parking_bottom_layout.findViewById(R.id.isvip);
        ImageView isbespeak = near_parking_bottom_layout.findViewById(R.id.isbespeak);
        TextView tv_no_graph = near_parking_bottom_layout.findViewById(R.id.tv_no_graph);
        LinearLayout ll_buy_vip = near_parking_bottom_layout.findViewById(R.id.ll_buy_vip);
        TextView tv_charge_standard = near_parking_bottom_layout.findViewById(R.id.tv_charge_standard);
        // A station with no fee memo shows the fixed "no charge standard" text instead.
        tv_charge_standard.setText(stationBean.getFeememo() == null ? ("该停车场暂无收费标准") : stationBean.getFeememo());
        ViewPager vp_parking_lot_image = near_parking_bottom_layout.findViewById(R.id.vp_parking_lot_image);
        presenter.setViewVisible(isvip, stationBean.getIsvip());
        presenter.setViewVisible(isbespeak, stationBean.getIsbespeak());
        // dragLine and chargeStandardHint are reassigned from the new content, because
        // removeAllViews discarded the views that the slide and state listeners used before.
        dragLine = near_parking_bottom_layout.findViewById(R.id.dragLine);
        chargeStandardHint = near_parking_bottom_layout.findViewById(R.id.chargeStandardHint);
        chargeStandardHint.setAnimation(AnimationUtils.makeInChildBottomAnimation(this));
        // Toggles the charge standard text and turns the arrow to 90 or 0 degrees. The new upper
        // peek height is set inside post so the measured heights reflect the changed visibility.
        // When showing the text the sheet expands if it is not expanded already. In the other
        // cases the current state is set again after the range changes.
        detailsOfCharges.setOnClickListener(v -> {
            int rotation;
            if (!tv_charge_standard.isShown()) {
                rotation = 90;
                tv_charge_standard.setVisibility(View.VISIBLE);
                tv_charge_standard.post(() -> {
                    bottomSheetBehavior.setPeekRange(
                            -1,
                            near_parking_bottom_layout.findViewById(R.id.head).getMeasuredHeight()
                                    + near_parking_bottom_layout.findViewById(R.id.half).getMeasuredHeight()
                                    + near_parking_bottom_layout.findViewById(R.id.chargeStandardHint).getMeasuredHeight()
                    );
                    if (!bottomSheetBehavior.isExpanded()) {
                        bottomSheetBehavior.setState(MyBottomSheetBehavior.STATE_EXPANDED);
                    } else {
                        bottomSheetBehavior.setState(bottomSheetBehavior.getState());
                    }
                });
            } else {
                rotation = 0;
                tv_charge_standard.setVisibility(View.GONE);
                tv_charge_standard.post(() -> {
                    bottomSheetBehavior.setPeekRange(
                            -1,
                            near_parking_bottom_layout.findViewById(R.id.head).getMeasuredHeight()
                                    + near_parking_bottom_layout.findViewById(R.id.half).getMeasuredHeight()
                                    + near_parking_bottom_layout.findViewById(R.id.chargeStandardHint).getMeasuredHeight()
                    );
                    bottomSheetBehavior.setState(bottomSheetBehavior.getState());
                });
            }
            near_parking_bottom_layout.findViewById(R.id.detailsOfChargesArrow).setRotation(rotation);
        });
        ll_buy_vip.setOnClickListener(v -> presenter.openVipMonthlyPayment(stationBean));
        // The navigation dialog reads the map's current fix when the button is tapped, with the
        // last known area name as the origin label.
        tv_navigation.setOnClickListener(v -> new NaviChooserDialog(this,
                aoiName,
                map.getMyLocation().getLatitude(),
                map.getMyLocation().getLongitude(),
                stationBean.getParkingname(),
                stationBean.getLat(),
                stationBean.getLng()).show());
        bn_select.setOnClickListener(v -> presenter.handleStationTap(stationBean));
        // Distance is rounded half-up to two places, so a distance of 0.4567 is shown as 0.46km
        // after the address.
        BigDecimal decimal = new BigDecimal(stationBean.getDist());
        tv_parking.setText(stationBean.getParkingname());
        title.setText(stationBean.getParkingname());
        parkingLot_free.setText(String.format("空位：%s", stationBean.getFreecounts()));
        tv_address.setText(String.format("%s • %skm",
                stationBean.getParkingaddress(),
                decimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
        // A unit fee of zero shows as free. Any other value shows the fee per the station's unit.
        tv_fee.setText(stationBean.getUnitfee() == 0 ? "免费" : String.format("约%s元/%s", stationBean.getUnitfee(), stationBean.getUnit()));
        tv_crossfee.setText(String.format("24小时%s元封顶", stationBean.getCrossfee()));

        // Posted so the head and half sections have been measured. The sheet is made non-hideable,
        // its lower peek is the head height and its upper peek adds the half section and the
        // charge hint, and only then is the requested state applied. The photo pager is filled, or
        // swapped for the no-picture text when the presenter returns no images.
        tv_address.post(() -> {
            bottomSheetBehavior.setHideable(false);
            int headHeight = near_parking_bottom_layout.findViewById(R.id.head).getMeasuredHeight();
            bottomSheetBehavior.setPeekRange(
                    headHeight,
                    headHeight
                            + near_parking_bottom_layout.findViewById(R.id.half).getMeasuredHeight()
                            + chargeStandardHint.getMeasuredHeight()
            );
            bottomSheetBehavior.setState(state);
            List<ImageView> images = presenter.buildStationPhotos(stationBean);
            if (images.isEmpty()) {
                vp_parking_lot_image.setVisibility(View.GONE);
                tv_no_graph.setVisibility(View.VISIBLE);
            } else {
                tv_no_graph.setVisibility(View.GONE);
                vp_parking_lot_image.setVisibility(View.VISIBLE);
                vp_parking_lot_image.setAdapter(new ParkingLotImageViewPagerAdapter(images));
            }
        });
    }

    /**
     * 显示正在预约中
     */
    public void showBookingInProgress(TripBean orderInfo) {
        // Reuses the in-progress card when it is already on screen, so repeated updates only
        // refresh its texts and listeners.
        View bindView = inflateBottomLayout(R.layout.bottom_layout_yuyueing, BOOKING_TAG);
        // Reads the card's top after layout and moves the locate button there; a zero top, before
        // layout, is ignored.
        bindView.post(() -> {
            int offset = bindView.getTop();
            if (offset != 0) {
                im_location.setY(offset);
            }
        });
        RelativeLayout rl_status_bar = bindView.findViewById(R.id.rl_status_bar);//顶部状态栏
        ImageView im_navigation = bindView.findViewById(R.id.navigation);//直接导航
        TextView tv_pakr_location = bindView.findViewById(R.id.tv_pakr_location);//停车场名称
        TextView tv_address = bindView.findViewById(R.id.tv_address);//停车场地址
        TextView tv_area = bindView.findViewById(R.id.tv_area);//所选区域
        TextView tv_yuyueing_order_twice = bindView.findViewById(R.id.tv_yuyueing_order_twice);//再次预约
        TextView tv_yuyueing_cancel = bindView.findViewById(R.id.tv_yuyueing_cancel);//取消订单
        tv_pakr_location.setText(orderInfo.getBespeakArea().getParkingname());
        tv_address.setText(orderInfo.getBespeakArea().getParkingaddress());
        // The space is shown as floor-parent code, built from the booked space's fields.
        tv_area.setText(String.format("%s-%s %s",
                orderInfo.getBespeakParkings().getFloorname(),
                orderInfo.getBespeakParkings().getParentname(),
                orderInfo.getBespeakParkings().getParkingcode()));
        // 刷新状态
        rl_status_bar.setOnClickListener(createRefreshClickListener());
        tv_yuyueing_order_twice.setOnClickListener(v -> {
            // Extra taps that ClickGuard reports as rapid repeats are dropped before a second
            // dialog opens.
            if (ClickGuard.isRapidRepeat()) {
                return;
            }
            ComfirmDialog confirmDialog = new ComfirmDialog(context);
            confirmDialog.show();
            confirmDialog.setMessage("是否再次预约");
            confirmDialog.setTextById(R.id.tv_cancel, "继续");
            // In these confirm dialogs the action runs from onCancel, whose button text is
            // relabelled here; onConfirm only dismisses.
            confirmDialog.setListener(new ComfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm(View v) {
                    confirmDialog.dismiss();
                }

                @Override
                public void onCancel(View v) {
                    confirmDialog.dismiss();
                    showLoadingDialog("正在重新预约...", true);
                    presenter.confirmReservation(orderInfo.getParkingbespeak().getU_parkingbespeak_id());
                }
            });
        });
        tv_yuyueing_cancel.setOnClickListener(v -> showCancelBookingDialog(orderInfo));// 取消预约
        im_navigation.setOnClickListener(v -> new NaviChooserDialog(this,
                aoiName,
                map.getMyLocation().getLatitude(),
                map.getMyLocation().getLongitude(),
                orderInfo.getBespeakArea().getParkingname(),
                orderInfo.getBespeakArea().getLat(),
                orderInfo.getBespeakArea().getLng()).show());
    }

    /**
     * Cancelling shows a non-cancellable loading dialog and asks the presenter to cancel the
     * booking by its id.
     */
    private void showCancelBookingDialog(TripBean orderInfo) {
        ComfirmDialog confirmDialog = new ComfirmDialog(context);
        confirmDialog.show();
        confirmDialog.setMessage("是否确定取消订单？您的定金将不予返还，详情请咨询客服。");
        confirmDialog.setTextById(R.id.tv_cancel, "确定");
        confirmDialog.setListener(new ComfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(View v) {
                confirmDialog.dismiss();
            }

            @Override
            public void onCancel(View v) {
                confirmDialog.dismiss();
                showLoadingDialog("正在取消...", false);
                presenter.cancelReservation(orderInfo.getParkingbespeak().getU_parkingbespeak_id());
            }
        });
    }

    /**
     * 显示预约成功
     */
    public void showBookingSuccess(TripBean orderInfo) {
        // Renders the booked state. The lock and cancel buttons take their enabled state from the
        // BLE flags, so startBleMatching and stopBleMatching call this again to refresh them.
        View inflateView = inflateBottomLayout(R.layout.bottom_layout_yuyue, BOOKING_SUCCESS_TAG);
        inflateView.post(() -> {
            int offset = inflateView.getTop();
            if (offset != 0) {
                im_location.setY(offset);
            }
        });
        RelativeLayout rl_status_bar = inflateView.findViewById(R.id.rl_status_bar);//顶部状态栏
        TextView btn_unlocking = inflateView.findViewById(R.id.btn_unlocking);//直接落锁
        TextView tv_cancel_indent = inflateView.findViewById(R.id.tv_cancel_indent);//取消订单
        ImageView icon_roommap = inflateView.findViewById(R.id.icon_roommap);//停车场图
        ImageView im_navigation = inflateView.findViewById(R.id.navigation);//直接导航
        TextView tv_pakr_location = inflateView.findViewById(R.id.tv_parking);//停车场名称
        TextView tv_address = inflateView.findViewById(R.id.tv_address);//停车场地址
        TextView tv_area = inflateView.findViewById(R.id.tv_area);
        TextView tv_endtime = inflateView.findViewById(R.id.tv_endtime);//预留截止时间
        btn_unlocking.setEnabled(isUnlockBle);
        btn_unlocking.setBackgroundColor(isUnlockBle ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.color_text_gary));
        tv_cancel_indent.setEnabled(canOrderCancel && canBleOpen);
        // The cancel label gets the booking's countdown value appended on each render.
        tv_cancel_indent.setText(String.format("取消订单%s", orderInfo.getParkingbespeak().getCountDown()));
        tv_pakr_location.setText(orderInfo.getBespeakArea().getParkingname());
        tv_address.setText(orderInfo.getBespeakArea().getParkingaddress());
        // The deadline is written only while the text view is empty, so a reused card keeps the
        // text from its first render. The booking end time is parsed and shown as MM/dd HH:mm
        // inside red markup.
        if (tv_endtime.getText().toString().isEmpty()) {
            tv_endtime.setText(Html.fromHtml(String.format("我们将为您预留至 <font color='#EF1E1E'>%s</font> 请您尽快到达",
                    DateUtils.formatMillis(DateUtils.parseMillis(orderInfo.getParkingbespeak().getBsend()), "MM/dd HH:mm"))));
            tv_endtime.requestFocus();
        }
        tv_area.setText(String.format("%s-%s %s",
                orderInfo.getBespeakParkings().getFloorname(),
                orderInfo.getBespeakParkings().getParentname(),
                orderInfo.getBespeakParkings().getParkingcode()));

        // 刷新状态
        rl_status_bar.setOnClickListener(createRefreshClickListener());
        // 直接落锁
        btn_unlocking.setOnClickListener(v -> {
            ComfirmDialog confirmDialog = new ComfirmDialog(context);
            confirmDialog.show();
            confirmDialog.setMessage("是否直接落锁");
            confirmDialog.setTextById(R.id.tv_cancel, "继续");
            confirmDialog.setListener(new ComfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm(View v) {
                    confirmDialog.dismiss();
                }

                @Override
                public void onCancel(View v) {
                    confirmDialog.dismiss();
                    showLoadingDialog("正在落锁...", true);
                    // Locking directly needs both the space id and the booking id.
                    presenter.lowerLock(orderInfo.getBespeakParkings().getU_parkings_id(),
                            orderInfo.getParkingbespeak().getU_parkingbespeak_id());
                }
            });
        });
        // 取消订单
        tv_cancel_indent.setOnClickListener(v -> showCancelBookingDialog(orderInfo));
        // 车位详细图
        icon_roommap.setOnClickListener(v -> {
            // Both the area picture and the space picture are passed to MyMapActivity as extras.
            Intent intent = new Intent(this, MyMapActivity.class);
            intent.putExtra("AreaPic1", orderInfo.getBespeakArea().getPic1());
            intent.putExtra("ParkingPic1", orderInfo.getBespeakParkings().getPic1());
            startActivity(intent);
        });
        // 直接导航
        im_navigation.setOnClickListener(v -> new NaviChooserDialog(this,
                aoiName,
                map.getMyLocation().getLatitude(),
                map.getMyLocation().getLongitude(),
                orderInfo.getBespeakArea().getParkingname(),
                orderInfo.getBespeakArea().getLat(),
                orderInfo.getBespeakArea().getLng()).show());
    }

    /**
     * Shows the lock and parking stages. The caller passes the amount and elapsed time already
     * formatted, and the status chooses which buttons are visible and enabled.
     */
    public void showLockedParking(TripBean ordersInfo, String paymentAmount, String elapsedTime) {
        int status = ordersInfo.getStatus();
        View inflateView = inflateBottomLayout(R.layout.bottom_layout_parking, status == TripManager.ORDER_CLOSED ? PARKED_TAG : LOCKED_TAG);
        inflateView.post(() -> {
            int offset = inflateView.getTop();
            if (offset != 0) {
                im_location.setY(offset);
            }
        });
        RelativeLayout rl_status_bar = inflateView.findViewById(R.id.rl_status_bar);//顶部状态栏
        ImageView im_pop = inflateView.findViewById(R.id.pop_img);//正在落锁动画
        TextView tv_title = inflateView.findViewById(R.id.tv_title);//已落锁-正在落锁
        TextView tv_area_and_chewei = inflateView.findViewById(R.id.tv_area_and_chewei);//楼层，区域，车位  -
        TextView tv_endtime_and_park_money = inflateView.findViewById(R.id.tv_endtime_park_money);//时间与停车费用  -
        ImageView im_navigation = inflateView.findViewById(R.id.navigation);//直接导航
        TextView tv_pakr_location = inflateView.findViewById(R.id.tv_parking);//停车场名称
        TextView tv_address = inflateView.findViewById(R.id.tv_address);//停车场地址
        ImageView icon_roommap = inflateView.findViewById(R.id.icon_roommap);//停车场图
        TextView tv_no_lock_down = inflateView.findViewById(R.id.tv_no_lock_down);//不落锁
        FrameLayout bn_ll = inflateView.findViewById(R.id.bn_ll);//整个底部栏
        TextView tv_lock_up = inflateView.findViewById(R.id.bn_up_lock);//升锁
        // ORDER_CREATED is the locking stage: only the do-not-lock button works. ORDER_PAIED swaps
        // it for the raise-lock button and shows the pop image. ORDER_CLOSED hides the whole
        // button bar. Any other status leaves the views as inflated or as a reused card last set
        // them.
        switch (ordersInfo.getStatus()) {
            case TripManager.ORDER_CREATED:
                tv_title.setText("正在落锁...");
                tv_no_lock_down.setEnabled(true);//不落锁
                tv_lock_up.setEnabled(false);//升锁
                tv_lock_up.setVisibility(View.GONE);
                im_pop.setVisibility(View.GONE);//正在落锁动画
                break;
            case TripManager.ORDER_PAIED:
                tv_no_lock_down.setEnabled(false);
                tv_lock_up.setEnabled(true);
                tv_title.setText("已落锁");
                tv_lock_up.setVisibility(View.VISIBLE);
                im_pop.setVisibility(View.VISIBLE);
                tv_no_lock_down.setVisibility(View.GONE);
                break;
            case TripManager.ORDER_CLOSED:
                tv_no_lock_down.setEnabled(false);//不落锁
                tv_lock_up.setEnabled(false);//升锁
                tv_title.setText("已停车");
                bn_ll.setVisibility(View.GONE);
                break;
        }
        // The amount is shown in red markup after the elapsed time.
        tv_endtime_and_park_money.setText(Html.fromHtml(String.format("停车计时：%s  当前计费：<font color='#EF1E1E'>%s</font>", elapsedTime, paymentAmount)));
        tv_endtime_and_park_money.requestFocus();
        tv_pakr_location.setText(ordersInfo.getOrdersArea().getParkingname());
        tv_address.setText(ordersInfo.getOrdersArea().getParkingaddress());
        tv_area_and_chewei.setText(String.format("%s-%s %s",
                ordersInfo.getOrdersParkings().getFloorname(),
                ordersInfo.getOrdersParkings().getParentname(),
                ordersInfo.getOrdersParkings().getParkingcode()));
        rl_status_bar.setOnClickListener(createRefreshClickListener());
        icon_roommap.setOnClickListener(v -> {
            Intent intent = new Intent(this, MyMapActivity.class);
            intent.putExtra("AreaPic1", ordersInfo.getOrdersArea().getPic1());
            intent.putExtra("ParkingPic1", ordersInfo.getOrdersParkings().getPic1());
            startActivity(intent);
        });
        tv_no_lock_down.setOnClickListener(v -> {
            // 不落锁
            ComfirmDialog confirmDialog = new ComfirmDialog(context);
            confirmDialog.show();
            confirmDialog.setMessage("是否直接落锁");
            confirmDialog.setTextById(R.id.tv_cancel, "继续");
            confirmDialog.setListener(new ComfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm(View v) {
                    confirmDialog.dismiss();
                }

                @Override
                public void onCancel(View v) {
                    confirmDialog.dismiss();
                    showLoadingDialog("正在落锁...", true);
                    // This path locks by the parking order id rather than the booking id used in
                    // showBookingSuccess.
                    presenter.lowerOrderLock(ordersInfo.getParkingorders().getU_parkingorders_id());
                }
            });
        });
        tv_lock_up.setOnClickListener(v -> {
            // 升锁
            ComfirmDialog confirmDialog = new ComfirmDialog(context);
            confirmDialog.show();
            confirmDialog.setMessage("请确保地锁上方无车辆后再继续！");
            confirmDialog.setTextById(R.id.tv_cancel, "继续");
            confirmDialog.setListener(new ComfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm(View v) {
                    confirmDialog.dismiss();
                }

                @Override
                public void onCancel(View v) {
                    confirmDialog.dismiss();
                    showLoadingDialog("正在升起车位锁", true);
                    // Raising the lock is sent to the presenter as finishParking for this order.
                    presenter.finishParking(ordersInfo.getParkingorders().getU_parkingorders_id());
                }
            });
        });
        im_navigation.setOnClickListener(v -> new NaviChooserDialog(this,
                aoiName,
                map.getMyLocation().getLatitude(),
                map.getMyLocation().getLongitude(),
                ordersInfo.getOrdersArea().getParkingname(),
                ordersInfo.getOrdersArea().getLat(),
                ordersInfo.getOrdersArea().getLng()).show());
    }

    /**
     * 刷新状态
     */
    private View.OnClickListener createRefreshClickListener() {
        // presenter.tapCallback is read at tap time rather than when the listener is built, so a
        // callback set later, as zoomToRoute does, still applies to cards already on screen.
        return v -> {
            // Does nothing until a callback has been set, for example by zoomToRoute.
            if (presenter.tapCallback != null) {
                presenter.tapCallback.run();
            }
        };
    }

    /**
     * Missing coordinate extras fall back to the current fix; without a fix, getMyLocation returns
     * null here. The camera animates to the result at DEFAULT_ZOOM, and the result title fills the
     * search box, or empty text when absent.
     */
    public void handleSearchIntent(Intent data) {
        String location = data.getStringExtra("title");
        searchLongitude = data.getDoubleExtra("longitude", map.getMyLocation().getLongitude());
        searchLatitude = data.getDoubleExtra("latitude", map.getMyLocation().getLatitude());
        animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(searchLatitude, searchLongitude),
                DEFAULT_ZOOM, 0, 0)));
        tv_search.setText(location == null ? "" : location);
    }

    public void clearSearchIfOutOfView() {
        // A zero latitude or longitude means no search is active, so nothing is checked.
        if (searchLatitude == 0 || searchLongitude == 0) {
            return;
        }
        // Once the searched point leaves the visible region, the search text is cleared and both
        // coordinates are reset to zero.
        if (!map.getProjection().getVisibleRegion().latLngBounds.contains(new LatLng(searchLatitude, searchLongitude))) {
            tv_search.setText("");
            searchLatitude = searchLongitude = 0;
        }
    }

    /**
     * 当前显示的停车场移出地图可见区域时收起底部面板
     */
    public void checkStationInView() {
        // Returns early when the sheet is hidden, when no station coordinates are tagged, or when
        // the station is still inside the visible bounds. Only a visible sheet whose station has
        // scrolled off screen gets past this check.
        if (bottomSheetBehavior.getState() == MyBottomSheetBehavior.STATE_HIDDEN ||
                        near_parking_bottom_layout.getTag(R.string.lat) == null ||
                        near_parking_bottom_layout.getTag(R.string.lng) == null ||
                        map.getProjection().getVisibleRegion().latLngBounds.contains(
                                new LatLng(
                                        (double) near_parking_bottom_layout.getTag(R.string.lat),
                                        (double) near_parking_bottom_layout.getTag(R.string.lng)
                                )
                        )) {
            return;
        }
        // The sheet closes 500 ms later on the main thread. The single-shot timer is not kept, so
        // it cannot be cancelled.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> closeBottomSheet());
    }

    /**
     * Frames the route above the current bottom card, then registers itself as the tap callback,
     * so tapping a card's status bar frames the route again.
     */
    public void zoomToRoute() {
        presenter.zoomToRoute(getBottomLayoutHeight());
        presenter.tapCallback = this::zoomToRoute;
    }

    /**
     * Uses the measured height of the first bottom card, or 300 px when no card is shown.
     */
    public int getBottomLayoutHeight() {
        if (main_bottom_layout.getChildCount() > 0)
            return main_bottom_layout.getChildAt(0).getMeasuredHeight();
        else
            return 300;
    }

    /**
     * Mode 1 requests a driving route and mode 2 a walking route; any other mode sends no request.
     * Results arrive asynchronously at the presenter, which is registered as the route listener.
     * The driving query uses mode 0 with no pass-through points or avoid areas.
     */
    public void planRoute(int mode, LatLng start, LatLng end) {
        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(presenter);
        final LatLonPoint mStartPoint = new LatLonPoint(start.latitude, start.longitude);//起点
        final LatLonPoint mEndPoint = new LatLonPoint(end.latitude, end.longitude);//终点
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        switch (mode) {
            case 1:// 驾车
                RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0,
                        null, null, "");
                routeSearch.calculateDriveRouteAsyn(query);
                break;
            case 2:// 步行
                RouteSearch.WalkRouteQuery walkRouteQuery = new RouteSearch.WalkRouteQuery(fromAndTo);
                routeSearch.calculateWalkRouteAsyn(walkRouteQuery);
                break;
        }
    }

    public void showBespeakDialog(String message) {
        ComfirmDialog confirmDialog = new ComfirmDialog(context);
        confirmDialog.show();
        confirmDialog.setMessage(message);
        confirmDialog.setListener(new ComfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(View v) {
                confirmDialog.dismiss();
            }

            @Override
            public void onCancel(View v) {
                // Opens the booking details using the id and booking status of TripManager's
                // current trip at tap time, not at the time the dialog was built.
                Intent intent = new Intent(context, BespeakHistoryDetailsActivity.class);
                TripBean.ParkingbespeakBean bespeak = TripManager.getInstance().getTrip().getParkingbespeak();
                Bundle bundle = new Bundle();
                bundle.putString("indentId", bespeak.getU_parkingbespeak_id());
                bundle.putInt("bespeakstatus", bespeak.getBespeakstatus());
                intent.putExtras(bundle);
                startActivity(intent);
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * Each call replaces the stored dialog. Retrying dismisses it and asks the presenter to fetch
     * the current trip again.
     */
    public void showRetryDialog(String message) {
        retryDialog = new ComfirmDialog(context);
        retryDialog.show();
        retryDialog.setMessage(message);
        retryDialog.setTextById(R.id.tv_cancel, "重试");
        retryDialog.setListener(new ComfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(View v) {
                retryDialog.dismiss();
            }

            @Override
            public void onCancel(View v) {
                retryDialog.dismiss();
                presenter.fetchCurrentTrip();
            }
        });
    }

    public void dismissRetryDialog() {
        if (retryDialog != null) {
            retryDialog.dismiss();
        }
    }

    public void showOrderDetailsDialog(String message) {
        ComfirmDialog confirmDialog = new ComfirmDialog(context);
        confirmDialog.show();
        confirmDialog.setMessage(message);
        confirmDialog.setListener(new ComfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(View v) {
                confirmDialog.dismiss();
            }

            @Override
            public void onCancel(View v) {
                Intent intent = new Intent(MainActivity.this, ParkingOrderHistoryDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("indentId", TripManager.getInstance().getTrip().getParkingorders().getU_parkingorders_id());
                intent.putExtras(bundle);
                startActivity(intent);
                confirmDialog.dismiss();
            }
        });
    }

    public void hideNetworkWarning() {
        // Both network banner updates are posted through runOnUiThread, so they can be called from
        // any thread.
        runOnUiThread(() -> {
            networkIsUnavailable.setAnimation(AnimationUtils.makeOutAnimation(this, false));
            networkIsUnavailable.setVisibility(View.GONE);
        });
    }

    public void showNetworkWarning() {
        runOnUiThread(() -> {
            networkIsUnavailable.setAnimation(AnimationUtils.makeInAnimation(this, false));
            networkIsUnavailable.setVisibility(View.VISIBLE);
        });
    }

    public void showNoParkingNearby() {
        ToastUtils.showShort("附近没有停车场");
    }

    public void showBleUnlockHint() {
        // Once a match has succeeded, the hint is shown again only when the trip is in
        // ARRIVED_NOTICE.
        if (isBleSuccess && TripManager.getInstance().getTrip().getStatus() != TripManager.ARRIVED_NOTICE) {
            return;
        }
        ble_cardView.setVisibility(View.VISIBLE);
        ble_hint_tv.setVisibility(View.VISIBLE);
        ble_action.setVisibility(View.GONE);
        ble_progressBar.setVisibility(View.GONE);
        ble_progressBar.setProgress(0);
        ble_hint_tv.setText("蓝牙落锁已开启，到达后将自动落锁");
    }

    /**
     * Disables the direct-lock and cancel buttons by clearing both flags, then re-renders the
     * booking card so the buttons reflect that. The progress bar advances by one every 10 ms, with
     * the tick count as progress. A live subscription is not replaced, so repeated calls never add
     * a second ticker.
     */
    public void startBleMatching() {
        isUnlockBle = false;
        canBleOpen = false;
        showBookingSuccess(TripManager.getInstance().getTrip());
        ble_cardView.setVisibility(View.VISIBLE);
        ble_progressBar.setVisibility(View.VISIBLE);
        ble_hint_tv.setVisibility(View.VISIBLE);
        ble_hint_tv.setText("正在匹配...");
        if (bleDisposable == null || bleDisposable.isDisposed()) {
            bleDisposable = Observable.interval(0, 10, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> ble_progressBar.setProgress(aLong.intValue()));
        }
    }

    /**
     * Stops the ticker, shows the failure text and the action button, releases BLE through the
     * presenter, and restores both flags before re-rendering the booking card with its buttons
     * enabled again.
     */
    public void stopBleMatching() {
        if (bleDisposable != null && !bleDisposable.isDisposed()) {
            bleDisposable.dispose();
        }
        ble_cardView.setVisibility(View.VISIBLE);
        ble_hint_tv.setVisibility(View.VISIBLE);
        ble_action.setVisibility(View.VISIBLE);
        ble_progressBar.setVisibility(View.GONE);
        ble_progressBar.setProgress(0);
        ble_hint_tv.setText("匹配失败,请手动落锁!");
        presenter.releaseBleResources();
        canBleOpen = true;
        isUnlockBle = true;
        showBookingSuccess(TripManager.getInstance().getTrip());
    }

    /**
     * Marks the match as done, which later limits showBleUnlockHint, then stops the ticker and
     * sets the bar to 3000, the value the ticker reaches after 30 s.
     */
    public void onBleMatched() {
        isBleSuccess = true;
        if (bleDisposable != null && !bleDisposable.isDisposed()) {
            bleDisposable.dispose();
        }
        ble_cardView.setVisibility(View.VISIBLE);
        ble_hint_tv.setVisibility(View.VISIBLE);
        ble_action.setVisibility(View.GONE);
        ble_progressBar.setVisibility(View.VISIBLE);
        ble_progressBar.setProgress(3000);
        ble_hint_tv.setText("匹配成功");
        presenter.releaseBleResources();
    }

    public boolean isParkingMarkerVisible() {
        return parkingMarker != null && parkingMarker.isVisible();
    }

    /**
     * These targets work without login, unlike clickCheckLogin.
     */
    @OnClick({
            R.id.tv_near,
            R.id.im_back,
            R.id.drawerToggle,
            R.id.ll_customerService,
            R.id.ll_set,
            R.id.tv_search,
            R.id.im_location,
            R.id.ble_action,
            R.id.iv_scan,
            R.id.networkIsUnavailable,
            R.id.iv_info
    })
    public void clickNotCheckLogin(View view) {
        switch (view.getId()) {
            case R.id.ble_action:
                hideBleCard();
                break;
            case R.id.iv_scan://扫描二维码
                startActivity(new Intent(this, CaptureActivity.class));
                break;
            case R.id.drawerToggle: // 侧滑按钮
                openDrawer();
                break;
            case R.id.im_location: // 显示自己的位置按钮
                // A missing fix or a zero coordinate counts as no location. The GPS dialog is
                // offered only when GPS is off; otherwise a failure toast is shown.
                if (map.getMyLocation() == null || map.getMyLocation().getLatitude() == 0 || map.getMyLocation().getLongitude() == 0) {
                    if (!LocationSettingsUtils.isGpsEnabled()) {
                        new AlertDialog.Builder(this)
                                .setTitle("系统提示")
                                .setMessage("定位失败，请打开GPS开关")
                                .setPositiveButton("开启", (dialogInterface, i) -> {
                                    // 转到手机设置界面
                                    LocationSettingsUtils.openSettings();
                                }).show();
                    } else {
                        ToastUtils.showLong("定位失败");
                    }
                } else {
                    moveToMyLocation();
                }
                break;
            case R.id.im_back://返回按钮
                closeBottomSheet();
                break;
            case R.id.ll_customerService:
                closeDrawer();
                //显示电话号码选择对话框
                final ComfirmDialog confirmDialog = new ComfirmDialog(context);
                confirmDialog.show();
                confirmDialog.setMessage("客服热线:400-123-4567");
                confirmDialog.setTextById(R.id.tv_cancel, "立即拨打");
                confirmDialog.setListener(new ComfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(View v) {
                        confirmDialog.dismiss();
                    }

                    @Override
                    public void onCancel(View v) {
                        confirmDialog.dismiss();
                        startActivity(IntentUtils.dialIntent("4001234567"));
                    }
                });
                break;
            case R.id.ll_set:
                closeDrawer();
                // 设置
                startActivity(new Intent(this, SetActivity.class));
                break;
            case R.id.tv_search:// 搜索框
                Intent intent = new Intent(this, SearchActivity.class);
                // Reading the fix throws when the map has none yet. The catch lets SearchActivity
                // open anyway, possibly with fewer extras.
                try {
                    intent.putExtra("lat", map.getMyLocation().getLatitude());
                    intent.putExtra("lon", map.getMyLocation().getLongitude());
                    intent.putExtra("cityName", city);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                startActivity(intent);
                break;
            // 附近车场显示
            case R.id.tv_near:
                // No fix yet, or a zero latitude or longitude, counts as a weak signal, and the
                // nearby list is not opened.
                if (map.getMyLocation() == null || map.getMyLocation().getLatitude() == 0 || map.getMyLocation().getLongitude() == 0) {
                    ToastUtils.showShort("GPS信号弱");
                    return;
                }
                // 将所有附近停车场实体类转化成json格式借助intent传递过去
                showLoadingDialog("正在加载...", true);
                // The stations the presenter holds for the map are sent to NearParkingLotActivity
                // as a Gson JSON string, with the current fix. The loading dialog is dismissed
                // right after startActivity returns.
                intent = new Intent(this, NearParkingLotActivity.class);
                intent.putExtra("NearStationList", new Gson().toJson(presenter.getStationsOnMap()));
                intent.putExtra("selfLatitude", map.getMyLocation().getLatitude());
                intent.putExtra("selfLongitude", map.getMyLocation().getLongitude());
                context.startActivity(intent);
                dismissLoadingDialog();
                break;
            case R.id.networkIsUnavailable://网络不可用提示
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                break;
            case R.id.iv_info://信息提示
                // Shows the info layout in a plain dialog with the ConfirmDialog style; its button
                // only dismisses it.
                Dialog dialog = new Dialog(this, R.style.ConfirmDialog);// 创建自定义样式dialog
                dialog.setContentView(View.inflate(MainActivity.this, R.layout.parking_info_dialog_layout, null));
                dialog.findViewById(R.id.bn_i_know).setOnClickListener(v -> dialog.dismiss());
                dialog.show();// 显示对话框
                break;
        }
    }

    @OnClick({R.id.ll_park_trip, R.id.ll_personage_message, R.id.my_vehicle, R.id.ll_wallet, R.id.iv_vip})
    public void clickCheckLogin(View view) {
        // Without a login the presenter is not involved: unLogin is called, a toast asks the user
        // to log in, and no screen opens.
        if (!Constants.isLoggedIn(this)) {
            unLogin();
            ToastUtils.showShort("请先登录后再操作");
            return;
        }
        switch (view.getId()) {
            case R.id.iv_vip://vip购买
                Intent intent = new Intent(this, NearVipParkingActivity.class);
                // The VIP screen reads the current fix directly, so it expects the map to have
                // one.
                intent.putExtra("selfLatitude", map.getMyLocation().getLatitude());
                intent.putExtra("selfLongitude", map.getMyLocation().getLongitude());
                startActivity(intent);
                break;
            case R.id.ll_wallet://我的钱包
                closeDrawer();
                startActivity(new Intent(this, WalletActivity.class));
                break;
            case R.id.ll_park_trip:
                closeDrawer();
                startActivity(new Intent(this, ParkTripActivity.class));
                break;
            case R.id.my_vehicle://我的车辆
                closeDrawer();
                startActivity(new Intent(this, VehicleActivity.class));
                break;
            case R.id.ll_personage_message: // 个人消息
                closeDrawer();
                startActivity(new Intent(this, MessageActivity.class));
                break;
        }
    }

    @Override
    public void attachPresenter(ParkingMapPresenter presenter) {

    }

    /**
     * Hides the whole BLE card and resets its progress to zero, leaving the hint text as it was.
     */
    public void hideBleCard() {
        ble_cardView.setVisibility(View.GONE);
        ble_action.setVisibility(View.GONE);
        ble_progressBar.setVisibility(View.GONE);
        ble_progressBar.setProgress(0);
    }

    public void openOrderDetails(String indentId) {
        Intent intent = new Intent(this, ParkingOrderHistoryDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("indentId", indentId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Both buttons of this dialog just dismiss it.
     */
    public void showVipOnlyDialog() {
        ComfirmDialog confirmDialog = new ComfirmDialog(context);
        confirmDialog.show();
        confirmDialog.setTitle("系统提示");
        confirmDialog.setMessage("该停车场只对VIP用户开放");
        confirmDialog.setTextById(R.id.tv_cancel, "知道了");
        confirmDialog.setListener(new ComfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(View v) {
                confirmDialog.dismiss();
            }

            @Override
            public void onCancel(View v) {
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * Only fixes with error code 0 update city and area name; failed fixes keep the previous
     * values.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation.getErrorCode() == 0) {
            city = amapLocation.getCity();
            aoiName = amapLocation.getAoiName();
        }
    }

    /**
     * Any tap on the map hides the station sheet.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        closeBottomSheet();
    }

    @Override
    public void onAnimationStart() {
        isCameraFreeze = false;
    }

    /**
     * A visible trip marker means the pin should stay hidden, so the pin is hidden and no stations
     * are loaded.
     */
    @Override
    public void onAnimationEnd() {
        isCameraFreeze = true;
        // 如果落锁信息界面是展示并且停车场图标
        if (parkingMarker != null && parkingMarker.isVisible()) {
            hideLocationMarker();
            return;
        }
        // 地图移动后，判断光标是否移动到了地图新的中心点位置
        if (Math.abs(locationMarker.getPosition().latitude - map.getCameraPosition().target.latitude) > 0.0002 ||
                Math.abs(locationMarker.getPosition().longitude - map.getCameraPosition().target.longitude) > 0.0002) {
            Log.i("MainActivity", "光标位置被纠正");
            // 将光标移动到地图的中心位置
            locationMarker.remove();
            locationMarker = null;
            showLocationMarker();
        } else {
            // 地图定位光标有可见时以及坐标不为空才可以获取停车场
            if (locationMarker != null && locationMarker.isVisible() && locationMarker.getPosition() != null) {
                // 中间显示时以及 当前位置不为空 就可以搜寻经纬度
                presenter.loadNearbyStations(locationMarker.getPosition().latitude, locationMarker.getPosition().longitude, halfScreenHeight);
            }
        }
    }
}

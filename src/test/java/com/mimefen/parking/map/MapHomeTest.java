/*
 * Drives MainActivity's map screen: which stations load around the camera, how their markers look,
 * the station sheet a marker tap opens, the navigation chooser, the nearby and VIP lists, the
 * drawer, the offline banner and the order in which back closes things. Each test starts the
 * activity, moves the AMap camera or clicks views, and waits on conditions through the helpers at
 * the bottom. Those helpers read markers back from the map view's children by their Marker tag.
 * Several helpers consume Robolectric's queue of started intents, so the order of next and screen
 * calls decides which intent each one sees.
 */
package com.mimefen.parking.map;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.mimefen.parking.AppConfig;
import com.mimefen.parking.AppTestBase;
import com.mimefen.parking.R;
import com.mimefen.parking.bean.StationBean;
import com.mimefen.parking.data.RemoteDataSourceByRetrofit;
import com.mimefen.parking.data.TripManager;
import com.mimefen.parking.request_parameters.ReservePrepayRequest;
import com.mimefen.parking.request_parameters.ReserveUpsApi;
import com.mimefen.parking.ui.LoginActivity;
import com.mimefen.parking.ui.MainActivity;
import com.mimefen.parking.ui.parking.NearParkingLotActivity;
import com.mimefen.parking.ui.parking.NearVipParkingActivity;
import com.mimefen.parking.ui.parking.NewCarportActivity;
import com.mimefen.parking.ui.sideslip.CertificationNotPassActivity;
import com.mimefen.parking.ui.sideslip.MessageActivity;
import com.mimefen.parking.ui.sideslip.ParkTripActivity;
import com.mimefen.parking.ui.sideslip.SetActivity;
import com.mimefen.parking.ui.sideslip.VehicleActivity;
import com.mimefen.parking.ui.sideslip.WalletActivity;
import com.mimefen.parking.widget.MyBottomSheetBehavior;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The map home: nearby stations, the station sheet, navigation, the nearby lists, the drawer. */
public class MapHomeTest extends AppTestBase {
    /**
     * Station names as the markers and lists show them; the server setup calls name stations by
     * ids spelled like these constants (PA1 for PA1), and the assertions rely on that pairing.
     */
    private static final String PA1 = "五一广场停车场", PA2 = "黄兴路步行街停车场", PA3 = "湘江VIP停车场", PA4 = "坡子街停车场",
            PA6 = "南门口道闸停车场", PA7 = "梅溪湖停车场", PA8 = "太平街停车场";
    /**
     * The user's position as the app sees it: after login the camera returns here, and navigation
     * starts from its longitude.
     */
    private static final LatLng ME = new LatLng(28.228209, 112.938814);
    // 670 m south of me: far enough from the last load to load again; at zoom 14 (a 2-km radius) seven stations
    private static final LatLng SOUTH = new LatLng(28.222209, 112.938814);

    /**
     * Loading follows the camera. Zoom 16 around the start shows exactly PA1 and PA4. A pan of
     * 0.204° of longitude west, roughly 0.204 × 111 km × 0.88 ≈ 20 km at this latitude, shows only
     * PA7, and a pan further west shows none.
     */
    @Test
    public void stationsAroundThePinLoadWhenTheMapSettlesAndFollowThePan() {
        MainActivity main = startMain();
        await(main, PA1, PA4); // zoom 16: a 1-km radius
        move(main, new LatLng(28.228209, 112.734814), 16);
        await(main, PA7);
        move(main, new LatLng(28.228209, 112.60), 16);
        // Both conditions are needed: the old markers must be gone, not just left in place, and
        // the empty answer must be announced by a no-parking-nearby toast.
        waitUntil("no stations", () -> stations(main).isEmpty() && "附近没有停车场".equals(lastToast()));
    }

    /**
     * Free counts above 99 read 99+, while exactly 99 still reads 99, so the cap starts at 100; a
     * VIP station with free spaces gets the VIP free icon.
     */
    @Test
    public void markersShowTheFreeCountCappedAt99OrTheFullIconAndTellVipApart() {
        server.setFreeSpaces("PA1", 150);
        server.setFreeSpaces("PA2", 99);
        server.setVipOnly("PA6", true);
        MainActivity main = startMain();
        move(main, SOUTH, 14);
        waitUntil("stations", () -> stations(main).keySet().containsAll(Arrays.asList(PA1, PA2, PA3, PA6, PA8)));
        Map<String, View> shown = stations(main);
        assertEquals(Arrays.asList("99+"), texts(shown.get(PA1)));
        assertEquals(R.mipmap.ic_park_free, icon(shown.get(PA1).findViewById(R.id.icon)));
        assertEquals(Arrays.asList("99"), texts(shown.get(PA2)));
        assertEquals(Arrays.asList("2"), texts(shown.get(PA3)));
        assertEquals(R.mipmap.ic_vip_park_free, icon(shown.get(PA3).findViewById(R.id.icon)));
        // For PA8 and PA6 the marker view is itself the ImageView, with no count text. PA8 shows
        // the plain full icon, and the VIP-only PA6 shows the VIP one.
        assertEquals(R.mipmap.icon_park, icon(shown.get(PA8)));
        assertEquals(R.mipmap.icon_park_vip, icon(shown.get(PA6)));
    }

    /**
     * The sheet shows free spaces, address with distance, fee and daily cap. The 0.44 km follows
     * from PA1 lying 0.004° of latitude north of the user on the same longitude: 0.004 × 111.2 km
     * ≈ 0.445 km.
     */
    @Test
    public void tappingAMarkerOpensTheStationSheetWhichBackAndDraggingTheMapClose() {
        MainActivity main = startMain();
        await(main, PA1, PA4);
        tap(main, PA1);
        assertEquals(Arrays.asList("空位：3", "长沙市芙蓉区五一大道1号 • 0.44km", "约2.0元/小时", "24小时30.0元封顶"), Arrays.asList(
                text(main, R.id.tv_parkintLot_free), text(main, R.id.tv_address), text(main, R.id.tv_fee), text(main, R.id.tv_crossfee)));
        assertEquals(View.GONE, main.findViewById(R.id.isvip).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.isbespeak).getVisibility());
        ViewPager photos = main.findViewById(R.id.vp_parking_lot_image); // pic2..pic5 from the stand-in
        // Four photos mean the pager is used and the no-photo text hidden; the first image arrives
        // asynchronously, hence the wait on its drawable.
        assertEquals(4, photos.getAdapter().getCount());
        assertEquals(View.GONE, main.findViewById(R.id.tv_no_graph).getVisibility());
        waitUntil("a photo", () -> ((ImageView) photos.getChildAt(0)).getDrawable() != null);
        TextView standard = main.findViewById(R.id.tv_charge_standard);
        // The charge-details link toggles the full fee text: the first click fills and shows it,
        // and the second hides it again.
        main.findViewById(R.id.detailsOfCharges).performClick();
        idle(100);
        assertEquals("首1小时5元，之后每小时2元，24小时内最高30元", texts(standard).get(0));
        main.findViewById(R.id.detailsOfCharges).performClick();
        idle(100);
        assertEquals(View.GONE, standard.getVisibility());
        main.onBackPressed();
        // Back closes the open sheet before anything else; 5 is the state the sheet reaches once
        // closed.
        waitUntil("closed by back", () -> sheet(main).getState() == 5);

        // PA4 charges per minute and has no photos, so the pager is hidden and the no-photo text
        // takes its place.
        tap(main, PA4);
        assertEquals("约0.1元/分钟", text(main, R.id.tv_fee));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_no_graph).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.vp_parking_lot_image).getVisibility());
        // The sheet is not closed by a drag as such. It closes once the dragged map no longer
        // shows the station, which the wait checks after both 300-pixel drags.
        drag(main.findViewById(R.id.mv_mapview), 300);
        drag(main.findViewById(R.id.mv_mapview), 300);
        waitUntil("closed once the station left the view", () -> sheet(main).getState() == 5);
    }

    /**
     * The default entry starts in-app navigation to PA1 from the user's position. The external
     * entries need their apps installed, so Baidu Maps first answers with a not-installed toast.
     */
    @Test
    public void theNavigationChooserStartsInAppNavigationOrTheInstalledMapApps() {
        MainActivity main = startMain();
        await(main, PA1, PA4);
        tap(main, PA1);
        Dialog chooser = chooser(main);
        chooser.findViewById(R.id.ly_defualt_nav).performClick();
        AmapNaviParams params = AmapNaviPage.getInstance().getLastParams();
        assertEquals(PA1, params.getEnd().getName());
        assertEquals(28.232209, params.getEnd().getCoordinate().latitude, 1e-6);
        assertEquals(ME.longitude, params.getStart().getCoordinate().longitude, 1e-6);
        chooser.findViewById(R.id.ly_baidu_nav).performClick();
        assertEquals("您未安装百度地图客户端", lastToast());
        // Registering a PackageInfo that carries only the package name is enough for the app to
        // treat each map app as installed.
        for (String app : new String[]{AppConfig.BAIDU_MAP_PACKAGE, AppConfig.AMAP_PACKAGE, AppConfig.TENCENT_MAP_PACKAGE}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            Shadows.shadowOf(main.getPackageManager()).installPackage(info);
        }
        chooser.findViewById(R.id.ly_baidu_nav).performClick();
        // Each external app gets PA1's coordinates as latitude,longitude in its own URI scheme;
        // PA1 shares the user's longitude.
        assertEquals("baidumap://map/geocoder?location=28.232209,112.938814", next(main).getDataString());
        chooser.findViewById(R.id.ly_gaode_nav).performClick();
        assertTrue(next(main).getDataString().startsWith("androidamap://route?"));
        chooser.findViewById(R.id.ly_tencent_nav).performClick();
        assertTrue(next(main).getDataString().contains("tocoord=28.232209,112.938814"));

        // With the location read as 0,0 the app shows a weak-GPS toast and starts nothing. The
        // property is cleared in finally so that later tests see the normal position.
        System.setProperty("parking.location", "0,0"); // no fix: no start point
        try {
            // chooser clicks the navigation button again, so this is a fresh dialog opened under
            // the changed location.
            chooser(main).findViewById(R.id.ly_gaode_nav).performClick();
            assertEquals("GPS信号弱", lastToast());
            assertNull(next(main));
        } finally {
            System.clearProperty("parking.location");
        }
    }

    /**
     * A logged-out choice goes to the login screen. Once the user is logged in, a station with no
     * fee rule is refused with a toast. A VIP-only station whose card no longer covers the user
     * gets a dialog, and PA3 opens the booking screen with its station.
     */
    @Test
    public void choosingTheStationChecksTheFeeRuleTheLoginAndTheVipCard() {
        server.setVipOnly("PA1", true); // the user's card here ended yesterday
        MainActivity main = startMain();
        await(main, PA1, PA4);
        choose(main, PA4);
        assertEquals("请先登录后操作", lastToast());
        assertEquals(LoginActivity.class.getName(), screen(main));

        login("13812345678", "123456");
        // With no trip in progress the map recentres on the user after login, so the camera is
        // moved south only after this wait.
        waitUntil("the map back on me (no trip)", () -> Math.abs(map(main).getCameraPosition().target.latitude - ME.latitude) < 1e-6);
        // Zoom 16 around the user showed only PA1 and PA4; the wider radius at zoom 14 around
        // SOUTH is what brings in PA3 and PA8.
        move(main, SOUTH, 14);
        waitUntil("stations", () -> stations(main).keySet().containsAll(Arrays.asList(PA1, PA3, PA8)));
        choose(main, PA8);
        assertEquals("停车场暂无收费标准，请稍后再试", lastToast());
        choose(main, PA1);
        waitUntil("the VIP-only dialog", () -> dialogTexts().contains("该停车场只对VIP用户开放"));
        // The dialog is dismissed so that the next tap reaches the map and the next latest-dialog
        // read is not this one.
        ShadowDialog.getLatestDialog().dismiss();
        choose(main, PA3);
        waitUntil("the booking screen", () -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        Intent next = next(main);
        assertEquals(NewCarportActivity.class.getName(), next.getComponent().getClassName());
        // The booking screen receives the chosen StationBean as a Serializable extra named
        // station.
        assertEquals(PA3, ((StationBean) next.getSerializableExtra("station")).getParkingname());
    }

    /**
     * The nearby list shows the same two stations as the map and filters as the user types,
     * matching either the address or the name.
     */
    @Test
    public void theNearbyListFiltersByNameOrAddressAndARowShowsTheStationOnTheMap() {
        MainActivity main = startMain();
        await(main, PA1, PA4);
        main.findViewById(R.id.tv_near).performClick();
        NearParkingLotActivity near = follow(main, NearParkingLotActivity.class);
        RecyclerView list = near.findViewById(R.id.nearParkStation_RecyclerView);
        waitUntil("two rows", () -> list.getChildCount() == 2);
        // The list rounds the distance to one decimal, 0.4 km against 0.44 km on the sheet, and
        // each row ends with a navigate label.
        assertEquals(Arrays.asList(PA1, "长沙市芙蓉区五一大道1号", "距您0.4km", "导航"), texts(list.getChildAt(0)));
        EditText search = near.findViewById(R.id.act_near);
        search.setText("芙蓉");
        // This term matches PA1 only through its address, so the filter must search addresses as
        // well as names.
        waitUntil("the address match", () -> list.getChildCount() == 1 && texts(list.getChildAt(0)).get(0).equals(PA1));
        search.setText("坡子");
        waitUntil("the name match", () -> list.getChildCount() == 1 && texts(list.getChildAt(0)).get(0).equals(PA4));
        Spanned name = (Spanned) ((TextView) list.getChildAt(0).findViewById(R.id.tv_area)).getText();
        // The matched part of the name is coloured by a ForegroundColorSpan that covers exactly
        // the search term.
        ForegroundColorSpan span = name.getSpans(0, name.length(), ForegroundColorSpan.class)[0];
        assertEquals("坡子", name.subSequence(name.getSpanStart(span), name.getSpanEnd(span)).toString());

        // A row click starts the main screen again. backToMain returns to it, where the sheet must
        // open on PA4 and stay open.
        list.getChildAt(0).performClick();
        waitUntil("back to the map", () -> Shadows.shadowOf(near).peekNextStartedActivity() != null);
        backToMain(near);
        shownAndStays(main, PA4);
        // The camera moves to the station, leaving the user's longitude by 0.009°.
        assertEquals(112.929814, map(main).getCameraPosition().target.longitude, 1e-4);
    }

    /**
     * The VIP list needs a login and lists the two stations selling cards. It survives a refresh
     * without duplicating rows, and a row shows its station on the map, except while a paid
     * booking makes a trip active.
     */
    @Test
    public void vipStationsNeedALoginListTheCardSellersAndARowShowsItUnlessATripIsActive() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.iv_vip).performClick();
        assertEquals("请先登录后再操作", lastToast());
        assertEquals(LoginActivity.class.getName(), screen(main));

        login("13812345678", "123456");
        RecyclerView list = vipList(main);
        assertEquals(Arrays.asList(PA1, PA3), Arrays.asList(texts(list.getChildAt(0)).get(0), texts(list.getChildAt(1)).get(0)));
        NearVipParkingActivity vip = (NearVipParkingActivity) list.getContext();
        vip.onRefresh(); // pull to refresh: the list again, not doubled
        idle(500);
        // Still two rows after the refresh: the reloaded page replaces the old rows instead of
        // being appended to them.
        waitUntil("refreshed", () -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        backToMain(vip);
        shownAndStays(main, PA3);

        // a paid booking is an active trip
        String booking = RemoteDataSourceByRetrofit.getInstance().getRetrofit().create(ReserveUpsApi.class)
                .reserveUps("S11", "湘A12345").execute().body().getData().getU_parkingbespeak_id();
        // Prepaying the booking through the app's own client is what makes TripManager report an
        // active trip.
        RemoteDataSourceByRetrofit.getInstance().getRetrofit().create(ReservePrepayRequest.class).reservePrepay(5, booking).execute();
        waitUntil("the trip", () -> TripManager.getInstance().isActive());
        RecyclerView rows = vipList(main);
        rows.getChildAt(0).performClick();
        assertEquals("请完成当前订单后再试", lastToast());
        // The refused row starts nothing, so the queue of started intents stays empty.
        assertNull(next(main));
    }

    /**
     * Logged out, the drawer shows the version, the not-logged-in icon and no phone number, and
     * only some entries ask for a login.
     */
    @Test
    public void theDrawerShowsTheUserAndOpensEachEntryAskingForALoginWhereNeeded() {
        MainActivity main = startMain();
        assertEquals("当前版本：1.2.000", text(main, R.id.tv_versionName));
        assertEquals(R.mipmap.img_weidenglu, icon(main.findViewById(R.id.im_user_status)));
        assertEquals(View.GONE, main.findViewById(R.id.tv_phone).getVisibility());
        openDrawer(main);
        main.findViewById(R.id.ll_wallet).performClick();
        assertEquals("请先登录后再操作", lastToast());
        assertEquals(LoginActivity.class.getName(), screen(main));
        // A looper pass between clicks lets the debounced click handling accept the next click;
        // the loop below does the same before each entry.
        idle(100);
        main.findViewById(R.id.ll_set).performClick();
        assertEquals(SetActivity.class.getName(), screen(main));
        idle(100);
        main.findViewById(R.id.ll_customerService).performClick();
        assertTrue(dialogTexts().contains("客服热线:400-123-4567"));
        // The dialog's button with id tv_cancel is the one that dials, so clicking it confirms the
        // call.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertEquals("tel:4001234567", next(main).getDataString()); // ACTION_DIAL

        // Rejecting this account's certification before login makes the drawer show the
        // not-certified icon, and clicking that icon opens the rejection screen.
        server.reviewCertification("13900001111", false); // rejected
        login("13900001111", "654321");
        // The phone number is shown with its middle four digits masked, keeping the first three
        // and the last four.
        assertEquals("139****1111", text(main, R.id.tv_phone));
        assertEquals(R.mipmap.icon_weirenzheng, icon(main.findViewById(R.id.im_user_status)));
        main.findViewById(R.id.im_user_status).performClick();
        assertEquals(CertificationNotPassActivity.class.getName(), screen(main));
        // Once logged in, each entry opens its own screen; the two arrays pair up by index.
        int[] entries = {R.id.ll_park_trip, R.id.ll_personage_message, R.id.my_vehicle, R.id.ll_wallet};
        Class<?>[] screens = {ParkTripActivity.class, MessageActivity.class, VehicleActivity.class, WalletActivity.class};
        for (int i = 0; i < entries.length; i++) {
            idle(100);
            main.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), screen(main));
        }
    }

    /**
     * The banner follows connectivity callbacks. Back first closes the drawer, then the sheet,
     * then asks for a second press, and finally goes home without finishing the activity.
     */
    @Test
    public void theOfflineBannerFollowsTheNetworkAndBackClosesTheDrawerAndTheSheetBeforeLeaving() {
        MainActivity main = startMain();
        View banner = main.findViewById(R.id.networkIsUnavailable);
        assertEquals(View.GONE, banner.getVisibility());
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        // Robolectric fires no network callbacks by itself, so each registered callback is called
        // by hand after the active network is replaced.
        for (ConnectivityManager.NetworkCallback callback : Shadows.shadowOf(cm).getNetworkCallbacks()) callback.onLost(null);
        idle(100);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        // Tapping the banner opens the system settings.
        assertEquals(Settings.ACTION_SETTINGS, next(main).getAction());
        // The pause spaces later clicks from the banner click, as guarded clicks elsewhere in
        // these tests are spaced by 1.1 s.
        idle(1100);
        Shadows.shadowOf(cm).setActiveNetworkInfo(online);
        for (ConnectivityManager.NetworkCallback callback : Shadows.shadowOf(cm).getNetworkCallbacks()) callback.onAvailable(null);
        idle(100);
        assertEquals(View.GONE, banner.getVisibility());

        await(main, PA1, PA4);
        openDrawer(main);
        tap(main, PA1);
        main.onBackPressed();
        // The first back only closes the drawer; the sheet stays in state 4.
        assertFalse(settle(main.findViewById(R.id.drawer_layout)));
        assertEquals(4, sheet(main).getState());
        main.onBackPressed();
        waitUntil("the sheet closed", () -> sheet(main).getState() == 5);
        main.onBackPressed();
        // The third back starts nothing and only asks for a second press.
        assertTrue(lastToast().startsWith("再按一次退出"));
        assertNull(next(main));
        main.onBackPressed();
        // The fourth back sends the user home through a HOME intent instead of finishing the
        // activity.
        assertTrue(next(main).hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }

    // ---- helpers ----

    private static AMap map(MainActivity main) {
        return ((TextureMapView) main.findViewById(R.id.mv_mapview)).getMap();
    }

    /** The station markers shown on the map, by station name. */
    private static Map<String, View> stations(MainActivity main) {
        // Only visible children whose tag is an AMap Marker carrying a StationBean count. They are
        // keyed by station name in child order, so two markers with one name would keep the later
        // view.
        TextureMapView view = main.findViewById(R.id.mv_mapview);
        Map<String, View> out = new LinkedHashMap<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            Object bean = child.getTag() instanceof Marker ? ((Marker) child.getTag()).getObject() : null;
            if (bean instanceof StationBean && child.getVisibility() == View.VISIBLE) out.put(((StationBean) bean).getParkingname(), child);
        }
        return out;
    }

    private static void await(MainActivity main, String... names) {
        // This is set equality, not containment: the wait keeps failing while any extra station is
        // shown or any expected one is missing.
        waitUntil("stations " + Arrays.toString(names), () -> stations(main).keySet().equals(new HashSet<>(Arrays.asList(names))));
    }

    private static void move(MainActivity main, LatLng target, float zoom) {
        // moveCamera jumps without animation; callers then wait for the loading the move triggers.
        map(main).moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoom));
    }

    private static MyBottomSheetBehavior<View> sheet(MainActivity main) {
        return MyBottomSheetBehavior.from(main.findViewById(R.id.near_parking_bottom_layout));
    }

    private static void tap(MainActivity main, String name) {
        // The 1.1 s idle spaces this click from any click in the past second. The wait then needs
        // both the sheet state and the title, so a sheet still showing another station does not
        // pass.
        idle(1100);
        stations(main).get(name).performClick();
        waitUntil("the sheet of " + name, () -> sheet(main).getState() == 4 && name.equals(text(main, R.id.tv_parking)));
    }

    private static void shownAndStays(MainActivity main, String name) {
        waitUntil("the sheet of " + name, () -> sheet(main).getState() == 4 && name.equals(text(main, R.id.tv_parking)));
        // After opening, the sheet must still be open two seconds later, once the map has settled;
        // a camera left elsewhere would close it, as the drags in the sheet test do.
        idle(2000); // the map settled on it
        assertEquals(4, sheet(main).getState());
    }

    private static void choose(MainActivity main, String name) {
        tap(main, name);
        main.findViewById(R.id.bn_select_parking_lot).performClick();
        idle(100);
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static int icon(View image) {
        // Robolectric's shadow drawable reports the resource id it was created from, which is what
        // the assertions compare.
        return Shadows.shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    private static Intent next(MainActivity main) {
        // getNextStartedActivity removes the intent it returns and gives null once the queue is
        // empty, so each call sees the next unread intent, and assertNull(next(main)) checks that
        // nothing was started.
        return Shadows.shadowOf(main).getNextStartedActivity();
    }

    private static String screen(MainActivity main) {
        // Consumes the next started intent as well, and fails if there is none.
        return next(main).getComponent().getClassName();
    }

    private static java.util.List<String> dialogTexts() {
        // Reads only the most recently shown dialog.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static Dialog chooser(MainActivity main) {
        // Opens a fresh chooser dialog on every call.
        main.findViewById(R.id.navigation).performClick();
        idle(100);
        return ShadowDialog.getLatestDialog();
    }

    private static RecyclerView vipList(MainActivity main) {
        // Called after other clicks on the main screen, so it idles first as tap does, then
        // follows into the VIP list and waits for its two rows.
        idle(1100);
        main.findViewById(R.id.iv_vip).performClick();
        RecyclerView list = follow(main, NearVipParkingActivity.class).findViewById(R.id.nearParkStation_RecyclerView);
        waitUntil("the card sellers", () -> list.getChildCount() == 2);
        return list;
    }

    private static void openDrawer(MainActivity main) {
        main.findViewById(R.id.drawerToggle).performClick();
        // The drawer must settle in the open state, or the helper fails.
        assertTrue(settle(main.findViewById(R.id.drawer_layout)));
    }

    /** Whether the drawer is open once settled. */
    private static boolean settle(DrawerLayout drawer) {
        // Fifty steps of 10 ms give the drawer half a second of simulated time to finish its
        // slide.
        for (int i = 0; i < 50; i++) { // Robolectric draws no frames: run the drawer's settling by hand
            idle(10);
            drawer.computeScroll();
        }
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    /** A finger drag across the map, dx pixels to the right. */
    private static void drag(View view, int dx) {
        // The gesture starts at (10, 200), moves in ten 10 ms steps of dx/10 pixels, and lifts 120
        // ms after the down at 10 + dx; for dx 300 the moves land at x 40, 70, and so on up to
        // 310.
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10 + dx * i / 10f, 200, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 10 + dx, 200, 0));
        // The idle lets the map react to the gesture before the caller checks anything.
        idle(100);
    }
}

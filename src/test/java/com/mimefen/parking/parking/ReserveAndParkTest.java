/*
 * End-to-end tests that drive the parking app through signing in, picking a station marker on the
 * map, choosing a space, then either lowering the lock at once or booking first, parking and
 * leaving, while checking the trip panel and trip marker on the map. Each step taps a view and
 * then follows the activity that was started, or waits until shown texts, drawables or marker
 * visibility change. Events on the server side, such as arrival, lock lowered, parked, left and
 * socket pushes, are triggered through the inherited `server` for the PHONE account. The tests
 * share the TripManager singleton with the app. A dialog must be confirmed right after the tap
 * that raised it, because confirmDialog only reads the latest dialog.
 */
package com.mimefen.parking.parking;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;
import com.mimefen.parking.AppTestBase;
import com.mimefen.parking.BleConnector;
import com.mimefen.parking.R;
import com.mimefen.parking.data.TripManager;
import com.mimefen.parking.bean.StationBean;
import com.mimefen.parking.bean.TripBean;
import com.mimefen.parking.ui.MainActivity;
import com.mimefen.parking.ui.parking.AppointActivity;
import com.mimefen.parking.ui.parking.BeSpeakSuccessActivity;
import com.mimefen.parking.ui.parking.CarportParticularsActivity;
import com.mimefen.parking.ui.parking.MyMapActivity;
import com.mimefen.parking.ui.parking.NewCarportActivity;
import com.mimefen.parking.ui.parking.PaymentActivity;
import com.mimefen.parking.ui.sideslip.BespeakHistoryDetailsActivity;
import com.mimefen.parking.ui.sideslip.ParkingOrderHistoryDetailsActivity;
import com.mimefen.parking.ui.sideslip.PreferSetActivity;
import com.mimefen.parking.ui.sideslip.SetActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.Predicate;

import uk.co.senab.photoview.PhotoView;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Issue 6: choose a space, lower the lock or book it, park and leave, as the map shows the trip. */
public class ReserveAndParkTest extends AppTestBase {

    /**
     * The account every test signs into, and the key for every per-user server call such as
     * tripJson, lockLowered and carArrived.
     */
    private static final String PHONE = "13812345678";

    @Test
    public void chooseASpaceLowerTheLockAtOnceRaiseItAndLeaveUnpaid() {
        MainActivity main = login(PHONE, "123456");
        NewCarportActivity carport = tapStation(main, "五一广场停车场", NewCarportActivity.class);
        RecyclerView grid = carport.findViewById(R.id.parking_lot_list);
        // The station's grid is expected to hold six spaces, and each cell's background resource
        // tells its state: free, booked or occupied.
        waitUntil("the spaces", () -> grid.getAdapter().getItemCount() == 6);
        assertEquals(R.drawable.unselected_parking_lot_bg, cellBackground(grid, "A-001"));
        assertEquals(R.drawable.bespeak_parking_lot_bg, cellBackground(grid, "A-003"));
        assertEquals(R.drawable.already_stop_parking_lot_bg, cellBackground(grid, "A-004"));
        cell(grid, "A-001").performClick();
        waitUntil("its photo", () -> ((ImageView) carport.findViewById(R.id.iv_parking)).getDrawable() != null);
        // A free cell only switches to the selected background after the tap, so this checks the
        // choice after its photo has loaded.
        assertEquals(R.drawable.selected_parking_lot_bg, cellBackground(grid, "A-001"));
        tap(carport, R.id.tv_confirm);
        CarportParticularsActivity particulars = waitForNext(carport, CarportParticularsActivity.class);
        // The details screen must show the space code with its free status, and the station joined
        // with the code.
        assertTrue(texts(particulars.getWindow().getDecorView()).containsAll(asList("A-001 空闲中", "停车场：五一广场停车场A-001")));

        tap(particulars, R.id.btn_unlocking);
        confirmDialog("是否直接落锁");
        // A started activity is the sign that the lowering request was accepted; only then does
        // the test return to the map.
        waitUntil("lowered", () -> Shadows.shadowOf(particulars).peekNextStartedActivity() != null);
        main = backToMain(particulars);
        View panel = panel(main);
        waitUntil("正在落锁", () -> texts(panel).containsAll(asList("正在落锁...", "B1-A区 A-001", "不落锁")));
        assertTrue(tripMarkerShown(main));
        // the grid still showing follows: A-001 is taken now, and confirming it again is refused
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end
                && cellBackground(grid, "A-001") != R.drawable.already_stop_parking_lot_bg; ) {
            idle(100); // the grid reloads every 10 s
        }
        // The loop above gives up after 15 s, so this fails if the still-living grid screen never
        // reloaded A-001 as occupied.
        assertEquals(R.drawable.already_stop_parking_lot_bg, cellBackground(grid, "A-001"));
        // The grid screen is still alive behind the map, so its confirm button can be tapped again
        // to check the refusal.
        tap(carport, R.id.tv_confirm);
        waitUntil("refused", () -> "该车位已被占用，请重新选择".equals(lastToast()));

        tap(main, R.id.tv_no_lock_down); // lockSetUp: order 0 -> 1
        confirmDialog("是否直接落锁");
        // Right after the lock is lowered the fee already shows 5.0 at zero minutes, so a first
        // period is charged in full.
        waitUntil("已落锁 and the fee", () -> texts(panel).containsAll(asList("已落锁", "停车计时：0分钟 当前计费：￥5.0")));
        // The order id is read from the server's trip JSON before the lock is raised, because
        // raising it ends the trip.
        String order = trip().getParkingorders().getU_parkingorders_id();
        tap(main, R.id.bn_up_lock); // falldownTwice: raised again, the order ends unpaid
        confirmDialog("请确保地锁上方无车辆后再继续！");
        // The details screen that opens must carry the same order id in "indentId", and the panel
        // and trip marker must be gone.
        assertEquals(order, waitForNext(main, ParkingOrderHistoryDetailsActivity.class).getIntent().getStringExtra("indentId"));
        assertTrue(texts(panel).isEmpty());
        assertFalse(tripMarkerShown(main));
        // choosing a station again offers the unpaid order
        tapStation(main, "五一广场停车场", null);
        confirmDialog("您有一笔停车订单还未支付,是否立即支付?");
        assertEquals(order, follow(main, ParkingOrderHistoryDetailsActivity.class).getIntent().getStringExtra("indentId"));
    }

    @Test
    public void bookBookAgainArriveLowerTheLockParkAndLeave() {
        // Bluetooth is switched on so the app tries to match a lock after arrival; nothing here
        // makes a lock answer, so matching must fail.
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        MainActivity main = reserve(login(PHONE, "123456"), "五一广场停车场", "A-002");
        View panel = panel(main);
        assertTrue(texts(panel).containsAll(asList("正在预约", "五一广场停车场", "B1-A区 A-002")));
        assertTrue(tripMarkerShown(main));
        // More than a second passes after the previous tap, as arrive() also waits, so the click
        // guard lets this tap through.
        idle(1100);
        tap(main, R.id.tv_yuyueing_order_twice);
        confirmDialog("是否再次预约");
        waitUntil("booked again", () -> !ShadowDialog.getLatestDialog().isShowing());

        // the car reaches the space (pushed on the websocket); no lock answers over Bluetooth
        arrive();
        waitUntil("预约成功", () -> texts(panel).contains("预约成功"));
        List<String> shown = texts(panel);
        // The second text is the hold-until line, whose time part changes, so only its prefix is
        // checked.
        assertTrue(shown.get(1), shown.get(1).startsWith("我们将为您预留至 "));
        // The last text is the cancel button with a countdown from 0 to 20; for example "取消订单(7)"
        // and "取消订单(20)" match, and "取消订单(21)" does not.
        assertTrue(shown.toString(), shown.get(shown.size() - 1).matches("取消订单\\((1?\\d|20)\\)"));
        TextView hint = main.findViewById(R.id.ble_hint_tv);
        waitUntil("no lock in reach", () -> "匹配失败,请手动落锁!".contentEquals(hint.getText()));
        tap(main, R.id.ble_action);
        // Tapping the hint's action hides the whole Bluetooth card.
        assertEquals(View.GONE, main.findViewById(R.id.ble_cardView).getVisibility());
        tap(main, R.id.icon_roommap);
        PhotoView pictures = follow(main, MyMapActivity.class).findViewById(R.id.map);
        // The map screen's picture must be a LayerDrawable with two layers, the area map and the
        // space map.
        waitUntil("area and space maps", () -> pictures.getDrawable() instanceof LayerDrawable
                && ((LayerDrawable) pictures.getDrawable()).getNumberOfLayers() == 2);

        tap(main, R.id.btn_unlocking);
        confirmDialog("是否直接落锁");
        waitUntil("正在落锁", () -> texts(panel).contains("正在落锁..."));
        // Each server call returns true once it has delivered its event; the panel then moves on
        // step by step.
        assertTrue(server.lockLowered(PHONE));
        waitUntil("已落锁", () -> texts(panel).containsAll(asList("已落锁", "升锁")));
        assertTrue(server.carParked(PHONE));
        // Once the car is parked the "升锁" button must be gone from the panel.
        waitUntil("已停车", () -> texts(panel).contains("已停车") && !texts(panel).contains("升锁"));
        String order = trip().getParkingorders().getU_parkingorders_id();
        // When the car leaves, the order closes: the order details open with its id and the panel
        // empties.
        assertTrue(server.carLeft(PHONE, 90));
        assertEquals(order, waitForNext(main, ParkingOrderHistoryDetailsActivity.class).getIntent().getStringExtra("indentId"));
        assertTrue(texts(panel).isEmpty());
    }

    @Test
    public void aBookingIsCancelledFetchedOnStartAndLoweredOverBluetoothUnlessSwitchedOff() {
        MainActivity main = reserve(login(PHONE, "123456"), "五一广场停车场", "B-001");
        tap(main, R.id.tv_yuyueing_cancel);
        confirmDialog("是否确定取消订单？您的定金将不予返还，详情请咨询客服。");
        // Cancelling asks for confirmation that the deposit is kept, and afterwards the panel and
        // trip marker are both cleared.
        waitUntil("the map cleared", () -> texts(panel(main)).isEmpty() && !tripMarkerShown(main));

        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // This time a lock answers over Bluetooth, but Bluetooth lowering is switched off first,
        // so after arrival the card must stay hidden.
        BleConnector.setLockAnswers(true);
        switchBluetoothLowering(main); // off
        reserve(main, "五一广场停车场", "A-001");
        // Clearing the singleton's trip and listener stands for a fresh start, so the new
        // MainActivity can only show the booking if it fetches it from the server.
        TripManager.getInstance().setTrip(null); // the app starts again: the booking is fetched
        TripManager.getInstance().setListener(null);
        MainActivity again = startMain();
        waitUntil("正在预约", () -> texts(panel(again)).containsAll(asList("正在预约", "B1-A区 A-001")));
        arrive();
        waitUntil("预约成功", () -> texts(panel(again)).contains("预约成功"));
        // This gives the Bluetooth flow time to show its card if it were going to, before checking
        // that it stays hidden.
        idle(1500);
        assertEquals(View.GONE, again.findViewById(R.id.ble_cardView).getVisibility());

        switchBluetoothLowering(again); // on again, and back on the map
        // The activity's lifecycle is run through a pause and a resume, so the map comes back with
        // Bluetooth lowering on and matching starts.
        mainController.pause().stop().restart().resume();
        TextView hint = again.findViewById(R.id.ble_hint_tv);
        waitUntil("matching", () -> "正在匹配...".contentEquals(hint.getText()));
        // While matching is under way, the manual lowering button is disabled.
        assertFalse(again.findViewById(R.id.btn_unlocking).isEnabled());
        waitUntil("matched", () -> "匹配成功".contentEquals(hint.getText()));
        // After a successful match the progress bar stands at 3000.
        assertEquals(3000, ((ProgressBar) again.findViewById(R.id.ble_progressBar)).getProgress());
        assertTrue(server.lockLowered(PHONE)); // the lock reports itself down: the booking is now an order
        waitUntil("已落锁", () -> texts(panel(again)).containsAll(asList("已落锁", "升锁")));
    }

    @Test
    public void socketCodesOneAndTwoMakeTheMapFetchTheTrip() {
        reserve(login(PHONE, "123456"), "五一广场停车场", "A-001");
        // Each push code is checked on its own. The trip is cleared first, so a booking appearing
        // afterwards can only have come from a fetch.
        for (int code = 1; code <= 2; code++) {
            TripManager.getInstance().setTrip(null); // the app lost it; the push carries no trip
            server.push(PHONE, code);
            waitUntil("the trip fetched on code " + code, () -> TripManager.getInstance().getTrip().getParkingbespeak() != null);
        }
    }

    @Test
    public void aStationWithNoFreeSpaceCannotBeConfirmed() {
        // With zero free spaces at the station, the confirm button must show "暂无空闲车位" and must not
        // be clickable.
        server.setFreeSpaces("PA1", 0);
        NewCarportActivity carport = tapStation(login(PHONE, "123456"), "五一广场停车场", NewCarportActivity.class);
        TextView confirm = carport.findViewById(R.id.tv_confirm);
        waitUntil("暂无空闲车位", () -> "暂无空闲车位".contentEquals(confirm.getText()));
        assertFalse(confirm.isClickable());
    }

    @Test
    public void aStationWithoutBookingsRefusesAndAnUnpaidBookingIsOfferedForPayment() {
        MainActivity main = login(PHONE, "123456");
        tap(chooseSpace(main, "坡子街停车场", "C-01"), R.id.btn_immediately_appoint);
        // This station takes no bookings, so tapping the booking button raises a dialog instead of
        // the booking screen.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该停车场暂不支持预约"));

        // the user pans the map 1.2 km east, to a station whose booking costs a deposit: it goes to payment
        ((TextureMapView) main.findViewById(R.id.mv_mapview)).getMap()
                .moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(28.228209, 112.950814), 16));
        AppointActivity appoint = appoint(chooseSpace(main, "黄兴路步行街停车场", "B-101"));
        Intent pay = waitForNext(appoint, PaymentActivity.class).getIntent();
        // The deposit reaches the payment screen as the string "5.0".
        assertEquals("5.0", pay.getStringExtra("AMOUNT_OF_PAYMENT"));
        // left unpaid, choosing the station offers to pay it
        tapStation(main, "黄兴路步行街停车场", null);
        confirmDialog("您有一笔预约订单还未支付,是否立即支付?");
        Intent details = follow(main, BespeakHistoryDetailsActivity.class).getIntent();
        // The unpaid-booking dialog opens the same order that payment was offered for, still at
        // booking status 0, which TripRulesTest treats as pending.
        assertEquals(pay.getStringExtra("ORDER_ID"), details.getStringExtra("indentId"));
        assertEquals(0, details.getIntExtra("bespeakstatus", -1));
    }

    // ---- helpers ----

    private static void tap(Activity activity, int id) {
        // Clicks the view directly and does not wait afterwards; callers idle or wait when the
        // result is asynchronous.
        activity.findViewById(id).performClick();
    }

    /** Taps the station's marker and the sheet's "选择车位"; returns the screen that opens (null: none). */
    private static <T extends Activity> T tapStation(MainActivity main, String name, Class<T> next) {
        // Station markers are told apart by the StationBean attached to them, matched on its
        // parking name.
        Predicate<Object> station = o -> o instanceof StationBean && name.equals(((StationBean) o).getParkingname());
        // Markers appear only after the stations have loaded, so the helper waits and then looks
        // the view up again to click it.
        waitUntil("the marker of " + name, () -> marker(main, station) != null);
        marker(main, station).performClick();
        idle(100);
        tap(main, R.id.bn_select_parking_lot);
        idle(50);
        // After the short idles the sheet's button has been tapped, and the screen it started is
        // followed.
        return next == null ? null : follow(main, next);
    }

    private static CarportParticularsActivity chooseSpace(MainActivity main, String station, String code) {
        NewCarportActivity carport = tapStation(main, station, NewCarportActivity.class);
        RecyclerView grid = carport.findViewById(R.id.parking_lot_list);
        // cell() only searches cells that are laid out, so the grid must have at least one child
        // first.
        waitUntil("the spaces", () -> grid.getChildCount() > 0);
        cell(grid, code).performClick();
        idle(50);
        tap(carport, R.id.tv_confirm);
        return waitForNext(carport, CarportParticularsActivity.class);
    }

    /** From the space's details to the booking screen, which is confirmed once it shows the space. */
    private static AppointActivity appoint(CarportParticularsActivity particulars) {
        tap(particulars, R.id.btn_immediately_appoint);
        AppointActivity appoint = follow(particulars, AppointActivity.class);
        // The booking screen fills its amount field asynchronously, and the wait of over a second
        // keeps the confirm tap clear of the click guard.
        waitUntil("the space's details", () -> !texts(appoint.findViewById(R.id.tv_rmb_number)).isEmpty());
        idle(1100);
        tap(appoint, R.id.btn_notarize_pay);
        return appoint;
    }

    /** Books a space of a station whose bookings are free; back on the map with "正在预约". */
    private static MainActivity reserve(MainActivity main, String station, String code) {
        AppointActivity appoint = appoint(chooseSpace(main, station, code));
        List<String> shown = texts(appoint.getWindow().getDecorView());
        // Stations whose bookings are free show the station, the space code and a price of "0.0".
        assertTrue(shown.toString(), shown.containsAll(asList(station, code, "0.0")));
        BeSpeakSuccessActivity success = waitForNext(appoint, BeSpeakSuccessActivity.class);
        // The success screen goes back to the map on its own, and only after a delay.
        waitUntil("back to the map", () -> Shadows.shadowOf(success).peekNextStartedActivity() != null);
        MainActivity back = backToMain(success);
        waitUntil("正在预约", () -> texts(panel(back)).contains("正在预约"));
        return back;
    }

    private static void arrive() {
        // The arrival push is only seen once the app has opened its socket for this user.
        waitUntil("the socket", () -> server.socketCount(PHONE) > 0);
        idle(1100); // no tap just before (ClickGuard would hold the prompt back)
        assertTrue(server.carArrived(PHONE));
    }

    /** Drawer 设置 → 偏好设置 → the Bluetooth lowering switch. */
    private static void switchBluetoothLowering(MainActivity main) {
        tap(main, R.id.ll_set);
        SetActivity set = follow(main, SetActivity.class);
        tap(set, R.id.ly_preference_text);
        tap(follow(set, PreferSetActivity.class), R.id.sw_ble_set);
        idle(50);
        // getNextStartedActivity consumes each pending intent, so the empty loop drains the
        // permission requests and a later peek will not find them.
        while (Shadows.shadowOf(set).getNextStartedActivity() != null) {
            // the settings screen asked for its permissions
        }
    }

    private static TextView cell(RecyclerView grid, String code) {
        // Only child views that are attached are searched, so a cell scrolled out of view ends in
        // the AssertionError.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView cell = grid.getChildAt(i).findViewById(R.id.parking_lot);
            if (code.contentEquals(cell.getText())) {
                return cell;
            }
        }
        throw new AssertionError("no space " + code);
    }

    private static int cellBackground(RecyclerView grid, String code) {
        // The background is compared by the drawable resource it was created from, which is what
        // the tests assert against.
        return Shadows.shadowOf(cell(grid, code).getBackground()).getCreatedFromResId();
    }

    private static View panel(MainActivity main) {
        return main.findViewById(R.id.other_main_bottom_layout);
    }

    /** The shown marker view whose object passes the test, or null. */
    private static View marker(MainActivity main, Predicate<Object> object) {
        // Markers are looked for as direct children of the map view whose tag is a Marker. Hidden
        // ones are skipped, so a marker that was removed or hidden counts as absent.
        ViewGroup map = main.findViewById(R.id.mv_mapview);
        for (int i = 0; i < map.getChildCount(); i++) {
            View v = map.getChildAt(i);
            if (v.getTag() instanceof Marker && object.test(((Marker) v.getTag()).getObject()) && v.getVisibility() == View.VISIBLE) {
                return v;
            }
        }
        return null;
    }

    private static boolean tripMarkerShown(MainActivity main) {
        // The trip marker is the one whose attached object is a TripBean.
        return marker(main, o -> o instanceof TripBean) != null;
    }

    private static TripBean trip() {
        // Reads the trip as the server holds it, not from the app's state.
        return new Gson().fromJson(server.tripJson(PHONE), TripBean.class);
    }

    /** The activity {@code from} starts once the server answered. */
    private static <T extends Activity> T waitForNext(Activity from, Class<T> type) {
        // Waits until an activity has been started from the screen, then follows it.
        waitUntil(type.getSimpleName(), () -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        return follow(from, type);
    }

    /** Taps the action button (tv_cancel, relabelled) of the dialog on top. */
    private static void confirmDialog(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message is checked before clicking, so a different dialog on top fails the test
        // instead of being confirmed.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(message));
        dialog.findViewById(R.id.tv_cancel).performClick();
        idle(50);
    }
}

/*
 * Drives the vehicle screens end to end under Robolectric: each test logs in through the base
 * class, clicks through to a screen, follows the activity it started and then polls with waitUntil
 * until the asynchronous network results reach the views. Input is built by hand. Touches are
 * dispatched as MotionEvents, plate keys are looked up by code in the KeyboardView's key list and
 * tapped at their centres, and QR codes are rendered with ZXing into a camera preview frame. No
 * frames are drawn, so swipe-menu scrolling and the refresh callback are driven directly.
 * Assertions read back row texts, toasts and the order as the order-by-id API returns it.
 */
package com.mimefen.parking.vehicles;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.mimefen.parking.AppConfig;
import com.mimefen.parking.AppTestBase;
import com.mimefen.parking.R;
import com.mimefen.parking.data.RemoteDataSourceByRetrofit;
import com.mimefen.parking.bean.TripBean;
import com.mimefen.parking.request_parameters.ParkingOrderByIdApi;
import com.mimefen.parking.request_parameters.UParkingPrePayRequest;
import com.mimefen.parking.request_parameters.VehicleUpdateRequest;
import com.mimefen.parking.ui.MainActivity;
import com.mimefen.parking.ui.sideslip.BindVehicleActivity;
import com.mimefen.parking.ui.sideslip.ClaimOrBindVehicleActivity;
import com.mimefen.parking.ui.sideslip.ParkingOrderHistoryDetailsActivity;
import com.mimefen.parking.ui.sideslip.VehicleActivity;
import com.mimefen.parking.ui.zxing_module.CaptureActivity;
import com.mimefen.parking.widget.LicensePlateInputView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Issue 9: my vehicles, adding and deleting one, the QR scanner and claiming the order at the gate. */
public class VehiclesTest extends AppTestBase {

    @Before
    public void grantPermissions() { // the user allowed location and camera before
        // Granted on the shadow application before every test, so any permission check the scanner
        // or map screens make already sees these three as held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
    }

    @Test
    public void myVehiclesAreGroupedByTypeAndPullToRefreshReloadsThem() throws Exception {
        VehicleActivity vehicles = openVehicles(login("13812345678", "123456"));
        // rows() yields one entry per attached row, a group title for header rows and the plate
        // text for plate rows, so each type header appears as its own entry ahead of its plates.
        assertEquals(Arrays.asList("新能源车", "湘A·D12345", "燃油车", "湘A·12345"), rows(vehicles));
        assertEquals(View.GONE, vehicles.findViewById(R.id.ll_vehicle_info_empty).getVisibility());

        // a plate added elsewhere shows after pulling the list down
        RemoteDataSourceByRetrofit.getInstance().getRetrofit().create(VehicleUpdateRequest.class)
                .addVehicleByPath("j/api/travelordermanag/saveBmemberCar", "U1", "粤B54321", 1).execute();
        // The plate was saved as "粤B54321" through the API, yet the row shows "粤B·54321": the list
        // inserts the dot after the two-character prefix.
        RecyclerView list = vehicles.findViewById(R.id.rv_vehicle_info);
        // A 400 px downward drag that starts near the top of the list (drag caps the start at 40
        // px into the view), which is what starts pull-to-refresh.
        drag(vehicles, list, 0, 400);
        SwipeRefreshLayout refresh = vehicles.findViewById(R.id.vehicle_swipeRefreshLayout);
        // The gesture alone only turns the spinner on; the reload itself runs once the listener
        // below is called.
        assertTrue(refresh.isRefreshing());
        // Robolectric draws no frames: the layout calls its listener when the spinner's animation ends
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        // The reload is asynchronous, so poll until the new plate appears before comparing the
        // whole list.
        waitUntil("the refreshed list", () -> rows(vehicles).contains("粤B·54321"));
        assertEquals(Arrays.asList("新能源车", "湘A·D12345", "燃油车", "湘A·12345", "粤B·54321"), rows(vehicles));
        // The refreshing flag is cleared once the reload has delivered its rows.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void withNoVehicleTheEmptyViewAddsAPlateTypedOnThePlateKeyboard() {
        // This account has no vehicles, so the empty view is showing rather than the list.
        VehicleActivity vehicles = openVehicles(login("13900001111", "654321"));
        assertEquals(View.VISIBLE, vehicles.findViewById(R.id.ll_vehicle_info_empty).getVisibility());
        vehicles.findViewById(R.id.rl_add_vehicle).performClick();
        BindVehicleActivity bind = follow(vehicles, BindVehicleActivity.class);

        // Checking the new-energy radio button switches the ViewPager page; idle(300) lets the
        // page change settle before currentPage reads it.
        bind.findViewById(R.id.rb_new_energy_vehicle).performClick();
        idle(300);
        View page = currentPage(bind);
        EditText[] boxes = boxes(page);
        KeyboardView keyboard = page.findViewById(R.id.my_keyboardView);
        // A tap on the first plate box is what brings up the plate keyboard.
        touch(boxes[0], 5, 5);
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        // Eight characters, one per box of the new-energy page, each tapped as a key of whichever
        // layout the keyboard is showing at that moment.
        type(keyboard, "湘AD54321");
        page.findViewById(R.id.btn_commit).performClick();
        // On a successful save the add screen finishes itself, so isFinishing marks the round trip
        // as done.
        waitUntil("back on the list", () -> bind.isFinishing());
        assertEquals("添加车辆成功", lastToast());

        // Robolectric does not deliver activity results by itself: the started-for-result intent
        // and the add screen's result code are fed back to the list by hand, and that result makes
        // the list reload.
        Shadows.shadowOf(vehicles).receiveResult(Shadows.shadowOf(vehicles).getNextStartedActivityForResult().intent,
                Shadows.shadowOf(bind).getResultCode(), null);
        waitUntil("the new plate", () -> rows(vehicles).contains("湘A·D54321"));
        assertEquals(Arrays.asList("新能源车", "湘A·D54321"), rows(vehicles));
        assertEquals(View.GONE, vehicles.findViewById(R.id.ll_vehicle_info_empty).getVisibility());
    }

    @Test
    public void aSwipedRowDeletesItsVehicleAndCancelClosesTheMenu() {
        VehicleActivity vehicles = openVehicles(login("13812345678", "123456"));
        RecyclerView list = vehicles.findViewById(R.id.rv_vehicle_info);
        // Child 3 is the fuel plate row, since the children run new-energy header, its plate, fuel
        // header, its plate.
        EasySwipeMenuLayout fuelRow = (EasySwipeMenuLayout) list.getChildAt(3);
        swipe(vehicles, fuelRow);
        // A positive scrollX means the row slid left and its menu is open.
        assertTrue(fuelRow.getScrollX() > 0);
        fuelRow.findViewById(R.id.tv_cancel_item).performClick();
        // Cancel only starts the scroll back, and scrollOut runs that scroll to its end.
        scrollOut(fuelRow);
        assertEquals(0, fuelRow.getScrollX());
        // Still four entries: cancelling deleted nothing.
        assertEquals(4, rows(vehicles).size());

        // Child 1 is the new-energy plate row.
        EasySwipeMenuLayout energyRow = (EasySwipeMenuLayout) list.getChildAt(1);
        swipe(vehicles, energyRow);
        energyRow.findViewById(R.id.delete_item).performClick();
        waitUntil("the row gone", () -> !rows(vehicles).contains("湘A·D12345"));
        assertEquals("删除成功", lastToast());
        // The new-energy header went away with its only plate, so just the fuel group is left.
        assertEquals(Arrays.asList("燃油车", "湘A·12345"), rows(vehicles));
    }

    @Test
    public void theScannerSkipsUnknownCodesAndALockCodeLowersTheLock() {
        MainActivity main = login("13812345678", "123456");
        CaptureActivity scanner = openScanner(main);
        // Plain text that is not one of the app's links is rejected with the unknown-code toast.
        show(scanner, "hello");
        assertEquals("未知二维码", lastToast());
        for (String bad : new String[]{"100%", AppConfig.BASE_URL + "QRjump?payin=", AppConfig.BASE_URL + "QRjump?payout={"}) {
            // Each malformed code is shown 1600 ms after the previous one, past the scanner's
            // pause, and the toast record is cleared so that lastToast can only reflect this
            // frame.
            idle(1600);
            ShadowToast.reset();
            show(scanner, bad); // a broken escape, an empty and a cut payload
            // The bad text is the assertion message, so a failure names the input that got
            // through.
            assertEquals(bad, "未知二维码", lastToast());
        }
        // This frame arrives straight after the last malformed code, inside the pause, so it must
        // be ignored.
        show(scanner, server.lockQrText("S12")); // paused for a moment after a code
        idle(300);
        // No dialog 300 ms later proves that the frame was skipped.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // After waiting out the pause, the same lock code is decoded and answered with the lock
        // dialog.
        idle(1600);
        show(scanner, server.lockQrText("S12"));
        waitUntil("the lock dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Collects every text in the dialog's view tree and joins them with "|", so a failing
        // assertion prints everything the dialog showed.
        String shown = String.join("|", texts(dialog.getWindow().getDecorView()));
        assertTrue(shown, shown.contains("是否直接落锁") && shown.contains("五一广场停车场")
                && shown.contains("首1小时5元"));
        // Confirming on the positive button sends the request, after which the scanner starts the
        // next screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("back to the map", () -> Shadows.shadowOf(scanner).peekNextStartedActivity() != null);
        // The user's trip on the server now names the lock's spot, A-002.
        assertTrue(server.tripJson("13812345678").contains("A-002"));
        MainActivity back = backToMain(scanner);
        // The main screen loads the trip asynchronously, so poll until its area and spot text
        // shows on the map.
        waitUntil("the order on the map", () -> texts(back.getWindow().getDecorView()).contains("B1-A区 A-002"));
    }

    @Test
    public void theEntryCodeOpensTheOrderAndOncePaidTheExitCodeOpensTheGate() throws Exception {
        // Creates an order for a car that entered area PA6 through gate IN1 with no plate
        // attached, and returns the order's id.
        String order = server.carEnteredGate("PA6", "IN1", null);
        MainActivity main = login("13812345678", "123456");
        CaptureActivity scanner = openScanner(main);
        // An entry-gate code for that area and gate; the scanner answers by starting the order's
        // details screen.
        show(scanner, server.gateQrText("payin", "PA6", "IN1", "0"));
        waitUntil("the order", () -> Shadows.shadowOf(scanner).peekNextStartedActivity() != null);
        ParkingOrderHistoryDetailsActivity details = follow(scanner, ParkingOrderHistoryDetailsActivity.class);
        // The details screen receives the order id in the "indentId" extra.
        assertEquals(order, details.getIntent().getStringExtra("indentId"));

        // The order is settled through the prepay API directly, so the exit scan below finds it
        // already paid.
        RemoteDataSourceByRetrofit.getInstance().getRetrofit().create(UParkingPrePayRequest.class)
                .prePayUParking(5, order, "IN1", null, null).execute(); // paid on the order's page (issue "Orders")
        // scanExit shows the exit-gate code and follows to the claim screen.
        ClaimOrBindVehicleActivity claim = scanExit(main);
        // The first row is the temporary-plate entry with its action label, followed by the user's
        // plates; for a paid order the label reads "开闸", where the next test's unpaid order shows
        // "去支付".
        assertEquals(Arrays.asList("临时车牌", "开闸", "湘A·12345", "湘A·D12345", "新能源"), texts(claim.findViewById(R.id.bindVehicleList)));
        ((RecyclerView) claim.findViewById(R.id.bindVehicleList)).getChildAt(0).performClick();
        // Tapping the first row asks the server to open the gate, and the claim screen then starts
        // the next screen.
        waitUntil("the gate", () -> Shadows.shadowOf(claim).peekNextStartedActivity() != null);
        assertEquals("开闸成功", lastToast());
        // Once the gate opened, the order's status as the server returns it reads 10.
        assertEquals(10, order(order).getOrderstatus());
        // Returns to the main screen, so the test ends with the scanner's chain closed.
        backToMain(claim);
    }

    @Test
    public void theExitCodeListsThePlatesAndAPickedOrTypedPlateClaimsTheOrder() {
        String order = server.carEnteredGate("PA6", "IN1", null);
        MainActivity main = login("13812345678", "123456");
        ClaimOrBindVehicleActivity claim = scanExit(main);
        // The manual plate input stays hidden until the user asks to type another plate.
        assertEquals(Arrays.asList("临时车牌", "去支付", "湘A·12345", "湘A·D12345", "新能源"), texts(claim.findViewById(R.id.bindVehicleList)));
        assertEquals(View.GONE, claim.findViewById(R.id.licensePlateInputRL).getVisibility());
        ((RecyclerView) claim.findViewById(R.id.bindVehicleList)).getChildAt(1).performClick();
        // Tapping child 1, the first plate row ("湘A·12345"), claims the order for that plate and
        // then opens the order.
        waitUntil("the order", () -> Shadows.shadowOf(claim).peekNextStartedActivity() != null);
        ParkingOrderHistoryDetailsActivity details = follow(claim, ParkingOrderHistoryDetailsActivity.class);
        assertEquals(order, details.getIntent().getStringExtra("indentId"));
        assertEquals("1", details.getIntent().getStringExtra("OUT"));
        // The server stores the claimed plate without the dot the list shows.
        assertEquals("湘A12345", order(order).getLicenseplate());
        // The details load asynchronously, so wait for the station name before going on.
        waitUntil("the order's details", () -> texts(details.getWindow().getDecorView()).contains("南门口道闸停车场"));

        // another plate, typed on the new-energy tab
        ClaimOrBindVehicleActivity again = scanExit(main);
        // Reveals the typed-plate area with its two tabs.
        again.findViewById(R.id.input_other_lp).performClick();
        TabLayout tabs = again.findViewById(R.id.claimTabLayout);
        assertEquals("普通", tabs.getTabAt(0).getText());
        assertEquals("新能源", tabs.getTabAt(1).getText());
        // Tab 1 is the new-energy tab; its keyboard is my_keyboardView8, which serves the
        // eight-box input.
        tabs.getTabAt(1).select();
        idle(300);
        KeyboardView keyboard8 = again.findViewById(R.id.my_keyboardView8);
        assertEquals(View.VISIBLE, keyboard8.getVisibility());
        // Eight characters, matching the new-energy plate length.
        type(keyboard8, "湘AD99999");
        again.findViewById(R.id.bindVehicleButton).performClick();
        waitUntil("the order", () -> Shadows.shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(order, follow(again, ParkingOrderHistoryDetailsActivity.class).getIntent().getStringExtra("indentId"));
        // Claiming again with the typed plate replaces the plate stored on the same order.
        assertEquals("湘AD99999", order(order).getLicenseplate());
    }

    @Test
    public void plateBoxesFollowTheTypeAndOnlyAWholeValidPlateIsTaken() {
        VehicleActivity vehicles = openVehicles(login("13812345678", "123456"));
        vehicles.findViewById(R.id.add_vehicle).performClick();
        BindVehicleActivity bind = follow(vehicles, BindVehicleActivity.class);
        View fuel = currentPage(bind);
        // Fuel plates get seven boxes and new-energy plates eight.
        assertEquals(7, boxes(fuel).length);
        bind.findViewById(R.id.rb_new_energy_vehicle).performClick();
        idle(300);
        assertEquals(8, boxes(currentPage(bind)).length);
        // Back to the fuel page, so the view captured before as `fuel` is the one showing again.
        bind.findViewById(R.id.rb_fuel_vehicle).performClick();
        idle(300);

        // province keyboard first, then letters and digits; delete steps back
        EditText[] boxes = boxes(fuel);
        KeyboardView keyboard = fuel.findViewById(R.id.my_keyboardView);
        touch(boxes[0], 5, 5);
        // The first box opens the province layout, recognised by the label of its first key.
        assertEquals("京", firstKey(keyboard));
        type(keyboard, "湘A123");
        // After the province and the letter, the keyboard is on its letter-and-digit layout, whose
        // first key is "1".
        assertEquals("1", firstKey(keyboard));
        // Each delete removes the last filled box: "3", then "2", which leaves "湘A1".
        press(keyboard, Keyboard.KEYCODE_DELETE);
        press(keyboard, Keyboard.KEYCODE_DELETE);
        assertEquals("湘A1", plate(boxes));
        fuel.findViewById(R.id.btn_commit).performClick();
        // A partial plate is refused with a toast, and the add screen stays open.
        assertEquals("请输入正确的车牌号", lastToast());
        assertFalse(bind.isFinishing());
    }

    @Test
    public void theAddScreenKeepsItsPlateBoxesWhenRecreated() {
        VehicleActivity vehicles = openVehicles(login("13812345678", "123456"));
        vehicles.findViewById(R.id.add_vehicle).performClick();
        // Builds the add screen from the intent the list started, and setup() takes it through
        // create, start and resume.
        ActivityController<BindVehicleActivity> bind = Robolectric.buildActivity(BindVehicleActivity.class,
                Shadows.shadowOf(vehicles).getNextStartedActivity()).setup();
        bind.recreate(); // turned: the pages come back from the saved state
        // Gives the restored pages time to attach their views after the recreate.
        idle(300);
        List<Integer> counts = new ArrayList<>();
        // After the recreate the fragment manager holds both restored pages in order, and each
        // must keep its own box count: 7 for fuel, then 8 for new-energy.
        for (Fragment page : bind.get().getSupportFragmentManager().getFragments()) {
            counts.add(boxes(page.getView()).length);
        }
        assertEquals(Arrays.asList(7, 8), counts);
    }

    // ---- helpers ----

    private static VehicleActivity openVehicles(MainActivity main) {
        // Waits for either outcome of the first load, because an account with no vehicles shows
        // the empty view and never gets rows.
        main.findViewById(R.id.my_vehicle).performClick();
        VehicleActivity vehicles = follow(main, VehicleActivity.class);
        waitUntil("the vehicle list", () -> vehicles.findViewById(R.id.ll_vehicle_info_empty).getVisibility() == View.VISIBLE
                || ((RecyclerView) vehicles.findViewById(R.id.rv_vehicle_info)).getChildCount() > 0);
        return vehicles;
    }

    /** The plate and title texts of the list rows. */
    private static List<String> rows(Activity activity) {
        // Only attached children are read, so rows scrolled off screen are not included; a row
        // lacking one of the two ids simply contributes the other.
        List<String> out = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.rv_vehicle_info);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            for (int id : new int[]{R.id.vehicle_type_title, R.id.item_vehicle_context}) {
                TextView text = row.findViewById(id);
                if (text != null) {
                    out.add(text.getText().toString());
                }
            }
        }
        return out;
    }

    private static View currentPage(BindVehicleActivity bind) {
        // Returns the view of the fragment the pager is showing, which the tests use as the root
        // for that page's boxes, keyboard and commit button.
        ViewPager pager = bind.findViewById(R.id.bv_viewpager);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static EditText[] boxes(View page) {
        // The plate input view is the first child of the container, and its EditTexts are the
        // boxes in plate order, one per character.
        return ((LicensePlateInputView) ((ViewGroup) page.findViewById(R.id.license_plate_edit_linearLayout)).getChildAt(0)).getEditTexts();
    }

    private static String plate(EditText[] boxes) {
        // Joins the contents of all boxes, so empty boxes add nothing and "湘A1" is read across
        // seven boxes.
        StringBuilder b = new StringBuilder();
        for (EditText box : boxes) {
            b.append(box.getText());
        }
        return b.toString();
    }

    private static String firstKey(KeyboardView keyboard) {
        // The label of the first key shows which layout the keyboard currently holds.
        return String.valueOf(keyboard.getKeyboard().getKeys().get(0).label);
    }

    /** Types on the plate keyboard by touching its keys. */
    private static void type(KeyboardView keyboard, String text) {
        // Each char is pressed as its code, so every char must exist on the layout showing at that
        // moment or press fails.
        for (char c : text.toCharArray()) {
            press(keyboard, c);
        }
    }

    private static void press(KeyboardView keyboard, int code) {
        for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
            // codes[0] is the key's primary code, and the tap goes to the key's centre. Key
            // coordinates do not include the view's padding, so the padding is added.
            if (key.codes[0] == code) {
                touch(keyboard, keyboard.getPaddingLeft() + key.x + key.width / 2f,
                        keyboard.getPaddingTop() + key.y + key.height / 2f);
                // Lets the key handler run, and possibly switch layouts, before the next key is
                // searched.
                idle(20);
                return;
            }
        }
        // No key with that code on the current layout is a test failure.
        throw new AssertionError("no key " + code);
    }

    private static void touch(View view, float x, float y) {
        // A tap: down and up at the same point, 50 ms apart.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger drag across the screen, starting at the middle of the view, through the window. */
    private static void drag(Activity activity, View view, int dx, int dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // y is capped at 40 px below the view's top, so a tall list is grabbed near its top; for
        // example, a list at window y 100 that is 1000 px tall gives y = 140.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + Math.min(view.getHeight() / 2f, 40);
        // Events go through the decor view, so they use window coordinates and pass the parent
        // layouts just as a real touch would.
        View root = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten MOVE steps of 16 ms spread the offset evenly, so dy = 400 moves 40 px per step, and
        // idle(10) lets handlers run between steps.
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x + dx * i / 10f, y + dy * i / 10f, 0));
            idle(10);
        }
        // Lifts at the full offset 200 ms after the down event.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle(50);
    }

    private static void swipe(Activity activity, EasySwipeMenuLayout row) {
        // A leftward drag of half the row's width from its middle, enough to open the menu.
        drag(activity, row, -row.getWidth() / 2, 0);
        scrollOut(row);
    }

    /** Robolectric draws no frames: run the row's scrolling by hand. */
    private static void scrollOut(EasySwipeMenuLayout row) {
        // Forty rounds of 10 ms give the row's scroller 400 ms, and each computeScroll moves
        // scrollX to the scroller's current value.
        for (int i = 0; i < 40; i++) {
            idle(10);
            row.computeScroll();
        }
    }

    private static CaptureActivity openScanner(MainActivity main) {
        main.findViewById(R.id.iv_scan).performClick();
        return follow(main, CaptureActivity.class);
    }

    /** Holds the QR code of the text in front of the camera: one preview frame (NV21) of it. */
    private static void show(CaptureActivity scanner, String text) {
        // The scanner keeps its camera in the private field "camera".
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // An NV21 frame holds a full-size luminance plane followed by the chroma bytes, width ×
        // height × 3 / 2 in all; for 640×480 that is 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 128); // chroma; the luminance plane comes first
        try {
            // The code is drawn at the preview's full size, so every luminance byte maps to one
            // module pixel.
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
            for (int i = 0; i < size.width * size.height; i++) {
                // Byte i is pixel (i % width, i / width) in row-major order: dark modules become 0
                // and light ones 255.
                frame[i] = (byte) (code.get(i % size.width, i / size.width) ? 0 : 255);
            }
        } catch (Exception e) {
            // Text that cannot be encoded fails the test instead of sending a blank frame.
            throw new AssertionError(e);
        }
        // Hands the frame to the preview callback the scanner registered, as if the camera had
        // produced it.
        Shadows.shadowOf(camera).invokePreviewCallback(frame);
        idle(50);
    }

    /** The parking order as the stand-in holds it. */
    private static TripBean.ParkingordersBean order(String id) {
        try {
            // A synchronous call that returns the order's data as the server has it at this
            // moment.
            return RemoteDataSourceByRetrofit.getInstance().getRetrofit().create(ParkingOrderByIdApi.class)
                    .getParkingOrderById(id).execute().body().getData();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static ClaimOrBindVehicleActivity scanExit(MainActivity main) {
        CaptureActivity scanner = openScanner(main);
        // The exit-gate code for the same area through gate OUT1; the tests' orders all entered at
        // PA6.
        show(scanner, server.gateQrText("payout", "PA6", "OUT1", "1"));
        waitUntil("the plates", () -> Shadows.shadowOf(scanner).peekNextStartedActivity() != null);
        // The scanner closes itself once it has handed off to the claim screen.
        assertTrue(scanner.isFinishing());
        return follow(scanner, ClaimOrBindVehicleActivity.class);
    }
}

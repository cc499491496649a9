/*
 * Exercises the order screens end to end: the My trips lists, booking and parking order details,
 * the coupon choice, and the payment screen with each way to pay. Tests log in and create state
 * through the app's own Retrofit requests and the server's event calls. They then walk the screens
 * with Robolectric, following each started activity and waiting for the asynchronous answers.
 * parkAndLeave produces a billed order screen that pickCoupon and openPayment work on. pay leaves
 * the payment screen in a state the tests read back through bookingStatus, order or the server's
 * balance.
 */
package com.mimefen.parking.orders;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimefen.parking.AppTestBase;
import com.mimefen.parking.adapter.ParkTripAdapter;
import com.mimefen.parking.bean.ParkTripBean;
import com.mimefen.parking.R;
import com.mimefen.parking.bean.TripBean;
import com.mimefen.parking.data.RemoteDataSourceByRetrofit;
import com.mimefen.parking.data.TripManager;
import com.mimefen.parking.request_parameters.*;
import com.mimefen.parking.ui.MainActivity;
import com.mimefen.parking.ui.parking.*;
import com.mimefen.parking.ui.sideslip.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

/** Trips, booking and parking order details, and paying each kind of order. */
public class OrdersTest extends AppTestBase {

    /**
     * The account whose wallet, coupons and VIP card these tests pay with; the server's event and
     * balance calls key on it.
     */
    static final String PHONE = "13812345678";

    /**
     * Proxies on the app's shared Retrofit instance, so setup and read-back go to the same backend
     * the screens use.
     */
    static <T> T api(Class<T> type) { // the app's own requests, to set up and read back
        return RemoteDataSourceByRetrofit.getInstance().getRetrofit().create(type);
    }

    /** Books the space as AppointActivity's request does; returns the booking id. */
    static String book(String space) throws Exception {
        // Runs synchronously on the test thread and takes the booking id from the answer's data.
        return api(ReserveUpsApi.class).reserveUps(space, "湘A12345").execute().body().getData().getU_parkingbespeak_id();
    }

    static int bookingStatus(String id) throws Exception {
        // The status values the tests read are 0 for a booking still unpaid, 1 once it is paid and
        // -2 after cancelling.
        return api(BespeakByIdApi.class).getBespeakById(id).execute().body().getData().getBespeakstatus();
    }

    static TripBean.ParkingordersBean order(Activity details) throws Exception {
        // Reads the order the details screen was started for, by its indentId extra, so the result
        // reflects the server after payment rather than the screen.
        return api(ParkingOrderByIdApi.class).getParkingOrderById(details.getIntent().getStringExtra("indentId"))
                .execute().body().getData();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String coupon(Activity details) {
        // Label and amount are joined by one space. With no coupon applied the label is empty and
        // the result starts with that space, as the free order shows.
        return text(details, R.id.tv_coupon) + " " + text(details, R.id.tv_real_payment);
    }

    static boolean shown(Activity a, String... all) { // all these texts on the screen
        // Checks containment over every text in the window's view tree, so text order and extra
        // texts do not matter.
        return texts(a.getWindow().getDecorView()).containsAll(Arrays.asList(all));
    }

    static <T extends Activity> T followWhenStarted(Activity from, Class<T> type) {
        // Peeks rather than consumes, so follow still finds the intent it then takes.
        waitUntil(type.getSimpleName(), () -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        return follow(from, type);
    }

    static Fragment page(FragmentActivity a, Class<?> type) {
        // Returns the first attached fragment of that type; a missing one fails with the type's
        // name.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        throw new AssertionError(type.getSimpleName());
    }

    static RecyclerView list(FragmentActivity a, Class<?> type, int id) {
        return page(a, type).getView().findViewById(id);
    }

    static void tapRow(RecyclerView rv, String holding) {
        // Every row holding the text is clicked, not only the first, so the text should name a
        // single row.
        waitUntil("a row with " + holding, () -> texts(rv).contains(holding));
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(holding)) rv.getChildAt(i).performClick();
        }
    }

    static ParkTripActivity openTrips(MainActivity main) {
        main.findViewById(R.id.ll_park_trip).performClick();
        return follow(main, ParkTripActivity.class);
    }

    /** Opens the newest booking (on that space) from My trips. */
    static BespeakHistoryDetailsActivity openBooking(MainActivity main, String space) {
        // Row 0 is taken as the newest booking. Waiting until it holds the space's label keeps an
        // older first row from being opened.
        ParkTripActivity trips = openTrips(main);
        trips.findViewById(R.id.rb_bespeak_trip).performClick();
        RecyclerView rv = list(trips, BeSpeackTripFragment.class, R.id.rv_park_trip);
        waitUntil("bookings", () -> texts(rv.getChildAt(0)).toString().contains(space));
        rv.getChildAt(0).performClick();
        BespeakHistoryDetailsActivity details = follow(trips, BespeakHistoryDetailsActivity.class);
        // The order id text fills in only once the booking's answer arrives.
        waitUntil("the booking", () -> text(details, R.id.tv_indent).length() > 0);
        return details;
    }

    /** Parks on the space for that many minutes and leaves: the app opens the billed order itself. */
    static ParkingOrderHistoryDetailsActivity parkAndLeave(MainActivity main, String space, int minutes) throws Exception {
        // The server's parking events reach the app over its socket, so the socket for this phone
        // must exist before they are sent.
        waitUntil("the socket", () -> server.socketCount(PHONE) > 0);
        // The lock is lowered through the app's request, and the server then reports the lock
        // down, the car in and the car out after the given minutes. That sequence makes the app
        // open the billed order screen by itself.
        api(FallDownApi.class).fallDown(space, "", "").execute();
        server.lockLowered(PHONE);
        server.carParked(PHONE);
        server.carLeft(PHONE, minutes);
        ParkingOrderHistoryDetailsActivity details = followWhenStarted(main, ParkingOrderHistoryDetailsActivity.class);
        // The total-fee label appearing marks the coupons as loaded and the bill as shown.
        waitUntil("the coupons", () -> shown(details, "停车总计费"));
        return details;
    }

    /** Picks the coupon row holding that name (null: no coupon) and hands the answer back. */
    static void pickCoupon(ParkingOrderHistoryDetailsActivity details, String name) {
        idle(50); // ButterKnife takes one click per looper pass
        details.findViewById(R.id.rl_coupon).performClick();
        // The request intent is taken before follow consumes it, so that the result can later be
        // delivered against it.
        Intent request = Shadows.shadowOf(details).getNextStartedActivityForResult().intent;
        SelectCouponActivity picker = follow(details, SelectCouponActivity.class);
        // Both of the order's coupons are listed.
        assertEquals(2, ((RecyclerView) picker.findViewById(R.id.coupon_list)).getAdapter().getItemCount());
        if (name == null) picker.findViewById(R.id.no_use_coupon_ll).performClick();
        else tapRow(picker.findViewById(R.id.coupon_list), name);
        ShadowActivity answer = Shadows.shadowOf(picker);
        // Robolectric does not pass results between activities, so the picker's result code and
        // intent are handed to the details screen by hand.
        Shadows.shadowOf(details).receiveResult(request, answer.getResultCode(), answer.getResultIntent());
    }

    static PaymentActivity openPayment(Activity from) {
        PaymentActivity payment = follow(from, PaymentActivity.class);
        // The balance text appearing marks the payment screen's data as loaded.
        waitUntil("the balance", () -> text(payment, R.id.tv_balance).length() > 0);
        return payment;
    }

    /** Picks the way to pay and taps the pay button; unpaid answers give the button back. */
    static void pay(PaymentActivity payment, int option, boolean paid) {
        // Each click follows a looper pass so that the debounced handlers accept it.
        idle(50);
        payment.findViewById(option).performClick();
        idle(50);
        payment.findViewById(R.id.btn_gopay).performClick();
        // The button is disabled as soon as it is tapped. An unpaid answer enables it again, which
        // the wait below relies on.
        assertFalse(payment.findViewById(R.id.btn_gopay).isEnabled());
        if (!paid) waitUntil("the pay button back", () -> payment.findViewById(R.id.btn_gopay).isEnabled());
    }

    /**
     * Both trip lists start empty for an account with no history. After a refresh they show eleven
     * cancelled bookings over two pages and one parking order.
     */
    @Test
    public void tripsShowTheEmptyMessageThenRefreshAndPageThroughBookingsAndOrders() throws Exception {
        MainActivity main = login("13900001111", "654321");
        ParkTripActivity trips = openTrips(main);
        RecyclerView orders = list(trips, OrderTripFragment.class, R.id.rv_park_trip);
        RecyclerView bespeaks = list(trips, BeSpeackTripFragment.class, R.id.rv_park_trip);
        waitUntil("empty lists", () -> texts(orders).contains("暂无数据") && texts(bespeaks).contains("暂无数据"));

        // Eleven bookings, each cancelled at once, fill one page of ten and spill one row onto a
        // second page; the fallDown on S12 starts a parking order.
        for (int i = 0; i < 11; i++) api(CancelUpsApi.class).cancelUps(book("S11")).execute();
        api(FallDownApi.class).fallDown("S12", "", "").execute();

        trips.findViewById(R.id.rb_bespeak_trip).performClick();
        ((SwipeRefreshLayout.OnRefreshListener) page(trips, BeSpeackTripFragment.class)).onRefresh(); // pulled
        waitUntil("page 1", () -> bespeaks.getAdapter().getItemCount() == 11); // 10 rows and the footer
        assertTrue(texts(bespeaks.getChildAt(0)).containsAll(Arrays.asList("五一广场停车场 A-001", "已取消")));
        bespeaks.scrollToPosition(10);
        // Scrolling to the footer loads page 2, giving eleven rows plus the footer, or 12 items.
        waitUntil("page 2", () -> bespeaks.getAdapter().getItemCount() == 12);
        bespeaks.scrollToPosition(11);
        // Scrolling onto the last item shows the no-more-data footer, because page 2 came back
        // short.
        waitUntil("the end", () -> texts(bespeaks).contains("没有更多数据"));

        trips.findViewById(R.id.rb_order_trip).performClick();
        ((SwipeRefreshLayout.OnRefreshListener) page(trips, OrderTripFragment.class)).onRefresh();
        // The lowered lock leaves the order in the parking-in-progress state.
        waitUntil("the order", () -> texts(orders).containsAll(Arrays.asList("五一广场停车场 A-002", "停车中...")));
    }

    /**
     * Answers for lists whose fragments are already removed must not break anything. Then one
     * adapter row, bound to three trips in turn, must show each trip's own status.
     */
    @Test
    public void tripsLeftBeforeTheirFirstEmptyPagesArriveAndARecycledRowShowItsOwnStatus() {
        ParkTripActivity trips = openTrips(login("13900001111", "654321"));
        OrderTripFragment orders = (OrderTripFragment) page(trips, OrderTripFragment.class);
        BeSpeackTripFragment bookings = (BeSpeackTripFragment) page(trips, BeSpeackTripFragment.class);
        // commitNow removes both fragments at once, so the loads below answer to fragments without
        // views.
        trips.getSupportFragmentManager().beginTransaction().remove(orders).remove(bookings).commitNow(); // left
        orders.loadTrips(1); // the first pages answer only now, empty
        bookings.loadPage(1);
        // This part passes if the late empty answers are handled during the idle without an
        // exception.
        idle(1000);

        List<ParkTripBean> rows = new Gson().fromJson("[{\"orderstatus\":10},{\"orderstatus\":5},{\"orderstatus\":12}]",
                new TypeToken<List<ParkTripBean>>() {}.getType());
        ParkTripAdapter adapter = new ParkTripAdapter(RuntimeEnvironment.getApplication(), rows);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        BaseViewHolder row = (BaseViewHolder) adapter.createViewHolder(list, adapter.getItemViewType(0));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            // Status 10 reads completed, 5 reads unpaid and 12 has no label. The empty text shows
            // that the holder's previous label was cleared rather than kept.
            adapter.bindViewHolder(row, i); // one row scrolled through three trips
            shown.add(((TextView) row.getView(R.id.tv_indent_status)).getText().toString());
        }
        assertEquals(Arrays.asList("已完成", "未付款", ""), shown);
    }

    @Test
    public void bookingDetailsCancelAfterTheDialogAndAFreeBookingSettlesFromTheWallet() throws Exception {
        MainActivity main = login(PHONE, "123456");
        String id = book("S22");
        BespeakHistoryDetailsActivity details = openBooking(main, "B-102");
        assertTrue(shown(details, "黄兴路步行街停车场", "B-102", "￥5.0", "您还未付款>"));
        idle(1100); // ClickGuard
        details.findViewById(R.id.tv_cancel_indent).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick(); // relabelled "确定"
        waitUntil("cancelled", () -> "取消成功".equals(lastToast()));
        main = backToMain(details);
        // -2 is the status the backend holds for the cancelled booking.
        assertEquals(-2, bookingStatus(id));

        id = book("S11");
        details = openBooking(main, "A-001");
        // A booking on S11 costs nothing, and tapping its status settles it directly instead of
        // opening payment.
        assertTrue(shown(details, "￥0.0", "您还未付款>"));
        waitUntil("the trip", () -> TripManager.getInstance().getTrip().getBespeakArea() != null);
        details.findViewById(R.id.tv_bespeak_status).performClick();
        Intent done = followWhenStarted(details, BeSpeakSuccessActivity.class).getIntent();
        assertEquals(112.938814, done.getDoubleExtra("lng", 0), 1e-6); // the station's, not its latitude
        assertEquals(1, bookingStatus(id));
        // 91 is the starting balance, so the free booking took nothing from the wallet.
        assertEquals(91.0, server.balance(PHONE), 0.001);
    }

    @Test
    public void orderDetailsShowTheBestCouponTakeAnotherOrNoneAndHandTheChoiceToPayment() throws Exception {
        MainActivity main = login(PHONE, "123456");
        // 9.5 hours at 五一广场 (F1): 5 for the first hour, then 9 started hours x 2 = 23
        ParkingOrderHistoryDetailsActivity details = parkAndLeave(main, "S11", 570);
        assertTrue(shown(details, "五一广场停车场", "A-001", "9小时30分钟", "停车总计费", "￥23.0", "您还未付款 >"));
        // The best coupon is applied by default: 23 − 10 leaves 13 to pay.
        assertEquals("五一广场专享券 -￥10.0 实付￥13.0", coupon(details));

        pickCoupon(details, "停车抵用券");
        // The 5-yuan coupon leaves 23 − 5 = 18.
        assertEquals("停车抵用券 -￥5.0 实付￥18.0", coupon(details));
        pickCoupon(details, null);
        assertEquals("不使用优惠券 实付￥23.0", coupon(details));
        // Picking this coupon again after choosing none takes effect, so payment must receive 18,
        // not the default 13.
        pickCoupon(details, "停车抵用券");

        details.findViewById(R.id.tv_order_status).performClick();
        PaymentActivity payment = openPayment(details);
        // The payment screen takes the amount, the order number and the kind of order from the
        // details screen.
        assertTrue(shown(payment, "￥18.0", text(details, R.id.tv_indent), "停车订单"));
    }

    @Test
    public void couponAmountRuleACouponWorthMoreThanTheFeeLeavesNothingToPay() throws Exception {
        MainActivity main = login(PHONE, "123456");
        // 10 minutes at 坡子街 (F3) are free: a coupon that takes nothing off is not offered, and stays unused
        ParkingOrderHistoryDetailsActivity free = parkAndLeave(main, "S41", 10);
        // No coupon label is shown at all for the free stay.
        assertEquals(" 实付￥0.0", coupon(free));
        // A zero bill is paid by tapping the status, without the payment screen.
        free.findViewById(R.id.tv_order_status).performClick();
        waitUntil("paid", () -> "支付成功".equals(lastToast()));
        backToMain(free);
        // Clearing toasts keeps the next paid-toast wait from matching the first order's toast.
        ShadowToast.reset();
        // 50 minutes there: 15 free, then 35 x 0.1 = 3.5; the 5-yuan coupon covers it all
        ParkingOrderHistoryDetailsActivity details = parkAndLeave(main, "S41", 50);
        // The coupon is worth more than the 3.5 bill, so it is still offered and applied in full.
        assertEquals("停车抵用券 -￥5.0", text(details, R.id.tv_coupon));
        details.findViewById(R.id.tv_order_status).performClick();
        waitUntil("paid", () -> "支付成功".equals(lastToast()));
        // The started intent carries RESULT_CODE 1.
        assertEquals(1, Shadows.shadowOf(details).peekNextStartedActivity().getIntExtra("RESULT_CODE", -1));
        backToMain(details);
        // 9 is the order status read back after payment. The balance stays at 91 because nothing
        // was left to pay.
        assertEquals(9, order(details).getOrderstatus());
        assertEquals(91.0, server.balance(PHONE), 0.001);
    }

    @Test
    public void payABookingFromTheWalletAfterWeChatAnsweredUnpaid() throws Exception {
        MainActivity main = login(PHONE, "123456");
        String id = book("S22");
        BespeakHistoryDetailsActivity details = openBooking(main, "B-102");
        details.findViewById(R.id.tv_bespeak_status).performClick();
        PaymentActivity payment = openPayment(details);
        // The payment screen shows the booking fee, its order number, the kind of order and the
        // wallet's remaining 91.
        assertTrue(shown(payment, "￥5.0", text(details, R.id.tv_indent), "停车位预约", "剩余￥91.00"));

        pay(payment, R.id.rb_weixin_pay, false);
        assertEquals(0, bookingStatus(id));
        pay(payment, R.id.rb_remaining_sum, true);
        followWhenStarted(payment, BeSpeakSuccessActivity.class);
        assertEquals(1, bookingStatus(id));
        assertEquals(86.0, server.balance(PHONE), 0.001);
    }

    @Test
    public void aWeChatPaymentOfABookingConfirmedByWeChatReachesItsSuccessScreen() throws Exception {
        MainActivity main = login(PHONE, "123456");
        String id = book("S22");
        BespeakHistoryDetailsActivity details = openBooking(main, "B-102");
        details.findViewById(R.id.tv_bespeak_status).performClick();
        PaymentActivity payment = openPayment(details);
        pay(payment, R.id.rb_weixin_pay, false); // the SDK stand-in answers unpaid
        // The push travels over the socket, so the socket must be connected before the
        // confirmation is sent.
        waitUntil("the socket", () -> server.socketCount(PHONE) > 0);
        assertTrue(server.thirdPartyPaid(id)); // WeChat confirms to the backend, which tells the app (code 4)
        followWhenStarted(payment, BeSpeakSuccessActivity.class);
        assertEquals(1, bookingStatus(id));
    }

    @Test
    public void payAParkingOrderWithItsCouponFromTheWalletAfterBackLeftTheScreen() throws Exception {
        MainActivity main = login(PHONE, "123456");
        ParkingOrderHistoryDetailsActivity details = parkAndLeave(main, "S11", 570); // 23, the best coupon 10 off
        details.findViewById(R.id.tv_order_status).performClick();
        PaymentActivity payment = openPayment(details);
        payment.onBackPressed();
        // Back finishes the payment screen without paying.
        assertTrue(payment.isFinishing());

        details.findViewById(R.id.tv_order_status).performClick();
        PaymentActivity again = openPayment(details);
        assertEquals("￥13.0", text(again, R.id.amount_of_payment));
        pay(again, R.id.rb_remaining_sum, true);
        PaySuccessActivity success = followWhenStarted(again, PaySuccessActivity.class);
        assertEquals(78.0, server.balance(PHONE), 0.001);
        assertEquals(9, order(details).getOrderstatus());
        success.findViewById(R.id.returnToHomePage).performClick();
        // Returning home hands RESULT_CODE 1 to the started activity.
        assertEquals(1, Shadows.shadowOf(success).peekNextStartedActivity().getIntExtra("RESULT_CODE", -1));
        backToMain(success);
    }

    @Test
    public void renewAVipCardFromTheWalletAfterAlipayUnpaidAndTooLittleMoney() {
        MainActivity main = login(PHONE, "123456");
        main.findViewById(R.id.ll_wallet).performClick();
        WalletActivity wallet = follow(main, WalletActivity.class);
        wallet.findViewById(R.id.my_cards).performClick();
        CardActivity cards = follow(wallet, CardActivity.class);
        cards.findViewById(R.id.rb_vipcards).performClick();
        tapRow(list(cards, VipCardsFragment.class, R.id.rv_vip_cards), "湘江VIP停车场");
        VipCardDetailsActivity card = follow(cards, VipCardDetailsActivity.class);
        waitUntil("the renew button", () -> card.findViewById(R.id.ly_continue_pay).getVisibility() == View.VISIBLE);
        card.findViewById(R.id.ly_continue_pay).performClick();
        VipMonthlyPaymentActivity buy = follow(card, VipMonthlyPaymentActivity.class);
        buy.findViewById(R.id.btn_buy).performClick();
        PaymentActivity payment = openPayment(buy);
        assertTrue(shown(payment, "购买VIP", "￥30.0"));
        // A card purchase has no order number, so that row is hidden.
        assertEquals(View.GONE, payment.findViewById(R.id.rl_order_number).getVisibility());

        pay(payment, R.id.rb_alipay_pay, false);
        server.setBalance(PHONE, 10);
        pay(payment, R.id.rb_remaining_sum, false);
        // With 10 in the wallet against 30 due, the app refuses with an insufficient-balance toast
        // and starts nothing.
        assertEquals("余额不足，请先充值或选择其他支付方式", lastToast());
        assertNull(Shadows.shadowOf(payment).peekNextStartedActivity());

        server.setBalance(PHONE, 91);
        pay(payment, R.id.rb_remaining_sum, true);
        VipPurchaseSuccessActivity success = followWhenStarted(payment, VipPurchaseSuccessActivity.class);
        assertEquals(61.0, server.balance(PHONE), 0.001);
        success.findViewById(R.id.btn_check_my_cards).performClick();
        // The success screen's button opens the card list on its VIP tab.
        assertTrue(((RadioButton) follow(success, CardActivity.class).findViewById(R.id.rb_vipcards)).isChecked());
    }
}

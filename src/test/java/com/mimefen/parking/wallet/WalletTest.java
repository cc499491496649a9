/*
 * Covers the wallet screens reached from the main screen under Robolectric: balance, top-up,
 * consumption records, the coupon and VIP card pack, and buying or renewing a VIP card. Navigation
 * goes through tap, which clicks and then idles, and next, which waits until the expected class is
 * the next started intent and then follows it, or goes back through backToMain when that class is
 * MainActivity. Balances are seeded and read back through the base class's server. Pay.setTestPaid
 * and the "parking.location" property are set by single tests and reset after each one. Lists are
 * read with texts once they show something.
 */
package com.mimefen.parking.wallet;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.mimefen.parking.AppTestBase;
import com.mimefen.parking.R;
import com.mimefen.parking.bean.StationBean;
import com.mimefen.parking.pay.Pay;
import com.mimefen.parking.ui.LoginActivity;
import com.mimefen.parking.ui.MainActivity;
import com.mimefen.parking.ui.parking.NewCarportActivity;
import com.mimefen.parking.ui.parking.PaymentActivity;
import com.mimefen.parking.ui.parking.VipCardDetailsActivity;
import com.mimefen.parking.ui.parking.VipMonthlyPaymentActivity;
import com.mimefen.parking.ui.parking.VipPurchaseSuccessActivity;
import com.mimefen.parking.ui.sideslip.BalanceActivity;
import com.mimefen.parking.ui.sideslip.CardActivity;
import com.mimefen.parking.ui.sideslip.ConsumptionActivity;
import com.mimefen.parking.ui.sideslip.CouponCardsFragment;
import com.mimefen.parking.ui.sideslip.DontPwdActivity;
import com.mimefen.parking.ui.sideslip.MessageActivity;
import com.mimefen.parking.ui.sideslip.TopUpRechargeActivity;
import com.mimefen.parking.ui.sideslip.VipCardsFragment;
import com.mimefen.parking.ui.sideslip.WalletActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The wallet from the drawer: balance, top-up, consumption records, the card pack and buying a VIP card. */
public class WalletTest extends AppTestBase {

    /**
     * A four-digit year and two-digit fields, so strings matching it sort in time order, and
     * compareTo between two of them compares their times.
     */
    private static final String DATE = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d";

    @After
    public void restore() {
        // Undoes what single tests set, so a paid answer or a forced location cannot leak into the
        // next test.
        Pay.setTestPaid(false);
        System.clearProperty("parking.location");
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(30); // ButterKnife takes the next click once the looper ran
    }

    /** The screen {@code from} starts for the user's last action, once it is started. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // peek does not consume the intent, so follow or backToMain can still take it once the
        // class name matches.
        waitUntil(type.getSimpleName(), () -> type.getName().equals(
                Shadows.shadowOf(from).peekNextStartedActivity().getComponent().getClassName()));
        // The main screen is reached by going back through backToMain rather than by following a
        // new start.
        return type == MainActivity.class ? type.cast(backToMain(from)) : follow(from, type);
    }

    private static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        tap(from, id);
        return next(from, type);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static WalletActivity wallet(MainActivity main) {
        WalletActivity wallet = open(main, R.id.ll_wallet, WalletActivity.class);
        // The balance text loads asynchronously and is complete once it ends with the currency
        // unit.
        waitUntil("the balance", () -> text(wallet, R.id.tv_balance).endsWith("元"));
        return wallet;
    }

    /** Logs out on the personal page and logs in as another user. */
    private static MainActivity relogin(MainActivity main, String phone, String password) {
        // The logout row on the personal page leads to the login screen, and logging in there
        // starts a fresh main screen.
        MessageActivity message = open(main, R.id.ll_personage_message, MessageActivity.class);
        LoginActivity login = open(message, R.id.rl_logout, LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_name)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        return open(login, R.id.btn_login, MainActivity.class);
    }

    /** The texts of a list, once it shows something. */
    private static List<String> shown(View list) {
        // Polls until the list holds any text, then reads it once more for the caller.
        waitUntil("the list", () -> !texts(list).isEmpty());
        return texts(list);
    }

    private static <T extends Fragment> T page(CardActivity cards, Class<T> type) {
        // Looks the page up among the card pack's fragments by type; a missing page fails with the
        // type's name.
        for (Fragment f : cards.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** Taps the station's marker on the map; its sheet comes up. */
    private static void tapStation(MainActivity main, String areaId) {
        // The marker for a station may appear only after the stations load, so poll before
        // clicking it.
        ViewGroup map = main.findViewById(R.id.mv_mapview);
        waitUntil("the station's marker", () -> marker(map, areaId) != null);
        marker(map, areaId).performClick();
        idle(100);
    }

    private static View marker(ViewGroup map, String areaId) {
        for (int i = 0; i < map.getChildCount(); i++) {
            Object tag = map.getChildAt(i).getTag();
            // Both instanceof checks skip views and markers that do not belong to a station; a
            // match needs the StationBean's area id.
            if (tag instanceof Marker && ((Marker) tag).getObject() instanceof StationBean
                    && areaId.equals(((StationBean) ((Marker) tag).getObject()).getU_parkingarea_id())) {
                return map.getChildAt(i);
            }
        }
        // No match yet, which keeps tapStation's wait polling.
        return null;
    }

    @Test
    public void walletShowsTheBalanceAndOpensItsRows() {
        // Seeded as 12.5: the wallet formats it to two decimals, while the balance screen's extra
        // carries the unformatted "12.5".
        server.setBalance("13812345678", 12.5);
        WalletActivity wallet = wallet(login("13812345678", "123456"));
        assertEquals("12.50元", text(wallet, R.id.tv_balance));
        tap(wallet, R.id.rl_bank_card);
        assertEquals("敬请期待", lastToast());
        // Cleared so that the second lastToast can only come from the second row.
        ShadowToast.reset();
        tap(wallet, R.id.rl_carrieroperator);
        assertEquals("敬请期待", lastToast());
        open(wallet, R.id.rl_consumption, ConsumptionActivity.class);
        open(wallet, R.id.my_cards, CardActivity.class);
        assertEquals("12.5", open(wallet, R.id.rl_my_wallet, BalanceActivity.class).getIntent().getStringExtra("balance"));
    }

    @Test
    public void balanceOpensTopUpAndTheNoPasswordPage() {
        WalletActivity wallet = wallet(login("13812345678", "123456"));
        // Set after the wallet loaded, so the 80 shown next proves the balance screen fetches its
        // own value.
        server.setBalance("13812345678", 80);
        BalanceActivity balance = open(wallet, R.id.rl_my_wallet, BalanceActivity.class);
        waitUntil("the balance", () -> text(balance, R.id.tv_balance).equals("￥:80.00元"));
        open(balance, R.id.rl_dont_password, DontPwdActivity.class);
        TopUpRechargeActivity topUp = open(balance, R.id.rl_chongzhi, TopUpRechargeActivity.class);
        assertEquals("当前余额 ¥: 80.00元", text(topUp, R.id.tv_balance));
    }

    @Test
    public void topUpKeepsTheAmountsExclusiveAndAnUnpaidOrderLeavesTheBalance() {
        WalletActivity wallet = wallet(login("13812345678", "123456"));
        BalanceActivity balance = open(wallet, R.id.rl_my_wallet, BalanceActivity.class);
        // Unseeded, this account's balance reads 91.00.
        waitUntil("the balance", () -> text(balance, R.id.tv_balance).equals("￥:91.00元"));
        TopUpRechargeActivity topUp = open(balance, R.id.rl_chongzhi, TopUpRechargeActivity.class);
        EditText amount = topUp.findViewById(R.id.et_money_number);
        CheckBox fifty = topUp.findViewById(R.id.cb_yuan_50);
        View pay = topUp.findViewById(R.id.btn_gopay);
        // Tapping 20 and then 50 leaves only 50 checked and writes 50 into the amount field.
        tap(topUp, R.id.cb_yuan_20);
        tap(topUp, R.id.cb_yuan_50);
        assertEquals("50", amount.getText().toString());
        assertTrue(fifty.isChecked());
        assertFalse(((CheckBox) topUp.findViewById(R.id.cb_yuan_20)).isChecked());
        // An empty amount disables paying; typing "0" enables it again and unchecks the preset,
        // since the amount no longer matches 50.
        amount.setText("");
        assertFalse(pay.isEnabled());
        amount.setText("0");
        assertTrue(pay.isEnabled());
        assertFalse(fifty.isChecked());
        tap(topUp, R.id.btn_gopay);
        // Zero passes the enable check but is refused when paying, with a toast, and the button
        // stays usable.
        assertEquals("非法充值金额!", lastToast());
        assertTrue(pay.isEnabled());

        // WeChat answers unpaid: the button comes back, the balance stays
        amount.setText("30");
        // Test-paid mode is off, so the WeChat order comes back unpaid.
        tap(topUp, R.id.rl_weixin_pay);
        tap(topUp, R.id.btn_gopay);
        waitUntil("the button back", pay::isEnabled);
        idle(300);
        assertFalse(topUp.isFinishing() || ShadowDialog.getLatestDialog().isShowing());
        // An unpaid answer leaves the balance at 91.
        assertEquals(91.0, server.balance("13812345678"), 0.001);
        // the order reached Alipay (a paid answer closes the screen); the money only comes with the provider's notice
        Pay.setTestPaid(true);
        tap(topUp, R.id.rl_alipay_pay);
        tap(topUp, R.id.btn_gopay);
        // With test-paid on, the paid answer closes the screen, yet the balance is still 91
        // afterwards.
        waitUntil("the screen closes", topUp::isFinishing);
        assertEquals(91.0, server.balance("13812345678"), 0.001);
    }

    @Test
    public void consumptionRecordsListThePaymentsOrSayThereAreNone() {
        MainActivity main = login("13812345678", "123456");
        WalletActivity wallet = wallet(main);
        ConsumptionActivity records = open(wallet, R.id.rl_consumption, ConsumptionActivity.class);
        // Each record gives three texts (title, time, signed amount), so two records give six
        // entries and the second one starts at index 3.
        List<String> rows = shown(records.findViewById(R.id.rv_consumption));
        assertEquals(Arrays.asList("停车费", "-9.0", "微信充值", "+100.0"),
                Arrays.asList(rows.get(0), rows.get(2), rows.get(3), rows.get(5)));
        // Both times match DATE and the first is later, so the newest record comes first.
        assertTrue(rows.get(1).matches(DATE) && rows.get(4).matches(DATE) && rows.get(1).compareTo(rows.get(4)) > 0);

        wallet = wallet(relogin(main, "13900001111", "654321"));
        records = open(wallet, R.id.rl_consumption, ConsumptionActivity.class);
        // The other account has no records, so the list shows only its placeholder.
        assertEquals(Arrays.asList("暂无数据"), shown(records.findViewById(R.id.rv_consumption)));
    }

    @Test
    public void couponsComeLatestExpiryFirstAndRefresh() {
        MainActivity main = login("13812345678", "123456");
        WalletActivity wallet = wallet(main);
        CardActivity cards = open(wallet, R.id.my_cards, CardActivity.class);
        CouponCardsFragment page = page(cards, CouponCardsFragment.class);
        View coupons = page.getView();
        List<String> rows = shown(coupons);
        // A coupon row usually gives amount, condition, name and expiry; the station-only coupon
        // adds its station name before the expiry, so the rows take indexes 0–3, 4–8 and 9–12.
        assertEquals(Arrays.asList("￥5.0", "无门槛", "停车抵用券"), rows.subList(0, 3));
        assertEquals(Arrays.asList("￥10.0", "满20.0元可用", "五一广场专享券", "五一广场停车场"), rows.subList(4, 8));
        assertEquals("新用户券", rows.get(11));
        // The expiries at indexes 3, 8 and 12 fall in strictly descending order.
        assertTrue(rows.get(3).compareTo(rows.get(8)) > 0 && rows.get(8).compareTo(rows.get(12)) > 0);
        SwipeRefreshLayout refresh = coupons.findViewById(R.id.rfl_refresh);
        // Calls the page's refresh handler directly; the spinner stays on until the reload
        // finishes, and the content must come back unchanged.
        page.onRefresh(); // the pull
        assertTrue(refresh.isRefreshing());
        waitUntil("the refresh", () -> !refresh.isRefreshing());
        assertEquals(rows, texts(coupons));

        wallet = wallet(relogin(main, "13900001111", "654321"));
        cards = open(wallet, R.id.my_cards, CardActivity.class);
        assertEquals(Arrays.asList("暂无优惠券"), shown(page(cards, CouponCardsFragment.class).getView()));
    }

    @Test
    public void vipCardsShowTheirEndAndACardRenews() {
        WalletActivity wallet = wallet(login("13812345678", "123456"));
        CardActivity cards = open(wallet, R.id.my_cards, CardActivity.class);
        // Switches the card pack to its VIP page.
        tap(cards, R.id.rb_vipcards);
        RecyclerView list = page(cards, VipCardsFragment.class).getView().findViewById(R.id.rv_vip_cards);
        // Each card gives its name and then either its end time or, for an expired card, the
        // expired text.
        List<String> rows = shown(list);
        assertEquals("湘江VIP停车场", rows.get(0));
        assertTrue(rows.get(1), rows.get(1).matches("有效期至:" + DATE));
        assertEquals(Arrays.asList("五一广场停车场", "该卡已到期"), rows.subList(2, 4));

        list.getChildAt(0).performClick();
        // Tapping the first, still valid card opens its details, which repeat its name and end
        // time.
        VipCardDetailsActivity details = next(cards, VipCardDetailsActivity.class);
        assertEquals(Arrays.asList("湘江VIP停车场", rows.get(1)),
                Arrays.asList(text(details, R.id.tv_use_address), text(details, R.id.tv_time_limit)));
        // The renew row is shown only after the details have loaded.
        waitUntil("the renew row", () -> details.findViewById(R.id.ly_continue_pay).getVisibility() == View.VISIBLE);
        VipMonthlyPaymentActivity buy = open(details, R.id.ly_continue_pay, VipMonthlyPaymentActivity.class);
        RecyclerView offers = buy.findViewById(R.id.vip_cards_list);
        // Each offer gives title, currency sign, price and subtitle, so the month offer starts at
        // index 4. The week offer is selected at first, and tapping child 1 switches the info text
        // to the month offer.
        assertEquals(Arrays.asList("周度VIP会员", "￥", "30.0", "周卡会员", "月度VIP会员", "￥", "100.0"), shown(offers).subList(0, 7));
        assertTrue(text(buy, R.id.tv_vip_info).endsWith("再次购买累计续费一周VIP卡停车。"));
        offers.getChildAt(1).performClick();
        assertTrue(text(buy, R.id.tv_vip_info).endsWith("再次购买累计续费一月VIP卡停车。"));
    }

    @Test
    public void theRenewScreenScrolledToTheYearCardChoosesAndPaysIt() {
        server.setBalance("13812345678", 1200);
        WalletActivity wallet = wallet(login("13812345678", "123456"));
        CardActivity cards = open(wallet, R.id.my_cards, CardActivity.class);
        tap(cards, R.id.rb_vipcards);
        RecyclerView list = page(cards, VipCardsFragment.class).getView().findViewById(R.id.rv_vip_cards);
        shown(list);
        list.getChildAt(0).performClick();
        VipCardDetailsActivity details = next(cards, VipCardDetailsActivity.class);
        waitUntil("the renew row", () -> details.findViewById(R.id.ly_continue_pay).getVisibility() == View.VISIBLE);
        VipMonthlyPaymentActivity buy = open(details, R.id.ly_continue_pay, VipMonthlyPaymentActivity.class);
        RecyclerView offers = buy.findViewById(R.id.vip_cards_list);
        shown(offers);
        offers.scrollToPosition(3); // only the first row fits under the tip: the grid reuses its rows
        idle(300);
        // After scrolling, the grid reuses its row views, so the year offer is looked up by
        // adapter position instead of child index.
        View year = offers.getLayoutManager().findViewByPosition(3);
        assertEquals(Arrays.asList("年度VIP会员", "￥", "1000.0", "年卡会员"), texts(year));
        year.performClick();
        assertTrue(text(buy, R.id.tv_vip_info).endsWith("再次购买累计续费一年VIP卡停车。"));
        PaymentActivity pay = open(buy, R.id.btn_buy, PaymentActivity.class);
        assertEquals("￥1000.0", text(pay, R.id.amount_of_payment));
        // The seeded 1200 covers the 1000 price.
        waitUntil("the balance", () -> text(pay, R.id.tv_balance).equals("剩余￥1200.00"));
        tap(pay, R.id.rb_remaining_sum);
        VipPurchaseSuccessActivity done = open(pay, R.id.btn_gopay, VipPurchaseSuccessActivity.class);
        assertEquals(VipPurchaseSuccessActivity.STATUS_RENEWED, done.getIntent().getIntExtra("from_status", 0));
        // Paid from the balance: 1200 − 1000 leaves 200.
        assertEquals(200.0, server.balance("13812345678"), 0.001);
    }

    @Test
    public void aBoughtVipCardShowsInTheCardPackAndOpensTheVipStation() {
        System.setProperty("parking.location", "28.2180,112.9420"); // by the VIP-only station PA3
        server.setBalance("13900001111", 50);
        MainActivity main = login("13900001111", "654321");
        tapStation(main, "PA3");
        // Without a VIP card, selecting this station brings up the VIP-only dialog instead of
        // opening the spaces screen.
        tap(main, R.id.bn_select_parking_lot);
        waitUntil("the VIP-only notice", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该停车场只对VIP用户开放"));
        ShadowDialog.getLatestDialog().dismiss();

        VipMonthlyPaymentActivity buy = open(main, R.id.ll_buy_vip, VipMonthlyPaymentActivity.class);
        // This user holds no card, so the purchase screen hides its current-VIP section.
        assertEquals(View.GONE, buy.findViewById(R.id.ll_isVip).getVisibility());
        assertEquals("湘江VIP停车场", text(buy, R.id.tv_park_area_name));
        PaymentActivity pay = open(buy, R.id.btn_buy, PaymentActivity.class);
        waitUntil("the balance", () -> text(pay, R.id.tv_balance).equals("剩余￥50.00"));
        // The price shown is the 30.0 of the first offer, which is selected by default.
        assertEquals("￥30.0", text(pay, R.id.amount_of_payment));
        tap(pay, R.id.rb_remaining_sum);
        VipPurchaseSuccessActivity done = open(pay, R.id.btn_gopay, VipPurchaseSuccessActivity.class);
        // Paid from the balance: 50 − 30 leaves 20.
        assertEquals(20.0, server.balance("13900001111"), 0.001);
        CardActivity cards = open(done, R.id.btn_check_my_cards, CardActivity.class);
        List<String> rows = shown(page(cards, VipCardsFragment.class).getView().findViewById(R.id.rv_vip_cards));
        // Exactly one card, which gives two texts: its name and its end time.
        assertEquals(2, rows.size());
        assertEquals("湘江VIP停车场", rows.get(0));
        assertTrue(rows.get(1).matches("有效期至:" + DATE));
        cards.onBackPressed();
        // Back from the card pack leads to the main screen, which next reaches through backToMain.
        MainActivity back = next(cards, MainActivity.class);

        tapStation(back, "PA3");
        // With the card held, the same selection now opens the spaces screen for PA3, whose list
        // includes the VIP spaces.
        NewCarportActivity spaces = open(back, R.id.bn_select_parking_lot, NewCarportActivity.class);
        assertEquals("PA3", ((StationBean) spaces.getIntent().getSerializableExtra("station")).getU_parkingarea_id());
        assertTrue(shown(spaces.findViewById(R.id.parking_lot_list)).containsAll(Arrays.asList("V-01", "V-02")));
    }
}

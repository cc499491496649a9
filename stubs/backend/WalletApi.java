// Stands in for the app maker's backend: the wallet (balance, top-up orders, consumption records),
// paying bookings, parking orders and VIP cards (wallet, or WeChat/Alipay orders that only a
// confirmation through the hook thirdPartyPaid settles), coupons and VIP cards.
package backend;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class WalletApi {

    private static final int PAY_WALLET = 5, PAY_WEIXIN = 6, PAY_ALIPAY = 8;
    // ConsumptionBean.ordertype: 1 充值, 6 增值服务 (VIP card), 8 停车预约费, 9 停车费
    private static final int TYPE_RECHARGE = 1, TYPE_CARD = 6, TYPE_BESPEAK = 8, TYPE_PARKING = 9;

    private WalletApi() {
    }

    static void routes(BackendServer s) {
        Store st = s.st;

        // 14. balance
        s.onUser("j/api/apps/per/userinfo/accountBalance", r -> BackendServer.ok("成功", new Store.Rec()
                .with("b_member_id", r.user.s("b_member_id")).with("b_memberfund_id", "F" + r.user.s("b_member_id"))
                .with("surplusmoney", r.user.d("surplusmoney")).with("rechargemoney", recharged(st, r.user))
                .with("givemoney", 0).with("lockmoney", 0).with("memberscore", 0).with("isvalid", 1)
                .with("createdate", r.user.s("createdate"))));

        // 30. consumption records, newest first
        s.onUser("j/crab/crabParking/selPayInfo", r -> Store.page(Store.newestFirst(st.rows("payinfos",
                p -> p.is("b_member_id", r.user.s("b_member_id"))), "createdate"), (int) r.num("pageNumber")));

        // 42. top-up order, paid through WeChat (6) or Alipay (8) only
        s.onUser("j/crab/crabParking/recharge", r -> {
            double amount = r.num("payment");
            if (Double.isNaN(amount) || amount <= 0 || amount > 10000 || Store.round2(amount) != amount) {
                return BackendServer.fail("非法充值金额!");
            }
            int paytype = (int) r.num("paytype");
            if (paytype != PAY_WEIXIN && paytype != PAY_ALIPAY) return BackendServer.fail("不支持的支付方式");
            Store.Rec rc = st.add("recharges", new Store.Rec().with("b_member_id", r.user.s("b_member_id"))
                    .with("amount", amount).with("paystatus", 0).with("createdate", Store.now()));
            String id = rc.s("bRechargepayId");
            st.pending.put(id, new Store.Rec().with("table", "recharges").with("paytype", paytype).with("amount", amount));
            String payString = paytype == PAY_WEIXIN ? Store.GSON.toJson(weixin(id, amount)) : alipay(id, amount, "余额充值");
            return BackendServer.ok("成功", new Store.Rec().with("payString", payString).with("bRechargepayId", id));
        });

        // 39. pay a booking (5 wallet; 6 data = WeChat object; 8 data = Alipay order string)
        s.onUser("j/crab/crabParking/reserveUpsPrePay", r -> {
            Store.Rec b = ParkingApi.mine(st, "bespeaks", r.q("upbsid"), r.user);
            if (b == null || b.i("bespeakstatus") != 0) return BackendServer.fail("预约订单不可支付");
            return pay(s, r, "bespeaks", b, b.d("bsamount"), null, "停车预约费", true);
        });

        // 40. pay a parking order, a coupon (ucid) deducted
        s.onUser("j/crab/crabParking/uParkingPrePay", r -> {
            Store.Rec o = ParkingApi.mine(st, "orders", r.q("poid"), r.user);
            if (o == null) return BackendServer.fail("订单不存在");
            boolean gatePrepay = o.i("havesluice") == 1 && o.i("orderstatus") == 1;
            if (o.i("orderstatus") != 4 && !gatePrepay) return BackendServer.fail("停车中，请离场后支付");
            double due = due(s, o);
            if (gatePrepay) o.with("ordertotal", due).with("fee", due).with("orderpay", due);
            Store.Rec c = null;
            if (!r.q("ucid").isEmpty()) {
                c = usable(st, r.user, o, due).stream().filter(x -> x.is("u_coupons_id", r.q("ucid"))).findFirst().orElse(null);
                if (c == null) return BackendServer.fail("优惠券不可用");
            }
            if (!r.q("sluicecode").isEmpty()) o.put("sluicecode", r.q("sluicecode"));
            if ("1".equals(r.q("out"))) o.put("out", 1);
            return pay(s, r, "orders", o, Store.round2(due - off(c, due)), c == null ? null : c.s("u_coupons_id"), "停车费", true);
        });

        // 35. buy a VIP card (cid = card id): a card order, paid; data String (6: WeChat JSON text)
        s.onUser("j/crab/crabParking/parkCardPrePay", r -> {
            Store.Rec card = st.get("cards", r.q("cid"));
            if (card == null) return BackendServer.fail("VIP卡不存在");
            Store.Rec co = cardOrder(st, r.user, card);
            Map<String, Object> answer = pay(s, r, "cardOrders", co, co.d("orderamount"), null, card.s("cardname"), false);
            List<Store.Rec> list = new ArrayList<>();
            list.add(new Store.Rec(co));
            answer.put("list", list);
            return answer;
        });

        // 27. a VIP card order: by its id, or a new one for the card id
        s.onUser("j/crab/crabParking/getPayParkCard", r -> {
            Store.Rec co = ParkingApi.mine(st, "cardOrders", r.q("cid"), r.user);
            Store.Rec card = st.get("cards", r.q("cid"));
            if (co == null && card == null) return BackendServer.fail("VIP卡不存在");
            return BackendServer.ok("成功", new Store.Rec(co != null ? co : cardOrder(st, r.user, card)));
        });

        // 31. the cards a station sells
        s.onUser("j/crab/crabParking/getParkCards", r -> BackendServer.bean(1, "成功", null, st.rows("cards",
                c -> c.is("u_parkingarea_id", r.q("pid")) && (r.q("svrid").isEmpty() || c.is("u_parkingsvr_id", r.q("svrid"))))));

        // 32. the user's card at a station; data null without one
        s.onUser("j/crab/crabParking/getUserParkCard", r -> {
            Store.Rec c = st.first("userCards", x -> x.is("b_member_id", r.user.s("b_member_id")) && x.is("u_parkingarea_id", r.q("pid")));
            return BackendServer.ok(c == null ? "暂无VIP卡" : "成功", c == null ? null : userCard(st, c));
        });

        // 33. the user's cards, latest end first
        s.onUser("j/crab/crabParking/getUserVipCards", r -> {
            List<Store.Rec> list = new ArrayList<>();
            for (Store.Rec c : Store.newestFirst(st.rows("userCards", x -> x.is("b_member_id", r.user.s("b_member_id"))), "enddate")) {
                list.add(userCard(st, c));
            }
            return BackendServer.bean(1, "成功", null, list);
        });

        // 34. the user's coupons, latest expiry first
        s.onUser("j/crab/crabParking/getUserCoupons", r -> BackendServer.bean(1, "成功", null, Store.newestFirst(
                st.rows("coupons", c -> c.is("b_member_id", r.user.s("b_member_id"))), "expirydate")));

        // 49. coupons usable on an order, the best one (taking something off) marked mostfavorable, and the order's amounts
        s.onUser("j/crab/crabParking/getUsefalCoupons", r -> {
            Store.Rec o = ParkingApi.mine(st, "orders", r.q("poid"), r.user);
            if (o == null) return BackendServer.fail("订单不存在");
            double due = due(s, o);
            List<Store.Rec> list = new ArrayList<>();
            Store.Rec best = null;
            for (Store.Rec c : usable(st, r.user, o, due)) {
                Store.Rec m = new Store.Rec(c).with("mostfavorable", 0);
                if (off(c, due) > off(best, due)) best = m;
                list.add(m);
            }
            if (best != null) best.put("mostfavorable", 1);
            Store.Rec porder = new Store.Rec().with("totalFee", o.i("orderstatus") == 4 ? o.d("ordertotal") : due)
                    .with("actualPay", Store.round2(due - off(best, due))).with("overtimeFee", 0.0);
            return BackendServer.bean(1, "成功", new Store.Rec().with("porder", porder), list);
        });
    }

    /** What is still to pay on an order (a gate order still parking: its fee up to now). */
    private static double due(BackendServer s, Store.Rec o) {
        return o.i("orderstatus") == 4 ? o.d("orderpay") : ParkingApi.order(s, o).d("fee");
    }

    /** A coupon takes its amount off (couponsfee.amount), at most what is due. */
    private static double off(Store.Rec coupon, double due) {
        return coupon == null ? 0 : Math.min(due, fee(coupon, "amount"));
    }

    private static double fee(Store.Rec coupon, String key) {
        Object v = coupon.get("couponsfee") instanceof Map ? ((Map<?, ?>) coupon.get("couponsfee")).get(key) : null;
        return v instanceof Number ? ((Number) v).doubleValue() : 0;
    }

    /** The user's unused, unexpired coupons whose minimum spend and station fit the order. */
    private static List<Store.Rec> usable(Store st, Store.Rec u, Store.Rec o, double due) {
        return st.rows("coupons", c -> c.is("b_member_id", u.s("b_member_id")) && c.i("isused") == 0
                && Store.millis(c.s("expirydate")) > System.currentTimeMillis()
                && (c.get("u_parkingarea_id") == null || c.is("u_parkingarea_id", o.s("u_parkingarea_id")))
                && fee(c, "limit") <= due);
    }

    /**
     * Pays a booking, order or card order: 5 from the wallet at once (too little money: code 0), 6 and 8
     * start a WeChat or Alipay payment that stays unpaid until thirdPartyPaid.
     */
    private static Map<String, Object> pay(BackendServer s, BackendServer.Req r, String table, Store.Rec what,
                                           double amount, String coupon, String subject, boolean weixinObject) {
        int paytype = (int) r.num("paytype");
        String id = what.s(ID_KEYS.get(table));
        if (paytype == PAY_WALLET) {
            if (r.user.d("surplusmoney") < amount) return BackendServer.fail("余额不足，请先充值或选择其他支付方式");
            settle(s, table, what, PAY_WALLET, amount, coupon);
            return BackendServer.ok("支付成功", null);
        }
        if (paytype != PAY_WEIXIN && paytype != PAY_ALIPAY) return BackendServer.fail("不支持的支付方式");
        s.st.pending.put(id, new Store.Rec().with("table", table).with("paytype", paytype).with("amount", amount)
                .with("coupon", coupon));
        Store.Rec wx = weixin(id, amount);
        return BackendServer.ok("成功", paytype == PAY_ALIPAY ? alipay(id, amount, subject)
                : weixinObject ? wx : Store.GSON.toJson(wx));
    }

    private static final Map<String, String> ID_KEYS = new HashMap<>();

    static {
        ID_KEYS.put("recharges", "bRechargepayId");
        ID_KEYS.put("bespeaks", "u_parkingbespeak_id");
        ID_KEYS.put("orders", "u_parkingorders_id");
        ID_KEYS.put("cardOrders", "u_cardorders_id");
    }

    /** A payment went through: the money moves, it is recorded, and the thing paid for takes effect. */
    private static void settle(BackendServer s, String table, Store.Rec what, int paytype, double amount, String coupon) {
        Store st = s.st;
        Store.Rec u = st.get("users", what.s("b_member_id"));
        String now = Store.now();
        st.pending.remove(what.s(ID_KEYS.get(table)));
        int type;
        String code;
        if (table.equals("recharges")) {
            what.with("paystatus", 1).with("paydate", now);
            u.put("surplusmoney", Store.round2(u.d("surplusmoney") + amount));
            type = TYPE_RECHARGE;
            code = what.s("bRechargepayId");
        } else {
            if (paytype == PAY_WALLET) u.put("surplusmoney", Store.round2(u.d("surplusmoney") - amount));
            if (table.equals("bespeaks")) {
                long t = System.currentTimeMillis();
                what.with("bespeakstatus", 1).with("bsstart", Store.date(t)).with("bsend", Store.date(t + ParkingApi.HOLD))
                        .with("modifydate", now);
                type = TYPE_BESPEAK;
                code = what.s("bespeakcode");
            } else if (table.equals("orders")) {
                Store.Rec c = st.get("coupons", coupon);
                if (c != null) c.with("isused", 1).with("usedate", now);
                what.with("orderstatus", what.i("havesluice") == 1 ? 6 : 9).with("orderpay", amount).with("paydate", now)
                        .with("u_coupons_id", coupon).with("modifydate", now);
                type = TYPE_PARKING;
                code = what.s("ordercode");
            } else {
                what.with("orderstatus", 1).with("paydate", now);
                extendCard(st, u, st.get("cards", what.s("u_parkingcard_id")));
                type = TYPE_CARD;
                code = what.s("orderno");
            }
        }
        if (amount > 0) {
            st.add("payinfos", new Store.Rec().with("b_member_id", u.s("b_member_id")).with("amount", amount)
                    .with("realfee", amount).with("ordertype", type)
                    .with("paytype", paytype == PAY_WEIXIN ? 1 : paytype == PAY_ALIPAY ? 2 : 3)
                    .with("paystatus", 1).with("accounttype", 1).with("isvalid", 1).with("djordercode", code)
                    .with("thirdcode", "").with("createdate", now));
        }
        if (type == TYPE_BESPEAK || type == TYPE_PARKING) s.pushTrip(u.s("b_member_id"));
    }

    /** The hook: WeChat or Alipay confirms the payment started for this id. */
    static boolean thirdPartyPaid(BackendServer s, String id) {
        Store.Rec p = s.st.pending.get(id);
        if (p == null) return false;
        Store.Rec what = s.st.get(p.s("table"), id);
        settle(s, p.s("table"), what, p.i("paytype"), p.d("amount"), p.s("coupon"));
        s.send(what.s("b_member_id"), Store.GSON.toJson(BackendServer.bean(4, "支付成功", null, null)));
        return true;
    }

    private static Store.Rec cardOrder(Store st, Store.Rec u, Store.Rec card) {
        return st.add("cardOrders", new Store.Rec().with("b_member_id", u.s("b_member_id"))
                .with("u_parkingcard_id", card.s("u_parkingcard_id")).with("u_parkingsvr_id", card.s("u_parkingsvr_id"))
                .with("cardname", card.s("cardname")).with("days", card.i("days")).with("amount", card.d("amount"))
                .with("orderamount", card.d("amount")).with("explaincontent", card.s("explaincontent"))
                .with("orderno", st.code("VIP")).with("orderstatus", 0).with("isvalid", 1).with("createdate", Store.now()));
    }

    /** A bought card adds its time (days 1 week, 2 month, 3 quarter, 4 year) to the user's card at that station. */
    private static void extendCard(Store st, Store.Rec u, Store.Rec card) {
        long day = 24 * 3600 * 1000L;
        long add = new long[]{0, 7, 30, 90, 365}[Math.max(0, Math.min(4, card.i("days")))] * day;
        Store.Rec held = st.first("userCards", c -> c.is("b_member_id", u.s("b_member_id"))
                && c.is("u_parkingarea_id", card.s("u_parkingarea_id")));
        if (held == null) {
            held = st.add("userCards", new Store.Rec().with("b_member_id", u.s("b_member_id"))
                    .with("u_parkingarea_id", card.s("u_parkingarea_id")).with("u_parkingsvr_id", card.s("u_parkingsvr_id"))
                    .with("isvalid", 1).with("createdate", Store.now()));
        }
        long end = Math.max(System.currentTimeMillis(), Store.millis(held.s("enddate")));
        held.with("enddate", Store.date(end + add)).with("u_parkingcard_id", card.s("u_parkingcard_id"))
                .with("modifydate", Store.now());
    }

    private static Store.Rec userCard(Store st, Store.Rec c) {
        Store.Rec a = st.get("areas", c.s("u_parkingarea_id"));
        return new Store.Rec(c).with("parkingname", a.s("parkingname")).with("parkingaddress", a.s("parkingaddress"));
    }

    private static double recharged(Store st, Store.Rec u) {
        double sum = 0;
        for (Store.Rec rc : st.rows("recharges", x -> x.is("b_member_id", u.s("b_member_id")) && x.i("paystatus") == 1)) {
            sum += rc.d("amount");
        }
        return Store.round2(sum);
    }

    // ---- what the payment providers' SDKs are handed ----

    /** The WeChat PayReq values (WeiXinPayBean). */
    private static Store.Rec weixin(String id, double amount) {
        // The prepayid is built here from the id and the amount in cents, unlike WeChat Pay, where
        // it is issued by WeChat's unified order call. The sign is an MD5 of the record's text
        // form with no merchant key, whereas WeChat signs the sorted key=value pairs with the
        // merchant's API key appended.
        Store.Rec m = new Store.Rec().with("appid", "wx0000000000000000").with("partnerid", "1900000109")
                .with("prepayid", "wx" + id + Math.round(amount * 100)).with("package", "Sign=WXPay")
                .with("noncestr", AccountApi.token().substring(0, 16))
                .with("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return m.with("sign", md5(m.toString()));
    }

    /** An Alipay app order string. */
    private static String alipay(String id, double amount, String subject) {
        try {
            String biz = String.format("{\"out_trade_no\":\"%s\",\"total_amount\":\"%.2f\",\"subject\":\"%s\",\"product_code\":\"QUICK_MSECURITY_PAY\"}",
                    id, amount, subject);
            String text = "app_id=2021000000000000&biz_content=" + URLEncoder.encode(biz, "UTF-8")
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + URLEncoder.encode(Store.now(), "UTF-8") + "&version=1.0";
            // The string declares sign_type RSA2, but its sign is an uppercase MD5 hex of the
            // unsorted text. Alipay instead expects an RSA-SHA256 signature over the sorted
            // parameters, Base64 and URL encoded.
            return text + "&sign=" + md5(text);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

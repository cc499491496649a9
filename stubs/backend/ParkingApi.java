// Stands in for the app maker's backend: stations and spaces, bookings, the parking locks and the
// parking orders they open, the current trip, the gate stations and the QR codes of locks and gates.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class ParkingApi {

    /** How long a paid booking keeps the space. */
    static final long HOLD = 30 * 60000L;

    private ParkingApi() {
    }

    static void routes(BackendServer s) {
        Store st = s.st;

        // 17. stations within `nearby` km of the point, nearest first
        s.on("j/crab/crabParking/getNearbyParking", r -> {
            double lat = r.num("lat"), lng = r.num("lng"), km = r.num("nearby");
            if (Double.isNaN(lat) || Double.isNaN(lng) || Double.isNaN(km)) return BackendServer.fail("参数错误");
            List<Store.Rec> list = stations(s, lat, lng, km, a -> true);
            return BackendServer.bean(1, list.isEmpty() ? "附近没有停车场" : "成功", null, list);
        });

        // 18. stations selling VIP cards within 10 km
        s.onUser("j/crab/crabParking/vipParkings", r -> {
            double lat = r.num("lat"), lng = r.num("lng");
            if (Double.isNaN(lat) || Double.isNaN(lng)) return BackendServer.fail("参数错误");
            return BackendServer.bean(1, "成功", null, stations(s, lat, lng, 10, a -> st.first("cards",
                    c -> c.is("u_parkingarea_id", a.s("u_parkingarea_id"))) != null));
        });

        // 19. spaces of a station (isFree 1: free ones only)
        s.on("j/crab/crabParking/getParkingsByPaId", r -> {
            if (st.get("areas", r.q("pid")) == null) return BackendServer.fail("停车场不存在");
            List<Store.Rec> list = new ArrayList<>();
            for (Store.Rec sp : st.rows("spaces", sp -> sp.is("u_parkingarea_id", r.q("pid")))) {
                if (!"1".equals(r.q("isFree")) || sp.i("parkingstatus") == 1) list.add(space(s, sp));
            }
            return BackendServer.bean(1, "成功", null, list);
        });

        // 21. state of one space
        s.on("j/crab/crabParking/getUPSStatusByUPSid", r -> {
            Store.Rec sp = st.get("spaces", r.q("upsid"));
            return sp == null ? BackendServer.fail("车位不存在") : BackendServer.ok("成功", sp.i("parkingstatus"));
        });

        // 20. details of a space, by space id or by its lock id
        s.onUser("j/crab/crabParking/getUPSByUPSid", r -> {
            Store.Rec sp = r.q("upsid").isEmpty() ? st.first("spaces", x -> x.is("u_lsensors_id", r.q("lsid")))
                    : st.get("spaces", r.q("upsid"));
            if (sp == null) return BackendServer.fail("车位不存在");
            Store.Rec a = st.get("areas", sp.s("u_parkingarea_id"));
            Store.Rec fee = st.get("fees", a.s("u_pfee_id"));
            return BackendServer.ok("成功", space(s, sp).with("parkingname", a.s("parkingname"))
                    .with("parkingaddress", a.s("parkingaddress")).with("firstfee1", bookingFee(st, a))
                    .with("feememo", fee == null ? "暂无收费标准" : fee.s("feememo")));
        });

        // 37. reserve a free space: an unpaid booking (status 0) holding it
        s.onUser("j/crab/crabParking/reserveUPS", r -> {
            String uid = r.user.s("b_member_id");
            Store.Rec sp = st.get("spaces", r.q("upsid"));
            if (sp == null) return BackendServer.fail("车位不存在");
            Store.Rec a = st.get("areas", sp.s("u_parkingarea_id"));
            if (a.i("isbespeak") != 1) return BackendServer.fail("该停车场暂不支持预约");
            if (sp.i("parkingstatus") != 1) return BackendServer.fail("该车位已被预约或占用");
            if (activeOrder(st, uid) != null || activeBooking(st, uid) != null) return BackendServer.fail("您有未完成的订单");
            if (!vipOk(st, a, uid)) return BackendServer.fail("该停车场只对VIP用户开放");
            long now = System.currentTimeMillis();
            Store.Rec b = st.add("bespeaks", new Store.Rec().with("b_member_id", uid).with("bespeakcode", st.code("YY"))
                    .with("bespeakstatus", 0).with("bsamount", bookingFee(st, a)).with("bsstart", Store.date(now))
                    .with("bsend", Store.date(now + HOLD)).with("createdate", Store.date(now)).with("modifydate", Store.date(now))
                    .with("isvalid", 1).with("u_parkings_id", sp.s("u_parkings_id")).with("u_parkingarea_id", a.s("u_parkingarea_id"))
                    .with("parkingcode", sp.s("parkingcode")).with("parkingname", a.s("parkingname"))
                    .with("parkingaddress", a.s("parkingaddress")).with("licenseplate", r.q("carNo")));
            sp.put("parkingstatus", 4);
            s.pushTrip(uid);
            return BackendServer.ok("预约成功", bespeak(st, b));
        });

        // 36. cancel a booking (the deposit is kept)
        s.onUser("j/crab/crabParking/cancelUPS", r -> {
            Store.Rec b = mine(st, "bespeaks", r.q("upbsid"), r.user);
            if (b == null || !in(b.i("bespeakstatus"), 0, 1, 3)) return BackendServer.fail("取消失败");
            b.with("bespeakstatus", -2).with("bscancel", Store.now()).with("modifydate", Store.now());
            freeSpace(st, b.s("u_parkings_id"));
            s.pushTrip(r.user.s("b_member_id"));
            return BackendServer.ok("取消成功", null);
        });

        // 38. book again: upsid carries the booking id; the space is kept for another period
        s.onUser("j/crab/crabParking/reserveUPSTwice", r -> {
            Store.Rec b = mine(st, "bespeaks", r.q("upsid"), r.user);
            if (b == null || !in(b.i("bespeakstatus"), 1, 3)) return BackendServer.fail("预约已失效，无法再次预约");
            b.with("bsend", Store.date(System.currentTimeMillis() + HOLD)).with("modifydate", Store.now());
            s.pushTrip(r.user.s("b_member_id"));
            return BackendServer.ok("再次预约成功", null);
        });

        // 28. one booking
        s.onUser("j/crab/crabParking/getUparkingbespeakById", r -> {
            Store.Rec b = mine(st, "bespeaks", r.q("upbsid"), r.user);
            return b == null ? BackendServer.fail("预约订单不存在") : BackendServer.ok("成功", bespeak(st, b));
        });

        // 22. the user's bookings, newest first
        s.onUser("j/crab/crabParking/getUserUParkingbespeaks", r -> {
            List<Store.Rec> list = new ArrayList<>();
            for (Store.Rec b : Store.newestFirst(st.rows("bespeaks", b -> b.is("b_member_id", r.user.s("b_member_id"))), "createdate")) {
                list.add(bespeak(st, b));
            }
            return Store.page(list, (int) r.num("pageNumber"));
        });

        // 15. lower the lock of a space (upsid), of the booked space (upbsid) or of a scanned lock (lsid): an order
        s.onUser("j/crab/crabParking/falldown", r -> {
            String uid = r.user.s("b_member_id");
            Store.Rec b = null, sp;
            if (!r.q("upbsid").isEmpty()) {
                b = mine(st, "bespeaks", r.q("upbsid"), r.user);
                if (b == null || !in(b.i("bespeakstatus"), 1, 3)) return BackendServer.fail("预约订单不可用");
                sp = st.get("spaces", b.s("u_parkings_id"));
            } else if (!r.q("upsid").isEmpty()) {
                sp = st.get("spaces", r.q("upsid"));
            } else {
                sp = st.first("spaces", x -> x.is("u_lsensors_id", r.q("lsid")));
            }
            if (sp == null) return BackendServer.fail("车位不存在");
            Store.Rec a = st.get("areas", sp.s("u_parkingarea_id"));
            if (activeOrder(st, uid) != null) return BackendServer.fail("您有未完成的停车订单");
            if (b == null) {
                Store.Rec booked = activeBooking(st, uid);
                if (booked != null && booked.is("u_parkings_id", sp.s("u_parkings_id")) && in(booked.i("bespeakstatus"), 1, 3)) {
                    b = booked;
                } else if (booked != null) {
                    return BackendServer.fail("您有未完成的预约订单");
                } else if (sp.i("parkingstatus") != 1) {
                    return BackendServer.fail("该车位已被预约或占用");
                } else if (st.get("fees", a.s("u_pfee_id")) == null) {
                    return BackendServer.fail("停车场暂无收费标准");
                } else if (!vipOk(st, a, uid)) {
                    return BackendServer.fail("该停车场只对VIP用户开放");
                }
            }
            lockOrder(st, r.user, a, sp, b);
            s.pushTrip(uid);
            return BackendServer.ok("落锁指令已发送", null);
        });

        // 29. "不落锁": the lock did not go down; command it down now (order 0 -> 1)
        s.onUser("j/crab/crabParking/lockSetUp", r -> {
            Store.Rec o = mine(st, "orders", r.q("poid"), r.user);
            if (o == null || o.i("orderstatus") != 0) return BackendServer.fail("订单当前状态不能落锁");
            orderStep(s, r.user, 0, 1);
            return BackendServer.ok("已落锁", order(s, o));
        });

        // 16. raise the lock again before a car stands on it (order 0/1): the order ends and is billed
        s.onUser("j/crab/crabParking/falldownTwice", r -> {
            Store.Rec o = mine(st, "orders", r.q("upoid"), r.user);
            if (o == null || !in(o.i("orderstatus"), 0, 1)) return BackendServer.fail("车位上有车辆，无法升锁");
            finish(s, o, -1);
            return BackendServer.ok("已升锁", null);
        });

        // 24. the current trip; none: data {}
        s.onUser("j/crab/crabParking/getUserOrders", r -> BackendServer.ok("成功", trip(s, r.user)));

        // 23. a fee rule
        s.onUser("j/crab/crabParking/getFee", r -> {
            Store.Rec fee = st.get("fees", r.q("fee_id"));
            return fee == null ? BackendServer.fail("收费标准不存在") : BackendServer.ok("成功", new Store.Rec(fee));
        });

        // 25. the user's parking orders, newest first
        s.onUser("j/crab/crabParking/getUserParkingOrders", r -> {
            List<Store.Rec> list = new ArrayList<>();
            for (Store.Rec o : Store.newestFirst(st.rows("orders", o -> o.is("b_member_id", r.user.s("b_member_id"))), "createdate")) {
                list.add(order(s, o));
            }
            return Store.page(list, (int) r.num("pageNumber"));
        });

        // 26. one parking order (upbsid carries the order id)
        s.onUser("j/crab/crabParking/getParkingOrdersById", r -> {
            Store.Rec o = mine(st, "orders", r.q("upbsid"), r.user);
            return o == null ? BackendServer.fail("订单不存在") : BackendServer.ok("成功", order(s, o));
        });

        // 44. the URL in a lock's QR code: data = AES text of {"type":1,"id":<lock id>} (type 0: unknown lock)
        s.on("j/crab/crabParking/scanLock", r -> {
            Store.Rec sp = st.first("spaces", x -> x.is("u_lsensors_id", r.q("lscode")));
            Store.Rec qr = new Store.Rec().with("type", sp == null ? 0 : 1).with("id", sp == null ? "" : r.q("lscode"));
            return BackendServer.ok("成功", AccountApi.aes(Store.GSON.toJson(qr)));
        });

        // 45. entry gate code: the car (no plate read) is the user's; its order
        s.onUser("j/crab/crabParkArea/carInParkingNoCarNo", r -> {
            Store.Rec a = st.get("areas", r.q("paid"));
            if (a == null || a.i("havesluice") != 1) return BackendServer.fail("无效的二维码");
            String uid = r.user.s("b_member_id");
            Store.Rec o = lastOf(st.rows("orders", x -> gateOpen(x, a) && x.get("b_member_id") == null
                    && x.is("sluicecodein", r.q("sluicecode"))));
            if (o != null) o.put("b_member_id", uid);
            if (o == null) o = lastOf(st.rows("orders", x -> gateOpen(x, a) && x.is("b_member_id", uid)));
            if (o == null) o = gateEntry(s, a.s("u_parkingarea_id"), r.q("sluicecode"), null, uid);
            return BackendServer.ok("成功", order(s, o));
        });

        // 46. exit gate code: the car's order billed up to now, and the user's vehicles
        s.onUser("j/crab/crabParkArea/scavengingPayment", r -> {
            Store.Rec o = gateOrder(st, r);
            if (o == null) return BackendServer.fail("未找到停车订单");
            return BackendServer.bean(1, "成功", order(s, o), UserApi.vehicles(st, r.user));
        });

        // 47. the order at the gate gets the user's plate
        s.onUser("j/crab/crabParkArea/bandOrderByCarNo", r -> {
            String plate = r.q("carNo").toUpperCase();
            if (!plate.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}")) return BackendServer.fail("车牌号格式不正确");
            Store.Rec o = gateOrder(st, r);
            if (o == null) return BackendServer.fail("未找到停车订单");
            o.with("licenseplate", plate).with("b_member_id", r.user.s("b_member_id"));
            return BackendServer.ok("绑定成功", order(s, o).with("out", "1".equals(r.q("out")) ? 1 : 0));
        });

        // 48. open the exit gate for a paid order
        s.onUser("j/crab/crabParkArea/openSluice", r -> {
            Store.Rec o = mine(st, "orders", r.q("poid"), r.user);
            if (o == null || o.i("havesluice") != 1) return BackendServer.fail("订单不存在");
            if (!in(o.i("orderstatus"), 6, 9)) return BackendServer.fail("订单未支付，请先支付");
            o.with("orderstatus", 10).with("sluicecode", r.q("sluicecode")).with("modifydate", Store.now());
            if (o.get("outtime") == null) o.put("outtime", Store.now());
            return BackendServer.ok("道闸已打开", null);
        });
    }

    // ---- records as the app reads them ----

    static boolean in(int v, int... values) {
        for (int x : values) if (x == v) return true;
        return false;
    }

    private static Store.Rec lastOf(List<Store.Rec> list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** The user's record of that table, or null. */
    static Store.Rec mine(Store st, String table, String id, Store.Rec user) {
        Store.Rec x = st.get(table, id);
        return x != null && x.is("b_member_id", user.s("b_member_id")) ? x : null;
    }

    /** Area fields with its photo URLs (pic1..pic5). */
    static Store.Rec area(BackendServer s, Store.Rec a) {
        Store.Rec m = new Store.Rec(a);
        m.remove("photos");
        for (int i = 1; i <= a.i("photos") && i <= 5; i++) {
            m.put("pic" + i, s.base + "j/img/area/" + a.s("u_parkingarea_id") + "/" + i + ".png");
        }
        m.put("totalparking", s.st.rows("spaces", sp -> sp.is("u_parkingarea_id", a.s("u_parkingarea_id"))).size());
        return m;
    }

    static Store.Rec space(BackendServer s, Store.Rec sp) {
        return new Store.Rec(sp).with("pic1", s.base + "j/img/space/" + sp.s("u_parkings_id") + ".png");
    }

    private static List<Store.Rec> stations(BackendServer s, double lat, double lng, double km, Predicate<Store.Rec> p) {
        List<Store.Rec> list = new ArrayList<>();
        for (Store.Rec a : s.st.t("areas").values()) {
            double dist = Store.distanceKm(lat, lng, a.d("lat"), a.d("lng"));
            if (dist > km || !p.test(a)) continue;
            Store.Rec m = area(s, a).with("dist", Store.round2(dist)).with("freecounts", s.st.rows("spaces",
                    sp -> sp.is("u_parkingarea_id", a.s("u_parkingarea_id")) && sp.i("parkingstatus") == 1).size());
            Store.Rec fee = s.st.get("fees", a.s("u_pfee_id"));
            if (fee != null) {
                for (String k : new String[]{"feememo", "feename", "feetype", "firstcount", "firstfee", "firstunit",
                        "timeunit", "unitfee"}) {
                    m.put(k, fee.get(k));
                }
                m.put("crossfee", fee.d("crossfee"));
            }
            list.add(m);
        }
        list.sort(Comparator.comparingDouble(m -> m.d("dist")));
        return list;
    }

    static double bookingFee(Store st, Store.Rec a) {
        Store.Rec rule = st.get("fees", a.s("u_reserve_pfee_id"));
        return rule == null ? 0.0 : rule.d("firstfee");
    }

    static boolean vipOk(Store st, Store.Rec a, String uid) {
        return a.i("isvip") != 1 || st.first("userCards", c -> c.is("b_member_id", uid)
                && c.is("u_parkingarea_id", a.s("u_parkingarea_id")) && Store.millis(c.s("enddate")) > System.currentTimeMillis()) != null;
    }

    static Store.Rec bespeak(Store st, Store.Rec b) {
        Store.Rec sp = st.get("spaces", b.s("u_parkings_id"));
        long left = Store.millis(b.s("bsend")) - System.currentTimeMillis();
        return new Store.Rec(b).with("remaining", in(b.i("bespeakstatus"), 1, 3) ? Store.span(left) : "0分钟")
                .with("macaddress", sp.s("macaddress")).with("u_lsensors_id", sp.s("u_lsensors_id"))
                .with("parkingstatus", sp.i("parkingstatus"));
    }

    /** An order with its station's fields, the duration text and, while parking, the fee so far. */
    static Store.Rec order(BackendServer s, Store.Rec o) {
        Store.Rec a = s.st.get("areas", o.s("u_parkingarea_id"));
        Store.Rec m = area(s, a);
        m.putAll(o);
        String start = o.get("lockdown") != null ? o.s("lockdown") : o.s("intime");
        String end = o.get("lockup") != null ? o.s("lockup") : o.get("outtime") != null ? o.s("outtime") : null;
        long startMs = Store.millis(start), endMs = end == null ? System.currentTimeMillis() : Store.millis(end);
        m.put("parkpoor", startMs < 0 ? "0分钟" : Store.span(endMs - startMs));
        Store.Rec fee = s.st.get("fees", o.s("u_pfee_id"));
        if (in(o.i("orderstatus"), 0, 1, 2, 3) && startMs > 0 && fee != null) {
            m.put("fee", Store.fee(fee, startMs, System.currentTimeMillis(), true).doubleValue());
        }
        return m;
    }

    /** A lock order on the space (status 0, the lock going down); a booking of it (b) becomes that order. */
    private static void lockOrder(Store st, Store.Rec u, Store.Rec a, Store.Rec sp, Store.Rec b) {
        Store.Rec o = newOrder(st, a, u.s("b_member_id")).with("u_parkings_id", sp.s("u_parkings_id"))
                .with("parkingcode", sp.s("parkingcode")).with("havesluice", 0).with("ordertype", 1)
                .with("orderstatus", 0).with("bespeakpay", b == null ? 0.0 : b.d("bsamount"))
                .with("u_parkingbespeak_id", b == null ? null : b.s("u_parkingbespeak_id"));
        List<Store.Rec> cars = UserApi.vehicles(st, u);
        o.put("licenseplate", b != null && !b.s("licenseplate").isEmpty() ? b.s("licenseplate")
                : cars.isEmpty() ? "" : cars.get(0).s("licenseplate"));
        if (b != null) {
            b.with("bespeakstatus", 2).with("u_parkingorders_id", o.s("u_parkingorders_id")).with("modifydate", Store.now());
        }
        sp.put("parkingstatus", 2);
    }

    private static Store.Rec newOrder(Store st, Store.Rec a, String uid) {
        String now = Store.now();
        return st.add("orders", new Store.Rec().with("b_member_id", uid).with("ordercode", st.code("P"))
                .with("u_parkingarea_id", a.s("u_parkingarea_id")).with("u_parkingsvr_id", a.s("u_parkingsvr_id"))
                .with("u_pfee_id", a.s("u_pfee_id")).with("parkingname", a.s("parkingname"))
                .with("parkingaddress", a.s("parkingaddress")).with("createdate", now).with("modifydate", now)
                .with("ordertotal", 0.0).with("orderpay", 0.0).with("fee", 0.0).with("bespeakpay", 0.0)
                .with("discount", 0).with("out", 0).with("isvalid", 1).with("isoverpay", 0));
    }

    /** The user's lock order still open or unpaid (status 0-4). */
    static Store.Rec activeOrder(Store st, String uid) {
        return lastOf(st.rows("orders", o -> o.is("b_member_id", uid) && o.i("havesluice") == 0
                && in(o.i("orderstatus"), 0, 1, 2, 3, 4)));
    }

    /** The user's booking not yet used or ended (status 0, 1, 3). */
    static Store.Rec activeBooking(Store st, String uid) {
        return lastOf(st.rows("bespeaks", b -> b.is("b_member_id", uid) && in(b.i("bespeakstatus"), 0, 1, 3)));
    }

    static void freeSpace(Store st, String spaceId) {
        Store.Rec sp = st.get("spaces", spaceId);
        if (sp != null) sp.put("parkingstatus", 1);
    }

    /** The trip (TripBean): the open order with its area and space, else the open booking; none: {}. */
    static Store.Rec trip(BackendServer s, Store.Rec u) {
        Store st = s.st;
        Store.Rec t = new Store.Rec();
        String uid = u.s("b_member_id");
        Store.Rec o = activeOrder(st, uid);
        Store.Rec b = o == null ? activeBooking(st, uid) : null;
        if (o != null) {
            t.with("parkingorders", order(s, o)).with("ordersArea", area(s, st.get("areas", o.s("u_parkingarea_id"))))
                    .with("ordersParkings", space(s, st.get("spaces", o.s("u_parkings_id"))));
        } else if (b != null) {
            t.with("parkingbespeak", bespeak(st, b)).with("bespeakArea", area(s, st.get("areas", b.s("u_parkingarea_id"))))
                    .with("bespeakParkings", space(s, st.get("spaces", b.s("u_parkings_id"))));
        }
        if (!t.isEmpty()) t.put("sysTime", Store.now());
        return t;
    }

    // ---- what the car park reports ----

    static boolean carArrived(BackendServer s, Store.Rec u) {
        Store.Rec b = activeBooking(s.st, u.s("b_member_id"));
        if (b == null || b.i("bespeakstatus") != 1) return false;
        b.with("bespeakstatus", 3).with("modifydate", Store.now());
        s.pushTrip(u.s("b_member_id"));
        return true;
    }

    /** The lock of the booked space the car reached (booking 3) went down over Bluetooth: an order whose lock is down. */
    static boolean bookedLockLowered(BackendServer s, Store.Rec u) {
        Store.Rec b = activeBooking(s.st, u.s("b_member_id"));
        if (b == null || b.i("bespeakstatus") != 3 || activeOrder(s.st, u.s("b_member_id")) != null) return false;
        Store.Rec sp = s.st.get("spaces", b.s("u_parkings_id"));
        lockOrder(s.st, u, s.st.get("areas", sp.s("u_parkingarea_id")), sp, b);
        return orderStep(s, u, 0, 1);
    }

    /** Order status from -> to (1: the lock is down, parking time starts; 2: a car stands on the space). */
    static boolean orderStep(BackendServer s, Store.Rec u, int from, int to) {
        Store.Rec o = activeOrder(s.st, u.s("b_member_id"));
        if (o == null || o.i("orderstatus") != from) return false;
        o.with("orderstatus", to).with("modifydate", Store.now());
        if (to == 1) o.put("lockdown", Store.now());
        s.pushTrip(u.s("b_member_id"));
        return true;
    }

    static boolean carLeft(BackendServer s, Store.Rec u, int minutes) {
        Store.Rec o = activeOrder(s.st, u.s("b_member_id"));
        if (o == null || !in(o.i("orderstatus"), 0, 1, 2, 3)) return false;
        finish(s, o, minutes);
        return true;
    }

    /**
     * Ends a lock order: lock up now, billed by the station's fee rule from lockdown (minutes >= 0: a
     * stay of that many minutes), the booking deposit deducted; status 4 (leaving confirmed, unpaid).
     */
    static void finish(BackendServer s, Store.Rec o, int minutes) {
        long now = System.currentTimeMillis();
        if (minutes >= 0) o.put("lockdown", Store.date(now - minutes * 60000L));
        Store.Rec rule = s.st.get("fees", o.s("u_pfee_id"));
        double total = o.get("lockdown") == null || rule == null ? 0
                : Store.fee(rule, Store.millis(o.s("lockdown")), now, true).doubleValue();
        o.with("lockup", Store.date(now)).with("settletime", Store.date(now)).with("modifydate", Store.date(now))
                .with("ordertotal", total).with("fee", total)
                .with("orderpay", Store.round2(Math.max(0, total - o.d("bespeakpay")))).with("orderstatus", 4);
        freeSpace(s.st, o.s("u_parkings_id"));
        s.pushTrip(o.s("b_member_id"));
    }

    // ---- gate stations ----

    private static boolean gateOpen(Store.Rec o, Store.Rec a) {
        return o.i("havesluice") == 1 && o.is("u_parkingarea_id", a.s("u_parkingarea_id")) && in(o.i("orderstatus"), 1, 4, 6);
    }

    /** A car passed the entry gate (uid null: nobody has claimed it yet; plate null: a temporary plate). */
    static Store.Rec gateEntry(BackendServer s, String areaId, String sluicecode, String plate, String uid) {
        Store.Rec a = s.st.get("areas", areaId);
        if (a == null || a.i("havesluice") != 1) throw new IllegalArgumentException("no gate station " + areaId);
        Store.Rec o = newOrder(s.st, a, uid).with("havesluice", 1).with("ordertype", 2).with("orderstatus", 1)
                .with("intime", Store.now()).with("sluicecodein", sluicecode);
        o.put("licenseplate", plate != null ? plate : String.format("临%06d", s.st.seq % 1000000));
        return o;
    }

    /** The open gate order of the QR's station: the user's, else the latest nobody claimed; billed at the exit. */
    private static Store.Rec gateOrder(Store st, BackendServer.Req r) {
        Store.Rec a = st.get("areas", r.q("paid"));
        if (a == null || a.i("havesluice") != 1) return null;
        Store.Rec o = lastOf(st.rows("orders", x -> gateOpen(x, a) && x.is("b_member_id", r.user.s("b_member_id"))));
        if (o == null) o = lastOf(st.rows("orders", x -> gateOpen(x, a) && x.get("b_member_id") == null));
        if (o != null && o.i("orderstatus") == 1) {
            long now = System.currentTimeMillis();
            Store.Rec rule = st.get("fees", o.s("u_pfee_id"));
            double total = rule == null ? 0 : Store.fee(rule, Store.millis(o.s("intime")), now, true).doubleValue();
            o.with("outtime", Store.date(now)).with("settletime", Store.date(now)).with("sluicecode", r.q("sluicecode"))
                    .with("ordertotal", total).with("fee", total).with("orderpay", total).with("orderstatus", 4);
        }
        return o;
    }
}

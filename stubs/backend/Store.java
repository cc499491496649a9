// Stands in for the app maker's backend (its database): the in-memory state of the stand-in server,
// seeded from /backend/seed.json, with the small helpers the endpoint classes share.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Store {

    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    static final int PAGE_SIZE = 10;

    /** One record, keyed by the JSON names the app reads. */
    static final class Rec extends LinkedHashMap<String, Object> {
        Rec() {
        }

        Rec(Map<String, Object> from) {
            super(from);
        }

        String s(String k) {
            Object v = get(k);
            if (v instanceof Long || v instanceof Integer) return String.valueOf(((Number) v).longValue());
            return v == null ? null : v.toString();
        }

        double d(String k) {
            Object v = get(k);
            if (v instanceof Number) return ((Number) v).doubleValue();
            try {
                return v == null ? 0 : Double.parseDouble(v.toString());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int i(String k) {
            return (int) Math.round(d(k));
        }

        boolean is(String k, Object v) {
            return v != null && v.toString().equals(s(k));
        }

        Rec with(String k, Object v) {
            put(k, v);
            return this;
        }
    }

    // table name -> key of its id field
    private static final String[][] TABLES = {
            {"users", "b_member_id", "U"}, {"fees", "u_pfee_id", "F"}, {"areas", "u_parkingarea_id", "PA"},
            {"spaces", "u_parkings_id", "S"}, {"cards", "u_parkingcard_id", "C"},
            {"userCards", "u_memberparking_id", "MC"}, {"coupons", "u_coupons_id", "CP"},
            {"vehicles", "b_membercars_id", "V"}, {"bespeaks", "u_parkingbespeak_id", "BS"},
            {"orders", "u_parkingorders_id", "PO"}, {"payinfos", "b_payinfo_id", "PI"},
            {"recharges", "bRechargepayId", "RC"}, {"cardOrders", "u_cardorders_id", "CO"}};

    private final String seedText;
    private final Map<String, LinkedHashMap<String, Rec>> tables = new HashMap<>();
    Rec version;
    long seq;
    // sessions and one-off codes
    final Map<String, String> sessions = new HashMap<>();      // TokenID -> b_member_id
    final Map<String, String> captchas = new HashMap<>();      // captcha session id -> answer
    final Map<String, String> smsCodes = new HashMap<>();      // phone -> last code sent
    final Map<String, Integer> loginFails = new HashMap<>();   // phone -> failed logins
    final Map<String, byte[]> files = new HashMap<>();         // upload id -> bytes
    final Map<String, Rec> pending = new HashMap<>();          // id -> WeChat/Alipay payment awaiting confirmation
    String lastCaptcha;

    Store() {
        try (InputStream in = Store.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) throw new IllegalStateException("/backend/seed.json is not on the class path");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            seedText = new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        reset();
    }

    /** Back to the seed: every table reloaded, sessions and codes forgotten. */
    synchronized void reset() {
        Map<String, List<Rec>> seed = GSON.fromJson(seedText, new TypeToken<Map<String, List<Rec>>>() {}.getType());
        tables.clear();
        for (String[] t : TABLES) {
            LinkedHashMap<String, Rec> rows = new LinkedHashMap<>();
            List<Rec> list = seed.get(t[0]);
            if (list != null) {
                for (Rec r : list) {
                    relativeDates(r);
                    rows.put(r.s(t[1]), r);
                }
            }
            tables.put(t[0], rows);
        }
        version = seed.get("version").get(0);
        for (Rec s : t("spaces").values()) {
            // each space has its lock: a lock id for the QR code and a Bluetooth address
            if (s.get("u_lsensors_id") == null) s.put("u_lsensors_id", "LS" + s.s("u_parkings_id"));
            if (s.get("macaddress") == null) {
                s.put("macaddress", String.format("C8:FD:19:00:%02X:%02X", (s.s("u_parkings_id").hashCode() >> 8) & 0xff,
                        s.s("u_parkings_id").hashCode() & 0xff));
            }
        }
        seq = 1000;
        sessions.clear();
        captchas.clear();
        smsCodes.clear();
        loginFails.clear();
        files.clear();
        pending.clear();
        lastCaptcha = null;
    }

    /** Seed keys "name@min" hold minutes from now and become the date "name". */
    private static void relativeDates(Rec r) {
        for (String k : new ArrayList<>(r.keySet())) {
            if (k.endsWith("@min")) {
                long mins = (long) r.d(k);
                r.remove(k);
                r.put(k.substring(0, k.length() - 4), date(System.currentTimeMillis() + mins * 60000L));
            }
        }
    }

    LinkedHashMap<String, Rec> t(String table) {
        return tables.get(table);
    }

    Rec get(String table, String id) {
        return id == null ? null : t(table).get(id);
    }

    /** Adds a record, giving it a new id. */
    Rec add(String table, Rec r) {
        for (String[] t : TABLES) {
            if (t[0].equals(table)) {
                String id = t[2] + (++seq);
                r.put(t[1], id);
                t(table).put(id, r);
                return r;
            }
        }
        throw new IllegalArgumentException(table);
    }

    List<Rec> rows(String table, Predicate<Rec> p) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : t(table).values()) if (p.test(r)) out.add(r);
        return out;
    }

    Rec first(String table, Predicate<Rec> p) {
        for (Rec r : t(table).values()) if (p.test(r)) return r;
        return null;
    }

    /** Newest first by a date key (ties: later added first). */
    static List<Rec> newestFirst(List<Rec> list, String dateKey) {
        List<Rec> out = new ArrayList<>(list);
        Collections.reverse(out);
        out.sort(Comparator.comparing((Rec r) -> r.s(dateKey) == null ? "" : r.s(dateKey)).reversed());
        return out;
    }

    Rec userByPhone(String phone) {
        return first("users", u -> u.is("mobile", phone));
    }

    String code(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + (++seq);
    }

    // ---- dates ----

    static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(ms));
    }

    static String now() {
        return date(System.currentTimeMillis());
    }

    static long millis(String date) {
        if (date == null || date.isEmpty()) return -1;
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /** "x小时y分钟" for a span of time. */
    static String span(long ms) {
        long mins = Math.max(0, ms) / 60000L;
        long days = mins / 1440, hours = mins % 1440 / 60, m = mins % 60;
        return (days > 0 ? days + "天" : "") + (hours > 0 ? hours + "小时" : "") + m + "分钟";
    }

    // ---- money, distance, fees ----

    static double round2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** Great-circle distance in km. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * The parking fee of a fee rule (feetype 2) for a stay, the way the app's FeeCalculator bills:
     * the first period at firstfee, then unitfee per minute (timeunit "0") or per started hour,
     * at most crossfee per 24 hours.
     */
    static BigDecimal fee(Rec rule, long begin, long end, boolean initial) {
        long day = 24 * 60 * 60 * 1000L;
        long left = end - begin;
        if (left > day) return fee(rule, 0, day, false).add(fee(rule, 0, left - day, false));
        BigDecimal firstfee = BigDecimal.valueOf(rule.d("firstfee"));
        BigDecimal unitfee = BigDecimal.valueOf(rule.d("unitfee"));
        long first = (long) (rule.d("firstcount") * (rule.i("firstunit") == 0 ? 60000L : 3600000L));
        BigDecimal amount;
        if (initial && left <= first) {
            amount = firstfee;
        } else {
            if (initial) left -= first;
            long hour = 60 * 60 * 1000L;
            long units = "0".equals(rule.s("timeunit")) ? left / 60000L : left / hour + (left % hour > 0 ? 1 : 0);
            amount = unitfee.multiply(BigDecimal.valueOf(units));
            if (initial) amount = amount.add(firstfee);
        }
        return amount.min(BigDecimal.valueOf(rule.i("crossfee")));
    }

    /** One page (1-based) of a list as the BaseBean list answer. */
    static Map<String, Object> page(List<?> all, int pageNumber) {
        int from = Math.max(0, (Math.max(1, pageNumber) - 1) * PAGE_SIZE);
        List<?> list = from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
        Map<String, Object> m = BackendServer.bean(1, "成功", null, new ArrayList<>(list));
        m.put("total_page", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        m.put("total_count", all.size());
        return m;
    }
}

// Stands in for the app maker's backend (which commands the parking locks and gates): an HTTP server and
// a websocket on loopback answering the endpoints the app calls (beans_api.md G), from in-memory state.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The backend stand-in. HTTP on {@code port}, websocket on {@code port + 1}, both on 127.0.0.1.
 *
 * Test and run hooks (what the car park, the SMS gateway and the payment providers would report):
 * <pre>
 *  start(port), stop(), reset(), main(args)     run; reset() goes back to the seed (stubs/backend/seed.json)
 *  smsCode(phone)                  the last SMS code sent to the phone (null if none)
 *  lastCaptcha()                   the answer of the last captcha image served
 *  balance(phone), setBalance(phone, yuan)   the user's wallet balance
 *  carArrived(phone)               the car reached the reserved space: booking 1 -> 3 ("arrived notice")
 *  lockLowered(phone)              the lock is down: order 0 -> 1, parking time starts; or the lock of the
 *                                  booked space the car reached went down: booking 3 -> an order in status 1
 *  carParked(phone)                the space's sensor sees the car: order 1 -> 2
 *  carLeft(phone), carLeft(phone, minutes)   the car left: order -> 4 (leaving confirmed), amount from the
 *                                  station's fee rule (minutes: the stay to bill, counted back from now)
 *  carEnteredGate(areaId, sluicecode, plate)   a car passed the entry gate of a gate station: new order
 *                                  nobody has claimed yet (plate null: a temporary plate); returns its id
 *  thirdPartyPaid(id)              WeChat/Alipay confirm the payment of a recharge, booking, parking order
 *                                  or VIP card order (the billing stand-ins never do this themselves); pushes
 *                                  {"code":4} to the payer's sockets
 *  reviewCertification(phone, pass) real-name review: isreal 1 (passed) or 3 (rejected)
 *  setAppVersion(name, info)       the version versionUpdate answers
 *  setFreeSpaces(areaId, n)        the car park reports exactly n free spaces at the station (its own spaces
 *                                  taken by other cars, more opened as copies of one of them)
 *  setVipOnly(areaId, vip)         the operator makes the station VIP-only, or open to all
 *  lockQrText(spaceId), gateQrText(kind, areaId, sluicecode, out)   texts of the QR codes the car park shows
 *  tripJson(phone)                 the trip getUserOrders answers for the user
 *  push(phone, code)               pushes {"code":code} to the user's sockets (1 and 2 make the app refetch)
 *  socketCount(phone)              the user's open websockets
 * </pre>
 * Each trip change (from a request or a hook) is pushed as {"code":5,"data":trip} to the user's sockets.
 */
public final class BackendServer {

    private static final Map<Integer, BackendServer> RUNNING = new HashMap<>();

    final Store st = new Store();
    final int port;
    final String base;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> prefixes = new LinkedHashMap<>();
    private HttpServer http;
    private ExecutorService pool;
    private Sockets sockets;

    interface Route {
        Object handle(Req r) throws Exception;
    }

    /** One request: query, cookies, the logged-in user, and the cookies to set. */
    static final class Req {
        String path;
        Map<String, String> q = new HashMap<>();
        List<String[]> cookies = new ArrayList<>();
        Store.Rec user;
        byte[] body;
        String contentType;
        final List<String> setCookies = new ArrayList<>();

        String q(String k) {
            String v = q.get(k);
            return v == null ? "" : v.trim();
        }

        double num(String k) {
            try {
                return Double.parseDouble(q(k));
            } catch (NumberFormatException e) {
                return Double.NaN;
            }
        }

        /** The value of the first cookie of that name the map knows (cookies may repeat). */
        String cookie(String name, Map<String, ?> known) {
            for (String[] c : cookies) if (c[0].equals(name) && known.containsKey(c[1])) return c[1];
            return null;
        }
    }

    /** A raw answer: image or file bytes. */
    static final class Bin {
        final byte[] bytes;
        final String type;

        Bin(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    private BackendServer(int port) {
        this.port = port;
        this.base = "http://127.0.0.1:" + port + "/";
        AccountApi.routes(this);
        UserApi.routes(this);
        ParkingApi.routes(this);
        WalletApi.routes(this);
    }

    /** Starts the stand-in on the port (websocket on port + 1), or returns the one already running there. */
    public static BackendServer start(int port) {
        synchronized (RUNNING) {
            BackendServer s = RUNNING.get(port);
            if (s == null) {
                s = new BackendServer(port);
                s.open();
                RUNNING.put(port, s);
            }
            return s;
        }
    }

    public static void main(String[] args) {
        BackendServer s = start(Integer.getInteger("parking.port", 18080));
        System.out.println("backend stand-in on " + s.base + " (websocket ws://127.0.0.1:" + (s.port + 1) + "/)");
    }

    private void open() {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        InetAddress lo = InetAddress.getLoopbackAddress();
        try {
            http = HttpServer.create(new InetSocketAddress(lo, port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: port " + port + " is taken", e);
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        sockets = new Sockets(new InetSocketAddress(lo, port + 1));
        sockets.setReuseAddr(true);
        sockets.start();
        try {
            if (!sockets.started.await(10, TimeUnit.SECONDS) || sockets.failure != null) {
                http.stop(0);
                throw new IllegalStateException("backend stand-in: websocket port " + (port + 1) + " failed", sockets.failure);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void stop() {
        synchronized (RUNNING) {
            RUNNING.remove(port);
        }
        http.stop(0);
        pool.shutdownNow();
        try {
            sockets.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Back to the seed data; sessions end and open sockets are closed. */
    public void reset() {
        synchronized (st) {
            st.reset();
        }
        for (WebSocket c : new ArrayList<>(sockets.getConnections())) c.close(CloseFrame.NORMAL, "reset");
    }

    // ---- routing ----

    void on(String path, Route r) {
        routes.put(path, r);
    }

    /** A route for logged-in users only; others get code 20. */
    void onUser(String path, Route r) {
        routes.put(path, q -> q.user == null ? bean(20, "请先登录", null, null) : r.handle(q));
    }

    /** A GET route for every path under the prefix. */
    void onPrefix(String prefix, Route r) {
        prefixes.put(prefix, r);
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        int status = 200;
        Req r = new Req();
        try {
            r.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (pair.isEmpty()) continue;
                    r.q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            List<String> cookieHeaders = ex.getRequestHeaders().get("Cookie");
            if (cookieHeaders != null) {
                for (String h : cookieHeaders) {
                    for (String part : h.split(";")) {
                        int eq = part.indexOf('=');
                        if (eq > 0) r.cookies.add(new String[]{part.substring(0, eq).trim(), part.substring(eq + 1).trim()});
                    }
                }
            }
            r.body = readAll(ex.getRequestBody());
            r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            synchronized (st) {
                String token = r.cookie("TokenID", st.sessions);
                r.user = token == null ? null : st.get("users", st.sessions.get(token));
                Route route = routes.get(r.path);
                if (route == null) {
                    for (Map.Entry<String, Route> e : prefixes.entrySet()) {
                        if (r.path.startsWith(e.getKey())) route = e.getValue();
                    }
                }
                out = route == null ? null : route.handle(r);
            }
            if (out == null) {
                status = 404;
                out = bean(404, "接口不存在", null, null);
            }
        } catch (Exception e) {
            status = 500;
            out = bean(500, "服务器错误：" + e, null, null);
        }
        byte[] bytes;
        String type;
        if (out instanceof Bin) {
            bytes = ((Bin) out).bytes;
            type = ((Bin) out).type;
        } else {
            bytes = Store.GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
            type = "application/json;charset=UTF-8";
        }
        for (String c : r.setCookies) ex.getResponseHeaders().add("Set-Cookie", c);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- the BaseBean answer ----

    static Map<String, Object> bean(int code, String msg, Object data, List<?> list) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        m.put("list", list);
        return m;
    }

    static Map<String, Object> ok(String msg, Object data) {
        return bean(1, msg, data, null);
    }

    static Map<String, Object> fail(String msg) {
        return bean(0, msg, null, null);
    }

    // ---- websocket ----

    private final class Sockets extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        volatile Exception failure;

        Sockets(InetSocketAddress address) {
            super(address);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String path = handshake.getResourceDescriptor();
            String marker = "/j/crab/websocket/tokenId/";
            String user = null;
            if (path != null && path.startsWith(marker)) {
                synchronized (st) {
                    user = st.sessions.get(path.substring(marker.length()));
                }
            }
            if (user == null) {
                conn.close(CloseFrame.POLICY_VALIDATION, "未登录");
            } else {
                conn.setAttachment(user);
            }
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) {
                failure = ex;
                started.countDown();
            }
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }

    void send(String userId, String text) {
        for (WebSocket c : new ArrayList<>(sockets.getConnections())) {
            if (userId.equals(c.getAttachment()) && c.isOpen()) c.send(text);
        }
    }

    /** Pushes the user's current trip (websocket code 5). */
    void pushTrip(String userId) {
        Map<String, Object> m = bean(5, "行程更新", ParkingApi.trip(this, st.get("users", userId)), null);
        send(userId, Store.GSON.toJson(m));
    }

    // ---- hooks ----

    private Store.Rec user(String phone) {
        Store.Rec u = st.userByPhone(phone);
        if (u == null) throw new IllegalArgumentException("no user with phone " + phone);
        return u;
    }

    public String smsCode(String phone) {
        synchronized (st) {
            return st.smsCodes.get(phone);
        }
    }

    public String lastCaptcha() {
        synchronized (st) {
            return st.lastCaptcha;
        }
    }

    public double balance(String phone) {
        synchronized (st) {
            return user(phone).d("surplusmoney");
        }
    }

    public void setBalance(String phone, double yuan) {
        synchronized (st) {
            user(phone).put("surplusmoney", Store.round2(yuan));
        }
    }

    public boolean carArrived(String phone) {
        synchronized (st) {
            return ParkingApi.carArrived(this, user(phone));
        }
    }

    public boolean lockLowered(String phone) {
        synchronized (st) {
            return ParkingApi.orderStep(this, user(phone), 0, 1) || ParkingApi.bookedLockLowered(this, user(phone));
        }
    }

    public boolean carParked(String phone) {
        synchronized (st) {
            return ParkingApi.orderStep(this, user(phone), 1, 2);
        }
    }

    public boolean carLeft(String phone) {
        return carLeft(phone, -1);
    }

    public boolean carLeft(String phone, int minutes) {
        synchronized (st) {
            return ParkingApi.carLeft(this, user(phone), minutes);
        }
    }

    public String carEnteredGate(String areaId, String sluicecode, String plate) {
        synchronized (st) {
            return ParkingApi.gateEntry(this, areaId, sluicecode, plate, null).s("u_parkingorders_id");
        }
    }

    public boolean thirdPartyPaid(String id) {
        synchronized (st) {
            return WalletApi.thirdPartyPaid(this, id);
        }
    }

    public void reviewCertification(String phone, boolean pass) {
        synchronized (st) {
            user(phone).put("isreal", pass ? 1 : 3);
        }
    }

    public void setAppVersion(String name, String info) {
        synchronized (st) {
            st.version.with("versionname", name).with("versioninfo", info);
        }
    }

    public void setFreeSpaces(String areaId, int n) {
        synchronized (st) {
            Store.Rec model = null;
            for (Store.Rec sp : st.t("spaces").values()) {
                if (sp.is("u_parkingarea_id", areaId)) {
                    model = sp;
                    sp.put("parkingstatus", 2);
                }
            }
            for (int i = 0; i < n; i++) {
                Store.Rec sp = new Store.Rec(model).with("u_parkings_id", areaId + "-" + i)
                        .with("parkingcode", "N-" + i).with("parkingstatus", 1).with("u_lsensors_id", "LS" + areaId + "-" + i);
                st.t("spaces").put(sp.s("u_parkings_id"), sp);
            }
        }
    }

    public void setVipOnly(String areaId, boolean vip) {
        synchronized (st) {
            st.t("areas").get(areaId).put("isvip", vip ? 1 : 0);
        }
    }

    public String lockQrText(String spaceId) {
        synchronized (st) {
            return base + "j/crab/crabParking/scanLock?lscode=" + st.get("spaces", spaceId).s("u_lsensors_id");
        }
    }

    /** kind: "payin" (entry), "payout" or "paynoout" (exit). */
    public String gateQrText(String kind, String areaId, String sluicecode, String out) {
        Map<String, String> code = new LinkedHashMap<>();
        code.put("paid", areaId);
        code.put("sluicecode", sluicecode);
        code.put("iotypes", "payin".equals(kind) ? "1" : "2");
        code.put("out", out);
        return base + "j/crab/QRjump?" + kind + "=" + Store.GSON.toJson(code);
    }

    public String tripJson(String phone) {
        synchronized (st) {
            return Store.GSON.toJson(ParkingApi.trip(this, user(phone)));
        }
    }

    public void push(String phone, int code) {
        String id;
        synchronized (st) {
            id = user(phone).s("b_member_id");
        }
        send(id, Store.GSON.toJson(bean(code, "刷新", null, null)));
    }

    public int socketCount(String phone) {
        String id;
        synchronized (st) {
            id = user(phone).s("b_member_id");
        }
        int n = 0;
        for (WebSocket c : new ArrayList<>(sockets.getConnections())) if (id.equals(c.getAttachment()) && c.isOpen()) n++;
        return n;
    }
}

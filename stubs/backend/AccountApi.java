// Stands in for the app maker's backend: accounts (login with captcha after failures, SMS codes,
// register, password reset, session check and logout) and the app version check.
package backend;

import com.mimefen.parking.helper.AesCrypto;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class AccountApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountApi() {
    }

    static void routes(BackendServer s) {
        Store st = s.st;

        // 1. login: userName = phone, password = EncryptUtils.encrypt(pwd); captcha after 3 failures
        s.on("j/api/Login/Loginselect", r -> {
            String phone = r.q("userName");
            int fails = st.loginFails.getOrDefault(phone, 0);
            if (fails >= 3) {
                // no code sent (a new login screen counts from 0): the answer's count makes it ask for one
                if (r.q("captcha").isEmpty()) return counted(BackendServer.bean(1005, "请输入图片验证码", null, null), fails);
                String sid = r.cookie("JSESSIONID", st.captchas);
                if (sid == null || !st.captchas.get(sid).equalsIgnoreCase(r.q("captcha"))) {
                    return counted(BackendServer.bean(1003, "验证码输入错误", null, null), fails);
                }
            }
            Store.Rec u = st.userByPhone(phone);
            if (u == null || !loginForm(u.s("psw")).equals(r.q("password"))) {
                st.loginFails.put(phone, fails + 1);
                return counted(BackendServer.bean(99, "手机号或密码错误", null, null), fails + 1);
            }
            st.loginFails.remove(phone);
            return counted(BackendServer.bean(2, "登录成功", session(s, r, u), null), 0);
        });

        // 2. captcha image; three Set-Cookie headers, the session third
        s.on("j/api/Login/captcha", r -> {
            String answer = String.format("%04d", RANDOM.nextInt(10000));
            String sid = token();
            st.captchas.put(sid, answer);
            st.lastCaptcha = answer;
            r.setCookies.add("SERVERID=" + token().substring(0, 16) + "; Path=/");
            r.setCookies.add("captchaTime=" + System.currentTimeMillis() + "; Path=/");
            r.setCookies.add("JSESSIONID=" + sid + "; Path=/; HttpOnly");
            return new BackendServer.Bin(UserApi.png(100, 40, 0xF2F4F7, answer, true), "image/png");
        });

        // 4. SMS code: type 1 registers a new phone, other types (2: password reset) need a registered one
        s.on("j/api/msg/sendRegMsg", r -> {
            String phone = r.q("phone");
            if (!phone.matches("1\\d{10}")) return BackendServer.fail("请输入正确的手机号码");
            boolean known = st.userByPhone(phone) != null;
            if ("1".equals(r.q("type")) && known) return BackendServer.bean(1001, "该手机号已注册", null, null);
            if (!"1".equals(r.q("type")) && !known) return BackendServer.bean(1004, "该手机号未注册", null, null);
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            st.smsCodes.put(phone, code);
            return BackendServer.ok("验证码已发送", null);
        });

        // 3. register with SMS code, plain password and the captcha of the session cookie
        s.on("j/api/userRegister/memberRegister", r -> {
            String phone = r.q("mobile");
            String sid = r.cookie("JSESSIONID", st.captchas);
            if (sid == null || !st.captchas.get(sid).equalsIgnoreCase(r.q("captcha"))) {
                return BackendServer.bean(1003, "验证码输入错误", null, null);
            }
            if (!phone.matches("1\\d{10}")) return BackendServer.fail("请输入正确的手机号码");
            if (st.userByPhone(phone) != null) return BackendServer.bean(1001, "该手机号已注册", null, null);
            if (r.q("code").isEmpty() || !r.q("code").equals(st.smsCodes.get(phone))) {
                return BackendServer.bean(1002, "短信验证码错误", null, null);
            }
            if (r.q("psw").length() < 6) return BackendServer.fail("密码不能少于6位");
            st.smsCodes.remove(phone);
            Store.Rec u = st.add("users", new Store.Rec().with("mobile", phone).with("psw", r.q("psw"))
                    .with("fullname", "").with("sex", 1).with("imgurl", "").with("isreal", 0)
                    .with("surplusmoney", 0.0).with("createdate", Store.now()));
            return BackendServer.bean(2, "注册成功", session(s, r, u), null);
        });

        // 5. password reset with the SMS code; the new password arrives plain, as in register
        s.on("j/api/userRegister/memberAppForgetPwd", r -> {
            String phone = r.q("userName");
            Store.Rec u = st.userByPhone(phone);
            if (u == null) return BackendServer.bean(1004, "该手机号未注册", null, null);
            if (r.q("code").isEmpty() || !r.q("code").equals(st.smsCodes.get(phone))) {
                return BackendServer.bean(1002, "短信验证码错误", null, null);
            }
            if (r.q("password").length() < 6) return BackendServer.fail("密码不能少于6位");
            st.smsCodes.remove(phone);
            st.loginFails.remove(phone);
            u.put("psw", r.q("password"));
            return BackendServer.ok("成功修改密码", null);
        });

        // 41. logout ends the session of the TokenID cookie
        s.onUser("j/api/apps/superbuycar/closeSession", r -> {
            st.sessions.remove(r.cookie("TokenID", st.sessions));
            return BackendServer.ok("退出登录成功", null);
        });

        // 43. session check before the websocket opens
        s.on("j/crab/crabParking/checkLogin", r -> r.user == null
                ? BackendServer.bean(20, "请先登录", null, null) : BackendServer.ok("已登录", null));

        // 6. app version
        s.on("j/api/apps/per/userinfo/versionUpdate", r -> {
            Store.Rec v = new Store.Rec(st.version);
            v.put("appurl", s.base + "j/download/parking-" + v.s("versionname") + ".apk");
            return BackendServer.ok("成功", v);
        });
    }

    private static Map<String, Object> counted(Map<String, Object> bean, int failures) {
        bean.put("total_count", failures);
        return bean;
    }

    /** Opens a session: TokenID as the first cookie, the LoginBean as data. */
    private static Store.Rec session(BackendServer s, BackendServer.Req r, Store.Rec u) {
        String token = token();
        s.st.sessions.put(token, u.s("b_member_id"));
        r.setCookies.add(0, "TokenID=" + token + "; Path=/");
        long created = Math.max(0, Store.millis(u.s("createdate")));
        return new Store.Rec().with("bMemberId", u.s("b_member_id")).with("mobile", u.s("mobile"))
                .with("fullname", u.s("fullname")).with("sex", u.i("sex")).with("imgurl", u.s("imgurl"))
                .with("isreal", u.i("isreal")).with("realname", u.s("realname"))
                .with("idcardurl1", u.s("idcardurl1")).with("idcardurl2", u.s("idcardurl2"))
                .with("isvalid", 1).with("createdate", created).with("modifydate", System.currentTimeMillis());
    }

    static String token() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** The password as LoginActivity sends it: EncryptUtils.encrypt = AesCrypto.encrypt (url-safe, "=" padding kept). */
    static String loginForm(String plain) {
        return aes(plain).replace('+', '-').replace('/', '_');
    }

    /** AES/CBC/PKCS5 with helper/AesCrypto's key and IV, standard Base64 with "=" padding. */
    static String aes(String text) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AesCrypto.aesKey.getBytes(), "AES"),
                    new IvParameterSpec(AesCrypto.aesIv.getBytes()));
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

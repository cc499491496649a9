/*
 * Drives the login, captcha, register, password reset and logout flows through their real screens
 * against the local backend. It checks toasts, on-screen error texts, the zw_park_service
 * preferences, and the server's websocket and SMS records. Taps that wait on a server reply use
 * tapForToast or submit, which keep running the looper until a new toast or a started activity
 * appears. Checks done on the device use tap with a short idle. Every return to the home screen
 * goes through backToMain, so the single MainActivity instance receives each intent in turn.
 */
package com.mimefen.parking.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimefen.parking.AppTestBase;
import com.mimefen.parking.R;
import com.mimefen.parking.helper.AesCrypto;
import com.mimefen.parking.helper.UrlSafeBase64;
import com.mimefen.parking.ui.ForgetPassCertificationActivity;
import com.mimefen.parking.ui.LoginActivity;
import com.mimefen.parking.ui.MainActivity;
import com.mimefen.parking.ui.RegisterActivity;
import com.mimefen.parking.ui.sideslip.MessageActivity;
import com.mimefen.parking.widget.VeriCodeDialog;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Account jobs from the drawer: log in, captcha after three failures, register, reset the password, log out. */
public class AccountTest extends AppTestBase {

    /**
     * This number is registered on the backend with the password 123456, which the successful
     * logins below rely on.
     */
    private static final String PHONE = "13812345678";

    @Test
    public void logInChecksTheFieldsThenShowsTheUserAndOpensTheSocket() {
        LoginActivity login = openLogin(startMain());
        // The empty-field checks happen before any request is sent, so tap's short idle is enough
        // for the toast to appear.
        tap(login, R.id.btn_login);
        assertEquals("手机号码不能为空", lastToast());
        type(login, R.id.et_name, PHONE);
        tap(login, R.id.btn_login);
        assertEquals("密码不能为空", lastToast());
        type(login, R.id.et_pwd, "000000");
        // A wrong password needs a round trip to the server, so this waits for a new toast.
        tapForToast(login, R.id.btn_login);
        assertEquals("手机号或密码错误", lastToast());
        assertEquals("手机号或密码错误", text(login, R.id.tv_error_msg));

        type(login, R.id.et_pwd, "123456");
        MainActivity main = submit(login, R.id.btn_login);
        assertEquals("张三", text(main, R.id.tv_phone));
        SharedPreferences prefs = prefs(main);
        assertTrue(prefs.getBoolean("is_login", false));
        // loginCookie must hold the TokenID session cookie, and login_info must hold the user's
        // JSON with the mobile field.
        assertTrue(prefs.getString("loginCookie", "").startsWith("TokenID="));
        assertTrue(prefs.getString("login_info", "").contains("\"mobile\":\"" + PHONE + "\""));
        // A successful login also opens exactly one websocket for this phone number.
        waitUntil("the websocket", () -> server.socketCount(PHONE) == 1);
    }

    @Test
    public void thePasswordCipherDecodesWhatItEncodesInTheUrlSafeForm() throws Exception {
        assertEquals("123456", AesCrypto.decrypt(AesCrypto.encrypt("123456"))); // AES output ends in padding
        // decodeUrlSafe must accept input without '=' padding, while the cipher's own output is
        // padded, so both forms are covered.
        assertEquals("ab", new String(UrlSafeBase64.decodeUrlSafe("YWI"))); // unpadded
    }

    @Test
    public void threeFailedLoginsBringTheCaptchaDialogEvenOnAFreshLoginScreen() {
        MainActivity main = startMain();
        LoginActivity login = openLogin(main);
        type(login, R.id.et_name, PHONE);
        type(login, R.id.et_pwd, "000000");
        for (int i = 0; i < 3; i++) { // the third try still goes to the server
            // No captcha dialog may be showing before any of the three tries.
            assertNotCaptcha();
            tapForToast(login, R.id.btn_login);
            assertEquals("手机号或密码错误", lastToast());
        }
        // The fourth tap opens the dialog instead of sending a login, so there is no toast to wait
        // for.
        tap(login, R.id.btn_login);
        assertTrue(ShadowDialog.getLatestDialog() instanceof VeriCodeDialog);

        // the count comes from the server: a new login screen asks for the captcha too
        ShadowDialog.getLatestDialog().dismiss();
        login.findViewById(R.id.iv_back_homepage).performClick();
        main = backToMain(login);
        LoginActivity again = openLogin(main);
        type(again, R.id.et_name, PHONE);
        type(again, R.id.et_pwd, "123456");
        // On a new screen the first try still reaches the server, whose reply carries the captcha
        // prompt. Only the next tap shows the dialog.
        tapForToast(again, R.id.btn_login);
        assertEquals("请输入图片验证码", lastToast());
        tap(again, R.id.btn_login);
        assertTrue(ShadowDialog.getLatestDialog() instanceof VeriCodeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void captchaDialogSendsItsCookieAndCodeWithTheLogin() {
        LoginActivity login = openLogin(startMain());
        type(login, R.id.et_name, PHONE);
        type(login, R.id.et_pwd, "000000");
        for (int i = 0; i < 3; i++) {
            // Three wrong passwords bring the failure count up to the point where the captcha is
            // required.
            tapForToast(login, R.id.btn_login);
        }
        type(login, R.id.et_pwd, "123456");
        tap(login, R.id.btn_login);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView image = dialog.findViewById(R.id.iv_captcha);
        // The dialog's first image and its session cookie arrive asynchronously, so the test waits
        // for the image before reading the cookie.
        waitUntil("the captcha image", () -> image.getDrawable() != null);
        String cookie = prefs(login).getString("veriCode_cookie", "");
        // VeriCodeDialog stores only the name=value part, followed by ';'.
        assertTrue(cookie, cookie.matches("JSESSIONID=\\w+;"));

        ((EditText) dialog.findViewById(R.id.et_captcha)).setText("abcd");
        tapForToast(dialog.findViewById(R.id.tv_dialog_confirm));
        assertEquals("验证码输入错误", lastToast());
        assertEquals("验证码输入错误", ((TextView) dialog.findViewById(R.id.tv_dialog_msg)).getText().toString());
        // A rejected code shows its error in the dialog and clears the input field.
        assertEquals("", ((EditText) dialog.findViewById(R.id.et_captcha)).getText().toString());

        Drawable before = image.getDrawable();
        dialog.findViewById(R.id.tv_refresh).performClick();
        // The drawables are compared by identity, because a refreshed captcha sets a new drawable
        // object.
        waitUntil("a new captcha", () -> image.getDrawable() != before);
        assertEquals("请输入图片验证码", ((TextView) dialog.findViewById(R.id.tv_dialog_msg)).getText().toString());
        // Each refresh stores the new session cookie, so it must differ from the old one.
        assertNotEquals(cookie, prefs(login).getString("veriCode_cookie", ""));

        ((EditText) dialog.findViewById(R.id.et_captcha)).setText(server.lastCaptcha());
        // The code typed above belongs to the latest captcha the server issued, which is the one
        // now shown and tied to the stored cookie.
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        waitUntil("login", () -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        assertFalse(dialog.isShowing());
        assertEquals("张三", text(backToMain(login), R.id.tv_phone));
    }

    @Test
    public void registerWithSmsCodeAndCaptchaLogsTheNewUserIn() {
        LoginActivity login = openLogin(startMain());
        login.findViewById(R.id.tv_become_user).performClick();
        RegisterActivity reg = follow(login, RegisterActivity.class);
        ImageView captcha = reg.findViewById(R.id.ib_captcha);
        // The register screen loads its own captcha when it opens, so the test waits for its
        // session before submitting.
        waitUntil("the captcha image", () -> captcha.getDrawable() != null);

        String phone = "13700002222";
        type(reg, R.id.et_phone, phone);
        // Requesting the SMS code goes to the server, and smsCode reads what the server recorded
        // for this number.
        tapForToast(reg, R.id.tv_get_security_code);
        assertEquals("验证码已发送", lastToast());
        String sms = server.smsCode(phone);
        assertNotNull(sms);

        type(reg, R.id.et_phone_captcha, sms);
        type(reg, R.id.et_pwd, "abc123");
        type(reg, R.id.et_pwd_confirm, "abc124");
        type(reg, R.id.et_img_captcha, "abcd");
        // Mismatched passwords are rejected on the device, before any request is sent.
        tap(reg, R.id.btn_login);
        assertEquals("两次输入密码不一致", lastToast());
        type(reg, R.id.et_pwd_confirm, "abc123");
        // With the right SMS code but a wrong image code, the captcha error is the one reported.
        registerFails(reg, "验证码输入错误");
        type(reg, R.id.et_phone_captcha, "12345");
        // Each failed attempt fetched a new captcha, so lastCaptcha must be read after the
        // previous failure.
        type(reg, R.id.et_img_captcha, server.lastCaptcha());
        registerFails(reg, "短信验证码错误");

        type(reg, R.id.et_phone_captcha, sms);
        type(reg, R.id.et_img_captcha, server.lastCaptcha());
        MainActivity main = submit(reg, R.id.btn_login);
        // The drawer masks the middle four digits: 13700002222 shows as 137****2222.
        assertEquals("137****2222", text(main, R.id.tv_phone));
        assertTrue(prefs(main).getBoolean("is_login", false));
        waitUntil("the websocket", () -> server.socketCount(phone) == 1);
    }

    @Test
    public void resetPasswordCountsDownThenTheNewPasswordLogsIn() {
        LoginActivity login = openLogin(startMain());
        login.findViewById(R.id.tv_forget_password).performClick();
        ForgetPassCertificationActivity reset = follow(login, ForgetPassCertificationActivity.class);
        String phone = "13900001111";
        type(reset, R.id.et_phone, phone);
        TextView codeButton = reset.findViewById(R.id.btn_get_verify_code);
        codeButton.performClick();
        // The countdown label changes over time, so the test waits until it shows 18. Meanwhile
        // the button stays unclickable.
        waitUntil("the countdown", () -> "获取验证码(18)".equals(codeButton.getText().toString()));
        assertFalse(codeButton.isClickable());
        // The SMS code may be recorded after the countdown starts, so the test waits for it
        // separately.
        waitUntil("the SMS code", () -> server.smsCode(phone) != null);

        type(reset, R.id.et_certi_code, server.smsCode(phone));
        type(reset, R.id.et_new_password, "abc123");
        type(reset, R.id.et_new_password_confirm, "abc123");
        tapForToast(reset, R.id.btn_reset_password);
        assertEquals("成功修改密码", lastToast());
        // A successful reset closes its screen, leaving the earlier login screen, which is reused
        // below.
        assertTrue(reset.isFinishing());

        type(login, R.id.et_name, phone);
        // A password other than the new one is rejected by the server.
        type(login, R.id.et_pwd, "654321");
        tapForToast(login, R.id.btn_login);
        assertEquals("手机号或密码错误", lastToast());
        type(login, R.id.et_pwd, "abc123");
        assertTrue(prefs(submit(login, R.id.btn_login)).getBoolean("is_login", false));
    }

    @Test
    public void logOutClosesTheSessionAndTheDrawerAsksForALoginAgain() {
        // Logs in through the drawer and waits for the websocket, so that its closing can be
        // checked after logout.
        MainActivity main = login(PHONE, "123456");
        waitUntil("the websocket", () -> server.socketCount(PHONE) == 1);
        main.findViewById(R.id.ll_personage_message).performClick();
        MessageActivity message = follow(main, MessageActivity.class);
        waitUntil("the profile", () -> "张三".equals(text(message, R.id.tv_name)));
        message.findViewById(R.id.rl_logout).performClick();
        // Logging out ends by starting LoginActivity. peek leaves that intent for follow to take.
        waitUntil("log out", () -> Shadows.shadowOf(message).peekNextStartedActivity() != null);
        assertEquals("注销成功", lastToast());
        LoginActivity login = follow(message, LoginActivity.class);
        SharedPreferences prefs = prefs(login);
        assertFalse(prefs.getBoolean("is_login", true));
        // The values are set to empty strings rather than removed, so the null default is never
        // returned.
        assertEquals("", prefs.getString("loginCookie", null));
        assertEquals("", prefs.getString("login_info", null));
        waitUntil("the websocket closed", () -> server.socketCount(PHONE) == 0);

        login.findViewById(R.id.iv_back_homepage).performClick();
        main = backToMain(login);
        assertEquals(View.GONE, main.findViewById(R.id.tv_phone).getVisibility());
        // Each drawer entry that needs a login must show the toast and open LoginActivity. follow
        // takes each intent, so the next pass sees only its own start. The idle lets the previous
        // toast and start settle.
        for (int id : new int[] {R.id.ll_wallet, R.id.ll_park_trip, R.id.my_vehicle, R.id.ll_personage_message}) {
            idle(50);
            main.findViewById(id).performClick();
            assertEquals("请先登录后再操作", lastToast());
            follow(main, LoginActivity.class);
        }
    }

    private static LoginActivity openLogin(MainActivity main) {
        // While logged out, tapping the drawer's user icon starts LoginActivity.
        main.findViewById(R.id.im_user_status).performClick();
        return follow(main, LoginActivity.class);
    }

    /** Taps the button that ends on MainActivity and hands the screen over. */
    private static MainActivity submit(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Waits for the started intent without taking it, then backToMain takes it.
        waitUntil("MainActivity", () -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        return backToMain(screen);
    }

    private static void registerFails(RegisterActivity reg, String message) {
        ImageView captcha = reg.findViewById(R.id.ib_captcha);
        Drawable before = captcha.getDrawable();
        tapForToast(reg, R.id.btn_login);
        assertEquals(message, lastToast());
        assertEquals(message, text(reg, R.id.tv_error_msg));
        // each try fetches a new captcha (and its session) for the next one
        waitUntil("a new captcha", () -> captcha.getDrawable() != before);
        // A failed registration never starts another screen.
        assertNull(Shadows.shadowOf(reg).peekNextStartedActivity());
    }

    private static void assertNotCaptcha() {
        assertFalse(ShadowDialog.getLatestDialog() instanceof VeriCodeDialog);
    }

    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle(50);
    }

    private static void tapForToast(Activity screen, int id) {
        tapForToast(screen.findViewById(id));
    }

    private static void tapForToast(View button) {
        // Counting toasts rather than comparing their text lets a repeat of the same message count
        // as a new one.
        int shown = ShadowToast.shownToastCount();
        button.performClick();
        waitUntil("a toast", () -> ShadowToast.shownToastCount() > shown);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * This is the same preference file that VeriCodeDialog writes its cookie to.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("zw_park_service", Context.MODE_PRIVATE);
    }
}

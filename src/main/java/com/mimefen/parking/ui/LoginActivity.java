/*
 * Login screen that also acts as logout. Opening it drops the current trip, closes the WebSocket
 * and wipes the stored session data, but keeps the last phone and encrypted password to prefill
 * the form. A login sends the phone, the encrypted password and any stored cookies through
 * Retrofit. The reply leads to an error message, a captcha retry, or saving cookies and user data
 * and opening MainActivity. loginFailCount holds the failure count the server returns, and once it
 * reaches 3, later attempts must first pass an image captcha in VeriCodeDialog.
 */
package com.mimefen.parking.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mimefen.parking.R;
import com.mimefen.parking.AppConfig;
import com.mimefen.parking.base.BaseActivity;
import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.LoginBean;
import com.mimefen.parking.data.RemoteDataSourceByRetrofit;
import com.mimefen.parking.data.TripManager;
import com.mimefen.parking.data.WebSocketManager;
import com.mimefen.parking.request_parameters.LoginRequest;
import com.mimefen.parking.utilscode.util.BarUtils;
import com.mimefen.parking.utilscode.util.EncryptUtils;
import com.mimefen.parking.utilscode.util.NetworkUtils;
import com.mimefen.parking.utilscode.util.PreferenceHelper;
import com.mimefen.parking.utilscode.util.ToastUtils;
import com.mimefen.parking.widget.ComfirmDialog;
import com.mimefen.parking.widget.VeriCodeDialog;

import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.Headers;
import okhttp3.HttpUrl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.tv_forget_password) TextView tv_forget_password;
    @BindView(R.id.et_name) EditText et_name;
    @BindView(R.id.et_pwd) EditText et_pwd;
    @BindView(R.id.et_img_captcha) EditText et_img_captcha;
    @BindView(R.id.ib_captcha) ImageView ib_captcha;
    @BindView(R.id.btn_login) Button btn_login;
    @BindView(R.id.tv_become_user) TextView tv_become_user;
    @BindView(R.id.tv_error_msg) TextView tv_error_msg;
    @BindView(R.id.iv_back_homepage) ImageView iv_back_homepage;
    @BindView(R.id.ll_root) LinearLayout ll_root;
    @BindView(R.id.rl_bottom) RelativeLayout rl_bottom;
    /**
     * Filled in login and saved as login_phone on success.
     */
    private String phone;
    /**
     * Holds the encrypted password to send. It is loaded from login_pwd in initData, emptied by
     * onTextChanged whenever the user edits the field, and refilled by login from the field when
     * empty.
     */
    private String password;
    /**
     * Replaced by the server's total count after each reply whose code is not 1003; it starts at
     * 0, so a fresh screen never asks for a captcha on its first attempt.
     */
    private int loginFailCount = 0;
    /**
     * A new dialog is built for each captcha attempt; the field keeps the last one even after it
     * is dismissed, and the response handlers act on it.
     */
    private VeriCodeDialog veriCodeDialog;

    @Override public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override public void initData(Bundle savedInstanceState) {
        initViews();
        //将订单以及 websocket关掉
        if (TripManager.getInstance().getTrip() != null) {
            TripManager.getInstance().setTrip(null);
        }
        //退出登录的时候将 WebSocket 关闭
        WebSocketManager.getInstance().close();
        //清空登录信息
        PreferenceHelper helper = new PreferenceHelper("zw_park_service");
        // Only session keys are cleared; login_phone and login_pwd survive so the form can be
        // prefilled below.
        helper.putString("loginCookie", "");
        helper.putString("user_info", "");
        helper.putString("login_info", "");
        helper.putString("veriCode_cookie", "");
        helper.putBoolean("is_login", false);//标识已退出登录
        //缓存中是否有登录信息
        String phone = helper.getString("login_phone", "");
        password = helper.getString("login_pwd", "");
        if (!TextUtils.isEmpty(phone)) et_name.setText(phone);
        if (!TextUtils.isEmpty(password)) et_pwd.setText(password);
        // Registered after the prefill. Had it been registered earlier, setText would fire
        // onTextChanged and empty password, and login would then encrypt the field's already
        // encrypted text a second time.
        et_pwd.addTextChangedListener(this);
    }

    private void initViews() {
        adjustForKeyboard(ll_root, rl_bottom);
        tv_become_user.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        BarUtils.setStatusBarColor(this,Color.parseColor("#000000"));
    }

    @OnClick({
            R.id.tv_forget_password, R.id.btn_login, R.id.tv_become_user,
            R.id.ib_captcha, R.id.iv_back_homepage
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_homepage:
                Intent intentHomepage = new Intent(this, MainActivity.class);
                // The same RESULT_CODE extra that onBackPressed sends, so the back arrow and the
                // back key reach MainActivity the same way.
                intentHomepage.putExtra("RESULT_CODE", 5);
                startActivity(intentHomepage);
                break;

            case R.id.tv_become_user:
                startActivity(new Intent(context, RegisterActivity.class));
                break;
            case R.id.tv_forget_password:
                Intent intent = new Intent(context, ForgetPassCertificationActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_login:
                attemptLogin();
                break;
        }
    }

    /**
     * Checks trimmed text, so a phone of only spaces counts as empty. With fewer than 3 failures
     * it logs in at once with an empty captcha. Otherwise login runs only when the user enters a
     * code in the dialog, and cancel just closes the dialog.
     */
    private void attemptLogin() {
        String phone = et_name.getText().toString().trim();
        String pwd = et_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showLong("手机号码不能为空");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showLong("密码不能为空");
            return;
        }
        //登录失败次数达到3次时需要输入图片验证码
        if (loginFailCount >= 3) {
            veriCodeDialog = new VeriCodeDialog(LoginActivity.this);
            veriCodeDialog.setListener(new VeriCodeDialog.OnDialogClickListener() {
                // Resets the message, loads a new image and clears the input, so a code for the
                // old image cannot be submitted.
                @Override public void onRefreshClick(View v) {
                    veriCodeDialog.setTextById(R.id.tv_dialog_msg, "请输入图片验证码");
                    veriCodeDialog.refreshCaptcha();
                    veriCodeDialog.clearCaptchaInput();
                }

                @Override public void onCancelClick(View v) {
                    veriCodeDialog.dismiss();
                }

                @Override public void onCodeEntered(String captcha) {
                    login(captcha);
                }
            });
            veriCodeDialog.show();
            //调出键盘
            new Handler().postDelayed(new Runnable() {

                public void run() {
                    InputMethodManager inputManager =
                            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                }
            }, 300);
        } else
            login("");
    }

    public void login(String veriCode) {
        final PreferenceHelper helper = new PreferenceHelper("zw_park_service");
        phone = et_name.getText().toString().trim();
        //未使用保存的密码时,对输入的密码加密
        if (password.isEmpty()) password =
                EncryptUtils.encrypt(et_pwd.getText().toString().trim());
        showLoadingDialog("正在登录...", false);
        //将cookie取出来 带上
        String loginCookie = helper.getString("loginCookie", "");
        //将验证码cookie取出来 带上
        String veriCodeCookie = helper.getString("veriCode_cookie", "");
        LoginRequest loginRequest =
                RemoteDataSourceByRetrofit.getInstance().getRetrofit().create(LoginRequest.class);
        //带上cookie发起登录请求
        loginRequest.login(loginCookie + veriCodeCookie, phone, password, veriCode, 1, 2, "")
                .enqueue(new Callback<BaseBean<LoginBean, Object>>() {
                    private Toast toast;

                    // Retrofit on Android delivers this on the main thread, so views and dialogs
                    // are updated directly; each reply gets a fresh, centered Toast.
                    @Override public void onResponse(Call<BaseBean<LoginBean, Object>> call,
                                                     Response<BaseBean<LoginBean, Object>> response) {
                        toast = Toast.makeText(LoginActivity.this, "", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        dismissLoadingDialog();
                        //尚无cookie时缓存响应中的cookie
                        if (helper.getString("loginCookie").isEmpty()) {
                            String loginCookie = getCookieFromResponse(response);
                            helper.putString("loginCookie", loginCookie);
                        }
                        // body() is null for an HTTP error status or an empty body; that case
                        // shows only a generic toast and leaves loginFailCount unchanged.
                        BaseBean<LoginBean, Object> body = response.body();
                        if (body != null) {
                            //判断返回值 处理
                            switch (body.getCode()) {
                                case 1003://输入的验证码不正确
                                    // The dialog exists only after a captcha attempt; here it
                                    // stays open with a red message and an empty input for another
                                    // try.
                                    if (veriCodeDialog != null) {
                                        veriCodeDialog.setTextById(R.id.tv_dialog_msg,
                                                Html.fromHtml("<font color=\'red\'>验证码输入错误</font>"));
                                        veriCodeDialog.clearCaptchaInput();
                                    }
                                    tv_error_msg.setVisibility(View.VISIBLE);
                                    tv_error_msg.setText(body.getMsg());
                                    toast.setText(body.getMsg());
                                    toast.show();
                                    break;
                                case 99://登录失败 并关闭验证码dialog
                                    // Unlike 1003, this closes the dialog, so the next attempt
                                    // builds a new one if the count still calls for it.
                                    dismissVeriCodeDialog();
                                    tv_error_msg.setVisibility(View.VISIBLE);
                                    tv_error_msg.setText("手机号或密码错误");
                                    toast.setText("手机号或密码错误");
                                    toast.show();
                                    break;
                                case 2://登录成功
                                    dismissVeriCodeDialog();
                                    // Replaces the stored cookie with this reply's, saves the
                                    // phone and encrypted password for the next prefill and
                                    // empties user_info; this activity is not finished.
                                    String cookie = getCookieFromResponse(response);
                                    helper.putString("loginCookie", cookie);
                                    helper.putString("login_phone", phone);
                                    helper.putString("login_pwd", password);
                                    String result = new Gson().toJson(body.getData());
                                    helper.putString("login_info", result);
                                    helper.putBoolean("is_login", true);
                                    helper.putString("user_info", "");
                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                    intent.putExtra("RESULT_CODE", 2);
                                    startActivity(intent);
                                    break;
                                default:
                                    // Other codes load a fresh captcha, so the next code the user
                                    // enters matches a new image.
                                    if (veriCodeDialog != null) {
                                        veriCodeDialog.refreshCaptcha();
                                        veriCodeDialog.clearCaptchaInput();
                                    }
                                    tv_error_msg.setVisibility(View.VISIBLE);
                                    tv_error_msg.setText(body.getMsg());
                                    toast.setText(body.getMsg());
                                    toast.show();
                                    break;
                            }
                            //当返回的 错误码不为1003时 才记录错误次数
                            if (body.getCode() != 1003) {
                                // A wrong captcha keeps the count, so the dialog keeps coming
                                // back. Every other reply, success included, takes the server's
                                // count; e.g. a total count of 3 makes the next attempt open the
                                // dialog.
                                loginFailCount = body.getTotal_count();
                            }
                        } else {
                            ToastUtils.showShort("登录失败");
                        }
                    }

                    @Override public void onFailure(Call<BaseBean<LoginBean, Object>> call,
                                                    Throwable t) {

                        String message;
                        // Only a host lookup failure while offline is reported as a network
                        // problem; the same failure while online, and every other error, get the
                        // server message.
                        if (t instanceof UnknownHostException) {
                            if (NetworkUtils.isOffline()) {
                                // 网络异常
                                message = getString(R.string.net_error_msg);
                            } else {
                                // 服务器异常
                                message = getString(R.string.server_error_msg);
                            }
                        } else {
                            // 服务器异常
                            message = getString(R.string.server_error_msg);
                        }
                        ToastUtils.showLong(message);
                        dismissLoadingDialog();
                        dismissVeriCodeDialog();
                        // A dialog repeats the message after the toast, and both of its buttons
                        // only close it. The loading and captcha dialogs are closed first so they
                        // do not sit over it.
                        final ComfirmDialog dialog = new ComfirmDialog(context);
                        dialog.show();
                        dialog.setMessage(message);
                        dialog.setTextById(R.id.tv_cancel, "知道了");
                        dialog.setListener(new ComfirmDialog.ConfirmListener() {
                            @Override public void onConfirm(View v) {
                                dialog.dismiss();
                            }

                            @Override public void onCancel(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
    }

    private void dismissVeriCodeDialog() {
        if (veriCodeDialog != null) veriCodeDialog.dismiss();
    }

    //获取响应头信息
    @Nullable private String getCookieFromResponse(Response<BaseBean<LoginBean, Object>> response) {
        // Parses the reply's Set-Cookie headers against the fixed login URL, which Cookie.parseAll
        // needs for domain and path matching. It joins each name and value as name=value; (cookies
        // a=1 and b=2 give "a=1;b=2;") and drops attributes such as expiry. No cookies gives an
        // empty string, and an unparseable URL gives null.
        final Headers headers = response.headers();
        final HttpUrl url = HttpUrl.parse(AppConfig.BASE_URL + "j/api/Login/Loginselect");
        if (url == null) return null;
        final List<Cookie> cookies = Cookie.parseAll(url, headers);
        StringBuilder cookie = new StringBuilder();
        for (Cookie c : cookies) {
            String name = c.name();
            String value = c.value();
            cookie.append(name);
            cookie.append("=");
            cookie.append(value);
            cookie.append(";");
        }
        return cookie.toString();
    }

    /**
     * Runs on every layout pass of scrollView. Keyboard height is the root height minus the
     * visible frame's bottom minus the status bar, and more than 200 px counts as a shown
     * keyboard. Example: root 1920, visible bottom 1100 and status bar 60 give 760; bottomView at
     * top 1000 with height 300 then gives offset 1300 - 1100 = 200, which scrolls the content up
     * 200 so bottomView sits just above the keyboard.
     */
    private void adjustForKeyboard(final View scrollView, final View bottomView) {
        final int statusBarHeight = BarUtils.getStatusBarHeight();
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override public void onGlobalLayout() {
                        Rect r = new Rect();
                        scrollView.getWindowVisibleDisplayFrame(r);
                        int screenHeight = scrollView.getRootView().getHeight();
                        // r.bottom is the position above soft keypad or device button.
                        // if keypad is shown, the r.bottom is smaller than that before.
                        int keypadHeight = screenHeight - r.bottom - statusBarHeight;
                        if (keypadHeight > 200) { // 软键盘显示
                            // 获取编辑端的坐标，进行偏移操作
                            int[] location = new int[2];
                            bottomView.getLocationInWindow(location);
                            final int offset = location[1] + bottomView.getHeight() - r.bottom;
                            if (offset != 0) scrollView.scrollTo(0, offset);
                        } else { // 软键盘隐藏
                            scrollView.scrollTo(0, 0);// 偏移恢复
                        }
                    }
                });
    }

    /**
     * Back never finishes this activity; it opens MainActivity with the same extra as the back
     * arrow.
     */
    @Override public void onBackPressed() {
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        intent.putExtra("RESULT_CODE", 5);
        startActivity(intent);
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Any edit, even retyping the same characters, empties password, so login encrypts whatever
     * the field then holds.
     */
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        //密码被修改后不再使用保存的密码
        password = "";
    }

    @Override public void afterTextChanged(Editable s) {

    }
}

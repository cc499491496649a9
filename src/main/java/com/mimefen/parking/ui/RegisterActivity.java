/*
 * Runs the account sign-up screen: it fetches an image captcha, requests an SMS code for the
 * entered phone number, validates the form and submits the registration. setCaptcha downloads the
 * captcha image and keeps one cookie from that response in session. It passes the image bytes
 * through CaptchaHandler, which decodes them into ib_captcha. memberRegister sends session
 * together with the form values. On a success code it writes the login cookie, phone, encrypted
 * password and user data to the zw_park_service preferences and opens MainActivity. Every network
 * call is asynchronous through Retrofit's enqueue.
 */
package com.mimefen.parking.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.mimefen.parking.request_parameters.RegisterRequest;
import com.mimefen.parking.request_parameters.CaptchaRequest;
import com.mimefen.parking.request_parameters.SendRegMsgRequest;
import com.mimefen.parking.utilscode.util.BarUtils;
import com.mimefen.parking.utilscode.util.NetworkUtils;
import com.mimefen.parking.utilscode.util.ToastUtils;
import com.mimefen.parking.utilscode.util.EncryptUtils;
import com.mimefen.parking.utilscode.util.PreferenceHelper;
import com.mimefen.parking.widget.ComfirmDialog;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    @BindView(R.id.tv_have_user_login)
    TextView tv_have_user_login;
    @BindView(R.id.ib_captcha)
    ImageView ib_captcha;
    @BindView(R.id.et_img_captcha)
    EditText et_img_captcha;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.iv_back_homepage)
    ImageView iv_back_homepage;
    @BindView(R.id.tv_get_security_code)
    TextView tv_get_security_code;

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_phone_captcha)
    EditText et_phone_captcha;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_pwd_confirm)
    EditText et_pwd_confirm;

    /**
     * Bound to the id tv_error_msg. It is hidden on a successful registration and shows the
     * server's message on a failed one.
     */
    @BindView(R.id.tv_error_msg)
    TextView tv_error_ms;

    @BindView(R.id.tv_phone_number_error_msg)
    TextView tv_phone_number_error_msg;


    /**
     * 000000 is an octal literal equal to 0. setCaptcha sends the captcha bytes with this what
     * value, and the handler decodes only messages that carry it.
     */
    public final int SUCCESS = 000000;
    /**
     * Posts back to the thread whose Looper was current when initView constructed it, and decodes
     * the captcha image there.
     */
    private CaptchaHandler handler;
    /**
     * The name=value pair cut from the third Set-Cookie header of the latest captcha response. It
     * stays null until a response with exactly three cookies arrives, and it is passed as the
     * first argument of register.
     */
    private String session;

    @Override
    public int getLayoutId() {

        return R.layout.activity_register;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        tv_have_user_login.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        // The handler must exist before setCaptcha, because the captcha callback sends its message
        // through it.
        handler = new CaptchaHandler();
        // A captcha is requested once as soon as the screen opens, and again on each tap of the
        // image or each valid submit.
        setCaptcha();
        BarUtils.setStatusBarColor(this, Color.parseColor("#000000"));
    }

    @OnClick({R.id.btn_login, R.id.ib_captcha, R.id.iv_back_homepage,
            R.id.tv_get_security_code, R.id.tv_have_user_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                if (checkMsg()) {
                    // register reads session and the field values when the call is built.
                    // Requesting a fresh captcha right after therefore does not change the
                    // submission already in flight; it only replaces the image for any later
                    // attempt.
                    memberRegister();
                    setCaptcha();
                }
                break;
            case R.id.ib_captcha:
                setCaptcha();
                break;
            case R.id.iv_back_homepage:
                finish();
                break;
            case R.id.tv_get_security_code:
                // The phone number is trimmed before being sent; an empty result is rejected
                // inside sendReqMsg.
                sendReqMsg(et_phone.getText().toString().trim());
                break;
            case R.id.tv_have_user_login:
                finish();
                break;
        }
    }

    /**
     * Checks run in this order and stop at the first failure, so only one toast shows. Phone, SMS
     * code, password and its confirmation are trimmed, but the image captcha is not.
     */
    private boolean checkMsg() {
        String phone = et_phone.getText().toString().trim();
        String phone_captcha = et_phone_captcha.getText().toString().trim();
        String password = et_pwd.getText().toString().trim();
        String imgCaptcha = et_img_captcha.getText().toString();
        String checkPassword = et_pwd_confirm.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("输入手机号码");
            return false;
        } else if (TextUtils.isEmpty(phone_captcha)) {
            ToastUtils.showShort("请输入手机验证码");
            return false;
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入密码");
            return false;
        } else if (!password.equals(checkPassword)) {
            ToastUtils.showShort("两次输入密码不一致");
            return false;
        } else if (TextUtils.isEmpty(imgCaptcha)) {
            ToastUtils.showShort("请输入图片验证码");
            return false;
        }
        return true;
    }

    // 获取cookie字符串
    private
    @Nullable
    String getCookieStr(Response<BaseBean<LoginBean, Object>> response) {
        // Joins all cookies as name=value; pairs. For example, cookies a=1 and b=2 give
        // "a=1;b=2;". No cookies give an empty string, and null is returned only when the URL
        // fails to parse.
        Headers headers = response.headers();
        // Cookie.parseAll needs a URL to match each cookie's domain and path against. OkHttp drops
        // cookies whose domain does not fit this host.
        HttpUrl httpUrl = HttpUrl.parse(AppConfig.BASE_URL + "j/api/Login/Loginselect");
        if (httpUrl == null) {
            return null;
        } else {
            List<Cookie> cookies = Cookie.parseAll(httpUrl, headers);
            StringBuilder buffer = new StringBuilder();
            for (Cookie cookie : cookies) {
                buffer.append(cookie.name()).append("=").append(cookie.value()).append(";");
            }
            return buffer.toString();
        }
    }

    private void memberRegister() {
        // Phone and password are final because the success callback stores them after the request
        // returns.
        final String phone = et_phone.getText().toString().trim();
        final String ph_captcha = et_phone_captcha.getText().toString().trim();
        final String pwd = et_pwd.getText().toString().trim();
        String img_Captcha = et_img_captcha.getText().toString().trim();
        RemoteDataSourceByRetrofit.getInstance().getRetrofit()
                .create(RegisterRequest.class)
                .register(session, ph_captcha, phone, pwd, img_Captcha, 2, "")
                .enqueue(new Callback<BaseBean<LoginBean, Object>>() {
                    @Override
                    public void onResponse(Call<BaseBean<LoginBean, Object>> call, Response<BaseBean<LoginBean, Object>> response) {
                        // Retrofit gives a null body for a non-2xx status or an empty body, so
                        // those cases end in the generic 注册失败 toast.
                        BaseBean<LoginBean, Object> body = response.body();
                        if (body != null) {
                            // Only code 2 counts as success; any other code shows the server's
                            // msg.
                            if (body.getCode() == 2) {
                                tv_error_ms.setVisibility(View.GONE);
                                // The cookie string comes from this register response's own
                                // headers and is stored under loginCookie.
                                String cookieStr = getCookieStr(response);
                                PreferenceHelper preferenceHelper = new PreferenceHelper("zw_park_service");
                                preferenceHelper.put("loginCookie", cookieStr); //保存登录cookie
                                preferenceHelper.put("login_phone", phone);
                                // The password is stored only after passing through
                                // EncryptUtils.encrypt, while the phone is stored as typed
                                // (trimmed).
                                preferenceHelper.put("login_pwd", EncryptUtils.encrypt(pwd));
                                String toJson = new Gson().toJson(body.getData());
                                // body.getData() is serialised with Gson so the LoginBean can be
                                // kept as a single preference string.
                                preferenceHelper.put("login_info", toJson);
                                preferenceHelper.put("is_login", true);
                                preferenceHelper.put("user_info", "");   //保存登录信息

                                //登录成功，回跳转
                                Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                                // MainActivity receives RESULT_CODE 2 as the extra.
                                intent.putExtra("RESULT_CODE", 2);
                                startActivity(intent);
                            } else {
                                // A rejected registration shows the same server message twice:
                                // inline in tv_error_ms and as a centred long toast.
                                tv_error_ms.setVisibility(View.VISIBLE);
                                tv_error_ms.setText(body.getMsg());
                                Toast toast = Toast.makeText(RegisterActivity.this, "", Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.setText(body.getMsg());
                                toast.show();
                            }
                        } else {
                            ToastUtils.showLong("注册失败");
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseBean<LoginBean, Object>> call, Throwable t) {
                        String errorMsg;
                        // UnknownHostException with no connection maps to net_error_msg. While
                        // connected, or for any other error, server_error_msg is shown.
                        if (t instanceof UnknownHostException) {
                            if (NetworkUtils.isConnected()) {
                                errorMsg = getString(R.string.server_error_msg);
                            } else {
                                errorMsg = getString(R.string.net_error_msg);
                            }
                        } else {
                            errorMsg = getString(R.string.server_error_msg);
                        }
                        ToastUtils.showShort(errorMsg);
                        dismissLoadingDialog();

                        /**
                         * 对话框
                         */
                        final ComfirmDialog comfirmDialog = new ComfirmDialog(context);
                        comfirmDialog.show();
                        comfirmDialog.setMessage(errorMsg);
                        comfirmDialog.setViewText(R.id.tv_cancel, "知道了");
                        comfirmDialog.setConfirmListener(new ComfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(View v) {
                                comfirmDialog.dismiss();
                            }

                            @Override
                            public void onCancel(View v) {
                                comfirmDialog.dismiss();
                            }
                        });
                    }
                });
    }

    /**
     * Fetches the captcha as raw bytes. Only a 2xx response is used; on failure nothing changes,
     * so the previous image and session stay.
     */
    private void setCaptcha() {
        RemoteDataSourceByRetrofit.getInstance().getRetrofit()
                .create(CaptchaRequest.class)
                .getCaptcha("")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            List<String> cookies = response.headers().values("Set-Cookie");
                            // The third value is used only when exactly three Set-Cookie values
                            // arrive, and only the part before its first ';' is kept. For example,
                            // "SID=abc; Path=/" becomes "SID=abc".
                            if (cookies.size() == 3) {
                                int end = cookies.get(2).indexOf(";");
                                session = cookies.get(2).substring(0, end);
                            }

                            try {
                                // bytes() reads the whole body on this callback's thread. Decoding
                                // and the ImageView update are left to CaptchaHandler.
                                byte[] bytes = response.body().bytes();
                                Message msg = handler.obtainMessage();
                                msg.obj = bytes;
                                msg.what = SUCCESS;
                                handler.sendMessage(msg);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });

    }

    private void sendReqMsg(String phone) {
        // An empty phone returns before the loading dialog is shown, so there is nothing to
        // dismiss. Otherwise requestEnd dismisses the dialog.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号码");
            return;
        }
        showLoadingDialog("正在发送...", true);
        RemoteDataSourceByRetrofit.getInstance().getRetrofit()
                .create(SendRegMsgRequest.class)
                .sendRegisterMessage(phone, 1)
                .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean>(this) {
                    @Override
                    public void success(BaseBean result) {
                        // The toast is made with empty text and filled in afterwards so its
                        // gravity can be set to centre first.
                        Toast toast = Toast.makeText(RegisterActivity.this, "", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setText("验证码已发送");
                        toast.show();
                    }

                    @Override
                    public void requestEnd() {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * An inner class, so it can reach ib_captcha and the SUCCESS value of this activity.
     */
    class CaptchaHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SUCCESS) {
                byte[] bytes = (byte[]) msg.obj;
                // BitmapFactory returns null for bytes it cannot decode, and setImageBitmap(null)
                // then clears the image.
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                ib_captcha.setImageBitmap(bitmap);
            }
            super.handleMessage(msg);
        }
    }
}

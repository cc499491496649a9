/*
 * Captcha dialog: it loads a captcha image through Retrofit as soon as its views are bound, stores
 * the session cookie from that reply in the zw_park_service preferences, and forwards taps on its
 * buttons to one listener. The dialog neither refreshes nor checks anything on its own clicks. The
 * listener decides whether to call refreshCaptcha, clearCaptchaInput or setTextById in response.
 * clearCaptchaInput needs initViews to have run first.
 */
package com.mimefen.parking.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimefen.parking.R;
import com.mimefen.parking.base.BaseDialog;
import com.mimefen.parking.data.RemoteDataSourceByRetrofit;
import com.mimefen.parking.request_parameters.CaptchaRequest;
import com.mimefen.parking.utilscode.util.PreferenceHelper;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 图片验证码对话框。打开时获取验证码图片, 并把这次应答的会话cookie("name=value;")
 * 存入 veriCode_cookie, 登录时与 loginCookie 一起带上。
 */
public class VeriCodeDialog extends BaseDialog implements View.OnClickListener {
    private OnDialogClickListener listener;
    private ImageView iv_captcha;
    private EditText et_captcha;

    public interface OnDialogClickListener {
        void onRefreshClick(View v);

        void onCancelClick(View v);

        void onCodeEntered(String captcha);
    }

    public VeriCodeDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_veri_code;
    }

    @Override
    public void initViews() {
        iv_captcha = contentView.findViewById(R.id.iv_captcha);
        et_captcha = contentView.findViewById(R.id.et_captcha);
        iv_captcha.setOnClickListener(this);
        contentView.findViewById(R.id.tv_refresh).setOnClickListener(this);
        contentView.findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.tv_dialog_confirm).setOnClickListener(this);
        // The first image is requested as soon as the views are bound, so the dialog opens with a
        // new captcha and a new session.
        refreshCaptcha();
    }

    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * viewId must name a TextView, or a subclass of one, in this dialog's layout; otherwise the
     * cast or the null lookup throws.
     */
    public void setTextById(int viewId, CharSequence text) {
        ((TextView) contentView.findViewById(viewId)).setText(text);
    }

    public void clearCaptchaInput() {
        et_captcha.setText("");
    }

    /**
     * 获取新的验证码图片; 应答恰好带3个Set-Cookie时, 第3个是会话cookie
     */
    public void refreshCaptcha() {
        // The call is enqueued, so this method returns at once. The image and the cookie change
        // only when the callback runs.
        RemoteDataSourceByRetrofit.getInstance().getRetrofit()
                .create(CaptchaRequest.class)
                .getCaptcha("")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // A failed status or an empty body leaves the previous image and stored
                        // cookie untouched, and onFailure below likewise changes nothing.
                        if (!response.isSuccessful() || response.body() == null) {
                            return;
                        }
                        List<String> cookies = response.headers().values("Set-Cookie");
                        // Only a reply with exactly three Set-Cookie headers updates the stored
                        // cookie. With any other count, the earlier value stays.
                        if (cookies.size() == 3) {
                            String session = cookies.get(2);
                            int end = session.indexOf(";");
                            // Keeps only the name=value part: "JSESSIONID=ab12; Path=/" becomes
                            // "JSESSIONID=ab12;", and a value without ';' gets one appended.
                            new PreferenceHelper("zw_park_service").putString("veriCode_cookie",
                                    (end < 0 ? session : session.substring(0, end)) + ";");
                        }
                        try {
                            byte[] bytes = response.body().bytes();
                            // If the bytes are not a decodable image, decodeByteArray returns null
                            // and the view is cleared.
                            iv_captcha.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Without a listener, every tap is ignored, including confirm and cancel.
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            // Tapping the image itself counts as a refresh request, the same as tapping the
            // refresh text.
            case R.id.iv_captcha:
            case R.id.tv_refresh:
                listener.onRefreshClick(v);
                break;
            case R.id.tv_dialog_cancel:
                listener.onCancelClick(v);
                break;
            case R.id.tv_dialog_confirm:
                // Sends the typed code with surrounding whitespace removed. An empty string is
                // passed on unchecked.
                listener.onCodeEntered(et_captcha.getText().toString().trim());
                break;
        }
    }
}

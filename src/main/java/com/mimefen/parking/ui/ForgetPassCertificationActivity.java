/*
 * Lets a user reset a forgotten password by phone. The verify-code button checks the phone field,
 * starts a 20-second countdown on itself and asks the presenter for an SMS code. The reset button
 * checks the phone, the code and both new-password fields, then passes phone, code and new
 * password to the presenter. ForgetPassCertificationActivity_ViewBinding fills the view fields and
 * routes both clicks to onViewClicked. onResetSuccess toasts and closes the screen once a reset
 * has gone through.
 */
package com.mimefen.parking.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimefen.parking.BaseView;
import com.mimefen.parking.R;
import com.mimefen.parking.base.BaseActivity;
import com.mimefen.parking.presenter.ForgetPassPresenter;
import com.mimefen.parking.utilscode.util.ToastUtils;
import com.mimefen.parking.widget.TitleBar;

import java.util.Timer;
import java.util.TimerTask;

public class ForgetPassCertificationActivity extends BaseActivity implements BaseView<ForgetPassPresenter> {


    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.tb_titlebar)
    TitleBar tb_titlebar;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_certi_code)
    EditText et_certi_code;
    @BindView(R.id.btn_reset_password)
    Button btn_reset_password;
    @BindView(R.id.btn_get_verify_code)
    TextView btn_get_verify_code;
    @BindView(R.id.et_new_password)
    EditText et_new_password;
    @BindView(R.id.et_new_password_confirm)
    EditText et_new_password_confirm;
    private ForgetPassPresenter presenter;
    private String phone;
    private String certiCode;
    private String newPassword;

    // 当前累加等待时间
    private long elapsedMillis;
    //是否允许获取验证码
    private boolean canRequestCode = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pass_certification;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar();
        // Created here because setPresenter is empty; attachView hands the presenter this activity
        // as its view.
        presenter = new ForgetPassPresenter();
        presenter.attachView(this);

    }

    @Override
    public void setPresenter(ForgetPassPresenter presenter) {

    }

    public void initTitleBar() {
        tb_titlebar.setTitleText("重置密码");
        tb_titlebar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.btn_reset_password, R.id.btn_get_verify_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            /**
             * 开始获取手机验证码
             */
            case R.id.btn_get_verify_code:
                //缓存用户填入的手机
                phone = et_phone.getText().toString();
                if (phone==null||phone.equals("")){
                    // A blank phone starts no countdown and sends no request, so the button stays
                    // clickable.
                    ToastUtils.showShort("请输入您的手机号码");
                }else {
                    //开始倒计时
                    startCountdown();
                    //发起网络请求,获取验证码
                    presenter.requestVerifyCode(phone);
                }
                break;

            /**
             * 重置密码,检查输入合法后发起请求
             */
            case R.id.btn_reset_password:
                // All three values are cached before any check, and only newPassword is sent; the
                // confirmation field is used only for the equality check below.
                certiCode = et_certi_code.getText().toString();
                phone = et_phone.getText().toString();
                newPassword = et_new_password.getText().toString();
                if (phone==null||phone.equals("")){
                    ToastUtils.showShort("请输入您的手机号码");
                }else if(certiCode==null||certiCode.equals("")){
                    ToastUtils.showShort("请输入验证码");
                }else if (et_new_password.getText().toString()==null||et_new_password_confirm.getText().toString()==null||et_new_password.getText().toString().equals("")||et_new_password_confirm.getText().toString().equals("")){
                    ToastUtils.showShort("请输入您的新密码,并确认您的密码");
                }else if (!et_new_password.getText().toString().equals(et_new_password_confirm.getText().toString())){
                    ToastUtils.showShort("您的密码和确认密码不一致");
                }else{
                    //点击重置密码按钮,发起网络请求
                    presenter.resetPassword(certiCode,phone,newPassword);
                }
                break;
        }
    }

    /**
     * Ticks every second starting at once: the first tick makes elapsedMillis 1000 and shows 19,
     * the 20th reaches 20000 and shows 0, which restores the button, and the 21st at 21000 cancels
     * the timer and sets canRequestCode true. Each tick hops to the main thread, so the timer
     * thread never touches views or the counter.
     */
    private void startCountdown() {
        // 重置计时
        elapsedMillis = 0;
        //每秒更新一次倒计时按钮
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        elapsedMillis += 1000;
                        // 界面关闭后也停止计时
                        if (elapsedMillis > (20 * 1000) || isFinishing()) {
                            timer.purge();
                            timer.cancel();
                            updateCountdownButton(0);
                            canRequestCode = true;
                        } else {
                            canRequestCode = false;
                            // Integer division: 7000 ms elapsed gives 20 - 7 = 13 seconds shown.
                            int second = (int) (20 - elapsedMillis / 1000);
                            updateCountdownButton(second);
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * 重置密码成功
     */
    public void onResetSuccess() {
        //提示重置成功
        ToastUtils.showShort("成功修改密码");
        finish();
    }

    /**
     * Zero or less restores the blue, clickable button; a positive value shows the seconds left on
     * a grey, unclickable one. The null check covers ticks that arrive after the binding's unbind
     * has set the field to null.
     */
    private void updateCountdownButton(int second) {
        if (btn_get_verify_code != null) {
            if (second <= 0) {
                btn_get_verify_code.setText("获取验证码");
                btn_get_verify_code.setBackgroundResource(R.drawable.shape_rounded_rectangle_blue_2);
                btn_get_verify_code.setClickable(true);
            } else {
                btn_get_verify_code.setText("获取验证码(" + second + ")");
                btn_get_verify_code.setBackgroundResource(R.drawable.shape_rounded_rectangle_grey);
                btn_get_verify_code.setClickable(false);
            }
        }

    }
}

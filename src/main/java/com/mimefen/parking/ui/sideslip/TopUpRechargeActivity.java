/*
 * Top-up screen. It shows the balance passed in the launching intent and lets the user type an
 * amount or tap one of six preset checkboxes, pick the AliPay or WeiXinPay path, and pay. The pay
 * button checks the amount and asks the server for a prepay payload through RechargePrepayRequest.
 * It then hands that payload to AliPay or WeiXinPay, with this activity as the Pay callback. The
 * text field and the presets share state: a non-empty edit unchecks every preset, and tapping a
 * preset writes its value into the field. During a request the pay button is disabled and a
 * loading dialog is shown. Leaving by the back key or the title bar sets RESULT_OK.
 */
package com.mimefen.parking.ui.sideslip;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mimefen.parking.R;
import com.mimefen.parking.base.BaseActivity;
import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.PrePaymentBean;
import com.mimefen.parking.bean.WeiXinPayBean;
import com.mimefen.parking.data.RemoteDataSourceByRetrofit;
import com.mimefen.parking.pay.AliPay;
import com.mimefen.parking.pay.Pay;
import com.mimefen.parking.pay.WeiXinPay;
import com.mimefen.parking.presenter.payment_presenter.PaymentPresenter;
import com.mimefen.parking.request_parameters.RechargePrepayRequest;
import com.mimefen.parking.utilscode.util.ToastUtils;
import com.mimefen.parking.widget.TitleBar;

public class TopUpRechargeActivity extends BaseActivity implements Pay.PayCallback {

    @BindView(R.id.tb_titlebar)
    TitleBar tb_titlebar;
    @BindView(R.id.et_money_number)
    EditText et_money_number;
    @BindView(R.id.cb_yuan_10)
    CheckBox cb_yuan_10;
    @BindView(R.id.cb_yuan_20)
    CheckBox cb_yuan_20;
    @BindView(R.id.cb_yuan_50)
    CheckBox cb_yuan_50;
    @BindView(R.id.cb_yuan_100)
    CheckBox cb_yuan_100;
    @BindView(R.id.cb_yuan_200)
    CheckBox cb_yuan_200;
    @BindView(R.id.cb_yuan_500)
    CheckBox cb_yuan_500;
    @BindView(R.id.rb_alipay_pay)
    RadioButton rb_alipay_pay;
    @BindView(R.id.rb_weixin_pay)
    RadioButton rb_weixin_pay;
    @BindView(R.id.btn_gopay)
    Button btn_gopay;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.rl_weixin_pay)
    RelativeLayout rl_weixin_pay;
    @BindView(R.id.rl_alipay_pay)
    RelativeLayout rl_alipay_pay;

    /**
     * balance is the raw extra from the intent. moneyAmount is the amount string sent with the
     * most recent prepay request.
     */
    private String balance;
    private String moneyAmount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_top_up_recharge;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar();
        initMoneyInput();
    }

    private void initMoneyInput() {
        // Precondition: the intent must carry a "balance" string extra that parses as a double.
        // For example, "12.5" is shown as 12.50. A missing extra or text that does not parse
        // throws here.
        balance = getIntent().getExtras().getString("balance");
        double doubleBalance = Double.parseDouble(balance);
        tv_balance.setText(String.format("当前余额 ¥: %.2f元", doubleBalance));

        et_money_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The button is enabled only while the field has text. Deleting the last digit
                // disables it and switches it to the gray background.
                if (charSequence.length() > 0) {
                    btn_gopay.setEnabled(true);
                    btn_gopay.setBackgroundResource(R.drawable.shape_lock_status);
                } else {
                    btn_gopay.setEnabled(false);
                    btn_gopay.setBackgroundResource(R.drawable.btn_lock_gray);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty edit clears all six presets, including the edit made by a preset
                // tap's own setText. That is why each preset case below calls setText before
                // checking its box.
                if (!TextUtils.isEmpty(et_money_number.getText().toString())) {
                    cb_yuan_10.setChecked(false);
                    cb_yuan_20.setChecked(false);
                    cb_yuan_50.setChecked(false);
                    cb_yuan_100.setChecked(false);
                    cb_yuan_200.setChecked(false);
                    cb_yuan_500.setChecked(false);
                }
            }
        });
    }

    @OnClick({R.id.cb_yuan_10, R.id.cb_yuan_20, R.id.cb_yuan_50, R.id.cb_yuan_100, R.id.cb_yuan_200,
            R.id.cb_yuan_500, R.id.rl_alipay_pay, R.id.rl_weixin_pay, R.id.rb_alipay_pay,
            R.id.rb_weixin_pay, R.id.btn_gopay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // setText fires the watcher, which unchecks every preset, so the tapped box is checked
            // again afterwards and the other five stay false. A tap on a box that is already
            // checked leaves it checked, because this case sets true after the box's own toggle.
            case R.id.cb_yuan_10:
                et_money_number.setText("10");
                cb_yuan_10.setChecked(true);
                cb_yuan_20.setChecked(false);
                cb_yuan_50.setChecked(false);
                cb_yuan_100.setChecked(false);
                cb_yuan_200.setChecked(false);
                cb_yuan_500.setChecked(false);
                break;
            case R.id.cb_yuan_20:
                et_money_number.setText("20");
                cb_yuan_10.setChecked(false);
                cb_yuan_20.setChecked(true);
                cb_yuan_50.setChecked(false);
                cb_yuan_100.setChecked(false);
                cb_yuan_200.setChecked(false);
                cb_yuan_500.setChecked(false);
                break;
            case R.id.cb_yuan_50:
                et_money_number.setText("50");
                cb_yuan_10.setChecked(false);
                cb_yuan_20.setChecked(false);
                cb_yuan_50.setChecked(true);
                cb_yuan_100.setChecked(false);
                cb_yuan_200.setChecked(false);
                cb_yuan_500.setChecked(false);
                break;
            case R.id.cb_yuan_100:
                et_money_number.setText("100");
                cb_yuan_10.setChecked(false);
                cb_yuan_20.setChecked(false);
                cb_yuan_50.setChecked(false);
                cb_yuan_100.setChecked(true);
                cb_yuan_200.setChecked(false);
                cb_yuan_500.setChecked(false);
                break;
            case R.id.cb_yuan_200:
                et_money_number.setText("200");
                cb_yuan_10.setChecked(false);
                cb_yuan_20.setChecked(false);
                cb_yuan_50.setChecked(false);
                cb_yuan_100.setChecked(false);
                cb_yuan_200.setChecked(true);
                cb_yuan_500.setChecked(false);
                break;
            case R.id.cb_yuan_500:
                et_money_number.setText("500");
                cb_yuan_10.setChecked(false);
                cb_yuan_20.setChecked(false);
                cb_yuan_50.setChecked(false);
                cb_yuan_100.setChecked(false);
                cb_yuan_200.setChecked(false);
                cb_yuan_500.setChecked(true);
                break;
            // The two radio buttons and their surrounding rows are kept mutually exclusive by hand
            // in these four cases, so the pay branch below reads only rb_weixin_pay.
            case R.id.rb_alipay_pay:
                rb_weixin_pay.setChecked(false);
                rb_alipay_pay.setChecked(true);
                break;
            case R.id.rb_weixin_pay:
                rb_weixin_pay.setChecked(true);
                rb_alipay_pay.setChecked(false);
                break;
            case R.id.rl_alipay_pay:
                rb_weixin_pay.setChecked(false);
                rb_alipay_pay.setChecked(true);
                break;
            case R.id.rl_weixin_pay:
                rb_weixin_pay.setChecked(true);
                rb_alipay_pay.setChecked(false);
                break;
            // The button is disabled at once so a second tap cannot start another request while
            // this one is pending. Each early return below re-enables it, and otherwise requestEnd
            // or payStatus does.
            case R.id.btn_gopay:
                btn_gopay.setEnabled(false);
                showLoadingDialog("正在支付...", false);
                // A typed amount takes priority and is sent as typed, for example "25.5". Only an
                // empty field falls back to getSelectedAmount. A preset can still be checked with
                // an empty field, because clearing the field does not uncheck the presets.
                if (!TextUtils.isEmpty(et_money_number.getText().toString())) {
                    moneyAmount = et_money_number.getText().toString();
                    cb_yuan_10.setChecked(false);
                    cb_yuan_20.setChecked(false);
                    cb_yuan_50.setChecked(false);
                    cb_yuan_100.setChecked(false);
                    cb_yuan_200.setChecked(false);
                    cb_yuan_500.setChecked(false);
                } else {
                    moneyAmount = "" + getSelectedAmount();
                }
                // A value below 0.01 (for example "0" or "-5") and text that does not parse as a
                // float (for example ".") both show the same toast, restore the button, close the
                // dialog and return before any request.
                try {
                    if (Float.parseFloat(moneyAmount) < 0.01F) {
                        ToastUtils.showToast("非法充值金额!");
                        btn_gopay.setEnabled(true);
                        dismissLoadingDialog();
                        return;
                    }
                } catch (Exception e) {
                    ToastUtils.showToast("非法充值金额!");
                    btn_gopay.setEnabled(true);
                    dismissLoadingDialog();
                    return;
                }
                // The WeiXin path runs only when its radio is checked. Otherwise, including when
                // neither radio is checked, the AliPay path runs.
                if (rb_weixin_pay.isChecked()) {
                    requestWeiXinPrepay(PaymentPresenter.PAY_WEIXIN, moneyAmount);
                } else {
                    requestAliPrepay(PaymentPresenter.PAY_ALIPAY, moneyAmount);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks the presets in ascending order and returns the first one checked, so only cb_yuan_200
     * checked gives 200. With none checked it returns 10.
     */
    private int getSelectedAmount() {
        if (cb_yuan_10.isChecked()) {
            return 10;
        } else if (cb_yuan_20.isChecked()) {
            return 20;
        } else if (cb_yuan_50.isChecked()) {
            return 50;
        } else if (cb_yuan_100.isChecked()) {
            return 100;
        } else if (cb_yuan_200.isChecked()) {
            return 200;
        } else if (cb_yuan_500.isChecked()) {
            return 500;
        } else {
            return 10;
        }
    }

    /**
     * The title-bar back arrow goes through finishWithResult, the same as the system back key.
     */
    public void initTitleBar() {
        tb_titlebar.setTitleText("充值");
        tb_titlebar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithResult();
            }
        });
    }

    /**
     * Builds the Retrofit service on each call and enqueues the request, so the callbacks below
     * arrive later. requestEnd restores the pay button and closes the dialog opened in the click
     * handler.
     */
    public void requestAliPrepay(int payType, String price) {
        RechargePrepayRequest prepayRequest = RemoteDataSourceByRetrofit.getInstance().getRetrofit()
                .create(RechargePrepayRequest.class);
        prepayRequest.rechargePrepay(payType, price)
                .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<PrePaymentBean<String>, Object>>(this) {
            @Override
            public void success(BaseBean<PrePaymentBean<String>, Object> response) {
                // The pay string is passed to AliPay unchanged. The outcome reaches payStatus
                // because this activity is set as the callback before pay is called.
                AliPay aliPay = new AliPay();
                aliPay.setPayCallback(TopUpRechargeActivity.this);
                aliPay.pay(TopUpRechargeActivity.this,
                        response.getData().getPayString());
            }

            @Override
            public void onUnLogin() {
                // A not-logged-in reply is handed to the inherited unLogin.
                TopUpRechargeActivity.this.unLogin();
            }

            @Override
            public void requestEnd() {
                btn_gopay.setEnabled(true);
                TopUpRechargeActivity.this.dismissLoadingDialog();
            }
        });
    }

    public void requestWeiXinPrepay(int payType, String price) {
        RechargePrepayRequest prepayRequest = RemoteDataSourceByRetrofit.getInstance().getRetrofit()
                .create(RechargePrepayRequest.class);
        // payType fills the same first argument as in requestAliPrepay. The click handler passes
        // PAY_WEIXIN (6) here.
        prepayRequest.rechargePrepay(payType, price)
                .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<PrePaymentBean<String>, Object>>(this) {
            @Override
            public void success(BaseBean<PrePaymentBean<String>, Object> response) {

                // On this path the pay string is JSON text that is parsed into WeiXinPayBean. Gson
                // throws here, inside the callback, if the text is not valid JSON for it.
                Gson gson = new Gson();
                WeiXinPayBean weiXinPayBean = gson.fromJson(response.getData().getPayString(), WeiXinPayBean.class);

                // WeiXinPay takes the activity in its constructor, while AliPay takes it as an
                // argument to pay.
                WeiXinPay weiXinPay = new WeiXinPay(TopUpRechargeActivity.this);
                weiXinPay.setPayCallback(TopUpRechargeActivity.this);
                weiXinPay.pay(weiXinPayBean);
            }

            @Override
            public void onUnLogin() {
                TopUpRechargeActivity.this.unLogin();
            }

            @Override
            public void requestEnd() {
                btn_gopay.setEnabled(true);
                TopUpRechargeActivity.this.dismissLoadingDialog();
            }
        });
    }

    /**
     * Routes the system back key through finishWithResult, so the caller gets RESULT_OK whether or
     * not a top-up happened.
     */
    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    /**
     * Sets RESULT_OK with no data intent. setResult has to come before finish for the result to
     * reach the caller.
     */
    private void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Turns the pay button back on each time the screen returns to the front, for example after
     * leaving a payment app, even when the field is empty.
     */
    @Override
    protected void onResume() {
        super.onResume();
        btn_gopay.setEnabled(true);
    }

    /**
     * On paySuccess the screen closes with RESULT_OK. Any other status keeps it open so the user
     * can try again. The setEnabled call after finishWithResult still runs, because finish does
     * not end this method.
     */
    @Override
    public void payStatus(Pay.PayStatus payStatus) {
        switch (payStatus) {
            case paySuccess:
                finishWithResult();
                btn_gopay.setEnabled(true);
                break;
            default:
                btn_gopay.setEnabled(true);
                break;
        }
    }

}

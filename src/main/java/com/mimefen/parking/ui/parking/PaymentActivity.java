/*
 * Shows an order's amount and optional order number, lets the user pick one of three payment
 * methods, and hands payment to a PaymentPresenter chosen by the WHAT_TO_PAY extra. A value of 1
 * picks ReservePayPresenter and 3 picks VipPaymentPresenter. A value of 2 picks
 * ParkingPaymentPresenter and gives it the OUT, UCID and SLUICECODE extras. The presenter then
 * receives this view and ORDER_ID and is asked for the account balance. If the extra is missing,
 * the activity finishes. Both back paths go to presenter.back. resetPayButton re-enables the pay
 * button that a pay click locks.
 */
package com.mimefen.parking.ui.parking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimefen.parking.BaseView;
import com.mimefen.parking.R;
import com.mimefen.parking.base.BaseActivity;
import com.mimefen.parking.presenter.payment_presenter.ParkingPaymentPresenter;
import com.mimefen.parking.presenter.payment_presenter.PaymentPresenter;
import com.mimefen.parking.presenter.payment_presenter.ReservePayPresenter;
import com.mimefen.parking.presenter.payment_presenter.VipPaymentPresenter;
import com.mimefen.parking.widget.TitleBar;

public class PaymentActivity extends BaseActivity implements BaseView<PaymentPresenter> {

    @BindView(R.id.tb_titlebar) TitleBar tb_titlebar;
    @BindView(R.id.order_number) TextView order_number;
    @BindView(R.id.amount_of_payment) TextView amount_of_payment;
    @BindView(R.id.rl_order_number) RelativeLayout rl_order_number;
    @BindView(R.id.rb_remaining_sum) RadioButton rb_remaining_sum;
    @BindView(R.id.rb_weixin_pay) RadioButton rb_weixin_pay;
    @BindView(R.id.rb_alipay_pay) RadioButton rb_alipay_pay;
    @BindView(R.id.statement_of_payment) TextView statement_of_payment;
    @BindView(R.id.btn_gopay) Button btn_gopay;
    @BindView(R.id.tv_balance) TextView tv_balance;

    /**
     * Holds the three buttons in a fixed order. onClick scans them to find the checked one and to
     * keep at most one checked.
     */
    RadioButton[] paymentOptions;
    /**
     * These values become the tags of rb_remaining_sum, rb_weixin_pay and rb_alipay_pay, and
     * presenter.pay receives them unchanged.
     */
    private static final int REMAINING_SUM_TAG = 5;
    private static final int WEIXIN_TAG = 6;
    private static final int ALIPAY_TAG = 8;
    private PaymentPresenter presenter;

    @Override public void initData(Bundle savedInstanceState) {

        initTitleBar();
        paymentOptions = new RadioButton[] { rb_remaining_sum, rb_weixin_pay, rb_alipay_pay };

        Intent intent = getIntent();
        String orderId = intent.getStringExtra("ORDER_ID");
        String amount = intent.getStringExtra("AMOUNT_OF_PAYMENT");
        String orderNumber = intent.getStringExtra("ORDER_NUMBER");
        // With no order number, the whole row is hidden instead of showing an empty field.
        if (orderNumber != null) {
            order_number.setText(orderNumber);
        } else {
            rl_order_number.setVisibility(View.GONE);
        }

        amount_of_payment.setText(String.format("￥%s", amount));

        // -1 stands for "no extra given", which sends control to the finish branch below.
        int whatToPay = intent.getIntExtra("WHAT_TO_PAY", -1);

        if (whatToPay != -1) {
            switch (whatToPay) {
                case 1:
                    presenter = new ReservePayPresenter();
                    statement_of_payment.setText("停车位预约");
                    break;
                case 2:

                    String out = intent.getStringExtra("OUT");
                    String ucid = intent.getStringExtra("UCID");
                    String sluicecode = intent.getStringExtra("SLUICECODE");
                    presenter = new ParkingPaymentPresenter();
                    presenter.setUcid(ucid);
                    presenter.setOut(out);
                    presenter.setSluicecode(sluicecode);
                    statement_of_payment.setText("停车订单");
                    break;
                case 3:

                    presenter = new VipPaymentPresenter();
                    statement_of_payment.setText("购买VIP");
                    break;
                default:
                    break;
            }

            // The presenter receives the view and the order id before its long-connect callback is
            // set up and the balance is requested.
            presenter.setView(this);
            presenter.setOrderNumber(orderId);
            presenter.initLongConnectCallback();
            // The tags are set only on this path. onClick casts them to Integer when paying.
            rb_remaining_sum.setTag(REMAINING_SUM_TAG);
            rb_weixin_pay.setTag(WEIXIN_TAG);
            rb_alipay_pay.setTag(ALIPAY_TAG);
            presenter.accountBalance();
        } else {
            finish();
        }
    }

    private void initTitleBar() {

        tb_titlebar.setTitleText("支付");
        tb_titlebar.getBackView().setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {

                // The title back arrow and onBackPressed both defer to the presenter.
                // onBackPressed does not call super, so the system back key does not close the
                // screen by itself.
                presenter.back();
            }
        });
    }

    @Override public void setPresenter(PaymentPresenter presenter) {

    }

    @Override public int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override public void onBackPressed() {

        presenter.back();
    }

    @OnClick({ R.id.btn_gopay, R.id.rb_remaining_sum, R.id.rb_weixin_pay, R.id.rb_alipay_pay })
    public void onClick(View v) {
        if (v.getId() == R.id.btn_gopay) {
            // The first checked option wins. If none is checked, the click does nothing and shows
            // no message.
            for (RadioButton r : paymentOptions) {
                if (r.isChecked()) {
                    showLoadingDialog("正在支付...", true);
                    // The button stays disabled and grey until resetPayButton is called.
                    btn_gopay.setEnabled(false);
                    btn_gopay.setBackgroundResource(R.drawable.btn_lock_gray);
                    presenter.pay((Integer) r.getTag());
                    return;
                }
            }
        } else {
            // 单选
            for (RadioButton r : paymentOptions) {
                // Clears all three and then checks the tapped one, so exactly one option is
                // checked after any radio tap.
                r.setChecked(false);
            }
            // Every id bound here except btn_gopay is a RadioButton, and btn_gopay is handled in
            // the first branch.
            if (v instanceof RadioButton) {
                ((RadioButton) v).setChecked(true);
            }
        }
    }

    public void showBalance(double balance) {

        // Always two decimals: a balance of 12.5 shows as 12.50 after the prefix.
        tv_balance.setText(String.format("剩余￥%.2f",balance));
    }

    public void resetPayButton() {
        btn_gopay.setEnabled(true);
        // Restores the normal background and closes the loading dialog that the pay click opened.
        btn_gopay.setBackgroundResource(R.drawable.shape_lock_status);
        dismissLoadingDialog();
    }
}

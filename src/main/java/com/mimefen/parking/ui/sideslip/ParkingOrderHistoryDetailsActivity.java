/*
 * Shows one parking order's details and lets the user choose a coupon before paying. initData
 * reads indentId and the optional OUT and SLUICECODE extras, creates a
 * ParkingOrderHistoryDetailsPresenter with this activity and asks it to load the order. The
 * presenter fills the screen through the public setters and holds the coupon list, the chosen
 * coupon id and the loaded order. Choosing a coupon opens SelectCouponActivity with the list as
 * JSON; the UCID that comes back is stored in the presenter and used to recompute the amount
 * shown.
 */
package com.mimefen.parking.ui.sideslip;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mimefen.parking.BaseView;
import com.mimefen.parking.R;
import com.mimefen.parking.base.BaseActivity;
import com.mimefen.parking.bean.CouponBean;
import com.mimefen.parking.bean.TripBean;
import com.mimefen.parking.presenter.ParkingOrderHistoryDetailsPresenter;
import com.mimefen.parking.ui.parking.PaymentActivity;
import com.mimefen.parking.widget.TitleBar;

/**
 * 停车订单详情
 */
public class ParkingOrderHistoryDetailsActivity extends BaseActivity implements BaseView<ParkingOrderHistoryDetailsPresenter> {

    /**
     * Matched in onActivityResult to tell the coupon picker's reply apart.
     */
    private static final int REQUEST_CODE_COUPON = 0;

    @BindView(R.id.tb_titlebar)
    TitleBar tb_titlebar;
    @BindView(R.id.tv_park_name)
    TextView tv_park_name;//停车场名称
    @BindView(R.id.tv_location)
    TextView tv_location;//车位编号
    @BindView(R.id.tv_parking_duration)
    TextView tv_parking_duration;//停车时长
    @BindView(R.id.tv_indent)
    TextView tv_indent;//订单编号
    @BindView(R.id.tv_parking_charge_label)
    TextView tv_parking_charge_label;
    @BindView(R.id.tv_parking_charge)
    TextView tv_parking_charge;//停车计费
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;//下单时间
    @BindView(R.id.tv_deposit_deduction)
    TextView tv_deposit_deduction;//定金抵扣
    @BindView(R.id.tv_timeout_charge_label)
    TextView tv_timeout_charge_label;
    @BindView(R.id.tv_timeout_charge)
    TextView tv_timeout_charge;//超时计费
    @BindView(R.id.tv_payment_method)
    TextView tv_payment_method;//支付方式
    @BindView(R.id.tv_real_payment)
    TextView tv_real_payment;//实付
    @BindView(R.id.rl_coupon)
    RelativeLayout rl_coupon;//优惠券入口
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.tv_order_status)
    TextView tv_order_status;

    private ParkingOrderHistoryDetailsPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_parking_order_history_details;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupTitleBar();

        // "OUT" and "SLUICECODE" come only from the gate screens; both are null otherwise.
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras, and indentId names the order the presenter
        // loads.
        String indentId = bundle.getString("indentId");

        presenter = new ParkingOrderHistoryDetailsPresenter(this);
        // Set before loading: out is read when the order arrives.
        presenter.setOut(bundle.getString("OUT"));
        presenter.setSluiceCode(bundle.getString("SLUICECODE"));
        presenter.loadOrder(indentId);
    }

    public void setupTitleBar() {
        tb_titlebar.setTitleText("停车订单");
        tb_titlebar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setPresenter(ParkingOrderHistoryDetailsPresenter presenter) {

    }

    @OnClick({R.id.rl_coupon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_coupon:
                // Nothing to pick from when the order has no usable coupon.
                if (presenter.getCoupons().isEmpty()) return;
                Intent intent = new Intent(this, SelectCouponActivity.class);
                // The picker gets a JSON copy of the list, so it never touches the presenter's
                // CouponBean objects, and its choice comes back only as the UCID string.
                intent.putExtra("COUPON_LIST", new Gson().toJson(presenter.getCoupons()));
                startActivityForResult(intent, REQUEST_CODE_COUPON);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_COUPON && resultCode == RESULT_OK && data != null) {
            // "" means no coupon is used.
            String ucid = data.getStringExtra("UCID");
            // The presenter keeps the chosen id; the loop below only updates the selected flags
            // and picks the label.
            presenter.setCouponId(ucid);
            CouponBean chosen = null;
            for (CouponBean coupon : presenter.getCoupons()) {
                // Every coupon's flag is rewritten, so an earlier choice is cleared and only
                // coupons whose id equals ucid end up selected; if none match, chosen stays null.
                coupon.setSelect(coupon.getU_coupons_id().equals(ucid));
                if (coupon.isSelect()) {
                    chosen = coupon;
                }
            }
            if (chosen != null) {
                showCoupon(chosen);
            } else {
                // This label also covers a returned id that matches no coupon in the list.
                tv_coupon.setText("不使用优惠券");
            }
            // The amount is recomputed only after the order has loaded; before that, the amount
            // label keeps its previous text.
            if (presenter.getParkingOrder() != null) {
                setRealPayment("实付￥" + presenter.calculateAmount(ucid));
            }
        }
    }

    /**
     * These setters only write text into the bound views; the presenter decides which texts and
     * labels to show.
     */
    public void setParkingName(String name) {
        tv_park_name.setText(name);
    }

    public void setParkingLotCode(String code) {
        tv_location.setText(code);
    }

    public void setParkingDuration(String duration) {
        tv_parking_duration.setText(duration);
    }

    public void setOrderNumber(String orderNumber) {
        tv_indent.setText(orderNumber);
    }

    public void setParkingCharge(String label, String value) {
        tv_parking_charge_label.setText(label);
        tv_parking_charge.setText(value);
    }

    public void setStartTime(String text) {
        tv_start_time.setText(text);
    }

    public void setEndTime(String text) {
        tv_end_time.setText(text);
    }

    public void setOrderTime(String text) {
        tv_create_time.setText(text);
    }

    public void setDepositDeduction(String text) {
        tv_deposit_deduction.setText(text);
    }

    public void setTimeoutCharge(String label, String value) {
        tv_timeout_charge_label.setText(label);
        tv_timeout_charge.setText(value);
    }

    public void setPaymentMethod(String text) {
        tv_payment_method.setText(text);
    }

    public void setRealPayment(String text) {
        tv_real_payment.setText(text);
    }

    /**
     * An empty text hides the status line; a null listener leaves it without action.
     */
    public void setOrderStatus(String text, View.OnClickListener listener) {
        // TextUtils.isEmpty treats null and an empty string alike, so both hide the status line.
        tv_order_status.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        tv_order_status.setText(text);
        tv_order_status.setOnClickListener(listener);
    }

    /**
     * hideCouponEntry, showCoupon and showNoCoupon are the three states of the coupon row; the
     * last two make the row visible again after it has been hidden.
     */
    public void hideCouponEntry() {
        rl_coupon.setVisibility(View.GONE);
    }

    public void showCoupon(CouponBean coupon) {
        rl_coupon.setVisibility(View.VISIBLE);
        // Example: a coupon named X with amount 5 shows as "X -￥5".
        tv_coupon.setText(String.format("%s -￥%s", coupon.getCouponame(), coupon.getCouponsfee().getAmount()));
    }

    public void showNoCoupon() {
        rl_coupon.setVisibility(View.VISIBLE);
        tv_coupon.setText("暂无可用优惠券");
    }

    /**
     * order must be the loaded parking order, since its id and order code become ORDER_ID and
     * ORDER_NUMBER.
     */
    public void navigateToPayment(TripBean.ParkingordersBean order, String couponId, String sluiceCode, String out) {
        // WHAT_TO_PAY 2 is a parking order; PaymentActivity hands OUT, UCID and SLUICECODE on.
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("ORDER_ID", order.getU_parkingorders_id());
        intent.putExtra("ORDER_NUMBER", order.getOrdercode());
        // The amount is recomputed from couponId when the user leaves for payment and is sent as a
        // String, not a number.
        intent.putExtra("AMOUNT_OF_PAYMENT", String.valueOf(presenter.calculateAmount(couponId)));
        intent.putExtra("WHAT_TO_PAY", 2);
        intent.putExtra("OUT", out);
        intent.putExtra("UCID", couponId);
        intent.putExtra("SLUICECODE", sluiceCode);
        startActivity(intent);
    }
}

/*
 * Drives the parking-order detail screen. loadOrder fetches one order and fills names, charge and
 * times, then showOrderStatus chooses the visible charges and the action button from the status
 * code. For unpaid statuses it also calls loadCouponDetail, which stores the usable coupons and
 * preselects the most favourable one into couponId. pay reads that shared couponId together with
 * out and sluiceCode, which the activity sets beforehand. If the order costs nothing after the
 * coupon, pay settles it by balance; otherwise it hands off to the payment screen.
 */
package com.mimefen.parking.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.mimefen.parking.BasePresenter;
import com.mimefen.parking.BaseView;
import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.CouponBean;
import com.mimefen.parking.bean.TripBean;
import com.mimefen.parking.bean.UseFalCouponBean;
import com.mimefen.parking.data.RemoteDataSourceByRetrofit;
import com.mimefen.parking.helper.ClickGuard;
import com.mimefen.parking.helper.DateUtils;
import com.mimefen.parking.presenter.payment_presenter.PaymentPresenter;
import com.mimefen.parking.request_parameters.ParkingOrderByIdApi;
import com.mimefen.parking.request_parameters.UParkingPrePayRequest;
import com.mimefen.parking.request_parameters.UsefulCouponsApi;
import com.mimefen.parking.ui.MainActivity;
import com.mimefen.parking.ui.sideslip.ParkingOrderHistoryDetailsActivity;
import com.mimefen.parking.utilscode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ParkingOrderHistoryDetailsPresenter implements BasePresenter {
    ParkingOrderHistoryDetailsActivity view;
    /**
     * Stays null until loadOrder succeeds. pay does nothing while it is null; a direct call to
     * calculateAmount before that would throw NullPointerException.
     */
    private TripBean.ParkingordersBean parkingOrder;
    private String out;
    /**
     * An empty string means no coupon. The value is replaced by loadCouponDetail's preselection or
     * by setCouponId.
     */
    private String couponId = "";
    private String sluiceCode = "";
    /**
     * Starts empty and is replaced only when the coupon request returns a non-empty list.
     */
    private List<CouponBean> coupons = new ArrayList<>();

    public List<CouponBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponBean> coupons) {
        this.coupons = coupons;
    }

    public void setSluiceCode(String sluiceCode) {
        this.sluiceCode = sluiceCode;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public TripBean.ParkingordersBean getParkingOrder() {
        return parkingOrder;
    }

    public ParkingOrderHistoryDetailsPresenter(ParkingOrderHistoryDetailsActivity view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    public void loadOrder(String orderId) {
        view.showLoadingDialog("正在加载...", true);
        RemoteDataSourceByRetrofit.getInstance().getRetrofit()
                .create(ParkingOrderByIdApi.class)
                .getParkingOrderById(orderId)
                .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<TripBean.ParkingordersBean, Object>>(view) {
                    @Override
                    public void success(BaseBean<TripBean.ParkingordersBean, Object> bean) {
                        parkingOrder = bean.getData();
                        view.setParkingName(parkingOrder.getParkingname());
                        view.setParkingLotCode(parkingOrder.getParkingcode());
                        view.setParkingDuration(parkingOrder.getParkpoor());
                        view.setOrderNumber(parkingOrder.getOrdercode());
                        view.setParkingCharge("停车计费","￥" + parkingOrder.getOrdertotal());

                        String start = "开始停车时间：";
                        String end = "结束停车时间：";
                        // The start time uses intime, falls back to lockdown when intime is empty,
                        // and shows "-" when both are missing.
                        if (!TextUtils.isEmpty(parkingOrder.getIntime())) {
                            start += DateUtils.formatDateMinute(parkingOrder.getIntime());
                        } else if (parkingOrder.getLockdown() != null && !parkingOrder.getLockdown().isEmpty()) {
                            start += DateUtils.formatDateMinute(parkingOrder.getLockdown());
                        } else {
                            start += "-";
                        }
                        view.setStartTime(start);

                        // The end time follows the same fallback: outtime, then lockup, then "-".
                        if (!TextUtils.isEmpty(parkingOrder.getOuttime())) {
                            end += DateUtils.formatDateMinute(parkingOrder.getOuttime());
                        } else if (parkingOrder.getLockup() != null && !parkingOrder.getLockup().isEmpty()) {
                            end += DateUtils.formatDateMinute(parkingOrder.getLockup());
                        } else {
                            end += "-";
                        }
                        view.setEndTime(end);

                        String createDate = "下单时间：";
                        createDate += DateUtils.formatDateMinute(parkingOrder.getCreatedate());
                        view.setOrderTime(createDate);
                        // Runs last, so for statuses 1–6, 9 and 10 its setParkingCharge call
                        // replaces the total set a few lines above.
                        showOrderStatus(parkingOrder);
                    }

                    @Override
                    public void requestEnd() {
                        view.dismissLoadingDialog();
                    }

                    @Override
                    public void onUnLogin() {
                        view.unLogin();
                    }
                });
    }

    public void showOrderStatus(TripBean.ParkingordersBean order) {
        // Any status code not listed here adds nothing beyond what loadOrder already filled in.
        switch (order.getOrderstatus()) {
            case 0:
            case 7:
                // Statuses 0 and 7 both pass 7. loadCouponDetail treats only 8 differently.
                loadCouponDetail(order.getU_parkingorders_id(), 7);
                // A zero deposit leaves the deduction line blank; any other deposit shows as a
                // negative amount.
                view.setDepositDeduction((order.getBespeakpay() == 0 ? "" : "-￥" + order.getBespeakpay()));
                view.setTimeoutCharge("超时计费", "");
                view.setPaymentMethod("");
                if ("1".equals(out)) {
                    // The lambda reads the couponId field when it is clicked, not when it is
                    // created. A coupon preselected after the request returns is therefore used.
                    view.setOrderStatus("去付款 >", v -> pay(couponId, out));
                } else {
                    view.setOrderStatus("停车中，可预先支付 >", v -> pay(couponId, out));
                }

                break;
            case 4:
            case 5:
            {
                loadCouponDetail(order.getU_parkingorders_id(), 4);
                view.setRealPayment("实付￥" + order.getOrderpay());
                view.setDepositDeduction((order.getBespeakpay() == 0 ? "" : "-￥" + order.getBespeakpay()));
                view.setTimeoutCharge("超时计费", "");
                view.setParkingCharge("停车计费", String.format("￥%s", order.getFee()));
                view.setPaymentMethod("");
                view.setOrderStatus("您还未付款 >", v -> pay(couponId, out));
                break;
            }
            case 6:
            case 9:
            case 10:
                view.setRealPayment("实付￥" + order.getOrderpay());
                view.setTimeoutCharge("超时计费", "");
                view.setDepositDeduction((order.getBespeakpay() == 0 ? "" : "-￥" + order.getBespeakpay()));
                view.setParkingCharge("停车计费", String.format("￥%s", order.getFee()));
                view.setPaymentMethod("在线支付");
                // Paid statuses hide coupon selection and clear the action, so no payment can
                // start from this screen.
                view.hideCouponEntry();
                view.setOrderStatus("", null);
                break;
            case 8: {
                //补缴尾款
                loadCouponDetail(order.getU_parkingorders_id(), 8);
                view.setDepositDeduction((order.getBespeakpay() == 0 ? "" : "-￥" + order.getBespeakpay()));
                view.setPaymentMethod("");
                view.setOrderStatus("您未及时出停车场，请补缴尾款 >", v -> pay(couponId, out));
                break;
            }
            case 1://正常在停中
            case 2:
            case 3: {
                view.setDepositDeduction("");
                view.hideCouponEntry();
                view.setRealPayment("");
                view.setPaymentMethod("");
                view.setTimeoutCharge("超时计费", "");
                view.setParkingCharge("当前停车计费", String.format("￥%s", order.getFee()));
                view.setOrderStatus("停车中 >", clickedView -> {
                    // Ignores rapid repeated taps so MainActivity is not launched twice.
                    if (!ClickGuard.isRapidRepeat()) {
                        Intent intent = new Intent(view, MainActivity.class);
                        view.startActivity(intent);
                    }
                });
                break;
            }
        }
    }

    /**
     * Starts from orderpay and subtracts the matching coupon's amount, floored at zero. For
     * example, orderpay 10 with a 12 coupon gives max(0, -2) = 0. An empty couponId returns
     * orderpay unchanged.
     */
    public double calculateAmount(String couponId) {
        double amount = parkingOrder.getOrderpay();
        if (!TextUtils.isEmpty(couponId)) {
            for (CouponBean coupon : getCoupons()) {
                if (coupon.getU_coupons_id().equals(couponId)) {
                    amount = Math.max(0, amount - coupon.getCouponsfee().getAmount());
                }
            }
        }
        return amount;
    }

    public void pay(String couponId, String out) {
        if (parkingOrder != null) {
            // Only an exact zero, such as a coupon covering the full amount, takes the balance
            // route. Any remainder opens the payment screen.
            if (calculateAmount(couponId) == 0) {
                // Null values for coupon and out are normalized to "" before the request is sent.
                String ucid = TextUtils.isEmpty(couponId)
                        ? "" : couponId;

                String outFlag = TextUtils.isEmpty(out)
                        ? "" : out;

                RemoteDataSourceByRetrofit.getInstance().getRetrofit().create(UParkingPrePayRequest.class)
                        .prePayUParking(PaymentPresenter.PAY_BALANCE,
                                parkingOrder.getU_parkingorders_id(),
                                sluiceCode,
                                ucid,
                                outFlag)
                        .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<String, Object>>(view) {

                            @Override
                            public void success(BaseBean<String, Object> bean) {
                                ToastUtils.show("支付成功");
                                Intent intent = new Intent(view, MainActivity.class);
                                intent.putExtra("RESULT_CODE", 1);
                                view.startActivity(intent);
                            }

                            @Override
                            public void onUnLogin() {
                                view.unLogin();
                            }
                        });
            } else {
                // The payment screen receives the same coupon, sluice code and out flag, so it can
                // repeat the calculation there.
                view.navigateToPayment(parkingOrder, couponId, sluiceCode, out);
            }
        }
    }

    public void loadCouponDetail(String indentId, int status) {
        // This loading dialog cannot be cancelled (false), unlike the one in loadOrder.
        view.showLoadingDialog("正在加载...", false);
        RemoteDataSourceByRetrofit.getInstance().getRetrofit()
                .create(UsefulCouponsApi.class)
                .getUsefulCoupons(indentId)
                .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<UseFalCouponBean, CouponBean>>(view) {
                    @Override
                    public void success(BaseBean<UseFalCouponBean, CouponBean> bean) {
                        UseFalCouponBean order = bean.getData();
                        List<CouponBean> list = bean.getList();
                        if (order != null) {
                            view.setParkingCharge("停车总计费", "￥" + order.getPorder().getTotalFee());
                            view.setRealPayment("实付￥" + order.getPorder().getActualPay());
                            // For status 8 the overtime fee replaces both the timeout charge and
                            // the paid-amount text set just above.
                            if (status == 8) {
                                view.setTimeoutCharge("超时计费", "￥" + order.getPorder().getOvertimeFee());
                                view.setRealPayment("超时实付￥" + order.getPorder().getOvertimeFee());
                            }
                        }

                        if (list != null && !list.isEmpty()) {
                            setCoupons(list);
                            for (CouponBean coupon : list) {
                                // The first coupon flagged mostfavorable is marked selected and
                                // shown. If none is flagged, couponId keeps its earlier value and
                                // no coupon is displayed.
                                if (coupon.getMostfavorable() == 1) {
                                    // The qualified this writes the presenter's field, which the
                                    // pay lambdas read later.
                                    ParkingOrderHistoryDetailsPresenter.this.couponId = coupon.getU_coupons_id();
                                    coupon.setSelect(true);
                                    view.showCoupon(coupon);
                                    break;

                                }
                            }
                        } else {
                            view.showNoCoupon();
                        }
                    }

                    @Override
                    public void onUnLogin() {
                        view.unLogin();
                    }

                    @Override
                    public void onDataNotAvailable(BaseBean<UseFalCouponBean, CouponBean> bean) {
                        // With no data only the "no coupon" state is shown; the stored coupons
                        // list is left unchanged.
                        view.showNoCoupon();
                    }

                    @Override
                    public void requestEnd() {
                        view.dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void setView(BaseView baseView) {
        attachView((ParkingOrderHistoryDetailsActivity) baseView);
    }

    public void attachView(ParkingOrderHistoryDetailsActivity view) {

    }

    public void setOut(String out) {
        this.out = out;
    }
}

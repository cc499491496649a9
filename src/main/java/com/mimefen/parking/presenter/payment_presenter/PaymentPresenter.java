/*
 * Subclasses supply the prepay request in pay and the success screen in onPaySuccess, and the
 * setters must fill the order fields first. A success can arrive three ways: a wallet prepay
 * answer, a billing SDK result through payStatus, or a WebSocket push. All three meet in
 * paySucceeded, whose paid flag lets only the first one through. Any other outcome resets the pay
 * button so the user can retry. Both success and back remove the WebSocket listener.
 */
package com.mimefen.parking.presenter.payment_presenter;

import com.mimefen.parking.BasePresenter;
import com.mimefen.parking.BaseView;
import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.Balance;
import com.mimefen.parking.bean.WeiXinPayBean;
import com.mimefen.parking.data.RemoteDataSourceByRetrofit;
import com.mimefen.parking.data.WebSocketManager;
import com.mimefen.parking.pay.AliPay;
import com.mimefen.parking.pay.Pay;
import com.mimefen.parking.pay.WeiXinPay;
import com.mimefen.parking.request_parameters.AccountBalanceApi;
import com.mimefen.parking.ui.parking.PaymentActivity;

/**
 * Pays one order for PaymentActivity. A wallet payment (5) is settled by the backend's prepay
 * answer itself; WeChat (6) and Alipay (8) hand the backend's order to the billing SDK. Each kind
 * of order brings its own prepay request and success screen.
 */
public abstract class PaymentPresenter implements BasePresenter, Pay.PayCallback {
    /**
     * 支付方式，与 PaymentActivity 单选按钮的 tag 一致
     */
    public static final int PAY_BALANCE = 5;
    public static final int PAY_WEIXIN = 6;
    public static final int PAY_ALIPAY = 8;

    /**
     * Set through setView or attachView; the PrePayCallBack constructor and every view call read
     * it.
     */
    protected PaymentActivity view;
    /**
     * 要支付的预约单、停车订单或VIP卡的 id
     */
    protected String orderNumber;
    /**
     * This class never reads ucid, out or sluicecode itself; they are passed through to the
     * subclasses' prepay requests as given.
     */
    protected String ucid;
    protected String out;
    protected String sluicecode;
    /**
     * Once true it stays true for this presenter's lifetime, so a reused presenter never reports a
     * second success.
     */
    private boolean paid = false;

    @Override
    public void start() {

    }

    @Override
    public void setView(BaseView baseView) {
        attachView((PaymentActivity) baseView);
    }

    public void attachView(PaymentActivity paymentActivity) {
        view = paymentActivity;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setUcid(String ucid) {
        this.ucid = ucid;
    }

    public void setOut(String out) {
        this.out = out;
    }

    public void setSluicecode(String sluicecode) {
        this.sluicecode = sluicecode;
    }

    /**
     * 长连接推送 code 4：订单已支付
     */
    public void initLongConnectCallback() {
        // Every message received is taken as a payment, without looking at its content.
        WebSocketManager.getInstance().setSingleListener(message -> paySucceeded());
    }

    /**
     * 获取钱包余额
     */
    public void accountBalance() {
        RemoteDataSourceByRetrofit.getInstance().getRetrofit()
                .create(AccountBalanceApi.class)
                .getAccountBalance()
                .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<Balance, Object>>(view) {
                    @Override
                    public void success(BaseBean<Balance, Object> bean) {
                        // The balance is passed to the view as the response gives it.
                        view.showBalance(bean.getData().getSurplusmoney());
                    }

                    @Override
                    public void onUnLogin() {
                        view.unLogin();
                    }
                });
    }

    /**
     * 按支付方式（5 余额，6 微信，8 支付宝）支付
     */
    public abstract void pay(int payType);

    /**
     * 支付成功后跳转到该类订单的成功页
     */
    protected abstract void onPaySuccess();

    public void back() {
        // Removes the listener set in initLongConnectCallback before the screen is finished.
        WebSocketManager.getInstance().setSingleListener(null);
        view.finish();
    }

    @Override
    public void payStatus(Pay.PayStatus payStatus) {
        // Any status other than paySuccess only resets the button; the order stays unpaid, so
        // another attempt can still succeed.
        switch (payStatus) {
            case paySuccess:
                paySucceeded();
                break;
            default:
                view.resetPayButton();
                break;
        }
    }

    /**
     * 支付只处理一次：余额支付的应答、SDK 回调和长连接推送可能都会到达
     */
    protected void paySucceeded() {
        // For example, a wallet answer followed by a push: the first call sets paid and opens the
        // success screen, and the second returns here at once.
        if (paid) {
            return;
        }
        paid = true;
        // The listener is dropped before onPaySuccess, so a later push no longer reaches
        // paySucceeded.
        WebSocketManager.getInstance().setSingleListener(null);
        view.dismissLoadingDialog();
        onPaySuccess();
    }

    protected void payByWeiXin(WeiXinPayBean weiXinPayBean) {
        // Creates a new SDK wrapper on each attempt, with this presenter as its callback, so the
        // result comes back through payStatus.
        WeiXinPay weiXinPay = new WeiXinPay(view);
        weiXinPay.setPayCallback(this);
        weiXinPay.pay(weiXinPayBean);
    }

    /**
     * 预支付成功后：支付宝用订单串去付款；余额支付时后台已扣款
     */
    protected void payByAliOrBalance(int payType, String orderString) {
        // Every type other than Alipay, meaning the wallet here, is counted as paid from the
        // prepay answer alone.
        if (payType == PAY_ALIPAY) {
            payByAli(orderString);
        } else {
            paySucceeded();
        }
    }

    protected void payByAli(String orderString) {
        AliPay aliPay = new AliPay();
        aliPay.setPayCallback(this);
        aliPay.pay(view, orderString);
    }

    /**
     * 预支付请求的回调：成功由各类订单处理，其余情况恢复支付按钮
     */
    protected abstract class PrePayCallBack<T extends BaseBean> extends RemoteDataSourceByRetrofit.RemoteDataCallBack<T> {

        protected PrePayCallBack() {
            // Passes the outer view, so the view must be attached before any prepay callback is
            // created.
            super(view);
        }

        @Override
        public void onDataNotAvailable(T bean) {
            // Keeps the base handling of the answer, then lets the user press pay again.
            super.onDataNotAvailable(bean);
            view.resetPayButton();
        }

        @Override
        public void fail(String errorMessage) {
            // Unlike onDataNotAvailable, this does not call the base fail and only resets the
            // button.
            view.resetPayButton();
        }

        @Override
        public void onUnLogin() {
            // The button is reset first, so it is usable again if the user comes back after
            // logging in.
            view.resetPayButton();
            view.unLogin();
        }
    }
}

/*
 * Starts payment of a VIP parking card and then shows the purchase success screen. Unlike the
 * booking flow, one prepay request serves every pay type and always returns a String. Only in the
 * WeChat case is that String parsed with Gson into a WeiXinPayBean before it goes to payByWeiXin.
 */
package com.mimefen.parking.presenter.payment_presenter;

import android.content.Intent;

import com.google.gson.Gson;
import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.ParkVipCardOrderBean;
import com.mimefen.parking.bean.WeiXinPayBean;
import com.mimefen.parking.data.RemoteDataSourceByRetrofit;
import com.mimefen.parking.request_parameters.ParkCardPrePayRequest;
import com.mimefen.parking.ui.parking.VipPurchaseSuccessActivity;

/**
 * Buys a VIP card (WHAT_TO_PAY 3); the order id is u_parkingcard_id.
 */
public class VipPaymentPresenter extends PaymentPresenter {

    public VipPaymentPresenter() {
    }

    @Override
    public void pay(int payType) {
        RemoteDataSourceByRetrofit.getInstance().getRetrofit()
                .create(ParkCardPrePayRequest.class)
                .parkCardPrePay(payType, orderNumber)
                .enqueue(new PrePayCallBack<BaseBean<String, ParkVipCardOrderBean>>() {
                    @Override
                    public void success(BaseBean<String, ParkVipCardOrderBean> bean) {
                        // payType is the argument captured from pay, so this branch follows the
                        // type the user chose, not anything in the reply.
                        if (payType == PAY_WEIXIN) {
                            // 微信的支付信息是 WeiXinPayBean 的 JSON 文本
                            payByWeiXin(new Gson().fromJson(bean.getData(), WeiXinPayBean.class));
                        } else {
                            payByAliOrBalance(payType, bean.getData());
                        }
                    }
                });
    }

    @Override
    protected void onPaySuccess() {
        // The incoming from_status is passed on unchanged, and STATUS_PURCHASED is used when the
        // launching intent has none.
        view.startActivity(new Intent(view, VipPurchaseSuccessActivity.class).putExtra("from_status",
                view.getIntent().getIntExtra("from_status", VipPurchaseSuccessActivity.STATUS_PURCHASED)));
        view.finish();
    }
}

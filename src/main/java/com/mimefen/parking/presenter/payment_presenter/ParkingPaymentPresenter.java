/*
 * Fills in PaymentPresenter's two hooks for parking orders. pay picks the prepay request by
 * payment method and passes its answer to the shared WeChat path or the Alipay-or-wallet path.
 * onPaySuccess opens the success screen and closes the payment screen. orderNumber, sluicecode,
 * ucid and out must be set before pay.
 */
package com.mimefen.parking.presenter.payment_presenter;

import android.content.Intent;

import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.WeiXinPayBean;
import com.mimefen.parking.data.RemoteDataSourceByRetrofit;
import com.mimefen.parking.request_parameters.UParkingPrePayRequest;
import com.mimefen.parking.request_parameters.UParkingWeiXinPrePayRequest;
import com.mimefen.parking.ui.parking.PaySuccessActivity;

/**
 * Pays a parking order (WHAT_TO_PAY 2); the order id is u_parkingorders_id, paid with the chosen
 * coupon (ucid), the gate's sluice code and the exit flag (out).
 */
public class ParkingPaymentPresenter extends PaymentPresenter {

    public ParkingPaymentPresenter() {
    }

    @Override
    public void pay(int payType) {
        if (payType == PAY_WEIXIN) {
            RemoteDataSourceByRetrofit.getInstance().getRetrofit()
                    .create(UParkingWeiXinPrePayRequest.class)
                    .prePayUParkingWeiXin(payType, orderNumber)
                    .enqueue(new PrePayCallBack<BaseBean<WeiXinPayBean, Object>>() {
                        @Override
                        public void success(BaseBean<WeiXinPayBean, Object> bean) {
                            // The data part holds the WeChat order parameters that are handed to
                            // the SDK.
                            payByWeiXin(bean.getData());
                        }
                    });
        } else {
            RemoteDataSourceByRetrofit.getInstance().getRetrofit()
                    .create(UParkingPrePayRequest.class)
                    .prePayUParking(payType, orderNumber, sluicecode, ucid, out)
                    .enqueue(new PrePayCallBack<BaseBean<String, Object>>() {
                        @Override
                        public void success(BaseBean<String, Object> bean) {
                            // For Alipay the data string is the order string. For the wallet it
                            // goes unused, since the answer itself counts as payment.
                            payByAliOrBalance(payType, bean.getData());
                        }
                    });
        }
    }

    @Override
    protected void onPaySuccess() {
        // Finishing the activity removes the payment screen from the back stack, so Back does not
        // return to the paid order.
        view.startActivity(new Intent(view, PaySuccessActivity.class));
        view.finish();
    }
}

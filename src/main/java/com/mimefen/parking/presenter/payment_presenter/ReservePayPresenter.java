/*
 * Starts payment of a booking order and, once it is paid, opens the booking success screen. pay
 * asks the server for prepay data for the inherited orderNumber through Retrofit. It uses the
 * WeChat request when payType is PAY_WEIXIN and the plain prepay request otherwise, then hands the
 * reply to the inherited payByWeiXin or payByAliOrBalance. onPaySuccess overrides the base class
 * hook and fills the success screen from the trip that TripManager currently holds.
 */
package com.mimefen.parking.presenter.payment_presenter;

import android.content.Intent;

import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.TripBean;
import com.mimefen.parking.bean.WeiXinPayBean;
import com.mimefen.parking.data.RemoteDataSourceByRetrofit;
import com.mimefen.parking.data.TripManager;
import com.mimefen.parking.request_parameters.ReservePrepayRequest;
import com.mimefen.parking.request_parameters.ReserveWeiXinPrepayRequest;
import com.mimefen.parking.ui.parking.BeSpeakSuccessActivity;

/**
 * Pays a booking (WHAT_TO_PAY 1); the order id is u_parkingbespeak_id.
 */
public class ReservePayPresenter extends PaymentPresenter {

    public ReservePayPresenter() {
    }

    @Override
    public void pay(int payType) {
        // The two branches differ in request interface and reply shape: the WeChat request returns
        // a WeiXinPayBean object, and every other pay type returns a String.
        if (payType == PAY_WEIXIN) {
            RemoteDataSourceByRetrofit.getInstance().getRetrofit()
                    .create(ReserveWeiXinPrepayRequest.class)
                    .reservePrepay(payType, orderNumber)
                    .enqueue(new PrePayCallBack<BaseBean<WeiXinPayBean, Object>>() {
                        @Override
                        public void success(BaseBean<WeiXinPayBean, Object> bean) {
                            payByWeiXin(bean.getData());
                        }
                    });
        } else {
            RemoteDataSourceByRetrofit.getInstance().getRetrofit()
                    .create(ReservePrepayRequest.class)
                    .reservePrepay(payType, orderNumber)
                    .enqueue(new PrePayCallBack<BaseBean<String, Object>>() {
                        @Override
                        public void success(BaseBean<String, Object> bean) {
                            payByAliOrBalance(payType, bean.getData());
                        }
                    });
        }
    }

    @Override
    protected void onPaySuccess() {
        Intent intent = new Intent(view, BeSpeakSuccessActivity.class);
        // 预约单和停车场位置取自当前行程
        TripBean trip = TripManager.getInstance().getTrip();
        // Each extra is added only when its source is present, so the success screen may get the
        // booking, the coordinates, both or neither.
        if (trip != null && trip.getParkingbespeak() != null) {
            intent.putExtra("appointBean", trip.getParkingbespeak());
        }
        if (trip != null && trip.getBespeakArea() != null) {
            intent.putExtra("lat", trip.getBespeakArea().getLat());
            intent.putExtra("lng", trip.getBespeakArea().getLng());
        }
        view.startActivity(intent);
        // Finishing takes the payment screen off the back stack, so Back from the success screen
        // does not return to it.
        view.finish();
    }
}

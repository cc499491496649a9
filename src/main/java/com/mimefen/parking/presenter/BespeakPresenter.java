/*
 * Drives the reservation detail screen: it loads one reservation by id, decides whether it may be
 * cancelled, cancels it and pays for it. loadBespeak has to succeed first, because requestCancel,
 * cancelBespeak and pay all read the bespeak field it stores. Each request shows a loading dialog
 * that the callback's requestEnd dismisses, and a not-logged-in answer goes to the view's unLogin.
 * setView or attachView must run before any request, since every step calls the view.
 */
package com.mimefen.parking.presenter;

import com.mimefen.parking.BasePresenter;
import com.mimefen.parking.BaseView;
import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.TripBean;
import com.mimefen.parking.data.RemoteDataSourceByRetrofit;
import com.mimefen.parking.presenter.payment_presenter.PaymentPresenter;
import com.mimefen.parking.request_parameters.BespeakByIdApi;
import com.mimefen.parking.request_parameters.CancelUpsApi;
import com.mimefen.parking.request_parameters.ReservePrepayRequest;
import com.mimefen.parking.ui.sideslip.BespeakHistoryDetailsActivity;

public class BespeakPresenter implements BasePresenter {
    private BespeakHistoryDetailsActivity view;
    /**
     * Set only by a successful loadBespeak and null until then. requestCancel treats null as not
     * cancellable.
     */
    private TripBean.ParkingbespeakBean bespeak;

    public BespeakPresenter() {
    }

    @Override
    public void start() {

    }

    @Override
    public void setView(BaseView baseView) {
        // The cast throws ClassCastException if any other kind of view is passed.
        attachView((BespeakHistoryDetailsActivity) baseView);
    }

    public void attachView(BespeakHistoryDetailsActivity bespeakHistoryDetailsActivity) {
        view = bespeakHistoryDetailsActivity;
    }

    // 加载预约订单详情
    public void loadBespeak(String upbsid) {
        view.showLoadingDialog("正在加载...", true);
        RemoteDataSourceByRetrofit.getInstance().getRetrofit()
                .create(BespeakByIdApi.class)
                .getBespeakById(upbsid)
                .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<TripBean.ParkingbespeakBean, Object>>(view) {
                    @Override
                    public void success(BaseBean<TripBean.ParkingbespeakBean, Object> bean) {
                        // Replaces the stored reservation, so a later cancel or pay acts on the
                        // most recently loaded data.
                        bespeak = bean.getData();
                        view.bindData(bespeak);
                        view.showStatus(bespeak);
                    }

                    @Override
                    public void onUnLogin() {
                        view.unLogin();
                    }

                    @Override
                    public void requestEnd() {
                        view.dismissLoadingDialog();
                    }
                });
    }

    // 订单还未加载完成时不能取消；未付款、正在预约、已预订（取消按钮显示的状态）可以取消
    public void requestCancel() {
        // The null test comes first, so the status getter is never called before loading. For
        // example, status 3 opens the dialog, while status 2 or any value other than 0, 1 and 3
        // falls through to the toast.
        if (bespeak != null && (bespeak.getBespeakstatus() == 0
                || bespeak.getBespeakstatus() == 1
                || bespeak.getBespeakstatus() == 3)) {
            // Only asks the user here. The cancel request itself is sent by cancelBespeak.
            view.showCancelDialog();
        } else {
            view.showCannotCancelToast();
        }
    }

    // 取消预约
    public void cancelBespeak() {
        view.showLoadingDialog("正在取消...", true);
        RemoteDataSourceByRetrofit.getInstance().getRetrofit()
                .create(CancelUpsApi.class)
                .cancelUps(bespeak.getU_parkingbespeak_id())
                .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean>(view) {
                    @Override
                    public void success(BaseBean bean) {
                        // The not-available and fail paths both report FALSE, so the view gets a
                        // result for success and for both kinds of failure.
                        view.onCancelResult(Boolean.TRUE);
                    }

                    @Override
                    public void onDataNotAvailable(BaseBean bean) {
                        view.onCancelResult(Boolean.FALSE);
                    }

                    @Override
                    public void fail(String errorMessage) {
                        view.onCancelResult(Boolean.FALSE);
                    }

                    @Override
                    public void onUnLogin() {
                        view.unLogin();
                    }

                    @Override
                    public void requestEnd() {
                        view.dismissLoadingDialog();
                    }
                });
    }

    // 支付预约订单：免费的预约直接结算（paytype 5），否则去支付界面
    public void pay() {
        // Compares the amount with exactly zero. An amount of 0 is settled by a wallet-type prepay
        // request without opening the payment screen; an amount of 5 goes to goToPayment instead.
        if (bespeak.getBsamount() == 0) {
            view.showLoadingDialog("正在支付...", true);
            RemoteDataSourceByRetrofit.getInstance().getRetrofit()
                    .create(ReservePrepayRequest.class)
                    .reservePrepay(PaymentPresenter.PAY_BALANCE, bespeak.getU_parkingbespeak_id())
                    .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<String, Object>>(view) {
                        @Override
                        public void success(BaseBean<String, Object> bean) {
                            // Passes the same bespeak object that was loaded earlier; it is not
                            // reloaded after paying.
                            view.onPaySuccess(bespeak);
                        }

                        @Override
                        public void onUnLogin() {
                            view.unLogin();
                        }

                        @Override
                        public void requestEnd() {
                            view.dismissLoadingDialog();
                        }
                    });
        } else {
            view.goToPayment(bespeak);
        }
    }
}

/*
 * Keeps the VipMonthlyPaymentActivity passed to its constructor. start and attachView are empty,
 * so it sends no requests and makes no view updates.
 */
package com.mimefen.parking.presenter;

import com.mimefen.parking.BasePresenter;
import com.mimefen.parking.BaseView;
import com.mimefen.parking.ui.parking.VipMonthlyPaymentActivity;

public class VipMonthlyPaymentPresenter implements BasePresenter {

    private VipMonthlyPaymentActivity view;

    public VipMonthlyPaymentPresenter(VipMonthlyPaymentActivity view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void setView(BaseView baseView) {
        attachView((VipMonthlyPaymentActivity) baseView);
    }

    public void attachView(VipMonthlyPaymentActivity view) {

    }
}

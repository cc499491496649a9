/*
 * Holds the SelectCouponActivity attached through setView. It makes no requests, and start does
 * nothing.
 */
package com.mimefen.parking.presenter;

import com.mimefen.parking.BasePresenter;
import com.mimefen.parking.BaseView;
import com.mimefen.parking.ui.sideslip.SelectCouponActivity;

public class SelectCouponPresenter implements BasePresenter {

    SelectCouponActivity view;

    @Override
    public void start() {

    }

    @Override
    public void setView(BaseView baseView) {
        attachView((SelectCouponActivity) baseView);
    }

    public void attachView(SelectCouponActivity view) {
        this.view = view;
    }
}

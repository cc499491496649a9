/*
 * Fetches the user's coupons and hands them to the coupon fragment in sorted order, or shows a
 * message when none come back. A failure, a not-available answer, a null list and an empty list
 * all end in showError. No loading dialog is opened, and requestEnd is not overridden.
 */
package com.mimefen.parking.presenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mimefen.parking.BasePresenter;
import com.mimefen.parking.BaseView;
import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.CouponBean;
import com.mimefen.parking.data.RemoteDataSourceByRetrofit;
import com.mimefen.parking.request_parameters.CouponRequest;
import com.mimefen.parking.ui.sideslip.CouponCardsFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CouponCardsPresenter implements BasePresenter {
    private CouponCardsFragment view;

    public CouponCardsPresenter() {
    }

    @Override
    public void start() {

    }

    @Override
    public void setView(BaseView baseView) {
        attachView((CouponCardsFragment) baseView);
    }

    public void attachView(CouponCardsFragment couponCardsFragment) {
        view = couponCardsFragment;
    }

    public void requestCouponCards() {
        RemoteDataSourceByRetrofit.getInstance().getRetrofit()
                .create(CouponRequest.class)
                .getCoupons()
                .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<Object, CouponBean>>(view.getActivity()) {
                    @Override
                    public void success(BaseBean<Object, CouponBean> bean) {
                        // The coupons arrive in the list part of BaseBean; the data part is typed
                        // Object and ignored.
                        List<CouponBean> list = bean.getList();
                        if (list != null && !list.isEmpty()) {
                            // 到期时间晚的排在前面
                            Collections.sort(list);
                            // Copied into a new ArrayList of MultiItemEntity to match the
                            // parameter type of showCards.
                            view.showCards(new ArrayList<MultiItemEntity>(list));
                        } else {
                            // A null list is treated the same as an empty one.
                            view.showError("暂无优惠券");
                        }
                    }

                    @Override
                    public void onDataNotAvailable(BaseBean<Object, CouponBean> bean) {
                        view.showError(bean.getMsg());
                    }

                    @Override
                    public void fail(String errorMessage) {
                        view.showError(errorMessage);
                    }

                    @Override
                    public void onUnLogin() {
                        view.unLogin();
                    }
                });
    }
}

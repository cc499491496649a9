/*
 * Fetches the user's VIP cards for VipCardsFragment and reports the result back to it. setView
 * must attach the fragment before loadVipCards runs, because the request needs the fragment's
 * activity as its context. A non-empty list is shown, an empty or missing list is reported as a
 * load failure, and error messages are passed through unchanged.
 */
package com.mimefen.parking.presenter;

import com.mimefen.parking.BasePresenter;
import com.mimefen.parking.BaseView;
import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.ParkVipCardForUserBean;
import com.mimefen.parking.data.RemoteDataSourceByRetrofit;
import com.mimefen.parking.request_parameters.UserVipCardsApi;
import com.mimefen.parking.ui.sideslip.VipCardsFragment;

import java.util.List;

public class VipCardsPresenter implements BasePresenter{
    private VipCardsFragment view;

    public VipCardsPresenter() {
    }

    @Override
    public void start() {

    }

    @Override
    public void setView(BaseView baseView) {
        attachView((VipCardsFragment) baseView);
    }

    public void attachView(VipCardsFragment vipCardsFragment) {
        view = vipCardsFragment;
    }

    public void loadVipCards(){
        RemoteDataSourceByRetrofit.getInstance().getRetrofit()
                .create(UserVipCardsApi.class)
                .getUserVipCards()
                .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<Object, ParkVipCardForUserBean>>(view.getActivity()) {
                    @Override
                    public void success(BaseBean<Object, ParkVipCardForUserBean> bean) {
                        List<ParkVipCardForUserBean> list = bean.getList();
                        // A null or empty list leads to the same showLoadFail as the no-data
                        // callback.
                        if (list != null && !list.isEmpty()) {
                            view.showCards(list);
                        } else {
                            view.showLoadFail();
                        }
                    }

                    @Override
                    public void onDataNotAvailable(BaseBean<Object, ParkVipCardForUserBean> bean) {
                        view.showLoadFail();
                    }

                    @Override
                    public void fail(String errorMessage) {
                        // The server or network message is handed to the fragment as is.
                        view.showError(errorMessage);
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
}

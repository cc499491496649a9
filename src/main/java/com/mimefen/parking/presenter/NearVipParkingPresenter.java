/*
 * Requests the stations near one coordinate and hands the list to the activity unchanged; no state
 * is kept. A not-available answer and a failure both become the empty message. A not-logged-in
 * answer goes to unLogin, and requestEnd closes a loading dialog that this presenter does not open
 * itself. The view must be attached before loadNearbyStations runs.
 */
package com.mimefen.parking.presenter;

import com.mimefen.parking.BasePresenter;
import com.mimefen.parking.BaseView;
import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.StationBean;
import com.mimefen.parking.data.RemoteDataSourceByRetrofit;
import com.mimefen.parking.request_parameters.VipParkingsRequest;
import com.mimefen.parking.ui.parking.NearVipParkingActivity;

import java.util.List;

/**
 * Loads the stations near the user that sell VIP cards.
 */
public class NearVipParkingPresenter implements BasePresenter {
    private NearVipParkingActivity view;

    public NearVipParkingPresenter() {
    }

    @Override
    public void start() {

    }

    @Override
    public void setView(BaseView baseView) {
        attachView((NearVipParkingActivity) baseView);
    }

    public void attachView(NearVipParkingActivity nearVipParkingActivity) {
        view = nearVipParkingActivity;
    }

    /**
     * Latitude goes first and longitude second, in the same order the request takes them.
     */
    public void loadNearbyStations(double latitude, double longitude) {
        RemoteDataSourceByRetrofit.getInstance().getRetrofit()
                .create(VipParkingsRequest.class)
                .getVipParkings(latitude, longitude)
                .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<Object, StationBean>>(view) {
                    @Override
                    public void success(BaseBean<Object, StationBean> bean) {
                        List<StationBean> list = bean.getList();
                        // The list is passed on as is, even when null or empty.
                        view.showStations(list);
                        // 没有数据时显示"您没有附近停车场长租卡"
                        if (list == null || list.isEmpty()) {
                            view.finishLoadMore();
                        }
                    }

                    @Override
                    public void onDataNotAvailable(BaseBean<Object, StationBean> bean) {
                        // The server's message becomes the empty text, as the error message does
                        // in fail.
                        view.showEmptyMessage(bean.getMsg());
                    }

                    @Override
                    public void fail(String errorMessage) {
                        view.showEmptyMessage(errorMessage);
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

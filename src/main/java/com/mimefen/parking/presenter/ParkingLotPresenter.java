/*
 * Runs two independent requests for one station, both keyed by its area id and service id. The
 * cards on sale decide whether the buy button shows. The user's own card, while still valid, sets
 * the VIP flag, end date and VIP price. The answers can arrive in either order and touch different
 * parts of the view.
 */
package com.mimefen.parking.presenter;

import com.mimefen.parking.BasePresenter;
import com.mimefen.parking.BaseView;
import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.ParkVipCardBean;
import com.mimefen.parking.bean.StationBean;
import com.mimefen.parking.bean.UserParkVipCardBean;
import com.mimefen.parking.data.RemoteDataSourceByRetrofit;
import com.mimefen.parking.helper.DateUtils;
import com.mimefen.parking.request_parameters.ParkCardRequest;
import com.mimefen.parking.request_parameters.UserParkVipCardRequest;
import com.mimefen.parking.ui.parking.ParkingLotActivity;

import java.util.List;

/**
 * Loads the VIP cards a station sells and the card the user holds there.
 */
public class ParkingLotPresenter implements BasePresenter {
    private ParkingLotActivity view;

    /**
     * Takes the view at construction, so requests can run before setView, which can still replace
     * it.
     */
    public ParkingLotPresenter(ParkingLotActivity view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void setView(BaseView baseView) {
        attachView((ParkingLotActivity) baseView);
    }

    public void attachView(ParkingLotActivity parkingLotActivity) {
        view = parkingLotActivity;
    }

    /**
     * Both requests are sent at once, and neither waits for the other.
     */
    public void loadParkingInfo(StationBean station) {
        // 停车场出售的VIP卡
        RemoteDataSourceByRetrofit.getInstance().getRetrofit()
                .create(ParkCardRequest.class)
                .getParkCards(station.getU_parkingarea_id(), station.getU_parkingsvr_id())
                .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<Object, ParkVipCardBean>>(view) {
                    @Override
                    public void success(BaseBean<Object, ParkVipCardBean> bean) {
                        List<ParkVipCardBean> list = bean.getList();
                        // setVipCards runs only when there is at least one card. A null or empty
                        // list hides the buy button, the same as a not-available answer.
                        if (list != null && !list.isEmpty()) {
                            view.setVipCards(list);
                            view.showBuyButton();
                        } else {
                            view.hideBuyButton();
                        }
                    }

                    @Override
                    public void onDataNotAvailable(BaseBean<Object, ParkVipCardBean> bean) {
                        view.hideBuyButton();
                    }
                });

        // 用户在该停车场的VIP卡
        RemoteDataSourceByRetrofit.getInstance().getRetrofit()
                .create(UserParkVipCardRequest.class)
                .getUserParkCard(station.getU_parkingarea_id(), station.getU_parkingsvr_id())
                .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<UserParkVipCardBean, Object>>(view) {
                    @Override
                    public void success(BaseBean<UserParkVipCardBean, Object> bean) {
                        // A card counts only when its end date, as parsed by
                        // DateUtils.parseMillis, lies after the current time. A null card, a null
                        // date or a past date leaves the view as it was, since nothing here sets
                        // the flag back to false.
                        UserParkVipCardBean cardBean = bean.getData();
                        // 会员卡未过期
                        if (cardBean != null && cardBean.getEnddate() != null
                                && DateUtils.parseMillis(cardBean.getEnddate()) > System.currentTimeMillis()) {
                            view.setVipFlag(true);
                            view.setEndDate(cardBean.getEnddate());
                            view.showVipPrice(cardBean.getEnddate());
                        }
                    }

                    @Override
                    public void onUnLogin() {
                        view.unLogin();
                    }
                });
    }
}

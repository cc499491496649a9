/*
 * Keeps one area's space list current. loadParkSpaces fetches every space and enables confirm with
 * the free count; startUpdates repeats that fetch every UPDATE_PERIOD seconds until stopUpdates
 * runs; confirmSpace rechecks one space before navigating. areaId, saved by the last load, lets
 * confirmSpace reload the same area when the space has been taken. The timer held in updates must
 * be stopped through stopUpdates, or its ticks keep calling the view.
 */
package com.mimefen.parking.presenter;

import com.mimefen.parking.BasePresenter;
import com.mimefen.parking.BaseView;
import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.ParkSpaceBean;
import com.mimefen.parking.data.RemoteDataSourceByRetrofit;
import com.mimefen.parking.request_parameters.ParkingsByPaIdApi;
import com.mimefen.parking.request_parameters.UpsStatusApi;
import com.mimefen.parking.ui.parking.NewCarportActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Loads the spaces of one station, refreshes them while the screen shows, and checks that the
 * chosen space is still free before it is booked or lowered.
 */
public class NewCarportPresenter implements BasePresenter {
    /**
     * 车位列表刷新间隔（秒）
     */
    private static final long UPDATE_PERIOD = 10;
    private NewCarportActivity view;
    /**
     * The area of the most recent load; confirmSpace reloads it, so loadParkSpaces must have run
     * before confirmSpace.
     */
    private String areaId;
    /**
     * Null while no timer runs. startUpdates disposes the old timer first, so at most one runs at
     * a time.
     */
    private Disposable updates;

    public NewCarportPresenter() {
    }

    @Override
    public void start() {

    }

    @Override
    public void setView(BaseView baseView) {
        attachView((NewCarportActivity) baseView);
    }

    public void attachView(NewCarportActivity newCarportActivity) {
        view = newCarportActivity;
    }

    /**
     * 获取停车场的全部车位（isFree 为 0：不只取空闲车位）
     */
    public void loadParkSpaces(String u_parkingarea_id) {
        // Saved before the request is sent, so a failed load still changes the area that
        // confirmSpace reloads.
        areaId = u_parkingarea_id;
        RemoteDataSourceByRetrofit.getInstance().getRetrofit()
                .create(ParkingsByPaIdApi.class)
                .getParkingsByPaId(u_parkingarea_id, 0)
                .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<Object, ParkSpaceBean>>(view) {
                    @Override
                    public void success(BaseBean<Object, ParkSpaceBean> bean) {
                        List<ParkSpaceBean> list = bean.getList();
                        // An empty list is still passed to the view so stale spaces are cleared
                        // before the empty view appears.
                        if (list == null || list.isEmpty()) {
                            view.showParkSpaces(new ArrayList<ParkSpaceBean>());
                            view.showEmptyView();
                            view.disableConfirm();
                            return;
                        }
                        view.showParkSpaces(list);
                        // 空闲车位数（parkingstatus 1）
                        int count = 0;
                        for (ParkSpaceBean space : list) {
                            // For example, statuses 1, 2 and 1 give count 2 and enableConfirm(2);
                            // a list with no status 1 disables confirm.
                            if (space.getParkingstatus() == 1) {
                                count++;
                            }
                        }
                        if (count > 0) {
                            view.enableConfirm(count);
                        } else {
                            view.disableConfirm();
                        }
                    }

                    @Override
                    public void onDataNotAvailable(BaseBean<Object, ParkSpaceBean> bean) {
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

    /**
     * 页面可见时定时刷新车位状态
     */
    public void startUpdates(String u_parkingarea_id) {
        // Disposes any earlier timer so repeated calls never stack intervals.
        stopUpdates();
        // The initial delay equals the period, so the first refresh comes 10 seconds after the
        // start rather than at once. The tick values are ignored.
        updates = Observable.interval(UPDATE_PERIOD, UPDATE_PERIOD, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> loadParkSpaces(u_parkingarea_id));
    }

    public void stopUpdates() {
        if (updates != null) {
            updates.dispose();
            // Set back to null so a second stopUpdates does nothing.
            updates = null;
        }
    }

    /**
     * 确认车位仍然空闲后进入车位详情，否则提示并刷新车位
     */
    public void confirmSpace(String u_parkings_id) {
        view.showLoadingDialog("正在加载...", true);
        RemoteDataSourceByRetrofit.getInstance().getRetrofit()
                .create(UpsStatusApi.class)
                .getUpsStatus(u_parkings_id)
                .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<Integer, Object>>(view) {
                    @Override
                    public void success(BaseBean<Integer, Object> bean) {
                        // 1：空闲
                        if (bean.getData() != null && bean.getData() == 1) {
                            view.navigateToParticulars();
                        } else {
                            view.showToast("该车位已被占用，请重新选择");
                            // Reloads the saved area so the list shows the space as taken and the
                            // free count is recomputed.
                            loadParkSpaces(areaId);
                        }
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

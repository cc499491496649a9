/*
 * Builds the list of plates the user can choose from, opens a gate for a temporary plate's order,
 * or binds a chosen or typed plate to an order and then opens that order's details. The presenter
 * keeps no state beyond the view. The view must be attached before any call. Each network step
 * shows a loading dialog that requestEnd dismisses and sends a not-logged-in answer to unLogin.
 */
package com.mimefen.parking.presenter;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimefen.parking.BasePresenter;
import com.mimefen.parking.BaseView;
import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.BandOrderByCarNoBean;
import com.mimefen.parking.bean.TempLicensePlateBean;
import com.mimefen.parking.bean.VehicleInfoBean;
import com.mimefen.parking.data.RemoteDataSourceByRetrofit;
import com.mimefen.parking.request_parameters.BandOrderApi;
import com.mimefen.parking.request_parameters.OpenSluiceRequest;
import com.mimefen.parking.ui.sideslip.ClaimOrBindVehicleActivity;
import com.mimefen.parking.utilscode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ClaimOrBindVehiclePresenter implements BasePresenter {
    private ClaimOrBindVehicleActivity view;

    public ClaimOrBindVehiclePresenter() {
    }

    @Override
    public void start() {

    }

    @Override
    public void setView(BaseView baseView) {
        attachView((ClaimOrBindVehicleActivity) baseView);
    }

    public void attachView(ClaimOrBindVehicleActivity claimOrBindVehicleActivity) {
        view = claimOrBindVehicleActivity;
    }

    // 第0页为普通车牌（7位），第1页为新能源车牌（8位）
    public String getTabTitle(int position) {
        // Every position other than 0 returns the new-energy title, so exactly two tabs are
        // assumed.
        return position == 0 ? "普通" : "新能源";
    }

    // 临时车牌排在最前，其后是用户绑定的车辆；有车牌可选时收起手动输入
    public void loadVehicles(TempLicensePlateBean tempVehicle, String listJson) {
        // Both bean types are held as MultiItemEntity so that one adapter list can mix them.
        List<MultiItemEntity> list = new ArrayList<>();
        if (tempVehicle != null) {
            list.add(tempVehicle);
        }
        if (!TextUtils.isEmpty(listJson)) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // VehicleInfoBean objects rather than maps. Malformed JSON makes Gson throw.
            List<VehicleInfoBean> vehicles = new Gson().fromJson(listJson, new TypeToken<List<VehicleInfoBean>>() {
            }.getType());
            list.addAll(vehicles);
        }
        // The list is shown even when empty so the view can clear itself. For example, no
        // temporary plate and an empty listJson leave the input views visible.
        view.showVehicles(list);
        if (!list.isEmpty()) {
            view.hideInputViews();
        }
    }

    // 临时车牌已支付，直接开闸
    public void handleTempVehicle(TempLicensePlateBean tempVehicle, String sluiceCode) {
        view.showLoadingDialog("正在开闸...", true);
        RemoteDataSourceByRetrofit.getInstance().getRetrofit()
                .create(OpenSluiceRequest.class)
                .openSluice(tempVehicle.getU_parkingorders_id(), sluiceCode)
                .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean>(view) {
                    @Override
                    public void success(BaseBean bean) {
                        ToastUtils.showShort("开闸成功");
                        view.navigationToMain();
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

    // 把车牌绑定到该笔订单，然后打开订单详情
    public void bindVehicle(String paid, String sluiceCode, String carNo, String out) {
        view.showLoadingDialog("正在绑定...", true);
        RemoteDataSourceByRetrofit.getInstance().getRetrofit()
                .create(BandOrderApi.class)
                .bandOrderByCarNo(carNo, sluiceCode, paid, out)
                .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<BandOrderByCarNoBean, Object>>(view) {
                    @Override
                    public void success(BaseBean<BandOrderByCarNoBean, Object> bean) {
                        // The order id comes from the response, while out and sluiceCode are
                        // passed through unchanged.
                        view.openOrderDetails(bean.getData().getU_parkingorders_id(), out, sluiceCode);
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

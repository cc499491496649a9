/*
 * Shows a reservation prompt for one parking space and turns it into a reservation. The space and
 * station arrive as serializable intent extras. The space's id drives two requests: the details
 * request made on start and the reservation request made from the confirm button. A successful
 * reservation is stored in parkingBespeak and in the TripManager singleton's trip. If its amount
 * is 0 it is paid at once through a second request and the success screen opens; otherwise it is
 * handed to PaymentActivity with its id, code and amount. Each request shows a loading dialog and
 * its requestEnd callback dismisses it.
 */
package com.mimefen.parking.ui.parking;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimefen.parking.R;
import com.mimefen.parking.base.BaseActivity;
import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.ParkSpaceBean;
import com.mimefen.parking.bean.ParkingDetailsBean;
import com.mimefen.parking.bean.StationBean;
import com.mimefen.parking.bean.TripBean;
import com.mimefen.parking.data.RemoteDataSourceByRetrofit;
import com.mimefen.parking.data.TripManager;
import com.mimefen.parking.helper.ClickGuard;
import com.mimefen.parking.presenter.payment_presenter.PaymentPresenter;
import com.mimefen.parking.request_parameters.ReservePrepayRequest;
import com.mimefen.parking.request_parameters.ReserveUpsApi;
import com.mimefen.parking.request_parameters.UpsDetailsApi;
import com.mimefen.parking.widget.TitleBar;

/**
 * Needs the "space" (ParkSpaceBean) and "station" (StationBean) extras, because initView, the
 * request methods and their callbacks dereference both.
 */
public class AppointActivity extends BaseActivity {
    @BindView(R.id.btn_notarize_pay)
    Button btn_notarize_pay;
    @BindView(R.id.tb_titlebar)
    TitleBar tb_titlebar;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.tv_location_pakr)
    TextView tv_location_pakr;
    @BindView(R.id.tv_parking_lot)
    TextView tv_parking_lot;
    @BindView(R.id.tv_rmb_number)
    TextView tv_rmb_number;

    /**
     * Taken from the "space" extra; its u_parkings_id is sent in both the details request and the
     * reservation request.
     */
    private ParkSpaceBean space;
    /**
     * Taken from the "station" extra; supplies the fee memo text and, once a free reservation is
     * paid, the lat and lng passed on to the success screen.
     */
    private StationBean station;
    /**
     * Set only by a successful createBespeak response. prepayFreeReservation reads it, so that call must
     * come after this field is filled.
     */
    private TripBean.ParkingbespeakBean parkingBespeak;

    @Override
    public int getLayoutId() {
        return R.layout.activity_appoint;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();

    }

    /**
     * initView
     */
    private void initView() {
        // Both extras must be read before loadParkingDetails runs, since it uses space at once and
        // station when its response arrives.
        space = (ParkSpaceBean) getIntent().getSerializableExtra("space");
        station = (StationBean) getIntent().getSerializableExtra("station");
        loadParkingDetails();
        tb_titlebar.setTitleText("预约提示");
        tb_titlebar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_notarize_pay)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_notarize_pay:
                // ClickGuard decides whether this tap actually sends the request. A tap it drops
                // changes nothing, so the button stays usable.
                if (!ClickGuard.isRapidRepeat()) {
                    // The button is made unclickable so a second tap cannot start another
                    // reservation while one is running. Only the failure callbacks make it
                    // clickable again.
                    showLoadingDialog("正在加载...",false);
                    btn_notarize_pay.setClickable(false);
                    createBespeak();
                }
                break;
        }
    }


    /**
     * 创建预约，预约费用为0时直接支付，否则跳转支付界面
     *
     */
    public void createBespeak() {

        // Reserves the space by its id together with a plate string; the callback is given this
        // activity as its context.
        RemoteDataSourceByRetrofit.getInstance().getRetrofit().create(ReserveUpsApi.class)
                .reserveUps(space.getU_parkings_id(),"湘A000001")
                .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<TripBean.ParkingbespeakBean, Object>>(AppointActivity.this) {
                    @Override
                    public void success(BaseBean<TripBean.ParkingbespeakBean, Object> baseBean) {

                        // The trip is fetched, changed and stored back, so later screens that read
                        // TripManager see this reservation.
                        parkingBespeak = baseBean.getData();
                        //将parkingbespeak存入单例类
                        TripManager tripManager = TripManager.getInstance();
                        TripBean trip = tripManager.getTrip();
                        trip.setParkingbespeak(parkingBespeak);
                        tripManager.setTrip(trip);
                        //假设baseBean.getData().getBsamount() == 0，走预约支付02接口
                        if (parkingBespeak.getBsamount() == 0) {
                            showLoadingDialog("正在支付...",false);
                            // The payment request starts 1000 ms later through a Handler on this
                            // thread, after parkingBespeak has been set above, which
                            // prepayFreeReservation depends on.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {

                                    prepayFreeReservation();

                                }
                            }, 1000);

                        } else {
                            // PaymentActivity receives the reservation id and code, the amount
                            // converted to a string, and WHAT_TO_PAY as the int 1.
                            Intent intent = new Intent(context, PaymentActivity.class);
                            intent.putExtra("ORDER_ID", parkingBespeak.getU_parkingbespeak_id());
                            intent.putExtra("ORDER_NUMBER", parkingBespeak.getBespeakcode());
                            intent.putExtra("AMOUNT_OF_PAYMENT", String.valueOf(parkingBespeak.getBsamount()));
                            intent.putExtra("WHAT_TO_PAY",1);
                            startActivity(intent);//转跳支付界面
                        }

                    }

                    @Override
                    public void onDataNotAvailable(BaseBean<TripBean.ParkingbespeakBean, Object> baseBean) {
                        super.onDataNotAvailable(baseBean);
                        // Makes the button clickable again so the user can retry; the success
                        // branch leaves it unclickable.
                        btn_notarize_pay.setClickable(true);
                    }

                    @Override
                    public void fail(String message) {
                        btn_notarize_pay.setClickable(true);
                    }

                    @Override
                    public void onUnLogin() {
                        // Delegates a not-logged-in response to BaseActivity's unLogin.
                        unLogin();
                    }

                    @Override
                    public void requestEnd() {
                        // Dismisses the dialog shown in onViewClicked before this request.
                        dismissLoadingDialog();
                    }
                });
    }


    /**
     * 接口：得到停车点详情表（车位号基本信息）
     */
    public void loadParkingDetails() {
        // The dialog shown here is dismissed by this request's requestEnd.
        showLoadingDialog("正在加载...",false);
        // The first argument is an empty string, so only the space id identifies the space.
        RemoteDataSourceByRetrofit.getInstance().getRetrofit().create(UpsDetailsApi.class)
                .getUpsByUpsId("", space.getU_parkings_id())
                .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<ParkingDetailsBean, Object>>(AppointActivity.this) {
                    @Override
                    public void success(BaseBean<ParkingDetailsBean, Object> baseBean) {

                        // Three labels come from the response, while the fee memo comes from the
                        // station extra rather than from the response.
                        ParkingDetailsBean parkingDetailsBean = baseBean.getData();
                        tv_location_pakr.setText(parkingDetailsBean.getParkingname());
                        tv_address.setText(parkingDetailsBean.getParkingaddress());
                        tv_parking_lot.setText(parkingDetailsBean.getParkingcode());
                        tv_des.setText(station.getFeememo());
                        tv_rmb_number.setText(String.valueOf(parkingDetailsBean.getFirstfee1()));

                    }

                    @Override
                    public void onUnLogin() {
                        unLogin();
                    }

                    @Override
                    public void requestEnd() {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * 预约支付
     * 无预约费用时用到的支付
     */
    private void prepayFreeReservation() {
        // Pays with PaymentPresenter.PAY_BALANCE for the stored reservation id; parkingBespeak is
        // non-null only after createBespeak's success branch has run.
        RemoteDataSourceByRetrofit.getInstance().getRetrofit().create(ReservePrepayRequest.class)
                .reservePrepay(PaymentPresenter.PAY_BALANCE, parkingBespeak.getU_parkingbespeak_id())
                .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<String, Object>>(AppointActivity.this) {
                    @Override
                    public void success(BaseBean<String, Object> baseBean) {

                        //支付完成后需要跳转到支付完成界面
                        Intent intent = new Intent(AppointActivity.this, BeSpeakSuccessActivity.class);
                        // The success screen gets the whole reservation bean plus the station's
                        // coordinates.
                        intent.putExtra("appointBean", parkingBespeak);
                        intent.putExtra("lat", station.getLat());
                        intent.putExtra("lng", station.getLng());
                        startActivity(intent);
                    }

                    @Override
                    public void onDataNotAvailable(BaseBean<String, Object> baseBean) {
                        super.onDataNotAvailable(baseBean);
                        // Makes the button clickable again so the reservation can be retried.
                        btn_notarize_pay.setClickable(true);
                    }

                    @Override
                    public void fail(String message) {
                        btn_notarize_pay.setClickable(true);
                    }

                    @Override
                    public void onUnLogin() {
                        unLogin();
                    }

                    @Override
                    public void requestEnd() {
                        dismissLoadingDialog();
                    }
                });
    }

}

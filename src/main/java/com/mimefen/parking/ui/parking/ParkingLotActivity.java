/*
 * Shows one parking station's name, address and fee note, taken from the StationBean in the
 * launching intent. It offers two actions: buying a VIP card for the station, or choosing a space
 * in NewCarportActivity. The view fields are filled by ParkingLotActivity_ViewBinding. initData
 * wires the back arrow, creates ParkingLotPresenter with this view and then fills the screen. When
 * a fee note exists, the presenter is asked to load parking info. The setters and show/hide
 * methods below store vipCards and endDate and switch the VIP entry, and onClick later forwards
 * these to the purchase screen.
 */
package com.mimefen.parking.ui.parking;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mimefen.parking.BaseView;
import com.mimefen.parking.R;
import com.mimefen.parking.base.BaseActivity;
import com.mimefen.parking.bean.ParkVipCardBean;
import com.mimefen.parking.bean.StationBean;
import com.mimefen.parking.presenter.ParkingLotPresenter;
import com.mimefen.parking.ui.MainActivity;
import com.mimefen.parking.utilscode.util.ToastUtils;
import com.mimefen.parking.widget.TitleBar;

import java.util.List;

public class ParkingLotActivity extends BaseActivity implements BaseView<ParkingLotPresenter> {
    @BindView(R.id.tb_titlebar) TitleBar tb_titlebar;
    @BindView(R.id.tv_parkingLot) TextView tv_parkingLot;
    @BindView(R.id.tv_pl_address) TextView tv_pl_address;
    @BindView(R.id.tv_charge_standard) TextView tv_charge_standard;
    @BindView(R.id.ll_park_list) LinearLayout ll_park_list;
    @BindView(R.id.ll_vip_park_buy) LinearLayout ll_vip_park_buy;
    @BindView(R.id.btn_choose_parking) Button btn_choose_parking;
    private StationBean station;
    private ParkingLotPresenter presenter;
    private boolean vipFlag = false;
    private List<ParkVipCardBean> vipCards;
    private String endDate = "";

    @Override public void initData(Bundle savedInstanceState) {
        setBackListener();
        // Created before initStation, which calls loadParkingInfo on it.
        presenter = new ParkingLotPresenter(this);
        initStation();
    }

    private void initStation() {

        station = (StationBean) getIntent().getSerializableExtra("station");
        // Without a station, the screen shows a failure toast, opens MainActivity and closes
        // itself.
        if (station != null) {

            tb_titlebar.setTitleText(station.getParkingname());
            tv_parkingLot.setText(station.getParkingname());
            tv_pl_address.setText(station.getParkingaddress());
            // With no fee note, the choose button is disabled and greyed, and loadParkingInfo is
            // never called. vipCards then stays null, so tapping the VIP entry only shows the
            // no-card toast.
            if (station.getFeememo() == null) {
                tv_charge_standard.setTextColor(Color.RED);
                tv_charge_standard.setText("未设置费率");
                btn_choose_parking.setEnabled(false);
                btn_choose_parking.setBackgroundResource(R.drawable.btn_lock_gray);
            } else {
                tv_charge_standard.setText(station.getFeememo());
                // The presenter receives the whole StationBean, not just its id.
                presenter.loadParkingInfo(station);
            }
        } else {
            ToastUtils.showShort("获取信息失败");
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    public void setBackListener() {
        tb_titlebar.getBackView().setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {

                ParkingLotActivity.this.finish();
            }
        });
    }

    @Override public void setPresenter(ParkingLotPresenter presenter) {

    }

    @Override public int getLayoutId() {

        return R.layout.activity_parking_lot;
    }

    /**
     * Both views call this through the debounced listeners set in ParkingLotActivity_ViewBinding.
     */
    @OnClick({ R.id.ll_vip_park_buy, R.id.btn_choose_parking })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_vip_park_buy:
                // The two checks are independent, so both toasts can appear. The purchase screen
                // opens only when station and vipCards are both non-null.
                if (station == null) {
                    ToastUtils.showLong("bean");
                }
                if (vipCards == null) {
                    ToastUtils.showLong("该停车场没有停车卡");
                }
                if (station != null && vipCards != null) {
                    Intent intent = new Intent(ParkingLotActivity.this, VipMonthlyPaymentActivity.class);
                    intent.putExtra("parkName", station.getParkingname());
                    intent.putExtra("parkAddress", station.getParkingaddress());
                    intent.putExtra("endDate", endDate);
                    // The card list is sent as a JSON string built with Gson, so the receiving
                    // screen has to parse it back from "cardlist".
                    intent.putExtra("cardlist", new Gson().toJson(vipCards));
                    intent.putExtra("from_status", 1);
                    startActivity(intent);
                }
                break;

            case R.id.btn_choose_parking:
                // NewCarportActivity reads this StationBean from the same "station" key and
                // depends on it being present.
                Intent intent = new Intent(this, NewCarportActivity.class);
                intent.putExtra("station", station);
                startActivity(intent);
                break;
        }
    }

    public void setVipFlag(boolean vipFlag) {
        this.vipFlag = vipFlag;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setVipCards(List<ParkVipCardBean> vipCards) {
        this.vipCards = vipCards;
    }

    /**
     * 显示VIP价格
     *
     * @param l_price_start
     */
    public void showVipPrice(String l_price_start) {
        // Replaces the fee note with the VIP text, with the argument placed in the parentheses,
        // and turns it yellow.
        tv_charge_standard.setText(String.format("VIP免费（常租至%s）", l_price_start));
        tv_charge_standard.setTextColor(ContextCompat.getColor(this, R.color.yellow_ffc800));
    }

    /**
     * 隐藏续费按钮
     */
    public void hideBuyButton() {
        ll_vip_park_buy.setVisibility(View.GONE);
    }

    /**
     * 显示续费按钮
     */
    public void showBuyButton() {
        ll_vip_park_buy.setVisibility(View.VISIBLE);
    }

    public void updateVipCards(List<ParkVipCardBean> parkVipCardList) {
        // Same effect as setVipCards. A null list here makes the VIP entry show the no-card toast.
        vipCards = parkVipCardList;
    }
}

/*
 * Shows the parking lot and expiry date of a VIP card the user already holds, then fetches the
 * cards that lot sells so the user can renew. initData reads the card from the intent, fills two
 * labels, opens a loading dialog and starts two Retrofit requests, one after the other. Only the
 * second request's result is kept, in vipCards, and only a non-empty list makes the renew row
 * visible. Tapping that row hands the lot details, the card list as JSON and the renewal status to
 * VipMonthlyPaymentActivity.
 */
package com.mimefen.parking.ui.parking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mimefen.parking.R;
import com.mimefen.parking.base.BaseActivity;
import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.ParkVipCardBean;
import com.mimefen.parking.bean.ParkVipCardForUserBean;
import com.mimefen.parking.bean.UserParkVipCardBean;
import com.mimefen.parking.data.RemoteDataSourceByRetrofit;
import com.mimefen.parking.request_parameters.ParkCardRequest;
import com.mimefen.parking.request_parameters.UserParkVipCardRequest;
import com.mimefen.parking.utilscode.util.ToastUtils;
import com.mimefen.parking.widget.TitleBar;

import java.util.List;

public class VipCardDetailsActivity extends BaseActivity {
    @BindView(R.id.vipmp_titleBar)
    TitleBar vipmp_titleBar;
    @BindView(R.id.tv_use_address)
    TextView tv_use_address;
    @BindView(R.id.tv_time_limit)
    TextView tv_time_limit;
    @BindView(R.id.ly_continue_pay)
    LinearLayout ly_continue_pay;

    private String cardTitle;
    private String cardInfo;
    private String parkingName;
    private String parkingAddress;
    private String endDate;
    private Intent paymentIntent;
    /**
     * Stays null until the card-list request returns a non-empty list. onClick treats null the
     * same as empty and does not open the payment screen.
     */
    private List<ParkVipCardBean> vipCards;

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar();
        // The caller must put a ParkVipCardForUserBean under the "userCardBean" key. The getters
        // below are called on the cast result without any check.
        ParkVipCardForUserBean userCard =
            (ParkVipCardForUserBean) getIntent().getSerializableExtra("userCardBean");

        parkingName = userCard.getParkingname();
        endDate = userCard.getEnddate();
        parkingAddress = userCard.getParkingaddress();
        showParkInfo();
        // The loading dialog is closed by the callbacks in loadVipCards, by whichever request ends
        // the chain.
        showLoadingDialog("正在加载...",true);
        loadVipCards(userCard);
    }

    private void showParkInfo() {
        tv_use_address.setText(parkingName);
        tv_time_limit.setText("有效期至:" + endDate);
    }

    public void initTitleBar() {
        vipmp_titleBar.setTitleText("VIP停车卡");
        vipmp_titleBar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.ly_continue_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_continue_pay:
                if (vipCards == null) {
                    ToastUtils.showShort("该停车场没有停车卡");
                    return;
                }
                // An empty list gets the same toast as a null one, so the payment screen is only
                // opened with at least one card.
                if (vipCards.size() < 1) {
                    ToastUtils.showShort("该停车场没有停车卡");
                    return;
                }

                paymentIntent = new Intent(this, VipMonthlyPaymentActivity.class);
                paymentIntent.putExtra("parkName", parkingName);
                paymentIntent.putExtra("parkAddress", parkingAddress);
                paymentIntent.putExtra("endDate", endDate);
                // The list is passed as a JSON string. VipMonthlyPaymentActivity parses it back
                // into ParkVipCardBean objects with Gson and a TypeToken.
                paymentIntent.putExtra("cardlist", new Gson().toJson(vipCards));
                // Marks this trip through the payment screens as a renewal.
                // VipMonthlyPaymentActivity forwards the value to PaymentActivity unchanged.
                paymentIntent.putExtra("from_status", VipPurchaseSuccessActivity.STATUS_RENEWED);
                startActivity(paymentIntent);

                break;

        }
    }

    /**
     * The card list is requested only from the first request's success callback. Both requests use
     * the same parking area id and service id taken from userCard.
     */
    public void loadVipCards(final ParkVipCardForUserBean userCard){
        RemoteDataSourceByRetrofit.getInstance().getRetrofit().create(UserParkVipCardRequest.class)
            .getUserParkCard(userCard.getU_parkingarea_id(),userCard.getU_parkingsvr_id())
            .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<UserParkVipCardBean,Object>>(this){
                @Override
                public void success(BaseBean<UserParkVipCardBean, Object> data) {
                    RemoteDataSourceByRetrofit.getInstance().getRetrofit()
                        .create(ParkCardRequest.class)
                        .getParkCards(userCard.getU_parkingarea_id(), userCard.getU_parkingsvr_id())
                        .enqueue(
                            new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<Object,ParkVipCardBean>>(VipCardDetailsActivity.this){

                                @Override
                                public void success(BaseBean<Object, ParkVipCardBean> data) {
                                    // A null or empty list leaves vipCards and the row's
                                    // visibility as they were, so a tap on the row still shows the
                                    // toast.
                                    List<ParkVipCardBean> cards = data.getList();
                                    if (cards != null && !cards.isEmpty()){
                                        vipCards = cards;
                                        ly_continue_pay.setVisibility(View.VISIBLE);
                                    }
                                }

                                @Override
                                public void onUnLogin() {
                                        // Either request can report that the user is not logged
                                        // in. Both cases go to the same unLogin handler.
                                        unLogin();
                                }

                                @Override
                                public void requestEnd() {
                                    // Closes the dialog opened in initData once the second request
                                    // finishes.
                                    dismissLoadingDialog();
                                }
                            });
                }

                @Override
                public void onUnLogin() {
                    unLogin();
                }

                @Override
                public void onDataNotAvailable(BaseBean<UserParkVipCardBean, Object> err) {
                    // The first request's failure paths close the dialog themselves, because the
                    // second request never starts on those paths.
                    dismissLoadingDialog();
                }

                @Override
                public void fail(String msg) {
                    dismissLoadingDialog();
                }
            });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_card_details;
    }
}

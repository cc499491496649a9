/*
 * Lets the user pick one of a parking lot's VIP cards and go on to pay for it. initData reads the
 * lot name, address, JSON card list, current end date and a purchase-or-renew status from the
 * intent, fills the labels, and shows the cards in a two-column grid. Choosing a card records its
 * position in selectedIndex and rewrites the tip. The buy button sends that card's id and amount,
 * plus the status, to PaymentActivity. With no end date the tip row is hidden and showVipTip does
 * nothing.
 */
package com.mimefen.parking.ui.parking;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimefen.parking.BaseView;
import com.mimefen.parking.R;
import com.mimefen.parking.adapter.VipCardsPaymentAdapter;
import com.mimefen.parking.base.BaseActivity;
import com.mimefen.parking.bean.ParkVipCardBean;
import com.mimefen.parking.bean.ParkVipCardInfoBean;
import com.mimefen.parking.helper.DateUtils;
import com.mimefen.parking.presenter.VipMonthlyPaymentPresenter;
import com.mimefen.parking.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class VipMonthlyPaymentActivity extends BaseActivity
    implements BaseView<VipMonthlyPaymentPresenter> {
    @BindView(R.id.vipmp_titleBar)
    TitleBar vipmp_titleBar;
    @BindView(R.id.ll_isVip)
    LinearLayout ll_isVip;
    @BindView(R.id.tv_vip_info)
    TextView tv_vip_info;
    @BindView(R.id.tv_parkLot)
    TextView tv_parkLog;
    @BindView(R.id.tv_park_address)
    TextView tv_park_address;
    @BindView(R.id.vip_cards_list)
    RecyclerView vip_cards_list;
    @BindView(R.id.tv_park_area_name)
    TextView tv_park_area_name;

    private VipMonthlyPaymentPresenter presenter;

    private GridLayoutManager cardsLayoutManager;
    private String parkName;
    private String parkAddress;
    private ArrayList<ParkVipCardBean> cardList;
    /**
     * Starts at 0. If buy is tapped before any card is chosen, the first card in cardList is paid
     * for.
     */
    private int selectedIndex;
    /**
     * Defaults to STATUS_PURCHASED when the caller sends no "from_status". VipCardDetailsActivity
     * sends STATUS_RENEWED.
     */
    private int fromStatus;
    private String endDate = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar();

        presenter = new VipMonthlyPaymentPresenter(this);

        Intent from = getIntent();

        parkName = from.getStringExtra("parkName");
        parkAddress = from.getStringExtra("parkAddress");
        // The TypeToken keeps the generic element type, so Gson builds ParkVipCardBean objects
        // rather than maps. For a List type Gson produces an ArrayList, which is what the field
        // expects.
        cardList = (new Gson().fromJson(from.getStringExtra("cardlist"),
            new TypeToken<List<ParkVipCardBean>>() {
            }.getType()));

        endDate=from.getStringExtra("endDate");
        fromStatus = from.getIntExtra("from_status", VipPurchaseSuccessActivity.STATUS_PURCHASED);

        showParkDetails();

        setupCardList();

    }

    private void showParkDetails() {
        // Runs before setupCardList and uses cardList.get(0). When an end date is present,
        // cardList must already hold at least one card.
        checkVipStatus();
        tv_park_area_name.setText(parkName);
        tv_parkLog.setText(parkName);
        tv_park_address.setText(parkAddress);
    }

    private void setupCardList() {
        cardsLayoutManager = new GridLayoutManager(this, 2);
        vip_cards_list.setLayoutManager(cardsLayoutManager);
        VipCardsPaymentAdapter adapter = new VipCardsPaymentAdapter(this, cardList,
            new VipCardsPaymentAdapter.PaymentSelectListener() {
                @Override
                public void onPositionSelected(int position) {
                    // Kept for the buy button, which reads the card at this index when it is
                    // tapped.
                    selectedIndex = position;
                    // Always passes the field endDate. Only the days code changes with the
                    // selection, so the tip tracks the chosen card.
                    showVipTip(endDate,cardList.get(position).getDays());
                }
            });

        vip_cards_list.setAdapter(adapter);
    }

    private void checkVipStatus() {
        if (endDate == null || endDate.isEmpty()){
            ll_isVip.setVisibility(View.GONE);
        }else {
            showVipTip(endDate,cardList.get(0).getDays());
          }
    }

    public void showVipTip(String endDate, int days){

      // the tip is only shown when the user already holds a card
      if (this.endDate == null || this.endDate.isEmpty()){
        return;
      }

      // DateUtils turns the remaining span from now to the parsed end date into text, passing 3 as
      // its last argument. That text fills the first %s of the tip.
      long endMillis = DateUtils.parseMillis(endDate);
      String diffFmt = DateUtils
          .diffInUnitsText(System.currentTimeMillis(), endMillis, 3);
      String currentCardLevel="";
      // Maps the card's days code to a period label. Codes 1 to 4 each have a label; for example,
      // days 3 selects the third one. Any other code leaves the label empty, so the second %s
      // prints nothing.
      switch (days){
        case 1:
          currentCardLevel="一周";
          break;
        case 2:
          currentCardLevel="一月";
          break;
        case 3:
          currentCardLevel="一季";
          break;
        case 4:
          currentCardLevel="一年";
          break;
      }
        tv_vip_info.setText(
            String.format("提示：您已购买VIP停车（%s）， 再次购买累计续费%sVIP卡停车。", diffFmt,currentCardLevel));

  }

    /**
     * Replaces the lot name and address with the values from a ParkVipCardInfoBean. Unlike
     * showParkDetails, it leaves tv_park_area_name alone.
     */
    public void showParkInfo(ParkVipCardInfoBean bean) {

        tv_parkLog.setText(bean.getParkingname());
        tv_park_address.setText(bean.getParkingaddress());

    }

    private void initTitleBar() {
        vipmp_titleBar.setTitleText("VIP停车长租");
        vipmp_titleBar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.btn_buy})
    public void onClick(View v) {
        switch (v.getId()) {
            // 立即购买
            case R.id.btn_buy:
                    // Both the id and the amount come from the card at selectedIndex. The amount
                    // is sent as a String made with String.valueOf.
                    Intent payIntent = new Intent(context, PaymentActivity.class);
                    payIntent.putExtra("ORDER_ID",
                        cardList.get(selectedIndex).getU_parkingcard_id());
                    payIntent.putExtra("AMOUNT_OF_PAYMENT",
                        String.valueOf(cardList.get(selectedIndex).getAmount()));
                    payIntent.putExtra("WHAT_TO_PAY",
                        3);
                    // Forwards the purchase-or-renew status from the intent unchanged to
                    // PaymentActivity.
                    payIntent.putExtra("from_status", fromStatus);
                    startActivity(payIntent);
                break;
        }
    }

    /**
     * Left empty because initData builds the presenter and stores it directly.
     */
    @Override
    public void setPresenter(VipMonthlyPaymentPresenter presenter) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_choose_payment;
    }
}

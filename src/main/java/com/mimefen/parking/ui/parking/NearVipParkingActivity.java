/*
 * Lists parking stations near coordinates passed in as extras, with pull-to-refresh. Each refresh
 * clears the adapter and asks a NearVipParkingPresenter for stations. The results come back
 * through showStations, which appends them, or only those whose name or address contains the
 * adapter's keyword, and then stops the refresh spinner. Tapping a row opens MainActivity with the
 * station, unless TripManager reports an active trip. The navigation button opens a
 * NaviChooserDialog. Two confirm dialogs send the user to the booking details or the payment
 * screen for the trip TripManager currently holds.
 */
package com.mimefen.parking.ui.parking;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mimefen.parking.BaseView;
import com.mimefen.parking.R;
import com.mimefen.parking.adapter.NearParkAdapter;
import com.mimefen.parking.base.BaseActivity;
import com.mimefen.parking.bean.StationBean;
import com.mimefen.parking.bean.TripBean;
import com.mimefen.parking.data.TripManager;
import com.mimefen.parking.helper.NaviChooserDialog;
import com.mimefen.parking.presenter.NearVipParkingPresenter;
import com.mimefen.parking.ui.MainActivity;
import com.mimefen.parking.ui.sideslip.BespeakHistoryDetailsActivity;
import com.mimefen.parking.utilscode.util.ToastUtils;
import com.mimefen.parking.widget.ComfirmDialog;
import com.mimefen.parking.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class NearVipParkingActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseView<NearVipParkingPresenter> {

    @BindView(R.id.include_main)
    LinearLayout include_main;
    @BindView(R.id.tb_titlebar)
    TitleBar tb_titlebar;
    @BindView(R.id.nearParkStation_RecyclerView)
    RecyclerView nearParkStation_RecyclerView;
    @BindView(R.id.near_swipeRefreshLayout)
    SwipeRefreshLayout near_swipeRefreshLayout;

    private LinearLayoutManager layoutManager;

    private PopupWindow popupWindow;
    // 页数索引
    private int pageIndex = 1;
    private NearParkAdapter adapter;
    private double selfLatitude;
    private double selfLongitude;
    /**
     * Passed to NaviChooserDialog as the name of the starting point.
     */
    private String myLocationLabel = "我的位置";

    private NearVipParkingPresenter presenter;

    @Override
    public void initData(Bundle savedInstanceState) {

        Log.e("dddddaaa3333", "");


        // initTitleBar touches only the back button, so it can run before the coordinates are
        // read.
        initTitleBar();

        selfLatitude = getIntent().getDoubleExtra("selfLatitude", 0.00);
        selfLongitude = getIntent().getDoubleExtra("selfLongitude", 0.00);

        presenter = new NearVipParkingPresenter();
        presenter.attachView(this);

        // initRecyclerView creates the adapter. initItemListeners and refreshList both use the
        // adapter, so they must come after it.
        initRecyclerView();

        initItemListeners();
        // 初始化列表
        refreshList();

    }

    /**
     * 初始化recyclerview
     */
    private void initRecyclerView() {
        // 设置监听
        near_swipeRefreshLayout.setOnRefreshListener(this);
        // 初始化色彩
        near_swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorPrimary));

        // 初始化 内容适配器
        adapter = new NearParkAdapter();

        // 设置适配器
        nearParkStation_RecyclerView.setAdapter(adapter);

        // 设置线性布局管理器
        layoutManager = new LinearLayoutManager(context);
        // 设置布局垂直方向
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 设置布局管理器
        nearParkStation_RecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 初始化titlebar
     */
    public void initTitleBar() {
        tb_titlebar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 初始化的时候去刷新
     */
    public void refreshList() {
        // 使当前页面的索引为第一页
        pageIndex = 1;
        // 显示等待框
        showLoadingDialog("正在加载...", true);

        // A manual refresh and a swipe refresh both end up in onRefresh. This path also shows a
        // loading dialog first.
        onRefresh();
    }


    /**
     * With no rows loaded, shows an empty view with a fixed message. Otherwise it steps pageIndex
     * back by one and ends the adapter's load-more state.
     */
    public void finishLoadMore() {
        if (adapter != null) {
            if (adapter.getData().isEmpty()) {
                View emptyView = LayoutInflater.from(context).inflate(R.layout.adapter_empty_view, null);
                ((TextView) emptyView.findViewById(R.id.empty_message)).setText("您没有附近停车场长租卡");
                adapter.setEmptyView(emptyView);
            } else {
                pageIndex--;

                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles one result list. An empty or null list shows an empty view and ends load-more.
     * Otherwise the stations are appended, either all of them or only the keyword matches.
     */
    public void showStations(List<StationBean> stationBeans) {

        if (adapter != null) {
            // The empty view made here gets no message of its own, unlike the one in
            // showEmptyMessage.
            if (stationBeans == null || stationBeans.isEmpty()) {
                View emptyView = View.inflate(context, R.layout.adapter_empty_view, null);
                adapter.setEmptyView(emptyView);
                adapter.loadMoreComplete();
                adapter.loadMoreEnd();
            } else {
                // A null or empty keyword means no filter is active, so every station is added.
                if (adapter.getKeyword() == null || adapter.getKeyword().isEmpty()) {
                    adapter.setLocation(selfLatitude, selfLongitude);
                    // addData appends rather than replaces. onRefresh has already cleared the
                    // list, so each refresh starts from empty.
                    adapter.addData(stationBeans);
                } else {
                    List<StationBean> filteredStationList = new ArrayList<>();
                    for (StationBean station : stationBeans) {
                        // String.contains is case-sensitive. A station is kept if its name or its
                        // address contains the keyword; for keyword "East", "East Gate" matches
                        // but "east gate" does not.
                        if (station.getParkingname().contains(adapter.getKeyword()) ||
                                station.getParkingaddress().contains(adapter.getKeyword())
                                ) {
                            filteredStationList.add(station);
                        }
                    }

                    if (filteredStationList != null && !filteredStationList.isEmpty()) {
                        adapter.setLocation(selfLatitude, selfLongitude);
                        adapter.addData(filteredStationList);
                    } else {
                        View emptyView = View.inflate(context, R.layout.adapter_empty_view, null);
                        adapter.setEmptyView(emptyView);
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                }
            }
        }

        // unbind sets the bound field to null, so it is checked before the refresh spinner is
        // stopped.
        if (near_swipeRefreshLayout != null) {
            if (near_swipeRefreshLayout.isRefreshing()) {
                near_swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onRefresh() {
        // BaseQuickAdapter treats null as an empty list, so the old rows are cleared before the
        // new request.
        adapter.setNewData(null);
        pageIndex = 1;
        // Always loads around the coordinates read from the extras in initData.
        presenter.loadNearbyStations(selfLatitude, selfLongitude);
    }

    private void initItemListeners() {
        // 列表项点击后跳转到主页面
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // While TripManager reports an active trip, the tap only shows a toast, and
                // MainActivity is not opened.
                if (TripManager.getInstance().isActive()) {
                    ToastUtils.showToast("请完成当前订单后再试");
                } else {
                    Intent intent = new Intent(NearVipParkingActivity.this, MainActivity.class);
                    intent.putExtra("RESULT_CODE", 6);
                    // Uses the same RESULT_CODE value 6 and "station" extra that
                    // NearParkingLotActivity sends.
                    intent.putExtra("station", (StationBean) adapter.getData().get(position));
                    startActivity(intent);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item_near_navigation) {
                    StationBean stationBean = (StationBean) adapter.getData().get(position);

                    NaviChooserDialog dialog = new NaviChooserDialog(NearVipParkingActivity.this,
                            myLocationLabel, selfLatitude, selfLongitude,
                            stationBean.getParkingname(), stationBean.getLat(), stationBean.getLng());
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void attachView(NearVipParkingPresenter presenter) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_near_vip_parking;
    }

    public void showBespeakConfirm(String message) {
        // The dialog is shown first, then its message and listener are set.
        final ComfirmDialog dialog = new ComfirmDialog(context);
        dialog.show();
        dialog.setMessage(message);
        // Here the confirm button only closes the dialog. The cancel button opens the booking
        // details.
        dialog.setConfirmListener(new ComfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(View v) {
                dialog.dismiss();
            }

            @Override
            public void onCancel(View v) {
                Intent intent = new Intent(context, BespeakHistoryDetailsActivity.class);

                // The booking is read from TripManager's current trip when the button is tapped,
                // not when the dialog is created.
                TripBean.ParkingbespeakBean parkingbespeak = TripManager.getInstance().getTrip().getParkingbespeak();
                Bundle bundle = new Bundle();
                // The booking's id and status travel under the keys "indentId" and
                // "bespeakstatus".
                bundle.putString("indentId", parkingbespeak.getU_parkingbespeak_id());
                bundle.putInt("bespeakstatus", parkingbespeak.getBespeakstatus());
                intent.putExtras(bundle);

                startActivity(intent);

                dialog.dismiss();
            }
        });
    }

    public void showPaymentConfirm(String message) {
        final ComfirmDialog dialog = new ComfirmDialog(context);
        dialog.show();
        dialog.setMessage(message);
        dialog.setConfirmListener(new ComfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(View v) {
                dialog.dismiss();
            }

            @Override
            public void onCancel(View v) {
                // The order id, order code and amount all come from TripManager's current trip
                // when the button is tapped. The amount is passed as a String.
                Intent intent = new Intent(context, PaymentActivity.class);
                intent.putExtra("ORDER_ID", TripManager.getInstance().getTrip().getParkingorders().getU_parkingorders_id());
                intent.putExtra("ORDER_NUMBER", TripManager.getInstance().getTrip().getParkingorders().getOrdercode());
                intent.putExtra("AMOUNT_OF_PAYMENT", String.valueOf(TripManager.getInstance().getTrip().getParkingorders().getOrderpay()));
                // WHAT_TO_PAY is set to 2.
                intent.putExtra("WHAT_TO_PAY", 2);
                startActivity(intent);

                dialog.dismiss();
            }
        });
    }

    /**
     * With no rows loaded, the message becomes the empty view. With rows already loaded, pageIndex
     * steps back by one and the adapter shows a failed load-more state.
     */
    public void showEmptyMessage(String message) {
        if(adapter != null) {
            if (adapter.getData().isEmpty()) {
                View emptyView = LayoutInflater.from(context).inflate(R.layout.adapter_empty_view, null);
                ((TextView) emptyView.findViewById(R.id.empty_message)).setText(message);
                adapter.setEmptyView(emptyView);
            } else {
                pageIndex--;

                adapter.loadMoreFail();
            }
        }
    }
}

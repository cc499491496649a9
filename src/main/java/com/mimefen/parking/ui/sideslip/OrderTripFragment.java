/*
 * Lists the user's parking-trip orders one page at a time, with pull-to-refresh and load-more. The
 * field pageIndex holds the page currently wanted: refresh sets it to 1 and clears the list, and
 * load-more raises it by one up to totalPages. A page that comes back empty or fails steps it back
 * down, so the next load-more asks for that page again. Every request goes through loadTrips,
 * whose callback appends rows, shows an empty or error view, and stops the spinner and the loading
 * dialog.
 */
package com.mimefen.parking.ui.sideslip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mimefen.parking.R;
import com.mimefen.parking.adapter.ParkTripAdapter;
import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.base.BaseFragment;
import com.mimefen.parking.bean.ParkTripBean;
import com.mimefen.parking.data.RemoteDataSourceByRetrofit;
import com.mimefen.parking.request_parameters.UserParkingOrdersApi;
import com.mimefen.parking.utilscode.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:订单界面的行程订单
 */
public class OrderTripFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_park_trip)
    RecyclerView rv_park_trip;
    @BindView(R.id.rfl_refresh)
    SwipeRefreshLayout rfl_refresh;
    private LinearLayoutManager layoutManager;
    private List<ParkTripBean> trips = new ArrayList<>();
    private ParkTripAdapter tripAdapter;
    private String loginCookie;
    /**
     * The page most recently requested; starts at 1.
     */
    private int pageIndex = 1;
    /**
     * Taken from the last accepted response and 0 until then, so a load-more fired before the
     * first page arrives ends the list at once.
     */
    private int totalPages;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bespeack_trip;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loginCookie = new PreferenceHelper("zw_park_service").getString("loginCookie");
        initRecyclerView();
        // initRecyclerView must run first, because reloadTrips and initItemClick both use the
        // adapter it creates.
        reloadTrips();
        initItemClick();
    }

    public void reloadTrips() {
        showLoadingDialog("正在加载...", true);
        pageIndex = 1;
        // Shows the swipe spinner for this programmatic reload too. A user swipe calls onRefresh
        // directly without the dialog, and requestEnd dismisses both either way.
        rfl_refresh.setRefreshing(true);
        onRefresh();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        rfl_refresh.setOnRefreshListener(this);
        rfl_refresh.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.colorPrimary));

        layoutManager = new LinearLayoutManager(getActivity());
        tripAdapter = new ParkTripAdapter(getActivity(), trips);
        tripAdapter.setOnLoadMoreListener(this, rv_park_trip);
        tripAdapter.setAutoLoadMoreSize(1);

        rv_park_trip.setAdapter(tripAdapter);
        rv_park_trip.setLayoutManager(layoutManager);

        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rv_park_trip.setItemAnimator(new DefaultItemAnimator());
    }

    private void handleEmptyResult() {
        // As in showLoadError: the fragment may have left its activity by now.
        if (getActivity() == null) {
            return;
        }
        if (tripAdapter != null) {
            // An empty adapter means page 1 had nothing, so the empty view is shown. Otherwise a
            // later page was empty: for example, with pages 1 and 2 shown, an empty page 3 sets
            // pageIndex back to 2 and the load-more footer is finished.
            if (tripAdapter.getData().isEmpty()) {
                View emptyView = View.inflate(getActivity(), R.layout.adapter_empty_view, null);
                tripAdapter.setEmptyView(emptyView);
            } else {
                --pageIndex;
                tripAdapter.loadMoreComplete();
            }
        }
    }

    private void showLoadError(String msg) {
        if (getActivity() == null) {
            return;
        }
        if (tripAdapter != null) {
            // Same split for failures, with the message put into the empty view. loadMoreFail
            // offers a retry, and the stepped-back pageIndex makes that retry ask for the same
            // page again.
            if (tripAdapter.getData().isEmpty()) {
                View emptyView = View.inflate(getActivity(), R.layout.adapter_empty_view, null);
                ((TextView) emptyView.findViewById(R.id.empty_message)).setText(msg);
                tripAdapter.setEmptyView(emptyView);
            } else {
                --pageIndex;
                tripAdapter.loadMoreFail();
            }
        }
    }

    /**
     * The parameter shadows the field. A page that is no longer the current one (a refresh reset
     * the field meanwhile) is dropped.
     */
    public void loadTrips(int pageIndex) {
        RemoteDataSourceByRetrofit.getInstance().getRetrofit().create(UserParkingOrdersApi.class).getUserParkingOrders(pageIndex)
                .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<Object, ParkTripBean>>(getActivity()) {
            @Override
            public void success(BaseBean<Object, ParkTripBean> data) {
                // Example: load-more asked for page 2, then a refresh set the field to 1; the
                // page-2 reply compares 2 with 1 and returns here.
                if (pageIndex != OrderTripFragment.this.pageIndex) {
                    return;
                }
                // totalPages is overwritten by every accepted page.
                totalPages = data.getTotal_page();
                List<ParkTripBean> page_data = data.getList();
                if (page_data != null && !page_data.isEmpty()) {
                    tripAdapter.addData(page_data);
                } else {
                    handleEmptyResult();
                }
            }

            @Override
            public void onDataNotAvailable(BaseBean<Object, ParkTripBean> baseBean) {
                handleEmptyResult();
            }

            @Override
            public void fail(String msg) {
                showLoadError(msg);
            }

            @Override
            public void onUnLogin() {
                unLogin();
            }

            @Override
            public void requestEnd() {
                // The view may have been unbound by the time the reply arrives, so it is checked
                // before use.
                if (rfl_refresh != null) {
                    rfl_refresh.setRefreshing(false);
                }
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Clears the shown rows first, so the page-1 reply replaces the old list instead of adding
        // to it.
        tripAdapter.setNewData(null);
        pageIndex = 1;
        loadTrips(pageIndex);
    }

    @Override
    public void onLoadMoreRequested() {
        // After 500 ms, compares the current page with totalPages. For example, with totalPages 3,
        // pageIndex 3 ends the list, while pageIndex 2 becomes 3 and page 3 is requested.
        rv_park_trip.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pageIndex >= totalPages) {
                    tripAdapter.loadMoreEnd();
                } else {
                    ++pageIndex;
                    loadTrips(pageIndex);
                    tripAdapter.loadMoreComplete();
                }
            }
        }, 500);
    }

    /**
     * 行程预约订单点击事件
     */
    public void initItemClick() {
        tripAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ParkTripBean entity = (ParkTripBean) adapter.getItem(position);
                // The order id is passed to the details screen under "indentId" in the extras
                // bundle.
                String orderId = entity.getU_parkingorders_id();
                Intent intent = new Intent(getActivity(), ParkingOrderHistoryDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("indentId", orderId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
}

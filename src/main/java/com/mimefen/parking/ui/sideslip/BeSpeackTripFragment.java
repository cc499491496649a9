/*
 * Lists the user's past bookings page by page in a RecyclerView inside a SwipeRefreshLayout. A
 * refresh clears the adapter and requests page 1. Scrolling near the end requests the next page
 * while totalPages from the last response allows it. Each response then appends items, shows the
 * empty view, or rolls back the page counter. page and totalPages are the shared paging state, and
 * each request's callback ends by stopping the spinner and closing the loading dialog; tapping a
 * row opens that booking's details.
 */
package com.mimefen.parking.ui.sideslip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mimefen.parking.R;
import com.mimefen.parking.adapter.BeSpeakTripAdapter;
import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.base.BaseFragment;
import com.mimefen.parking.bean.BeSpeakBean;
import com.mimefen.parking.data.RemoteDataSourceByRetrofit;
import com.mimefen.parking.request_parameters.UserBespeaksApi;
import com.mimefen.parking.utilscode.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约使用历史记录
 */
public class BeSpeackTripFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
    , BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv_park_trip)
    RecyclerView rv_park_trip;
    @BindView(R.id.rfl_refresh)
    SwipeRefreshLayout rfl_refresh;
    private LinearLayoutManager layoutManager;

    private BeSpeakTripAdapter adapter;
    private List<BeSpeakBean> bespeakList = new ArrayList<>();

    private String loginCookie;
    /**
     * 1-based number of the page last requested. It is bumped before a load-more request and
     * decremented again when that request brings nothing or fails.
     */
    private int page = 1;
    /**
     * Taken from the last successful response. It is 0 before any response, so an early load-more
     * request ends straight away because page 1 >= 0.
     */
    private int totalPages;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_bespeack_trip;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loginCookie = new PreferenceHelper("zw_park_service").getString("loginCookie");
        // The adapter must exist before refreshList, because onRefresh calls adapter.setNewData,
        // and before setItemClickListener.
        initRecyclerView();
        refreshList();
        setItemClickListener();

    }

    public void refreshList() {
        showLoadingDialog("正在加载...", true);

        page = 1;
        // Posting, even with zero delay, sets the spinner on the next pass of the main thread,
        // after the freshly created layout has been measured.
        rfl_refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                rfl_refresh.setRefreshing(true);
            }
        }, 0);

        onRefresh();
    }

    private void initRecyclerView() {
        rfl_refresh.setOnRefreshListener(this);
        rfl_refresh.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorPrimary));

        layoutManager = new LinearLayoutManager(activity);

        adapter = new BeSpeakTripAdapter(bespeakList);

        // Passing rv_park_trip lets the adapter watch that list for scrolling to its end.
        adapter.setOnLoadMoreListener(this, rv_park_trip);
        // Load-more fires when the list is within one item of its end.
        adapter.setAutoLoadMoreSize(1);
        rv_park_trip.setAdapter(adapter);
        rv_park_trip.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_park_trip.setItemAnimator(new DefaultItemAnimator());
    }

    // 展示没有更多的历史预约信息列表（空状态的界面）
    private void showNoMoreData() {
        if (getActivity() == null) return;
        if (adapter != null) {
            // Empty data means even the first page brought nothing, so the empty layout replaces
            // the list.
            if (adapter.getData().isEmpty()) {
                View emptyView = View.inflate(getActivity(), R.layout.adapter_empty_view, null);
                adapter.setEmptyView(emptyView);
            } else {
                // Undoes the increment from onLoadMoreRequested. Example: an empty page 3 sets
                // page back to 2, and the load-more footer is reset.
                page --;
                adapter.loadMoreComplete();
            }
        }
    }


    private void showError(String message) {
        if (getActivity() == null) return;
        if (adapter != null) {
            if (adapter.getData().isEmpty()) {
                View emptyView = View.inflate(getActivity(), R.layout.adapter_empty_view, null);
                ((TextView) emptyView.findViewById(R.id.empty_message)).setText(message);
                adapter.setEmptyView(emptyView);
            } else {
                page--;
                // With rows already shown, the page is rolled back and the adapter is put in its
                // load-more-failed state instead of showing the empty view.
                adapter.loadMoreFail();
            }
        }
    }


    /**
     * 加载 page 页的数据
     *
     * @param page 页数
     */
    public void loadPage(int page) {

        UserBespeaksApi userBespeaksApi = RemoteDataSourceByRetrofit.getInstance().getRetrofit().create(UserBespeaksApi.class);
        userBespeaksApi.getUserBespeaks(page).enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<Object, BeSpeakBean>>(getActivity()) {
            @Override
            public void success(BaseBean<Object, BeSpeakBean> data) {
                // Updated on every successful page, so a changed page count is seen at the next
                // load-more.
                totalPages = data.getTotal_page();
                List<BeSpeakBean> list = data.getList();
                // A null or empty list is handled the same way as unavailable data.
                if (list == null || list.isEmpty()) {
                    showNoMoreData();
                } else {
                    adapter.addData(list);
                }
            }

            @Override
            public void onDataNotAvailable(BaseBean<Object, BeSpeakBean> data) {
                showNoMoreData();
            }

            @Override
            public void fail(String message) {
                showError(message);
            }


            @Override
            public void onUnLogin() {
                BeSpeackTripFragment.this.unLogin();
            }

            @Override
            public void requestEnd() {
                // rfl_refresh is null once the binding has been unbound, which can happen before a
                // slow response arrives.
                if (rfl_refresh != null)
                    rfl_refresh.setRefreshing(false);

                dismissLoadingDialog();

            }
        });

    }

    @Override
    public void onRefresh() {
        // Clears the current rows before page 1 is loaded, so a refresh does not append
        // duplicates.
        adapter.setNewData(null);

        page = 1;
        loadPage(page);
    }

    @Override
    public void onLoadMoreRequested() {
        rv_park_trip.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: with totalPages 3, page goes from 1 to 2 and then to 3; at 3
                // loadMoreEnd shows the end of the list.
                if (page >= totalPages) {
                    adapter.loadMoreEnd();
                } else {
                    page++;
                    loadPage(page);
                    // Runs right after the request is enqueued, before its response arrives.
                    adapter.loadMoreComplete();
                }
            }
        }, 500);
    }

    public void setItemClickListener() {

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            /**
             *
             * @param adapter 当前实例
             * @param view 当前选项
             * @param position 位置
             */
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // "indentId" and "bespeakstatus" are the extras that BespeakHistoryDetailsActivity
                // reads in initData.
                BeSpeakBean item = (BeSpeakBean) adapter.getItem(position);
                int bespeakstatus = item.getBespeakstatus();
                String u_parkingbespeak_id = item.getU_parkingbespeak_id();
                Intent intent = new Intent(getContext(), BespeakHistoryDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("indentId", u_parkingbespeak_id);
                bundle.putInt("bespeakstatus", bespeakstatus);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK returned to this fragment reloads the list from page 1.
        if (resultCode == Activity.RESULT_OK) {
            refreshList();
        }
    }
}

/*
 * Shows the user's consumption records as a paged list with pull-to-refresh and load-more.
 * refreshList clears the list and fetches page 1. Scrolling to the end calls onLoadMoreRequested,
 * which after a short delay either marks the end of the list or advances currentPage and fetches
 * that page through PayInfoApi. currentPage is stepped back by one when a later page comes back
 * empty or fails, and totalPages is updated from each successful response. Each request's
 * requestEnd stops the refresh spinner and closes the loading dialog.
 */
package com.mimefen.parking.ui.sideslip;

import android.os.Bundle;
import android.os.Handler;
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
import com.mimefen.parking.adapter.ConsumptionAdapter;
import com.mimefen.parking.base.BaseActivity;
import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.ConsumptionBean;
import com.mimefen.parking.data.RemoteDataSourceByRetrofit;
import com.mimefen.parking.request_parameters.PayInfoApi;
import com.mimefen.parking.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class ConsumptionActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.tb_titlebar)
    TitleBar tb_titlebar;
    @BindView(R.id.mSwipe) SwipeRefreshLayout mSwipe;
    @BindView(R.id.rv_consumption)
    RecyclerView rv_consumption;

    private ConsumptionAdapter consumptionAdapter;
    /**
     * Holds only the most recent page received; the adapter keeps the accumulated rows.
     */
    private List<ConsumptionBean> consumptionList;
    /**
     * One-based number of the last requested page, reset to 1 by refreshList.
     */
    private int currentPage = 1;
    /**
     * Page count from the last successful response, compared with currentPage before each
     * load-more.
     */
    private int totalPages = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_consumption;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar();
        initRecyclerView();


        showLoadingDialog("正在加载...",true);
        refreshList();

    }

    private void initTitleBar() {
        tb_titlebar.setTitleText("消费记录");
        //设置返回按钮的监听
        tb_titlebar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConsumptionActivity.this.finish();
            }
        });
    }

    /**
     * Resetting to page 1 before loading means a response still on its way for an older page fails
     * the page check in success and is dropped.
     */
    public void refreshList() {
        mSwipe.setRefreshing(true);
        consumptionAdapter.setNewData(null);
        currentPage = 1;
        loadPage();
    }

    /**
     * On an empty list, an empty result shows the empty view. On a later page it undoes the
     * increment from onLoadMoreRequested; for example, an empty page 3 leaves currentPage at 2.
     */
    private void handleEmptyLoad() {
        if (consumptionAdapter.getData().isEmpty())
            consumptionAdapter.setEmptyView(R.layout.adapter_empty_view);
        else {
            currentPage--;
            consumptionAdapter.loadMoreComplete();
        }
    }


    /**
     * Uses the same split as handleEmptyLoad: with no rows, the error text goes into the empty
     * view; otherwise the page number is rolled back and the adapter shows its load-more failure
     * state.
     */
    private void showLoadError(String message) {
        if (consumptionAdapter.getData().isEmpty()) {
            View emptyView = View.inflate(ConsumptionActivity.this, R.layout.adapter_empty_view, null);
            ((TextView)(emptyView.findViewById(R.id.empty_message))).setText(message);
            consumptionAdapter.setEmptyView(emptyView);
        } else {
            currentPage--;
            consumptionAdapter.loadMoreFail();
        }
    }

    public void loadPage() {
        PayInfoApi payInfoApi = RemoteDataSourceByRetrofit.getInstance().getRetrofit().create(PayInfoApi.class);
        // Captured so the callback can tell whether a refresh reset currentPage while this request
        // was running.
        final int page = currentPage;
        payInfoApi.getPayInfo(currentPage).enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<Object, ConsumptionBean>>(this) {
            @Override
            public void success(BaseBean<Object, ConsumptionBean> response) {
                // a page from before a refresh is dropped
                if (page != currentPage) {
                    return;
                }
                totalPages = response.getTotal_page();
                consumptionList = response.getList();
                if (consumptionList == null || consumptionList.isEmpty()) {
                    handleEmptyLoad();
                }
                else {
                    consumptionAdapter.addData(consumptionList);
                    consumptionAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onDataNotAvailable(BaseBean<Object, ConsumptionBean> response) {
                handleEmptyLoad();
            }

            @Override
            public void fail(String errorMessage) {
                showLoadError(errorMessage);
            }

            @Override
            public void onUnLogin(){
                unLogin();
            }

            @Override
            public void requestEnd() {
                mSwipe.setRefreshing(false);
                dismissLoadingDialog();
            }
        });
    }

    private void initRecyclerView() {
        consumptionList = new ArrayList<>();
        consumptionAdapter = new ConsumptionAdapter();
        LinearLayoutManager consumptionLayoutManager = new LinearLayoutManager(this);
        rv_consumption.setLayoutManager(consumptionLayoutManager);
        rv_consumption.setAdapter(consumptionAdapter);
        rv_consumption.setItemAnimator(new DefaultItemAnimator());
        mSwipe.setOnRefreshListener(this);
        mSwipe.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorPrimary));
        // Passing the RecyclerView lets the adapter detect when the last row is reached and call
        // onLoadMoreRequested.
        consumptionAdapter.setOnLoadMoreListener(this, rv_consumption);
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    @Override
    public void onLoadMoreRequested() {
        // The check runs 500 ms later. With currentPage 3 and totalPages 3, the adapter is told
        // there is nothing more; with currentPage 2 and totalPages 3, page 3 is fetched.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (currentPage >= totalPages) {
                    consumptionAdapter.loadMoreEnd();
                }
                else {
                    currentPage++;
                    loadPage();
                }
            }
        }, 500);
    }
}

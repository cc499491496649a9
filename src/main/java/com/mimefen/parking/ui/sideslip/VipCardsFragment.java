/*
 * Shows the user's VIP parking cards in a vertical pull-to-refresh list and opens a details screen
 * for a tapped card. initData creates the presenter, sets up the list, starts the first load and
 * attaches the item click listener. Every load goes through onRefresh, which empties the adapter,
 * sets pageNo to 1 and asks the presenter for cards. showCards, showLoadFail and showError end a
 * load: each stops the spinner and then fills the list, marks the footer, or shows an empty view.
 * pageNo is reset by refreshes and drops by one when a load fails while cards are already listed.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mimefen.parking.BaseView;
import com.mimefen.parking.R;
import com.mimefen.parking.adapter.VipCardsAdapter;
import com.mimefen.parking.base.BaseFragment;
import com.mimefen.parking.bean.ParkVipCardForUserBean;
import com.mimefen.parking.presenter.VipCardsPresenter;
import com.mimefen.parking.ui.parking.VipCardDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class VipCardsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseView<VipCardsPresenter> {

    private LinearLayoutManager layoutManager;
    private VipCardsAdapter adapter;

    private List<ParkVipCardForUserBean> cards = new ArrayList<>();
    private int pageNo = 1;

    @BindView(R.id.rv_vip_cards)
    RecyclerView rv_vip_cards;
    @BindView(R.id.rfl_refresh)
    SwipeRefreshLayout rfl_refresh;

    private VipCardsPresenter presenter;
    private int position;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The order matters: onRefresh, reached from startLoading, uses both presenter and
        // adapter, and setupItemClick needs the adapter, so the presenter and views must be set up
        // first.
        initPresenter();
        initViews();
        startLoading();
        setupItemClick();
    }

    public void startLoading() {
        showLoadingDialog("正在加载...", true);
        pageNo = 1;
        // Posted with no delay instead of called directly, so the spinner is switched on in a
        // later pass of the main thread's queue, after initialization has returned.
        rfl_refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                rfl_refresh.setRefreshing(true);
            }
        }, 0);
        onRefresh();
    }

    private void initPresenter() {
        presenter = new VipCardsPresenter();
        presenter.attachView(this);
    }

    /** 初始化视图 */
    private void initViews(){
        //下滑刷新
        rfl_refresh.setOnRefreshListener(this);
        rfl_refresh.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorPrimary));

        //初始化 layoutManager
        layoutManager = new LinearLayoutManager(activity);
        //初始化适配器
        adapter = new VipCardsAdapter();
        adapter.setAutoLoadMoreSize(1);
        rv_vip_cards.setAdapter(adapter);
        rv_vip_cards.setLayoutManager(layoutManager);

        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rv_vip_cards.setItemAnimator(new DefaultItemAnimator());

    }

    /**
     * A null or empty result does not touch the current data; it only marks load-more as complete
     * and ended. A non-empty result replaces the whole list through setNewData and does not append
     * to it.
     */
    public void showCards(List<ParkVipCardForUserBean> cards) {
        if(rfl_refresh != null && rfl_refresh.isRefreshing()){
            rfl_refresh.setRefreshing(false);
        }
        if (adapter != null) {
            if (cards == null || cards.size() == 0) {
                adapter.loadMoreComplete();
                adapter.loadMoreEnd();
            } else {
                adapter.setNewData(cards);
            }
            // After a refresh clears the adapter and the result is empty, getData() is empty here,
            // so the placeholder view is installed in place of a blank list.
            if (adapter.getData().isEmpty()){
                View emptyView = LayoutInflater.from(activity).inflate(R.layout.adapter_empty_view, null);
                adapter.setEmptyView(emptyView);
            }
        }
    }

    public void showLoadFail() {
        if(rfl_refresh != null && rfl_refresh.isRefreshing()){
            rfl_refresh.setRefreshing(false);
        }
        if (adapter != null) {
            if (adapter.getData().size() == 0){
                View emptyView = LayoutInflater.from(activity).inflate(R.layout.adapter_empty_view, null);
                adapter.setEmptyView(emptyView);
            }else {
                // This branch runs only when cards are already shown. pageNo steps back by one and
                // the footer is put into its failed state, while the listed cards stay in place.
                pageNo--;
                adapter.loadMoreComplete();
                adapter.loadMoreFail();
            }
        }
    }



    @Override
    public void onRefresh() {
        // The list is cleared before the request so stale cards are not shown. It also means the
        // empty-data checks in showCards, showLoadFail and showError see an empty list if the
        // request brings back nothing.
        adapter.setNewData(null);
        pageNo = 1;
        presenter.loadVipCards();
    }


    public void setupItemClick(){
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), VipCardDetailsActivity.class);
                // position indexes the adapter's current data, so the cast relies on that list
                // holding only ParkVipCardForUserBean items.
                intent.putExtra("userCardBean",(ParkVipCardForUserBean) adapter.getData().get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_cards;
    }

    /**
     * Unlike showLoadFail, this stops the spinner without checking isRefreshing. It also writes
     * the given message into the empty view's empty_message text.
     */
    public void showError(String message) {
        if (rfl_refresh != null) {
            rfl_refresh.setRefreshing(false);
        }
        if (adapter != null) {
            if (adapter.getData().size() == 0) {
                View emptyView = LayoutInflater.from(activity).inflate(R.layout.adapter_empty_view, null);
                TextView empty_message = emptyView.findViewById(R.id.empty_message);
                empty_message.setText(message);
                adapter.setEmptyView(emptyView);
            } else {
                pageNo--;
                adapter.loadMoreComplete();
                adapter.loadMoreFail();
            }
        }
    }

    /**
     * Left empty; the presenter is created and attached in initPresenter instead.
     */
    @Override
    public void setPresenter(VipCardsPresenter presenter) {
    }

}

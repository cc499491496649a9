/*
 * Shows the user's coupon cards in a pull-to-refresh list and loads them through
 * CouponCardsPresenter. initData attaches the presenter, builds the list, then starts the first
 * load. Each load shows a dialog and the refresh spinner before asking the presenter for cards.
 * showCards and showError end a load by closing both, then either replace the list or put the
 * error message into the empty view; their null checks let them run after the views are cleared.
 */
package com.mimefen.parking.ui.sideslip;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mimefen.parking.BaseView;
import com.mimefen.parking.R;
import com.mimefen.parking.adapter.CouponCardsAdapter;
import com.mimefen.parking.base.BaseFragment;
import com.mimefen.parking.presenter.CouponCardsPresenter;

import java.util.List;

public class CouponCardsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,BaseView<CouponCardsPresenter> {

    @BindView(R.id.rv_vip_cards) RecyclerView rv_vip_cards;
    @BindView(R.id.rfl_refresh) SwipeRefreshLayout rfl_refresh;

    private CouponCardsAdapter cardsAdapter;
    private CouponCardsPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_cards;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter must exist before loadCards calls it, and the adapter must exist before
        // showCards or showError use it, so these steps run in this order.
        initPresenter();
        initRecyclerView();

        loadCards();

        rfl_refresh.setOnRefreshListener(this);
    }

    public void loadCards() {
        showLoadingDialog("正在加载...",true);
        rfl_refresh.setRefreshing(true);
        presenter.requestCouponCards();
    }

    private void initPresenter() {
        presenter = new CouponCardsPresenter();
        presenter.attachView(this);
    }

    private void initRecyclerView() {

        rfl_refresh.setOnRefreshListener(this);
        rfl_refresh.setColorSchemeColors(ContextCompat.getColor(activity,R.color.colorPrimary));

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rv_vip_cards.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_vip_cards.setItemAnimator(new DefaultItemAnimator());
        cardsAdapter = new CouponCardsAdapter();
        rv_vip_cards.setAdapter(cardsAdapter);

    }

    public void showError(String errorMessage) {
        dismissLoadingDialog();
        if (rfl_refresh != null) {
            rfl_refresh.setRefreshing(false);
        }
        // getActivity() returns null once the fragment is detached, so the empty view is built
        // only while it is attached.
        if (cardsAdapter != null && getActivity() != null) {
            View emptyView = View.inflate(getActivity(), R.layout.adapter_empty_view, null);
            ((TextView) emptyView.findViewById(R.id.empty_message)).setText(errorMessage);
            cardsAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void setPresenter(CouponCardsPresenter presenter) {

    }

    @Override
    public void onRefresh() {
        loadCards();
    }

    /**
     * Replaces the whole list rather than appending, so each refresh shows exactly what the
     * presenter last returned.
     */
    public void showCards(List<MultiItemEntity> datas) {

        dismissLoadingDialog();
        if (rfl_refresh != null) {
            rfl_refresh.setRefreshing(false);
        }
        if (cardsAdapter != null) {
            cardsAdapter.setNewData(datas);
        }

    }
}

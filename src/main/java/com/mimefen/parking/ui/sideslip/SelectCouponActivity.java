/*
 * Lets the user pick one coupon, or none, from a list passed in as JSON, and returns the choice to
 * the caller as the "UCID" extra with RESULT_OK. initData decodes the "COUPON_LIST" extra into
 * CouponBean objects and shows them in a selectable CouponCardsAdapter. Both row clicks and
 * child-view clicks go to selectCoupon. selectCoupon and noUseCouponOnClick each clear every
 * selection first and finish the activity right after setting the result.
 */
package com.mimefen.parking.ui.sideslip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimefen.parking.BaseView;
import com.mimefen.parking.R;
import com.mimefen.parking.adapter.CouponCardsAdapter;
import com.mimefen.parking.base.BaseActivity;
import com.mimefen.parking.bean.CouponBean;
import com.mimefen.parking.presenter.SelectCouponPresenter;
import com.mimefen.parking.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class SelectCouponActivity extends BaseActivity implements BaseView<SelectCouponPresenter> {
    private SelectCouponPresenter presenter;
    @BindView(R.id.tb_titleBar)
    TitleBar tb_titleBar;
    @BindView(R.id.coupon_list)
    RecyclerView coupon_list;
    /**
     * 优惠券列表
     */
    private CouponCardsAdapter couponAdapter;
    @BindView(R.id.no_use_coupon_rb)
    RadioButton no_use_coupon_rb;
    @BindView(R.id.no_use_coupon_ll)
    LinearLayout no_use_coupon_ll;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_coupon;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tb_titleBar.getBackView().setOnClickListener((v) -> {
            finish();
        });
        tb_titleBar.setTitleText("选择优惠券");

        // The extra must hold a JSON array of coupons: Gson returns null for a missing string, and
        // the addAll below then throws a NullPointerException.
        String couponlist = getIntent().getStringExtra("COUPON_LIST");
        List<CouponBean> list = new Gson().fromJson(couponlist, new TypeToken<List<CouponBean>>() {
        }.getType());

        presenter = new SelectCouponPresenter();
        presenter.attachView(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        coupon_list.setLayoutManager(linearLayoutManager);
        couponAdapter = new CouponCardsAdapter();

        List<MultiItemEntity> lists = new ArrayList<>();
        // CouponBean is a MultiItemEntity, so the decoded coupons fit the adapter's element type
        // without conversion.
        lists.addAll(list);
        couponAdapter.setNewData(lists);
        couponAdapter.setSelectable(true);
        coupon_list.setAdapter(couponAdapter);
        couponAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            selectCoupon(adapter.getData(), position);

        });
        couponAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectCoupon(adapter.getData(), position);
        });


    }

    /**
     * Every element is cast to CouponBean, so the adapter must hold only coupons. For example,
     * tapping position 2 of three coupons clears all three flags, sets the third one and returns
     * its u_coupons_id.
     */
    private void selectCoupon(List<MultiItemEntity> data, int position) {
        //多选一
        for (MultiItemEntity multiItemEntity : data) {
            CouponBean couponBean = (CouponBean) multiItemEntity;
            couponBean.setSelect(false);
        }
        CouponBean coupon = (CouponBean) data.get(position);
        coupon.setSelect(true);
        couponAdapter.notifyDataSetChanged();
        Intent resultIntent = new Intent();
        resultIntent.putExtra("UCID", coupon.getU_coupons_id());
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void setPresenter(SelectCouponPresenter selectCouponPresenter) {

    }

    /**
     * The radio button and its row share this handler: it clears every coupon flag, checks the
     * radio button and returns an empty UCID in place of a coupon id.
     */
    @OnClick({R.id.no_use_coupon_rb, R.id.no_use_coupon_ll})
    public void noUseCouponOnClick(View v) {
        List<MultiItemEntity> data = couponAdapter.getData();
        for (MultiItemEntity multiItemEntity : data) {
            CouponBean couponBean = (CouponBean) multiItemEntity;
            couponBean.setSelect(false);
        }
        couponAdapter.notifyDataSetChanged();
        no_use_coupon_rb.setChecked(true);

        Intent resultIntent = new Intent();
        resultIntent.putExtra("UCID", "");
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}

/*
 * Lets the user choose a plate to bind, either by tapping a row in a list that
 * ClaimOrBindVehiclePresenter loads or by typing a plate on a custom keyboard. initData reads the
 * intent extras, builds the views, then asks the presenter to load vehicles. Two input pages
 * exist, one with 7 fields and one with 8, and each has its own keyboard helper; only the helper
 * of the page in view is shown. The paid, OUT and SLUICECODE extras are read once and passed along
 * to each bind request. showVehicles and hideInputViews are never called inside this class; they
 * change the list and the input area when outside code calls them.
 */
package com.mimefen.parking.ui.sideslip;

import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mimefen.parking.BaseView;
import com.mimefen.parking.R;
import com.mimefen.parking.adapter.BindVehiclePagerAdapter;
import com.mimefen.parking.adapter.SelectLicensePlateListAdapter;
import com.mimefen.parking.base.BaseActivity;
import com.mimefen.parking.bean.TempLicensePlateBean;
import com.mimefen.parking.bean.VehicleInfoBean;
import com.mimefen.parking.presenter.ClaimOrBindVehiclePresenter;
import com.mimefen.parking.widget.LicensePlateInputView;
import com.mimefen.parking.widget.LicensePlateKeyboardHelper;
import com.mimefen.parking.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class ClaimOrBindVehicleActivity extends BaseActivity implements BaseView<ClaimOrBindVehiclePresenter> {
    
    /**
     * The view fields below are assigned by ClaimOrBindVehicleActivity_ViewBinding, so they are
     * null before binding and again after unbind.
     */
    @BindView(R.id.bindVehicleButton)
    Button bindVehicleButton;
    @BindView(R.id.titleBar) TitleBar titleBar; //头部
    @BindView(R.id.claimTabLayout) TabLayout claimTabLayout;
    @BindView(R.id.claimVehicleViewPager) ViewPager claimVehicleViewPager;
    /**
     * Keyboard for the 7-field plate page; my_keyboardView8 serves the 8-field page.
     */
    @BindView(R.id.my_keyboardView7) KeyboardView my_keyboardView7;
    @BindView(R.id.my_keyboardView8) KeyboardView my_keyboardView8;
    /**
     * Each direct child of this root gets a touch listener in setupViews that hides both
     * keyboards.
     */
    @BindView(R.id.claimOrBindRoot) LinearLayout claimOrBindRoot;
    @BindView(R.id.input_other_lp) LinearLayout input_other_lp;
    @BindView(R.id.licensePlateInputRL) RelativeLayout licensePlateInputRL;
    @BindView(R.id.bindVehicleList) RecyclerView bindVehicleList;
    @BindView(R.id.arrow_right) ImageView arrow_right;

    /**
     * Value of the "paid" extra, passed as the first argument of every bindVehicle call; it is
     * null when the intent lacks it.
     */
    private String paid;
    private String outFlag;//标记是否是出场
    /**
     * When null or empty, tapping a temporary plate in status 6 or 9 opens order details instead
     * of handing the plate to the presenter; the list adapter also receives it.
     */
    private String sluiceCode;
    private ClaimOrBindVehiclePresenter presenter;
    private SelectLicensePlateListAdapter licensePlateAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_claim_or_bind_vehicle;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is attached first because setupViews reads tab titles from it.
        // loadVehicles runs last, after setupViews has created licensePlateAdapter, which
        // showVehicles needs before it can show anything.
        presenter = new ClaimOrBindVehiclePresenter();
        presenter.attachView(this);
        paid = getIntent().getStringExtra("paid");
        outFlag = getIntent().getStringExtra("OUT");
        String listJsonStr = getIntent().getStringExtra("LIST_JSON_STR");
        sluiceCode = getIntent().getStringExtra("SLUICECODE");
        // getSerializableExtra returns null when the extra is absent, so both this value and
        // listJsonStr may reach loadVehicles as null.
        TempLicensePlateBean selectVehicle = (TempLicensePlateBean)getIntent().getSerializableExtra("TEMP_LICENSE_PLATE");

        setupViews();
        presenter.loadVehicles(selectVehicle,listJsonStr);
    }


    private void setupViews() {

        titleBar.setTitleText("绑定车牌");
        titleBar.getBackView().setOnClickListener(v -> finish());

        // Title index 0 is used for the 7-field page and index 1 for the 8-field page; the same
        // indexes tag the two input views below.
        claimTabLayout.addTab(claimTabLayout.newTab().setText(this.presenter.getTabTitle(0)));
        claimTabLayout.addTab(claimTabLayout.newTab().setText(this.presenter.getTabTitle(1)));
        claimTabLayout.setupWithViewPager(claimVehicleViewPager);

        List<View> inputViewList = new ArrayList<>();
        /* 新能源输入部分 */
        LicensePlateInputView newEnergyItem = new LicensePlateInputView(this);
        newEnergyItem.setTag(this.presenter.getTabTitle(1));
        // Eight fields for the new-energy plate; the helper connects my_keyboardView8 to exactly
        // these fields.
        newEnergyItem.setEditTextCount(8);
        LicensePlateKeyboardHelper inputHelper8 = new LicensePlateKeyboardHelper(this,
                my_keyboardView8,newEnergyItem.getEditTexts());


        /* 普通车输入部分 */
        LicensePlateInputView commonItem = new LicensePlateInputView(this);
        commonItem.setEditTextCount(7);
        commonItem.setTag(this.presenter.getTabTitle(0));
        LicensePlateKeyboardHelper inputHelper7 = new LicensePlateKeyboardHelper(this,
                my_keyboardView7,commonItem.getEditTexts());

        // The order of this list fixes the page indexes, 0 for common and 1 for new-energy, which
        // both onPageSelected and the bind button switch on.
        inputViewList.add(commonItem);
        inputViewList.add(newEnergyItem);

        BindVehiclePagerAdapter pagerAdapter = new BindVehiclePagerAdapter(inputViewList);
        claimVehicleViewPager.setAdapter(pagerAdapter);

        claimVehicleViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swaps keyboards so only the visible page's keyboard shows and its fields take
                // focus. For example, swiping to page 1 hides keyboard 7, shows keyboard 8 and
                // focuses the 8-field input.
                switch (position) {
                    case 0:
                        inputHelper8.hideKeyboard();
                        inputHelper7.showKeyboard();
                        inputHelper7.requestInputFocus();
                        break;
                    case 1:
                        inputHelper7.hideKeyboard();
                        inputHelper8.showKeyboard();
                        inputHelper8.requestInputFocus();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Posted to run after the pager is attached and laid out, so the screen opens with both
        // keyboards hidden and focus on the 7-field input.
        claimVehicleViewPager.post(() -> {
            inputHelper8.hideKeyboard();
            inputHelper7.hideKeyboard();
            inputHelper7.requestInputFocus();
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        bindVehicleList.setLayoutManager(linearLayoutManager);
        licensePlateAdapter = new SelectLicensePlateListAdapter(sluiceCode);
        bindVehicleList.setAdapter(licensePlateAdapter);


        // Only direct children of the root get this listener. Returning false leaves the touch
        // unconsumed, so each child still handles it normally after the keyboards hide.
        for (int i = 0; i < claimOrBindRoot.getChildCount(); i++) {
            claimOrBindRoot.getChildAt(i).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    inputHelper7.hideKeyboard();
                    inputHelper8.hideKeyboard();
                    return false;
                }
            });
        }

        licensePlateAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<MultiItemEntity> selectLicenseAdapterList = adapter.getData();
            int itemViewType = adapter.getItemViewType(position);
            // view type 2 holds temporary plates
            if (itemViewType == 2) {
                TempLicensePlateBean tempVehicle = (TempLicensePlateBean) selectLicenseAdapterList.get(position);
                int orderstatus = tempVehicle.getOrderstatus();
                // A status 6 or 9 plate goes to the presenter only when a sluice code is present.
                // With no code, or with any other status, the order details screen opens and this
                // activity finishes.
                if (orderstatus == 6 || orderstatus == 9) {
                    if (TextUtils.isEmpty(sluiceCode)) {
                        openOrderDetails(tempVehicle.getU_parkingorders_id(),outFlag,sluiceCode);
                    } else {
                        presenter.handleTempVehicle(tempVehicle, sluiceCode);
                    }
                } else {
                    openOrderDetails(tempVehicle.getU_parkingorders_id(),outFlag,sluiceCode);
                }
            } else {
                // Any view type other than 2 is cast to VehicleInfoBean, and its plate is bound
                // with the same extras as a typed plate.
                VehicleInfoBean vehicleInfoBean = (VehicleInfoBean) selectLicenseAdapterList.get(position);
                presenter.bindVehicle(paid,sluiceCode,vehicleInfoBean.getLicenseplate(),outFlag);
            }
        });

        bindVehicleButton.setOnClickListener(view ->{
            // Only the helper of the page in view is checked. For example, on page 1 an incomplete
            // 8-field plate shows the toast and nothing is sent.
            switch (claimVehicleViewPager.getCurrentItem()) {
                case 0://普通车牌
                    if (inputHelper7.isLicensePlateValid()) {
                        String carNumber = inputHelper7.getLicensePlate();
                        presenter.bindVehicle(paid,sluiceCode,carNumber,outFlag);
                    } else {
                        Toast.makeText(ClaimOrBindVehicleActivity.this, "请输入正确的车牌号", Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 1://绿牌
                    if (inputHelper8.isLicensePlateValid()) {
                        String newCarNumber = inputHelper8.getLicensePlate();
                        presenter.bindVehicle(paid,sluiceCode,newCarNumber,outFlag);
                    } else {
                        Toast.makeText(ClaimOrBindVehicleActivity.this, "请输入正确的车牌号", Toast.LENGTH_SHORT).show();
                    }

                    break;
            }

        });


        // Toggles the input area and the tabs separately, each by its own current visibility; the
        // arrow turns to 90 degrees while the input area is shown. isShown also returns false when
        // an ancestor is hidden.
        input_other_lp.setOnClickListener(view -> {

            if (licensePlateInputRL.isShown()) {
                arrow_right.setRotation(0);
                licensePlateInputRL.setVisibility(View.GONE);
            }
            else {
                arrow_right.setRotation(90);
                licensePlateInputRL.setVisibility(View.VISIBLE);
            }

            if (claimTabLayout.isShown()) {
                claimTabLayout.setVisibility(View.GONE);
            }
            else {
                claimTabLayout.setVisibility(View.VISIBLE);
            }

        });

    }

    /**
     * Starts ParkingOrderHistoryDetailsActivity with the order id plus the same OUT and SLUICECODE
     * keys this activity reads, then finishes so going back skips this screen.
     */
    public void openOrderDetails(String indentId,String out,String sluiceCode) {
        Intent intent = new Intent(this, ParkingOrderHistoryDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("indentId", indentId);
        bundle.putString("OUT", out);
        bundle.putString("SLUICECODE", sluiceCode);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * The arrow rotation is left unchanged, so the next tap on input_other_lp finds both views
     * hidden and shows them both again.
     */
    public void hideInputViews() {
        licensePlateInputRL.setVisibility(View.GONE);
        claimTabLayout.setVisibility(View.GONE);
    }


    /**
     * Replaces the whole list. A call that arrives before setupViews has created the adapter is
     * dropped.
     */
    public void showVehicles(List<MultiItemEntity> list) {
        if (licensePlateAdapter != null) {
            licensePlateAdapter.setNewData(list);
        }
    }


    @Override
    public void setPresenter(ClaimOrBindVehiclePresenter presenter) {

    }
}

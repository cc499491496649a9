/*
 * Plate binding screen with two pages, fuel and new energy, each a VehicleFragment in a ViewPager
 * beneath a two-button RadioGroup and a sliding indicator line. initData sets up the title bar,
 * reads the "Operation" extra and then builds the pager, so operation is set before the fragments
 * are created with it. Pager and radio group keep each other in step through listeners, and the
 * indicator follows the scroll offset. An optional VehicleInfo extra pre-fills the plate in both
 * fragments and, after a delay, picks the starting page from its istemp value.
 */
package com.mimefen.parking.ui.sideslip;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mimefen.parking.R;
import com.mimefen.parking.adapter.TripViewPagerAdapter;
import com.mimefen.parking.base.BaseActivity;
import com.mimefen.parking.bean.VehicleInfoBean;
import com.mimefen.parking.widget.TitleBar;

import java.util.ArrayList;

/**
 * 绑定车牌
 * <p>
 * Ui界面
 */
public class BindVehicleActivity extends BaseActivity {

    /**
     * Value of the "Operation" intent extra, null when absent; passed unchanged to both fragments.
     */
    private String operation;

    @BindView(R.id.bv_titlebar)
    TitleBar bv_titlebar;//标题栏
    @BindView(R.id.rb_fuel_vehicle)
    RadioButton rb_fuel_vehicle;//车牌类型：燃油车
    @BindView(R.id.rb_new_energy_vehicle)
    RadioButton rb_new_energy_vehicle;//车牌类型：新能源车
    @BindView(R.id.bv_viewpager)
    ViewPager viewpager;
    @BindView(R.id.bv_line)
    TextView line;//选项卡切换底部指示符布局
    @BindView(R.id.bv_rg_pager)
    RadioGroup bv_rg_pager;
    @BindView(R.id.bv_rl_line)
    RelativeLayout rl_line;//选项卡切换底部指示符

    private ArrayList<Fragment> fragments;//存储碎片
    /**
     * Measured once, on the first layout pass; the indicator width is this value divided by the
     * page count.
     */
    private int pagerWidth;//RadioGroup的宽度


    /**
     * Page 0 of the pager, created with type flag 1.
     */
    private VehicleFragment fuelVehicleFragment;//燃油车牌
    /**
     * Page 1 of the pager, created with type flag 0.
     */
    private VehicleFragment newEnergyVehicleFragment;//新能源车牌

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_vehicle;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        initTitleBar();

        // Must be read before initViewPager, which hands it to VehicleFragment.newInstance.
        operation = getIntent().getStringExtra("Operation");

        initViewPager();

        initPageListeners();

    }

    /**
     * 初始化titleBar
     */
    private void initTitleBar() {

        bv_titlebar.setTitleText("绑定车牌");

        bv_titlebar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
    }

    /**
     * 初始化viewPager和fragment
     */
    public void initViewPager() {

        fragments = new ArrayList<>();


        // Optional extra; without it the plate stays empty and the pager stays on page 0.
        final VehicleInfoBean vehicleInfo = (VehicleInfoBean) getIntent().getSerializableExtra("VehicleInfo");
        String licensePlate = "";//车号码
        if (vehicleInfo != null){
            licensePlate = vehicleInfo.getLicenseplate();
            // The page switch runs 500 ms later, after setAdapter below has run. istemp 0 selects
            // page 1 (new energy), istemp 1 selects page 0 (fuel), and any other value leaves the
            // current page.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (vehicleInfo.getIstemp() == 0){
                        //面板状态为新能源板块
                        viewpager.setCurrentItem(1);
                    }else if (vehicleInfo.getIstemp() == 1){
                        //面板状态为燃油车板块
                        viewpager.setCurrentItem(0);
                    }
                }
            }, 500);
        }

        // The first argument is the type flag: 1 for fuel and 0 for new energy, the same mapping
        // as istemp in the delayed switch above.
        fuelVehicleFragment = VehicleFragment.newInstance(1, operation,licensePlate);
        newEnergyVehicleFragment = VehicleFragment.newInstance(0,operation,licensePlate);

        // Insertion order fixes the page indices (fuel 0, new energy 1), which the radio listener,
        // onPageSelected and onBackPressed all assume.
        fragments.add(fuelVehicleFragment);
        fragments.add(newEnergyVehicleFragment);

        // The RadioGroup has no width until it is laid out, so the indicator is sized in the first
        // layout callback. For example, a 720 px group with two fragments gives a 360 px
        // indicator.
        bv_rg_pager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取控件的宽度
                pagerWidth = bv_rg_pager.getMeasuredWidth();

                //移除注册，防止重复调用
                bv_rg_pager.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                //设置指示符宽度
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_line.getLayoutParams();
                //设置宽度
                layoutParams.width = pagerWidth / fragments.size();
                rl_line.setLayoutParams(layoutParams);
            }
        });

        FragmentManager manager = getSupportFragmentManager();
        TripViewPagerAdapter adapter = new TripViewPagerAdapter(manager, fragments);
        viewpager.setAdapter(adapter);
    }

    /**
     * 初始化监听
     */
    private void initPageListeners() {

        //页面切换的监听
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The indicator's left margin is (position + offset) × width. For example, position 0
            // with offset 0.5 and width 360 gives 180 px. An offset of 0 is skipped, so the margin
            // keeps its last value once a page settles.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //获取指示符的布局参数
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_line.getLayoutParams();
                if (layoutParams != null && positionOffset != 0) {
                    //设置左边距
                    layoutParams.leftMargin = (int) ((position + positionOffset) * layoutParams.width);
                    //重新设置指示符的布局参数
                    rl_line.setLayoutParams(layoutParams);
                }

            }

            // Hides the keyboard of the fragment now shown and checks its button. The check fires
            // the RadioGroup listener, which asks for the page that is already current.
            @Override
            public void onPageSelected(int position) {
                //viewpager选中状态
                switch (position) {
                    case 0:
                        //隐藏软键盘
                        fuelVehicleFragment.hideKeyboard();
                        //选中RadioButton
                        bv_rg_pager.check(R.id.rb_fuel_vehicle);
                        break;
                    case 1:
                        //隐藏软键盘
                        newEnergyVehicleFragment.hideKeyboard();
                        //选中RadioButton
                        bv_rg_pager.check(R.id.rb_new_energy_vehicle);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Reads the checked id from the group rather than the checkedId argument. The fuel button
        // goes to page 0 and the new-energy button to page 1.
        bv_rg_pager.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_fuel_vehicle:
                        viewpager.setCurrentItem(0);
                        break;
                    case R.id.rb_new_energy_vehicle:
                        viewpager.setCurrentItem(1);
                        break;
                }
            }
        });
    }

    /**
     * If the current fragment reports its input as complete, back reopens its keyboard instead of
     * leaving; otherwise the activity finishes. A page index other than 0 or 1 does nothing.
     */
    @Override
    public void onBackPressed() {
        switch (viewpager.getCurrentItem()) {
            case 0:
                if (fuelVehicleFragment.isInputComplete()) {
                    fuelVehicleFragment.showKeyboard();
                } else {
                    finish();
                }
                break;
            case 1:
                if (newEnergyVehicleFragment.isInputComplete()) {
                    newEnergyVehicleFragment.showKeyboard();
                } else {
                    finish();
                }
                break;
        }
    }
}

/*
 * Card wallet screen with two pages, coupons at index 0 and membership cards at index 1, shown in
 * a ViewPager under a RadioGroup with a sliding indicator. The "pager" intent extra picks the
 * opening page. It also changes back navigation: when it is 1, both the title back button and the
 * system back press go to navigationToMain instead of closing. Pager and radio group mirror each
 * other through listeners, and the indicator follows the scroll offset.
 */
package com.mimefen.parking.ui.sideslip;

import android.os.Bundle;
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
import com.mimefen.parking.widget.TitleBar;

import java.util.ArrayList;

/**
 * 卡包
 *
 * 卡包UI界面
 */
public class CardActivity extends BaseActivity {

    @BindView(R.id.tb_titlebar)
    TitleBar tb_titlebar;
    @BindView(R.id.rb_couponcards)
    RadioButton rb_couponcards;//优惠券界面
    @BindView(R.id.rb_vipcards)
    RadioButton rb_vipcards;//会员卡界面
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.rg_pager)
    RadioGroup rg_pager;
    @BindView(R.id.line)
    TextView line;
    @BindView(R.id.rl_line)
    RelativeLayout rl_line;

    private ArrayList<Fragment> fragments;//存储碎片
    private int pagerWidth;//RadioGroup的宽度
    /**
     * Opening page taken from the "pager" extra, default 0. Swiping never updates it, so back
     * behaviour follows the page the screen opened on.
     */
    private int pageIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_park_cards;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Any exception during setup is printed and swallowed, and initialization stops at the
        // step that failed.
        try {
            initViewPager();

            initTitleBar();

            initPageListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化titlebar
     */
    private void initTitleBar() {
        tb_titlebar.setTitleText("卡包");
        tb_titlebar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tests the opening page, not the page currently shown.
                if (pageIndex == 1) {
                    navigationToMain();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same rule as the title back button; every other case uses the default back handling.
        if (pageIndex == 1) {
            navigationToMain();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 初始化viewPager和fragment
     */
    public void initViewPager() {
        pageIndex = getIntent().getIntExtra("pager", 0);
        fragments = new ArrayList<>();

        //创建碎片
        CouponCardsFragment couponCardsFragment = new CouponCardsFragment();
        VipCardsFragment vipCardsFragment = new VipCardsFragment();

        fragments.add(couponCardsFragment);
        fragments.add(vipCardsFragment);

        // The indicator is sized to RadioGroup width ÷ page count on the first layout, then the
        // listener removes itself. For example, 720 px across two pages gives 360 px.
        rg_pager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取控件的宽度
                pagerWidth = rg_pager.getMeasuredWidth();

                //移除注册，防止重复调用
                rg_pager.getViewTreeObserver().removeGlobalOnLayoutListener(this);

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
        //指定默认页
        viewpager.setCurrentItem(pageIndex);
        // Any non-zero pageIndex checks the membership button. The RadioGroup listener is not
        // registered until initPageListeners runs, so this check does not move the pager.
        rg_pager.check(pageIndex == 0 ? R.id.rb_couponcards : R.id.rb_vipcards);
        //设置底部线条偏移
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_line.getLayoutParams();
        // Offsets the indicator by whole page widths. For example, pageIndex 1 with width 360
        // gives a 360 px margin, and pageIndex 0 gives 0.
        params.leftMargin = pageIndex * params.width;
        rl_line.setLayoutParams(params);
    }

    /**
     * 初始化监听
     */
    private void initPageListeners() {

        //页面切换的监听
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Sole page listener on this pager. The margin is (position + offset) × width, and an
            // offset of 0 is skipped, so the line stays where scrolling left it.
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

            // Checking the button fires the RadioGroup listener, which asks for the page that is
            // already current.
            @Override
            public void onPageSelected(int position) {
                //viewpager选中状态
                switch (position) {
                    case 0:
                        //选中RadioButton
                        rg_pager.check(R.id.rb_couponcards);
                        break;
                    case 1:
                        //选中RadioButton
                        rg_pager.check(R.id.rb_vipcards);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Maps the checked button to a page: coupons to 0, membership cards to 1. The id is read
        // from the group rather than the checkedId argument.
        rg_pager.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_couponcards:
                        //第一页
                        viewpager.setCurrentItem(0);
                        break;
                    case R.id.rb_vipcards:
                        //第二页
                        viewpager.setCurrentItem(1);
                        break;
                }
            }
        });
    }
}

/*
 * Shows two trip lists, parking orders and bookings, as ViewPager pages under a two-button
 * RadioGroup with a sliding indicator bar. initData sets up the title bar, builds the pages and
 * adapter, and then wires the listeners. The pager and the radio group each drive the other, so a
 * swipe and a tab tap both keep the two in step. Once the group is laid out, the indicator's width
 * becomes the group's width divided by the page count, and its left margin follows the swipe
 * offset.
 */
package com.mimefen.parking.ui.sideslip;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.mimefen.parking.R;
import com.mimefen.parking.adapter.TripViewPagerAdapter;
import com.mimefen.parking.base.BaseActivity;
import com.mimefen.parking.widget.TitleBar;

import java.util.ArrayList;

/**
 * 我的行程
 *
 * 停车订单、预约订单两页
 */
public class ParkTripActivity extends BaseActivity {

    @BindView(R.id.tb_titlebar)
    TitleBar tb_titlebar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.rg_pager)
    RadioGroup rg_pager;
    @BindView(R.id.rl_line)
    RelativeLayout rl_line;

    /**
     * The order of this list fixes page indexes 0 and 1, which the listeners map to rb_order_trip
     * and rb_bespeak_trip.
     */
    private ArrayList<Fragment> fragments;//存储碎片
    /**
     * Stays zero until the first layout pass measures the group.
     */
    private int pagerWidth;//RadioGroup的宽度

    @Override
    public int getLayoutId() {
        return R.layout.activity_park_trip;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar();

        initViewPager();

        initPageListeners();
    }

    /**
     * 初始化titlebar
     */
    private void initTitleBar() {
        tb_titlebar.setTitleText("我的行程");
        tb_titlebar.getBackView().setOnClickListener(new View.OnClickListener() {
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

        //创建碎片
        fragments.add(new OrderTripFragment());
        fragments.add(new BeSpeackTripFragment());

        // The indicator takes one page's share of the group's width once it is laid out.
        rg_pager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取控件的宽度
                pagerWidth = rg_pager.getMeasuredWidth();

                //移除注册，防止重复调用
                rg_pager.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                //设置指示符宽度
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_line.getLayoutParams();
                // Example: a 1080 px group with 2 pages gives a 540 px indicator, one tab wide.
                layoutParams.width = pagerWidth / fragments.size();
                rl_line.setLayoutParams(layoutParams);
            }
        });

        FragmentManager manager = getSupportFragmentManager();
        TripViewPagerAdapter adapter = new TripViewPagerAdapter(manager, fragments);
        viewpager.setAdapter(adapter);
        // The page and the checked tab start out matching. rg_pager's listener is attached only
        // later, in initPageListeners, so this check does not call back into the pager.
        viewpager.setCurrentItem(0);
        rg_pager.check(R.id.rb_order_trip);
    }

    /**
     * 初始化监听
     */
    private void initPageListeners() {

        //页面切换的监听
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //指示符跟随滑动
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_line.getLayoutParams();
                if (layoutParams != null && positionOffset != 0) {
                    // leftMargin is the scroll position measured in indicator widths: with a 540
                    // px indicator, position 0 and offset 0.5 give 270 px, halfway to the second
                    // tab.
                    layoutParams.leftMargin = (int) ((position + positionOffset) * layoutParams.width);
                    rl_line.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Checking a button fires the radio listener below, which sets the same page.
                switch (position) {
                    case 0:
                        rg_pager.check(R.id.rb_order_trip);
                        break;
                    case 1:
                        rg_pager.check(R.id.rb_bespeak_trip);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        rg_pager.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Ids other than the two buttons are ignored. The round trip with onPageSelected
                // ends because asking again for the page or button already current changes
                // nothing.
                switch (checkedId) {
                    case R.id.rb_order_trip:
                        viewpager.setCurrentItem(0);
                        break;
                    case R.id.rb_bespeak_trip:
                        viewpager.setCurrentItem(1);
                        break;
                }
            }
        });
    }
}

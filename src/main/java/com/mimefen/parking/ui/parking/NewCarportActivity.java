/*
 * Shows a parking station's picture and a four-column grid of its parking spaces in a bottom
 * sheet. The user picks one space and confirms it through NewCarportPresenter. initData reads the
 * station from the launching intent, attaches the presenter, finds the views and requests the
 * first space list. onResume and onPause start and stop the presenter's updates for the same area
 * id. Each list passed to showParkSpaces keeps the earlier pick marked while its id is still
 * present. selectedParkId and selectedSpace hold the pick and are shared by the list, grid-click,
 * confirm and navigation code.
 */
package com.mimefen.parking.ui.parking;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mimefen.parking.BaseView;
import com.mimefen.parking.R;
import com.mimefen.parking.adapter.ParkingLotAdapter;
import com.mimefen.parking.base.BaseActivity;
import com.mimefen.parking.bean.ParkSpaceBean;
import com.mimefen.parking.bean.StationBean;
import com.mimefen.parking.presenter.NewCarportPresenter;
import com.mimefen.parking.utilscode.util.BarUtils;
import com.mimefen.parking.utilscode.util.DensityUtils;
import com.mimefen.parking.utilscode.util.ScreenUtils;
import com.mimefen.parking.utilscode.util.ToastUtils;
import com.mimefen.parking.widget.MyBottomSheetBehavior;
import com.mimefen.parking.widget.TitleBar;

import java.util.List;

public class NewCarportActivity extends BaseActivity
    implements View.OnClickListener, View.OnTouchListener, BaseQuickAdapter.OnItemChildClickListener,
    BaseView<NewCarportPresenter> {

    private ImageView iv_parking;
    private TextView tv_free_park_lot;
    private TextView tv_no_parking_space;
    private TitleBar tb_titlebar;
    private TextView tv_confirm;

    private ParkingLotAdapter adapter;
    private MyBottomSheetBehavior bottomSheetBehavior;
    private StationBean station;
    private String selectedParkId = "";
    private ParkSpaceBean selectedSpace = null;
    private NewCarportPresenter presenter;
    private LinearLayout root;
    private RelativeLayout rl_room_map;

    @Override public void initData(Bundle savedInstanceState) {
        // Every step below reads station, so the launching intent must carry a StationBean under
        // the key "station".
        station = (StationBean) getIntent().getSerializableExtra("station");

        presenter = new NewCarportPresenter();
        // Attaching comes first because loadParkSpaces here and startUpdates in onResume both go
        // through this presenter.
        presenter.attachView(this);
        // Must run before initViews: it assigns rl_room_map, whose height initViews reads for the
        // peek height. Its image callback in turn reads bottomSheetBehavior and tb_titlebar, which
        // initViews assigns.
        loadStationPic(station.getPic1());
        initViews();
        // Runs after initViews, which is where tb_titlebar is looked up.
        setupTitle(station.getParkingname());

        showLoadingDialog("正在加载...", true);
        presenter.loadParkSpaces(station.getU_parkingarea_id());
    }

    @Override protected void onResume() {
        super.onResume();
        // Paired with stopUpdates in onPause, so updates are requested only between resume and
        // pause, using the same area id as the first load.
        presenter.startUpdates(station.getU_parkingarea_id());
    }

    @Override protected void onPause() {
        super.onPause();
        presenter.stopUpdates();
    }

    /**
     * 加载停车场图片
     *
     * @param pic_path 图片路径
     */
    private void loadStationPic(String pic_path) {
        ImageView iv_stationPicture = findViewById(R.id.iv_parkstation);
        rl_room_map = findViewById(R.id.rl_room_map);
        root = findViewById(R.id.newCarportRoot);
        // The station picture is center-cropped and shown without the default animation. Once it
        // is ready, the callback below sets the sheet heights.
        Glide.with(context).load(pic_path).centerCrop()

            .dontAnimate().into(new GlideDrawableImageViewTarget(iv_stationPicture) {

                @Override public void onResourceReady(GlideDrawable resource,
                    GlideAnimation<? super GlideDrawable> glideAnimation) {

                    super.onResourceReady(resource, glideAnimation);
                    // Both heights subtract the status bar, title bar and map area from the screen
                    // height, but the second subtracts only half the map, because the division
                    // binds to the map height alone. For a 1920 screen, a 60 status bar, a 150
                    // title bar and a 600 map, the values are 1110 and 1410. It uses
                    // getScreenHeight here, while initViews uses getDisplayHeight.
                    bottomSheetBehavior.setHeights(ScreenUtils.getScreenHeight()
                            - BarUtils.getStatusBarHeight(NewCarportActivity.this)
                            - DensityUtils.getMeasuredHeight(tb_titlebar)
                            - DensityUtils.getMeasuredHeight(rl_room_map),
                        ScreenUtils.getScreenHeight()
                            - BarUtils.getStatusBarHeight(NewCarportActivity.this)
                            - DensityUtils.getMeasuredHeight(tb_titlebar)
                            - DensityUtils.getMeasuredHeight(rl_room_map) / 2);
                }
            });
    }

    /**
     * 设置标题栏
     */
    private void setupTitle(String parking_name) {

        tb_titlebar.setTitleText(parking_name);
        tb_titlebar.getBackView().setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {

                finish();
            }
        });
    }

    /**
     * 初始化界面控件
     */
    private void initViews() {
        // onTouch returns true for this header, so every touch on it is consumed there and not
        // passed on.
        findViewById(R.id.rl_head).setOnTouchListener(this);
        tv_no_parking_space = findViewById(R.id.tv_no_parking_space);
        iv_parking = findViewById(R.id.iv_parking);
        tv_free_park_lot = findViewById(R.id.tv_free_park_lot);
        tb_titlebar = findViewById(R.id.tb_titlebar);
        LinearLayout bottom_sheet = findViewById(R.id.nestedScrollView);
        RecyclerView parking_lot_list = findViewById(R.id.parking_lot_list);

        bottomSheetBehavior = MyBottomSheetBehavior.from(bottom_sheet);
        bottomSheetBehavior.setHideable(false);
        // 屏幕高度 - 状态栏高度 - 地图区域高度 - 标题栏高度
        bottomSheetBehavior.setPeekHeight(ScreenUtils.getDisplayHeight()
            - BarUtils.getStatusBarHeight(this)
            - DensityUtils.getMeasuredHeight(rl_room_map)
            - DensityUtils.getMeasuredHeight(tb_titlebar));

        adapter = new ParkingLotAdapter(this);

        // Four spaces per row.
        parking_lot_list.setLayoutManager(new GridLayoutManager(this, 4));
        parking_lot_list.setAdapter(adapter);
        // Taps on item child views reach onItemChildClick below.
        adapter.setOnItemChildClickListener(this);

        tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
    }

    /**
     * 展示停车位
     *
     * @param list 车位信息
     */
    public void showParkSpaces(List<ParkSpaceBean> list) {
        // The pick is cleared first and then searched for by id in the new list. If selectedParkId
        // was "A7" and the new list has no "A7", selectedSpace stays null and the id is reset to
        // "", so confirming shows the choose-a-space toast. The loop does not stop at a match:
        // duplicate ids are all marked, and the last one becomes selectedSpace.
        selectedSpace = null;
        if (!selectedParkId.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getU_parkings_id().equals(selectedParkId)) {
                    list.get(i).setSelected(true);
                    selectedSpace = list.get(i);
                }
            }
        }
        if (selectedSpace == null) {
            selectedParkId = "";
        }
        // Replaces the adapter's whole list with the one passed in.
        adapter.setNewData(list);
    }

    /**
     * 可下单
     */
    public void enableConfirm(int count) {
        tv_confirm.setTextColor(getResources().getColor(R.color.green_39BF5C));
        tv_confirm.setText("确定");
        // Clickable again, so taps reach onClick; disableConfirm turns this off and shows the
        // no-free-space text in grey.
        tv_confirm.setClickable(true);
    }

    /**
     * 不可下单
     */
    public void disableConfirm() {
        tv_confirm.setTextColor(getResources().getColor(R.color.color_gary_4));
        tv_confirm.setText("暂无空闲车位");
        tv_confirm.setClickable(false);
    }

    @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<ParkSpaceBean> data = adapter.getData();
        // Only a space whose parkingstatus is 1 and that is not already selected reacts. Tapping
        // the current pick again does nothing, so a pick can only be replaced, not cleared, here.
        if (data.get(position).getParkingstatus() == 1 && !data.get(position).isSelected()) {
            selectedParkId = data.get(position).getU_parkings_id();
            selectedSpace = data.get(position);
            // Clears every flag first so that exactly the tapped space ends up marked.
            for (ParkSpaceBean space : data) {
                space.setSelected(false);
            }
            data.get(position).setSelected(true);
            // The same list is passed back in so the grid redraws with the new marks.
            adapter.setNewData(data);
            // Shows the picked space's own picture in iv_parking.
            Glide.with(context).load(data.get(position).getPic1()).centerCrop().dontAnimate().into(iv_parking);
        }
    }

    @Override public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            if (selectedSpace == null) {
                ToastUtils.showShort("请选择停车位");
                return;
            }
            // Only the id is sent. The full selectedSpace stays here for navigateToParticulars.
            presenter.confirmSpace(selectedSpace.getU_parkings_id());
        }
    }

    /**
     * 跳转到详情界面
     */
    public void navigateToParticulars() {
        // Sends whatever selectedSpace holds at the moment of the call, together with the station.
        Intent intent = new Intent(context, CarportParticularsActivity.class);
        intent.putExtra("space", selectedSpace);
        intent.putExtra("station", station);
        startActivity(intent);
    }

    /**
     * Left empty; the presenter is created and attached in initData.
     */
    @Override public void setPresenter(NewCarportPresenter presenter) {

    }

    @Override public int getLayoutId() {
        return R.layout.activity_new_carport;
    }

    @Override public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    public void showToast(String msg) {
        ToastUtils.showLong(msg);
    }

    public void showEmptyView() {
        // Each call inflates a fresh empty view and replaces the adapter's earlier one.
        View emptyView = View.inflate(this, R.layout.adapter_empty_view, null);
        adapter.setEmptyView(emptyView);
    }

    public void showEmptyMessage(String message) {
        View emptyView = View.inflate(this, R.layout.adapter_empty_view, null);
        // Same as showEmptyView, but it also puts the given text into the empty view's message
        // field.
        TextView tv_empty_message = emptyView.findViewById(R.id.empty_message);
        tv_empty_message.setText(message);
        adapter.setEmptyView(emptyView);
    }

}

/*
 * Shows the logged-in member's vehicles as a sectioned, swipe-to-refresh list, and starts adding,
 * editing and deleting vehicles. Every load goes through reloadData into loadVehicleList, which
 * reads the member id from stored login data, fetches the vehicles and groups them under header
 * rows before handing them to the adapter. The screen is reloaded after the first setup, after a
 * deletion, on pull-to-refresh, and when BindVehicleActivity returns result code REQUEST_CODE. The
 * loading dialog and refresh spinner are stopped in the callback's requestEnd. initRecyclerView
 * must run before initItemClickListener, because the adapter is created there.
 */
package com.mimefen.parking.ui.sideslip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.mimefen.parking.R;
import com.mimefen.parking.adapter.VehicleInfoAdapter;
import com.mimefen.parking.base.BaseActivity;
import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.ItemBean;
import com.mimefen.parking.bean.LoginBean;
import com.mimefen.parking.bean.VehicleInfoBean;
import com.mimefen.parking.data.RemoteDataSourceByRetrofit;
import com.mimefen.parking.request_parameters.ClearBmemberCarApi;
import com.mimefen.parking.request_parameters.VehicleInfoRequest;
import com.mimefen.parking.utilscode.util.PreferenceHelper;
import com.mimefen.parking.utilscode.util.ToastUtils;
import com.mimefen.parking.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/** 我的爱车界面 */
public class VehicleActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.vehicle_titleBar)
    TitleBar vehicle_titleBar;
    @BindView(R.id.add_vehicle)
    ImageView iv_add_vehicle;
    @BindView(R.id.rv_vehicle_info)
    RecyclerView rv_vehicle_info;
    @BindView(R.id.ll_vehicle_info_empty)
    LinearLayout ll_vehicle_info_empty;
    @BindView(R.id.vehicle_swipeRefreshLayout)
    SwipeRefreshLayout vehicle_swipeRefreshLayout;
    /**
     * Created in initRecyclerView. Its data mixes ItemBean headers with VehicleInfoBean rows, and
     * item type 0 marks a vehicle row.
     */
    private VehicleInfoAdapter adapter;
    /**
     * Used both as the request code when BindVehicleActivity is started and as the result code
     * VehicleFragment sets after a successful save.
     */
    public static final int REQUEST_CODE = 100;
    /**
     * The Operation extra values. VehicleFragment compares against these same constants to choose
     * the save endpoint.
     */
    public static final String ADD_OPERATION = "Add";
    public static final String EDIT_OPERATION = "Edit";
    /**
     * Rebuilt from scratch on each non-empty load, so rows from a previous load never linger.
     */
    private List<MultiItemEntity> vehicleList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vehicle;
    }

    /** 处理绑定车辆界面完成后，返回的结果码 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is compared, not the request code. A finished save sets 100, while
        // backing out without saving gives a different code and skips the reload.
        if (resultCode == REQUEST_CODE) {
            showLoadingDialog("正在加载...", true);
            reloadData();
        }
    }

    /**
     * Order matters: the adapter must exist before the child-click listener is attached to it, and
     * the first load runs only after both are set up.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar();
        initRecyclerView();
        initItemClickListener();
        showLoadingDialog("正在加载...", true);
        reloadData();
    }

    private void initRecyclerView() {
        adapter = new VehicleInfoAdapter();
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_vehicle_info.setLayoutManager(manager);
        rv_vehicle_info.setAdapter(adapter);
        // Registers this activity, so a pull gesture ends up in onRefresh.
        vehicle_swipeRefreshLayout.setOnRefreshListener(this);
        vehicle_swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(context, R.color.colorPrimary));
    }

    private void initItemClickListener() {
        adapter.setOnItemChildClickListener(
                new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(
                            BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            // Keeps at most one vehicle selected. Every vehicle row (type 0) is
                            // cleared first, and then the tapped row is set.
                            case R.id.item_vehicle_gouxuan:
                                List<MultiItemEntity> data = adapter.getData();
                                for (MultiItemEntity entity : data) {
                                    // 将所有车辆的选项设置为非选中状态
                                    if (entity.getItemType() == 0) {
                                        VehicleInfoBean info = (VehicleInfoBean) entity;
                                        info.setSelected(false);
                                    }
                                }
                                VehicleInfoBean item =
                                        (VehicleInfoBean) adapter.getItem(position);
                                // 把选中的车辆状态置为选中
                                item.setSelected(true);
                                adapter.getData().set(position, item); // 更新该车辆数据
                                // The whole list is redrawn, not just one row, because the
                                // previously selected row elsewhere also changed.
                                adapter.notifyDataSetChanged();
                                break;
                            case R.id.tv_cancel_item:
                                // The cancel button is expected to sit two levels below the swipe
                                // layout. If the hierarchy differs, the instanceof check fails and
                                // the menu simply stays open.
                                ViewParent swipeMenu = view.getParent().getParent();
                                if (swipeMenu instanceof EasySwipeMenuLayout) {
                                    ((EasySwipeMenuLayout) swipeMenu).resetStatus();
                                }
                                break;
                            case R.id.delete_item:
                                // Header rows share the list, so only type 0 rows are treated as
                                // vehicles and deleted by their b_membercars_id.
                                if (adapter.getItemViewType(position) == 0) {
                                    VehicleInfoBean vehicle =
                                            (VehicleInfoBean) adapter.getItem(position);
                                    deleteVehicle(vehicle.getB_membercars_id());
                                }
                                break;
                        }
                    }
                });
    }

    /** 启动编辑车辆界面 */
    private void startEditVehicle(VehicleInfoBean info) {
        // The VehicleInfoBean goes along as an extra, and the Edit operation makes VehicleFragment
        // prefill the plate and call the edit endpoint. Its result comes back through
        // onActivityResult.
        Intent intent = new Intent(this, BindVehicleActivity.class);
        intent.putExtra("Operation", EDIT_OPERATION);
        intent.putExtra("VehicleInfo", info);
        startActivityForResult(intent, REQUEST_CODE);
    }

    /** 显示空数据界面 */
    private void showEmptyView() {
        // Hides the whole list area, swipe layout included, so pull-to-refresh is unavailable
        // while the empty view shows.
        iv_add_vehicle.setVisibility(View.VISIBLE);
        ll_vehicle_info_empty.setVisibility(View.VISIBLE);
        vehicle_swipeRefreshLayout.setVisibility(View.GONE);
    }

    /** 显示车辆列表 */
    private void showVehicleList() {
        // iv_add_vehicle is not touched here, so it keeps whatever visibility it had.
        ll_vehicle_info_empty.setVisibility(View.GONE);
        vehicle_swipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    /** 更新车辆数据 */
    private void reloadData() {
        // Single entry point for every reload path. None of them shows the dialog here, so callers
        // decide whether to show it.
        loadVehicleList();
    }

    private void initTitleBar() {
        vehicle_titleBar.setTitleText("我的爱车");
        // The title bar's back view closes the screen directly.
        vehicle_titleBar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.add_vehicle, R.id.rl_add_vehicle})
    public void onViewClick(View view) {
        // Both the add icon and the add row open BindVehicleActivity in Add mode with no vehicle
        // extra.
        switch (view.getId()) {
            case R.id.add_vehicle:
            case R.id.rl_add_vehicle:
                Intent intent = new Intent(this, BindVehicleActivity.class);
                intent.putExtra("Operation", ADD_OPERATION);
                startActivityForResult(intent, REQUEST_CODE);
                break;
        }
    }

    /** 删除车辆 */
    private void deleteVehicle(String b_membercars_id) {
        // After a successful delete, the list is fetched again rather than edited locally, so the
        // sections and headers are rebuilt. A lost login is handed to the base activity's unLogin.
        RemoteDataSourceByRetrofit.getInstance()
                .getRetrofit()
                .create(ClearBmemberCarApi.class)
                .clearBmemberCar(b_membercars_id)
                .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean>(this) {
                    @Override
                    public void success(BaseBean data) {
                        ToastUtils.showShort("删除成功");
                        showLoadingDialog("正在加载...", true);
                        reloadData();
                    }

                    @Override
                    public void onUnLogin() {
                        unLogin();
                    }
                });
    }

    /**
     * No loading dialog here, because the swipe layout already shows its own spinner. requestEnd
     * stops it.
     */
    @Override
    public void onRefresh() {
        reloadData();
    }

    /** 加载车辆列表 */
    private void loadVehicleList() {
        // The member id comes from the login_info JSON in the zw_park_service preferences. The
        // second argument, 1, is passed through unchanged.
        PreferenceHelper helper = new PreferenceHelper("zw_park_service");
        LoginBean loginBean = new Gson().fromJson(helper.getString("login_info"), LoginBean.class);
        RemoteDataSourceByRetrofit.getInstance()
                .getRetrofit()
                .create(VehicleInfoRequest.class)
                .getBmemberCars(loginBean.getBMemberId(), 1)
                .enqueue(
                        new RemoteDataSourceByRetrofit
                                .RemoteDataCallBack<BaseBean<Object, VehicleInfoBean>>(
                                this) {
                            @Override
                            public void success(BaseBean<Object, VehicleInfoBean> data) {
                                List<VehicleInfoBean> vehicleInfoBeanList = data.getList();
                                if (!vehicleInfoBeanList.isEmpty()) {
                                    showVehicleList();
                                    vehicleList = new ArrayList<>();
                                    List<VehicleInfoBean> oilCar = new ArrayList<>(); // 燃油车
                                    List<VehicleInfoBean> energyCar = new ArrayList<>(); // 新能源车
                                    // For example, vehicles A(istemp 0), B(istemp 1) and C(istemp
                                    // 0) give energyCar [A, C] and oilCar [B].
                                    for (VehicleInfoBean vehicle : vehicleInfoBeanList) {
                                        // 按车辆类型分类存放车辆
                                        if (vehicle.getIstemp() == 0) {
                                            energyCar.add(vehicle);
                                        } else {
                                            oilCar.add(vehicle);
                                        }
                                    }
                                    // Sections are added only when non-empty, new-energy first.
                                    // The example above becomes [header, A, C, header, B], and
                                    // with no oil cars the list is just [header, A, C].
                                    if (!energyCar.isEmpty()) {
                                        ItemBean energyItem = new ItemBean();
                                        energyItem.setTitle("新能源车");
                                        vehicleList.add(energyItem);
                                        vehicleList.addAll(energyCar);
                                    }
                                    if (!oilCar.isEmpty()) {
                                        ItemBean oilItem = new ItemBean();
                                        oilItem.setTitle("燃油车");
                                        vehicleList.add(oilItem);
                                        vehicleList.addAll(oilCar);
                                    }
                                    // Replaces the adapter's data with the freshly built list
                                    // instead of appending to it.
                                    adapter.setNewData(vehicleList);
                                } else {
                                    // An empty list is shown the same way as onDataNotAvailable.
                                    showEmptyView();
                                }
                            }

                            @Override
                            public void onDataNotAvailable(
                                    BaseBean<Object, VehicleInfoBean> data) {
                                showEmptyView();
                            }

                            @Override
                            public void fail(String message) {
                                // On failure the list area stays visible, and the server's message
                                // is shown as the adapter's empty view instead of the separate
                                // empty layout.
                                showVehicleList();
                                if (adapter != null) {
                                    View empty =
                                            View.inflate(
                                                    VehicleActivity.this,
                                                    R.layout.adapter_empty_view,
                                                    null);
                                    ((TextView) empty.findViewById(R.id.empty_message))
                                            .setText(message);
                                    adapter.setEmptyView(empty);
                                }
                            }

                            @Override
                            public void onUnLogin() {
                                unLogin();
                            }

                            @Override
                            public void requestEnd() {
                                dismissLoadingDialog();
                                vehicle_swipeRefreshLayout.setRefreshing(false);
                            }
                        });
    }
}

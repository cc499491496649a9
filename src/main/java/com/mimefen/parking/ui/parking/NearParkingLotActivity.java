/*
 * Shows a searchable list of parking stations that arrives as a JSON extra, along with the user's
 * coordinates. initData parses the list, hands it to a NearParkingLotPresenter and runs one filter
 * with an empty keyword. Each edit in the search field stores the text on the adapter and asks the
 * presenter to filter again. showStations and showEmptyMessage are the view methods that put a
 * result list or an empty-state message into the adapter. Tapping a row opens MainActivity with
 * that station, and the row's navigation button opens a NaviChooserDialog from the user's position
 * to the station.
 */
package com.mimefen.parking.ui.parking;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimefen.parking.BaseView;
import com.mimefen.parking.R;
import com.mimefen.parking.adapter.NearParkAdapter;
import com.mimefen.parking.base.BaseActivity;
import com.mimefen.parking.bean.StationBean;
import com.mimefen.parking.helper.NaviChooserDialog;
import com.mimefen.parking.presenter.NearParkingLotPresenter;
import com.mimefen.parking.ui.MainActivity;
import com.mimefen.parking.widget.TitleBar;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class NearParkingLotActivity extends BaseActivity implements BaseView<NearParkingLotPresenter> {

    @BindView(R.id.act_near)
    AutoCompleteTextView act_near;
    @BindView(R.id.nearParkStation_RecyclerView)
    RecyclerView nearParkStation_RecyclerView;
    @BindView(R.id.tb_titlebar)
    TitleBar tb_titlebar;

    private NearParkAdapter adapter;
    private NearParkingLotPresenter presenter;
    private double selfLatitude;
    private double selfLongitude;

    @Override
    public void initData(Bundle savedInstanceState) {


        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type List<StationBean>, so Gson
        // builds StationBean objects rather than untyped maps.
        List<StationBean> stationBeanList = gson.fromJson(getIntent().getStringExtra("NearStationList"), new TypeToken<List<StationBean>>() {
        }.getType());

        // When the extra is missing, the float literal 0.00f widens to 0.0, so both coordinates
        // default to 0.0.
        selfLatitude = getIntent().getDoubleExtra("selfLatitude", 0.00f);
        selfLongitude = getIntent().getDoubleExtra("selfLongitude", 0.00f);
        adapter = new NearParkAdapter();
        // The adapter receives the user's position before it holds any stations.
        adapter.setLocation(selfLatitude, selfLongitude);
        presenter = new NearParkingLotPresenter();
        // The view is attached before setStations and filterByKeyword run, so the presenter has a
        // view to report to from its first call.
        presenter.attachView(this);
        presenter.setStations(stationBeanList);
        // Filtering with "" matches the empty search box, so the first result reaches the view
        // before any typing.
        presenter.filterByKeyword("");

        // The adapter was created above, so initViews can attach it to the RecyclerView and
        // initListeners can register its click listeners.
        initViews();
        initListeners();
    }

    private void initViews() {

        initTitleBar();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        nearParkStation_RecyclerView.setLayoutManager(layoutManager);
        nearParkStation_RecyclerView.setAdapter(adapter);
    }

    private void initTitleBar() {
        tb_titlebar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(act_near);
                // Observable.timer emits a single value after 200 ms. finish runs in that
                // callback, after the keyboard hide request, instead of in the same click.
                Observable.timer(200, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                finishActivity(aLong);
                            }

                            // The Long from the timer is ignored; it only carries the delay
                            // through.
                            void finishActivity(Long l) throws Exception {
                                finish();
                            }
                        });
            }
        });

        // Clears the title bar's text.
        tb_titlebar.setTitleText("");
    }

    private void initListeners() {
        act_near.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The keyword goes on the adapter first, then the presenter filters again. This
                // runs on every change, including deleting back to an empty string.
                adapter.setKeyword(s.toString());
                presenter.filterByKeyword(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // 列表项点击后跳转到主页面
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
                hideKeyboard(act_near);
                Observable.timer(200, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                openMainActivity(aLong);
                            }

                            void openMainActivity(Long l) throws Exception {
                                Intent intent = new Intent(NearParkingLotActivity.this, MainActivity.class);
                                // Sends the same RESULT_CODE value 6 that NearVipParkingActivity
                                // sends with a station.
                                intent.putExtra("RESULT_CODE", 6);
                                // The position is captured at click time, but the adapter's data
                                // is read only when the timer fires, 200 ms later.
                                intent.putExtra("station", (StationBean) adapter.getData().get(position));
                                startActivity(intent);
                            }
                        });
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item_near_navigation) {
                    StationBean stationBean = (StationBean) adapter.getData().get(position);
                    // A null origin label is passed here. NearVipParkingActivity passes a "my
                    // location" label in the same place.
                    NaviChooserDialog dialog = new NaviChooserDialog(NearParkingLotActivity.this,
                            null, selfLatitude, selfLongitude,
                            stationBean.getParkingname(), stationBean.getLat(), stationBean.getLng());
                    dialog.show();
                }
            }
        });

        nearParkStation_RecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //正在滑动
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard(act_near);
                }
            }
        });
    }

    @Override
    public void attachView(NearParkingLotPresenter presenter) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_near_park_station;
    }

    public void showStations(List<StationBean> stations) {
        adapter.setNewData(stations);
    }

    public void showEmptyMessage(String message) {
        // A new empty view is inflated on each call, with the given message written into its text
        // field.
        View emptyView = View.inflate(this, R.layout.adapter_empty_view, null);
        ((TextView) emptyView.findViewById(R.id.empty_message)).setText(message);
        adapter.setEmptyView(emptyView);
    }
}

/*
 * Holds the station list given to setStations. On each keyword it sends the matching subset to the
 * activity and adds an empty-list message when nothing matches. Calling filterByKeyword before
 * setStations works on an empty list.
 */
package com.mimefen.parking.presenter;

import com.mimefen.parking.BasePresenter;
import com.mimefen.parking.BaseView;
import com.mimefen.parking.bean.StationBean;
import com.mimefen.parking.ui.parking.NearParkingLotActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters the stations handed over by the map by name or address. No request is made.
 */
public class NearParkingLotPresenter implements BasePresenter {
    private NearParkingLotActivity view;
    /**
     * Starts empty, so filtering before setStations shows the empty message instead of failing.
     */
    private List<StationBean> stations = new ArrayList<>();

    public NearParkingLotPresenter() {
    }

    @Override
    public void start() {

    }

    @Override
    public void setView(BaseView baseView) {
        attachView((NearParkingLotActivity) baseView);
    }

    public void attachView(NearParkingLotActivity nearParkingLotActivity) {
        view = nearParkingLotActivity;
    }

    public void setStations(List<StationBean> stations) {
        // 没有传入停车场时按空列表处理
        this.stations = stations != null ? stations : new ArrayList<StationBean>();
    }

    /**
     * 按关键字筛选停车场，关键字为空时显示全部
     */
    public void filterByKeyword(String keyword) {
        List<StationBean> filteredStationList = new ArrayList<>();
        for (StationBean station : stations) {
            // This is a case-sensitive substring match on the name or the address, and a null
            // field simply fails to match. For example, keyword "东" keeps a station named "东门停车场",
            // and an empty keyword keeps every station.
            if (keyword.isEmpty()
                    || (station.getParkingname() != null && station.getParkingname().contains(keyword))
                    || (station.getParkingaddress() != null && station.getParkingaddress().contains(keyword))) {
                filteredStationList.add(station);
            }
        }
        view.showStations(filteredStationList);
        if (filteredStationList.isEmpty()) {
            // With an empty keyword, an empty result means the whole list was empty, hence the
            // "nothing nearby" text; otherwise nothing matched.
            view.showEmptyMessage(keyword.isEmpty() ? "附近没有停车场" : "没有找到相关停车场");
        }
    }
}

/*
 * Lists parking lots near the user. The caller sets the user's position with setLocation and the
 * search keyword with setKeyword. Each row then highlights the keyword in the name and address and
 * shows the straight-line distance, or hides it while no position is known. The setters do not
 * refresh the list, so only rows bound afterwards use new values.
 */
package com.mimefen.parking.adapter;

import android.text.Html;
import android.view.View;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimefen.parking.R;
import com.mimefen.parking.bean.StationBean;

/**
 * Shows one StationBean per row in item_layout: name and address with the keyword highlighted,
 * and the distance from the location set with setLocation.
 */
public class NearParkAdapter extends BaseQuickAdapter {
    private double latitude;
    private double longitude;
    private String keyword = "";

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindStationItem(holder, (StationBean) item);
    }

    public NearParkAdapter() {
        super(R.layout.item_layout);
    }

    /**
     * Only rows bound after this call use the new position.
     */
    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    protected void bindStationItem(BaseViewHolder holder, StationBean item) {
        holder.setText(R.id.tv_area, highlight(item.getParkingname()));
        holder.setText(R.id.tv_area_name, highlight(item.getParkingaddress()));
        // 没有定位时不显示距离
        if (latitude == 0 || longitude == 0) {
            holder.getView(R.id.endLinearLayout).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.endLinearLayout).setVisibility(View.VISIBLE);
            // AMap returns the straight-line distance in metres between the user and the lot.
            float distance = AMapUtils.calculateLineDistance(new LatLng(latitude, longitude),
                    new LatLng(item.getLat(), item.getLng()));
            // Under 1 km one decimal is kept, so 430 m shows "距您0.4km". From 1 km the kilometres
            // are truncated, so 2700 m shows "距您2km".
            if (distance < 1000) {
                holder.setText(R.id.item_near_distance, String.format("距您%.1fkm", distance / 1000));
            } else {
                holder.setText(R.id.item_near_distance, String.format("距您%skm", (int) (distance / 1000)));
            }
        }
        holder.addOnClickListener(R.id.item_near_navigation);
    }

    /**
     * 关键字标红
     */
    private CharSequence highlight(String text) {
        // A null name or address shows as empty text.
        if (text == null) {
            return "";
        }
        if (keyword == null || keyword.isEmpty()) {
            return text;
        }
        // String.replace is literal and case-sensitive, so every exact occurrence is wrapped in a
        // red font tag before the text is parsed as HTML. With keyword "东", "东门停车场" shows its
        // first character in red.
        return Html.fromHtml(text.replace(keyword, "<font color='#EF1E1E'>" + keyword + "</font>"));
    }
}

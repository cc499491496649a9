/*
 * Fills search-result rows with a name, address and distance, and registers the navigation button
 * for child clicks.
 */
package com.mimefen.parking.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimefen.parking.R;
import com.mimefen.parking.bean.SearchBean;

public class SearchListAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindSearchItem(holder,(SearchBean)item);
    }

    public SearchListAdapter() {
        super(R.layout.item_layout);
    }

    protected void bindSearchItem(BaseViewHolder holder, SearchBean item) {
        holder.setText(R.id.tv_area,item.getName());
        holder.setText(R.id.tv_area_name,item.getAddress());
        // A distance equal to this fixed text hides the whole end block; any other value shows the
        // block and the distance. Visibility is set in both branches because rows are reused.
        if (item.getDistance().equals("距您:-")){
            holder.getView(R.id.endLinearLayout).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.endLinearLayout).setVisibility(View.VISIBLE);
            holder.setText(R.id.item_near_distance, item.getDistance());
        }
        holder.addOnClickListener(R.id.item_near_navigation);
    }

}

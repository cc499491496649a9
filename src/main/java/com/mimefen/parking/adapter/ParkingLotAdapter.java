/*
 * Draws each parking space as a tile. convert casts the item to ParkSpaceBean, and bindLotItem
 * picks the text colour and background from the space's status and selection, writes the space
 * code and registers the tile for child clicks.
 */
package com.mimefen.parking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimefen.parking.R;
import com.mimefen.parking.bean.ParkSpaceBean;

public class ParkingLotAdapter extends BaseQuickAdapter {
    private Context context;
    public ParkingLotAdapter(Context context) {
        super(R.layout.parking_lot_item_layout);
        this.context         =  context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindLotItem(holder, (ParkSpaceBean) item);
    }

    protected void bindLotItem(BaseViewHolder holder, ParkSpaceBean item) {
        TextView parkingLot = holder.getView(R.id.parking_lot);
        switch (item.getParkingstatus()){
            // Only a status-1 space changes with isSelected: selected shows white text on the
            // selected background, and unselected shows green text on the plain one.
            case 1: // 空闲
                if (item.isSelected()) {
                    parkingLot.setTextColor(Color.WHITE);
                    parkingLot.setBackgroundResource(R.drawable.selected_parking_lot_bg);
                }else{
                    parkingLot.setTextColor(context.getResources().getColor(R.color.green_39BF5C));
                    parkingLot.setBackgroundResource(R.drawable.unselected_parking_lot_bg);
                }
                break;
            case 0: // 预约
            case 4:
                parkingLot.setTextColor(Color.WHITE);
                parkingLot.setBackgroundResource(R.drawable.bespeak_parking_lot_bg);
                break;
            case 2: // 占用
                parkingLot.setTextColor(Color.WHITE);
                parkingLot.setBackgroundResource(R.drawable.already_stop_parking_lot_bg);
                break;
        }
        // Status codes other than 0, 1, 2 and 4 set neither colour nor background; the code text
        // is written in every case.
        parkingLot.setText(item.getParkingcode());
        holder.addOnClickListener(R.id.parking_lot);
    }
}

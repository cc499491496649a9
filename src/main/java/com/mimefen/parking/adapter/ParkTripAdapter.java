/*
 * Binds one parking-trip record to each row of a list built from the item_park_trip layout.
 * convert casts each item to ParkTripBean and hands it to bindTripItem, which fills in the lot
 * label, entry and exit times, amount, order code and a coloured status. The context kept at
 * construction is used only to look up colours.
 */
package com.mimefen.parking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimefen.parking.R;
import com.mimefen.parking.bean.ParkTripBean;
import com.mimefen.parking.helper.DateUtils;

import java.util.List;

public class ParkTripAdapter extends BaseQuickAdapter {

    private Context context;

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindTripItem(holder,(ParkTripBean)item);
    }

    public ParkTripAdapter(Context context, @Nullable List data) {
        super(R.layout.item_park_trip,data);
        this.context         =  context;
    }

    protected void bindTripItem(BaseViewHolder holder, ParkTripBean item) {
        TextView tvParkId = holder.getView(R.id.tv_park_id);
        // A havesluice of 1 shows the lot name alone; any other value appends the code after a
        // space, so name "A" and code "12" give "A 12".
        if (item.getHavesluice()==1){
            tvParkId.setText(item.getParkingname());
        }else{
            tvParkId.setText(item.getParkingname()+" "+item.getParkingcode());
        }

        TextView tvDate = holder.getView(R.id.tv_date);
        TextView tvNoOperate = holder.getView(R.id.tv_no_operation);

        TextView tvAmount = holder.getView(R.id.tv_money);
        TextView tvIndent = holder.getView(R.id.tv_indent);
        TextView tvIndentStatus = holder.getView(R.id.tv_indent_status);
        // Both times start as the placeholder text and keep it when neither of their source fields
        // has text.
        String inTime  = "未操作";
        String outTime = "未操作";
        // Entry time prefers intime and falls back to lockdown, and either one is formatted to the
        // minute.
        if (!TextUtils.isEmpty(item.getIntime())){
            inTime   = DateUtils.formatDateMinute(item.getIntime());
        }else{
            if (!TextUtils.isEmpty(item.getLockdown())) {
                inTime   = DateUtils.formatDateMinute(item.getLockdown());
            }
        }
        tvDate.setText(inTime);
        // Exit time follows the same pattern: outtime first, then lockup.
        if (!TextUtils.isEmpty(item.getOuttime())){
            outTime  = DateUtils.formatDateMinute(item.getOuttime());
        }else{
            if (!TextUtils.isEmpty(item.getLockup())) {
                outTime   = DateUtils.formatDateMinute(item.getLockup());
            }
        }
        tvNoOperate.setText(outTime);

        // The amount is shown exactly as String.valueOf renders it, with no currency formatting.
        tvAmount.setText(String.valueOf(item.getOrderpay()));

        tvIndent.setText(item.getOrdercode());

        // Codes with no case here (anything outside 0 to 10) clear the status text, so a recycled
        // row never keeps the previous trip's status.
        switch (item.getOrderstatus()){
            // Statuses 0 to 3 and 7 share one label, and 4, 5 and 8 share another; both labels use
            // the primary colour.
            case 0:
            case 1:
            case 2:
            case 3:
            case 7:
                tvIndentStatus.setText("停车中...");
                tvIndentStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                break;
            case 4:
            case 5:
            case 8:
                tvIndentStatus.setText("未付款");
                tvIndentStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                break;
            // Status 6 depends on havesluice: 1 gets the same label and colour as status 9, and
            // any other value gets the same as status 10.
            case 6:
                if (item.getHavesluice() == 1) {
                    tvIndentStatus.setText("已支付");
                    tvIndentStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                }else{
                    tvIndentStatus.setText("已完成");
                    tvIndentStatus.setTextColor(Color.parseColor("#999999"));
                }
                break;
            case 9:
                tvIndentStatus.setText("已支付");
                tvIndentStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                break;
            case 10:
                tvIndentStatus.setText("已完成");
                tvIndentStatus.setTextColor(Color.parseColor("#999999"));
                break;
            default:
                tvIndentStatus.setText("");
                break;
        }
    }
}

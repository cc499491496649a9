/*
 * Binds bookings into the shared trip row layout. BaseQuickAdapter calls convert for each row,
 * which casts the item to BeSpeakBean and hands it to bindBespeakItem to fill the row. The list
 * may hold nothing but BeSpeakBean, or the cast throws ClassCastException.
 */
package com.mimefen.parking.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimefen.parking.R;
import com.mimefen.parking.bean.BeSpeakBean;
import com.mimefen.parking.helper.DateUtils;

import java.util.List;

/**
 * Shows one BeSpeakBean per row in item_park_trip, the same row as ParkTripAdapter: lot and space,
 * booked start and end, booking fee, booking number and status.
 */
public class BeSpeakTripAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindBespeakItem(holder, (BeSpeakBean) item);
    }

    public BeSpeakTripAdapter(@Nullable List data) {
        // The layout must contain every view id that bindBespeakItem looks up.
        super(R.layout.item_park_trip, data);
    }

    protected void bindBespeakItem(BaseViewHolder holder, BeSpeakBean item) {
        TextView tvParkId = holder.getView(R.id.tv_park_id);
        // Name and code are joined with one space, and a null part prints as "null".
        tvParkId.setText(item.getParkingname() + " " + item.getParkingcode());

        TextView tvDate = holder.getView(R.id.tv_date);
        TextView tvNoOperate = holder.getView(R.id.tv_no_operation);
        TextView tvAmount = holder.getView(R.id.tv_money);
        TextView tvIndent = holder.getView(R.id.tv_indent);
        TextView tvIndentStatus = holder.getView(R.id.tv_indent_status);

        // 预约开始、结束时间，没有时显示 "-"
        tvDate.setText(TextUtils.isEmpty(item.getBsstart()) ? "-" : DateUtils.formatDateMinute(item.getBsstart()));
        tvNoOperate.setText(TextUtils.isEmpty(item.getBsend()) ? "-" : DateUtils.formatDateMinute(item.getBsend()));

        // The amount is shown exactly as String.valueOf renders it, with no currency sign and no
        // rounding.
        tvAmount.setText(String.valueOf(item.getBsamount()));
        tvIndent.setText(item.getBespeakcode());

        // Same labels as BespeakHistoryDetailsActivity.showStatus; status 2 shows no status there
        // either.
        int primary = ContextCompat.getColor(holder.itemView.getContext(), R.color.colorPrimary);
        // -1 and -2 fall through to one grey cancelled label. 0, 1 and 3 each get their own label
        // in the theme's primary colour. Any other value leaves the text empty.
        switch (item.getBespeakstatus()) {
            case -1:
            case -2:
                tvIndentStatus.setText("已取消");
                tvIndentStatus.setTextColor(Color.parseColor("#999999"));
                break;
            case 0:
                tvIndentStatus.setText("未付款");
                tvIndentStatus.setTextColor(primary);
                break;
            case 1:
                tvIndentStatus.setText("正在预约");
                tvIndentStatus.setTextColor(primary);
                break;
            case 3:
                tvIndentStatus.setText("已预订");
                tvIndentStatus.setTextColor(primary);
                break;
            default:
                tvIndentStatus.setText("");
                break;
        }
    }
}

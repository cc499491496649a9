/*
 * Shows a user's VIP cards with the lot name and either the end date or an expired notice.
 */
package com.mimefen.parking.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimefen.parking.R;
import com.mimefen.parking.bean.ParkVipCardForUserBean;
import com.mimefen.parking.helper.DateUtils;

public class VipCardsAdapter extends BaseQuickAdapter {

    public VipCardsAdapter() {
        super(R.layout.item_vip_card);
    }
    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindCardItem(holder,(ParkVipCardForUserBean)item);
    }

    protected void bindCardItem(BaseViewHolder holder, ParkVipCardForUserBean item) {
        TextView tvTimeLimit = holder.getView(R.id.tv_time_limit);
        TextView tvUseAddress= holder.getView(R.id.tv_use_address);
        tvUseAddress.setText(item.getParkingname());

        //根据截至日期，判断是否已经过期
        if (DateUtils.parseMillis(item.getEnddate()) > System.currentTimeMillis()) {
            tvTimeLimit.setText(String.format("有效期至:%s",item.getEnddate()));
        }else{
            tvTimeLimit.setText("该卡已到期");
        }

    }
}

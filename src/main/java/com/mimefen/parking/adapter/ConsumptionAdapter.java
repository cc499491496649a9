/*
 * Binds consumption records into item_consumption rows. convert casts each item to
 * ConsumptionBean, whose own getters build the title, signed amount and date text.
 */
package com.mimefen.parking.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimefen.parking.R;
import com.mimefen.parking.bean.ConsumptionBean;

/**
 * Shows one ConsumptionBean per row: title from its order and pay type, signed coloured amount and
 * date.
 */
public class ConsumptionAdapter extends BaseQuickAdapter {

    public ConsumptionAdapter() {
        super(R.layout.item_consumption);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindConsumptionItem(holder, (ConsumptionBean) item);
    }

    protected void bindConsumptionItem(BaseViewHolder holder, ConsumptionBean item) {
        // The title is chosen from the bean's own order type, which is passed back into the same
        // bean.
        holder.setText(R.id.tv_consumption_title, item.getOrderTitle(item.getOrdertype()));
        holder.setText(R.id.tv_consumption_amount, item.getAmountOfMoney());
        holder.setText(R.id.tv_consumption_date, item.getCreatedate());
    }
}

/*
 * Shows coupons as cards with an optional selection radio. The list starts empty, and the cast in
 * convert means every item must be a CouponBean. Changing selectable rebinds all rows, which shows
 * or hides the radio and routes its click to the child click listener.
 */
package com.mimefen.parking.adapter;

import android.view.View;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mimefen.parking.R;
import com.mimefen.parking.bean.CouponBean;

/**
 * Shows CouponBean rows (item type 0). When selectable, each row shows a radio bound to
 * CouponBean.isSelect() whose clicks go to the child click listener.
 */
public class CouponCardsAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_COUPON = 0;
    private boolean selectable;

    public CouponCardsAdapter() {
        super(null);
        addItemType(TYPE_COUPON, R.layout.item_coupon_card);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        // Rows already on screen would keep the old radio visibility until rebound, so every row
        // is refreshed.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        CouponBean coupon = (CouponBean) item;
        holder.setText(R.id.tv_coupon_name, coupon.getCouponame());
        holder.setText(R.id.tv_coupon_parking, coupon.getParkingname());
        holder.setText(R.id.tv_coupon_expiry, String.format("有效期至:%s", coupon.getExpirydate()));
        CouponBean.CouponsFee fee = coupon.getCouponsfee();
        if (fee != null) {
            holder.setText(R.id.tv_coupon_amount, String.format("￥%s", fee.getAmount()));
            // A limit of 0 or less shows no threshold; a limit of 50 shows "满50元可用".
            holder.setText(R.id.tv_coupon_limit, fee.getLimit() > 0 ? String.format("满%s元可用", fee.getLimit()) : "无门槛");
        } else {
            // Without a fee record both texts are cleared, so a recycled row never shows a
            // previous coupon's amount.
            holder.setText(R.id.tv_coupon_amount, "");
            holder.setText(R.id.tv_coupon_limit, "");
        }

        RadioButton rbSelect = holder.getView(R.id.rb_coupon_select);
        rbSelect.setVisibility(selectable ? View.VISIBLE : View.GONE);
        // The radio only mirrors CouponBean.isSelect; changing the selection means updating the
        // bean and rebinding the row.
        rbSelect.setChecked(coupon.isSelect());
        if (selectable) {
            // The click reaches the adapter's child click listener, not the row click listener.
            holder.addOnClickListener(R.id.rb_coupon_select);
        }
    }
}

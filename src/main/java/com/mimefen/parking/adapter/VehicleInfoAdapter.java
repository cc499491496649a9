/*
 * Lists saved vehicles under section titles, choosing the layout by the holder's view type.
 * Vehicle rows sit in a swipe menu whose left and right swipe follow a flag. Each shows the plate
 * with a middle dot, marks 8-character plates and registers its delete and cancel buttons for
 * child clicks.
 */
package com.mimefen.parking.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.mimefen.parking.R;
import com.mimefen.parking.bean.ItemBean;
import com.mimefen.parking.bean.VehicleInfoBean;

public class VehicleInfoAdapter extends BaseMultiItemQuickAdapter {
    public static final int TYPE_VEHICLE = 0;
    public static final int TYPE_TITLE   = 1;
    /**
     * This flag is read on every bind, so a change through setSwipeEnabled reaches only rows bound
     * afterwards; visible rows keep the old setting until they are rebound.
     */
    private  boolean swipeEnabled = true;

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindItem(holder,(MultiItemEntity) item);
    }

    public VehicleInfoAdapter() {
        super(null);
        addItemType(TYPE_VEHICLE,R.layout.item_vehicle_info);
        addItemType(TYPE_TITLE,R.layout.item_vehicle_type_title);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    protected void bindItem(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()){
            case TYPE_VEHICLE:
                // The casts assume vehicle rows hold VehicleInfoBean and title rows hold ItemBean;
                // any other class there throws ClassCastException.
                VehicleInfoBean bean = (VehicleInfoBean) item;
                EasySwipeMenuLayout easySwipeMenuLayout = holder.getView(R.id.es);
                easySwipeMenuLayout.setCanLeftSwipe(swipeEnabled);
                easySwipeMenuLayout.setCanRightSwipe(swipeEnabled);
                holder.setText(R.id.item_vehicle_context, formatPlate(bean.getLicenseplate()));
                holder.setVisible(R.id.item_vehicle_xinnengy, bean.getLicenseplate().length()==8);
                holder.addOnClickListener(R.id.delete_item);
                holder.addOnClickListener(R.id.tv_cancel_item);
                break;
            case TYPE_TITLE:
                ItemBean itemBean = (ItemBean) item;
                holder.setText(R.id.vehicle_type_title,itemBean.getTitle());
                break;
        }
    }


    /**
     * 在车牌的前两个字符之后插入一个“·”（中间点）
     * @param licensePlate 车牌
     * @return 新的格式化后的字符串
     */
    public String formatPlate(String licensePlate) {
        // "AB12345" becomes "AB·12345"; input shorter than 2 characters makes substring throw.
        return licensePlate.substring(0,2)+"·"+licensePlate.substring(2, licensePlate.length());

    }
}

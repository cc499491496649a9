/*
 * Lists plates to choose from in three row kinds, keyed by the holder's view type: saved vehicles,
 * section titles and temporary plates. Saved vehicles and temporary plates share one layout. The
 * operation label on that layout is hidden for vehicles and shown for temporary plates, where its
 * text depends on the order status and on whether a sluice code was given at construction.
 */
package com.mimefen.parking.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mimefen.parking.R;
import com.mimefen.parking.bean.ItemBean;
import com.mimefen.parking.bean.TempLicensePlateBean;
import com.mimefen.parking.bean.VehicleInfoBean;

public class SelectLicensePlateListAdapter  extends BaseMultiItemQuickAdapter {
    public static final int TYPE_VEHICLE    = 0;
    public static final int TYPE_TITLE      = 1;
    public static final int TYPE_TEMP       = 2;
    private String sluiceCode;

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindItem(holder, (MultiItemEntity)item);
    }

    public SelectLicensePlateListAdapter(String sluiceCode) {
        // Starts with no data; each row kind is then registered with its layout.
        super(null);
        this.sluiceCode = sluiceCode;
        addItemType(TYPE_VEHICLE, R.layout.select_license_plate_layout);
        addItemType(TYPE_TITLE, R.layout.item_vehicle_type_title);
        addItemType(TYPE_TEMP, R.layout.select_license_plate_layout);
    }




    protected void bindItem(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()){
            case TYPE_VEHICLE:
                holder.setVisible(R.id.tv_operation,false);
                VehicleInfoBean bean = (VehicleInfoBean) item;
                holder.setText(R.id.item_vehicle_context, formatPlate(bean.getLicenseplate()));
                // The extra marker shows only for plates of exactly 8 characters.
                holder.setVisible(R.id.item_vehicle_xinnengy, bean.getLicenseplate().length()==8);
                break;
            case TYPE_TITLE:
                ItemBean itemBean = (ItemBean) item;
                holder.setText(R.id.vehicle_type_title,itemBean.getTitle());
                break;
            case TYPE_TEMP:
                TempLicensePlateBean tempPlate = (TempLicensePlateBean) item;
                holder.setVisible(R.id.tv_operation,true);

                switch (tempPlate.getOrderstatus()){
                    case 6:
                    case 9:
                        // Paid statuses 6 and 9 show one text when sluiceCode is null or empty and
                        // another when it is set; every other status shows the pay text.
                        if (TextUtils.isEmpty(sluiceCode)) {
                            holder.setText(R.id.tv_operation,"已支付");
                        }else{
                            holder.setText(R.id.tv_operation,"开闸");
                        }
                        break;
                    default:
                        holder.setText(R.id.tv_operation,"去支付");
                        break;
                }

                holder.setText(R.id.item_vehicle_context, "临时车牌");

                break;
        }
    }


    /**
     * 在车牌的前两个字符之后插入一个“·”（中间点）
     * @param licensePlate 车牌
     * @return 新的格式化后的字符串
     */
    public String formatPlate(String licensePlate) {
        // For "AB12345" this returns "AB·12345"; a plate shorter than 2 characters makes substring
        // throw StringIndexOutOfBoundsException.
        return licensePlate.substring(0,2)+"·"+licensePlate.substring(2, licensePlate.length());

    }
}

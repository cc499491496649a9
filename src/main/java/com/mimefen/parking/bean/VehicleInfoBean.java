/*
 * A member's car, shown as a type 0 row in multi-item lists and Serializable so it can travel in a
 * Bundle. The selected flag does not come from the server, but it is serialized along with the
 * other fields.
 */
package com.mimefen.parking.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 用户车辆 (selectBmemberCar 列表元素), 列表中的类型为 0
 */
public class VehicleInfoBean implements MultiItemEntity, Serializable {

    private String b_membercars_id;
    // 车牌号, 8 位为新能源车牌
    private String licenseplate;
    // 0 新能源, 1 燃油
    private int istemp;
    // 列表中是否选中, 仅客户端使用
    private boolean selected;

    public String getB_membercars_id() {
        return b_membercars_id;
    }

    public String getLicenseplate() {
        return licenseplate;
    }

    public int getIstemp() {
        return istemp;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}

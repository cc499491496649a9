/*
 * Section header row. Its fixed item type 1 keeps it apart from type 0 rows such as
 * VehicleInfoBean, so a multi-item adapter needs a layout registered for 1.
 */
package com.mimefen.parking.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 列表中的分组标题, 类型为 1
 */
public class ItemBean implements MultiItemEntity {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}

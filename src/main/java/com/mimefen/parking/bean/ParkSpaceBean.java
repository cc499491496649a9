/*
 * A parking space adds only a client-side selection flag to the trip's space record. A list can
 * therefore mark spaces without touching server data.
 */
package com.mimefen.parking.bean;

/**
 * 车位 (getParkingsByPaId 列表元素): the space record of a trip plus the selection on the list.
 * parkingstatus: 1 空闲, 0/4 已预约, 2 占用.
 */
public class ParkSpaceBean extends TripBean.OrdersParkingsBean {

    // 列表中是否选中, 仅客户端使用
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

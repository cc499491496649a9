package com.mimefen.parking.bean;

/**
 * 停车场可购买的 VIP 卡 (getParkCards 列表元素). The card's keys (days, amount, u_parkingcard_id,
 * cardname, explaincontent, u_parkingsvr_id) are those of the card order record, so it reuses it.
 */
public class ParkVipCardBean extends ParkVipCardOrderBean {
}

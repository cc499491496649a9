package com.mimefen.parking.bean;

/**
 * 用户在某停车场的 VIP 卡 (getUserParkCard 的 data): the same member card record as the list of
 * getUserVipCards, enddate being the one read.
 */
public class UserParkVipCardBean extends ParkVipCardForUserBean {
}

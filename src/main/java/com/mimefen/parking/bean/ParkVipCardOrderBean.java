/*
 * Holds one card purchase order as mutable properties with plain getters and setters: amounts,
 * card name and details, a day count, order number, status and linking ids. Nothing is computed or
 * checked, and each value comes back exactly as set. Java serialization of an instance works only
 * while cardno and cardpic, both typed Object, hold serializable values.
 */
package com.mimefen.parking.bean;

import java.io.Serializable;

public class ParkVipCardOrderBean implements Serializable {

    /**
     * amount and orderamount are separate doubles that the bean never relates. When unset, each
     * reads 0.0.
     */
    private double amount;
    private String b_member_id;
    private String cardname;
    /**
     * cardno and cardpic may hold any runtime type or null, so readers must check the type before
     * casting.
     */
    private Object cardno;
    private Object cardpic;
    private String createdate;
    /**
     * days accepts any int, including zero or a negative number; the bean does no range check.
     */
    private int days;
    private String explaincontent;
    private int isvalid;
    private double orderamount;
    private String orderno;
    private int orderstatus;
    private String u_cardorders_id;
    private String u_parkingcard_id;
    private String u_parkingsvr_id;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getB_member_id() {
        return b_member_id;
    }

    public void setB_member_id(String b_member_id) {
        this.b_member_id = b_member_id;
    }

    public String getCardname() {
        return cardname;
    }

    public void setCardname(String cardname) {
        this.cardname = cardname;
    }

    public Object getCardno() {
        return cardno;
    }

    public void setCardno(Object cardno) {
        this.cardno = cardno;
    }

    public Object getCardpic() {
        return cardpic;
    }

    public void setCardpic(Object cardpic) {
        this.cardpic = cardpic;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getExplaincontent() {
        return explaincontent;
    }

    public void setExplaincontent(String explaincontent) {
        this.explaincontent = explaincontent;
    }

    public int getIsvalid() {
        return isvalid;
    }

    public void setIsvalid(int isvalid) {
        this.isvalid = isvalid;
    }

    public double getOrderamount() {
        return orderamount;
    }

    public void setOrderamount(double orderamount) {
        this.orderamount = orderamount;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public int getOrderstatus() {
        return orderstatus;
    }

    /**
     * Accepts any int; the bean attaches no meaning to the status values.
     */
    public void setOrderstatus(int orderstatus) {
        this.orderstatus = orderstatus;
    }

    public String getU_cardorders_id() {
        return u_cardorders_id;
    }

    public void setU_cardorders_id(String u_cardorders_id) {
        this.u_cardorders_id = u_cardorders_id;
    }

    public String getU_parkingcard_id() {
        return u_parkingcard_id;
    }

    public void setU_parkingcard_id(String u_parkingcard_id) {
        this.u_parkingcard_id = u_parkingcard_id;
    }

    public String getU_parkingsvr_id() {
        return u_parkingsvr_id;
    }

    public void setU_parkingsvr_id(String u_parkingsvr_id) {
        this.u_parkingsvr_id = u_parkingsvr_id;
    }
}
